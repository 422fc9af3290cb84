// Stands in for the apps' maker's own server (host api.example, paths /standard/...): verify codes, sign-in,
// account info and its update, uploaded files (kept and served back), feedback, account cancellation and its
// revocation, logout, products, pay channels, orders and billing, update info and
// the 9990 (accountId expired) / 9991 (session unknown) codes; for document translation the encrypted calls
// (body {"vs": AES of the JSON}): the Baidu keys (getConfig), spending translation cards (consumeInit) and the
// translated file's address (doc/result, from BaiduDoc). A plain stand-in: state is kept in memory,
// and orders are never paid unless test code calls StubServers.markPaid.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.Signature;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class MakerServer {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Map<String, Integer> VIP_DAYS = Map.of("WEEK", 7, "MONTH", 31, "QUARTER", 92, "YEAR", 365);
    /**
     * Made-up merchant identifiers and key, so the WeChat pay parameters signed with them are only
     * shaped like real ones; WeChat's servers would not accept them for a payment.
     */
    private static final String WX_APPID = "wx5tub000000000001", WX_PARTNER = "1900000001", WX_KEY = "stub-merchant-key";
    private static final String ALIPAY_APPID = "2021000000000001";
    /** AES keys the app names: of the encrypted body "vs", and of the Baidu keys getConfig hands out. */
    private static final String BODY_KEY = "YOUR_REQBODY_KEY", DECRYPT_KEY = "YOUR_DECRYPT_KEY";
    private static final String FILES = "/standard/common/file/";
    private static final int CANCEL_DAYS = 15;

    private static final class Fail extends Exception {
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static final class Account {
        String mobile, accountId, token, applyCancelTime;
        String nickname = "", headImg = "";
        LocalDateTime vipExpire;
        int cards;
        boolean forever;

        String type() {
            if (forever) return "FOREVER_VIP";
            return vipExpire != null && vipExpire.isAfter(LocalDateTime.now()) ? "VIP" : "NORMAL";
        }
    }

    private static final class Order {
        String id, payChannel;
        Account account;
        JsonObject product;
        boolean paid;
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> pendingCodes = new HashMap<>(), sentCodes = new HashMap<>();
    private final Map<String, Account> byMobile = new HashMap<>(), byId = new HashMap<>(), byToken = new HashMap<>();
    private final Set<String> expiredIds = new HashSet<>();
    private final Map<String, Order> orders = new HashMap<>();
    /** consumeId -> account whose cards it spent. */
    private final Map<String, Account> consumes = new HashMap<>();
    private final List<Map<String, Object>> feedback = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final JsonArray products;
    /** appName -> its latest release: version, title, content, forceUp, linkUrl (releases.json). */
    private final JsonObject releases;
    private final KeyPair alipayKey;
    private long accountSeq = 10000000, orderSeq, consumeSeq;

    MakerServer() throws Exception {
        try (InputStreamReader in = new InputStreamReader(
                MakerServer.class.getResourceAsStream("products.json"), StandardCharsets.UTF_8)) {
            products = JsonParser.parseReader(in).getAsJsonArray();
        }
        try (InputStreamReader in = new InputStreamReader(
                MakerServer.class.getResourceAsStream("releases.json"), StandardCharsets.UTF_8)) {
            releases = JsonParser.parseReader(in).getAsJsonObject();
        }
        KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
        gen.initialize(2048);
        // A new key pair is made on each start and its public key is registered nowhere, so Alipay
        // could not verify the order strings signed with it; only their form follows Alipay's
        // app-pay format.
        alipayKey = gen.generateKeyPair();
    }

    synchronized StubServers.Reply handle(StubServers.Request r) {
        if (r.path().equals("/standard/common/uploadFile")) {
            return StubServers.Reply.json(map("success", true, "errorCode", "", "errorMsg", "", "result", uploadFile(r)));
        }
        if (r.path().startsWith(FILES)) return servedFile(r.path().substring(FILES.length()));
        JsonObject in = r.body().isBlank() ? new JsonObject() : JsonParser.parseString(r.body()).getAsJsonObject();
        Object result;
        try {
            switch (r.path()) {
                case "/standard/account/sendVerifyCode" -> result = sendVerifyCode(in);
                case "/standard/account/login" -> result = login(in);
                case "/standard/account/getAccountInfo" -> result = accountInfo(account(in));
                case "/standard/account/getNewAccountId" -> result = newAccountId(in);
                case "/standard/account/cancelAccount" -> result = cancelAccount(account(in));
                case "/standard/account/cancelApplyInfo" -> result = cancelApplyInfo(account(in));
                case "/standard/account/revokeCancel" -> result = revokeCancel(account(in));
                case "/standard/account/updateInfo" -> result = updateInfo(account(in), in);
                case "/standard/account/logout" -> result = logout(account(in));
                case "/standard/common/addFeedback" -> result = addFeedback(account(in), in);
                case "/standard/common/base" -> result = base(in);
                case "/standard/product/productList" -> {
                    account(in);
                    result = products(in);
                }
                case "/standard/product/payChannel" -> {
                    account(in);
                    result = List.of(Map.of("type", "WECHAT_PAY"), Map.of("type", "ALIPAY"));
                }
                case "/standard/order/create" -> result = createOrder(account(in), str(in, "productId"));
                case "/standard/order/submitOrder" -> result = submitOrder(order(account(in), in), str(in, "payChannel"));
                case "/standard/order/queryPayOrder" -> result = queryPayOrder(order(account(in), in));
                case "/standard/common/getConfig" -> result = baiduConfig(vs(in));
                case "/standard/doc/consumeInit" -> result = consumeInit(vs(in));
                case "/standard/doc/result" -> result = docResult(vs(in));
                default -> {
                    return null;
                }
            }
        } catch (Fail f) {
            return StubServers.Reply.json(map("success", false, "errorCode", f.code, "errorMsg", f.getMessage()));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return StubServers.Reply.json(map("success", true, "errorCode", "", "errorMsg", "", "result", result));
    }

    synchronized String lastCode(String mobile) {
        return sentCodes.get(mobile);
    }

    synchronized void expireAccountId(String accountId) {
        expiredIds.add(accountId);
    }

    /** The payment arrived: the order is paid and its account gets the product's membership. */
    synchronized void markPaid(String orderId) {
        Order o = orders.get(orderId);
        if (o == null) throw new IllegalArgumentException("no order " + orderId);
        if (o.paid) return;
        o.paid = true;
        String type = o.product.get("type").getAsString();
        if (type.equals("FOREVER")) {
            o.account.forever = true;
        } else if (type.equals("TIMES")) {
            o.account.cards += o.product.get("times").getAsInt();
        } else {
            LocalDateTime now = LocalDateTime.now();
            LocalDateTime from = o.account.vipExpire != null && o.account.vipExpire.isAfter(now) ? o.account.vipExpire : now;
            o.account.vipExpire = from.plusDays(VIP_DAYS.get(type));
        }
    }

    private Object sendVerifyCode(JsonObject in) throws Fail {
        String mobile = str(in, "mobile");
        if (!mobile.matches("1\\d{10}")) throw new Fail("1001", "手机号格式不正确");
        String code = String.format("%06d", random.nextInt(1_000_000));
        pendingCodes.put(mobile, code);
        sentCodes.put(mobile, code);
        // The code is printed to the console and kept for lastCode instead of being sent to the
        // phone by SMS, so tests read it from there.
        System.out.println("[stub-server] verify code for " + mobile + ": " + code);
        return null;
    }

    private Object login(JsonObject in) throws Fail {
        String mobile = str(in, "mobile"), code = str(in, "verifyCode");
        if (code.isEmpty() || !code.equals(pendingCodes.get(mobile))) throw new Fail("1002", "验证码错误");
        pendingCodes.remove(mobile);
        Account a = byMobile.get(mobile);
        if (a == null) {
            a = new Account();
            a.mobile = mobile;
            a.accountId = String.valueOf(++accountSeq);
            byMobile.put(mobile, a);
            byId.put(a.accountId, a);
        }
        if (a.token != null) byToken.remove(a.token);
        a.token = hex16();
        byToken.put(a.token, a);
        return map("accountId", a.accountId, "token", a.token);
    }

    /** 9990 for an expired accountId (the client then asks getNewAccountId), 9991 for an unknown one. */
    private Account account(JsonObject in) throws Fail {
        String id = str(in, "accountId");
        if (expiredIds.contains(id)) throw new Fail("9990", "账号ID已过期");
        Account a = byId.get(id);
        if (a == null) throw new Fail("9991", "登录已失效，请重新登录");
        return a;
    }

    private Object newAccountId(JsonObject in) throws Fail {
        Account a = byToken.get(str(in, "token"));
        if (a == null) throw new Fail("9991", "登录已失效，请重新登录");
        expiredIds.add(a.accountId);
        a.accountId = String.valueOf(++accountSeq);
        byId.put(a.accountId, a);
        return a.accountId;
    }

    private Object accountInfo(Account a) {
        String type = a.type();
        return map("type", type, "mobile", a.mobile, "headImg", a.headImg, "nickname", a.nickname,
                "vipExpireTime", type.equals("VIP") ? a.vipExpire.format(TIME) : null,
                "applyCancelTime", a.applyCancelTime, "times", a.cards,
                "vipGroupInfos", type.equals("NORMAL") ? List.of() : List.of(Map.of("groupType", "TYPE_ONE")));
    }

    /** The application: its time and the account's mobile (no id: the app keeps it as its one local row). */
    private Object cancelAccount(Account a) {
        if (a.applyCancelTime == null) a.applyCancelTime = LocalDateTime.now().format(TIME);
        return cancelApplyInfo(a);
    }

    /** The app's latest release when it is newer than the caller's version, else an empty versionInfoVo. */
    private Object base(JsonObject in) {
        JsonObject latest = releases.getAsJsonObject(str(in, "appName"));
        if (latest == null || !newer(str(latest, "version"), str(in, "version"))) return Map.of("versionInfoVo", Map.of());
        return Map.of("versionInfoVo", map("version", str(latest, "version"), "title", str(latest, "title"),
                "content", str(latest, "content"), "forceUp", latest.get("forceUp").getAsBoolean(),
                "isForceUp", latest.get("forceUp").getAsBoolean(), "linkUrl", str(latest, "linkUrl")));
    }

    /** Dotted versions compared part by part as numbers: "1.10.0" is newer than "1.9.2". */
    private static boolean newer(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0, q = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
            if (p != q) return p > q;
        }
        return false;
    }

    /** The account's pending cancellation, or null when there is none. */
    private Object cancelApplyInfo(Account a) {
        if (a.applyCancelTime == null) return null;
        return map("applyTime", a.applyCancelTime, "mobile", a.mobile, "canncelTime", cancelTime(a));
    }

    /** The account is cancelled CANCEL_DAYS after the application unless it is revoked before. */
    private static String cancelTime(Account a) {
        // Only the date is reported: nothing here removes the account when it passes, so an
        // application left unrevoked changes no more than the answers of cancelApplyInfo and
        // getAccountInfo.
        return LocalDateTime.parse(a.applyCancelTime, TIME).plusDays(CANCEL_DAYS).format(TIME);
    }

    private Object revokeCancel(Account a) throws Fail {
        if (a.applyCancelTime == null) throw new Fail("1005", "没有注销申请");
        a.applyCancelTime = null;
        return null;
    }

    /** Sets the fields sent (nickname, headImg); the others stay. */
    private Object updateInfo(Account a, JsonObject in) {
        if (in.has("nickname")) a.nickname = str(in, "nickname");
        if (in.has("headImg")) a.headImg = str(in, "headImg");
        return null;
    }

    /** The session's token stops working (getNewAccountId no longer knows it). */
    private Object logout(Account a) {
        if (a.token != null) byToken.remove(a.token);
        a.token = null;
        return null;
    }

    /** Keeps the file part of the multipart body and answers the address it is served at. */
    private String uploadFile(StubServers.Request r) {
        BaiduDoc.Doc file = BaiduDoc.filePart(r.raw(), "multipartFile");
        if (file == null) throw new IllegalArgumentException("no file in the upload");
        String id = hex16() + (file.name().contains(".") ? file.name().substring(file.name().lastIndexOf('.')) : "");
        files.put(id, file.content());
        return "https://api.example" + FILES + id;
    }

    private StubServers.Reply servedFile(String id) {
        byte[] file = files.get(id);
        if (file == null) return new StubServers.Reply(404, "text/plain", ("no file " + id).getBytes(StandardCharsets.UTF_8));
        String type = URLConnection.guessContentTypeFromName(id);
        return new StubServers.Reply(200, type == null ? "application/octet-stream" : type, file);
    }

    private Object addFeedback(Account a, JsonObject in) throws Fail {
        String content = str(in, "content");
        if (content.isBlank()) throw new Fail("1001", "反馈内容不能为空");
        feedback.add(map("accountId", a.accountId, "type", str(in, "type"), "content", content,
                "time", LocalDateTime.now().format(TIME)));
        return null;
    }

    /**
     * The catalogue for the calling app. Both apps send appName YINGYUFANYIGUAN_ELNORIO; yingyufanyiguan's
     * VipPresenter asks with channel "test" and has no document translation, so it gets no card packs (TIMES).
     */
    private JsonArray products(JsonObject in) {
        if (!str(in, "channel").equals("test")) return products;
        JsonArray memberships = new JsonArray();
        for (JsonElement p : products) {
            if (!str(p.getAsJsonObject(), "type").equals("TIMES")) memberships.add(p);
        }
        return memberships;
    }

    private Object createOrder(Account a, String productId) throws Fail {
        for (JsonElement p : products) {
            if (p.getAsJsonObject().get("productId").getAsString().equals(productId)) {
                Order o = new Order();
                o.id = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + String.format("%04d", ++orderSeq);
                o.account = a;
                o.product = p.getAsJsonObject();
                orders.put(o.id, o);
                return o.id;
            }
        }
        throw new Fail("1003", "商品不存在");
    }

    private Order order(Account a, JsonObject in) throws Fail {
        Order o = orders.get(str(in, "orderId"));
        if (o == null || o.account != a) throw new Fail("1003", "订单不存在");
        return o;
    }

    private Object submitOrder(Order o, String channel) throws Exception {
        String amount = o.product.get("discountPrice").getAsString(), name = o.product.get("productName").getAsString();
        String payInfo;
        if (channel.equals("WECHAT_PAY")) {
            // WeChat app-pay parameters, signed as WeChat signs them: MD5 of the sorted fields plus the key.
            Map<String, String> p = new TreeMap<>(Map.of("appid", WX_APPID, "partnerid", WX_PARTNER,
                    "prepayid", "wx" + o.id, "package", "Sign=WXPay",
                    "noncestr", hex16(),
                    "timestamp", String.valueOf(System.currentTimeMillis() / 1000)));
            StringBuilder s = new StringBuilder();
            p.forEach((k, v) -> s.append(k).append('=').append(v).append('&'));
            s.append("key=").append(WX_KEY);
            byte[] md5 = MessageDigest.getInstance("MD5").digest(s.toString().getBytes(StandardCharsets.UTF_8));
            Map<String, Object> info = map("appid", p.get("appid"), "partnerid", p.get("partnerid"),
                    "prepayid", p.get("prepayid"), "packageValue", p.get("package"), "noncestr", p.get("noncestr"),
                    "timestamp", p.get("timestamp"), "sign", HexFormat.of().withUpperCase().formatHex(md5));
            payInfo = StubServers.GSON.toJson(info);
        } else if (channel.equals("ALIPAY")) {
            // Alipay app-pay order string: sorted, RSA2-signed fields, each value URL-encoded.
            Map<String, String> p = new TreeMap<>(Map.of("app_id", ALIPAY_APPID, "charset", "utf-8",
                    "method", "alipay.trade.app.pay", "sign_type", "RSA2", "version", "1.0",
                    "timestamp", LocalDateTime.now().format(TIME),
                    "biz_content", StubServers.GSON.toJson(map("out_trade_no", o.id, "total_amount", amount,
                            "subject", name, "product_code", "QUICK_MSECURITY_PAY"))));
            StringBuilder plain = new StringBuilder(), encoded = new StringBuilder();
            p.forEach((k, v) -> {
                plain.append(plain.length() == 0 ? "" : "&").append(k).append('=').append(v);
                encoded.append(encoded.length() == 0 ? "" : "&").append(k).append('=').append(URLEncoder.encode(v, StandardCharsets.UTF_8));
            });
            Signature rsa = Signature.getInstance("SHA256withRSA");
            rsa.initSign(alipayKey.getPrivate());
            rsa.update(plain.toString().getBytes(StandardCharsets.UTF_8));
            payInfo = encoded + "&sign=" + URLEncoder.encode(Base64.getEncoder().encodeToString(rsa.sign()), StandardCharsets.UTF_8);
        } else {
            throw new Fail("1004", "不支持的支付方式");
        }
        o.payChannel = channel;
        return map("payInfo", payInfo);
    }

    private Object queryPayOrder(Order o) {
        return o.paid ? map("resultCode", "SUCCESS", "resultMsg", "支付成功")
                : map("resultCode", "FAIL", "resultMsg", "订单未支付");
    }

    /** The decrypted JSON of an encrypted call's body {"vs": ...}. */
    private static JsonObject vs(JsonObject in) throws Fail {
        try {
            return JsonParser.parseString(aes(Cipher.DECRYPT_MODE, BODY_KEY, str(in, "vs"))).getAsJsonObject();
        } catch (Exception e) {
            throw new Fail("1005", "参数解密失败");
        }
    }

    /** AES/CBC/PKCS5Padding with a zero IV, text in Base64, as the app's AESUtil and MyUtils.decrypt. */
    private static String aes(int mode, String key, String text) throws Exception {
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec(new byte[16]));
        return mode == Cipher.ENCRYPT_MODE
                ? Base64.getEncoder().encodeToString(c.doFinal(text.getBytes(StandardCharsets.UTF_8)))
                : new String(c.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
    }

    private Object baiduConfig(JsonObject in) throws Exception {
        if (str(in, "timestamp").isEmpty()) throw new Fail("1001", "参数错误");
        // BaiduDoc.SECRETS holds a single placeholder pair, so every caller gets those same
        // credentials. BaiduDoc accepts them, but Baidu's real document API would not recognise
        // them.
        Map.Entry<String, String> key = BaiduDoc.SECRETS.entrySet().iterator().next();
        return map("baiduAppId", aes(Cipher.ENCRYPT_MODE, DECRYPT_KEY, key.getKey()),
                "baiduAppKey", aes(Cipher.ENCRYPT_MODE, DECRYPT_KEY, key.getValue()));
    }

    /** Spends the account's translation cards for a document; the consumeId names the spending. */
    private Object consumeInit(JsonObject in) throws Fail {
        Account a = account(in);
        int times = in.has("times") ? in.get("times").getAsInt() : 0;
        if (!str(in, "consumeType").equals("TIMES") || !str(in, "groupType").equals("TYPE_TWO") || times < 1) {
            throw new Fail("1001", "参数错误");
        }
        if (a.cards < times) throw new Fail("2001", "翻译卡次数不足");
        a.cards -= times;
        String consumeId = String.valueOf(++consumeSeq);
        consumes.put(consumeId, a);
        return consumeId;
    }

    /** The translated file's address once Baidu has it; S24-A1-2010 while it is being translated. */
    private Object docResult(JsonObject in) throws Fail {
        Account a = account(in);
        if (consumes.get(str(in, "consumeId")) != a) throw new Fail("2002", "消费记录不存在");
        String url = BaiduDoc.result(str(in, "requestId"));
        if (url == null) throw new Fail("2003", "文档翻译失败");
        if (url.isEmpty()) throw new Fail("S24-A1-2010", "文档翻译中");
        return map("fileSrcUrl", url);
    }

    private String hex16() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    private static String str(JsonObject in, String key) {
        JsonElement e = in.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
