/*
 * Simulates a fresh app process and the system's task for Robolectric tests. The constructor uses
 * reflection to clear the static fields every module would lose on a process restart. launch
 * builds main. pump then repeatedly idles the main looper, creates the starter service on its
 * first start, turns each started activity intent into a new top of the stack, and destroys
 * finishing activities, resuming the one below. waitFor adds polling with wall-clock sleeps, and
 * answer adds a background user that clicks dialog buttons on the main looper.
 */
package id.go.cyrano.ewarong.gis;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

import id.go.cyrano.ewarong.standin.WebService;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Plays the Android system for the tests: a fresh app process, the activities and services the app starts
 * (one task, as a back stack), the main looper's clock, and a user who answers dialogs.
 */
public final class Harness {
    /**
     * Every module whose statics the constructor resets; a module left out of this list would keep
     * its state from one test to the next.
     */
    static final String[] MODULES = {"main", "starter", "formlogin", "formmenutab", "formdasboard",
            "formlistkpmbermasalah", "formmap", "formresponden", "formpanduan", "formpilihwilayah", "formkirim",
            "formkpmdetail", "formplotewarong", "formubahkatakunci", "formdaftar", "forminputkpmnonsi",
            "formreportpenyaluran", "formreportkpm"};
    /**
     * Activities in start order; the last element is the screen on top.
     */
    final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * Created on the first started-service intent and reused for every later start command.
     */
    ServiceController<starter> starterService;
    WebService server;

    /** A new app process: the statics a process start would clear. */
    Harness() throws Exception {
        for (String m : MODULES) {
            Class<?> c = Class.forName("id.go.cyrano.ewarong.gis." + m);
            set(c, "processBA", null);
            set(c, "mostCurrent", null);
            set(c, "previousOne", null);
            set(c, "isFirst", true);
            set(c, "afterFirstLayout", false);
        }
        set(main.class, "processGlobalsRun", false);
        set(anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.class, "starterCreated", false);
        // A new handler on the main looper, plus emptied delayed-call and layout-wait queues, so
        // nothing posted during an earlier test runs in this one.
        BA.handler = new Handler(Looper.getMainLooper());
        ((java.util.Map<?, ?>) get(BA.class, "delayedCalls")).clear();
        ((List<?>) get(anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.class, "waitForLayouts")).clear();
    }

