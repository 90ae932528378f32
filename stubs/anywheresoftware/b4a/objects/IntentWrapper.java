// Replaces the absent runtime's intent wrapper (anywheresoftware.b4a.objects.IntentWrapper), written from the
// project's call sites (starter's Service_Start, the feedback e-mail).
package anywheresoftware.b4a.objects;

import android.content.Intent;

import anywheresoftware.b4a.AbsObjectWrapper;

public class IntentWrapper extends AbsObjectWrapper<Intent> {
    // the callers name a package (the mail app) that should handle the intent
    public void SetComponent(String component) {
        // Sets only the package here, whereas B4A's SetComponent sets an explicit component.
        getObject().setPackage(component);
    }
}
