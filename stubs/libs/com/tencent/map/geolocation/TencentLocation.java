// Stand-in for Tencent's location SDK com.tencent.map.geolocation.TencentLocation: one position.
package com.tencent.map.geolocation;

public interface TencentLocation {

    double getLatitude();

    double getLongitude();
}