    /**
     * Sets a static field by name, regardless of its access modifier.
     */
    private static void set(Class<?> c, String name, Object value) throws Exception {
        try {
            Field f = c.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, value);
        } catch (NoSuchFieldException e) {
            // not every module has every field
        }
    }

    private static Object get(Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(null);
    }

    Harness withServer() throws Exception {
        server = WebService.start(0);
        return this;
    }

    void stop() {
        if (server != null)
            server.stop();
    }

    /** Launches main and runs until the app is idle; points ServerDir at the stand-in server. */
    Activity launch() {
        // A fixed ANDROID_ID gives the app the same device id in every run.
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "e1a2b3c4d5e6f708");
        stack.add(Robolectric.buildActivity(main.class).setup());
        pump();
        return top();
    }

    /** Logs in from the login screen and waits for the home screen. */
    formmenutab login(String user) {
        // Every test account logs in with the same password.
        submitLogin(top(formlogin.class), user, "rahasia");
        waitFor(() -> top() instanceof formmenutab);
        return top(formmenutab.class);
    }

    static void submitLogin(formlogin f, String user, String password) {
        f._edsurel._fedittext.getObject().setText(user);
        f._edkatakunci._fedittext.getObject().setText(password);
        f._btnsubmit.getObject().performClick();
    }

    static int count(String sql) {
        // Returns the first column of the first row, which suits a COUNT query on the app's
        // database; the cursor is closed before the value is returned.
        android.database.Cursor c = starter._sql.ExecQuery(sql);
        c.moveToFirst();
        int n = c.getInt(0);
        c.close();
        return n;
    }

    Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    @SuppressWarnings("unchecked")
    <T extends Activity> T top(Class<T> c) {
        Activity a = top();
        // Fails with the class actually on top, or with nothing when the stack is empty.
        if (!c.isInstance(a))
            throw new AssertionError("on screen: " + (a == null ? "nothing" : a.getClass().getSimpleName()) + ", expected " + c.getSimpleName());
        return (T) a;
    }

    /** Runs the looper, starts what the app started and closes what it finished, until nothing changes. */
    void pump() {
        Application app = RuntimeEnvironment.getApplication();
        // At most 200 rounds of 20 ms looper time each. The first three rounds always run; from
        // the fourth on, a round with no change ends the loop.
        for (int round = 0; round < 200; round++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            boolean changed = false;
            Intent s;
            while ((s = shadowOf(app).getNextStartedService()) != null) {
                if (starterService == null) {
                    starterService = Robolectric.buildService(starter.class, s).create();
                    // ServerDir is written only when the service is first created.
                    if (server != null)
                        starter._preferencemanager.SetString("ServerDir", server.url());
                }
                starterService.startCommand(0, 0);
                changed = true;
            }
            Intent a;
            while ((a = shadowOf(app).getNextStartedActivity()) != null) {
                // Intents without a component class are dropped rather than built as activities.
                if (a.getComponent() == null)
                    continue;
                ActivityController<? extends Activity> prev = stack.isEmpty() ? null : stack.get(stack.size() - 1);
                // The old top is paused and stopped unless it is already finishing, as happens
                // when another activity covers it.
                if (prev != null && !prev.get().isFinishing())
                    prev.pause().stop();
                try {
                    stack.add(Robolectric.buildActivity(Class.forName(a.getComponent().getClassName()).asSubclass(Activity.class), a).setup());
                } catch (ClassNotFoundException e) {
                    throw new AssertionError(e);
                }
                changed = true;
            }
            // Walks from the top down, so removing an index does not shift the entries still to be
            // visited.
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> c = stack.get(i);
                if (c.get().isFinishing()) {
                    boolean wasTop = i == stack.size() - 1;
                    c.pause().stop().destroy();
                    stack.remove(i);
                    // Only when the top itself closed is the new top restarted and resumed;
                    // closing a lower activity leaves the visible screen as it is.
                    if (wasTop && !stack.isEmpty())
                        stack.get(stack.size() - 1).restart().resume();
                    changed = true;
                }
            }
            if (!changed && round > 2)
                return;
        }
    }

    /** Pumps until the condition holds (background HTTP replies arrive in between). */
    void waitFor(BooleanSupplier condition) {
        // Gives up after 20 s of wall time and lists the texts on screen; the sleep lets
        // background threads deliver HTTP replies between pumps.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out; on screen: " + texts(top()));
            pump();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A final pump runs whatever the change that satisfied the condition started.
        pump();
    }

    /**
     * Arms a user who waits for the next modal dialog (not a progress dialog) and presses `button`
     * (DialogInterface.BUTTON_*; 0 cancels it); the future gives the dialog's message.
     */
    static CompletableFuture<String> answer(int button) {
        return answer(button, d -> { });
    }

    /** As answer(button), doing `first` with the dialog (e.g. setting a picker) before pressing. */
    static CompletableFuture<String> answer(int button, java.util.function.Consumer<AlertDialog> first) {
        // Dialogs already shown are skipped; only those shown after this call are candidates.
        int seen = ShadowDialog.getShownDialogs().size();
        CompletableFuture<String> message = new CompletableFuture<>();
        Thread t = new Thread(() -> {
            long end = System.currentTimeMillis() + 20000;
            while (System.currentTimeMillis() < end) {
                try {
                    List<Dialog> shown = new ArrayList<>(ShadowDialog.getShownDialogs());
                    for (int i = seen; i < shown.size(); i++) {
                        Dialog d = shown.get(i);
                        if (d instanceof AlertDialog && !(d instanceof ProgressDialog) && d.isShowing()) {
                            AlertDialog ad = (AlertDialog) d;
                            // The dialog is read and clicked on the main looper, which runs during
                            // the test's next pump; the future completes before the click, so the
                            // click's effects may still be pending when a test reads it.
                            new Handler(Looper.getMainLooper()).post(() -> {
                                first.accept(ad);
                                message.complete(String.valueOf(shadowOf(ad).getMessage()));
                                if (button == 0)
                                    ad.cancel();
                                else
                                    ad.getButton(button).performClick();
                            });
                            // Each call answers one dialog; if none appears within 20 s the thread
                            // ends and the future never completes.
                            return;
                        }
                    }
                    Thread.sleep(10);
                } catch (Exception e) {
                    // the main thread changed the list meanwhile: look again
                }
            }
        });
        // Daemon, so a thread that is still waiting does not keep the JVM alive.
        t.setDaemon(true);
        t.start();
        return message;
    }

    /** The texts shown on the activity's screen, in view order. */
    static List<String> texts(Activity a) {
        List<String> out = new ArrayList<>();
        if (a != null)
            collect(a.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // Hidden views and all their children are left out.
        if (!v.isShown())
            return;
        if (v instanceof TextView) {
            TextView tv = (TextView) v;
            // An empty text falls back to the hint, so empty input fields report their prompt.
            CharSequence t = tv.getText().length() > 0 ? tv.getText() : tv.getHint();
            if (t != null && t.length() > 0)
                out.add(t.toString());
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                collect(((ViewGroup) v).getChildAt(i), out);
    }
}
