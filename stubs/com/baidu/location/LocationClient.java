package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu location SDK's LocationClient (a location device and cloud service; not
 * rebuilt): each start() reports ONE fix to every registered listener, posted to the main thread.
 * The fix comes from system properties siyang.location.lat, siyang.location.lng,
 * siyang.location.address, siyang.location.describe and siyang.location.road, defaulting to a
 * fixed sample place in Siyang county, and siyang.location.type, its result type (default 161, a
 * network fix; e.g. 167 for a failed one).
 */
public class LocationClient {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            BDLocation location = new BDLocation(
                    Double.parseDouble(System.getProperty("siyang.location.lat", "33.7224")),
                    Double.parseDouble(System.getProperty("siyang.location.lng", "118.7034")),
                    System.getProperty("siyang.location.address", "江苏省宿迁市泗阳县众兴镇人民路"),
                    System.getProperty("siyang.location.describe", "在泗阳县人民广场附近"),
                    System.getProperty("siyang.location.road", "人民路"));
            location.setLocType(Integer.parseInt(System.getProperty("siyang.location.type",
                    String.valueOf(BDLocation.TypeNetWorkLocation))));
            for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        started = true;
        handler.removeCallbacks(report);
        handler.post(report);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }

    public boolean isStarted() {
        return started;
    }
}
