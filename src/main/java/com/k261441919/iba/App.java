/*
 * Sets up process-wide state when the application starts. onCreate fills the static context, opens
 * the "rider" preferences, configures the shared OkGo HTTP client, restores token and uid from
 * preferences, and installs the default loading adapter. The preferences field must be set before
 * initToken, setToken or setUid run, because all of them read or write through it. A static list
 * of tagged activities lets any screen later finish every activity that shares a tag.
 */
package com.k261441919.iba;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.multidex.MultiDex;

import com.billy.android.loading.Gloading;
import com.k261441919.iba.bean.ActivityBean;
import com.k261441919.iba.common.SpKey;
import com.k261441919.iba.utils.SoundPlayUtils;
import com.k261441919.iba.utils.txlocation.TxLocationSource;
import com.k261441919.iba.utils.wdigit.loading.GlobalAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.DBCookieStore;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.xuexiang.xutil.XUtil;
import com.xuexiang.xutil.data.SPUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

public class App extends Application {

    /**
     * Static, so it outlives any single activity; addActivity prunes destroyed entries and
     * destoryActivity finishes entries by tag.
     */
    private static List<ActivityBean> activityList = new ArrayList<>();
    private String SP_NAME = "rider";
    //全局Application上下文
    private static Context mContext;

    private static App instance;
    public static String token;
    public static String uid;
    public static SharedPreferences sp;
    public static TxLocationSource txLocationSource;
    /**
     * Start at 0.0, and nothing in this class updates r_lat or r_lon.
     */
    public static double r_lat=0.0;
    public static double r_lon=0.0;
    public static boolean open = false;

    @Override
    public void onCreate() {
        super.onCreate();
        // instance and mContext are assigned first, so the static getContext and initLocation can
        // rely on them once onCreate has run.
        instance=this;
        mContext = getApplicationContext();
        initXAOP();
        XUtil.init(this);
        // Must come before initToken, which reads token and uid through sp.
        sp = SPUtils.getSharedPreferences(SP_NAME);
        initOkHttp();
        // With nothing stored, token and uid become empty strings rather than null.
        initToken();
        SoundPlayUtils.init(this);

        Gloading.debug(false);
        Gloading.initDefault(new GlobalAdapter());
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext so classes in secondary dex files can load before
        // onCreate runs.
        MultiDex.install(this);
    }

    private void initXAOP() {

    }
    /**
     * Depends on mContext, so it works only after onCreate. Each call builds a new source and
     * activates it with a null argument.
     */
    public static void initLocation(){
        txLocationSource = new TxLocationSource(mContext);
        txLocationSource.activate(null);


    }

    public static Context getContext() {
        return mContext;
    }

    /**
     * Writes both the static field and preferences, so initToken restores the value on the next
     * start.
     */
    public static void setToken(String token) {
        App.token = token;
        SPUtils.putString(sp, SpKey.TOKEN, token);
    }

    public static void setUid(String uid) {
        App.uid = uid;
        SPUtils.putString(sp, SpKey.UID, uid);
    }

    private void initToken() {
        token = SPUtils.getString(sp, SpKey.TOKEN, "");
        uid = SPUtils.getString(sp, SpKey.UID, "");
    }

    /**
     * Cookies are kept in a database store, so sessions survive restarts. Logging is set to NONE,
     * caching is off and requests are retried up to 3 times.
     */
    private void initOkHttp() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //设置cookie保存方式为数据库存储
        builder.cookieJar(new CookieJarImpl(new DBCookieStore(this)));
        //log相关
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo");
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.NONE);        //log打印级别：不打印，请求和应答里有密码和token
        loggingInterceptor.setColorLevel(Level.INFO);                               //log颜色级别，决定了log在控制台显示的颜色
        builder.addInterceptor(loggingInterceptor);

        OkGo.getInstance().init(this)                       //必须调用初始化
                .setOkHttpClient(builder.build())               //必须设置OkHttpClient
                .setCacheMode(CacheMode.NO_CACHE)
                .setCacheTime(-1L)                              //不使用缓存
                .setRetryCount(3);                             //全局统一超时重连次数

    }

    /**
     * 将activity加入activitylist
     *
     * @param mActivity
     * @param tag
     */
    public static void addActivity(Activity mActivity, String tag) {
        // 已销毁的activity不再持有
        for (Iterator<ActivityBean> it = activityList.iterator(); it.hasNext(); ) {
            // Drops destroyed activities before adding. For example, with [A destroyed, B] and a
            // new C, the list becomes [B, C].
            if (it.next().getActivity().isDestroyed()) it.remove();
        }
        // No duplicate check, so adding the same activity twice gives two entries.
        activityList.add(new ActivityBean(mActivity, tag));
    }

    /**
     * 关闭相应activity
     *
     * @param tag
     */
    public static void destoryActivity(String tag) {
        // Removing through the iterator avoids ConcurrentModificationException. Every entry with a
        // matching tag is finished, not only the first, and tag must be non-null.
        for (Iterator<ActivityBean> it = activityList.iterator(); it.hasNext(); ) {
            ActivityBean activityBean = it.next();
            if (tag.equals(activityBean.getTag())) {
                activityBean.getActivity().finish();
                it.remove();
            }
        }
    }
}
