// Replaces the absent location library class (com.rootsoft.locationmanager.LocationManager1), written from the
// project's call sites (starter), over the real LocationManager. Its listeners raise, on the main thread,
// <event>_locationchanged(latitude, longitude, altitude, accuracy, bearing, provider, speed, time) in the order
// starter's handler names them, and <event>_providerenabled / <event>_providerdisabled(provider).
package com.rootsoft.locationmanager;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import anywheresoftware.b4a.BA;

public class LocationManager1 {
    private BA ba;
    private String eventName;
    private final LocationListener gpsListener = new Listener();
    private final LocationListener mobileListener = new Listener();

    public void Initialize(BA ba, String eventName) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase(BA.cul);
    }

    public void requestGPSLocation() {
        manager().requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, gpsListener, Looper.getMainLooper());
    }

    public void requestMobileLocation() {
        manager().requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, mobileListener, Looper.getMainLooper());
    }

    public void stopGPSListening() {
        manager().removeUpdates(gpsListener);
    }

    public void stopMobileListening() {
        manager().removeUpdates(mobileListener);
    }

    private static LocationManager manager() {
        return (LocationManager) BA.applicationContext.getSystemService(Context.LOCATION_SERVICE);
    }

    private class Listener implements LocationListener {
        public void onLocationChanged(Location l) {
            ba.raiseEvent(LocationManager1.this, eventName + "_locationchanged", l.getLatitude(), l.getLongitude(),
                    l.getAltitude(), l.getAccuracy(), l.getBearing(), l.getProvider(), l.getSpeed(), l.getTime());
        }

        public void onProviderEnabled(String provider) {
            ba.raiseEvent(LocationManager1.this, eventName + "_providerenabled", provider);
        }

        public void onProviderDisabled(String provider) {
            ba.raiseEvent(LocationManager1.this, eventName + "_providerdisabled", provider);
        }
    }
}
