// Stand-in for Glide 4 (AAR, not served): RequestBuilder, a load of one model into a target, under
// the real names and the obfuscated ones called: l(model) and o(model) = load, u1 = listener,
// Z0 = addListener, o1 = into(target), I1 = submit. Models: a path, file:, content: and
// android.resource: URIs (the content resolver), file:///android_asset/ (the assets), http(s) URLs
// (OkHttp, on a background thread, kept in the photo cache folder unless DiskCacheStrategy.NONE),
// a File, a resource id, a Bitmap or bytes. Images are decoded with BitmapFactory (sampled down
// towards the requested size), scaled to an override size when no transformation is set, then
// transformed. Targets and listeners are told on the main thread: at once for local models when
// into() is called there, else posted. A newer load into the same target or view supersedes an
// older one still running.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RequestBuilder<TranscodeType> extends BaseRequestOptions<RequestBuilder<TranscodeType>> {
    private static final String TAG = "Glide";
    private static final ExecutorService SOURCE = Executors.newFixedThreadPool(4, r -> {
        Thread thread = new Thread(r, "glide-source");
        thread.setDaemon(true);
        return thread;
    });
    private static final Map<Object, RequestBuilder<?>> ACTIVE = Collections.synchronizedMap(new WeakHashMap<>());
    private static OkHttpClient client;

    private final Context context;
    private final Class<TranscodeType> transcodeClass;
    private final List<RequestListener<TranscodeType>> listeners = new ArrayList<>();
    private Object model;

    RequestBuilder(Context context, Class<TranscodeType> transcodeClass) {
        this.context = context;
        this.transcodeClass = transcodeClass;
    }

    public RequestBuilder<TranscodeType> load(Object model) {
        this.model = model;
        return this;
    }

    public RequestBuilder<TranscodeType> l(Object model) {
        return load(model);
    }

    public RequestBuilder<TranscodeType> o(Object model) {
        return load(model);
    }

    /** The only listener. */
    public RequestBuilder<TranscodeType> u1(RequestListener<TranscodeType> listener) {
        listeners.clear();
        return Z0(listener);
    }

    public RequestBuilder<TranscodeType> Z0(RequestListener<TranscodeType> listener) {
        if (listener != null) {
            listeners.add(listener);
        }
        return this;
    }

    public <Y extends Target<TranscodeType>> Y into(Y target) {
        start(target, target);
        return target;
    }

    public <Y extends Target<TranscodeType>> Y o1(Y target) {
        return into(target);
    }

    /** Shows the placeholder, then the image (or the error drawable, else the placeholder). */
    public Target<TranscodeType> into(ImageView view) {
        // Unlike the library, no transformation is taken from the view's scale type when none is
        // set, and this into(ImageView) is not held to the main thread.
        Target<TranscodeType> target = new Target<TranscodeType>() {
            @Override
            public void onLoadStarted(Drawable placeholder) {
                view.setImageDrawable(placeholder);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                view.setImageDrawable(errorDrawable);
            }

            @Override
            public void onResourceReady(TranscodeType resource, Transition<? super TranscodeType> transition) {
                if (resource instanceof Drawable) {
                    view.setImageDrawable((Drawable) resource);
                } else if (resource instanceof Bitmap) {
                    view.setImageBitmap((Bitmap) resource);
                }
            }
        };
        start(target, view);
        return target;
    }

    /** Loads on a background thread; the listeners are told on the main thread. */
    public FutureTarget<TranscodeType> I1() {
        Submitted<TranscodeType> future = new Submitted<>();
        Target<TranscodeType> target = (resource, transition) -> {
        };
        boolean override = overrideWidth > 0 && overrideHeight > 0;
        int width = override ? overrideWidth : 0;
        int height = override ? overrideHeight : 0;
        SOURCE.execute(() -> {
            Object[] outcome = load(width, height);
            if (outcome[2] != null) {
                future.completeExceptionally((GlideException) outcome[2]);
            } else {
                future.complete(transcodeClass.cast(outcome[0]));
            }
            // The listeners are told on the main thread here, where the library's submit tells
            // them on the thread that finished the load.
            onMain(() -> notify(target, outcome, false));
        });
        return future;
    }

    private static final class Submitted<R> extends CompletableFuture<R> implements FutureTarget<R> {
    }

    private void start(Target<TranscodeType> target, Object key) {
        ACTIVE.put(key, this);
        target.onLoadStarted(drawable(placeholderId));
        int width = 0;
        int height = 0;
        if (overrideWidth > 0 && overrideHeight > 0) {
            width = overrideWidth;
            height = overrideHeight;
        } else if (overrideWidth == 0 && key instanceof View && ((View) key).getWidth() > 0 && ((View) key).getHeight() > 0) {
            width = ((View) key).getWidth();
            height = ((View) key).getHeight();
        }
        int w = width;
        int h = height;
        Runnable load = () -> {
            Object[] outcome = load(w, h);
            onMain(() -> {
                if (ACTIVE.remove(key, this)) {
                    notify(target, outcome, true);
                }
            });
        };
        // Local models are read and decoded right here on the main thread, where the library
        // decodes on its own threads and completes at once only for hits in its memory cache.
        if (isRemote() || Looper.myLooper() != Looper.getMainLooper()) {
            SOURCE.execute(load);
        } else {
            load.run();
        }
    }

    private static void onMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    /** outcome: resource, data source, error. */
    private void notify(Target<TranscodeType> target, Object[] outcome, boolean toTarget) {
        boolean handled = false;
        if (outcome[2] != null) {
            GlideException e = (GlideException) outcome[2];
            Log.w(TAG, "Load failed for " + model, e);
            for (RequestListener<TranscodeType> listener : listeners) {
                handled |= listener.onLoadFailed(e, model, target, true);
            }
            if (!handled && toTarget) {
                target.onLoadFailed(errorId != 0 ? drawable(errorId) : drawable(placeholderId));
            }
        } else {
            TranscodeType resource = transcodeClass.cast(outcome[0]);
            for (RequestListener<TranscodeType> listener : listeners) {
                handled |= listener.onResourceReady(resource, model, target, (DataSource) outcome[1], true);
            }
            if (!handled && toTarget) {
                target.onResourceReady(resource, null);
            }
        }
    }

    private Drawable drawable(int resourceId) {
        try {
            return resourceId == 0 ? null : context.getDrawable(resourceId);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private boolean isRemote() {
        String s = model instanceof Uri || model instanceof String ? model.toString() : "";
        return s.regionMatches(true, 0, "http://", 0, 7) || s.regionMatches(true, 0, "https://", 0, 8);
    }

    /**
     * There is no memory cache: every load reads and decodes its source again, unlike the library
     * with its memory and decoded-resource caches.
     */
    private Object[] load(int width, int height) {
        DataSource[] source = {DataSource.LOCAL};
        try {
            if (model == null) {
                // A builder never given load() also ends here as a failed load, where the library
                // throws from into() instead.
                throw new GlideException("Received null model");
            }
            Object resource;
            if (transcodeClass == File.class) {
                resource = file(source);
            } else if (model instanceof Integer && transcodeClass == Drawable.class && transformations.isEmpty() && overrideWidth <= 0) {
                resource = context.getDrawable((Integer) model);
            } else {
                Bitmap bitmap = transform(bitmap(width, height, source), width, height);
                resource = transcodeClass == Bitmap.class ? bitmap : new BitmapDrawable(context.getResources(), bitmap);
            }
            return new Object[]{resource, source[0], null};
        } catch (GlideException e) {
            return new Object[]{null, null, e};
        } catch (Exception | OutOfMemoryError e) {
            return new Object[]{null, null, new GlideException("Failed to load resource for " + model, e)};
        }
    }

    private File file(DataSource[] source) throws IOException, GlideException {
        if (model instanceof File) {
            return exists((File) model);
        }
        if (model instanceof String && !hasScheme((String) model)) {
            return exists(new File((String) model));
        }
        if (model instanceof Uri && "file".equals(((Uri) model).getScheme()) && !model.toString().startsWith("file:///android_asset/")) {
            return exists(new File(((Uri) model).getPath()));
        }
        File file = cacheFile(model.toString());
        byte[] bytes = bytes(source);
        if (!file.isFile()) {
            Files.write(file.toPath(), bytes);
        }
        return file;
    }

    private static File exists(File file) throws GlideException {
        if (!file.isFile()) {
            throw new GlideException("No file " + file);
        }
        return file;
    }

    private static boolean hasScheme(String s) {
        return s.matches("^[a-zA-Z][a-zA-Z0-9+.-]*:.*");
    }

    private File cacheFile(String key) throws GlideException {
        File dir = Glide.getPhotoCacheDir(context);
        if (dir == null) {
            throw new GlideException("No photo cache folder");
        }
        // Cached downloads are plain files named by a name-based UUID of the model text, with no
        // journal and no size limit, where the library keeps a size-limited DiskLruCache.
        return new File(dir, UUID.nameUUIDFromBytes(key.getBytes(StandardCharsets.UTF_8)).toString());
    }

    private byte[] bytes(DataSource[] source) throws IOException, GlideException {
        if (model instanceof byte[]) {
            return (byte[]) model;
        }
        if (model instanceof File) {
            return Files.readAllBytes(exists((File) model).toPath());
        }
        Uri uri = model instanceof Uri ? (Uri) model : null;
        if (model instanceof String) {
            String s = (String) model;
            uri = hasScheme(s) ? Uri.parse(s) : Uri.fromFile(new File(s));
        }
        if (uri == null) {
            throw new GlideException("No loader for a model of " + model.getClass().getName());
        }
        String scheme = uri.getScheme();
        String path = uri.getPath() != null ? uri.getPath() : "";
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            return download(uri.toString(), source);
        }
        if ("file".equals(scheme) && path.startsWith("/android_asset/")) {
            return read(context.getAssets().open(path.substring("/android_asset/".length())));
        }
        if ("file".equals(scheme)) {
            return Files.readAllBytes(exists(new File(path)).toPath());
        }
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new GlideException("No data at " + uri);
        }
        return read(in);
    }

    private byte[] download(String url, DataSource[] source) throws IOException, GlideException {
        // Every strategy but NONE keeps the downloaded bytes here; in the library RESOURCE keeps
        // only the decoded result, not the source data.
        boolean keep = diskCacheStrategy != DiskCacheStrategy.NONE;
        File cached = cacheFile(url);
        if (keep && cached.isFile()) {
            source[0] = DataSource.DATA_DISK_CACHE;
            return Files.readAllBytes(cached.toPath());
        }
        synchronized (RequestBuilder.class) {
            if (client == null) {
                client = new OkHttpClient();
            }
        }
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new GlideException("Request failed with status code: " + response.code() + " for " + url);
            }
            byte[] bytes = response.body().bytes();
            if (keep) {
                // written aside and moved in whole: a load of the same picture running meanwhile reads no half file
                File part = File.createTempFile(cached.getName(), ".part", cached.getParentFile());
                Files.write(part.toPath(), bytes);
                Files.move(part.toPath(), cached.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
            }
            source[0] = DataSource.REMOTE;
            return bytes;
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        try (InputStream stream = in) {
            return stream.readAllBytes();
        }
    }

    private Bitmap bitmap(int width, int height, DataSource[] source) throws IOException, GlideException {
        if (model instanceof Bitmap) {
            return (Bitmap) model;
        }
        if (model instanceof Integer) {
            Drawable drawable = context.getDrawable((Integer) model);
            if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
                return ((BitmapDrawable) drawable).getBitmap();
            }
            int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : Math.max(width, 1);
            int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : Math.max(height, 1);
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            drawable.setBounds(0, 0, w, h);
            drawable.draw(new Canvas(bitmap));
            return bitmap;
        }
        byte[] bytes = bytes(source);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new GlideException("Failed to decode an image from " + model);
        }
        options.inSampleSize = 1;
        while (width > 0 && height > 0 && options.outWidth / (options.inSampleSize * 2) >= width
                && options.outHeight / (options.inSampleSize * 2) >= height) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        if (bitmap == null) {
            throw new GlideException("Failed to decode an image from " + model);
        }
        return bitmap;
    }

    /** Without transformations an override size scales the image to cover it, keeping its shape. */
    private Bitmap transform(Bitmap bitmap, int width, int height) {
        if (transformations.isEmpty()) {
            if (overrideWidth > 0 && overrideHeight > 0) {
                float scale = Math.max((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
                int w = Math.max(1, Math.round(bitmap.getWidth() * scale));
                int h = Math.max(1, Math.round(bitmap.getHeight() * scale));
                return w == bitmap.getWidth() && h == bitmap.getHeight() ? bitmap : Bitmap.createScaledBitmap(bitmap, w, h, true);
            }
            return bitmap;
        }
        for (BitmapTransformation transformation : transformations) {
            bitmap = transformation.transform(bitmap, width > 0 ? width : bitmap.getWidth(), height > 0 ? height : bitmap.getHeight());
        }
        return bitmap;
    }
}
