/*
 * Stand-in for the app's API server, which can't be had here. A plain JDK HTTP server that does
 * the real work in memory: users, SMS codes, sessions, profiles and what each area module adds;
 * reference data comes from the files in data/ beside it.
 *
 * Every call is a form-encoded POST to /api/{name}; the session token comes in the "token"
 * header. Answers are JSON {code, msg, data}; code 200 is success.
 *
 * Run on its own:  javac -d target/server stubs/server/*.java && java -cp target/server server.ApiServer [port]
 * Tests start it in-process with ApiServer.start(0).
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class ApiServer {
    /** One API call: its form fields and the caller's session, if any. */
    public static final class Request {
        public final Map<String, String> form;
        public final User user;

        Request(Map<String, String> form, User user) {
            this.form = form;
            this.user = user;
        }

        public String field(String name) {
            String value = form.get(name);
            return value == null ? "" : value;
        }

        public User requireUser() throws ApiException {
            if (user == null) throw new ApiException(401, "请先登录");
            return user;
        }
    }

    /** A refusal, answered with its code and message. */
    public static final class ApiException extends Exception {
        final int code;

        public ApiException(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public interface Handler {
        Object handle(Request request) throws ApiException;
    }

    /** A piece of JSON text, written as it is. */
    public static final class RawJson {
        final String text;

        public RawJson(String text) {
            this.text = text;
        }
    }

    public static final class User {
        public final String id;
        public String phone = "";
        public String wechatCode = "";
        public String nickname;
        public String avatar = "";
        public String realName = "";
        /** Member until this time (epoch ms); 0 for none. */
        public long memberExceedTime;
        /** What area modules keep per user. */
        public final Map<String, Object> extra = new ConcurrentHashMap<>();

        User(String id) {
            this.id = id;
            this.nickname = "用户" + id;
        }

        public boolean isMember() {
            return memberExceedTime > System.currentTimeMillis();
        }
    }

    public final Path dataDir;
    public final Map<String, User> users = new ConcurrentHashMap<>();
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextUserId = 1000;
    private HttpServer http;

    public ApiServer(Path dataDir) {
        this.dataDir = dataDir;
        handle("sendSmsCode", r -> {
            String phone = r.field("phone");
            if (!phone.matches("1\\d{10}")) throw new ApiException(400, "手机号格式不正确");
            // Nothing is sent here: the six-digit code is only kept in memory, replacing any
            // earlier code for that phone, and tests read it with smsCode. An SMS service would
            // deliver the code to the phone as a text message.
            smsCodes.put(phone, String.format("%06d", random.nextInt(1_000_000)));
            return null;
        });
        handle("smsLogin", r -> {
            String phone = r.field("phone");
            String code = smsCodes.get(phone);
            if (code == null || !code.equals(r.field("code"))) throw new ApiException(400, "验证码错误");
            smsCodes.remove(phone);
            return login(phone);
        });
        handle("wechatLogin", this::wechatLogin);
        handle("userInfo", r -> loginBean(r.requireUser()));
        handle("realName", r -> {
            String name = r.field("name").trim();
            if (name.isEmpty()) throw new ApiException(400, "请输入真实姓名");
            r.requireUser().realName = name;
            return null;
        });
        // Area modules add their calls here.
        MyApi.register(this);
        WeatherApi.register(this);
        RegionApi.register(this);
        HistoryApi.register(this);
        AddressApi.register(this);
        VipApi.register(this);
    }

    public void handle(String name, Handler handler) {
        handlers.put(name, handler);
    }

    public static ApiServer start(int port) throws IOException {
        ApiServer server = new ApiServer(Paths.get("stubs/server/data"));
        server.listen(port);
        return server;
    }

    public void listen(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/api/", this::serve);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("API server stand-in at " + server.baseUrl());
    }

    // ---- sessions and users ----

    public interface UserTest {
        boolean test(User user);
    }

    public synchronized User findOrCreate(UserTest test) {
        for (User user : users.values()) {
            if (test.test(user)) return user;
        }
        User user = new User(String.valueOf(nextUserId++));
        users.put(user.id, user);
        return user;
    }

    /** A new session for the user, as the login calls answer it. */
    public Map<String, Object> loginBean(User user) {
        String token = sessions.entrySet().stream().filter(e -> e.getValue().equals(user.id))
                .map(Map.Entry::getKey).findFirst().orElseGet(() -> {
                    String t = UUID.randomUUID().toString();
                    sessions.put(t, user.id);
                    return t;
                });
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("token", token);
        bean.put("userId", user.id);
        bean.put("nickname", user.nickname);
        bean.put("avatar", user.avatar);
        bean.put("phone", user.phone);
        bean.put("wechat", user.wechatCode.isEmpty() ? 0 : 1);
        bean.put("isMember", user.isMember() ? 1 : 0);
        bean.put("memberExceedTime", user.isMember() ? String.valueOf(user.memberExceedTime) : "");
        return bean;
    }

    /** Signs in with a WeChat auth code. The WeChat sign-in service can't be had: any non-empty code stands for one WeChat account. */
    public Object wechatLogin(Request r) throws ApiException {
        String code = r.field("code");
        if (code.isEmpty()) throw new ApiException(400, "微信授权失败");
        User user = findOrCreate(u -> code.equals(u.wechatCode));
        user.wechatCode = code;
        return loginBean(user);
    }

    /** Ends every session of the user and forgets the user. */
    public void deleteUser(User user) {
        sessions.values().removeIf(user.id::equals);
        users.remove(user.id);
    }

    /** For tests: the code last sent to the phone. */
    public String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Signs a phone user in: the SMS login once its code is checked, and tests directly. */
    public Map<String, Object> login(String phone) {
        User user = findOrCreate(u -> phone.equals(u.phone));
        user.phone = phone;
        return loginBean(user);
    }

    public User userByPhone(String phone) {
        return users.values().stream().filter(u -> phone.equals(u.phone)).findFirst().orElse(null);
    }

    /** A data file beside the server, as text. */
    public String data(String name) throws ApiException {
        try {
            return new String(Files.readAllBytes(dataDir.resolve(name)), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new ApiException(404, "没有数据");
        }
    }

    // ---- HTTP ----

    private void serve(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/api/".length());
        Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String token = exchange.getRequestHeaders().getFirst("token");
        String userId = token == null ? null : sessions.get(token);
        Request request = new Request(form, userId == null ? null : users.get(userId));
        Map<String, Object> answer = new LinkedHashMap<>();
        Handler handler = handlers.get(name);
        try {
            if (handler == null) throw new ApiException(404, "接口不存在: " + name);
            Object data = handler.handle(request);
            answer.put("code", 200);
            answer.put("msg", "success");
            answer.put("data", data);
        } catch (ApiException e) {
            answer.put("code", e.code);
            answer.put("msg", e.getMessage());
            answer.put("data", null);
        } catch (RuntimeException e) {
            answer.put("code", 500);
            answer.put("msg", "服务器错误");
            answer.put("data", null);
        }
        byte[] body = json(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static Map<String, String> parseForm(String body) {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }

    /** Writes maps, lists, strings, numbers, booleans, null and raw JSON as JSON. */
    public static String json(Object value) {
        StringBuilder out = new StringBuilder();
        write(out, value);
        return out.toString();
    }

    private static void write(StringBuilder out, Object value) {
        if (value == null) {
            out.append("null");
        } else if (value instanceof RawJson) {
            out.append(((RawJson) value).text);
        } else if (value instanceof Number || value instanceof Boolean) {
            out.append(value);
        } else if (value instanceof Map) {
            out.append('{');
            String sep = "";
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                out.append(sep);
                write(out, String.valueOf(e.getKey()));
                out.append(':');
                write(out, e.getValue());
                sep = ",";
            }
            out.append('}');
        } else if (value instanceof Collection) {
            out.append('[');
            String sep = "";
            for (Object item : (Collection<?>) value) {
                out.append(sep);
                write(out, item);
                sep = ",";
            }
            out.append(']');
        } else {
            out.append('"');
            for (char c : value.toString().toCharArray()) {
                switch (c) {
                    case '"': out.append("\\\""); break;
                    case '\\': out.append("\\\\"); break;
                    case '\n': out.append("\\n"); break;
                    case '\r': out.append("\\r"); break;
                    case '\t': out.append("\\t"); break;
                    default:
                        if (c < 0x20) out.append(String.format("\\u%04x", (int) c));
                        else out.append(c);
                }
            }
            out.append('"');
        }
    }
}
