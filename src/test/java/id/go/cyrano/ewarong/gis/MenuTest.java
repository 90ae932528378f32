/*
 * Drives the login screen through real touch and menu calls and checks what each shared side-menu
 * entry produces: a guide screen filled from an asset, an outgoing e-mail intent, an about dialog
 * and the registration screen, plus the toolbar's exit action. Each test builds its own Harness
 * with a server and stores it in app first, because tearDown stops that field without any check.
 * sideMenu launches the app, swipes the drawer open and only then taps a row. The order matters
 * because tapRow asserts that the list is shown before it clicks.
 */
package id.go.cyrano.ewarong.gis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toolbar;

import java.util.Scanner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The menu jobs the screens share (guide, contact, about) and the login screen's own menus. The screens the
 * home screen opens (formubahkatakunci, the reports, KPM Non-SI) are opened by the jobs in HomeTest.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    /**
     * Must be assigned at the start of every test, since tearDown calls stop on it without a null
     * check.
     */
    Harness app;

    @After
    public void tearDown() {
        app.stop();
    }

    /** A finger that swipes from the screen's left edge to the right. */
    static void swipeFromLeftEdge(Activity a) {
        // Dispatching to the decor view sends the gesture through the whole view tree as a real
        // touch would. The down at x = 5 starts at the left edge, and the move and up at x = 200
        // carry it 195 pixels to the right along y = 200.
        View root = a.getWindow().getDecorView();
        // All three events share t as their down time, with event times 50 and 60 ms later, so
        // they read as one gesture.
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 200, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 200, 200, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 200, 200, 0));
    }

    /** Taps the list row whose first line is `text`. */
    static void tapRow(ListView lv, String text) {
        // Each row is built fresh from the adapter with no convert view, so the search can read
        // rows that are not on screen. Child 1 of the row group is taken as the first text line.
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            View row = lv.getAdapter().getView(i, null, lv);
            if (((TextView) ((ViewGroup) row).getChildAt(1)).getText().toString().equals(text)) {
                // performItemClick fires the listener whether the list is visible or not, so this
                // check is what proves the swipe really opened the menu.
                assertTrue(lv.isShown());
                // The row index doubles as the id argument that the item click listener receives.
                lv.performItemClick(row, i, i);
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Opens the login screen's side menu as a user does and taps one of its rows. */
    formlogin sideMenu(String row) {
        // The order is required: launch before top, and the swipe before the tap.
        app.launch();
        formlogin f = app.top(formlogin.class);
        swipeFromLeftEdge(f);
        tapRow(f._lvsidemenu.getObject(), row);
        return f;
    }

    static String asset(String name) throws Exception {
        try (Scanner s = new Scanner(RuntimeEnvironment.getApplication().getAssets().open(name), "UTF-8")) {
            // The "\\A" delimiter matches only at the start of the input, so next returns the
            // whole stream as one token. An empty asset would make next throw
            // NoSuchElementException.
            return s.useDelimiter("\\A").next();
        }
    }

    @Test
    public void guideShowsTheGuideTextUnderItsTitle() throws Exception {
        app = new Harness().withServer();
        sideMenu("Panduan");
        // The guide screen opens asynchronously, so the test waits for it to reach the top before
        // reading its views.
        app.waitFor(() -> app.top() instanceof formpanduan);
        formpanduan p = app.top(formpanduan.class);
        assertEquals("Panduan", p._lbljudul.getText());
        assertEquals(asset("panduan.txt"), p._lblpanduan.getText());
        assertTrue(Harness.texts(p).contains(asset("panduan.txt")));
        // The scroll panel must be at least as tall as the label's bottom edge (top plus height),
        // so the whole text can be scrolled to instead of being cut off.
        assertTrue(p._svpanduan.getPanel().getHeight() >= p._lblpanduan.getTop() + p._lblpanduan.getHeight());
    }

    @Test
    public void contactStartsAnEmailToTheAdministrator() throws Exception {
        app = new Harness().withServer();
        sideMenu("Hubungi Kami");
        // Under Robolectric no app handles the send intent. The shadow application records started
        // activities, and getNextStartedActivity hands back this one.
        Intent mail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("[eWarong GIS] E-mail dari Pengguna", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // Setting a package pins the intent to one app, so no chooser is offered.
        assertEquals("com.google.android.gm", mail.getPackage());
    }

    @Test
    public void aboutShowsTheAppNameAndVersion() throws Exception {
        app = new Harness().withServer();
        sideMenu("Tentang");
        // getLatestDialog returns the most recently shown dialog. The cast fails if the about
        // entry built something other than an AlertDialog.
        AlertDialog about = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        assertEquals("eWarong GIS 1.0", String.valueOf(shadowOf(about).getTitle()));
    }

    @Test
    public void registrationOpensTheRegistrationScreen() throws Exception {
        app = new Harness().withServer();
        sideMenu("Pendaftaran (ewarong)");
        app.waitFor(() -> app.top() instanceof formdaftar);
        // The bracketed toString form means texts must hold exactly one string, the title; any
        // extra text on the screen fails the test.
        assertEquals("[Pendaftaran E-warong]", Harness.texts(app.top()).toString());
    }

    @Test
    public void keluarClosesTheLoginScreen() throws Exception {
        app = new Harness().withServer();
        app.launch();
        formlogin f = app.top(formlogin.class);
        Toolbar bar = f._mytoolbar.getObject();
        // The exit entry must be the first toolbar menu item. Its id is read from the item rather
        // than hard-coded.
        assertEquals("Keluar", String.valueOf(bar.getMenu().getItem(0).getTitle()));
        bar.getMenu().performIdentifierAction(bar.getMenu().getItem(0).getItemId(), 0);
        // The menu action only queues the close, so pump must run before the stack is checked.
        app.pump();
        // An empty stack means the login screen finished and no other screen took its place.
        assertTrue(app.stack.isEmpty());
    }
}
