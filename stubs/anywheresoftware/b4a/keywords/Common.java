// Replaces the absent runtime's keywords (anywheresoftware.b4a.keywords.Common), written from the project's
// call sites. Every module reaches them through a null `__c` field, so every member is static.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Process;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Random;

public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    public static final String CRLF = "\n";
    /**
     * Density is fixed at 1 here, while B4A's Density keyword gives the device's scale;
     * DipToCurrent below reads the real density from the display metrics instead.
     */
    public static float Density = 1;
    public static Colors Colors = null;
    public static Gravity Gravity = null;
    public static Bit Bit = null;
    public static DateTime DateTime = null;
    public static File File = null;
    public static B4AApplication Application = null;
    public static DialogResponse DialogResponse = null;
    static ProgressDialog progressDialog;
    private static final Random random = new Random();

    /**
     * Only Width is present and filled in, unlike B4A's LayoutValues, which also gives Height and
     * Scale.
     */
    public static class LayoutValues {
        public int Width;
    }

    private static DisplayMetrics metrics() {
        return BA.applicationContext.getResources().getDisplayMetrics();
    }

    public static int DipToCurrent(int dip) {
        return Math.round(dip * metrics().density);
    }

    public static int PerXToCurrent(float percent, BA ba) {
        BALayout l = ba.findLayout();
        int w = l != null && l.getLayoutParams() != null ? l.getLayoutParams().width : metrics().widthPixels;
        return (int) (percent / 100 * w);
    }

    public static int PerYToCurrent(float percent, BA ba) {
        BALayout l = ba.findLayout();
        int h = l != null && l.getLayoutParams() != null ? l.getLayoutParams().height : metrics().heightPixels;
        return (int) (percent / 100 * h);
    }

    public static LayoutValues GetDeviceLayoutValues(BA ba) {
        LayoutValues v = new LayoutValues();
        v.Width = metrics().widthPixels;
        return v;
    }

    public static void LogImpl(String id, String message, int color) {
        Log.i("B4A", message);
    }

    public static char Chr(int codePoint) {
        return (char) codePoint;
    }

    public static double Max(double a, double b) {
        return Math.max(a, b);
    }

    public static boolean Not(boolean b) {
        return !b;
    }

    public static int Rnd(int min, int max) {
        return min + random.nextInt(max - min);
    }

    public static List ArrayToList(Object[] arr) {
        List l = new List();
        l.setObject(new java.util.ArrayList<Object>(Arrays.asList(arr)));
        return l;
    }

    public static Object Sender(BA ba) {
        return BA.senderHolder.get();
    }

    public static B4AException LastException(BA ba) {
        B4AException e = new B4AException();
        e.setObject(ba.getLastException());
        return e;
    }

    public static void StartActivity(BA ba, Object target) {
        Context ctx = ba.findActivity();
        if (ctx == null)
            ctx = BA.applicationContext;
        Intent in = target instanceof Intent ? (Intent) target : new Intent(ctx, (Class<?>) target);
        if (!(ctx instanceof Activity))
            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(in);
    }

    public static void ExitApplication() {
        Activity a = BA.lastResumedActivity();
        if (a != null)
            a.finish();
        Process.killProcess(Process.myPid());
    }

    // class-module instance: its own BA; activity or service module: its process BA
    private static BA targetOf(Object component) {
        if (component instanceof B4AClass.ImplB4AClass)
            return ((B4AClass.ImplB4AClass) component).ba;
        return component instanceof Class ? BA.processBAOf((Class<?>) component) : null;
    }

    private static Object callSub(Object component, String sub, Object... args) {
        BA target = targetOf(component);
        return target == null ? null : target.raiseEvent2(null, true, sub, false, args);
    }

    public static boolean SubExists(BA ba, Object component, String sub) {
        Class<?> c = component instanceof Class ? (Class<?>) component : component.getClass();
        for (Method m : c.getDeclaredMethods())
            if (m.getName().equalsIgnoreCase("_" + sub))
                return true;
        return false;
    }

    public static Object CallSubNew(BA ba, Object component, String sub) {
        return callSub(component, sub);
    }

    public static Object CallSubNew2(BA ba, Object component, String sub, Object a1) {
        return callSub(component, sub, a1);
    }

    public static Object CallSubNew3(BA ba, Object component, String sub, Object a1, Object a2) {
        return callSub(component, sub, a1, a2);
    }

    private static void callSubDelayed(final Object component, final String sub, final Object... args) {
        Runnable call = new Runnable() {
            public void run() {
                callSub(component, sub, args);
            }
        };
        if (component instanceof Class)
            BA.callWhenRunning((Class<?>) component, call);
        else
            BA.handler.post(call);
    }

    public static void CallSubDelayed(BA ba, Object component, String sub) {
        callSubDelayed(component, sub);
    }

    public static void CallSubDelayed2(BA ba, Object component, String sub, Object arg) {
        callSubDelayed(component, sub, arg);
    }

    public static void CallSubDelayed3(BA ba, Object component, String sub, Object a1, Object a2) {
        callSubDelayed(component, sub, a1, a2);
    }

    public static void Sleep(final BA ba, final BA.ResumableSub rs, int ms) {
        BA.handler.postDelayed(new Runnable() {
            public void run() {
                BA.resumeSub(rs, ba, null);
            }
        }, ms);
    }

    public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object sender) {
        ba.registerWaitFor(event, rs);
    }

    public static void ToastMessageShow(CharSequence text, boolean longDuration) {
        Toast.makeText(BA.applicationContext, text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void ProgressDialogShow2(BA ba, CharSequence text, boolean cancelable) {
        ProgressDialogHide();
        Activity a = ba.findActivity();
        if (a == null || a.isFinishing())
            return;
        progressDialog = new ProgressDialog(a);
        progressDialog.setMessage(text);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(cancelable);
        progressDialog.show();
    }

    public static void ProgressDialogHide() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        progressDialog = null;
    }

    /**
     * Returns as soon as the dialog is shown and does not wait for the button, unlike B4A's
     * Msgbox, which is modal.
     */
    public static void Msgbox(CharSequence message, CharSequence title, BA ba) {
        new AlertDialog.Builder(ba.findActivity()).setTitle(title).setMessage(message)
                .setPositiveButton("OK", null).show();
    }

    public static int Msgbox2(CharSequence message, CharSequence title, String positive, String cancel, String negative,
            Bitmap icon, BA ba) {
        final int[] result = {DialogResponse.CANCEL};
        DialogInterface.OnClickListener l = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface d, int which) {
                result[0] = which;
            }
        };
        Activity a = ba.findActivity();
        AlertDialog.Builder b = new AlertDialog.Builder(a).setTitle(title).setMessage(message).setCancelable(true);
        if (icon != null)
            b.setIcon(new BitmapDrawable(a.getResources(), icon));
        if (positive.length() > 0)
            b.setPositiveButton(positive, l);
        if (cancel.length() > 0)
            b.setNeutralButton(cancel, l);
        if (negative.length() > 0)
            b.setNegativeButton(negative, l);
        AlertDialog d = b.create();
        d.show();
        return Msgbox.showModal(d, result);
    }
}
