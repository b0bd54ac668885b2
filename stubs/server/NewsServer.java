// Stands in for the HearsNews app's backend (at Constants.URL); the real one can't be had.
// Answers the app's requests from stubs/server/data.json (from the project root, or -Dhearsnews.data)
// and the PNGs in img/ beside it; keeps users, SMS codes, likes, comments and feedback in memory.
// The SMS gateway is not rebuilt: codes are printed to the console.
// Start from the project root (port: -Dhearsnews.port, else 8080), as the README says:
//   mvn -q compile exec:java -Dexec.mainClass=server.NewsServer -Dhearsnews.port=8080
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads the data file once, tags news items with type "1" and videos with "2", and indexes them by
 * id and by "type/typeId" before listening on the loopback address with a four-thread pool.
 * Requests under img/ get the PNG with that file name; every other path has its form body parsed
 * and goes through answer, which is synchronized so the in-memory maps are used by one thread at a
 * time. Replies wrap a result with status "0" or a message with status "1", and any exception
 * while answering also gets a status "1" reply. An unknown path or a missing image gets a 404.
 * Listed items are copies whose relative urls become absolute and whose browsecount adds the likes
 * held in memory.
 */
public class NewsServer {
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    private final HttpServer http;
    private final String base;
    private final File imgDir;
    private final JSONObject data;
    private final Map<String, JSONObject> items = new HashMap<>();
    private final Map<String, List<JSONObject>> byType = new HashMap<>(); // "type/typeId"
    private final Map<String, JSONObject> users = new HashMap<>();
    private final Map<String, String> phones = new HashMap<>();    // phone -> user id
    private final Map<String, String> codes = new HashMap<>();     // phone -> last code
    private final Map<String, Set<String>> likes = new HashMap<>(); // user id -> item ids, oldest first
    private final Map<String, List<Object>> comments = new HashMap<>(); // circle id -> newest first
    private final List<String[]> feedbacks = new ArrayList<>();
    private final Random random = new Random();

