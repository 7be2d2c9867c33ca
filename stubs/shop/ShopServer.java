/*
 * Stand-in for the shop's server mapi.shop.example, which cannot be had here. The app reaches it through
 * the JVM's http proxy setting (http.proxyHost 127.0.0.1, http.proxyPort PORT), so the app keeps its host name.
 * It serves what the app asks of the real one, computed from the request and its own state:
 *   ?/mobile/app/baseurl2                  the pages' addresses (status "0" while online is false)
 *   ?/mobile/page/NAME                     each of those pages, plain HTML naming it
 *   ?/mobile/app/getVersionInfo/VNAME/VCODE  its latest release, durl pointing at the release file
 *   upimgone2.php, upimgone3.php           multipart picture upload: stores the file, answers its address
 *   files/NAME                             the stored files and the release file
 * Run alone: java stubs/shop/ShopServer.java PORT [VNAME VCODE]
 */
package shop;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ShopServer {
    public static final String HOST = "http://mapi.shop.example/";
    private static final String[] PAGES = {"shouye", "qianggou_ing", "qianggou_rule", "qianggou_end", "shaidan",
            "goods_category", "goods_new", "user_cart", "user_login", "user_home"};

    /** Its latest release. */
    public volatile String versionName;
    public volatile int versionCode;
    /** While false, baseurl2 answers status "0". */
    public volatile boolean online = true;

    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final HttpServer server;

    public ShopServer(int port, String versionName, int versionCode) throws IOException {
        this.versionName = versionName;
        this.versionCode = versionCode;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        new ShopServer(port, args.length > 1 ? args[1] : "1.0", args.length > 2 ? Integer.parseInt(args[2]) : 1);
        System.out.println("shop server on 127.0.0.1:" + port);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String query = ex.getRequestURI().getQuery();
        if (query != null && query.equals("/mobile/app/baseurl2")) {
            answer(ex, 200, "application/json", baseUrls());
        } else if (query != null && query.startsWith("/mobile/page/")) {
            String name = query.substring("/mobile/page/".length());
            answer(ex, 200, "text/html", "<html><head><title>" + name + "</title></head><body><h1>" + name
                    + "</h1></body></html>");
        } else if (query != null && query.startsWith("/mobile/app/getVersionInfo/")) {
            answer(ex, 200, "application/json", versionInfo(query.split("/")));
        } else if (path.equals("/upimgone2.php") || path.equals("/upimgone3.php")) {
            answer(ex, 200, "application/json", upload(ex, path.substring(1, path.length() - 4)));
        } else if (path.startsWith("/files/") && (path.equals(releaseFile()) || files.containsKey(path))) {
            byte[] body = path.equals(releaseFile()) ? release() : files.get(path);
            answer(ex, 200, "application/octet-stream", body);
        } else {
            answer(ex, 404, "text/plain", "not found: " + ex.getRequestURI());
        }
    }

    private String baseUrls() {
        if (!online) {
            return "{\"status\":\"0\",\"msg\":\"service paused\"}";
        }
        StringBuilder cont = new StringBuilder();
        for (String name : PAGES) {
            cont.append(cont.length() == 0 ? "" : ",")
                    .append('"').append(name).append("\":\"").append(HOST).append("?/mobile/page/").append(name)
                    .append('"');
        }
        return "{\"status\":\"1\",\"cont\":{" + cont + "}}";
    }

    /** parts: "", "mobile", "app", "getVersionInfo", the asking app's vname, its vcode */
    private String versionInfo(String[] parts) {
        String asked = parts.length > 5 ? parts[4] + " (" + parts[5] + ")" : "?";
        return "{\"status\":\"1\",\"cont\":{\"vcode\":\"" + versionCode + "\",\"vname\":\"" + versionName
                + "\",\"title\":\"shiai " + versionName + "\",\"desc\":\"" + asked + " -> " + versionName + " ("
                + versionCode + ")\",\"fsize\":\"" + release().length + "\",\"pdate\":\"" + java.time.LocalDate.now()
                + "\",\"durl\":\"" + HOST + releaseFile().substring(1) + "\"}}";
    }

    private String releaseFile() {
        return "/files/shiai-" + versionName + ".apk";
    }

    private byte[] release() {
        return ("shiai " + versionName + " (" + versionCode + ")").getBytes(StandardCharsets.UTF_8);
    }

    /** Takes the first multipart part that carries a file name. */
    private String upload(HttpExchange ex, String kind) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        int b = type == null ? -1 : type.indexOf("boundary=");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int name = text.indexOf("filename=\"");
        int start = text.indexOf("\r\n\r\n", Math.max(name, 0));
        int end = b < 0 || name < 0 || start < 0 ? -1 : text.indexOf("\r\n--" + type.substring(b + 9), start);
        if (end <= start + 4) {
            return "{\"status\":\"0\",\"msg\":\"no picture received\"}";
        }
        String fileName = text.substring(name + 10, text.indexOf('"', name + 10)).replaceAll("[^\\w.-]", "_");
        String stored = "/files/" + kind + "-" + (files.size() + 1) + "-" + fileName;
        files.put(stored, Arrays.copyOfRange(body, start + 4, end));
        return "{\"status\":\"1\",\"url\":\"" + HOST + stored.substring(1) + "\"}";
    }

    private static void answer(HttpExchange ex, int code, String type, String body) throws IOException {
        answer(ex, code, type + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void answer(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
