// Stand-in for the AMap location SDK (com.amap.api.location): how often a client locates.
package com.amap.api.location;

public class AMapLocationClientOption {
    private long interval = 2000;

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public long getInterval() {
        return interval;
    }
}
