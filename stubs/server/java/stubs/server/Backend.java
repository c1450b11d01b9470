/*
 * Stand-in for every server the app talks to: the config server (app.example), the content services under
 * company.example, the sign-in service (identity.company.example), the CDN, the image resizer and the avatar service.
 * One HTTPS listener on 127.0.0.1:443 (the address stubs/server/hosts gives the names) answers each request by its Host header; the names reach it through the hosts
 * file the test JVM gets (-Djdk.net.hosts.file=stubs/server/hosts), and its certificate, made for every name in that
 * file, is trusted by the JVM (javax.net.ssl.trustStore and the default SSLContext). BackendPlugin starts it before
 * each Robolectric test creates its Application; tests and the start command get it with Backend.start(). The data
 * comes from stubs/server/data.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyPair;
import java.security.KeyStore;
import java.security.Provider;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.HttpUrl;
import okhttp3.tls.HeldCertificate;
import org.conscrypt.Conscrypt;
import stubs.server.HttpsServer.Reply;
import stubs.server.HttpsServer.Request;

public final class Backend {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    // JVM-wide keys: Robolectric may load this class once per sandbox, so what must be one per JVM is kept in
    // the system properties (the listener's stop, the certificate) under types every class loader shares.
    private static final String STOP = "stubs.server.stop", KEYS = "stubs.server.keys", CERT = "stubs.server.certificate";
    private static final char[] PASSWORD = "stand-in".toCharArray();
    private static Backend instance;

    private final SSLServerSocketFactory tls;
    private final List<Request> requests = new ArrayList<>();
    private HttpsServer server;
    private ConfigServer config;
    private SignIn signIn;
    private ContentServices content;
    private UploadServices uploads;
    private MediaServer media;

    private Backend() {
        tls = trust();
        reset();
    }

    /** Starts the stand-ins (once per JVM; again after stop(), with the state it had). */
    public static synchronized Backend start() {
        if (instance == null) instance = new Backend();
        if (instance.server == null) instance.listen();
        return instance;
    }

    /** Stops answering: every host refuses connections until start() is called again. */
    public static synchronized void stop() {
        Object stop = System.getProperties().get(STOP);
        if (stop instanceof Runnable) ((Runnable) stop).run();
    }

    /** Back to the data files: the catalogue, the config document, no sign-ins, no uploads, no recorded requests. */
    public synchronized void reset() {
        Catalogue catalogue = new Catalogue();
        config = new ConfigServer();
        signIn = new SignIn(catalogue, config);
        content = new ContentServices(catalogue, signIn);
        uploads = new UploadServices(catalogue, signIn);
        media = new MediaServer(catalogue);
        requests.clear();
    }

    public synchronized ConfigServer config() { return config; }
    public synchronized SignIn signIn() { return signIn; }
    public synchronized UploadServices uploads() { return uploads; }

    /** The requests answered for one host, e.g. "tvapp.company.example". */
    public synchronized List<Request> requestsTo(String host) {
        List<Request> list = new ArrayList<>();
        for (Request r : requests) if (r.host.equalsIgnoreCase(host)) list.add(r);
        return list;
    }

    private synchronized Reply answer(Request request) {
        requests.add(request);
        HttpUrl url = HttpUrl.parse("https://" + request.host + request.path);
        if (url == null) return error(400, "bad request line");
        switch (request.host) {
            case "app.example": return config.answer(request, url);
            case "identity.company.example": return signIn.answer(request, url);
            case "tvapp.company.example": case "tvappv2.company.example": case "videoservice.company.example":
            case "friendship.company.example": case "slingshot.company.example":
                return content.answer(request, url);
            case "sharing.company.example": case "state.company.example": return uploads.answer(request, url);
            case "cdn.company.example": case "imageresizer.company.example":
            case "services.avatars.example":
                return media.answer(request, url);
            default: return error(404, "no such host here: " + request.host);
        }
    }

    private void listen() {
        stop();
        final HttpsServer listener;
        try {
            listener = new HttpsServer(tls, 443, new HttpsServer.Handler() {
                @Override public Reply answer(Request request) { return Backend.this.answer(request); }
            });
        } catch (IOException e) {
            throw new IllegalStateException("cannot listen on 127.0.0.1:443", e);
        }
        server = listener;
        System.getProperties().put(STOP, new Runnable() {
            @Override public void run() {
                synchronized (Backend.class) {
                    listener.stop();
                    if (server == listener) server = null;
                    System.getProperties().remove(STOP);
                }
            }
        });
    }

    /**
     * One certificate per JVM for every name in the hosts file, trusted from then on by the JVM's default trust store
     * (OkHttp clients built afterwards) and the default SSLContext (HttpsURLConnection); returns the server's side.
     * TLS runs on Conscrypt, named explicitly, the provider Robolectric installs for the app.
     */
    private static SSLServerSocketFactory trust() {
        Object keys = System.getProperties().get(KEYS), cert = System.getProperties().get(CERT);
        try {
            if (!(keys instanceof KeyPair && cert instanceof X509Certificate)) {
                HeldCertificate.Builder builder = new HeldCertificate.Builder().commonName("stand-in backend");
                for (String name : hostNames()) builder.addSubjectAlternativeName(name);
                HeldCertificate held = builder.build();
                keys = held.keyPair();
                cert = held.certificate();
                System.getProperties().put(KEYS, keys);
                System.getProperties().put(CERT, cert);
                File store = File.createTempFile("stand-in-trust", ".p12");
                store.deleteOnExit();
                try (OutputStream out = new FileOutputStream(store)) {
                    trusted((X509Certificate) cert).store(out, PASSWORD);
                }
                System.setProperty("javax.net.ssl.trustStore", store.getPath());
                System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
                System.setProperty("javax.net.ssl.trustStorePassword", new String(PASSWORD));
            }
            Provider conscrypt = Conscrypt.newProvider();
            TrustManagerFactory trust = TrustManagerFactory.getInstance("PKIX", conscrypt);
            trust.init(trusted((X509Certificate) cert));
            SSLContext client = SSLContext.getInstance("TLS", conscrypt);
            client.init(null, trust.getTrustManagers(), null);
            SSLContext.setDefault(client);
            HttpsURLConnection.setDefaultSSLSocketFactory(client.getSocketFactory());
            KeyStore own = KeyStore.getInstance("PKCS12");
            own.load(null, null);
            own.setKeyEntry("stand-in", ((KeyPair) keys).getPrivate(), PASSWORD, new Certificate[] {(X509Certificate) cert});
            KeyManagerFactory key = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            key.init(own, PASSWORD);
            SSLContext server = SSLContext.getInstance("TLS", conscrypt);
            server.init(key.getKeyManagers(), null, null);
            return server.getServerSocketFactory();
        } catch (Exception e) {
            throw new IllegalStateException("cannot set up the stand-in certificate", e);
        }
    }

    /** The JDK's own trusted certificates (so the rest of the JVM keeps reaching real hosts) and the stand-in's. */
    private static KeyStore trusted(X509Certificate cert) throws Exception {
        KeyStore store = KeyStore.getInstance("PKCS12");
        store.load(null, null);
        KeyStore jdk = KeyStore.getInstance(KeyStore.getDefaultType());
        try (InputStream in = new FileInputStream(Paths.get(System.getProperty("java.home"), "lib", "security", "cacerts").toFile())) {
            jdk.load(in, null);
        }
        for (String alias : Collections.list(jdk.aliases())) store.setCertificateEntry(alias, jdk.getCertificate(alias));
        store.setCertificateEntry("stand-in", cert);
        return store;
    }

    private static List<String> hostNames() throws IOException {
        String file = System.getProperty("jdk.net.hosts.file");
        if (file == null) throw new IllegalStateException("run with -Djdk.net.hosts.file=stubs/server/hosts");
        List<String> names = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8)) {
            String[] parts = line.trim().split("\\s+");
            for (int i = 1; i < parts.length && !parts[0].startsWith("#"); i++) names.add(parts[i]);
        }
        return names;
    }

    static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    static Reply json(int code, Object body) {
        return new Reply(code).body("application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    static Reply error(int code, String message) {
        return json(code, obj("error", message));
    }

    static Reply redirect(String location) {
        return new Reply(302).header("Location", location);
    }
}
