// Stand-in for ARouter's runtime (com.alibaba:arouter-api, AAR, not served): ARouter. On first use
// it reads the generated tables in com.alibaba.android.arouter.routes found on the class path (the
// Root tables: group -> group table; the Interceptors tables: priority -> interceptor), loads a
// group's routes on the first navigation into that group, runs the interceptors in ascending
// priority, then starts the route's activity with the postcard's extras (for a result when an
// Activity and a request code >= 0 are given), or returns a new fragment or the provider for those
// route types (they skip the interceptors, as in the library).
package com.alibaba.android.arouter.launcher;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.exception.NoRouteFoundException;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.jar.JarEntry;

public final class ARouter {
    private static final String TAG = "ARouter";
    private static final String ROUTES = "com.alibaba.android.arouter.routes";
    private static final ARouter INSTANCE = new ARouter();

    private Context context;
    private final Map<String, Class<? extends IRouteGroup>> groupsIndex = new HashMap<>();
    private final Map<String, RouteMeta> routes = new HashMap<>();
    private final Map<Class<?>, IProvider> providers = new HashMap<>();
    private final List<IInterceptor> interceptors = new ArrayList<>();

    private ARouter() {
    }

    public static ARouter getInstance() {
        return INSTANCE;
    }

    /** Loads the tables; the first navigation does it with the running application if not called. */
    public static void init(Application application) {
        INSTANCE.load(application);
    }

    /** The group is the path's first segment: "/app/setting" is in group "app". */
    public Postcard build(String path) {
        if (TextUtils.isEmpty(path)) {
            throw new IllegalArgumentException("ARouter: the path is empty");
        }
        int end = path.indexOf('/', 1);
        return new Postcard(path, path.startsWith("/") && end > 1 ? path.substring(1, end) : null);
    }

    /** Returns the fragment or provider of such routes, else null (also when the route is lost or interrupted). */
    public Object navigation(Context context, Postcard postcard, int requestCode) {
        // The library's getInstance() throws until init has been called; this stub needs no init
        // and loads the tables here from the current application instead.
        load(ActivityThread.currentApplication());
        try {
            completion(postcard);
        } catch (RuntimeException | ReflectiveOperationException e) {
            // The library also hands a lost route to the callback's onLost or to a DegradeService;
            // this stub only logs it.
            Log.w(TAG, "Lost the route " + postcard.getPath() + ": " + e);
            return null;
        }
        if (!postcard.isGreenChannel()) {
            // The library runs interceptors on its own thread pool and waits up to the postcard's
            // timeout. Here they run in turn on the calling thread, so an interceptor that has not
            // called back by the time process returns counts as an interruption.
            for (IInterceptor interceptor : interceptors) {
                Throwable[] stop = {new IllegalStateException("The interceptor neither continued nor interrupted: " + interceptor)};
                interceptor.process(postcard, new InterceptorCallback() {
                    @Override
                    public void onContinue(Postcard card) {
                        stop[0] = null;
                    }

                    @Override
                    public void onInterrupt(Throwable exception) {
                        stop[0] = exception != null ? exception : new IllegalStateException("No message.");
                    }
                });
                if (stop[0] != null) {
                    Log.i(TAG, "Navigation to " + postcard.getPath() + " interrupted: " + stop[0].getMessage());
                    return null;
                }
            }
        }
        return arrive(context != null ? context : this.context, postcard, requestCode);
    }

    private synchronized void load(Context app) {
        if (app == null || app == context) {
            return;
        }
        // a new application (a new process, or the next test) starts from fresh tables
        context = app;
        groupsIndex.clear();
        routes.clear();
        providers.clear();
        interceptors.clear();
        // A plain TreeMap keeps only the last interceptor given for a repeated priority, whereas
        // the library's interceptor index throws on a duplicate priority.
        TreeMap<Integer, Class<? extends IInterceptor>> byPriority = new TreeMap<>();
        try {
            // The library finds these tables by scanning the app's dex files or through its
            // register plugin; this stub lists class-path folders and jars instead.
            for (String name : tableNames()) {
                Class<?> table = Class.forName(ROUTES + "." + name, true, ARouter.class.getClassLoader());
                if (name.startsWith("ARouter$$Root$$")) {
                    ((IRouteRoot) table.getConstructor().newInstance()).loadInto(groupsIndex);
                } else if (name.startsWith("ARouter$$Interceptors$$")) {
                    ((IInterceptorGroup) table.getConstructor().newInstance()).loadInto(byPriority);
                }
            }
            for (Class<? extends IInterceptor> type : byPriority.values()) {
                IInterceptor interceptor = type.getConstructor().newInstance();
                interceptor.init(context);
                interceptors.add(interceptor);
            }
        } catch (Exception e) {
            throw new IllegalStateException("ARouter: could not load the route tables", e);
        }
        if (groupsIndex.isEmpty()) {
            Log.e(TAG, "No route table found in " + ROUTES);
        }
    }

