// Stand-in for the Google Maps my-location listener wrapper
// (uk.co.martinpearman.b4a.com.google.android.gms.maps.googlemap.OnMyLocationChangeListener), which can't be had
// here: written from the project's call sites. Its native object is an android.location.LocationListener that
// raises <ev>_mylocationchange(LocationWrapper) for every fix it gets from the stand-in map.
package uk.co.martinpearman.b4a.com.google.android.gms.maps.googlemap;

import android.location.Location;
import android.location.LocationListener;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.gps.LocationWrapper;

public class OnMyLocationChangeListener extends AbsObjectWrapper<LocationListener> {
    public void Initialize(final BA ba, String eventName) {
        final String event = eventName.toLowerCase(BA.cul) + "_mylocationchange";
        setObject(new LocationListener() {
            public void onLocationChanged(Location location) {
                ba.raiseEvent(OnMyLocationChangeListener.this, event, AbsObjectWrapper.ConvertToWrapper(new LocationWrapper(), location));
            }
        });
    }
}
