// Replaces the absent runtime's layout loader and designer-script support
// (anywheresoftware.b4a.keywords.LayoutBuilder), written from the project's call sites. A layout is a JSON
// file in the assets, named after the layout in lower case ("FormLogin" -> formlogin.json):
//   {"views": [{"name", "type", "event", "left", "top", "width", "height", "text", "textSize", "textColor",
//               "color", "gravity", "enabled", "visible", "hint", "checked", "views", "panelHeight",
//               "class", "props"}, ...]}
// Sizes are in dip relative to the parent (-1 width or height fills the parent to its edge), colours
// "#AARRGGBB". Each view is created through its wrapper's Initialize (which wires its events under its event
// name), bound to the module field _<lower-case name>, and listed for the designer script
// designerscripts.LS_<lower-case layout name>, which runs last. A CustomView is the app class `class`,
// created with _initialize(ba, module, event) and _designercreateview(base, label, props). An ACToolbarLight
// loaded into an activity becomes its action bar.
package anywheresoftware.b4a.keywords;

import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toolbar;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.TextViewWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Scanner;

public class LayoutBuilder {
    private static double scaleRate = 0.3;
    /**
     * The designer type Button maps to the AppCompat button wrapper, whereas B4A itself creates
     * its plain ButtonWrapper for a Button.
     */
    private static final String[] TYPES = {"Panel", "anywheresoftware.b4a.objects.PanelWrapper",
            "Label", "anywheresoftware.b4a.objects.LabelWrapper",
            "Button", "de.amberhome.objects.appcompat.ACButtonWrapper",
            "ACButton", "de.amberhome.objects.appcompat.ACButtonWrapper",
            "EditText", "anywheresoftware.b4a.objects.EditTextWrapper",
            "ACEditText", "de.amberhome.objects.appcompat.ACEditTextWrapper",
            "ACRadioButton", "de.amberhome.objects.appcompat.ACRadioButtonWrapper",
            "ImageView", "anywheresoftware.b4a.objects.ImageViewWrapper",
            "ListView", "anywheresoftware.b4a.objects.ListViewWrapper",
            "Spinner", "anywheresoftware.b4a.objects.SpinnerWrapper",
            "ScrollView", "anywheresoftware.b4a.objects.ScrollViewWrapper",
            "WebView", "anywheresoftware.b4a.objects.WebViewWrapper",
            "ACToolbarLight", "de.amberhome.objects.appcompat.ACToolbarLightWrapper",
            "MapFragment", "anywheresoftware.b4a.objects.MapFragmentWrapper"};

    /**
     * Holds only the wrapper, whereas B4A's own class also records each view's horizontal and
     * vertical anchors for the designer script.
     */
    public static class ViewWrapperAndAnchor {
        public ViewWrapper<?> vw;

        ViewWrapperAndAnchor(ViewWrapper<?> vw) {
            this.vw = vw;
        }
    }

    private static DisplayMetrics metrics() {
        return BA.applicationContext.getResources().getDisplayMetrics();
    }

    public static void setScaleRate(double rate) {
        scaleRate = rate;
    }

