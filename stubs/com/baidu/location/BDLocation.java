// Stand-in for Baidu's location SDK BDLocation (location service not available here): one location result;
// getLocType tells a fix (61 GPS, 161 network, 66 offline) from a failure.
package com.baidu.location;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    /** No location source could be used. */
    public static final int TypeCriteriaException = 62;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;

    private final int mLocType;
    private double mLatitude;
    private double mLongitude;
    private String mProvince;
    private String mCity;
    private String mDistrict;
    private String mAddrStr;

    public BDLocation(int locType) {
        mLocType = locType;
    }

    public int getLocType() {
        return mLocType;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public String getProvince() {
        return mProvince;
    }

    public String getCity() {
        return mCity;
    }

    public String getDistrict() {
        return mDistrict;
    }

    public String getAddrStr() {
        return mAddrStr;
    }

    void setLatitude(double latitude) {
        mLatitude = latitude;
    }

    void setLongitude(double longitude) {
        mLongitude = longitude;
    }

    void setAddress(String province, String city, String district, String addrStr) {
        mProvince = province;
        mCity = city;
        mDistrict = district;
        mAddrStr = addrStr;
    }
}
