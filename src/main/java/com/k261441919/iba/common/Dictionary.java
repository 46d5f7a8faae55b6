/*
 * Groups dictionary codes into nested classes, one per field, so callers compare against named
 * constants instead of bare numbers. Each nested class only holds static final values. Values are
 * ints except in CouponsType, whose codes are strings, so they must be compared with equals rather
 * than ==. OrderStatus jumps from 7 to 9 and has no constant for 8. PackageDetailsStatus and
 * PackageDetailsStatusName run in parallel: the constant with suffix n in one matches the constant
 * with suffix n in the other.
 */
package com.k261441919.iba.common;

/**
 * 字典编码
 */
public class Dictionary {

    /**
     * 交通工具(Vehicle)
     */
    public class VehicleType {
        /**
         * 驴行
         */
        public static final int VehicleType1 = 1;
        /**
         * 两轮电车
         */
        public static final int VehicleType2 = 2;
        /**
         * 小汽车
         */
        public static final int VehicleType3 = 3;
    }

    /**
     * 取消服务方
     */
    public class CancelParty {
        /**
         * 用户
         */
        public static final int CancelParty_User = 1;
        /**
         * 骑手
         */
        public static final int CancelParty_Rider = 2;
    }

    /**
     * 支付方式
     */
    public class PayType {
        /**
         * 微信支付
         */
        public static final int WEICHATPAY = 1;
        /**
         * 支付宝
         */
        public static final int ALIPAY = 2;
    }

    /**
     * 上传头像类型
     */
    public class UpdataType {
        /**
         * 0：注册
         */
        public static final int UpdataType0 = 0;
        /**
         * 1：个人中心
         */
        public static final int UpdataType1 = 1;
        /**
         * 2：实名认证视图身份证正面
         */
        public static final int UpdataType2 = 2;
        /**
         * 3：实名认证视图身份证反面
         */
        public static final int UpdataType3 = 3;
    }

    /**
     * 支付结果
     */
    public class PayResult {
        /**
         * 0：失败
         */
        public static final int PayResult0 = 0;
        /**
         * 1：成功
         */
        public static final int PayResult1 = 1;
        /**
         * 2：支付中
         */
        public static final int PayResult2 = 2;
    }

    /**
     * 优惠券类型
     */
    public class CouponsType {
        /**
         * 1 打车券
         */
        public static final String CouponsType1 = "1";
        /**
         * 2 跑腿券
         */
        public static final String CouponsType2 = "2";
    }

    /**
     * 交通工具
     */
    public class OrderType {
        /**
         * 独乘（两轮电车）
         */
        public static final int OrderType_0 = 0;
        /**
         * 拼单（小汽车）
         */
        public static final int OrderType_1 = 1;
    }

    /**
     * 支付方式
     */
    public class PayMethod {
        /**
         * 现金支付
         */
        public static final int PayMethod_1 = 1;
        /**
         * 优惠券支付
         */
        public static final int PayMethod_2 = 2;
        /**
         * 记坏账
         */
        public static final int PayMethod_3 = 3;
    }

    /**
     * 支付状态
     */
    public class PayStatus {
        /**
         * 0 未支付
         */
        public static final int Pay_Status_0 = 0;
        /**
         * 1 已支付
         */
        public static final int Pay_Status_1 = 1;
        /**
         * 2 支付中
         */
        public static final int Pay_Status_2 = 2;
    }