    // views grow with the screen's shorter side beyond the 320-dip reference, damped by the scale rate
    public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
        DisplayMetrics m = metrics();
        // The scale here depends on the screen's shorter side over 320 dip, whereas B4A's
        // auto-scale compares the sum of width and height with 320 + 430 dip.
        double s = 1 + scaleRate * (Math.min(m.widthPixels, m.heightPixels) / m.density / 320 - 1);
        if (s == 1)
            return;
        for (ViewWrapperAndAnchor va : views.values()) {
            ViewWrapper<?> vw = va.vw;
            vw.setLeft((int) (vw.getLeft() * s));
            vw.setTop((int) (vw.getTop() * s));
            vw.setWidth((int) (vw.getWidth() * s));
            vw.setHeight((int) (vw.getHeight() * s));
            if (vw.getObject() instanceof TextView) {
                TextView tv = (TextView) vw.getObject();
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (tv.getTextSize() * s));
            }
        }
    }

    public static double getScreenSize() {
        DisplayMetrics m = metrics();
        return Math.hypot(m.widthPixels / m.xdpi, m.heightPixels / m.ydpi);
    }

    public static boolean isPortrait() {
        return metrics().heightPixels > metrics().widthPixels;
    }

    public static void loadLayout(String name, BA ba, ViewGroup target) {
        try {
            // Reads the layout as <lower-case name>.json from the assets, whereas B4A's loader
            // reads a binary .bal layout file.
            InputStream in = BA.applicationContext.getAssets().open(name.toLowerCase(BA.cul) + ".json");
            String json = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            in.close();
            LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
            int w = target.getLayoutParams() != null && target.getLayoutParams().width >= 0 ? target.getLayoutParams().width : target.getWidth();
            int h = target.getLayoutParams() != null && target.getLayoutParams().height >= 0 ? target.getLayoutParams().height : target.getHeight();
            addViews(new JSONObject(json).getJSONArray("views"), ba, target, w, h, views);
            try {
                Class<?> script = Class.forName(BA.applicationContext.getPackageName() + ".designerscripts.LS_" + name.toLowerCase(BA.cul));
                script.getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class)
                        .invoke(null, views, w, h, metrics().density);
            } catch (ClassNotFoundException e) {
                // no designer script for this layout
            }
        } catch (Exception e) {
            throw new RuntimeException("LoadLayout " + name, e);
        }
    }

    private static int dip(JSONObject v, String key, int fill) {
        int d = v.optInt(key, 0);
        return d < 0 ? fill : Math.round(d * metrics().density);
    }

    private static void addViews(JSONArray list, BA ba, ViewGroup parent, int pw, int ph,
            LinkedHashMap<String, ViewWrapperAndAnchor> views) throws Exception {
        Object module = ba.moduleInstance();
        for (int i = 0; i < list.length(); i++) {
            JSONObject v = list.getJSONObject(i);
            String name = v.getString("name");
            String event = v.optString("event", name);
            int left = dip(v, "left", 0), top = dip(v, "top", 0);
            int width = dip(v, "width", pw - left), height = dip(v, "height", ph - top);
            ViewWrapper<?> vw;
            Object bound;
            if (v.getString("type").equals("CustomView")) {
                Class<?> c = Class.forName(BA.applicationContext.getPackageName() + "." + v.getString("class"));
                bound = c.getDeclaredConstructor().newInstance();
                c.getMethod("_initialize", BA.class, Object.class, String.class)
                        .invoke(bound, ba, module instanceof android.app.Activity ? module.getClass() : module, event);
                PanelWrapper base = new PanelWrapper();
                base.Initialize(ba, "");
                parent.addView(base.getObject(), new BALayout.LayoutParams(left, top, width, height));
                if (v.has("color"))
                    base.setColor(color(v.getString("color")));
                LabelWrapper lbl = new LabelWrapper();
                lbl.Initialize(ba, "");
                applyText(v, lbl);
                Map props = new Map();
                props.Initialize();
                JSONObject p = v.optJSONObject("props");
                for (Iterator<String> it = p == null ? null : p.keys(); it != null && it.hasNext(); ) {
                    String k = it.next();
                    Object val = p.get(k);
                    props.Put(k, val instanceof String && ((String) val).matches("#[0-9A-Fa-f]{8}") ? color((String) val) : val);
                }
                Method dcv = null;
                for (Method m : c.getMethods())
                    if (m.getName().equals("_designercreateview"))
                        dcv = m;
                dcv.invoke(bound, dcv.getParameterTypes()[0] == PanelWrapper.class ? base : base.getObject(), lbl, props);
                for (Method m : c.getMethods())
                    if (m.getName().equals("_base_resize"))
                        baseResize((BALayout) base.getObject(), bound, m);
                vw = base;
            } else {
                String cls = null;
                for (int t = 0; t < TYPES.length; t += 2)
                    if (TYPES[t].equals(v.getString("type")))
                        cls = TYPES[t + 1];
                vw = (ViewWrapper<?>) Class.forName(cls).getDeclaredConstructor().newInstance();
                vw.innerInitialize(ba, event.toLowerCase(BA.cul), false);
                parent.addView(vw.getObject(), new BALayout.LayoutParams(left, top, width, height));
                if (vw instanceof TextViewWrapper)
                    applyText(v, (TextViewWrapper<?>) vw);
                if (v.has("color"))
                    vw.setColor(color(v.getString("color")));
                if (v.has("checked"))
                    ((android.widget.CompoundButton) vw.getObject()).setChecked(v.getBoolean("checked"));
                if (vw.getObject() instanceof Toolbar) {
                    Toolbar tb = (Toolbar) vw.getObject();
                    tb.setTitle(v.optString("text"));
                    if (v.has("textColor")) {
                        tb.setTitleTextColor(color(v.getString("textColor")));
                        tb.setSubtitleTextColor(color(v.getString("textColor")));
                    }
                    if (ba.activity != null)
                        ba.activity.setActionBar(tb);
                }
                bound = vw;
                if (v.has("views")) {
                    ViewGroup inner = vw instanceof ScrollViewWrapper ? ((ScrollViewWrapper) vw).getPanel().getObject() : (ViewGroup) vw.getObject();
                    if (vw instanceof ScrollViewWrapper)
                        ((ScrollViewWrapper) vw).getPanel().setHeight(dip(v, "panelHeight", height));
                    addViews(v.getJSONArray("views"), ba, inner, width, vw instanceof ScrollViewWrapper ? dip(v, "panelHeight", height) : height, views);
                }
            }
            vw.setEnabled(v.optBoolean("enabled", true) && vw.getEnabled());
            if (!v.optBoolean("visible", true))
                vw.setVisible(false);
            views.put(name.toLowerCase(BA.cul), new ViewWrapperAndAnchor(vw));
            bind(module, name, bound, vw.getObject());
        }
    }

    private static void baseResize(final BALayout base, final Object instance, final Method m) {
        base.onResize = new Runnable() {
            public void run() {
                BA.handler.post(new Runnable() {
                    public void run() {
                        try {
                            m.invoke(instance, (double) base.getWidth(), (double) base.getHeight());
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
                });
            }
        };
    }

    private static int color(String c) {
        return (int) Long.parseLong(c.substring(1), 16);
    }

    private static void applyText(JSONObject v, TextViewWrapper<?> tv) throws Exception {
        if (v.has("text"))
            tv.setText(v.getString("text"));
        if (v.has("textSize"))
            tv.setTextSize((float) v.getDouble("textSize"));
        if (v.has("textColor"))
            tv.setTextColor(color(v.getString("textColor")));
        if (v.has("hint") && tv.getObject() instanceof android.widget.EditText)
            ((android.widget.EditText) tv.getObject()).setHint(v.getString("hint"));
        if (v.has("gravity")) {
            int g = 0;
            for (String part : v.getString("gravity").split("\\|"))
                g |= Gravity.class.getField(part.trim()).getInt(null);
            tv.setGravity(g);
        }
    }

    // the module field _<name>: the designer wrapper when the field takes it, else a wrapper of the field's type
    @SuppressWarnings("unchecked")
    private static void bind(Object module, String name, Object bound, View view) throws Exception {
        Field f;
        try {
            f = module.getClass().getField("_" + name.toLowerCase(BA.cul));
        } catch (NoSuchFieldException e) {
            return;
        }
        if (!f.getType().isInstance(bound) && AbsObjectWrapper.class.isAssignableFrom(f.getType()))
            bound = AbsObjectWrapper.ConvertToWrapper((AbsObjectWrapper<Object>) f.getType().getDeclaredConstructor().newInstance(), view);
        f.set(java.lang.reflect.Modifier.isStatic(f.getModifiers()) ? null : module, bound);
    }
}
