/*
 * Wraps one Baidu LocationClient set up with a one-second scan interval. Listeners are added or
 * removed around it. start and stop act only when the client's started flag shows they would
 * change something, so calling either of them again is harmless.
 */
package com.fenvibex.shanrensport.srmap.bdmap.service;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 百度定位服务：one LocationClient shared by the screens that need positions, a fix every second
 * to each registered listener while started.
 */
public class LocationService {

    private final LocationClient client;

    public LocationService(Context context) {
        client = new LocationClient(context);
        LocationClientOption option = new LocationClientOption();
        option.setScanSpan(1000);//定位间隔 ms
        client.setLocOption(option);
    }

    public void registerListener(BDAbstractLocationListener listener) {
        // A null listener is ignored instead of being passed on to the client.
        if (listener != null) {
            client.registerLocationListener(listener);
        }
    }

    public void unregisterListener(BDAbstractLocationListener listener) {
        if (listener != null) {
            client.unRegisterLocationListener(listener);
        }
    }

    public void start() {
        if (!client.isStarted()) {
            client.start();
        }
    }

    public void stop() {
        if (client.isStarted()) {
            client.stop();
        }
    }
}
