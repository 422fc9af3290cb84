// Stands in for the remote hosts the apps call (api.example, api.fanyi.baidu.com, aip.baidubce.com):
// one HTTP server on 127.0.0.1:80 and one HTTPS server on 127.0.0.1:443, routing by Host header and path.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.management.ManagementFactory;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.StandardMBean;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * start()/stop() run the servers. The test hooks (lastCode, markPaid, expireAccountId) and stop() reach the
 * running servers through a platform MBean, so they work from any class loader (e.g. Robolectric's sandbox,
 * which loads its own copy of this class).
 */
public final class StubServers {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String PASSWORD = System.getProperty("stub.keystore.password", "changeit");
    private static final MBeanServer MBEANS = ManagementFactory.getPlatformMBeanServer();
    private static final ObjectName NAME;
    static {
        try {
            NAME = new ObjectName("stubs.server:type=StubServers");
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /** The operations of the running servers, reachable from any class loader. */
    public interface ControlMBean {
        String lastCode(String mobile);
        void markPaid(String orderId);
        void expireAccountId(String accountId);
        void stop();
    }

    /** A request as the handlers see it: params hold the query and, for form posts, the form fields; raw the body's bytes. */
    record Request(String method, String path, Map<String, String> params, String body, byte[] raw) {
        String param(String name) {
            return params.getOrDefault(name, "");
        }
    }

    record Reply(int status, String type, byte[] body) {
        static Reply json(Object o) {
            String s = o instanceof String ? (String) o : GSON.toJson(o);
            return new Reply(200, "application/json;charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
        }
    }

    private StubServers() {
    }

    public static synchronized void start() throws Exception {
        if (MBEANS.isRegistered(NAME)) return;
        MakerServer maker = new MakerServer();
        Map<String, Function<Request, Reply>> hosts = new HashMap<>();
        hosts.put("api.example", maker::handle);
        hosts.put("api.fanyi.baidu.com", new BaiduTranslate()::handle);
        hosts.put("aip.baidubce.com", new BaiduOcr()::handle);

        ExecutorService pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        InetAddress lo = InetAddress.getByName("127.0.0.1");
        HttpServer http = HttpServer.create(new InetSocketAddress(lo, 80), 50);
        HttpsServer https = HttpsServer.create();
        try {
            https.bind(new InetSocketAddress(lo, 443), 50);
            https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        } catch (Exception e) {
            http.stop(0);
            throw e;
        }
        for (HttpServer s : List.of(http, https)) {
            s.createContext("/", ex -> serve(ex, hosts));
            s.setExecutor(pool);
            s.start();
        }
        ControlMBean control = new ControlMBean() {
            public String lastCode(String mobile) {
                return maker.lastCode(mobile);
            }

            public void markPaid(String orderId) {
                maker.markPaid(orderId);
            }

            public void expireAccountId(String accountId) {
                maker.expireAccountId(accountId);
            }

            public void stop() {
                http.stop(0);
                https.stop(0);
                pool.shutdownNow();
            }
        };
        MBEANS.registerMBean(new StandardMBean(control, ControlMBean.class), NAME);
        // Robolectric later puts Conscrypt first among the JVM's security providers, through which the JDK's TLS
        // cannot set up its EC groups: one handshake now has them set up with the JDK's own providers.
        try (SSLSocket s = (SSLSocket) SSLSocketFactory.getDefault().createSocket(lo, 443)) {
            s.startHandshake();
        } catch (java.io.IOException untrusted) {
            // the groups are set up before the certificate is looked at
        }
    }

    public static synchronized void stop() throws Exception {
        if (!MBEANS.isRegistered(NAME)) return;
        call("stop", null);
        MBEANS.unregisterMBean(NAME);
    }

    /** The verify code last sent to this mobile number (no SMS can be had), or null. */
    public static String lastCode(String mobile) throws Exception {
        return (String) call("lastCode", mobile);
    }

    /** Test code only: the billing side reports this order paid, and its account gets the product. */
    public static void markPaid(String orderId) throws Exception {
        call("markPaid", orderId);
    }

    /** Test code only: requests with this accountId answer errorCode 9990 from now on. */
    public static void expireAccountId(String accountId) throws Exception {
        call("expireAccountId", accountId);
    }

    private static Object call(String op, String arg) throws Exception {
        if (!MBEANS.isRegistered(NAME)) throw new IllegalStateException("stub servers are not running");
        return arg == null ? MBEANS.invoke(NAME, op, new Object[0], new String[0])
                : MBEANS.invoke(NAME, op, new Object[] {arg}, new String[] {String.class.getName()});
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("stub servers on 127.0.0.1:80 and 127.0.0.1:443");
        Thread.currentThread().join();
    }

    private static void serve(HttpExchange ex, Map<String, Function<Request, Reply>> hosts) {
        try {
            String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).toLowerCase().replaceFirst(":\\d+$", "");
            byte[] raw = ex.getRequestBody().readAllBytes();
            String body = new String(raw, StandardCharsets.UTF_8);
            Map<String, String> params = new HashMap<>();
            decodeForm(ex.getRequestURI().getRawQuery(), params);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) decodeForm(body, params);
            // A target like "//standard/x" parses as authority "standard": put it back into the path.
            URI uri = ex.getRequestURI();
            String path = (uri.getScheme() == null && uri.getRawAuthority() != null ? "/" + uri.getRawAuthority() : "")
                    + uri.getRawPath();
            path = path.replaceAll("/{2,}", "/");
            Function<Request, Reply> handler = hosts.get(host);
            Reply reply = null;
            try {
                if (handler != null) reply = handler.apply(new Request(ex.getRequestMethod(), path, params, body, raw));
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply = new Reply(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
            if (reply == null) reply = new Reply(404, "text/plain", ("no " + host + path).getBytes(StandardCharsets.UTF_8));
            ex.getResponseHeaders().set("Content-Type", reply.type());
            ex.sendResponseHeaders(reply.status(), reply.body().length == 0 ? -1 : reply.body().length);
            ex.getResponseBody().write(reply.body());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ex.close();
        }
    }

    private static void decodeForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /**
     * The key from the first keystore that holds one: -Dstub.keystore, target/stub.p12 beside these classes,
     * the JVM's trust store (the apps' tests trust stub.p12 itself), then stubs/server/target/stub.p12 from
     * the working directory or its parent.
     */
    private static SSLContext sslContext() throws Exception {
        List<String> candidates = new ArrayList<>();
        candidates.add(System.getProperty("stub.keystore"));
        try {
            File classes = new File(StubServers.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            candidates.add(new File(classes.getParentFile(), "stub.p12").getPath());
        } catch (Exception ignored) {
            // no code source location: the other candidates remain
        }
        candidates.add(System.getProperty("javax.net.ssl.trustStore"));
        candidates.add("stubs/server/target/stub.p12");
        candidates.add("../stubs/server/target/stub.p12");
        for (String path : candidates) {
            if (path == null || !new File(path).isFile()) continue;
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(path)) {
                ks.load(in, PASSWORD.toCharArray());
            } catch (Exception e) {
                continue;
            }
            boolean hasKey = false;
            for (String alias : Collections.list(ks.aliases())) hasKey |= ks.isKeyEntry(alias);
            if (!hasKey) continue;
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, PASSWORD.toCharArray());
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(kmf.getKeyManagers(), null, null);
            return ctx;
        }
        throw new IllegalStateException("no stub keystore found (build stubs/server, or set -Dstub.keystore): " + candidates);
    }
}
