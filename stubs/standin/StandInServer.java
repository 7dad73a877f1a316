/*
 * Stand-in for the app's servers, which cannot be reached here: the video API (VideoApi), the app
 * config host (config.json: pay and comment checks on) and the account host (sign-in, codes,
 * accounts, goods.json and orders). One HttpServer on 127.0.0.1 at a free port; start() points the
 * JVM's http proxy settings at it, so the app keeps its host names and each request line carries the
 * absolute URL, by whose host it is answered. Accounts, tokens and codes live in memory; a code is
 * "sent" by printing it. New accounts are not VIP and orders stay unpaid: only a test's own makeVip
 * makes an account VIP.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class StandInServer {
    private static final Gson GSON = new Gson();
    private static final Random RANDOM = new Random();
    private static final List<Account> accounts = new ArrayList<>();
    private static final Map<String, Account> tokens = new HashMap<>();
    private static final Map<String, String> codes = new HashMap<>();
    private static HttpServer server;
    private static int nextUserId = 10001;
    private static int orderCount = 0;

    /** Serialized as the app's UserInfo; name (the sign-up mobile) and password stay here. */
    private static final class Account {
        int user_id = nextUserId++;
        String phone = "";
        Vip vip_info = new Vip();
        transient String name, password;
    }

    private static final class Vip {
        int vip_type, status, days;
    }

    private StandInServer() {
    }

    /** Starts the server once, points http.proxyHost/http.proxyPort at it and returns its port. */
    public static synchronized int start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            VideoApi video = new VideoApi();
            server.createContext("/", exchange -> answer(exchange, video));
            server.start();
        }
        int port = server.getAddress().getPort();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        return port;
    }

    /** The last code sent to the phone and not used yet, or null. */
    public static synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    /** Makes the account of this phone (bound or signed up with) VIP for the given days. */
    public static synchronized void makeVip(String phone, int days) {
        Account account = find(phone);
        if (account == null) throw new IllegalArgumentException("no account " + phone);
        account.vip_info.vip_type = 1;
        account.vip_info.status = 1;
        account.vip_info.days = days;
    }

    private static synchronized void answer(HttpExchange exchange, VideoApi video) throws IOException {
        URI uri = exchange.getRequestURI();
        Object body = null;
        if ("api-host.example".equals(uri.getHost())) {
            body = video.answer(uri.getPath(), params(exchange));
        } else if ("app-config.example".equals(uri.getHost()) && "/app/config".equals(uri.getPath())) {
            body = ok("ok", data("config.json"));
        } else if ("account.example".equals(uri.getHost())) {
            body = account(uri.getPath(), params(exchange));
        }
        byte[] bytes = body == null ? new byte[0] : GSON.toJson(body).getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private static Map<String, Object> account(String path, Map<String, String> p) throws IOException {
        String mobile = p.getOrDefault("mobile", "");
        String password = p.getOrDefault("password", "");
        Account user = tokens.get(p.getOrDefault("token", ""));
        Map<String, Object> loggedOut = result(401, "登录已失效，请重新登录");
        switch (path) {
            case "/user/signup":
                if (!mobile.matches("1\\d{10}")) return result(400, "手机号格式不正确");
                if (password.length() < 6) return result(400, "密码至少6位");
                if (!password.equals(p.get("password2"))) return result(400, "两次密码不一致");
                if (find(p.getOrDefault("accountID", mobile)) != null) return result(400, "该账号已注册");
                Account created = new Account();
                created.name = p.getOrDefault("accountID", mobile);
                created.password = password;
                accounts.add(created);
                return ok("注册成功", login(created));
            case "/user/login":
                Account account = find(mobile);
                if (account == null || !account.password.equals(password)) return result(400, "账号或密码错误");
                return ok("登录成功", login(account));
            case "/sms/send":
                if (!mobile.matches("1\\d{10}")) return result(400, "手机号格式不正确");
                String code = String.format("%06d", RANDOM.nextInt(1000000));
                codes.put(mobile, code);
                System.out.println("StandInServer: code " + code + " sent to " + mobile);
                return result(200, "验证码已发送");
            case "/user/reset":
                Account forgot = find(mobile);
                if (forgot == null) return result(400, "该账号不存在");
                if (password.length() < 6) return result(400, "密码至少6位");
                if (!codeMatches(mobile, p.get("code"))) return result(400, "验证码错误");
                forgot.password = password;
                return result(200, "密码已重置");
            case "/user/info":
                return user == null ? loggedOut : ok("ok", user);
            case "/user/bind":
                if (user == null) return loggedOut;
                Account owner = find(mobile);
                if (owner != null && owner != user) return result(400, "该手机号已绑定其他账号");
                if (!codeMatches(mobile, p.get("code"))) return result(400, "验证码错误");
                user.phone = mobile;
                return ok("绑定成功", user);
            case "/user/remove":
                if (user == null) return loggedOut;
                if (!String.valueOf(user.user_id).equals(p.get("user_id"))
                        || !(mobile.equals(user.phone) || mobile.equals(user.name))) return result(400, "手机号与账号不符");
                if (!user.password.equals(password)) return result(400, "密码错误");
                if (!codeMatches(mobile, p.get("code"))) return result(400, "验证码错误");
                accounts.remove(user);
                tokens.values().removeIf(user::equals);
                return result(200, "账号已注销");
            case "/goods/list":
                return ok("ok", data("goods.json"));
            case "/order/wechat":
            case "/order/alipay":
                return user == null ? loggedOut : order(path.endsWith("wechat"), user, p.get("goods_id"));
            default:
                return null;
        }
    }

    /** A new order for the goods; nothing here ever marks one paid. */
    private static Map<String, Object> order(boolean wechat, Account user, String goodsId) throws IOException {
        JsonObject item = null;
        for (JsonElement g : data("goods.json").getAsJsonArray()) {
            if (g.getAsJsonObject().get("goods_id").getAsString().equals(goodsId)) item = g.getAsJsonObject();
        }
        if (item == null) return result(400, "商品不存在");
        String orderNo = "SI" + System.currentTimeMillis() + (++orderCount);
        String name = item.get("desc").getAsString();
        double price = item.get("amount").getAsDouble();
        if (!wechat) {
            String info = "app_id=standin&out_trade_no=" + orderNo + "&subject=" + URLEncoder.encode(name, UTF_8)
                    + "&total_amount=" + price + "&user_id=" + user.user_id;
            return ok("ok", info + "&sign=" + Integer.toHexString(info.hashCode()));
        }
        long timestamp = System.currentTimeMillis() / 1000;
        String nonce = UUID.randomUUID().toString().replace("-", "");
        String sign = Integer.toHexString((orderNo + nonce + timestamp).hashCode());
        return ok("ok", Map.of("appid", "wxstandin", "partnerid", "standin", "prepayid", "wx" + orderNo,
                "noncestr", nonce, "timestamp", timestamp, "package", "Sign=WXPay", "sign", sign,
                "order_no", orderNo, "goods_name", name, "goods_price", price));
    }

    private static Map<String, Object> result(int code, String msg) {
        return Map.of("code", code, "msg", msg);
    }

    private static Map<String, Object> ok(String msg, Object data) {
        return Map.of("code", 200, "msg", msg, "data", data);
    }

    private static Account find(String phone) {
        for (Account a : accounts) {
            if (a.name.equals(phone) || a.phone.equals(phone)) return a;
        }
        return null;
    }

    /** A right code is used up, so each check calls this last. */
    private static boolean codeMatches(String phone, String code) {
        return code != null && code.equals(codes.get(phone)) && codes.remove(phone) != null;
    }

    private static Map<String, Object> login(Account account) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, account);
        return Map.of("token", token, "userInfo", account);
    }

    /** A JSON file beside this class, which the build copies to the class path. */
    static JsonElement data(String name) throws IOException {
        try (InputStreamReader in = new InputStreamReader(StandInServer.class.getResourceAsStream(name), UTF_8)) {
            return GSON.fromJson(in, JsonElement.class);
        }
    }

    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> p = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), UTF_8);
        for (String part : new String[]{exchange.getRequestURI().getRawQuery(), body}) {
            if (part == null || part.isEmpty()) continue;
            for (String pair : part.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) p.put(URLDecoder.decode(pair.substring(0, i), UTF_8), URLDecoder.decode(pair.substring(i + 1), UTF_8));
            }
        }
        return p;
    }
}