    public NewsServer(int port) throws IOException {
        File file = new File(System.getProperty("hearsnews.data", "stubs/server/data.json")).getAbsoluteFile();
        imgDir = new File(file.getParentFile(), "img");
        data = JSON.parseObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8), Feature.OrderedField);
        for (String type : new String[]{"1", "2"}) {
            JSONObject types = data.getJSONObject(type.equals("1") ? "news" : "videos");
            for (String typeId : types.keySet()) {
                for (Object o : types.getJSONArray(typeId)) {
                    JSONObject item = (JSONObject) o;
                    item.put("type", type);
                    items.put(item.getString("id"), item);
                    byType.computeIfAbsent(type + "/" + typeId, k -> new ArrayList<>()).add(item);
                }
            }
        }
        JSONObject seeded = data.getJSONObject("comments");
        for (String circleId : seeded.keySet()) {
            comments.put(circleId, new ArrayList<>(seeded.getJSONArray(circleId)));
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public synchronized String smsCode(String phone) {
        return codes.get(phone);
    }

    public synchronized List<String[]> feedback() {
        return new ArrayList<>(feedbacks);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        byte[] body = null;
        if (path.startsWith("img/")) {
            File f = new File(imgDir, new File(path).getName());
            if (f.isFile()) body = Files.readAllBytes(f.toPath());
            ex.getResponseHeaders().set("Content-Type", "image/png");
        } else {
            String reply;
            try {
                reply = answer(path, params(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            } catch (Exception e) {
                reply = no("服务器错误");
            }
            if (reply != null) body = reply.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        ex.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        if (body != null) ex.getResponseBody().write(body);
        ex.close();
    }

    private static Map<String, String> params(String text) {
        Map<String, String> p = new HashMap<>();
        for (String pair : text.split("&")) {
            String[] kv = pair.split("=", 2);
            p.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return p;
    }

    // The reply text for a request, or null for an unknown path.
    private synchronized String answer(String path, Map<String, String> p) {
        String userId = p.getOrDefault("userId", "");
        JSONObject user = users.get(userId);
        switch (path) {
            case "typeList":
                return ok(data.getJSONArray("1".equals(p.get("type")) ? "newsTypes" : "videoTypes"));
            case "listByTypeId":
                return ok(list(page(ofType(p), p), userId));
            case "getBanner": {
                List<Object> out = new ArrayList<>();
                for (Object b : (List<?>) data.getJSONObject("banners").getOrDefault(p.get("typeId"), List.of())) {
                    out.add(obj("id", ((JSONObject) b).get("id"), "logoUrl", abs(((JSONObject) b).getString("logoUrl"), "img/")));
                }
                return ok(out);
            }
            case "details":
                return ok(view(Objects.requireNonNull(items.get(p.get("informationId"))), userId));
            case "search":
                return ok(list(ofType(p).stream()
                        .filter(i -> i.getString("title").contains(p.getOrDefault("keyword", ""))).toList(), userId));
            case "like": {
                if (user == null) return no("请先登录");
                String id = Objects.requireNonNull(items.get(p.get("id"))).getString("id");
                Set<String> mine = likes.computeIfAbsent(userId, k -> new LinkedHashSet<>());
                mine.remove(id);
                if ("1".equals(p.get("isLike"))) mine.add(id);
                return ok("");
            }
            case "getSMS": {
                String phone = p.getOrDefault("phone", "");
                if (phone.length() < 11) return no("请输入正确的手机号");
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(phone, code);
                System.out.println("SMS code for " + phone + ": " + code);
                return ok("");
            }
            case "register": {
                String phone = p.get("phone");
                String code = p.get("code");
                if (code == null || !code.equals(codes.get(phone))) return no("验证码错误");
                if (!phones.containsKey(phone)) {
                    String id = String.valueOf(users.size() + 1);
                    users.put(id, obj("id", id, "userName", "用户" + phone.substring(phone.length() - 4),
                            "userPhone", phone, "headerUrl", "", "isVerified", "0"));
                    phones.put(phone, id);
                }
                return ok(users.get(phones.get(phone)));
            }
            case "getLikeList": {
                if (user == null) return no("请先登录");
                List<JSONObject> liked = new ArrayList<>();
                for (String id : likes.getOrDefault(userId, Set.of())) liked.add(0, items.get(id));
                return ok(list(page(liked, p), userId));
            }
            case "getCommentList":
                return ok(obj("list", page(comments.getOrDefault(p.get("circleId"), List.of()), p)));
            case "setCollection": {
                if (user == null) return no("请先登录");
                String content = p.getOrDefault("content", "");
                if (content.isEmpty()) return no("请输入评论");
                String head = user.getString("headerUrl");
                comments.computeIfAbsent(p.get("circleId"), k -> new ArrayList<>()).add(0, obj(
                        "headerUrl", head.isEmpty() ? "head.png" : head, "userName", user.getString("userName"),
                        "content", content, "createDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
                return ok("");
            }
            case "feedback": {
                String content = p.getOrDefault("content", "");
                if (content.isEmpty()) return no("请输入反馈内容");
                feedbacks.add(new String[]{userId, content, p.getOrDefault("qq", "")});
                return ok("");
            }
            case "updateUser": {
                if (user == null) return no("请先登录");
                String name = p.getOrDefault("userName", "");
                if (name.isEmpty()) return no("请输入昵称");
                user.put("userName", name);
                return ok(user);
            }
            default:
                return null;
        }
    }

    private List<JSONObject> ofType(Map<String, String> p) {
        return byType.getOrDefault(p.get("type") + "/" + p.get("typeId"), List.of());
    }

    private static <T> List<T> page(List<T> all, Map<String, String> p) {
        int size = Integer.parseInt(p.get("pageSize"));
        int from = Math.min((Integer.parseInt(p.get("page")) - 1) * size, all.size());
        return new ArrayList<>(all.subList(from, Math.min(from + size, all.size())));
    }

    private JSONObject list(List<JSONObject> found, String userId) {
        return obj("list", found.stream().map(i -> view(i, userId)).toList());
    }

    private JSONObject view(JSONObject i, String userId) {
        String id = i.getString("id");
        JSONObject v = new JSONObject(true);
        v.putAll(i);
        if (i.getString("type").equals("2")) v.put("content", abs(i.getString("content"), ""));
        v.put("logoUrl", abs(i.getString("logoUrl"), "img/"));
        v.put("browsecount", i.getIntValue("browsecount") + likes.values().stream().filter(s -> s.contains(id)).count());
        v.put("isBrowse", likes.getOrDefault(userId, Set.of()).contains(id) ? 1 : 0);
        return v;
    }

    // Relative paths (comma-separated) become URLs on this server.
    private String abs(String paths, String dir) {
        List<String> out = new ArrayList<>();
        for (String s : paths.split(",")) out.add(s.startsWith("http") ? s : base + dir + s);
        return String.join(",", out);
    }

    private static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    private static String ok(Object result) {
        return obj("status", "0", "result", result).toJSONString();
    }

    private static String no(String msg) {
        return obj("status", "1", "msg", msg).toJSONString();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("hearsnews.port", 8080);
        NewsServer server = new NewsServer(port);
        System.out.println("HearsNews server on " + server.base);
    }
}
