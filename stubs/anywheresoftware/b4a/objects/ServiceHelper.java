// Replaces the absent runtime's service companion (anywheresoftware.b4a.objects.ServiceHelper), written from
// the project's call sites: StarterHelper makes every activity wait until the starter service has run
// Service_Create.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.util.ArrayList;

public class ServiceHelper {
    /**
     * The service argument is ignored in this stub, while B4A's ServiceHelper works on that
     * service, for example in StartForeground.
     */
    public ServiceHelper(Service s) {
    }

    public static void init() {
    }

    public static class StarterHelper {
        static boolean starterCreated;
        static final ArrayList<Runnable> waitForLayouts = new ArrayList<Runnable>();

        public static boolean startFromActivity(Activity a, BA processBA, Runnable waitForLayout, boolean b) {
            if (starterCreated)
                return true;
            waitForLayouts.add(waitForLayout);
            try {
                a.startService(new Intent(a, Class.forName(a.getPackageName() + ".starter")));
            } catch (ClassNotFoundException e) {
                throw new RuntimeException(e);
            }
            return false;
        }

        public static void addWaitForLayout(Runnable r) {
        }

        public static void removeWaitForLayout() {
        }

        public static void runWaitForLayouts() {
            starterCreated = true;
            for (Runnable r : waitForLayouts)
                BA.handler.post(r);
            waitForLayouts.clear();
        }

        public static boolean onStartCommand(BA processBA, Runnable handleStart) {
            if (!starterCreated)
                return false;
            handleStart.run();
            return true;
        }

        public static IntentWrapper handleStartIntent(Intent i, ServiceHelper sh, BA ba) {
            Intent inner = i == null ? null : i.getParcelableExtra("b4a_internal_intent");
            return AbsObjectWrapper.ConvertToWrapper(new IntentWrapper(), inner != null ? inner : i);
        }

        public static void startServiceFromReceiver(Context c, Intent i, boolean foreground, Class<?> baClass) {
            c.startService(i);
        }
    }
}
