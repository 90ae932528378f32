// Stand-in for the AppCompat library's toolbar (de.amberhome.objects.appcompat.ACToolbarLightWrapper), which
// can't be had here: written from the project's call sites, a plain android.widget.Toolbar. InitMenuListener
// makes a tap on the navigation icon raise <ev>_navigationitemclick (menu item clicks are the activity's).
package de.amberhome.objects.appcompat;

import android.content.Context;
import android.view.View;
import android.widget.Toolbar;

import anywheresoftware.b4a.objects.ViewWrapper;

public class ACToolbarLightWrapper extends ViewWrapper<Toolbar> {
    @Override
    protected Toolbar createNative(Context c) {
        return new Toolbar(c);
    }

    public void setTitle(CharSequence title) {
        getObject().setTitle(title);
    }

    public void setSubTitle(CharSequence subTitle) {
        getObject().setSubtitle(subTitle);
    }

    // replaces the listener the action bar installed on the navigation icon
    public void InitMenuListener() {
        final Toolbar tb = getObject();
        tb.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ba.raiseEvent(tb, eventName + "_navigationitemclick");
            }
        });
    }

    public void AddView(View v, int width, int height, int gravity) {
        getObject().addView(v, new Toolbar.LayoutParams(width, height, gravity));
    }
}
