package com.uc56.ucexpress;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HeldCertificate;

/**
 * The app's servers, on this machine. The JVM's proxy setting sends every request the app makes
 * to its own hosts to two local servers (one for http, one tunnelling https) that answer through
 * the test's dispatcher; the JVM trusts the local certificate, made for the hosts the test names.
 */
public final class LocalServer {
    /** The app's own hosts, as its code names them. */
    public static final String[] HOSTS = {
            "api.courier.example", "api.example", "api.express.example", "api.parcel.example",
            "api.ywt.example", "app-b.express.example", "app.example", "app.express.example",
            "app.logistics.example", "applet.courier.example", "applet.express.example",
            "cards.partner.example", "chat-api.example", "chat.example", "docs.example",
            "download-b.express.example", "download.example", "download.express.example",
            "files.example", "fs.service.example", "fund.payment.example", "gateway.example",
            "h5-portal.example", "h5.example", "ics.express.example", "it-support.example",
            "merak.example", "monitor.example", "notice.example", "parktest.express.example",
            "portal.example", "qc-portal.example", "qc.example", "qs-h5.service.example",
            "serial.example", "serial.service.example", "share.example", "shortlink.example",
            "staff.example", "surl.exampleexpress.example", "ucb.example", "uop.example",
            "uwt.express.example", "waybill-api.example", "waybill-service.example",
            "waybill.example", "yh.acme.example", "yh.example", "yh.examplecorp.example",
            "yh.exampleexpress.example"
    };
    private static final String KEYS = "ucexpress.localserver.keys";
    private static final char[] PASSWORD = "local".toCharArray();
    private final MockWebServer http = new MockWebServer();
    private final MockWebServer https = new MockWebServer();

    public LocalServer(Dispatcher dispatcher) throws IOException, GeneralSecurityException {
        this(dispatcher, HOSTS);
    }

    public LocalServer(final Dispatcher dispatcher, String... hosts) throws IOException, GeneralSecurityException {
        http.setDispatcher(dispatcher);
        https.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                return "CONNECT".equals(request.getMethod()) ? peek() : dispatcher.dispatch(request);
            }

            @Override
            public MockResponse peek() {
                return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
            }
        });
        https.useHttps(serverSockets(hosts), true);
        http.start(InetAddress.getLoopbackAddress(), 0);
        https.start(InetAddress.getLoopbackAddress(), 0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(http.getPort()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(https.getPort()));
    }

    /**
     * One certificate for the app's hosts while the JVM runs (Robolectric loads this class again for
     * each sandbox, so it is kept in a key store that a system property names): the app's HTTP
     * clients take the trusted certificates when they are built and keep trusting every local server.
     */
    private static synchronized SSLSocketFactory serverSockets(String... hosts) throws IOException, GeneralSecurityException {
        Set<String> names = new HashSet<>(Arrays.asList(HOSTS));
        names.addAll(Arrays.asList(hosts));
        String path = System.getProperty(KEYS);
        if (path == null || !System.getProperty(KEYS + ".hosts", "").equals(new TreeSet<>(names).toString())) {
            HeldCertificate.Builder cert = new HeldCertificate.Builder();
            for (String host : names) {
                cert.addSubjectAlternativeName(host);
            }
            HeldCertificate held = cert.build();
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(null, null);
            keys.setCertificateEntry("trusted", held.certificate());
            keys.setKeyEntry("local", held.keyPair().getPrivate(), PASSWORD, new Certificate[]{held.certificate()});
            File file = File.createTempFile("local", ".p12");
            file.deleteOnExit();
            try (OutputStream out = new FileOutputStream(file)) {
                keys.store(out, PASSWORD);
            }
            path = file.getPath();
            System.setProperty(KEYS, path);
            System.setProperty(KEYS + ".hosts", new TreeSet<>(names).toString());
            System.setProperty("javax.net.ssl.trustStore", path);
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            System.setProperty("javax.net.ssl.trustStorePassword", new String(PASSWORD));
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(path)) {
            keys.load(in, PASSWORD);
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keys, PASSWORD);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(factory.getKeyManagers(), null, null);
        return context.getSocketFactory();
    }

    public void stop() throws IOException {
        for (String key : new String[]{"http.proxyHost", "http.proxyPort", "https.proxyHost", "https.proxyPort"}) {
            System.clearProperty(key);
        }
        http.shutdown();
        https.shutdown();
    }
}
