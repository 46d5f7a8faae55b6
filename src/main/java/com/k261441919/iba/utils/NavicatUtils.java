/*
 * Hands navigation off either to an installed map app or to an in-app web page. checkMapInstall
 * scans the installed packages for one of three map package names, and navigat calls it before
 * sending a geo view intent. navigatWeb builds a driving-route URL from both coordinate pairs and
 * opens ActivityWebNavication with that URL and a title.
 */
package com.k261441919.iba.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import com.k261441919.iba.App;
import com.k261441919.iba.common.CommonExtras;
import com.k261441919.iba.ui.ActivityWebNavication;

import java.util.List;

/**
 * 导航工具
 */
public class NavicatUtils {
    //检查地图应用是否存在
    public static boolean checkMapInstall() {
        boolean isIntsall = false;
        PackageManager pm = App.getContext().getPackageManager();
        // 拿到所安装的所有包的信息
        List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
        for (int i = 0; i < packageInfos.size(); i++) {
            // 获取到对应下标的包信息
            PackageInfo packageInfo = packageInfos.get(i);
            // Packages with a null versionName are passed over without their name being checked.
            if (packageInfo.versionName != null) {
                String pkname = packageInfo.packageName;
                // The scan stops at the first of the three map package names it finds, and any
                // other package just continues it.
                if ("com.google.android.apps.maps".equals(pkname)) {
                    isIntsall = true;
                    break;
                } else if ("com.baidu.BaiduMap".equals(pkname)) {
                    isIntsall = true;
                    break;
                } else if ("com.autonavi.minimap".equals(pkname)) {
                    isIntsall = true;
                    break;
                } else {
                    continue;
                }
            }
        }
        return isIntsall;
    }
    /**
     * 唤醒本地地图应用，开始导航
     */
    public static void navigat( Double longitude,Double latitude,String toName,Context context) {
        // 首先判断地图应用喝否存在
        if (!checkMapInstall()) {
            Toast.makeText(context, "未检测到地图应用，请先下载安装地图应用", Toast.LENGTH_SHORT).show();
            return;
        }
        // The coordinates are checked only after the install check, so a device with no map app
        // shows that message even when the coordinates are missing.
        if(longitude==null||latitude==null){
            Toast.makeText(context, "经纬度异常", Toast.LENGTH_SHORT).show();
            return;
        }
        // The geo URI takes latitude first. toName is encoded, so spaces or "&" in it stay part of
        // the query.
        Uri mUri = Uri.parse("geo:" + latitude + "," + longitude + "?q=" + Uri.encode(toName));
        Intent mIntent = new Intent(Intent.ACTION_VIEW, mUri);
        context.startActivity(mIntent);
    }

    /**
     * 启动网页导航
     */
    public static void navigatWeb(Double longitude, Double latitude, Double toLongitude, Double toLatitude, String toName,Context context ){
        // Both ends are written latitude first. For example, latitude 31.2 and longitude 121.5
        // give fromcoord=31.2,121.5. A null Double is concatenated as the text null.
        String url="http://apis.map.qq.com/uri/v1/routeplan?type=drive&from=当前位置&fromcoord=" + latitude + "," + longitude + "&to=" + Uri.encode(toName) + "&tocoord=" + toLatitude + "," + toLongitude + "&policy=0&referer=myapp";
        Intent intent=new Intent(context, ActivityWebNavication.class);
        // The page URL and the title go to the web activity as intent extras under the
        // CommonExtras keys.
        intent.putExtra(CommonExtras.URL,url);
        intent.putExtra(CommonExtras.TITLE,"导航");
        context.startActivity(intent);
    }
}
