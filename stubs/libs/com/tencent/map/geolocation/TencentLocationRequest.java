// Stand-in for Tencent's location SDK com.tencent.map.geolocation.TencentLocationRequest. The
// stand-in manager always reports the device's last known location, so the request level and the
// cache flag are kept but change nothing.
package com.tencent.map.geolocation;

public class TencentLocationRequest {
    private int requestLevel;
    private boolean allowCache = true;

    private TencentLocationRequest() {
    }

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    public TencentLocationRequest setRequestLevel(int requestLevel) {
        this.requestLevel = requestLevel;
        return this;
    }

    public TencentLocationRequest setAllowCache(boolean allowCache) {
        this.allowCache = allowCache;
        return this;
    }
}
