/*
 * Builds every server URL once, when the class loads, from a host read from the rider.host system
 * property or a built-in default. Endpoints are chained string concatenations: host, then the API
 * base, then the V1 base, then a name. The fields are computed at class initialization, so
 * assigning host later does not change any derived URL. The socket address comes from its own
 * property and does not depend on host.
 */
package com.k261441919.iba.base;

public class Api {
    // 服务器地址可由系统属性 rider.host / rider.socket 指定
    public static String host=System.getProperty("rider.host", "https://api.rider.example/");
    /**
     * host must end with "/" because nothing adds a separator, giving host followed by
     * index.php/api/.
     */
    public static String baseApi=host+"index.php/api/";
    /**
     * Each V1 endpoint is therefore host + "index.php/api/V1/" + its name.
     */
    public static String baseApi_v1=baseApi+"V1/";  // V1 接口

    public static String pnUserPwdLogin=baseApi_v1+"pnUserPwdLogin";   //密码登录
    public static String pnUserLogin=baseApi_v1+"pnUserLogin";          //验证码登录
    public static String getSMS=baseApi_v1+"getSMS";                    //获取验证码
    public static String pnUserReg=baseApi_v1+"pnUserReg";              //注册
    public static String changePnUserinfoPic=baseApi_v1+"changePnUserinfoPic";       //完善信息(头像)
    public static String changePnUserinfo=baseApi_v1+"changePnUserinfo";            //完善信息
    public static String setPnWorkStatus =baseApi_v1+"setPnWorkStatus";            //设置接单状态

     public static String pnFindOrder =baseApi_v1+"pnFindOrder";             //直接接单，不需要传订单id

     public static String pnIndex =baseApi_v1+"pnIndex";
     public static String pnOrderState =baseApi_v1+"pnOrderState";
     public static String pnFinishedOrder =baseApi_v1+"pnFinishedOrder";    //已完成的订单
     public static String pnCanceledOrder =baseApi_v1+"pnCanceledOrder";    //已取消的订单
     public static String pnPersonCenter=baseApi_v1+"pnPersonCenter";   //骑手个人中心信息
     public static String pnPersonOrderNum=baseApi_v1+"pnPersonOrderNum"; //月收入
     public static String pnWallet=baseApi_v1+"pnWallet";   //我的钱包

    //订单
    public static String pnOrderDetail =baseApi_v1+"pnOrderDetail";        //订单详情
    public static String pnOrderSet1 =baseApi_v1+"pnOrderSet1";        //订单流程1
    public static String finishCheckCode =baseApi_v1+"finishCheckCode";        //检查跑客结束码

    public static String pnCheckPickCode =baseApi_v1+"pnCheckPickCode";         //检查跑客取餐码
    public static String pnOrderSet3 =baseApi_v1+"pnOrderSet3";         //订单流程3

    public static String pnOrderSet5 =baseApi_v1+"pnOrderSet5";         //订单流程5  , 完成订单接口

    public static String pnRobOrder =baseApi_v1+"pnRobOrder"; //接单
    public static String uploadImg =baseApi_v1+"uploadImg"; //上传送达图片


    public static String pnOrderSet2 =baseApi_v1+"pnOrderSet2"; //退单
    public static String cancelReason =baseApi_v1+"cancelReason"; //退单原因
    public static String cancleOrderOption =baseApi_v1+"cancleOrderOption"; //取消订单选项
    public static String pnOrderSet4 =baseApi_v1+"pnOrderSet4"; //取消成功  订单流程4


    // 查询城市
    public static String getCityId =baseApi_v1+"getCityId";
    /**
     * Read from rider.socket, separately from host.
     */
    public static String do_walking_php=System.getProperty("rider.socket", "ws://203.0.113.10:39999");


    /**
     * These pages sit directly under host, not under the API base.
     */
    public static String user_xieyi = Api.host+"userxieyi.html";
    public static String paoke_xieyyi = Api.host+"paokexieyi.html";
    public static String yinsi = Api.host+"yinsi.html";
    public static String countryRule = Api.host+"countryRule.html";

    public static String saveNewPwd = baseApi_v1+"saveNewPwd"; //修改密码

    //钱包
    public static String pnApplyWithdrawalSet = baseApi_v1+"pnApplyWithdrawalSet"; //提现
    public static String getPNSet = baseApi_v1+"getPNSet";

    /**
     * Uses a "V2pk/" path under baseApi instead of the V1 base.
     */
    public static String pnWithdrawalRecord = baseApi+"V2pk/pnWithdrawalRecord";
    public static String pnApplyWithdrawalLog = baseApi_v1+"pnApplyWithdrawalLog"; //查询提现记录

    // 赚钱
    public static String get_award = baseApi_v1+"get_award";

    public static String pnRecinfo = baseApi_v1+"pnRecinfo";  // 赚钱里看，啥时候领的新人大礼包
    public static String pnRecLists = baseApi_v1+"pnRecLists";  // 赚钱里看，邀请的小伙伴
    //钱包接口
    public static String pnWalletOrderDetail =baseApi_v1+"pnWalletOrderDetail";    //订单明细
}
