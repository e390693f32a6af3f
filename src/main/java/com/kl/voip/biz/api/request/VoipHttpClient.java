/*
 * Runs form-encoded POST requests on a fixed pool of background threads and reports each outcome
 * to a RespListener. enqueue first checks network availability, then calls req, which opens the
 * connection, writes the key=value body and passes the response stream to is2String to be joined
 * into one trimmed string. No network gives code 7001, while an empty body or any thrown exception
 * gives 7002. The listener is called on a pool thread, not the caller's thread.
 */
package com.kl.voip.biz.api.request;

import android.text.TextUtils;

import com.kl.voip.VoipApp;
import com.kl.voip.biz.listener.conf.RespListener;
import com.kl.voip.log.SipL;
import com.kl.voip.networkstate.SipNetWorkState;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 *
 * Classname：VoipHttpClient
 */
class VoipHttpClient {

    /**
     * Log tag used when is2String logs the raw response.
     */
    private final String TAG = VoipHttpClient.class.getSimpleName();

    /**
     * At most five requests run at once; further enqueue calls wait in the fixed pool's unbounded
     * queue.
     */
    private final int POOL_SIZE = 5;
    /**
     * Each VoipHttpClient instance creates its own pool.
     */
    private ExecutorService mExecutor = Executors.newFixedThreadPool(POOL_SIZE);


    /**
     * Connect timeout in milliseconds: 5 * 1000 = 5000 ms.
     */
    private final int REQ_TIME_OUT = 5 * 1000;

    /**
     * Read timeout: 30 * 1000 = 30000 ms; a stalled reply makes getInputStream throw a
     * SocketTimeoutException, which enqueue reports as 7002.
     */
    private final int RED_TIME_OUT = 30 * 1000;

    /**
     * 客户端请求
     * @param url 请求地址
     * @param data 请求参数
     * @param listener 返回结果监听
     */
    @SuppressWarnings("ALL")
    public void enqueue(final String url, final Map<String, String> data, final RespListener listener) {
        // Submitting the work keeps the caller's thread free of network I/O.
        mExecutor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // Without a network no connection is attempted.
                    if (SipNetWorkState.isNetworkAvailable(VoipApp.getApplication())) {
                        String json = req(url, data);
                        // A body that is empty after trimming is reported as a failure, not passed
                        // to onSuccess.
                        if (!TextUtils.isEmpty(json)) {
                            listener.onSuccess(json);
                        } else {
                            listener.onFailure("7002", "\u8fde\u63a5\u670d\u52a1\u5668\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5\uff01");
                        }
                    } else {
                        listener.onFailure("7001", "\u7f51\u7edc\u4e0d\u7ed9\u529b\uff01");
                    }

                } catch (IOException e) {
                    // Timeouts, unreachable hosts and error statuses all end here with the same
                    // code as an empty body, so the listener cannot tell these cases apart.
                    e.printStackTrace();
                    listener.onFailure("7002", "\u8fde\u63a5\u670d\u52a1\u5668\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5\uff01");
                } catch (Exception e) {
                    // Runtime exceptions end here too, including one thrown by listener.onSuccess,
                    // in which case the same listener then also receives onFailure.
                    e.printStackTrace();
                    listener.onFailure("7002", "\u8fde\u63a5\u670d\u52a1\u5668\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5\uff01");
                }
            }
        });
    }


    /**
     * 客户端请求
     * @param url 请求地址
     * @param data 请求参数
     * @return 服务器返回的字符串
     * @throws Exception 请求异常
     */
    @SuppressWarnings("all")
    private String req(String url, Map<String, String> data) throws Exception{
        URL mUrl = new URL(url);
        HttpURLConnection conn = (HttpURLConnection)mUrl.openConnection();
        // POST together with setDoOutput(true) is what lets getOutputStream be used to send the
        // body.
        conn.setRequestMethod("POST");
        conn.setConnectTimeout(REQ_TIME_OUT);
        conn.setReadTimeout(RED_TIME_OUT);
        conn.setDoOutput(true);
        conn.setDoInput(true);
        StringBuffer sb = new StringBuffer();
        // Each entry is appended as key=value followed by '&', in the map's iteration order; for
        // example {a=1, b=2} becomes "a=1&b=2&".
        for (Map.Entry<String, String> entry : data.entrySet()) {
            sb.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
        }
        // getBytes() with no argument encodes with the platform default charset.
        byte[] mData = sb.toString().getBytes();
        OutputStream outStream = conn.getOutputStream();
        outStream.write(mData);
        outStream.flush();
        // getInputStream waits for the reply and throws for an error status.
        return is2String(conn.getInputStream());
    }


    /**
     * 将HttpURLConnection的返回结果流转换成String类型
     * @param is 返回的Http流
     * @return 返回的字符串结果
     * @throws IOException
     */
    private String is2String(InputStream is) throws IOException {
        BufferedReader br = new BufferedReader(new InputStreamReader(is, "utf-8"));
        String tmp;
        StringBuilder sb = new StringBuilder();
        // readLine drops line terminators, so a reply split over several lines is joined with no
        // separator between the lines.
        while ((tmp = br.readLine()) != null) {
            sb.append(tmp);
        }
        // A whitespace-only reply becomes an empty string here.
        String result = sb.toString().trim();
        SipL.d(TAG,"org data:" + result);
        return result;
    }
}
