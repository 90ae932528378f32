// Replaces the absent runtime's permission helper (anywheresoftware.b4a.objects.RuntimePermissions), written from
// the project's call sites. A granted permission is reported at once (posted); otherwise the activity asks, and
// its onRequestPermissionsResult raises activity_permissionresult itself.
package anywheresoftware.b4a.objects;

import android.content.pm.PackageManager;

import anywheresoftware.b4a.BA;

public class RuntimePermissions {
    public static final String PERMISSION_ACCESS_FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION";
    public static final String PERMISSION_ACCESS_COARSE_LOCATION = "android.permission.ACCESS_COARSE_LOCATION";

    public void CheckAndRequest(BA ba, String permission) {
        if (BA.applicationContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED)
            ba.raiseEventFromUI(null, "activity_permissionresult", permission, true);
        else
            ba.findActivity().requestPermissions(new String[] {permission}, 1);
    }
}
