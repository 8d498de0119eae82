// Stand-in for Tencent's location SDK com.tencent.map.geolocation.TencentLocationListener.
package com.tencent.map.geolocation;

public interface TencentLocationListener {

    /**
     * error is 0 with a location, otherwise non-zero with a null location and the reason.
     */
    void onLocationChanged(TencentLocation location, int error, String reason);

    void onStatusUpdate(String name, int status, String desc);
}
