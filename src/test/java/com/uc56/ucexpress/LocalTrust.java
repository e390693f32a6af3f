package com.uc56.ucexpress;

import com.zhy.http.okhttp.OkHttpUtils;

import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * The app's plain OkHttp client (the okhttputils one) takes its trusted certificates when the
 * application starts, before a test's LocalServer makes its own certificate. This gives that
 * client the trust settings as they are now, keeping everything else it was built with.
 */
public final class LocalTrust {
    private LocalTrust() {
    }

    public static void plainClientTrustsLocalServer() throws Exception {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init((KeyStore) null);
        X509TrustManager trust = (X509TrustManager) factory.getTrustManagers()[0];
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, new TrustManager[]{trust}, null);
        OkHttpUtils.initClient(OkHttpUtils.getInstance().getOkHttpClient().newBuilder()
                .sslSocketFactory(context.getSocketFactory(), trust).build());
    }
}
