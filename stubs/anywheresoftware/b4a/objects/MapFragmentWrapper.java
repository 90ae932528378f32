// Stand-in for the Google Maps wrapper family (anywheresoftware.b4a.objects.MapFragmentWrapper with its
// GoogleMapWrapper, MarkerWrapper, CameraPositionWrapper and LatLngWrapper), which can't be had here: written
// from the project's call sites. Instead of a Google map it is a plain view, created by the layout loader, that
// keeps its markers and camera in memory and draws the markers on a plain background, placed by a linear
// projection around the camera target (256 dip per 360 degrees at zoom 0, doubling per zoom step). Events:
// <ev>_ready is posted once after creation; AnimateCamera sets the camera and posts
// <ev>_camerachange(CameraPositionWrapper); a tap on a marker raises <ev>_markerclick(MarkerWrapper) (unless it
// returns true the camera then moves to the marker, as on a real map), a tap elsewhere <ev>_click(LatLngWrapper);
// a draggable marker follows a drag. With my-location enabled, the listener set through GoogleMapsExtras gets
// the fixes of the real LocationManager's GPS provider.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.util.ArrayList;

public class MapFragmentWrapper extends ViewWrapper<MapFragmentWrapper.MapView> {
    public static final class LatLng {
        final double lat, lon;

        LatLng(double lat, double lon) {
            this.lat = lat;
            this.lon = lon;
        }
    }

    public static final class CameraPosition {
        final LatLng target;
        final float zoom;

        CameraPosition(LatLng target, float zoom) {
            this.target = target;
            this.zoom = zoom;
        }
    }

    public static final class Marker {
        final MapView map;
        LatLng position;
        final Bitmap icon;
        boolean draggable;

        Marker(MapView map, LatLng position, Bitmap icon) {
            this.map = map;
            this.position = position;
            this.icon = icon;
        }
    }

    // the map: its view, markers, camera and my-location state
    public static class MapView extends android.view.View {
        BA ba;
        String eventName;
        final ArrayList<Marker> markers = new ArrayList<Marker>();
        CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2);
        boolean myLocationEnabled;
        private LocationListener myLocationListener, registered;
        private final Paint pin = new Paint(Paint.ANTI_ALIAS_FLAG);
        private float downX, downY;
        private boolean moved;
        private Marker touched;

        MapView(Context c) {
            super(c);
            pin.setColor(Color.RED);
        }

        // GoogleMapsExtras: the listener gets the GPS fixes while my-location is enabled
        public void setOnMyLocationChangeListener(LocationListener listener) {
            myLocationListener = listener;
            updateMyLocation();
        }

