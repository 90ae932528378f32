// Replaces the absent runtime's GPS wrapper (anywheresoftware.b4a.gps.GPS), written from the project's call
// sites, over the real LocationManager: each fix raises <event>_locationchanged(LocationWrapper).
package anywheresoftware.b4a.gps;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class GPS {
    private String eventName;
    private LocationListener listener;

    public void Initialize(String eventName) {
        this.eventName = eventName.toLowerCase(BA.cul);
    }

    public boolean getGPSEnabled() {
        return manager().isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public Intent getLocationSettingsIntent() {
        return new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
    }

    public boolean IsInitialized() {
        return eventName != null;
    }

    // One listener per GPS object: a second Start updates it, Stop removes it.
    public void Start(final BA ba, long minTimeMs, float minDistanceM) {
        if (listener == null)
            listener = new LocationListener() {
                // Only LocationChanged is raised here; B4A's GPS also raises UserEnabled and
                // GpsStatus events.
                public void onLocationChanged(Location location) {
                    ba.raiseEvent(GPS.this, eventName + "_locationchanged",
                            AbsObjectWrapper.ConvertToWrapper(new LocationWrapper(), location));
                }
            };
        manager().requestLocationUpdates(LocationManager.GPS_PROVIDER, minTimeMs, minDistanceM, listener, Looper.getMainLooper());
    }

    public void Stop() {
        if (listener != null)
            manager().removeUpdates(listener);
    }

    private static LocationManager manager() {
        return (LocationManager) BA.applicationContext.getSystemService(Context.LOCATION_SERVICE);
    }
}