    /**
     * 订单状态
     */
    public class OrderStatus {
        /**
         * 0 支付中
         */
        public static final int Order_Status_0 = 0;
        /**
         * 1 拼单中
         */
        public static final int Order_Status_1 = 1;
        /**
         * 2 待接单
         */
        public static final int Order_Status_2 = 2;
        /**
         * 3 待服务
         */
        public static final int Order_Status_3 = 3;
        /**
         * 4 服务中
         */
        public static final int Order_Status_4 = 4;
        /**
         * 5 待评价
         */
        public static final int Order_Status_5 = 5;
        /**
         * 6 已完成
         */
        public static final int Order_Status_6 = 6;
        /**
         * 7 已取消
         */
        public static final int Order_Status_7 = 7;
        /**
         * 9 订单超时
         */
        public static final int Order_Status_9 = 9;
    }
    /**
     * Codes 1 to 15, with no gaps, for the kinds of detail records listed in the Javadocs; the
     * bracketed text in each Javadoc lists the four parts that make up that kind. A new code here
     * needs a matching entry in PackageDetailsStatusName with the same suffix so the display text
     * stays in step.
     */
    public class PackageDetailsStatus {
        /**
         * 1：跑腿订单收入（跑腿+现金类型+骑手+收益）
         */
        public static final int PackageDetailsStatus_1 = 1;
        /**
         * 2：代购垫付入账（代购+现金类型+骑手+代购）
         */
        public static final int PackageDetailsStatus_2 = 2;
        /**
         * 3：帮币兑换收入（跑腿+帮币类型+骑手+收益）
         */
        public static final int PackageDetailsStatus_3 = 3;
        /**
         * 4：提现支出（用户+现金类型+骑手+提现）
         */
        public static final int PackageDetailsStatus_4 = 4;
        /**
         * 5：推荐用户奖励（推荐用户+现金类型+用户+个人中心）
         */
        public static final int PackageDetailsStatus_5 = 5;
        /**
         * 6：保险金额（用户+现金类型+用户+在线购买）
         */
        public static final int PackageDetailsStatus_6 = 6;
        /**
         * 7：押金200元（押金+现金类型+用户+押金）
         */
        public static final int PackageDetailsStatus_7 = 7;
        /**
         * 8：违约金（用户+现金类型+用户+名义）
         */
        public static final int PackageDetailsStatus_8 = 8;
        /**
         * 9：已退金额（退款+现金类型+用户+退款）
         */
        public static final int PackageDetailsStatus_9 = 9;
        /**
         * 10：奖励金额（抽奖+现金类型+用户+幸运大转盘）
         */
        public static final int PackageDetailsStatus_10 = 10;
        /**
         * 11：结算（跑腿+现金类型+用户+提现）
         */
        public static final int PackageDetailsStatus_11 = 11;
        /**
         * 12：培训费用（跑腿+帮币类型+用户+名义）
         */
        public static final int PackageDetailsStatus_12 = 12;
        /**
         * 13：充值（充值+现金或帮币类型+用户+充值）
         */
        public static final int PackageDetailsStatus_13 = 13;
        /**
         * 14：用户退款给的违约金（违约金+现金类型+用户+退款）
         */
        public static final int PackageDetailsStatus_14 = 14;
        /**
         * 15：扣除保险
         */
        public static final int PackageDetailsStatus_15 = 15;
    }


    /**
     * Display text for each PackageDetailsStatus code: PackageDetailsStatusName_n is the label for
     * PackageDetailsStatus_n, and each pair shares the same Javadoc. This class holds no lookup
     * method, so mapping a code to its text is left to the caller; for example, code 4 maps to
     * PackageDetailsStatusName_4, "提现支出". Changing a label here changes only what is shown, not
     * the numeric code.
     */
    public class PackageDetailsStatusName {
        /**
         * 1：跑腿订单收入（跑腿+现金类型+骑手+收益）
         */
        public static final String PackageDetailsStatusName_1 = "跑腿订单收入";
        /**
         * 2：代购垫付入账（代购+现金类型+骑手+代购）
         */
        public static final String PackageDetailsStatusName_2 = "代购垫付入账";
        /**
         * 3：帮币兑换收入（跑腿+帮币类型+骑手+收益）
         */
        public static final String PackageDetailsStatusName_3 = "帮币兑换收入";
        /**
         * 4：提现支出（用户+现金类型+骑手+提现）
         */
        public static final String  PackageDetailsStatusName_4 = "提现支出";
        /**
         * 5：推荐用户奖励（推荐用户+现金类型+用户+个人中心）
         */
        public static final String  PackageDetailsStatusName_5 = "推荐用户奖励";
        /**
         * 6：保险金额（用户+现金类型+用户+在线购买）
         */
        public static final String PackageDetailsStatusName_6 = "保险金额";
        /**
         * 7：押金200元（押金+现金类型+用户+押金）
         */
        public static final String  PackageDetailsStatusName_7 = "押金200元";
        /**
         * 8：违约金（用户+现金类型+用户+名义）
         */
        public static final String PackageDetailsStatusName_8 = "违约金";
        /**
         * 9：已退金额（退款+现金类型+用户+退款）
         */
        public static final String  PackageDetailsStatusName_9 = "已退金额";
        /**
         * 10：奖励金额（抽奖+现金类型+用户+幸运大转盘）
         */
        public static final String  PackageDetailsStatusName_10 = "奖励金额";
        /**
         * 11：结算（跑腿+现金类型+用户+提现）
         */
        public static final String PackageDetailsStatusName_11 = "结算";
        /**
         * 12：培训费用（跑腿+帮币类型+用户+名义）
         */
        public static final String PackageDetailsStatusName_12 = "培训费用";
        /**
         * 13：充值（充值+现金或帮币类型+用户+充值）
         */
        public static final String PackageDetailsStatusName_13 = "充值";
        /**
         * 14：用户退款给的违约金（违约金+现金类型+用户+退款）
         */
        public static final String  PackageDetailsStatusName_14 = "用户退款给的违约金";
        /**
         * 15：扣除保险
         */
        public static final String  PackageDetailsStatusName_15 = "扣除保险2元";
    }

}
