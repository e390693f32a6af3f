package com.uc56.ucexpress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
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
    private static HeldCertificate held;
    private static final Set<String> certified = new HashSet<>();
    private final MockWebServer http = new MockWebServer();
    private final MockWebServer https = new MockWebServer();

    public LocalServer(Dispatcher dispatcher) throws IOException, GeneralSecurityException {
        this(dispatcher, HOSTS);
    }

    public LocalServer(final Dispatcher dispatcher, String... hosts) throws IOException, GeneralSecurityException {
        HandshakeCertificates server = new HandshakeCertificates.Builder().heldCertificate(certificate(hosts)).build();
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
        https.useHttps(server.sslSocketFactory(), true);
        http.start(InetAddress.getLoopbackAddress(), 0);
        https.start(InetAddress.getLoopbackAddress(), 0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(http.getPort()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(https.getPort()));
    }

    /**
     * One certificate for the app's hosts, kept while the JVM runs, so that the app's HTTP clients,
     * which take the trusted certificates when they are built, keep trusting every local server.
     */
    private static synchronized HeldCertificate certificate(String... hosts) throws IOException, GeneralSecurityException {
        if (held != null && certified.containsAll(Arrays.asList(hosts))) {
            return held;
        }
        certified.addAll(Arrays.asList(HOSTS));
        certified.addAll(Arrays.asList(hosts));
        HeldCertificate.Builder cert = new HeldCertificate.Builder();
        for (String host : certified) {
            cert.addSubjectAlternativeName(host);
        }
        held = cert.build();
        KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null, null);
        trust.setCertificateEntry("local", held.certificate());
        File file = File.createTempFile("trust", ".p12");
        file.deleteOnExit();
        try (OutputStream out = new FileOutputStream(file)) {
            trust.store(out, "local".toCharArray());
        }
        System.setProperty("javax.net.ssl.trustStore", file.getPath());
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.setProperty("javax.net.ssl.trustStorePassword", "local");
        return held;
    }

    public void stop() throws IOException {
        for (String key : new String[]{"http.proxyHost", "http.proxyPort", "https.proxyHost", "https.proxyPort"}) {
            System.clearProperty(key);
        }
        http.shutdown();
        https.shutdown();
    }
}
