/*
 * Stand-in for the app's servers, which cannot be reached here: the video API (VideoApi), the app
 * config host and the account host (sign-in, codes, accounts, goods and orders). One HttpServer on
 * 127.0.0.1 at a free port; start() points the JVM's http proxy settings at it, so the app keeps its
 * host names and each request line carries the absolute URL, by whose host it is answered.
 * Accounts, tokens and codes live in memory; a code is "sent" by printing it. New accounts are not
 * VIP and orders stay unpaid: only a test's own makeVip makes an account VIP.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class StandInServer {
    private static final Gson GSON = new Gson();
    private static final Random RANDOM = new SecureRandom();
    private static final List<Account> accounts = new ArrayList<>();
    private static final Map<String, Account> tokens = new HashMap<>();
    private static final Map<String, String> codes = new HashMap<>();
    private static HttpServer server;
    private static JsonArray goods;
    private static int nextUserId = 10001;
    private static int orderCount = 0;

    private static final class Account {
        int userId;
        String name;
        String password;
        String phone = "";
        int vipType, vipStatus, vipDays;
    }

    private StandInServer() {
    }

    /** Starts the server once, points http.proxyHost/http.proxyPort at it and returns its port. */
    public static synchronized int start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            HttpHandler video = new VideoApi();
            server.createContext("/", exchange -> {
                URI uri = exchange.getRequestURI();
                String host = uri.getHost() != null ? uri.getHost()
                        : String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceAll(":.*", "");
                if ("api-host.example".equals(host)) video.handle(exchange);
                else answer(exchange, host);
            });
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
        account.vipType = 1;
        account.vipStatus = 1;
        account.vipDays = days;
    }

    private static synchronized void answer(HttpExchange exchange, String host) throws IOException {
        Map<String, String> p = params(exchange);
        String path = exchange.getRequestURI().getPath();
        Object body = null;
        if ("app-config.example".equals(host) && "/app/config".equals(path)) body = result(200, "ok", config());
        else if ("account.example".equals(host)) body = account(path, p);
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] bytes = GSON.toJson(body).getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private static Object account(String path, Map<String, String> p) throws IOException {
        String mobile = p.getOrDefault("mobile", "");
        String password = p.getOrDefault("password", "");
        Account user = tokens.get(p.getOrDefault("token", ""));
        switch (path) {
            case "/user/signup":
                if (!mobile.matches("1\\d{10}")) return result(400, "手机号格式不正确", null);
                if (password.length() < 6) return result(400, "密码至少6位", null);
                if (!password.equals(p.get("password2"))) return result(400, "两次密码不一致", null);
                if (find(p.getOrDefault("accountID", mobile)) != null) return result(400, "该账号已注册", null);
                Account created = new Account();
                created.userId = nextUserId++;
                created.name = p.getOrDefault("accountID", mobile);
                created.password = password;
                accounts.add(created);
                return result(200, "注册成功", login(created));
            case "/user/login":
                Account account = find(mobile);
                if (account == null || !account.password.equals(password)) return result(400, "账号或密码错误", null);
                return result(200, "登录成功", login(account));
            case "/sms/send":
                if (!mobile.matches("1\\d{10}")) return result(400, "手机号格式不正确", null);
                String code = String.format("%06d", RANDOM.nextInt(1000000));
                codes.put(mobile, code);
                System.out.println("StandInServer: code " + code + " sent to " + mobile);
                return result(200, "验证码已发送", null);
            case "/user/reset":
                Account forgot = find(mobile);
                if (forgot == null) return result(400, "该账号不存在", null);
                if (!codeMatches(mobile, p.get("code"))) return result(400, "验证码错误", null);
                if (password.length() < 6) return result(400, "密码至少6位", null);
                forgot.password = password;
                codes.remove(mobile);
                return result(200, "密码已重置", null);
            case "/user/info":
                if (user == null) return result(401, "登录已失效，请重新登录", null);
                return result(200, "ok", info(user));
            case "/user/bind":
                if (user == null) return result(401, "登录已失效，请重新登录", null);
                if (!codeMatches(mobile, p.get("code"))) return result(400, "验证码错误", null);
                Account owner = find(mobile);
                if (owner != null && owner != user) return result(400, "该手机号已绑定其他账号", null);
                user.phone = mobile;
                codes.remove(mobile);
                return result(200, "绑定成功", info(user));
            case "/user/remove":
                if (user == null) return result(401, "登录已失效，请重新登录", null);
                if (!String.valueOf(user.userId).equals(p.get("user_id"))
                        || !(mobile.equals(user.phone) || mobile.equals(user.name))) return result(400, "手机号与账号不符", null);
                if (!user.password.equals(password)) return result(400, "密码错误", null);
                if (!codeMatches(mobile, p.get("code"))) return result(400, "验证码错误", null);
                accounts.remove(user);
                tokens.values().removeIf(user::equals);
                codes.remove(mobile);
                return result(200, "账号已注销", null);
            case "/goods/list":
                return result(200, "ok", goods());
            case "/order/wechat":
            case "/order/alipay":
                return order(path.endsWith("wechat"), user, p.get("goods_id"));
            default:
                return null;
        }
    }

    /**
     * A new order for the goods; nothing here ever marks one paid.
     */
    private static Object order(boolean wechat, Account user, String goodsId) throws IOException {
        if (user == null) return result(401, "请先登录", null);
        JsonElement item = null;
        for (JsonElement g : goods()) {
            if (g.getAsJsonObject().get("goods_id").getAsString().equals(goodsId)) item = g;
        }
        if (item == null) return result(400, "商品不存在", null);
        String orderNo = "SI" + System.currentTimeMillis() + (++orderCount);
        String name = item.getAsJsonObject().get("desc").getAsString();
        double price = item.getAsJsonObject().get("amount").getAsDouble();
        if (!wechat) {
            String info = "app_id=standin&out_trade_no=" + orderNo + "&subject=" + URLEncoder.encode(name, UTF_8)
                    + "&total_amount=" + price + "&user_id=" + user.userId;
            return result(200, "ok", info + "&sign=" + md5(info));
        }
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("appid", "wxstandin");
        order.put("noncestr", md5(UUID.randomUUID().toString()));
        order.put("package", "Sign=WXPay");
        order.put("partnerid", "standin");
        order.put("prepayid", "wx" + orderNo);
        order.put("timestamp", System.currentTimeMillis() / 1000);
        StringBuilder signed = new StringBuilder();
        order.forEach((k, v) -> signed.append(signed.length() == 0 ? "" : "&").append(k).append('=').append(v));
        order.put("sign", md5(signed.toString()));
        order.put("order_no", orderNo);
        order.put("goods_name", name);
        order.put("goods_price", price);
        return result(200, "ok", order);
    }

    private static Account find(String phone) {
        for (Account a : accounts) {
            if (a.name.equals(phone) || a.phone.equals(phone)) return a;
        }
        return null;
    }

    private static boolean codeMatches(String phone, String code) {
        return code != null && code.equals(codes.get(phone));
    }

    private static Map<String, Object> login(Account account) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, account);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("token", token);
        data.put("userInfo", info(account));
        return data;
    }

    private static Map<String, Object> info(Account account) {
        Map<String, Object> vip = new LinkedHashMap<>();
        vip.put("vip_type", account.vipType);
        vip.put("status", account.vipStatus);
        vip.put("days", account.vipDays);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("user_id", account.userId);
        info.put("phone", account.phone);
        info.put("vip_info", vip);
        return info;
    }

    /** Pay and comment checks on, so they stay in force. */
    private static Map<String, Object> config() {
        Map<String, Object> config = new LinkedHashMap<>();
        config.put("pay_switch", true);
        config.put("comment_switch", true);
        config.put("comment_hw_msg", comment("提示", "如果您觉得app还可以，请给个五星好评，谢谢！", "任性购买", "五星好评"));
        config.put("comment_other_msg", comment("提示", "喜欢这个app吗？给个五星好评鼓励一下吧！", "继续使用", "五星好评"));
        config.put("spaerqq", "2000000002");
        return config;
    }

    private static Map<String, Object> comment(String title, String message, String negative, String positive) {
        Map<String, Object> msg = new LinkedHashMap<>();
        msg.put("type", 1);
        msg.put("msg1", title);
        msg.put("msg2", message);
        msg.put("msg3", negative);
        msg.put("msg4", positive);
        msg.put("msg5", negative);
        msg.put("times", 2);
        msg.put("interval", 0);
        msg.put("packageName", "com.syrivo.yingyu");
        msg.put("market", "");
        return msg;
    }

    private static JsonArray goods() throws IOException {
        if (goods == null) {
            // From the class path when the build copies it there, else from the project root.
            InputStream res = StandInServer.class.getResourceAsStream("/standin/goods.json");
            byte[] data = res != null ? res.readAllBytes() : Files.readAllBytes(Paths.get("stubs/standin/goods.json"));
            goods = new JsonParser().parse(new String(data, UTF_8)).getAsJsonArray();
        }
        return goods;
    }

    private static Map<String, Object> result(int code, String msg, Object data) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("code", code);
        result.put("msg", msg);
        result.put("data", data);
        return result;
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

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(UTF_8));
            return String.format("%032X", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
