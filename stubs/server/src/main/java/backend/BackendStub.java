// Stand-in for the app's backend: the real server can't be had, so this small program on the JDK's HTTP
// server answers the app's requests from state kept in memory (seeded from backend/data.json beside it).
// Nothing in it is the real server's: paths, parameters and answer keys are those the app's code uses.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** Start with {@link #start(int)} (0 = a free port) or from the command line: {@code BackendStub [port]} (8090). */
public class BackendStub {
    /**
     * Every request under /express/img/ gets this same placeholder PNG, whatever image name is
     * asked for, where a real server would return the named picture.
     */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAAAAAA6mKC9AAAAG0lEQVR42mOIAoITQACjGcgQQOaAaHIEBok7AA2TkQGi7lz6AAAAAElFTkSuQmCC");

    final Data data = Data.load();
    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final Map<String, Call> apis = new HashMap<>();
    final Set<String> open = new HashSet<>();
    final Map<String, Part> files = new HashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, String> devices = new HashMap<>();
    final Map<String, String[]> codes = new HashMap<>();
    int seq = 100;
    Api api;
    private final HttpServer server;

    interface Call {
        Object answer(Req r);
    }

    static class Part {
        String type;
        byte[] bytes;
    }

    /** One request: its form or multipart fields, uploaded files, the signed-in driver and the base URL the app used. */
    static class Req {
        final Map<String, String> p = new HashMap<>();
        final Map<String, Part> files = new HashMap<>();
        Data.Driver driver;
        String base, msg = "成功";

        String get(String key) {
            String v = p.get(key);
            return v == null ? "" : v.trim();
        }
    }

    /** A refused request: statusCode, message and (rarely) content. */
    static class Fail extends RuntimeException {
        final int code;
        final Object content;

        Fail(int code, String message, Object content) {
            super(message);
            this.code = code;
            this.content = content;
        }

        Fail(String message) {
            this(1, message, null);
        }
    }

    private BackendStub(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
        new Api(this);
        server.start();
    }

    public static BackendStub start(int port) {
        try {
            return new BackendStub(port);
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in cannot listen on port " + port, e);
        }
    }

    public String baseUrl() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        BackendStub stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("后台替身已启动: " + stub.baseUrl());
    }

    /** The SMS code last issued to a phone number (what a person reads from the log), or null. */
    public synchronized String smsCode(String phone) {
        String[] code = codes.get(phone);
        return code == null ? null : code[0];
    }

    /** Makes a version newer than the app's available (getLatestVersion answers it to a lower versioncode). */
    public synchronized void setLatestVersion(int versionCode, String versionName, boolean force) {
        data.version.versionCode = versionCode;
        data.version.versionName = versionName;
        data.version.url = "download/netexpressdrive-" + versionName + ".apk";
        data.version.forceUpdate = force ? "1" : "0";
        data.version.description = "新版本" + versionName;
    }

    /** The review decision on a registered driver: status 0 审核中 / 1 通过 / 2 未通过 with a reason. */
    public synchronized void setReview(String phone, String status, String reason) {
        Data.Driver d = data.driverByMobile(phone);
        d.status = status;
        d.noPassReason = reason;
        for (Data.Car c : d.cars) {
            c.isEgis = status;
        }
    }

    /** Where the driver last reported being and in which mode (0 收车 / 1 快车 / 2 顺风车): {lat, lng, mode}. */
    public synchronized double[] driverPosition(String phone) {
        Data.Driver d = data.driverByMobile(phone);
        return new double[]{d.lat, d.lng, d.mode};
    }

    /** The reason given when the order was last cancelled by its driver, or null. */
    public synchronized String cancelReason(String orderId) {
        String reason = null;
        for (Data.Cancel c : data.cancels) {
            reason = c.orderId.equals(orderId) ? c.reason : reason;
        }
        return reason;
    }

    void on(String path, boolean needsDriver, Call call) {
        apis.put(path, call);
        if (!needsDriver) {
            open.add(path);
        }
    }

    String id(String prefix) {
        return prefix + (++seq);
    }

    /** Keeps an uploaded file and gives the path it is served under (relative to the base URL). */
    String store(Part part) {
        String name = "upload/" + id("F") + (part.type != null && part.type.contains("png") ? ".png" : ".jpg");
        files.put(name, part);
        return name;
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
            Req r = new Req();
            r.base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
            parseForm(ex.getRequestURI().getRawQuery(), r.p);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), r);
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), r.p);
            }
            Call call = apis.get(path);
            if (call != null) {
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer(path, call, r)).getBytes(StandardCharsets.UTF_8));
            } else {
                Pages.serve(this, ex, path, r);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Map<String, Object> answer(String path, Call call, Req r) {
        Map<String, Object> out = new LinkedHashMap<>();
        try {
            if (!open.contains(path)) {
                r.driver = data.driverById(tokens.get(r.get("userToken")));
                if (r.driver == null) {
                    throw new Fail(10, "用户过期", null);
                }
            }
            Object content = call.answer(r);
            out.put("statusCode", 0);
            out.put("message", r.msg);
            if (content != null) {
                out.put("content", content);
            }
        } catch (Fail f) {
            out.put("statusCode", f.code);
            out.put("message", f.getMessage());
            if (f.content != null) {
                out.put("content", f.content);
            }
        }
        return out;
    }

    static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                try {
                    into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                } catch (java.io.UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    /** Splits a multipart/form-data body: text fields go to the params, file fields to the files. */
    private static void parseMultipart(byte[] body, String boundary, Req r) {
        byte[] mark = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, mark, 0);
        while (at >= 0) {
            int start = at + mark.length + 2;
            int next = indexOf(body, mark, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] value = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = attr(head, "name");
            if (name != null) {
                if (attr(head, "filename") != null) {
                    Part part = new Part();
                    part.bytes = value;
                    for (String line : head.split("\r\n")) {
                        if (line.toLowerCase().startsWith("content-type:")) {
                            part.type = line.substring(13).trim();
                        }
                    }
                    r.files.put(name, part);
                } else {
                    r.p.put(name, new String(value, StandardCharsets.UTF_8));
                }
            }
            at = next;
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0) {
            i = head.indexOf(";" + key + "=\"");
        }
        if (i < 0) {
            return null;
        }
        int from = i + key.length() + 3;
        return head.substring(from, head.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
