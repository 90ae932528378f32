// Stand-in for the Google Maps extras library (uk.co.martinpearman.b4a.googlemapsextras.GoogleMapsExtras), which
// can't be had here: written from the project's call sites. It hands the my-location listener to the stand-in
// map (MapFragmentWrapper), which feeds it the GPS fixes of the real LocationManager while my-location is
// enabled.
package uk.co.martinpearman.b4a.googlemapsextras;

import android.location.LocationListener;

import anywheresoftware.b4a.objects.MapFragmentWrapper;

public class GoogleMapsExtras {
    public static void SetOnMyLocationChangeListener(Object googleMap, Object listener) {
        ((MapFragmentWrapper.MapView) googleMap).setOnMyLocationChangeListener((LocationListener) listener);
    }
}
