/*
 * Obtains the device location through the Baidu LocationClient and stores it as strings in shared
 * preferences via BaseApplication.spUtil. requestPeriodLocationUpdate creates and configures the
 * client on first use, starts it and asks for a fix. The listener saves province, city, district,
 * address, latitude and longitude on a successful fix and then stops the client; an unsuccessful
 * fix blanks those values. The client and its single listener are reused by later calls.
 */
package com.miberia.dingdong.module_common.service;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.utils.LogUtil;

/**
 * 定位 服务
 */

public class LocationService {

    private LocationClient locationClient;
    private Context context;
    /**
     * Milliseconds: 300_000 ms = 300 s = 5 minutes between periodic fixes, passed to setScanSpan.
     */
    private int scanTime = 300_000; // 扫描时间 5min


    public LocationService(Context context) {
        this.context = context;
    }

    /**
     * 开启定位
     */
    public void requestPeriodLocationUpdate() {
        // Creating the client only once also keeps the listener from being registered more than
        // once.
        if (locationClient == null) {
            initLocationManager();
        }
        locationClient.start();
        // Asks for a fix now rather than waiting for the first scan interval.
        locationClient.requestLocation();
    }

    /**
     * 关闭定位
     */
    public void stopLocation() {
        if (locationClient != null) {
            // The client object is kept, so a later requestPeriodLocationUpdate restarts it
            // without reconfiguring.
            locationClient.stop();
            LogUtil.e("LocationService", "取消定位");
        }
    }

    /**
     * 百度定位参数配置&注册
     */
    private void initLocationManager() {
        //声明LocationClient类
        locationClient = new LocationClient(context);
        //在BDLocationListener.onReceive方法中处理定位请求
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 开启GPS定位
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); // 设置定位模式
        // Coordinates come back in Baidu's bd09ll system, so the saved latitude and longitude are
        // in that system.
        option.setCoorType("bd09ll"); // 设置返回值的坐标类型。
        option.setProdName("PublishTopicLocation"); //设置产品线名称。
        option.setScanSpan(scanTime); // 设置定时定位频率
        // Required for getProvince, getCity, getDistrict and getAddrStr to carry address data.
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);

        locationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // A null result leaves the saved values unchanged.
                if (location != null) {
                    LogUtil.e("LocationService", "location.getLocType():"  + location.getLocType());
                    if (location.getLocType() == BDLocation.TypeGpsLocation // 61
                            || location.getLocType() == BDLocation.TypeNetWorkLocation // 161
                            || location.getLocType() == BDLocation.TypeOffLineLocation) { // 66

                        LogUtil.i("定位成功 City " + location.getCity() + "addr " + location.getAddrStr() + " loc:"
                                + location.getLongitude() + " lat:" + location.getLatitude());
                        BaseApplication.spUtil.setStrPreference(context, "loc_province", location.getProvince());
                        BaseApplication.spUtil.setStrPreference(context, "loc_city", location.getCity());
                        BaseApplication.spUtil.setStrPreference(context, "loc_district", location.getDistrict());
                        BaseApplication.spUtil.setStrPreference(context, "loc_address", location.getAddrStr());

                        // Numbers are saved in string form, e.g. a latitude of 39.9 becomes
                        // "39.9".
                        BaseApplication.spUtil.setStrPreference(context, "loc_latitude", location.getLatitude() + "");
                        BaseApplication.spUtil.setStrPreference(context, "loc_longitude", location.getLongitude() + "");
                        // Stopping after the first success makes each request yield one fix, even
                        // though a scan span is set.
                        stopLocation();
                    } else {
                        // A failed result clears every saved location field.
                        BaseApplication.spUtil.setStrPreference(context, "loc_province", "");
                        BaseApplication.spUtil.setStrPreference(context, "loc_city", "");
                        BaseApplication.spUtil.setStrPreference(context, "loc_district", "");
                        BaseApplication.spUtil.setStrPreference(context, "loc_address", "");
                        BaseApplication.spUtil.setStrPreference(context, "loc_latitude", "");
                        BaseApplication.spUtil.setStrPreference(context, "loc_longitude", "");
                    }
                }
            }
        });
    }


}
