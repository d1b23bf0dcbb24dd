// Stand-in for LeanCloud's server (the app uses the real cn.leancloud:storage-core): a small HTTP
// server on 127.0.0.1 that answers the class queries the SDK sends, GET /1.1/classes/<class>?where=...,
// with the rows of that class in leancloud-data.json (in System.getProperty("stubs.dir")/standin)
// that match every equality field of the where.
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executors;

public class LeanCloudServer {
    public static final int PORT = 18601;

    public final File dataFile;
    public final HttpServer server;

    public LeanCloudServer(int port) throws IOException {
        dataFile = new File(System.getProperty("stubs.dir", "stubs"), "standin/leancloud-data.json");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/1.1/classes/", this::query);
        server.setExecutor(Executors.newCachedThreadPool());
    }

    public static void main(String[] args) throws IOException {
        new LeanCloudServer(args.length > 0 ? Integer.parseInt(args[0]) : PORT).start();
    }

    public LeanCloudServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The data file is read on each query, so edits show at once. An unknown class has no rows. */
    public void query(HttpExchange exchange) throws IOException {
        // Any request method is answered as a query, so a POST that would create an object in
        // LeanCloud only lists rows, and a path with an object id names no class and finds
        // nothing.
        String className = exchange.getRequestURI().getPath().substring("/1.1/classes/".length());
        JSONObject where = new JSONObject();
        String query = exchange.getRequestURI().getRawQuery();
        // Only where is read; unlike LeanCloud, limit, skip and order are ignored and every
        // matching row is returned.
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("where=")) {
                where = JSON.parseObject(URLDecoder.decode(pair.substring(6), StandardCharsets.UTF_8));
            }
        }
        JSONObject data = JSON.parseObject(Files.readString(dataFile.toPath()));
        JSONArray rows = data.getJSONArray(className);
        JSONArray results = new JSONArray();
        for (int i = 0; rows != null && i < rows.size(); i++) {
            if (matches(rows.getJSONObject(i), where)) {
                results.add(rows.getJSONObject(i));
            }
        }
        JSONObject body = new JSONObject();
        body.put("results", results);
        byte[] bytes = body.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Operator conditions ({"$ne": ...} and the like) are not equality fields and are passed over. */
    public static boolean matches(JSONObject row, JSONObject where) {
        for (Map.Entry<String, Object> condition : where.entrySet()) {
            if (!(condition.getValue() instanceof JSONObject) && !Objects.equals(row.get(condition.getKey()), condition.getValue())) {
                return false;
            }
        }
        return true;
    }
}
