/*
 * Exercises plotting an e-warong: a test logs in as pendamping.wedi, opens the home screen's
 * e-warong tab and picks e-warong 12. It then opens formmap, feeds fixes through Robolectric's
 * shadow LocationManager and saves to the Harness's server. Helpers build each step: home,
 * openMap, fix, click with find, and save. GPS start and stop are checked by counting the location
 * listeners registered with the shadow manager, both for starter's listener and for the map's own.
 */
package id.go.cyrano.ewarong.gis;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import id.go.cyrano.ewarong.standin.WebService;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Plotting an e-warong: from the home screen's e-warong list through formplotewarong and formmap to the server. */
@RunWith(RobolectricTestRunner.class)
public class MapTest {
    static final String FINE = Manifest.permission.ACCESS_FINE_LOCATION;
    Harness app;

    @After
    public void tearDown() {
        app.stop();
    }

    /** pendamping.wedi logs in (location permitted or not) and the home screen's e-warong list shows. */
    formmenutab home(boolean permitted) throws Exception {
        // Permissions are granted before the Harness launches, so the app's first check already
        // sees them.
        if (permitted)
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(FINE, Manifest.permission.ACCESS_COARSE_LOCATION);
        app = new Harness().withServer();
        app.launch();
        formmenutab home = app.login("pendamping.wedi");
        ((View) home._tabmenu._tabs.Get(1)).performClick();
        // Waits until the e-warong list holds its three rows, since they arrive by request.
        app.waitFor(() -> home._lvresponden.getObject().getCount() == 3);
        return home;
    }

    /** Opens e-warong 12 (the second row, not plotted yet) and its map. */
    formmap openMap(formmenutab home) {
        // Position 1, the second row, is e-warong 12; the id passed is the position.
        home._lvresponden.getObject().performItemClick(null, 1, 1);
        app.pump();
        formplotewarong plot = app.top(formplotewarong.class);
        assertEquals("ID E-warong: 12", plot._lblidewarong.getText());
        click(plot, "Buka Peta");
        app.pump();
        return app.top(formmap.class);
    }

