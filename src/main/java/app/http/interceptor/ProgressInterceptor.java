/*
 * Wraps each response body in a ProgressResponseBody that reports to the listener given at
 * construction; the request itself is passed on unchanged.
 */
package app.http.interceptor;

import listener.DownloadProgressListener;

import com.obvenex.core.function.http.response.ProgressResponseBody;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class ProgressInterceptor implements Interceptor {

    /**
     * Shared by every response this interceptor handles, so one instance reports progress for all
     * downloads made through its client.
     */
    public DownloadProgressListener progressListener;

    public ProgressInterceptor(DownloadProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Response originalResponse = chain.proceed(chain.request());
        // Wrapping happens after the network call returns, so progress is reported as the caller
        // reads the body, not while the headers arrive.
        return originalResponse.newBuilder().body(new ProgressResponseBody(originalResponse.body(), progressListener)).build();
    }

}
