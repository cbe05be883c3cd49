/*
 * Every request goes through handle, which splits the query string into decoded pairs and reads
 * the body as a JSON object. It takes the first two path segments as the route, and the token from
 * a third segment or else the JSESSIONID cookie. It then calls route under the server's lock with
 * the member that token's session names. route answers the public calls itself and passes the rest
 * to memberRoute only when a member was found; otherwise it answers "请先登录" for names isMemberRoute
 * matches and null for the others, which handle turns into a 404 with a fail body. The test
 * accessors take the same lock, so they see state only between requests.
 */
package com.ixvivel.adw.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * Stands in for the app's backend (the host behind ApiSever and member/version/), which cannot be
 * had. Members, SMS codes, sessions, coins, exchanges, recharge orders, warnings, emergency
 * contacts and user info live in memory; the catalogue (articles, categories, exchange rules, VIP
 * plans, version, WeChat merchant ids) comes from backend-data.json on the class path.
 * The member is the one whose session token comes as "Cookie: JSESSIONID=token" or as the last
 * path segment ({access}). Every reply carries status (0 ok), code (0 ok), success and message.
 * Billing stand-in: no request ever pays an order or makes a member VIP; only tests may call
 * {@link #makeVip}. Tests: {@code new BackendServer(0).start()} then {@link #url()};
 * standalone: {@code java com.ixvivel.adw.server.BackendServer [port]}.
 */
public class BackendServer {

    private static final String TIME = "yyyy-MM-dd HH:mm:ss";

    private final Gson gson = new Gson();
    private final Random random = new SecureRandom();
    private final JsonObject catalog;
    private final HttpServer http;
    private final Map<String, Member> members = new HashMap<>(); // 手机号 -> 会员
    private final Map<String, String> sessions = new HashMap<>(); // token -> 手机号
    private final Map<String, String> codes = new HashMap<>(); // 手机号 -> 最近发送的验证码
    private final Map<String, Map<String, Object>> orders = new HashMap<>(); // paymentId -> 订单
    private final List<String> feedbacks = new ArrayList<>();

    /** 一个会员的全部状态。 */
    private static class Member {
        String phone, password, sex = "", nikeName = "";
        int point, deviceSwitch;
        Date vipEnd;
        String warnCode; // 当前报警编号，null 表示没有报警
        final List<Map<String, String>> positions = new ArrayList<>();
        final Set<String> sharedArticles = new HashSet<>();
        final List<Map<String, Object>> exchanges = new ArrayList<>();
        final List<Map<String, String>> contacts = new ArrayList<>();
    }

    public BackendServer(int port) throws IOException {
        try (InputStream in = BackendServer.class.getClassLoader().getResourceAsStream("backend-data.json")) {
            catalog = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
    }

    public BackendServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** 短信通道的替身：该手机号最近收到的验证码（测试用）。 */
    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    /** 只给测试调用：会员在当前报警中上报的位置（longitude、latitude、position、time）。 */
    public synchronized List<Map<String, String>> positions(String phone) {
        return new ArrayList<>(members.get(phone).positions);
    }

    /** 只给测试调用：让会员成为 VIP，有效期从现在（或尚未到期的结束时间）起延长 days 天。 */
    public synchronized void makeVip(String phone, int days) {
        Member m = members.get(phone);
        long from = Math.max(System.currentTimeMillis(), m.vipEnd == null ? 0 : m.vipEnd.getTime());
        m.vipEnd = new Date(from + days * 86_400_000L);
    }

    /** 只给测试调用：给会员加金币。 */
    public synchronized void addPoints(String phone, int points) {
        members.get(phone).point += points;
    }

    /** 测试用：收到的意见反馈（手机号 时间 内容）。 */
    public synchronized List<String> feedbacks() {
        return new ArrayList<>(feedbacks);
    }

    /** 只给测试读取：会员设备防护开关（最近一次 switchFlag）。 */
    public synchronized int deviceSwitch(String phone) {
        return members.get(phone).deviceSwitch;
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080).start();
        System.out.println("backend listening on " + server.url());
    }

    private void handle(HttpExchange ex) throws IOException {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) q.put(decode(pair.substring(0, i)), decode(pair.substring(i + 1)));
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        ex.getRequestBody().transferTo(body);
        String json = body.toString("UTF-8");
        String[] seg = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "").split("/");
        String route = seg.length > 1 ? seg[0] + "/" + seg[1] : seg[0];
        // A third path segment wins over the cookie, so a request to /member/info/abc uses token
        // abc even when a JSESSIONID cookie is also sent.
        String token = seg.length > 2 ? seg[2] : cookieToken(ex.getRequestHeaders().get("Cookie"));
        Map<String, Object> reply;
        synchronized (this) {
            reply = route(route, q, json.isEmpty() ? new JsonObject() : new JsonParser().parse(json).getAsJsonObject(),
                    token, sessions.get(token) == null ? null : members.get(sessions.get(token)));
        }
        byte[] out = gson.toJson(reply == null ? fail("接口不存在") : reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(reply == null ? 404 : 200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Map<String, Object> route(String route, Map<String, String> q, JsonObject body, String token, Member m) {
        String phone = q.getOrDefault("mobilePhone", "");
        switch (route) {
            case "member/verificationCode":
                if (!phone.matches("1\\d{10}")) return fail("手机号格式不正确");
                codes.put(phone, String.format("%06d", random.nextInt(1_000_000)));
                System.out.println("[backend] SMS to " + phone + ": 验证码 " + codes.get(phone));
                return ok("验证码已发送", map("token", newId()));
            case "member/register":
                if (members.containsKey(phone)) return fail("该手机号已注册");
                if (!codeMatches(phone, q.get("verificationCode"))) return fail("验证码错误");
                if (q.getOrDefault("password", "").isEmpty()) return fail("密码不能为空");
                Member created = new Member();
                created.phone = phone;
                created.password = q.get("password");
                members.put(phone, created);
                codes.remove(phone);
                return ok("注册成功", null);
            case "member/login":
                Member user = members.get(phone);
                if (user == null) return fail("该手机号未注册");
                if (!user.password.equals(q.get("password"))) return fail("密码错误");
                String newToken = newId();
                sessions.put(newToken, phone);
                boolean vip = user.vipEnd != null && user.vipEnd.after(new Date());
                return ok("登录成功", map("token", newToken, "mobilePhone", phone, "memberRankStatus", vip ? 1 : 0,
                        "validEndTime", user.vipEnd == null ? "" : new SimpleDateFormat(TIME).format(user.vipEnd)));
            case "member/out":
                sessions.remove(token);
                return ok("退出成功", null);
            case "member/reset":
                Member reset = members.get(phone);
                if (reset == null) return fail("该手机号未注册");
                if (!codeMatches(phone, q.get("verificationCode"))) return fail("验证码错误");
                if (q.getOrDefault("password", "").isEmpty()) return fail("密码不能为空");
                reset.password = q.get("password");
                codes.remove(phone);
                return ok("密码修改成功", null);
            case "member/version":
                return ok("", catalog.get("version"));
            case "article/categoryList":
                return ok("", map("list", catalog.get("categories")));
            case "article/list":
                JsonArray articles = new JsonArray();
                for (JsonElement a : catalog.getAsJsonArray("articles")) {
                    String category = q.getOrDefault("categoryId", "");
                    if (category.isEmpty() || category.equals(str(a, "categoryId"))) articles.add(a);
                }
                return ok("", map("list", articles));
            case "memberpoint/rulelist":
                return ok("", map("list", catalog.get("rules")));
            case "adwMemberRank/list":
                return ok("", map("list", catalog.get("ranks")));
            default:
                return m == null ? (isMemberRoute(route) ? fail("请先登录") : null) : memberRoute(route, q, body, m);
        }
    }

    /** 需要登录的接口。 */
    private Map<String, Object> memberRoute(String route, Map<String, String> q, JsonObject body, Member m) {
        String now = new SimpleDateFormat(TIME).format(new Date());
        switch (route) {
            case "member/info":
                return ok("", map("point", m.point, "mobilePhone", m.phone));
            case "member/feedback":
                if (q.getOrDefault("info", "").trim().isEmpty()) return fail("反馈内容不能为空");
                feedbacks.add(m.phone + " " + now + " " + q.get("info"));
                System.out.println("[backend] feedback from " + m.phone + ": " + q.get("info"));
                return ok("感谢您的反馈", null);
            case "article/share":
                JsonElement article = find("articles", q.get("articleId"));
                if (article == null) return fail("文章不存在");
                if (!m.sharedArticles.add(str(article, "id"))) return fail("该文章已分享过，不再重复奖励金币");
                int gained = article.getAsJsonObject().get("maxPoint").getAsInt();
                m.point += gained;
                return ok("分享成功，获得" + gained + "金币", map("point", m.point));
            case "memberpoint/exchange":
                JsonElement rule = find("rules", q.get("ruleId"));
                if (rule == null) return fail("兑换项目不存在");
                int cost = rule.getAsJsonObject().get("point").getAsInt();
                if (m.point < cost) return fail("金币不足，还差" + (cost - m.point) + "金币");
                m.point -= cost;
                m.exchanges.add(0, map("amount", str(rule, "amount"), "point", cost, "exchangeTime", now,
                        "exchangeStatusName", "处理中"));
                return ok("兑换成功，已扣除" + cost + "金币", map("point", m.point));
            case "memberpoint/list":
                return ok("", map("list", m.exchanges));
            case "adwMemberAccountCharge/onlineRecharge":
                JsonElement rank = find("ranks", q.get("rankId"));
                if (rank == null) return fail("会员套餐不存在");
                String paymentId = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())
                        + String.format("%06d", random.nextInt(1_000_000));
                JsonObject wechat = catalog.getAsJsonObject("wechat");
                Map<String, Object> pay = new LinkedHashMap<>(map("appid", str(wechat, "appid"),
                        "partnerid", str(wechat, "partnerid"), "prepayid", "wx" + newId(), "noncestr", newId(),
                        "timestamp", System.currentTimeMillis() / 1000, "package", "Sign=WXPay"));
                pay.put("sign", md5(pay.toString()));
                orders.put(paymentId, map("paymentId", paymentId, "phone", m.phone, "rankId", str(rank, "id"),
                        "amount", str(rank, "discountPrice"), "payType", q.get("payType"), "createTime", now));
                return ok("下单成功", map("paymentId", paymentId, "amount", str(rank, "discountPrice"), "paymentInfo", pay));
            case "adwMemberAccountCharge/payStatus":
                Map<String, Object> order = orders.get(q.get("paymentId"));
                if (order == null || !m.phone.equals(order.get("phone"))) return fail("订单不存在");
                return ok("未支付", map("paymentId", order.get("paymentId"), "payStatus", 0)); // 计费替身：永远未支付
            case "adwMemberDevice/switch":
                m.deviceSwitch = Integer.parseInt(q.getOrDefault("switchFlag", "0"));
                return ok(m.deviceSwitch == 1 ? "防护已开启" : "防护已关闭", null);
            case "swarning/showMyWarning":
                return ok("", map("isWarn", m.warnCode != null, "warnCode", m.warnCode));
            case "swarning/onWarning":
                String warnCode = str(body, "warnCode");
                if (!warnCode.isEmpty() && !warnCode.equals(m.warnCode)) return fail("报警已解除");
                if (m.warnCode == null) {
                    m.warnCode = "W" + newId().substring(0, 12).toUpperCase();
                    m.positions.clear();
                }
                m.positions.add(map("longitude", str(body, "longitude"), "latitude", str(body, "latitude"),
                        "position", str(body, "position"), "time", now));
                Map<String, Object> linked = ok("已上报位置", map("warnCode", m.warnCode));
                linked.put("code", 1); // 1 = 联动中
                return linked;
            case "swarning/cancelMyWarning":
                String cancelled = m.warnCode;
                m.warnCode = null;
                return ok(cancelled == null ? "当前没有报警" : "已解除报警", null);
            case "sEmeContact/update":
                String id = str(body, "emeContactId");
                if (str(body, "emeContact").isEmpty() || str(body, "emePhone").isEmpty()) return fail("联系人姓名和电话不能为空");
                Map<String, String> contact = null;
                for (Map<String, String> c : m.contacts) if (c.get("emeContactId").equals(id)) contact = c;
                if (contact == null && !id.isEmpty()) return fail("联系人不存在");
                if (contact == null) m.contacts.add(contact = map("emeContactId", newId()));
                contact.put("emeContact", str(body, "emeContact"));
                contact.put("emePhone", str(body, "emePhone"));
                return ok("保存成功", null);
            case "sEmeContact/getListByUser":
                return ok("", map("list", m.contacts));
            case "user/getUserInfo":
                return ok("", map("mobilePhone", m.phone, "sex", m.sex, "nikeName", m.nikeName));
            case "user/updateUserInfo":
                if (str(body, "nikeName").length() < 2) return fail("用户名格式不正确");
                m.nikeName = str(body, "nikeName");
                m.sex = str(body, "sex");
                return ok("修改成功", null);
            default:
                return null;
        }
    }

    private static boolean isMemberRoute(String route) {
        return route.matches("member/(info|feedback)|article/share|memberpoint/(exchange|list)|adwMemberAccountCharge/.*"
                + "|adwMemberDevice/switch|swarning/.*|sEmeContact/(update|getListByUser)|user/(getUserInfo|updateUserInfo)");
    }

    private boolean codeMatches(String phone, String code) {
        return codes.get(phone) != null && codes.get(phone).equals(code);
    }

    private JsonElement find(String list, String id) {
        for (JsonElement e : catalog.getAsJsonArray(list)) if (str(e, "id").equals(id)) return e;
        return null;
    }

    private static String str(JsonElement o, String key) {
        JsonElement v = o.getAsJsonObject().get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    private static String cookieToken(List<String> cookies) {
        for (String header : cookies == null ? new ArrayList<String>() : cookies) {
            for (String c : header.split(";")) {
                if (c.trim().startsWith("JSESSIONID=")) return c.trim().substring("JSESSIONID=".length());
            }
        }
        return "";
    }

    private static Map<String, Object> ok(String message, Object data) {
        Map<String, Object> r = map("status", 0, "code", 0, "success", true, "message", message);
        r.put("data", data);
        return r;
    }

    private static Map<String, Object> fail(String message) {
        return map("status", 1, "code", -1, "success", false, "message", message);
    }

    @SuppressWarnings("unchecked")
    private static <V> Map<String, V> map(Object... kv) {
        Map<String, V> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], (V) kv[i + 1]);
        return m;
    }

    private String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
