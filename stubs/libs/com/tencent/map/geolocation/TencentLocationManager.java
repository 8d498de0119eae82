// Stand-in for Tencent's location SDK com.tencent.map.geolocation.TencentLocationManager: reports,
// once per request and on the main thread, the newest last known location of Android's
// LocationManager providers, or a non-zero error with its reason where there is none.
package com.tencent.map.geolocation;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class TencentLocationManager {
    private static final int ERROR_OK = 0;
    private static final int ERROR_NO_PERMISSION = 2;
    private static final int ERROR_NO_LOCATION = 404;

    private static TencentLocationManager instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<TencentLocationListener, Runnable> pending = new HashMap<>();

    private TencentLocationManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static TencentLocationManager getInstance(Context context) {
        // a new application (as each test run has) reads its own LocationManager
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new TencentLocationManager(context);
        }
        return instance;
    }

    /**
     * Returns 0 (request accepted); the answer comes later through the listener.
     */
    public int requestLocationUpdates(TencentLocationRequest request, final TencentLocationListener listener) {
        // Here one request gives one answer, while the SDK goes on reporting at the request's
        // interval until removeUpdates is called.
        removeUpdates(listener);
        Runnable report = new Runnable() {
            @Override
            public void run() {
                pending.remove(listener);
                report(listener);
            }
        };
        pending.put(listener, report);
        handler.post(report);
        // Always 0 here, while the SDK returns a non-zero code when it cannot start, such as a
        // wrong manifest setting.
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        Runnable report = pending.remove(listener);
        if (report != null) {
            handler.removeCallbacks(report);
        }
    }

    private void report(TencentLocationListener listener) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            }
        } catch (SecurityException e) {
            listener.onLocationChanged(null, ERROR_NO_PERMISSION, "没有定位权限");
            return;
        }
        if (newest == null) {
            listener.onLocationChanged(null, ERROR_NO_LOCATION, "没有可用的位置");
            return;
        }
        final Location found = newest;
        listener.onLocationChanged(new TencentLocation() {
            @Override
            public double getLatitude() {
                return found.getLatitude();
            }

            @Override
            public double getLongitude() {
                return found.getLongitude();
            }
        }, ERROR_OK, "");
    }
}
