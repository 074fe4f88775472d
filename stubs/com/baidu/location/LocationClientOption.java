// Stand-in for Baidu's location SDK LocationClientOption (location service not available here): the
// settings of a LocationClient; of these the stand-in acts only on whether an address is wanted.
package com.baidu.location;

public class LocationClientOption {
    private boolean mOpenGps;
    private LocationMode mLocationMode;
    private String mCoorType;
    private String mProdName;
    private int mScanSpan;
    private boolean mIsNeedAddress;

    public enum LocationMode {
        Hight_Accuracy
    }

    public void setOpenGps(boolean openGps) {
        mOpenGps = openGps;
    }

    public void setLocationMode(LocationMode mode) {
        mLocationMode = mode;
    }

    public void setCoorType(String coorType) {
        mCoorType = coorType;
    }

    public void setProdName(String prodName) {
        mProdName = prodName;
    }

    public void setScanSpan(int scanSpan) {
        mScanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        mIsNeedAddress = isNeedAddress;
    }

    boolean isNeedAddress() {
        return mIsNeedAddress;
    }
}
