/*
 * Builds a driving-route URI for the Amap, Baidu or Tencent map app from a latitude, a longitude
 * and a place name, then fires an ACTION_VIEW intent. When no installed activity resolves the URI,
 * a toast asks the user to install that app instead. The name and the package name are
 * URI-encoded; the coordinates go in as given.
 */
package com.garvorix.siyang.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ralnoren.mylibrary.utils.ui.ToastUtils;

/**
 * Opens a route to a place in one of the phone's map apps (Amap, Baidu, Tencent).
 */
public class MapUtils {
    public static void goToGaodeMap(Context context, String lat, String lng, String name) {
        open(context, "amapuri://route/plan/?sourceApplication=" + enc(context.getPackageName())
                + "&dlat=" + lat + "&dlon=" + lng + "&dname=" + enc(name) + "&dev=0&t=0", "高德地图");
    }

    public static void goToBaiduMap(Context context, String lat, String lng, String name) {
        open(context, "baidumap://map/direction?destination=latlng:" + lat + "," + lng + "|name:" + enc(name)
                + "&coord_type=gcj02&mode=driving&src=" + enc(context.getPackageName()), "百度地图");
    }

    public static void goToTencentMap(Context context, String lat, String lng, String name) {
        open(context, "qqmap://map/routeplan?type=drive&tocoord=" + lat + "," + lng + "&to=" + enc(name)
                + "&referer=" + enc(context.getPackageName()), "腾讯地图");
    }

    private static void open(Context context, String uri, String appName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // resolveActivity returns null when no app handles the scheme. Checking first keeps
        // startActivity from throwing ActivityNotFoundException.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            ToastUtils.ToastMessage(context, "请先安装" + appName);
            return;
        }
        context.startActivity(intent);
    }

    private static String enc(String text) {
        return Uri.encode(text == null ? "" : text);
    }
}
