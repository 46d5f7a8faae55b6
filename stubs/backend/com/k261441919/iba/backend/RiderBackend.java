// Stand-in of the app's backend: one in-memory HTTP + WebSocket server on this machine (OkHttp's
// MockWebServer with a dispatcher). It answers every endpoint of Api with
// {"retCode", "retDesc", "retValue"} computed from its state, serves the pages and uploaded files,
// and pushes the tab counts and waiting orders over the socket.
package com.k261441919.iba.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.k261441919.iba.backend.BackendData.Order;
import com.k261441919.iba.backend.BackendData.Rider;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import static com.k261441919.iba.backend.BackendData.money;
import static com.k261441919.iba.backend.BackendData.row;
import static com.k261441919.iba.backend.BackendData.time;

public final class RiderBackend {

    public static final String SEED_PASSWORD = "123456";
    private static final String LOGIN_EXPIRED = "登录失效，请重新登录";
    private static final long MINUTE = 60 * 1000L;
    private static final BigDecimal CANCEL_PENALTY = new BigDecimal("30");
    private static final BigDecimal RIDER_REFERRAL_AWARD = new BigDecimal("5");
    /** The endpoints that need the token/uid pair. */
    private static final List<String> SIGNED_IN = Arrays.asList("changePnUserinfoPic", "changePnUserinfo",
            "pnPersonCenter", "pnPersonOrderNum", "setPnWorkStatus", "pnIndex", "pnFindOrder", "pnOrderState",
            "pnFinishedOrder", "pnCanceledOrder", "pnRobOrder", "pnOrderDetail", "pnOrderSet1", "uploadImg",
            "pnOrderSet2", "pnCheckPickCode", "pnOrderSet3", "finishCheckCode", "pnOrderSet4", "pnOrderSet5",
            "cancleOrderOption", "pnWallet", "pnWalletOrderDetail", "pnApplyWithdrawalSet", "getPNSet",
            "pnWithdrawalRecord", "pnApplyWithdrawalLog", "pnRecinfo", "pnRecLists", "get_award");

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final MockWebServer server = new MockWebServer();

    private final Map<String, Rider> riders = new LinkedHashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> lastSms = new HashMap<>();
    private final Map<String, Upload> files = new HashMap<>();
    private final Map<WebSocket, String> sockets = new LinkedHashMap<>();
    private final List<String> socketMessages = new ArrayList<>();
    /** API name to the HTTP status its next call fails with. */
    private final Map<String, Integer> failing = new HashMap<>();
    private int nextUid = 10000;
    private int nextOrder = 5001;
    private int nextFile = 1;
    private int nextWithdrawal = 1;
    private int nextTemplate;
    private String[] inviteLines = {BackendData.INVITE_LINE1, BackendData.INVITE_LINE2};

    /** A rider's record as it stands, for a test's state checks. */
    public static final class RiderState {
        public final String uid, token, mobile, password, name, recommend, referrerUid, cityId;
        public final String certNumber, certFace, certWrong, certHand;
        public final String cashBalance, withdrawCash, cashAccount, cashAccountName;
        public final int isAudit, workStatus;
        public final double lat, lng;

        RiderState(Rider r) {
            uid = r.uid;
            token = r.token;
            mobile = r.mobile;
            password = r.password;
            name = r.name;
            recommend = r.recommend;
            referrerUid = r.referrer;
            cityId = r.cityId;
            certNumber = r.certNumber;
            certFace = r.certFace;
            certWrong = r.certWrong;
            certHand = r.certHand;
            cashBalance = money(r.cashBalance);
            withdrawCash = money(r.withdrawCash);
            cashAccount = r.cashAccount;
            cashAccountName = r.cashAccountName;
            isAudit = r.isAudit;
            workStatus = r.workStatus;
            lat = r.lat;
            lng = r.lng;
        }
    }

    /**
     * An order as it stands; pickCode and sendCode are what the sender and the recipient tell the rider;
     * from and to: address, floor, person, mobile, BD-09 latitude, longitude.
     */
    public static final class OrderState {
        public final String orderId, orderNumber, riderUid, pickCode, sendCode, beforeImg, arriveImg, cancelReason, remark;
        public final List<String> from, to;
        public final int status;

        OrderState(Order o) {
            orderId = o.id;
            orderNumber = o.number;
            riderUid = o.riderUid;
            pickCode = o.pickCode;
            sendCode = o.sendCode;
            beforeImg = o.beforeImg;
            arriveImg = o.arriveImg;
            cancelReason = o.cancelReason;
            remark = o.remark;
            from = Arrays.asList(o.from);
            to = Arrays.asList(o.to);
            status = o.status;
        }
    }

    private static final class Upload {
        final String type;
        final byte[] bytes;

