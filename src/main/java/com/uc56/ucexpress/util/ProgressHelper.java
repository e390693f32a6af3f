/*
 * Adds an OkHttp network interceptor that wraps each response body, so reading the body counts its
 * bytes and reports the running total to the static handler in a ProgressBean. The handler is
 * looked up on every read. Setting a new one redirects progress from bodies already being read,
 * and setting null stops the reports. Reports are made on whatever thread reads the body.
 */
package com.uc56.ucexpress.util;

import com.uc56.ucexpress.beans.req.ProgressBean;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * Reports the progress of response bodies read through a client to the handler set last.
 */
public class ProgressHelper {
    /**
     * Shared by every client built through addProgress; only one handler receives reports at a
     * time.
     */
    private static ProgressHandler progressHandler;

    public static void setProgressHandler(ProgressHandler handler) {
        progressHandler = handler;
    }

    /** The builder (a new one for null) with a network interceptor that counts the bytes read. */
    public static OkHttpClient.Builder addProgress(OkHttpClient.Builder builder) {
        if (builder == null) builder = new OkHttpClient.Builder();
        builder.addNetworkInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Response response = chain.proceed(chain.request());
                // The body is only wrapped here and nothing is read, so counting happens as the
                // caller consumes it.
                return response.newBuilder().body(new ProgressResponseBody(response.body())).build();
            }
        });
        return builder;
    }

    private static class ProgressResponseBody extends ResponseBody {
        private final ResponseBody body;
        private BufferedSource source;

        ProgressResponseBody(ResponseBody body) {
            this.body = body;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            // The wrapped source is built once, so repeated source() calls share one byte total.
            if (source == null) {
                source = Okio.buffer(new ForwardingSource(body.source()) {
                    long total = 0;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        long read = super.read(sink, byteCount);
                        // -1 marks the end of the stream and adds nothing. Reads of 8192, 4000 and
                        // then -1 report totals of 8192, 12192 and 12192, with done set only on
                        // the last.
                        total += read == -1 ? 0 : read;
                        // Copied into a local so a handler cleared on another thread is not used
                        // after the null check.
                        ProgressHandler handler = progressHandler;
                        if (handler != null) {
                            ProgressBean bean = new ProgressBean();
                            bean.setBytesRead(total);
                            // contentLength is -1 when the length is unknown, so the handler
                            // cannot always work out a percentage.
                            bean.setContentLength(body.contentLength());
                            bean.setDone(read == -1);
                            handler.sendMessage(bean);
                        }
                        return read;
                    }
                });
            }
            return source;
        }
    }
}
