// Replaces the absent runtime's activity wrapper (anywheresoftware.b4a.objects.ActivityWrapper), written from
// the project's call sites: the panel of the activity's root BALayout, with the activity's title, options
// menu and Finish.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;

public class ActivityWrapper extends PanelWrapper {
    public ActivityWrapper(BA activityBA, String eventName) {
        setObject(activityBA.findLayout());
        ba = activityBA;
        this.eventName = eventName;
    }

    public void reinitializeForShell(BA ba, String eventName) {
    }

    public void Finish() {
        ba.activity.finish();
    }

    public void setTitle(CharSequence title) {
        ba.activity.setTitle(title);
    }

    public void AddMenuItem3(CharSequence title, String eventName, Bitmap icon, boolean addToBar) {
        ((B4AActivity) ba.activity).addMenuItem(new B4AMenuItem(title,
                icon == null ? null : new BitmapDrawable(ba.activity.getResources(), icon), eventName, addToBar));
    }
}