        Upload(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    public RiderBackend() {
        seed();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return answer(request);
            }
        });
    }

    /** Binds 127.0.0.1 on a free port. */
    public void start() {
        try {
            server.start(InetAddress.getByName("127.0.0.1"), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The app's Api.host. */
    public String url() {
        return "http://127.0.0.1:" + server.getPort() + "/";
    }

    /** The app's Api.do_walking_php. */
    public String socketUrl() {
        return "ws://127.0.0.1:" + server.getPort() + "/ws";
    }

    public void shutdown() {
        synchronized (this) {
            for (WebSocket socket : new ArrayList<>(sockets.keySet())) {
                socket.close(1001, "server shutdown");
            }
            sockets.clear();
        }
        try {
            server.shutdown();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public synchronized String lastSmsCode(String phone) {
        return lastSms.get(phone);
    }

    /** Null when no rider has this phone. */
    public synchronized RiderState rider(String phone) {
        Rider r = riderByMobile(phone);
        return r == null ? null : new RiderState(r);
    }

    /** Null when there is no such order. */
    public synchronized OrderState order(String orderId) {
        Order o = orders.get(orderId);
        return o == null ? null : new OrderState(o);
    }

    public synchronized List<String> waitingOrderIds() {
        List<String> ids = new ArrayList<>();
        for (Order o : orders.values()) {
            if (o.status == 1) ids.add(o.id);
        }
        return ids;
    }

    /** The texts the riders sent over the socket, oldest first. */
    public synchronized List<String> socketMessages() {
        return new ArrayList<>(socketMessages);
    }

    /** How many HTTP requests and socket upgrades the server has answered. */
    public int requestCount() {
        return server.getRequestCount();
    }

    /** The review's decision (0 data pending, 1 under review, 2 approved, 3 rejected). */
    public synchronized void setAudit(String phone, int isAudit) {
        Rider r = riderByMobile(phone);
        if (r == null) throw new IllegalArgumentException("no rider " + phone);
        r.isAudit = isAudit;
        r.auditIdea = isAudit == 3 ? "身份证照片不清晰，请重新提交" : "";
    }

    /** The next call of the API fails, changing nothing: status 500 (a server error), or 200 with retCode 1. */
    public synchronized void failNext(String api, int status) {
        failing.put(api, status);
    }

    /** The operator rewrites the invite text (an empty line stays empty); returns the lines before. */
    public synchronized String[] setInviteLines(String line1, String line2) {
        String[] before = inviteLines;
        inviteLines = new String[]{line1, line2};
        return before;
    }

    /** A customer places one more order (the next of the seed's routes, served now); returns its id. */
    public synchronized String newOrder() {
        Object[] t = BackendData.WAITING[nextTemplate++ % 4];
        Order o = addOrder((Integer) t[0], (Integer) t[1], (String) t[2], (String) t[3], (String) t[4],
                (String) t[5], System.currentTimeMillis(), 0);
        broadcast();
        return o.id;
    }

    // ---------------------------------------------------------------- seed

    private void seed() {
        long now = System.currentTimeMillis();
        long day = 24 * 60 * MINUTE;
        Rider pending = addRider("13800000000", SEED_PASSWORD, "188", now - 3 * day);
        pending.isAudit = 0;
        Rider review = addRider("13800000001", SEED_PASSWORD, "188", now - 2 * day);
        review.isAudit = 1;
        review.name = "李师傅";
        review.certNumber = "510104199001011234";
        Rider approved = addRider("13800000002", SEED_PASSWORD, "188", now - 30 * day);
        approved.isAudit = 2;
        approved.name = "张师傅";
        approved.certNumber = "510104198805052345";
        approved.onlineMillis = 150 * MINUTE;
        Rider rejected = addRider("13800000003", SEED_PASSWORD, "188", now - 5 * day);
        rejected.isAudit = 3;
        rejected.name = "赵师傅";
        rejected.auditIdea = "身份证照片不清晰，请重新提交";
        review.referrer = approved.uid;

        for (Object[] t : BackendData.WAITING) {
            int minutes = (Integer) t[6];
            addOrder((Integer) t[0], (Integer) t[1], (String) t[2], (String) t[3], (String) t[4], (String) t[5],
                    now - (orders.size() + 1) * 3 * MINUTE, minutes == 0 ? 0 : now + minutes * MINUTE);
        }

        credit(approved, 1, new BigDecimal("15.60"), "P" + dayStamp(now - 3 * day) + "4901", "订单完成收入", now - 3 * day);
        credit(approved, 5, new BigDecimal("3.00"), "", "邀请用户奖励", now - 3 * day + 60 * MINUTE);
        approved.invitedUsers.add(0, row("recommended_person_info", "王女士 139****1201", "recommended_time", time(now - 4 * day)));
        approved.awards.add(0, row("user_name", "王女士", "change_memo", "邀请用户奖励", "balance_amount", "3.00",
                "time", time(now - 3 * day + 60 * MINUTE)));
        credit(approved, 5, RIDER_REFERRAL_AWARD, "", "推荐骑手奖励", now - 2 * day);
        approved.awards.add(0, row("user_name", review.name, "change_memo", "邀请骑手奖励", "balance_amount",
                money(RIDER_REFERRAL_AWARD), "time", time(now - 2 * day)));
        credit(approved, 1, new BigDecimal("22.40"), "P" + dayStamp(now - 2 * day) + "4902", "订单完成收入", now - 2 * day + 90 * MINUTE);
        approved.invitedUsers.add(0, row("recommended_person_info", "陈先生 137****5678", "recommended_time", time(now - 2 * day)));
        credit(approved, 5, new BigDecimal("3.00"), "", "邀请用户奖励", now - day - 120 * MINUTE);
        approved.awards.add(0, row("user_name", "陈先生", "change_memo", "邀请用户奖励", "balance_amount", "3.00",
                "time", time(now - day - 120 * MINUTE)));

        Order cancelled = addOrder(7, 6, "文件", "1", "0", "", now - day - 60 * MINUTE, 0);
        cancelled.status = 9;
        cancelled.riderUid = approved.uid;
        cancelled.robTime = now - day - 55 * MINUTE;
        cancelled.cancelTime = now - day - 50 * MINUTE;
        cancelled.cancelReason = "车辆故障";
        cancelled.cancelParty = "2";
        credit(approved, 8, CANCEL_PENALTY.negate(), cancelled.number, "取消订单违约金", cancelled.cancelTime);

        Order finished = addOrder(3, 0, "食品", "2", "2", "", now - 150 * MINUTE, 0);
        finished.status = 7;
        finished.riderUid = approved.uid;
        finished.robTime = now - 145 * MINUTE;
        finished.pickTime = now - 130 * MINUTE;
        finished.finishTime = now - 110 * MINUTE;
        credit(approved, 1, finished.commission, finished.number, "订单完成收入", finished.finishTime);
    }

    private Rider addRider(String mobile, String password, String cityId, long registTime) {
        Rider r = new Rider();
        r.uid = String.valueOf(nextUid++);
        r.token = UUID.randomUUID().toString().replace("-", "");
        r.mobile = mobile;
        r.password = password;
        r.cityId = cityId;
        r.registTime = registTime;
        r.recommend = "R" + r.uid;
        riders.put(r.uid, r);
        return r;
    }

    private Order addOrder(int from, int to, String goods, String kg, String fee, String remark, long orderTime,
                           long reservationTime) {
        Order o = new Order();
        o.id = String.valueOf(nextOrder++);
        o.number = "P" + dayStamp(orderTime) + o.id;
        o.from = BackendData.PLACES[from];
        o.to = BackendData.PLACES[to];
        o.resType = goods;
        o.weight = kg;
        o.remark = remark;
        o.pickCode = code();
        o.sendCode = code();
        o.mileage = Math.round(BackendData.km(toDouble(o.from[4]), toDouble(o.from[5]), toDouble(o.to[4]), toDouble(o.to[5])) * 10) / 10.0;
        o.fee = new BigDecimal(fee);
        // 起步价10元含3公里，超出每公里2元；骑手得运费的八成和全部感谢费
        BigDecimal freight = new BigDecimal("10").add(new BigDecimal(Math.max(0, Math.ceil(o.mileage) - 3) * 2));
        o.amount = freight.add(o.fee);
        o.commission = freight.multiply(new BigDecimal("0.8")).add(o.fee);
        o.orderTime = orderTime;
        o.reservationTime = reservationTime;
        orders.put(o.id, o);
        return o;
    }

    private void credit(Rider r, int type, BigDecimal amount, String orderNumber, String memo, long when) {
        r.cashBalance = r.cashBalance.add(amount);
        r.withdrawCash = r.withdrawCash.add(amount).max(BigDecimal.ZERO);
        r.ledger.add(0, row("balance_type", String.valueOf(type), "balance_amount", money(amount.abs()),
                "order_number", orderNumber, "time", time(when), "change_memo", memo));
    }

    // ---------------------------------------------------------------- HTTP

    private MockResponse answer(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = url == null ? "/" : url.encodedPath();
        if ("/ws".equals(path)) {
            return new MockResponse().withWebSocketUpgrade(socketListener);
        }
        try {
            if (path.startsWith("/index.php/api/")) {
                String[] parts = path.substring("/index.php/api/".length()).split("/");
                String name = parts[parts.length - 1];
                boolean known = parts.length == 2
                        && ("pnWithdrawalRecord".equals(name) ? "V2pk" : "V1").equals(parts[0]);
                Map<String, String> params = new HashMap<>();
                Map<String, Upload> uploads = new HashMap<>();
                for (String key : url.queryParameterNames()) {
                    params.put(key, url.queryParameter(key));
                }
                readBody(request, params, uploads);
                Map<String, Object> reply;
                Integer failure;
                synchronized (this) {
                    failure = failing.remove(name);
                    reply = known && failure == null ? api(name, params, uploads) : null;
                }
                if (failure != null) {
                    return json(failure, fail("服务器繁忙，请稍后再试"));
                }
                if (reply == null) {
                    return json(404, fail("接口不存在"));
                }
                return json(200, reply);
            }
            return page(path.substring(1));
        } catch (IOException | RuntimeException e) {
            return json(500, fail("服务器错误：" + e));
        }
    }

    private MockResponse json(int code, Map<String, Object> body) {
        return new MockResponse().setResponseCode(code)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(gson.toJson(body));
    }

    private MockResponse page(String path) {
        String title = null;
        switch (path) {
            case "userxieyi.html":
                title = "用户协议";
                break;
            case "paokexieyi.html":
                title = "跑客合作协议";
                break;
            case "yinsi.html":
                title = "隐私声明";
                break;
            case "countryRule.html":
                title = "违禁物品规定";
                break;
        }
        if (title != null) {
            return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
                    .setBody("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                            + "</title></head><body><h1>" + title + "</h1><p>" + title
                            + "的内容以平台公布的最新版本为准。</p></body></html>");
        }
        Upload upload;
        synchronized (this) {
            upload = files.get(path);
        }
        if (upload == null) {
            return new MockResponse().setResponseCode(404).setBody("Not Found");
        }
        return new MockResponse().setHeader("Content-Type", upload.type).setBody(new Buffer().write(upload.bytes));
    }

    /** Form fields and multipart parts (text parts into params, file parts into uploads). */
    private static void readBody(RecordedRequest request, Map<String, String> params, Map<String, Upload> uploads)
            throws IOException {
        Buffer body = request.getBody().clone();
        if (body.size() == 0) return;
        MediaType type = MediaType.parse(String.valueOf(request.getHeader("Content-Type")));
        if (type != null && "multipart".equals(type.type()) && type.parameter("boundary") != null) {
            MultipartReader reader = new MultipartReader(body, type.parameter("boundary"));
            MultipartReader.Part part;
            while ((part = reader.nextPart()) != null) {
                String disposition = String.valueOf(part.headers().get("Content-Disposition"));
                String name = dispositionValue(disposition, "name");
                String fileName = dispositionValue(disposition, "filename");
                if (fileName == null) {
                    params.put(name, part.body().readUtf8());
                } else {
                    String partType = part.headers().get("Content-Type");
                    uploads.put(name, new Upload(partType == null ? contentType(fileName) : partType,
                            part.body().readByteArray()));
                    params.put(name + ".filename", fileName);
                }
            }
            return;
        }
        for (String pair : body.readUtf8().split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            params.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private static String dispositionValue(String disposition, String key) {
        for (String item : disposition.split(";")) {
            String s = item.trim();
            if (s.startsWith(key + "=")) {
                String v = s.substring(key.length() + 1);
                return v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2 ? v.substring(1, v.length() - 1) : v;
            }
        }
        return null;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String contentType(String fileName) {
        String lower = fileName.toLowerCase();
        if (lower.endsWith(".png")) return "image/png";
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) return "image/jpeg";
        return "application/octet-stream";
    }

    private static Map<String, Object> ok(Object value) {
        return row("retCode", 0, "retDesc", "成功", "retValue", value);
    }

    /** No retValue: the app parses a failure into the same bean as a success. */
    private static Map<String, Object> fail(String desc) {
        return row("retCode", 1, "retDesc", desc);
    }

    // ---------------------------------------------------------------- endpoints

    /** One endpoint; null for a name the app does not call. Runs under this object's lock. */
    private Map<String, Object> api(String name, Map<String, String> p, Map<String, Upload> uploads) {
        switch (name) {
            case "getSMS":
                return getSms(p.get("phone"));
            case "pnUserReg":
                return register(p);
            case "pnUserPwdLogin": {
                Rider r = riderByMobile(p.get("mobile"));
                if (r == null || !r.password.equals(p.get("pwd"))) return fail("账号或密码错误");
                return ok(loginValue(r));
            }
            case "pnUserLogin": {
                Rider r = riderByMobile(p.get("mobile"));
                if (r == null) return fail("该手机号未注册");
                if (!useSms(r.mobile, p.get("validate_code"))) return fail("验证码错误");
                return ok(loginValue(r));
            }
            case "saveNewPwd": {
                Rider r = riderByMobile(p.get("mobile"));
                if (r == null) return fail("该手机号未注册");
                String pwd = str(p.get("pwd"));
                if (pwd.length() < 6 || pwd.length() > 16) return fail("密码长度应为6-16位");
                if (!pwd.equals(p.get("re_pwd"))) return fail("两次输入密码不一致");
                if (!useSms(r.mobile, p.get("validate_code"))) return fail("验证码错误");
                r.password = pwd;
                return ok("");
            }
            case "getCityId": {
                for (String[] city : BackendData.CITIES) {
                    if (city[1].equals(p.get("city_name"))) return ok(city[0]);
                }
                return fail("当前城市暂未开通服务");
            }
            case "cancelReason": {
                List<Map<String, Object>> reasons = new ArrayList<>();
                for (int i = 0; i < BackendData.CANCEL_REASONS.length; i++) {
                    reasons.add(row("cancle_reason_id", String.valueOf(i + 1), "cancle_reason", BackendData.CANCEL_REASONS[i]));
                }
                return ok(reasons);
            }
        }
        Rider me = riders.get(p.get("uid"));
        if (me == null || !me.token.equals(p.get("token"))) {
            return SIGNED_IN.contains(name) ? fail(LOGIN_EXPIRED) : null;
        }
        switch (name) {
            case "changePnUserinfoPic":
                return changeUserPic(me, p, uploads.get("file"));
            case "changePnUserinfo":
                return changeUserInfo(me, p);
            case "pnPersonCenter":
                return ok(personCenter(me));
            case "pnPersonOrderNum": {
                int[] counts = counts(me);
                return ok(Arrays.asList(row("type", 2, "count", counts[1]), row("type", 3, "count", counts[2]),
                        row("type", 4, "count", counts[3])));
            }
            case "setPnWorkStatus":
                return setWorkStatus(me, p.get("workstatus"));
            case "pnIndex": {
                setPosition(me, p.get("pnLat"), p.get("pnLng"));
                List<Map<String, Object>> tabs = new ArrayList<>();
                for (int count : counts(me)) tabs.add(row("count", count));
                return ok(tabs);
            }
            case "pnFindOrder":
                setPosition(me, p.get("pnLat"), p.get("pnLng"));
                return ok(waitingRows(me));
            case "pnOrderState":
                return ok(riderOrders(me, 2, 6));
            case "pnFinishedOrder":
                return ok(riderOrders(me, 7, 7));
            case "pnCanceledOrder":
                return ok(riderOrders(me, 9, 9));
            case "pnRobOrder":
                return rob(me, p);
            case "pnOrderDetail": {
                Order o = orders.get(p.get("order_id"));
                if (o == null || (o.status != 1 && !o.riderUid.equals(me.uid))) return fail("订单不存在");
                return ok(orderDetail(o, me));
            }
            case "pnOrderSet1":
            case "uploadImg":
            case "pnOrderSet2":
            case "pnCheckPickCode":
            case "pnOrderSet3":
            case "finishCheckCode":
            case "pnOrderSet4":
            case "pnOrderSet5":
                return orderStep(me, name, p, uploads.get("file"));
            case "cancleOrderOption":
                return cancel(me, p);
            case "pnWallet":
                return ok(row("cashBalance", money(me.cashBalance), "cash_balance", money(me.cashBalance),
                        "withdrawCash", money(me.withdrawCash), "dayCount", "1"));
            case "pnWalletOrderDetail": {
                int num = positive(p.get("num"), 20);
                return ok(row("pagenum", lastPage(me.ledger.size(), num),
                        "orderDetail", page(me.ledger, positive(p.get("page"), 1), num)));
            }
            case "pnApplyWithdrawalSet": {
                String account = str(p.get("cash_account")).trim();
                String accountName = str(p.get("cash_account_name")).trim();
                if (account.isEmpty() || accountName.isEmpty()) return fail("请填写完整的提现账号");
                me.cashAccountType = str(p.get("cash_account_type"));
                me.cashAccountName = accountName;
                me.cashAccount = account;
                return ok("");
            }
            case "getPNSet":
                return ok(row("dispatch_set_id", me.uid, "dispatch_id", me.uid, "cash_account", me.cashAccount,
                        "cash_account_type", me.cashAccountType, "cash_account_name", me.cashAccountName,
                        "audit", String.valueOf(me.isAudit), "is_incubator", "0", "conveyance_id", "2"));
            case "pnWithdrawalRecord":
                return withdraw(me, p.get("cash_amount"));
            case "pnApplyWithdrawalLog": {
                int num = positive(p.get("pagenum"), 20);
                return ok(row("count", lastPage(me.withdrawals.size(), num),
                        "data", page(me.withdrawals, positive(p.get("page"), 1), num)));
            }
            case "pnRecinfo":
                return ok(row("line1", inviteLines[0], "line2", inviteLines[1]));
            case "pnRecLists":
                return ok(row("data", "2".equals(p.get("type")) ? invitedRiders(me) : me.invitedUsers));
            case "get_award": {
                int num = positive(p.get("num"), 20);
                return ok(row("pagenum", lastPage(me.awards.size(), num),
                        "orderDetail", page(me.awards, positive(p.get("page"), 1), num)));
            }
            default:
                return null;
        }
    }

    private Map<String, Object> getSms(String phone) {
        if (phone == null || !phone.matches("1[0-9]{10}")) return fail("请填写准确的手机号码");
        String code = code();
        smsCodes.put(phone, code);
        lastSms.put(phone, code);
        System.out.println("[短信] " + phone + " 验证码 " + code);
        return ok("");
    }

    /** A code is good once: the last one sent to that phone. */
    private boolean useSms(String phone, String code) {
        if (code == null || !code.equals(smsCodes.get(phone))) return false;
        smsCodes.remove(phone);
        return true;
    }

    private Map<String, Object> register(Map<String, String> p) {
        String mobile = str(p.get("mobile")).trim();
        String pwd = str(p.get("pwd"));
        if (!mobile.matches("1[0-9]{10}")) return fail("请填写准确的手机号");
        if (riderByMobile(mobile) != null) return fail("该手机号已注册");
        if (pwd.length() < 6 || pwd.length() > 16) return fail("密码长度应为6-16位");
        if (!pwd.equals(p.get("repwd"))) return fail("两次输入密码不一致");
        boolean city = false;
        for (String[] c : BackendData.CITIES) city |= c[0].equals(p.get("city_id"));
        if (!city) return fail("当前城市暂未开通服务");
        Rider referrer = null;
        String recommendId = str(p.get("recommendid")).trim();
        if (!recommendId.isEmpty()) {
            for (Rider r : riders.values()) {
                if (r.recommend.equalsIgnoreCase(recommendId)) referrer = r;
            }
            if (referrer == null) return fail("推荐码不存在");
        }
        if (!useSms(mobile, p.get("validate_code"))) return fail("验证码错误");
        Rider r = addRider(mobile, pwd, p.get("city_id"), System.currentTimeMillis());
        r.referrer = referrer == null ? "" : referrer.uid;
        return ok("");
    }

    private Map<String, Object> loginValue(Rider r) {
        return row("token", r.token, "dispatch_id", r.uid, "dispatch_name", r.name, "is_audit",
                String.valueOf(r.isAudit), "mobile", r.mobile, "city_id", r.cityId, "recommend", r.recommend,
                "work_status", String.valueOf(r.workStatus), "cash_balance", money(r.cashBalance),
                "cert_number", r.certNumber, "audit_idear", r.auditIdea, "credit_points", "100",
                "leval", row("level_name", "青铜骑手", "level_img", ""));
    }

    private Map<String, Object> changeUserPic(Rider me, Map<String, String> p, Upload file) {
        if (file == null || file.bytes.length == 0) return fail("请选择图片");
        String fileName = str(p.get("file.filename"));
        String ext = fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')) : ".jpg";
        String path = "upload/cert/" + me.uid + "_" + str(p.get("type")) + "_" + nextFile++ + ext;
        files.put(path, file);
        return ok(path);
    }

    private Map<String, Object> changeUserInfo(Rider me, Map<String, String> p) {
        if (me.isAudit == 1) return fail("资料审核中，请勿重复提交");
        if (me.isAudit == 2) return fail("资料已审核通过");
        String name = str(p.get("dispatch_name")).trim();
        String certNumber = str(p.get("cert_number")).trim();
        if (name.isEmpty()) return fail("请填写您的姓名");
        if (!certNumber.matches("[0-9]{17}[0-9Xx]")) return fail("请填写准确的身份证号");
        String[] images = {str(p.get("cert_face")), str(p.get("cert_wrong")), str(p.get("cert_hand"))};
        for (String image : images) {
            if (!files.containsKey(image)) return fail("请上传身份证照片");
        }
        me.name = name;
        me.certNumber = certNumber.toUpperCase();
        me.certFace = images[0];
        me.certWrong = images[1];
        me.certHand = images[2];
        me.isAudit = 1;
        me.auditIdea = "";
        return ok("");
    }

    private Map<String, Object> personCenter(Rider me) {
        long now = System.currentTimeMillis();
        String today = dayStamp(now);
        BigDecimal todayAmount = BigDecimal.ZERO;
        int todayOrders = 0;
        for (Order o : orders.values()) {
            if (o.status == 7 && o.riderUid.equals(me.uid) && dayStamp(o.finishTime).equals(today)) {
                todayAmount = todayAmount.add(o.commission);
                todayOrders++;
            }
        }
        long online = me.onlineMillis + (me.workStatus == 1 ? now - me.workSince : 0);
        return row("dispatch_id", me.uid, "dispatch_name", me.name, "mobile", me.mobile, "level_name", "青铜骑手",
                "dispatch_level_id", "1", "cash_balance", money(me.cashBalance), "coin_balance", "0",
                "credit_points", "100", "today_amount", money(todayAmount), "order_count", todayOrders,
                "comp_order_num", String.valueOf(counts(me)[2]),
                "todaytime", String.format(Locale.ROOT, "%.1f", online / 3600000.0), "onlinetime", String.valueOf(online / 60000),
                "work_status", String.valueOf(me.workStatus), "recommend", me.recommend);
    }

    private Map<String, Object> setWorkStatus(Rider me, String value) {
        if (me.isAudit != 2) return fail("账号未通过审核，暂不能接单");
        if (!"0".equals(value) && !"1".equals(value)) return fail("参数错误");
        int status = Integer.parseInt(value);
        long now = System.currentTimeMillis();
        if (status == 1 && me.workStatus == 0) me.workSince = now;
        if (status == 0 && me.workStatus == 1) me.onlineMillis += now - me.workSince;
        me.workStatus = status;
        return ok("");
    }

    private void setPosition(Rider me, String lat, String lng) {
        try {
            double la = Double.parseDouble(lat);
            double lo = Double.parseDouble(lng);
            // an app without a fix sends (0, 0) turned into BD-09, a few metres off (0, 0)
            if (Math.abs(la) > 1 || Math.abs(lo) > 1) {
                me.lat = la;
                me.lng = lo;
            }
        } catch (NullPointerException | NumberFormatException ignored) {
            // no position sent: the last one stays
        }
    }

    /** Waiting, the rider's in progress, finished, cancelled. */
    private int[] counts(Rider me) {
        int[] counts = new int[4];
        for (Order o : orders.values()) {
            if (o.status == 1) counts[0]++;
            else if (o.riderUid.equals(me.uid)) counts[o.status == 7 ? 2 : o.status == 9 ? 3 : 1]++;
        }
        return counts;
    }

    private List<Map<String, Object>> waitingRows(Rider me) {
        List<Order> waiting = new ArrayList<>();
        for (Order o : orders.values()) {
            if (o.status == 1) waiting.add(o);
        }
        if (me.lat != 0 || me.lng != 0) {
            Collections.sort(waiting, (a, b) -> Double.compare(pickDistance(a, me), pickDistance(b, me)));
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Order o : waiting) rows.add(orderRow(o, me));
        return rows;
    }

    /** The rider's orders whose status is in [from, to], newest first. */
    private List<Map<String, Object>> riderOrders(Rider me, int from, int to) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Order o : orders.values()) {
            if (o.riderUid.equals(me.uid) && o.status >= from && o.status <= to) rows.add(0, orderRow(o, me));
        }
        return rows;
    }

    private static double pickDistance(Order o, Rider me) {
        if (me.lat == 0 && me.lng == 0) return 0;
        return Math.round(BackendData.km(me.lat, me.lng, toDouble(o.from[4]), toDouble(o.from[5])) * 100) / 100.0;
    }

    /** Seconds until a reservation order may be taken: from an hour before its time on. */
    private static long reserOpentime(Order o) {
        if (o.reservationTime == 0 || o.status != 1) return 0;
        return Math.max(0, (o.reservationTime - 60 * MINUTE - System.currentTimeMillis()) / 1000);
    }

    private Map<String, Object> orderRow(Order o, Rider viewer) {
        boolean reservation = o.reservationTime != 0;
        return row("order_id", o.id, "order_number", o.number, "order_type", "1", "status", String.valueOf(o.status),
                "orderStatus", BackendData.STATUS_NAMES[o.status], "order_time", time(o.orderTime),
                "pay_status", "1", "pay_method", "1", "pay_time", time(o.orderTime),
                "send_address", o.from[0], "send_address_floor", o.from[1], "send_latit", o.from[4], "send_longit", o.from[5],
                "reci_address", o.to[0], "reci_address_floor", o.to[1], "reci_latit", o.to[4], "reci_longit", o.to[5],
                "is_reservation", reservation ? "1" : "0", "reservation_time", reservation ? time(o.reservationTime) : "",
                "reser_opentime", reserOpentime(o), "total_mileage", String.valueOf(o.mileage),
                "pick_reci_dis", (int) Math.round(o.mileage * 1000), "pick_distance", pickDistance(o, viewer),
                "real_amount", money(o.amount), "expected_money", money(o.commission),
                "dispatch_get_money", o.status == 7 ? money(o.commission) : "0.00", "remark", o.remark,
                "queue_address", "");
    }

    private Map<String, Object> orderDetail(Order o, Rider viewer) {
        long now = System.currentTimeMillis();
        Map<String, Object> m = orderRow(o, viewer);
        long pickDeadline = Math.max(o.robTime + 30 * MINUTE, o.reservationTime);
        m.put("a", o.status >= 2 && o.status < 5 ? Math.max(0, (pickDeadline - now) / 1000) : 0);
        m.put("b", o.status == 5 || o.status == 6 ? Math.max(0, (o.pickTime + 60 * MINUTE - now) / 1000) : 0);
        m.put("send_people", o.from[2]);
        m.put("send_mobile", o.from[3]);
        m.put("reci_people", o.to[2]);
        m.put("reci_mobile", o.to[3]);
        m.put("res_type", o.resType);
        m.put("zhongliang", o.weight);
        m.put("fee", money(o.fee));
        m.put("order_amount", money(o.amount));
        m.put("send_code", o.riderUid.equals(viewer.uid) ? o.sendCode : "");
        m.put("disp_before_img", o.beforeImg);
        m.put("disp_arrive_img", o.arriveImg);
        m.put("dispatch_id", o.riderUid);
        m.put("rob_time", o.robTime == 0 ? "" : time(o.robTime));
        m.put("finish_time", o.finishTime == 0 ? "" : time(o.finishTime));
        m.put("cancel_time", o.cancelTime == 0 ? "" : time(o.cancelTime));
        m.put("cancel_reason", o.cancelReason);
        return m;
    }

    private Map<String, Object> rob(Rider me, Map<String, String> p) {
        Order o = orders.get(p.get("order_id"));
        if (me.isAudit != 2) return fail("账号未通过审核，暂不能接单");
        if (me.workStatus != 1) return fail("请先开工");
        if (o == null) return fail("订单不存在");
        if (o.status != 1) return fail("手慢了，订单已被抢");
        if (reserOpentime(o) > 0) return fail("预约订单暂未到抢单时间");
        setPosition(me, p.get("lat"), p.get("lng"));
        o.status = 2;
        o.riderUid = me.uid;
        o.robTime = System.currentTimeMillis();
        broadcast();
        return ok("");
    }

    /** The steps of a taken order, each from the one status it needs. */
    private Map<String, Object> orderStep(Rider me, String name, Map<String, String> p, Upload file) {
        Order o = orders.get(p.get("order_id"));
        if (o == null || !o.riderUid.equals(me.uid)) return fail("订单不存在");
        switch (name) {
            case "pnOrderSet1":
                if (o.status != 2) return wrongStep(o);
                o.status = 3;
                return ok("");
            case "uploadImg": {
                boolean pickup = "3".equals(p.get("uptype"));
                if (!pickup && !"6".equals(p.get("uptype"))) return fail("参数错误");
                if (pickup ? o.status != 3 && o.status != 4 : o.status != 5) return wrongStep(o);
                if (file == null || file.bytes.length == 0) return fail("请选择图片");
                String path = "upload/order/" + o.id + "_" + p.get("uptype") + "_" + nextFile++ + ".jpg";
                files.put(path, file);
                if (pickup) o.beforeImg = path;
                else o.arriveImg = path;
                return ok(path);
            }
            case "pnOrderSet2":
                if (o.status != 3 && o.status != 4) return wrongStep(o);
                if (!files.containsKey(str(p.get("imgPath")))) return fail("请先上传取件照片");
                o.beforeImg = p.get("imgPath");
                o.status = 4;
                return ok("");
            case "pnCheckPickCode":
            case "pnOrderSet3":
                if (o.status != 4) return o.status == 3 ? fail("请先上传取件照片") : wrongStep(o);
                if (!o.pickCode.equals(p.get("get_vali_code"))) return fail("取件码错误");
                if ("pnOrderSet3".equals(name)) {
                    o.status = 5;
                    o.pickTime = System.currentTimeMillis();
                }
                return ok("");
            case "finishCheckCode":
                if (o.status != 5) return wrongStep(o);
                return o.sendCode.equals(p.get("send_code")) ? ok("") : fail("收件码错误");
            case "pnOrderSet4":
                if (o.status != 5) return wrongStep(o);
                if (!o.sendCode.equals(p.get("send_code"))) return fail("收件码错误");
                if (o.arriveImg.isEmpty()) return fail("请先上传送达照片");
                o.arriveLat = str(p.get("s_latitude"));
                o.arriveLng = str(p.get("s_longitude"));
                o.status = 6;
                return ok("");
            default: // pnOrderSet5
                if (o.status != 6) return wrongStep(o);
                o.status = 7;
                o.finishTime = System.currentTimeMillis();
                credit(me, 1, o.commission, o.number, "订单完成收入", o.finishTime);
                awardReferrer(me);
                broadcast();
                return ok("");
        }
    }

    private static Map<String, Object> wrongStep(Order o) {
        return fail("订单当前状态为" + BackendData.STATUS_NAMES[o.status] + "，不能进行此操作");
    }

    /** A referred rider's first finished order earns the referrer an award. */
    private void awardReferrer(Rider me) {
        Rider referrer = riders.get(me.referrer);
        if (referrer == null || counts(me)[2] != 1) return;
        long now = System.currentTimeMillis();
        credit(referrer, 5, RIDER_REFERRAL_AWARD, "", "推荐骑手奖励", now);
        referrer.awards.add(0, row("user_name", me.name, "change_memo", "邀请骑手奖励", "balance_amount",
                money(RIDER_REFERRAL_AWARD), "time", time(now)));
    }

    private Map<String, Object> cancel(Rider me, Map<String, String> p) {
        Order o = null;
        for (Order each : orders.values()) {
            if (each.number.equals(p.get("order_number"))) o = each;
        }
        if (o == null || !o.riderUid.equals(me.uid)) return fail("订单不存在");
        if (o.status >= 3) return fail("已无法取消订单！");
        String reason = str(p.get("cancel_reason")).trim();
        int reasonId = positive(p.get("cancel_reason_id"), 0);
        if (reasonId < 1 || reasonId > BackendData.CANCEL_REASONS.length) return fail("请选择取消原因");
        String reasonName = BackendData.CANCEL_REASONS[reasonId - 1];
        o.cancelReason = reason.isEmpty() ? reasonName : reasonName + "：" + reason;
        o.cancelParty = str(p.get("cancel_party"));
        o.cancelTime = System.currentTimeMillis();
        o.status = 9;
        credit(me, 8, CANCEL_PENALTY.negate(), o.number, "取消订单违约金", o.cancelTime);
        broadcast();
        return ok("");
    }

    private Map<String, Object> withdraw(Rider me, String value) {
        if (me.cashAccount.isEmpty()) return fail("请先绑定提现账号");
        BigDecimal amount;
        try {
            amount = new BigDecimal(str(value).trim());
        } catch (NumberFormatException e) {
            return fail("请输入正确的提现金额");
        }
        if (amount.compareTo(BigDecimal.ONE) < 0) return fail("至少提现1元");
        if (amount.compareTo(me.withdrawCash) > 0) return fail("最多提现" + money(me.withdrawCash) + "元");
        long now = System.currentTimeMillis();
        String number = "TX" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now)) + nextWithdrawal++;
        String tail = me.cashAccount.length() > 4 ? me.cashAccount.substring(me.cashAccount.length() - 4) : me.cashAccount;
        credit(me, 4, amount.negate(), number, "提现至银行卡(尾号" + tail + ")", now);
        me.withdrawals.add(0, row("id", number, "cash_amount", money(amount), "cash_account", me.cashAccount,
                "cash_account_name", me.cashAccountName, "apply_time", time(now), "status", "0"));
        return ok("");
    }

    private List<Map<String, Object>> invitedRiders(Rider me) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Rider r : riders.values()) {
            if (me.uid.equals(r.referrer)) {
                rows.add(0, row("recommended_person_info", (r.name.isEmpty() ? "新骑手" : r.name) + " "
                        + BackendData.maskMobile(r.mobile), "recommended_time", time(r.registTime)));
            }
        }
        return rows;
    }

    // ---------------------------------------------------------------- socket

    private final WebSocketListener socketListener = new WebSocketListener() {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            synchronized (RiderBackend.this) {
                sockets.put(webSocket, "");
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            synchronized (RiderBackend.this) {
                socketMessages.add(text);
                Rider r = null;
                String lat = null;
                String lng = null;
                try {
                    JsonObject message = JsonParser.parseString(text).getAsJsonObject();
                    r = riders.get(message.get("uid").getAsString());
                    if (r != null && !r.token.equals(message.get("token").getAsString())) r = null;
                    lat = message.get("pnLat").getAsString();
                    lng = message.get("pnLng").getAsString();
                } catch (RuntimeException ignored) {
                    // not a position message, or no position in it
                }
                if (r == null) {
                    webSocket.send(gson.toJson(fail(LOGIN_EXPIRED)));
                    return;
                }
                setPosition(r, lat, lng);
                sockets.put(webSocket, r.uid);
                webSocket.send(gson.toJson(push(r)));
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            webSocket.close(1000, null);
            onClosed(webSocket, code, reason);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            synchronized (RiderBackend.this) {
                sockets.remove(webSocket);
            }
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            onClosed(webSocket, 1006, String.valueOf(t));
        }
    };

    private Map<String, Object> push(Rider r) {
        List<Map<String, Object>> tabs = new ArrayList<>();
        for (int count : counts(r)) tabs.add(row("count", count));
        return row("type_res", tabs, "order_1", waitingRows(r));
    }

    /** Every rider whose socket has said who it is gets the counts and the waiting orders again. */
    private void broadcast() {
        for (Map.Entry<WebSocket, String> socket : sockets.entrySet()) {
            Rider r = riders.get(socket.getValue());
            if (r != null) socket.getKey().send(gson.toJson(push(r)));
        }
    }

    // ---------------------------------------------------------------- helpers

    private Rider riderByMobile(String mobile) {
        for (Rider r : riders.values()) {
            if (r.mobile.equals(mobile == null ? null : mobile.trim())) return r;
        }
        return null;
    }

    private String code() {
        return String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
    }

    private static String dayStamp(long millis) {
        return new SimpleDateFormat("yyyyMMdd").format(new Date(millis));
    }

    private static double toDouble(String s) {
        return Double.parseDouble(s);
    }

    private static String str(String s) {
        return s == null ? "" : s;
    }

    private static int positive(String s, int fallback) {
        try {
            int v = Integer.parseInt(str(s).trim());
            return v > 0 ? v : fallback;
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static int lastPage(int size, int num) {
        return Math.max(1, (size + num - 1) / num);
    }

    private static List<Map<String, Object>> page(List<Map<String, Object>> rows, int page, int num) {
        int from = Math.min(rows.size(), (page - 1) * num);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + num)));
    }

    public static void main(String[] args) throws InterruptedException {
        RiderBackend backend = new RiderBackend();
        backend.start();
        System.out.println("骑手后台（替身）已启动");
        System.out.println("  rider.host   = " + backend.url());
        System.out.println("  rider.socket = " + backend.socketUrl());
        String[] audits = {"待完善资料", "审核中", "已通过", "未通过"};
        for (Rider r : backend.riders.values()) {
            System.out.println("  骑手 " + r.mobile + " 密码 " + r.password + " is_audit=" + r.isAudit
                    + "（" + audits[r.isAudit] + "） 推荐码 " + r.recommend);
        }
        System.out.println("  待接单 " + backend.waitingOrderIds().size() + " 单（成都市），按 Ctrl+C 停止");
        Thread.currentThread().join();
    }
}
