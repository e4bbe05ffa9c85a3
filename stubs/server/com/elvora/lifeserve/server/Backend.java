package com.elvora.lifeserve.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's API server (Urls.BASE_URL), which can't be had here: one HTTP server on
 * the JDK's com.sun.net.httpserver, on a free loopback port, with its state in memory, loaded at
 * start from the seed file data.json. It serves only the paths the app calls, each doing the real
 * work from its request and its state (the area classes beside this one install them). Replies
 * are {"result":"0","resultNote":"…", …} with the payload under the key the app's bean reads; any
 * other result carries the reason in resultNote. "@HOST@" in a reply stands for this server's
 * address, so seed pictures point at it.
 */
public class Backend {

    public static final String API = "/wysh/api/";

    /** A path's work: the reply to one request. */
    public interface Route {
        JSONObject answer(Request request);
    }

    /** One request: its JSON body (empty when it has none) and its raw bytes. */
    public static final class Request {
        public final JSONObject body;
        public final byte[] raw;
        public final String contentType;

        Request(JSONObject body, byte[] raw, String contentType) {
            this.body = body;
            this.raw = raw;
            this.contentType = contentType;
        }

        public String str(String key) {
            String value = body.getString(key);
            return value == null ? "" : value.trim();
        }

        public int num(String key, int otherwise) {
            String value = str(key);
            return value.isEmpty() ? otherwise : Integer.parseInt(value);
        }

        /** The file name of a multipart/form-data part, or null when there is no such part. */
        public String multipartFileName(String part) {
            int at = partStart(part);
            if (at < 0) return null;
            Matcher m = Pattern.compile("filename=\"([^\"]*)\"").matcher(text().substring(at));
            return m.find() ? m.group(1) : "";
        }

        /** The content of a multipart/form-data part. */
        public byte[] multipartFile(String part) {
            String text = text();
            int head = text.indexOf("\r\n\r\n", partStart(part)) + 4;
            String boundary = "\r\n--" + contentType.replaceAll(".*boundary=", "");
            // ISO-8859-1 keeps one char per byte, so string offsets are byte offsets.
            return java.util.Arrays.copyOfRange(raw, head, text.indexOf(boundary, head));
        }

        private String text() {
            return new String(raw, StandardCharsets.ISO_8859_1);
        }

        private int partStart(String part) {
            if (contentType == null || !contentType.startsWith("multipart/")) return -1;
            return text().indexOf("name=\"" + part + "\"");
        }
    }

    final JSONObject db;
    private final HttpServer server;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    /** The last SMS code sent to each phone, as the user would read it. */
    final Map<String, String> codes = new HashMap<>();

    private Backend() throws IOException {
        try (InputStream in = Backend.class.getResourceAsStream("/data.json")) {
            db = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        Accounts.install(this);
        Profile.install(this);
        Home.install(this);
        Addresses.install(this);
        Shop.install(this);
        Wallet.install(this);
        Orders.install(this);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::serve);
    }

    /** Starts a stand-in with fresh seed state on a free loopback port. */
    public static Backend start() {
        try {
            Backend backend = new Backend();
            backend.server.start();
            return backend;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void stop() {
        server.stop(0);
    }

    /** http://127.0.0.1:port, what "@HOST@" stands for. */
    public String host() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    /** The base URL the app's "baseUrl" preference takes. */
    public String url() {
        return host() + API;
    }

    /** The SMS code last sent to phone (printed on standard output too). */
    public synchronized String smsCode(String phone) {
        return codes.get(phone);
    }

    /** As the provider reports an order served: it moves from "40" to "50" with its server. */
    public synchronized void serviceDone(String orderId, String server) {
        Orders.serviceDone(this, orderId, server);
    }

    void on(String path, Route route) {
        routes.put(path, route);
    }

    // ---- helpers for the area classes ----

    static JSONObject ok(String note) {
        return new JSONObject(true).fluentPut("result", "0").fluentPut("resultNote", note);
    }

    static JSONObject fail(String note) {
        return new JSONObject(true).fluentPut("result", "1").fluentPut("resultNote", note);
    }

    JSONArray table(String name) {
        JSONArray table = db.getJSONArray(name);
        if (table == null) {
            table = new JSONArray();
            db.put(name, table);
        }
        return table;
    }

    /** The rows of a table whose key holds value. */
    List<JSONObject> where(String table, String key, String value) {
        List<JSONObject> rows = new ArrayList<>();
        for (int i = 0; i < table(table).size(); i++) {
            JSONObject row = table(table).getJSONObject(i);
            if (value != null && value.equals(row.getString(key))) rows.add(row);
        }
        return rows;
    }

    JSONObject find(String table, String key, String value) {
        List<JSONObject> rows = where(table, key, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    String nextId() {
        int id = db.getIntValue("nextId");
        db.put("nextId", id + 1);
        return String.valueOf(id);
    }

    /** The user that the request's uid names, or null. */
    JSONObject user(Request request) {
        return find("users", "id", request.str("uid"));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Puts the page pageNo (from 1, pageSize rows, 10 by default) of rows and totalPage. */
    static JSONObject page(JSONObject reply, String key, List<?> rows, Request request) {
        int size = Math.max(1, request.num("pageSize", 10));
        int pageNo = Math.max(1, request.num("pageNo", 1));
        int from = Math.min(rows.size(), (pageNo - 1) * size);
        reply.put(key, new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size))));
        reply.put("totalPage", (rows.size() + size - 1) / size);
        return reply;
    }

    /** The app's "p1|p2" picture lists (empty parts skipped) as a list. */
    static JSONArray pictures(String images) {
        JSONArray list = new JSONArray();
        for (String url : images.split("\\|")) {
            if (!url.isEmpty()) list.add(url);
        }
        return list;
    }

    /** Keeps an uploaded file and answers the URL it is served at. */
    String store(String name, byte[] data) {
        String path = "upload/" + nextId() + "-" + name;
        files.put(path, data);
        return "@HOST@/" + path;
    }

    // ---- HTTP ----

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] raw = exchange.getRequestBody().readAllBytes();
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] out;
        String type = "application/json;charset=UTF-8";
        int status = 200;
        synchronized (this) {
            Route route = path.startsWith(API) ? routes.get(path.substring(API.length())) : null;
            if (route != null) {
                JSONObject body = new JSONObject();
                if (contentType != null && contentType.startsWith("application/json") && raw.length > 0) {
                    body = JSON.parseObject(new String(raw, StandardCharsets.UTF_8));
                }
                JSONObject reply;
                try {
                    reply = route.answer(new Request(body, raw, contentType));
                } catch (RuntimeException e) {
                    reply = fail("请求有误: " + e.getMessage());
                }
                out = JSON.toJSONString(reply, SerializerFeature.DisableCircularReferenceDetect)
                        .replace("@HOST@", host()).getBytes(StandardCharsets.UTF_8);
            } else if (files.containsKey(path.substring(1))) {
                out = files.get(path.substring(1));
                type = "application/octet-stream";
            } else if (path.startsWith("/img/")) {
                out = picture(path);
                type = "image/png";
            } else {
                out = "{\"result\":\"404\",\"resultNote\":\"no such path\"}".getBytes(StandardCharsets.UTF_8);
                status = 404;
            }
        }
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** A seed picture: a small square in a colour of its own name. */
    private static byte[] picture(String path) throws IOException {
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.5f, 0.9f);
        for (int x = 0; x < 16; x++) for (int y = 0; y < 16; y++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(image, "png", bytes);
        return bytes.toByteArray();
    }
}
