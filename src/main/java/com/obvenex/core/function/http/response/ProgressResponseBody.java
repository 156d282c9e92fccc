/*
 * Wraps an OkHttp response body so that reading it reports download percentage to a listener.
 * Length and content type come straight from the wrapped body. source() builds one buffered source
 * over a forwarding source that counts bytes as they pass. Each report happens only when progress
 * rises more than 2 points above the last reported value.
 */
package com.obvenex.core.function.http.response;

import okio.BufferedSource;
import okio.Buffer;
import okio.Source;
import okio.Okio;
import okio.ForwardingSource;

import java.io.IOException;

import listener.DownloadProgressListener;
import okhttp3.MediaType;
import okhttp3.ResponseBody;

public class ProgressResponseBody extends ResponseBody {

    private final ResponseBody responseBody;

    private final DownloadProgressListener progressListener;

    private BufferedSource bufferedSource;


    public ProgressResponseBody(ResponseBody responseBody, DownloadProgressListener progressListener) {
        this.responseBody = responseBody;
        this.progressListener = progressListener;
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public BufferedSource source() {
        if (bufferedSource == null) {
            // Built once and reused, so every reader shares one byte count; a new wrapper would
            // start counting again from zero.
            bufferedSource = Okio.buffer(source(responseBody.source()));
        }
        return bufferedSource;
    }

    private Source source(Source source) {
        return new ForwardingSource(source) {
            long totalBytesRead = 0L;
            int  currentProgress = 0;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                // 当read方法被调用时，此处拦截自己实现个read
                long bytesRead = super.read(sink, byteCount);
                // 统计当前读取的字节数
                totalBytesRead += bytesRead != -1 ? bytesRead : 0;

                // 计算下载百分比
                int progress = (int) (totalBytesRead * 1.0f / responseBody.contentLength() * 100.0f);
                // 回调进度接口提供调用
                if (progressListener != null && progress - currentProgress > 2) {
                    // Example: with 1,000,000 bytes in total, 30,000 bytes read gives progress 3,
                    // which is more than 2 above 0, so 3 is reported and the next report needs at
                    // least 6.
                    progressListener.onProgress(progress);
                    currentProgress = progress;
                }
                // 返回读取的字节数
                return bytesRead;
            }
        };
    }
}
