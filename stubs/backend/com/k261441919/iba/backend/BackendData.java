// Stand-in of the app's backend: the records it keeps (riders, orders, wallet rows) and the fixed
// tables it starts with (cities, cancel reasons, addresses in 成都市, invite text).
package com.k261441919.iba.backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class BackendData {

    /** getCityId: id, name. 188 is the city the app uses before it knows where it is. */
    static final String[][] CITIES = {
            {"1", "北京市"}, {"2", "上海市"}, {"76", "广州市"}, {"77", "深圳市"}, {"179", "杭州市"}, {"188", "成都市"}};

    static final String[] CANCEL_REASONS = {"寄件人联系不上", "物品超重或超大", "违禁物品无法配送", "车辆故障", "其他"};

    static final String[] STATUS_NAMES = {"", "待接单", "已接单", "已到达取件地", "已拍照取件", "配送中", "已送达", "已完成", "", "已取消"};

    static final String INVITE_LINE1 = "1. 邀请好友注册成为骑手，好友完成首单后您可获得5元奖励";
    static final String INVITE_LINE2 = "2. 邀请好友注册成为用户，好友完成首单后您可获得3元奖励";

    /** name, floor, person, mobile, BD-09 latitude, BD-09 longitude. */
    static final String[][] PLACES = {
            {"锦江区春熙路步行街1号", "IFS 3楼", "刘女士", "13912340001", "30.6601", "104.0845"},
            {"青羊区人民中路一段天府广场", "地铁站C口", "周先生", "13912340002", "30.6634", "104.0723"},
            {"青羊区宽窄巷子窄巷子28号", "", "吴女士", "13912340003", "30.6700", "104.0595"},
            {"武侯区武侯祠大街231号", "南门", "郑先生", "13912340004", "30.6520", "104.0545"},
            {"锦江区中纱帽街8号远洋太古里", "B1层", "孙女士", "13912340005", "30.6590", "104.0895"},
            {"锦江区滨江东路九眼桥", "2栋1单元", "钱先生", "13912340006", "30.6450", "104.0925"},
            {"高新区天府大道北段1700号环球中心", "W6区", "冯女士", "13912340007", "30.5760", "104.0705"},
            {"高新区交子大道177号", "中海国际B座12楼", "陈先生", "13912340008", "30.5850", "104.0685"},
            {"成华区邛崃山路333号成都东站", "西广场", "褚女士", "13912340009", "30.6350", "104.1475"}};

    /** Waiting orders: from place, to place, goods, kg, thanks fee, remark, reservation in minutes (0 = now). */
    static final Object[][] WAITING = {
            {0, 1, "文件", "1", "3", "请尽快取件", 0},
            {2, 3, "食品", "2", "0", "小心轻放", 0},
            {4, 5, "鲜花", "1", "5", "", 0},
            {6, 7, "电子产品", "3", "2", "贵重物品，请当面签收", 0},
            {1, 8, "文件", "1", "5", "赶火车，请准时送达", 40},
            {5, 2, "蛋糕", "2", "8", "生日蛋糕，请保持水平", 180}};

    static final class Rider {
        String uid;
        String token;
        String mobile;
        String password;
        String name = "";
        String recommend;
        String referrer = "";
        String cityId;
        long registTime;
        int isAudit;
        int workStatus;
        String certNumber = "";
        String certFace = "";
        String certWrong = "";
        String certHand = "";
        String auditIdea = "";
        BigDecimal cashBalance = BigDecimal.ZERO;
        BigDecimal withdrawCash = BigDecimal.ZERO;
        String cashAccountType = "";
        String cashAccountName = "";
        String cashAccount = "";
        double lat;
        double lng;
        long onlineMillis;
        long workSince;
        /** Wallet rows, newest first, in the shape pnWalletOrderDetail answers. */
        final List<Map<String, Object>> ledger = new ArrayList<>();
        final List<Map<String, Object>> withdrawals = new ArrayList<>();
        final List<Map<String, Object>> awards = new ArrayList<>();
        final List<Map<String, Object>> invitedUsers = new ArrayList<>();
    }

    static final class Order {
        String id;
        String number;
        String[] from;
        String[] to;
        String resType;
        String weight;
        String remark;
        String pickCode;
        String sendCode;
        BigDecimal amount;
        BigDecimal fee;
        BigDecimal commission;
        double mileage;
        long orderTime;
        /** 0 for an order to be served now. */
        long reservationTime;
        int status = 1;
        String riderUid = "";
        String beforeImg = "";
        String arriveImg = "";
        String cancelReason = "";
        String cancelParty = "";
        String arriveLat = "";
        String arriveLng = "";
        long robTime;
        long pickTime;
        long finishTime;
        long cancelTime;
    }

    private BackendData() {
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static Map<String, Object> row(Object... keysAndValues) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            row.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return row;
    }

    /** Distance in km on the sphere. */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static String maskMobile(String mobile) {
        return mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile;
    }
}
