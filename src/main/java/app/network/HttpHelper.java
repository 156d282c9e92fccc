/*
 * Builds OkHttp clients and Retrofit services and performs plain text requests and file downloads.
 * createClient is the shared builder: it always adds the login and header interceptors, adds a
 * token interceptor when one is given, disables the proxy, and adds RetryInterceptor on request.
 * HTTP_CLIENT is one such client with a token interceptor, used by every service from
 * createService and createServiceForUrl and by request when retry is true. Downloads use
 * createDownloadClient, write into "<name>.temp" under the target directory, and rename it to the
 * name taken from the URL once the stream ends.
 */
package app.network;

import app.http.interceptor.HeaderInterceptor;
import app.http.interceptor.LoginInterceptor;
import app.http.interceptor.ProgressInterceptor;
import app.http.interceptor.TokenInterceptor;

import common.CollectionUtils;
import app.support.FileUtils;

import download.DownloadCallback;

import okio.Buffer;
import okio.BufferedSource;

import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;

import com.obvenex.core.constants.CoreConstants;
import com.obvenex.core.function.http.response.PingService;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Proxy;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;

import retrofitadapter.CallAdapterFactories;
import retrofitconverter.ConverterFactories;

/**
 * app.network.HttpHelper
 * 网络请求工具类 - 封装OkHttp和Retrofit客户端
 * 提供HTTP请求、文件下载、Retrofit服务创建等功能
 */
public class HttpHelper {

    /**
     * HTTP请求方法常量 - GET
     */
    public static final String METHOD_GET = "GET";

    /**
     * HTTP请求方法常量 - POST
     */
    public static final String METHOD_POST = "POST";

    /**
     * 连接超时时间（秒）
     */
    public static final int CONNECT_TIMEOUT = 30;

    /**
     * 读取超时时间（秒）
     */
    public static final int READ_TIMEOUT = 30;

    /**
     * 默认HTTP客户端（带Token拦截器）
     */
    public static final OkHttpClient HTTP_CLIENT = createDefaultClient(new TokenInterceptor());

    /**
     * 获取响应Body的文本
     * @param request HTTP响应对象
     * @return Body文本内容
     */
    public static String readRequestBody(Response request) {
        // Buffers the whole body into the source, then reads a clone of the buffer, so the
        // buffered bytes stay in place for any later read. The charset comes from Content-Type
        // when it names one, otherwise UTF-8.
        try {
            ResponseBody body = request.body();

            BufferedSource source = body.source();
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            // 缓冲区
            Buffer buffer = source.getBuffer();

            // UTF-8
            Charset charset = StandardCharsets.UTF_8;
            MediaType contentType = body.contentType();
            if (contentType != null) {
                charset = contentType.charset(charset);
            }
            return buffer.clone().readString(charset);
        } catch (final IOException e) {
            // A read failure yields this fixed text instead of an exception, so callers get a
            // string back in this case.
            return "something error when show requestBody.";
        }
    }

    /**
     * 获取指定类的Retrofit服务
     * @param clazz Retrofit接口类
     * @return Retrofit服务实例
     */
    public static <T> T createService(Class<T> clazz){
        // Each call builds a new Retrofit, and CoreConstants.API() is read at that moment. A
        // service keeps the base address it was built with even if the value returned later
        // differs.
        return new Retrofit.Builder()
                .baseUrl(CoreConstants.API())
                .addCallAdapterFactory(CallAdapterFactories.create())
                .addConverterFactory(ConverterFactories.create())
                .client(HTTP_CLIENT)
                .build().create(clazz);
    }

    /**
     * 获取指定类的Retrofit服务（动态URL）
     * @param clazz Retrofit接口类
     * @param url 基础URL
     * @return Retrofit服务实例
     */
    public static <T> T createServiceForUrl(Class<T> clazz, String url){
        // Same setup as createService, with a caller-chosen base; Retrofit requires a base URL
        // with a path to end in "/".
        return new Retrofit.Builder()
                .baseUrl(url)
                .addCallAdapterFactory(CallAdapterFactories.create())
                .addConverterFactory(ConverterFactories.create())
                .client(HTTP_CLIENT)
                .build().create(clazz);
    }

