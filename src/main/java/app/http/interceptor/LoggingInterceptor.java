/*
 * Logs the URL, the request body and the full response body of each call through LogManager, then
 * returns the response unchanged. The response body is read from a copy of the buffer, so the
 * caller can still consume it.
 */
package app.http.interceptor;

import okio.Buffer;
import okio.BufferedSource;

import logging.LogManager;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Objects;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class LoggingInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        long t1 = System.currentTimeMillis();//请求发起的时间
        LogManager.log("请求:" + request.url());
        if (Objects.nonNull(request.body())) {
            RequestBody requestBody = request.body();
            Buffer buffer = new Buffer();
            // The body is written into a separate buffer, and only that copy is read for the log.
            requestBody.writeTo(buffer);
            LogManager.log("请求: parameter：" + buffer.readUtf8());
        }
        Response response = chain.proceed(chain.request());
        long t2 = System.currentTimeMillis();//收到响应的时间
        ResponseBody responseBody = response.body();
        BufferedSource source = responseBody.source();
        // Asks the source to buffer the entire body, so the log shows the whole response rather
        // than only what was already downloaded.
        source.request(Long.MAX_VALUE);
        Buffer buffer = source.getBuffer();
        Charset charset = Charset.forName("UTF-8");
        // Reading a clone leaves the original buffer untouched; reading the buffer directly would
        // consume the body before the caller sees it.
        String responseStr = buffer.clone().readString(charset);
        LogManager.log("响应：" + responseStr);
        return response;
    }
}