        void updateMyLocation() {
            LocationManager lm = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
            if (registered != null)
                lm.removeUpdates(registered);
            registered = null;
            if (!myLocationEnabled || myLocationListener == null)
                return;
            try {
                lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, myLocationListener, Looper.getMainLooper());
                registered = myLocationListener;
            } catch (SecurityException e) {
                BA.LogInfo("My location: " + e.getMessage());
            }
        }

        @Override
        protected void onDetachedFromWindow() {
            super.onDetachedFromWindow();
            if (registered != null)
                ((LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE)).removeUpdates(registered);
            registered = null;
        }

        void moveCamera(CameraPosition cp) {
            camera = cp;
            invalidate();
            if (ba != null)
                ba.raiseEventFromUI(this, eventName + "_camerachange", AbsObjectWrapper.ConvertToWrapper(new CameraPositionWrapper(), cp));
        }

        private double pxPerDegree() {
            return 256 * getResources().getDisplayMetrics().density * Math.pow(2, camera.zoom) / 360;
        }

        private LatLng fromScreen(float x, float y) {
            double s = pxPerDegree();
            return new LatLng(camera.target.lat - (y - getHeight() / 2.0) / s, camera.target.lon + (x - getWidth() / 2.0) / s);
        }

        // where the marker is drawn: its icon (or a 24-dip dot) standing on its position
        private RectF bounds(Marker m) {
            double s = pxPerDegree();
            float x = (float) (getWidth() / 2.0 + (m.position.lon - camera.target.lon) * s);
            float y = (float) (getHeight() / 2.0 - (m.position.lat - camera.target.lat) * s);
            float d = getResources().getDisplayMetrics().density;
            float w = m.icon != null ? m.icon.getWidth() : 24 * d, h = m.icon != null ? m.icon.getHeight() : 24 * d;
            return new RectF(x - w / 2, y - h, x + w / 2, y);
        }

        private Marker markerAt(float x, float y) {
            float slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            for (int i = markers.size() - 1; i >= 0; i--) {
                RectF r = bounds(markers.get(i));
                r.inset(-slop, -slop);
                if (r.contains(x, y))
                    return markers.get(i);
            }
            return null;
        }

        @Override
        protected void onDraw(Canvas c) {
            c.drawColor(0xFFE8E4D8);
            for (Marker m : markers) {
                if (m.icon != null)
                    c.drawBitmap(m.icon, null, bounds(m), null);
                else
                    c.drawOval(bounds(m), pin);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent e) {
            float x = e.getX(), y = e.getY();
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = x;
                    downY = y;
                    moved = false;
                    touched = markerAt(x, y);
                    break;
                case MotionEvent.ACTION_MOVE:
                    moved |= Math.hypot(x - downX, y - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
                    if (moved && touched != null && touched.draggable) {
                        touched.position = fromScreen(x, y + bounds(touched).height() / 2);
                        invalidate();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (!moved)
                        tap(x, y);
                    touched = null;
                    break;
            }
            return true;
        }

        private void tap(float x, float y) {
            if (ba == null)
                return;
            Marker m = markerAt(x, y);
            if (m != null) {
                Object handled = ba.raiseEvent(this, eventName + "_markerclick", AbsObjectWrapper.ConvertToWrapper(new MarkerWrapper(), m));
                if (!Boolean.TRUE.equals(handled))
                    moveCamera(new CameraPosition(m.position, camera.zoom));
            } else {
                ba.raiseEvent(this, eventName + "_click", AbsObjectWrapper.ConvertToWrapper(new LatLngWrapper(), fromScreen(x, y)));
            }
        }
    }

    @Override
    protected MapView createNative(Context c) {
        return new MapView(c);
    }

    @Override
    public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
        super.innerInitialize(ba, eventName, keepOldObject);
        final MapView map = getObject();
        // taps are the map's own: <ev>_click carries a position
        map.setOnClickListener(null);
        map.ba = ba;
        map.eventName = eventName;
        BA.handler.post(new Runnable() {
            public void run() {
                ba.raiseEvent(map, eventName + "_ready");
            }
        });
    }

    public GoogleMapWrapper GetMap() {
        return AbsObjectWrapper.ConvertToWrapper(new GoogleMapWrapper(), getObject());
    }

    public static class GoogleMapWrapper extends AbsObjectWrapper<MapView> {
        public void AnimateCamera(Object cameraPosition) {
            // The camera jumps to the new position at once in this stub, while the Google map
            // animates the move before the camera change is reported.
            getObject().moveCamera((CameraPosition) cameraPosition);
        }

        public CameraPositionWrapper getCameraPosition() {
            return AbsObjectWrapper.ConvertToWrapper(new CameraPositionWrapper(), getObject().camera);
        }

        /**
         * The title argument is ignored in this stub, while a Google Maps marker keeps it as its
         * title and shows it in its info window when tapped.
         */
        public MarkerWrapper AddMarker3(double lat, double lon, String title, Bitmap icon) {
            Marker m = new Marker(getObject(), new LatLng(lat, lon), icon);
            getObject().markers.add(m);
            getObject().invalidate();
            return AbsObjectWrapper.ConvertToWrapper(new MarkerWrapper(), m);
        }

        public void setMyLocationEnabled(boolean enabled) {
            getObject().myLocationEnabled = enabled;
            getObject().updateMyLocation();
        }
    }

    public static class MarkerWrapper extends AbsObjectWrapper<Marker> {
        public void setPosition(LatLngWrapper position) {
            getObject().position = position.getObject();
            getObject().map.invalidate();
        }

        public void setDraggable(boolean draggable) {
            getObject().draggable = draggable;
        }
    }

    public static class CameraPositionWrapper extends AbsObjectWrapper<CameraPosition> {
        public void Initialize(double lat, double lon, float zoom) {
            setObject(new CameraPosition(new LatLng(lat, lon), zoom));
        }

        public LatLngWrapper getTarget() {
            return AbsObjectWrapper.ConvertToWrapper(new LatLngWrapper(), getObject().target);
        }

        public float getZoom() {
            return getObject().zoom;
        }
    }

    public static class LatLngWrapper extends AbsObjectWrapper<LatLng> {
        public void Initialize(double lat, double lon) {
            setObject(new LatLng(lat, lon));
        }

        public double getLatitude() {
            return getObject().lat;
        }

        public double getLongitude() {
            return getObject().lon;
        }
    }
}