    /**
     * 获取ping服务
     * @param url 基础URL
     * @return PingService实例
     */
    public static PingService createPingService(String url){
        // Uses createClient(null, false): no token interceptor and no RetryInterceptor, so a
        // failed ping is reported as is and never redirected to a backup server.
        return new Retrofit.Builder()
                .baseUrl(url)
                .addCallAdapterFactory(CallAdapterFactories.create())
                .addConverterFactory(ConverterFactories.create())
                .client(createClient(null, false))
                .build().create(PingService.class);
    }

    /**
     * 下载文件
     * @param url 下载地址
     * @param absolutePath 保存路径
     * @param callback 下载回调
     */
    public static void downloadFile(String url, String absolutePath, DownloadCallback callback) {
        // With configTemp false, any leftover temp file is deleted and the file is always fetched
        // again.
        downloadFileCore(url, absolutePath, callback, false);
    }

    /**
     * 下载文件的核心实现
     * @param url 下载地址
     * @param absolutePath 保存路径
     * @param callback 下载回调
     * @param configTemp 是否开启临时文件功能（true:开启，false:不开启）
     */
    public static void downloadFileCore(String url, String absolutePath,
                                        DownloadCallback callback,
                                        boolean configTemp) {
        // 刷新UI
        Handler handler = new Handler(Looper.getMainLooper());

        Request request = new Request.Builder()
                .url(url)
                .build();

        // A new client is built for each download so that the ProgressInterceptor is bound to this
        // callback. Each progress value is posted to the main thread before callback.onProgress
        // runs.
        OkHttpClient httpClient = createDownloadClient(new ProgressInterceptor(progress ->
                handler.post(() -> callback.onProgress(progress))));

        Call call = httpClient.newCall(request);

        // enqueue runs the call on OkHttp's dispatcher threads. Every DownloadCallback method is
        // invoked through the main-looper handler, never directly from the worker thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                handler.post(callback::onFailure);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;

                // 创建保存目录
                FileUtils.createOrExistsDir(absolutePath);
                // The temp and final names both come from FileUtils.getFileName(url). For example,
                // if it yields "a.apk", bytes go to "a.apk.temp" in absolutePath, which is then
                // renamed to "a.apk".
                try {
                    // 生成临时文件
                    String tempName = FileUtils.getFileName(url) + ".temp";
                    File temp = new File(absolutePath, tempName);

                    // 判断临时文件是否存在
                    boolean tempExist = FileUtils.isFileExists(temp);
                    // With configTemp true, an existing finished file (the temp is renamed to it)
                    // counts as done and nothing is read. With false, a leftover temp is deleted
                    // first.
                    if (configTemp) {
                        // 正式文件已存在，直接回调完成
                        if (FileUtils.isFileExists(new File(absolutePath, FileUtils.getFileName(url)))) {
                            // Returning here still runs the finally block, but is and fos are
                            // still null there, so nothing is closed.
                            handler.post(callback::onSuccess);
                            return;
                        }
                    } else {
                        // 删除临时文件
                        if (tempExist) {
                            FileUtils.deleteFile(temp);
                        }
                    }

                    // A non-success status is reported before the temp file is opened, so no
                    // partial file is written for it.
                    if (!response.isSuccessful()) {
                        response.close();
                        handler.post(callback::onFailure);
                        return;
                    }

                    is = response.body().byteStream();

                    // Opened without append, so an existing temp file is truncated and written
                    // again from byte 0 rather than resumed.
                    fos = new FileOutputStream(temp);
                    // Copies in 2048-byte chunks. Progress comes from the interceptor reading the
                    // body, not from this loop.
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }

                    // 修改临时文件为正式文件
                    FileUtils.rename(temp, FileUtils.getFileName(url));

                    fos.flush();
                    // 下载完成
                    handler.post(callback::onSuccess);
                } catch (Exception e) {
                    // Any exception, including one from the rename, posts onFailure. The temp file
                    // is not removed here; the next call with configTemp false deletes it.
                    e.printStackTrace();
                    handler.post(callback::onFailure);
                } finally {
                    // Each stream is closed in its own try, so an error closing the input still
                    // lets the output close.
                    try {
                        if (is != null) {
                            is.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 创建文件下载客户端
     * <pre>
     *     如需配置 header，请查看默认的
     *     {@link #createDefaultClient(TokenInterceptor)}
     * </pre>
     * @param interceptor 拦截器
     * @return OkHttp客户端实例
     */
    public static OkHttpClient createDownloadClient(ProgressInterceptor interceptor) {
        // Unlike createClient, this adds no login, header or token interceptor and no proxy
        // setting. The progress interceptor, when CollectionUtils.isNotEmpty accepts it, is added
        // before RetryInterceptor, so it runs outside it and sees the response after any server
        // switch.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (CollectionUtils.isNotEmpty(interceptor)){
            builder.addInterceptor(interceptor); // 添加拦截器
        }
        builder.connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS) // 连接超时
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS) // 读取超时
                .writeTimeout(READ_TIMEOUT, TimeUnit.SECONDS) // 写入超时
                .retryOnConnectionFailure(true) // 失败重新连接
                .addInterceptor(new RetryInterceptor()); // 添加重连拦截器
        return builder.build();
    }

    /**
     * 下载文件（阻塞方式）
     * @param url 下载地址
     * @param absolutePath 保存路径
     * @param configTemp 是否开启临时文件功能
     * @return true-下载成功，false-下载失败
     */
    public static boolean downloadFileBlocking(String url, String absolutePath,
                                               boolean configTemp) {
        // Runs on the calling thread through execute(), so it cannot be called on the Android main
        // thread, where network access is refused.
        Request request = new Request.Builder()
                .url(url)
                .build();

        // No progress interceptor is used here; passing null leaves only RetryInterceptor and the
        // timeouts.
        OkHttpClient httpClient = createDownloadClient(null);
        Call call = httpClient.newCall(request);

        Response response;
        try {
            // A failed connection returns false before the save directory is created.
            response = call.execute();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        InputStream is = null;
        // The buffer is sized to the filesystem block size reported for /data/data; e.g. a
        // 4096-byte block gives a 4096-byte buffer.
        byte[] buf = new byte[getBlockSize()];
        int len = 0;
        FileOutputStream fos = null;
        BufferedOutputStream bos = null;

        // 创建保存目录
        FileUtils.createOrExistsDir(absolutePath);
        try {
            // 生成临时文件
            String tempName = FileUtils.getFileName(url) + ".temp";
            File temp = new File(absolutePath, tempName);

            // 判断临时文件是否存在
            boolean tempExist = FileUtils.isFileExists(temp);
            // Here configTemp true treats an existing temp file, not the final file, as a finished
            // download and returns without reading the response.
            if (configTemp) {
                // 临时文件已存在，直接视为完成
                if (tempExist) {
                    return true;
                }
            } else {
                // 删除临时文件
                if (tempExist) {
                    FileUtils.deleteFile(temp);
                }
            }

            if (!response.isSuccessful()) {
                response.close();
                return false;
            }

            is = response.body().byteStream();

            // Append mode, but both branches above leave no temp file in place (an existing one
            // either returned true or was deleted), so writing normally starts from an empty file.
            fos = new FileOutputStream(temp, true);
            bos = new BufferedOutputStream(fos);
            while ((len = is.read(buf)) != -1) {
                bos.write(buf, 0, len);
            }

            // 修改临时文件为正式文件
            FileUtils.rename(temp, FileUtils.getFileName(url));

            fos.flush();
            return true;
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return false;
        } finally {
            // The buffered stream is closed before the file stream it wraps.
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (bos != null) {
                    bos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 下载文件（配置临时文件功能）
     * <pre>
     *     开启临时文件功能，当检测本地存在下载完成的文件，就不会进行下载，直接回调完成
     *     临时文件命名格式：filename.temp
     * </pre>
     * @param url 下载地址
     * @param absolutePath 保存路径
     * @param callback 下载回调
     */
    public static void downloadFileIfAbsent(String url, String absolutePath, final DownloadCallback callback) {
        // Passes configTemp true, so downloadFileCore reports success without reading the body
        // when the final, renamed file already exists.
        downloadFileCore(url, absolutePath, callback, true);
    }

    /**
     * 获取指定URL的文本（使用带Token拦截器的默认客户端）
     * @param url 目标URL
     * @return 响应文本
     */
    public static String getStringWithRetry(String url) {
        // retry true selects the shared HTTP_CLIENT, which has the token interceptor and
        // RetryInterceptor.
        return request(METHOD_GET, url, null, true);
    }

    /**
     * 获取指定URL的文本（不带Token拦截器）
     * @param url 目标URL
     * @return 响应文本
     */
    public static String getString(String url) {
        // retry false builds a new client from createDefaultClient(null). That client still has
        // the login and header interceptors and RetryInterceptor, but no token interceptor.
        return request(METHOD_GET, url, null, false);
    }

    /**
     * 创建JSON请求Body
     * @param json JSON字符串
     * @return 请求Body对象
     */
    public static RequestBody createJsonBody(final String json) {
        MediaType mediaType = MediaType.get("application/json;charset=utf-8");
        // OkHttp encodes the text in the media type's charset, here UTF-8.
        return RequestBody.create(json, mediaType);
    }

    /**
     * 获取块大小
     * @return 块大小（字节）
     */
    public static int getBlockSize() {
        // Used as the read-buffer size in downloadFileBlocking.
        return (int) new StatFs("/data/data").getBlockSizeLong();
    }

    /**
     * 创建默认的OkHttp客户端
     * @param interceptor 拦截器
     * @return OkHttp客户端
     */
    public static OkHttpClient createDefaultClient(TokenInterceptor interceptor) {
        // Always adds RetryInterceptor. Passing null gives a client without the token interceptor,
        // as request does when retry is false.
        return createClient(interceptor, true);
    }

    /**
     * 创建一个指定的OkHttp客户端
     * <pre>
     *     {@link LoginInterceptor}、{@link HeaderInterceptor} 始终添加；
     *     {@link TokenInterceptor} 非空时添加；
     *     {@link RetryInterceptor} 在 retry 为 true 时添加，网络错误/超时时切换服务器重试
     * </pre>
     * @param interceptor 添加拦截器
     * @param retry 是否添加重连拦截器
     * @return OkHttp客户端
     */
    public static OkHttpClient createClient(TokenInterceptor interceptor, boolean retry) {
        // Application interceptors run in the order added: login, header, the optional token
        // interceptor, then retry. Requests that RetryInterceptor rewrites and sends again go only
        // to the layers below it, not back through the first three.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // 全局拦截器 - 登录
        builder.addInterceptor(new LoginInterceptor());

        // 全局拦截器 - Header
        builder.addInterceptor(new HeaderInterceptor());

        // 添加Token拦截器
        if (interceptor != null) {
            builder.addInterceptor(interceptor);
        }

        // 替换默认的代理对象，不经过代理
        builder.proxy(Proxy.NO_PROXY);

        if (retry) {
            // 添加重连拦截器
            builder.addInterceptor(new RetryInterceptor());
        }

        // retryOnConnectionFailure lets OkHttp retry some connection failures on its own before
        // RetryInterceptor sees an exception.
        builder.connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS) // 连接超时
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS) // 读取超时
                .writeTimeout(READ_TIMEOUT, TimeUnit.SECONDS) // 写入超时
                .retryOnConnectionFailure(true); // 失败重新连接
        return builder.build();
    }

    /**
     * 发送请求
     *
     * @param method 请求方法
     * @param url    请求地址
     * @param body   请求 Body 内容
     * @param retry  是否使用带Token拦截器的默认客户端
     * @return 响应文本，失败返回 null
     */
    public static String request(String method, String url, RequestBody body, boolean retry) {
        Request.Builder builder = new Request.Builder().url(url);
        // Any method other than "GET" is sent as POST with the given body.
        if (METHOD_GET.equals(method)) {
            builder.get();
        } else {
            builder.post(body);
        }
        try {
            // retry true reuses HTTP_CLIENT; false builds a new client on every call.
            if (retry) {
                Response response = HTTP_CLIENT.newCall(builder.build()).execute();
                return readRequestBody(response);
            } else {
                OkHttpClient client = createDefaultClient(null);
                Call call = client.newCall(builder.build());
                Response response = call.execute();
                return readRequestBody(response);
            }
        } catch (IOException e) {
            // An IOException is logged and leads to null. A non-success status still returns its
            // body text, because the status is never checked.
            e.printStackTrace();
        }
        return null;
    }
}
