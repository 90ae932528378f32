// Replaces the absent runtime's intent wrapper (anywheresoftware.b4a.objects.IntentWrapper), written from the
// project's call sites (starter's Service_Start, the feedback e-mail).
package anywheresoftware.b4a.objects;

import android.content.Intent;

import anywheresoftware.b4a.AbsObjectWrapper;

public class IntentWrapper extends AbsObjectWrapper<Intent> {
    public void SetComponent(String component) {
        if (component.contains("/"))
            getObject().setComponent(android.content.ComponentName.unflattenFromString(component));
        else
            getObject().setPackage(component);
    }
}
