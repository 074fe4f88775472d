// Stand-in for Baidu's location SDK BDLocationListener (location service not available here).
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
