// Replaces the absent runtime's central object (anywheresoftware.b4a.BA), written from the project's call
// sites: one process BA per activity/service module, one activity BA per live activity, one BA per
// class-module instance. It holds a module's sub table and raises events on its `_<name>` subs.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import anywheresoftware.b4a.objects.B4AException;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class BA {
    public static Context applicationContext;
    public static Handler handler = new Handler(Looper.getMainLooper());
    public static Locale cul = Locale.US;
    public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();
    // calls waiting until a module runs (CallSubDelayed), by module class name
    static final HashMap<String, ArrayList<Runnable>> delayedCalls = new HashMap<String, ArrayList<Runnable>>();
    static WeakReference<Activity> lastResumed = new WeakReference<Activity>(null);

    public HashMap<String, Method> htSubs;
    public final SharedProcessBA sharedProcessBA;
    public BA processBA;
    public Activity activity;
    public Service service;
    public final Context context;
    public final String className;
    final BALayout layout;
    private final Object eventsTarget;
    private boolean activityPaused;
    private Exception lastException;
    private final HashMap<String, ResumableSub> waitingSubs = new HashMap<String, ResumableSub>();

    public static class SharedProcessBA {
        public WeakReference<BA> activityBA;
    }

    public abstract static class ResumableSub {
        public int state;
        public int catchState;
        public abstract void resume(BA ba, Object[] result) throws Exception;
    }

    public interface SubDelegator {
        Object SubNotFound = new Object();
        Object callSub(String sub, Object sender, Object[] args) throws Exception;
    }

    public interface IterableList {
        Object Get(int index);
        int getSize();
    }

    public BA(Context ctx, BALayout layout, BA processBA, String packageName, String className) {
        if (processBA == null || applicationContext == null)
            applicationContext = ctx.getApplicationContext();
        this.context = ctx;
        this.layout = layout;
        this.className = className;
        this.eventsTarget = null;
        this.processBA = processBA;
        if (ctx instanceof Activity)
            activity = (Activity) ctx;
        if (processBA != null) {
            htSubs = processBA.htSubs;
            sharedProcessBA = processBA.sharedProcessBA;
        } else {
            sharedProcessBA = new SharedProcessBA();
        }
    }

    public BA(BA parent, Object eventsTarget, HashMap<String, Method> htSubs, String className) {
        this.processBA = parent.processBA != null ? parent.processBA : parent;
        this.context = parent.context;
        this.activity = parent.activity;
        this.layout = null;
        this.eventsTarget = eventsTarget;
        this.htSubs = htSubs;
        this.className = className;
        this.sharedProcessBA = this.processBA.sharedProcessBA;
    }

    public void loadHtSubs(Class<?> moduleClass) {
        htSubs = new HashMap<String, Method>();
        for (Method m : moduleClass.getDeclaredMethods()) {
            if (m.getName().startsWith("_") && !htSubs.containsKey(m.getName().substring(1).toLowerCase(cul))) {
                m.setAccessible(true);
                htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
            }
        }
    }

    // activity BAs have no sub table of their own: their events go through the process BA
    private BA dispatcher() {
        return eventsTarget == null && processBA != null ? processBA : this;
    }

    // the object whose _<name> fields a layout binds: the activity, or the class-module instance
    public Object moduleInstance() {
        return eventsTarget != null ? eventsTarget : activity;
    }

    public boolean subExists(String subName) {
        HashMap<String, Method> subs = dispatcher().htSubs;
        return subs != null && subs.containsKey(subName.toLowerCase(cul));
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
        BA target = dispatcher();
        if (target != this)
            return target.raiseEvent2(sender, allowDuringPause, event, throwErrorIfMissingSub, params);
        String ev = event.toLowerCase(cul);
        ResumableSub rs = waitingSubs.remove(ev);
        if (rs != null) {
            resumeSub(rs, this, params);
            return null;
        }
        if (!allowDuringPause && isActivityPaused())
            return null;
        Method m = htSubs == null ? null : htSubs.get(ev);
        if (m == null) {
            if (throwErrorIfMissingSub)
                LogInfo("Sub not found: " + ev + " (" + className + ")");
            return null;
        }
        try {
            if (eventsTarget instanceof SubDelegator) {
                Object r = ((SubDelegator) eventsTarget).callSub(ev, sender, params);
                if (r != SubDelegator.SubNotFound)
                    return r;
            }
            senderHolder.set(sender);
            return m.invoke(Modifier.isStatic(m.getModifiers()) ? null : eventsTarget, params);
        } catch (InvocationTargetException e) {
            throw uncaught(e.getCause());
        } catch (Exception e) {
            throw uncaught(e);
        }
    }

    // an exception no sub caught: the starter's Application_Error hears of it, then the app stops
    static RuntimeException uncaught(Throwable e) {
        try {
            Class<?> starter = Class.forName(applicationContext.getPackageName() + ".starter");
            Method m = starter.getMethod("_application_error", B4AException.class, String.class);
            B4AException ex = new B4AException();
            ex.setObject(e instanceof Exception ? (Exception) e : new Exception(e));
            m.invoke(null, ex, Log.getStackTraceString(e));
        } catch (Exception ignored) {
        }
        return e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
    }

    public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
        handler.post(new Runnable() {
            public void run() {
                raiseEvent2(sender, false, event, false, params);
            }
        });
    }

    public Object raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event,
            final boolean throwErrorIfMissingSub, final Object[] params) {
        handler.post(new Runnable() {
            public void run() {
                raiseEvent2(sender, true, event, throwErrorIfMissingSub, params);
            }
        });
        return null;
    }

    public void registerWaitFor(String event, ResumableSub rs) {
        dispatcher().waitingSubs.put(event.toLowerCase(cul), rs);
    }

    public static void resumeSub(ResumableSub rs, BA ba, Object[] result) {
        try {
            rs.resume(ba, result);
        } catch (Exception e) {
            throw uncaught(e);
        }
    }

    public void setActivityPaused(boolean paused) {
        activityPaused = paused;
        if (paused)
            return;
        if (sharedProcessBA.activityBA != null && sharedProcessBA.activityBA.get() != null)
            lastResumed = new WeakReference<Activity>(sharedProcessBA.activityBA.get().activity);
        ArrayList<Runnable> calls = delayedCalls.remove(className);
        if (calls != null)
            for (Runnable r : calls)
                handler.post(r);
    }

    public boolean isActivityPaused() {
        return dispatcher().activityPaused;
    }

    public Activity findActivity() {
        if (activity != null)
            return activity;
        BA p = processBA != null ? processBA : this;
        if (p.sharedProcessBA.activityBA != null && p.sharedProcessBA.activityBA.get() != null)
            return p.sharedProcessBA.activityBA.get().activity;
        return lastResumedActivity();
    }

    public static Activity lastResumedActivity() {
        return lastResumed.get();
    }

    // the activity BA whose root layout gives the screen size (PerXToCurrent, PerYToCurrent)
    public BALayout findLayout() {
        if (layout != null)
            return layout;
        BA p = processBA != null ? processBA : this;
        BA a = p.sharedProcessBA.activityBA == null ? null : p.sharedProcessBA.activityBA.get();
        return a == null ? null : a.layout;
    }

    // CallSubDelayed: delivered at once (posted) when the module runs, when a paused activity resumes, else
    // after the module has been started
    public static void callWhenRunning(Class<?> module, Runnable call) {
        BA target = processBAOf(module);
        if (target != null && !target.isActivityPaused()) {
            handler.post(call);
            return;
        }
        ArrayList<Runnable> calls = delayedCalls.get(module.getName());
        if (calls == null) {
            delayedCalls.put(module.getName(), calls = new ArrayList<Runnable>());
            if (!pausedActivity(module)) {
                Activity a = lastResumedActivity();
                Context ctx = a != null ? a : applicationContext;
                Intent in = new Intent(ctx, module);
                if (Service.class.isAssignableFrom(module)) {
                    ctx.startService(in);
                } else {
                    if (!(ctx instanceof Activity))
                        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ctx.startActivity(in);
                }
            }
        }
        calls.add(call);
    }

    private static boolean pausedActivity(Class<?> module) {
        try {
            WeakReference<?> w = (WeakReference<?>) module.getField("previousOne").get(null);
            Activity a = w == null ? null : (Activity) w.get();
            return a != null && !a.isFinishing() && !a.isDestroyed();
        } catch (Exception e) {
            return false;
        }
    }

    public static BA processBAOf(Class<?> module) {
        try {
            return (BA) module.getField("processBA").get(null);
        } catch (Exception e) {
            return null;
        }
    }

    public void setLastException(Exception e) {
        (processBA != null ? processBA : this).lastException = e;
    }

    public Exception getLastException() {
        return (processBA != null ? processBA : this).lastException;
    }

    /**
     * Always false in this stub; B4A's BA looks for a sub named after the hook and runs it, so
     * activity hooks such as the options-menu hooks never reach the module here.
     */
    public boolean runHook(String hookName, Object target, Object[] args) {
        return false;
    }

    /**
     * Always false in this stub, unlike B4A, which reports whether the app runs in its debugging
     * shell.
     */
    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    /**
     * Empty in this stub; B4A's BA passes the result on to the callbacks registered for that
     * request code, so nothing waiting on an activity result is called back.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public static void LogInfo(String msg) {
        Log.i("B4A", msg);
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        if (o == null)
            return "";
        return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
    }

    public static String ObjectToString(Object o) {
        return String.valueOf(o);
    }

    public static boolean ObjectToBoolean(Object o) {
        if (o instanceof Boolean)
            return (Boolean) o;
        return o != null && String.valueOf(o).equalsIgnoreCase("true");
    }

    public static double ObjectToNumber(Object o) {
        if (o instanceof Number)
            return ((Number) o).doubleValue();
        if (o instanceof Character)
            return (Character) o;
        if (o == null)
            throw new NumberFormatException("null");
        return Double.parseDouble(String.valueOf(o).trim());
    }

    public static String NumberToString(double d) {
        if (d == Math.rint(d) && Math.abs(d) < 1e15)
            return Long.toString((long) d);
        return Double.toString(d);
    }

    public static String NumberToString(float f) {
        if (f == Math.rint(f) && Math.abs(f) < 1e7)
            return Long.toString((long) f);
        return Float.toString(f);
    }

    public static String NumberToString(int i) {
        return Integer.toString(i);
    }

    public static String NumberToString(long l) {
        return Long.toString(l);
    }

    public static int switchObjectToInt(Object test, Object... values) {
        for (int i = 0; i < values.length; i++) {
            if (test instanceof Number && values[i] instanceof Number) {
                if (((Number) test).doubleValue() == ((Number) values[i]).doubleValue())
                    return i;
            } else if (test != null && test.equals(values[i])) {
                return i;
            }
        }
        return -1;
    }

    public static <T extends Enum<T>> T getEnumFromString(Class<T> cls, String name) {
        return Enum.valueOf(cls, name);
    }

    public static String TypeToString(Object typeInstance, boolean withClassName) {
        StringBuilder sb = new StringBuilder(withClassName ? typeInstance.getClass().getSimpleName() : "");
        sb.append("[");
        for (java.lang.reflect.Field f : typeInstance.getClass().getFields()) {
            if (sb.length() > 1 + (withClassName ? typeInstance.getClass().getSimpleName().length() : 0))
                sb.append(", ");
            try {
                sb.append(f.getName()).append("=").append(f.get(typeInstance));
            } catch (IllegalAccessException e) {
                sb.append(f.getName());
            }
        }
        return sb.append("]").toString();
    }
}
