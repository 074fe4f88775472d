// Stand-in for Baidu's location SDK LocationClient (location service and its native code not available here).
// The device's location comes from the system property baidu.location=lat,lng,province,city,district,address
// (the address may hold commas; coordinates are taken as already in the requested coordinate type). Once
// started, the client reports it to the registered listeners, on the main thread, after start() and after
// each requestLocation(); with no property set it reports a BDLocation of type TypeCriteriaException
// (no location source). The option's scan span does not repeat the report.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static final String LOCATION_PROPERTY = "baidu.location";

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> mListeners = new ArrayList<>();
    private LocationClientOption mOption = new LocationClientOption();
    private boolean mStarted;

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        mListeners.add(listener);
    }

    public void start() {
        mStarted = true;
        report();
    }

    public void stop() {
        mStarted = false;
    }

    public void requestLocation() {
        if (mStarted) {
            report();
        }
    }

    private void report() {
        final BDLocation location = locate();
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // A client stopped in the meantime reports nothing more.
                if (!mStarted) {
                    return;
                }
                for (BDLocationListener listener : new ArrayList<>(mListeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    private BDLocation locate() {
        String value = System.getProperty(LOCATION_PROPERTY);
        if (value == null || value.trim().isEmpty()) {
            return new BDLocation(BDLocation.TypeCriteriaException);
        }
        String[] parts = value.split(",", 6);
        BDLocation location = new BDLocation(BDLocation.TypeNetWorkLocation);
        location.setLatitude(Double.parseDouble(parts[0].trim()));
        location.setLongitude(parts.length > 1 ? Double.parseDouble(parts[1].trim()) : 0);
        if (mOption.isNeedAddress()) {
            location.setAddress(part(parts, 2), part(parts, 3), part(parts, 4), part(parts, 5));
        }
        return location;
    }

    private static String part(String[] parts, int i) {
        return parts.length > i ? parts[i].trim() : "";
    }
}
