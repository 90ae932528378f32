// Replaces the absent runtime's location wrapper (anywheresoftware.b4a.gps.LocationWrapper), written from the
// project's call sites (parameter of the location-changed events).
package anywheresoftware.b4a.gps;

import android.location.Location;

import anywheresoftware.b4a.AbsObjectWrapper;

public class LocationWrapper extends AbsObjectWrapper<Location> {
    public double getLatitude() {
        return getObject().getLatitude();
    }

    public double getLongitude() {
        return getObject().getLongitude();
    }

    public float getAccuracy() {
        return getObject().getAccuracy();
    }
}
