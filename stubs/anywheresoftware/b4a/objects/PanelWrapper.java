// Replaces the absent runtime's panel (anywheresoftware.b4a.objects.PanelWrapper), written from the project's
// call sites: an absolute-position BALayout that loads layouts, holds child views and raises <event>_click
// and <event>_resize(width, height) when its size changes.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class PanelWrapper extends ViewWrapper<ViewGroup> {
    @Override
    protected ViewGroup createNative(Context c) {
        return new BALayout(c);
    }

    @Override
    public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
        super.innerInitialize(ba, eventName, keepOldObject);
        final ViewGroup v = getObject();
        if (v instanceof BALayout && eventName.length() > 0 && ba.subExists(eventName + "_resize")) {
            ((BALayout) v).onResize = new Runnable() {
                public void run() {
                    ba.raiseEventFromUI(v, eventName + "_resize", (double) v.getWidth(), (double) v.getHeight());
                }
            };
        }
    }

    public void AddView(View v, int left, int top, int width, int height) {
        getObject().addView(v, new BALayout.LayoutParams(left, top, width, height));
    }

    public void LoadLayout(String layoutName, BA ba) {
        LayoutBuilder.loadLayout(layoutName, ba, getObject());
    }

    public ConcreteViewWrapper GetView(int index) {
        return AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), getObject().getChildAt(index));
    }

    public int getNumberOfViews() {
        return getObject().getChildCount();
    }

    public void RemoveAllViews() {
        getObject().removeAllViews();
    }

    public void SetBackgroundImageNew(Object bitmap) {
        getObject().setBackground(new BitmapDrawable(getObject().getResources(), (Bitmap) bitmap));
    }

    public void setElevation(float px) {
        getObject().setElevation(px);
    }

    /**
     * durationMs is ignored and the new bounds apply at once, unlike B4A, whose SetLayoutAnimated
     * animates the view to them over that many milliseconds.
     */
    public void SetLayoutAnimated(int durationMs, int left, int top, int width, int height) {
        setLeft(left);
        setTop(top);
        setWidth(width);
        setHeight(height);
    }
}