    /** The simple names of the classes in the routes package, from class-path folders and jars. */
    private static List<String> tableNames() throws Exception {
        List<String> names = new ArrayList<>();
        String dir = ROUTES.replace('.', '/');
        Enumeration<URL> urls = ARouter.class.getClassLoader().getResources(dir);
        while (urls.hasMoreElements()) {
            URL url = urls.nextElement();
            List<String> files = new ArrayList<>();
            if ("jar".equals(url.getProtocol())) {
                for (Enumeration<JarEntry> e = ((JarURLConnection) url.openConnection()).getJarFile().entries(); e.hasMoreElements(); ) {
                    String entry = e.nextElement().getName();
                    if (entry.startsWith(dir + "/")) files.add(entry.substring(dir.length() + 1));
                }
            } else if ("file".equals(url.getProtocol())) {
                String[] list = new File(url.toURI()).list();
                if (list != null) files.addAll(List.of(list));
            }
            for (String file : files) {
                if (file.endsWith(".class") && !file.contains("/") && !names.contains(file.substring(0, file.length() - 6))) {
                    names.add(file.substring(0, file.length() - 6));
                }
            }
        }
        return names;
    }

    /** Fills the postcard with its route, loading the route's group table on first use. */
    private synchronized void completion(Postcard postcard) throws ReflectiveOperationException {
        RouteMeta meta = routes.get(postcard.getPath());
        if (meta == null) {
            Class<? extends IRouteGroup> group = groupsIndex.remove(postcard.getGroup());
            if (group == null) {
                throw new NoRouteFoundException("There is no route match the path [" + postcard.getPath() + "], in group [" + postcard.getGroup() + "]");
            }
            group.getConstructor().newInstance().loadInto(routes);
            completion(postcard);
            return;
        }
        postcard.setDestination(meta.getDestination());
        postcard.setType(meta.getType());
        postcard.setPriority(meta.getPriority());
        postcard.setExtra(meta.getExtra());
        if (meta.getType() == RouteType.PROVIDER) {
            if (!providers.containsKey(meta.getDestination())) {
                IProvider provider = (IProvider) meta.getDestination().getConstructor().newInstance();
                provider.init(context);
                providers.put(meta.getDestination(), provider);
            }
            postcard.greenChannel();
        } else if (meta.getType() == RouteType.FRAGMENT) {
            postcard.greenChannel();
        }
    }

    private Object arrive(Context current, Postcard postcard, int requestCode) {
        switch (postcard.getType()) {
            case ACTIVITY:
                Intent intent = new Intent(current, postcard.getDestination());
                intent.putExtras(postcard.getExtras());
                if (!(current instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                Runnable start = () -> {
                    if (requestCode < 0) {
                        current.startActivity(intent);
                    } else if (current instanceof Activity) {
                        ((Activity) current).startActivityForResult(intent, requestCode);
                    } else {
                        Log.w(TAG, "Must use [navigation(activity, ...)] to support [startActivityForResult]");
                    }
                };
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    start.run();
                } else {
                    new Handler(Looper.getMainLooper()).post(start);
                }
                return null;
            case PROVIDER:
                return providers.get(postcard.getDestination());
            case FRAGMENT:
                try {
                    Object fragment = postcard.getDestination().getConstructor().newInstance();
                    fragment.getClass().getMethod("setArguments", Bundle.class).invoke(fragment, postcard.getExtras());
                    return fragment;
                } catch (ReflectiveOperationException e) {
                    Log.e(TAG, "Fetch fragment instance error", e);
                    return null;
                }
            default:
                return null;
        }
    }
}