    /** A fix of the GPS provider, fed to Robolectric's LocationManager. */
    void fix(double lat, double lon, float accuracy) {
        // Feeds a fix with the current time; the pump then lets the listeners receive it.
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lon);
        l.setAccuracy(accuracy);
        l.setTime(System.currentTimeMillis());
        shadowOf(locationManager()).simulateLocation(l);
        app.pump();
    }

    static LocationManager locationManager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    static void click(Activity a, String text) {
        // Unlike Lists.button, this matches any TextView, buttons included, depth-first and
        // without checking visibility. A miss lists the screen's texts.
        View v = find(a.getWindow().getDecorView(), text);
        if (v == null)
            throw new AssertionError("no " + text + " on " + Harness.texts(a));
        v.performClick();
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()))
            return v;
        // The instanceof test in the loop condition makes leaves end the loop at once.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null)
                return f;
        }
        return null;
    }

    @Test
    public void tappedPositionIsSavedForTheEwarong() throws Exception {
        formmap map = openMap(home(true));
        fix(-7.75, 110.59, 8);
        assertEquals("Akurasi GPS: 8 m", String.valueOf(map._lblaccuracy.getText()));
        assertEquals("-7.75, 110.59", String.valueOf(map._lblkoordinat.getText()));

        View mapView = map._mapfragment1.getObject();
        // A tap 100 px right of the map's centre, built from a down and an up event 10 ms apart at
        // the same point. Moving east leaves the latitude unchanged and raises the longitude,
        // which the asserts below check.
        float x = mapView.getWidth() / 2f + 100, y = mapView.getHeight() / 2f;
        mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        app.pump();
        String[] shown = String.valueOf(map._lblkoordinat.getText()).split(", ");
        double lat = Double.parseDouble(shown[0]), lon = Double.parseDouble(shown[1]);
        assertEquals(-7.75, lat, 1e-9);
        assertTrue(lon > 110.59);

        // pausing the map stops starter's GPS and the map's own GPS client; resuming starts both again
        int listening = shadowOf(locationManager()).getLocationUpdateListeners().size();
        // The last stack entry is the controller of the map on top.
        app.stack.get(app.stack.size() - 1).pause();
        app.pump();
        assertEquals(listening - 2, shadowOf(locationManager()).getLocationUpdateListeners().size());
        app.stack.get(app.stack.size() - 1).resume();
        app.pump();
        assertEquals(listening, shadowOf(locationManager()).getLocationUpdateListeners().size());

        click(map, "Simpan");
        app.waitFor(() -> app.top() instanceof formlistkpmbermasalah);
        assertEquals("Lokasi E-Warong Maju Bersama berhasil disimpan.", ShadowToast.getTextOfLatestToast());
        // The server must hold exactly the coordinates the label showed after the tap.
        assertArrayEquals(new double[] {lat, lon}, app.server.position(12), 1e-9);
        // leaving the map stops starter's GPS and the map's own
        assertFalse(starter._isgpslistening);
        assertTrue(shadowOf(locationManager()).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void refusedPermissionKeepsTheMapAndBantuanReturnsToThePlotScreen() throws Exception {
        formmap map = openMap(home(false));
        // Without permission the map asks for fine location; the next line answers that request as
        // denied.
        assertEquals(FINE, shadowOf(map).getLastRequestedPermission().requestedPermissions[0]);
        map.onRequestPermissionsResult(1, new String[] {FINE}, new int[] {PackageManager.PERMISSION_DENIED});
        app.pump();
        assertEquals("ID E-warong:12", String.valueOf(map._lblid.getText()));
        // The map keeps its starting coordinates when no fix can be used.
        assertEquals("-6.48422, 107.73253", String.valueOf(map._lblkoordinat.getText()));
        // nothing listens for fixes without the permission
        assertTrue(shadowOf(locationManager()).getLocationUpdateListeners().isEmpty());
        fix(-7.75, 110.59, 8);
        // The fix fed without permission is ignored, so accuracy stays at its placeholder.
        assertEquals("Akurasi GPS: -", String.valueOf(map._lblaccuracy.getText()));

        android.view.Menu menu = shadowOf(map).getOptionsMenu();
        assertEquals("Bantuan", String.valueOf(menu.getItem(0).getTitle()));
        menu.performIdentifierAction(menu.getItem(0).getItemId(), 0);
        app.pump();
        assertEquals("ID E-warong: 12", String.valueOf(app.top(formplotewarong.class)._lblidewarong.getText()));
        // Bantuan finishes the map on its way back to the plot screen.
        assertTrue(map.isDestroyed());
    }

    @Test
    public void failedSavesShowTheirMessagesAndStayOnTheMap() throws Exception {
        formmap map = openMap(home(true));
        fix(-7.75, 110.59, 8);
        // a new server knows no session: it refuses
        app.server.stop();
        // The new server has never seen this session, so the first save is refused with SESSION
        // EXPIRED.
        app.server = WebService.start(0);
        starter._preferencemanager.SetString("ServerDir", app.server.url());
        assertEquals("SESSION EXPIRED", save(map));
        starter._preferencemanager.SetString("ServerDir", app.server.url() + "info/?");
        assertEquals("Respon server tidak benar. Mohon hubungi administrator.", save(map));
        // With no server at all, the save gets the connection message. After all three failures
        // the map is still on top.
        app.server.stop();
        assertEquals("Gagal terhubung ke server. Mohon periksa koneksi internet anda.", save(map));
        app.top(formmap.class);
    }

    String save(formmap map) throws Exception {
        // The answer is registered before Simpan is tapped, so the error dialog is caught and its
        // text returned.
        CompletableFuture<String> shown = Harness.answer(DialogInterface.BUTTON_POSITIVE);
        click(map, "Simpan");
        app.waitFor(shown::isDone);
        return shown.get(1, TimeUnit.SECONDS);
    }

    @Test
    public void starterKeepsTheLastFixAndFollowsTheProviders() throws Exception {
        home(true);
        // After a login with permission granted, starter is already listening for fixes.
        assertTrue(starter._isgpslistening);
        fix(-7.7012, 110.5987, 5);
        assertEquals(-7.7012, starter._latitude, 1e-9);
        assertEquals(110.5987, starter._longitude, 1e-9);
        // Turning the GPS provider off and on must reach starter's enabled flag each way.
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        app.pump();
        assertFalse(starter._isgpsenabled);
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        app.pump();
        assertTrue(starter._isgpsenabled);
    }
}
