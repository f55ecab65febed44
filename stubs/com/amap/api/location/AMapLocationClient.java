/*
 * Stand-in for AMap's location client (com.amap.api.location.AMapLocationClient, the AMap location
 * SDK, which is not served). It reads Android's LocationManager: the last known position of an
 * enabled provider, else the next update, else (30 s, or no provider on) error 13; no permission
 * gives error 12. Results arrive on the main thread.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {
    private static final long TIMEOUT_MS = 30_000;
    private final LocationManager manager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LocationListener updates = this::deliver;
    private final Runnable timeout = () -> fail(AMapLocation.ERROR_CODE_FAILURE_NOENOUGHSATELLITES);
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) {
        manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /**
     * Locates through the platform LocationManager, not AMap's own positioning, and a cached fix
     * is answered once with no updates after it.
     */
    public void startLocation() {
        started = true;
        try {
            List<String> providers = new ArrayList<>();
            for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (!manager.isProviderEnabled(provider)) continue;
                Location last = manager.getLastKnownLocation(provider);
                if (last != null) {
                    handler.post(() -> deliver(last));
                    return;
                }
                providers.add(provider);
            }
            if (providers.isEmpty()) {
                handler.post(() -> fail(AMapLocation.ERROR_CODE_FAILURE_NOENOUGHSATELLITES));
                return;
            }
            for (String provider : providers) {
                manager.requestLocationUpdates(provider, 0L, 0f, updates, Looper.getMainLooper());
            }
            handler.postDelayed(timeout, TIMEOUT_MS);
        } catch (SecurityException e) {
            handler.post(() -> fail(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION));
        }
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(timeout);
        manager.removeUpdates(updates);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void deliver(Location location) {
        // Hands on the platform fix's WGS-84 coordinates unchanged, whereas AMap's SDK answers in
        // GCJ-02 inside China.
        if (started && listener != null) listener.onLocationChanged(new AMapLocation(location));
    }

    private void fail(int errorCode) {
        if (!started || listener == null) return;
        AMapLocation location = new AMapLocation(LocationManager.GPS_PROVIDER);
        location.setErrorCode(errorCode);
        listener.onLocationChanged(location);
    }
}
