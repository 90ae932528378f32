// Stand-in for the AppCompat library's action bar accessor (de.amberhome.objects.appcompat.ACActionBar), which
// can't be had here: written from the project's call sites, over the activity's android.app.ActionBar (none when
// the activity has no action bar: the setters then change nothing).
package de.amberhome.objects.appcompat;

import android.app.ActionBar;
import android.graphics.drawable.Drawable;

import anywheresoftware.b4a.BA;

public class ACActionBar {
    private ActionBar bar;

    public void Initialize(BA ba) {
        bar = ba.activity == null ? null : ba.activity.getActionBar();
    }

    public void setUpIndicatorDrawable(Drawable d) {
        if (bar != null)
            bar.setHomeAsUpIndicator(d);
    }

    public void setShowUpIndicator(boolean show) {
        if (bar != null)
            bar.setDisplayHomeAsUpEnabled(show);
    }
}
