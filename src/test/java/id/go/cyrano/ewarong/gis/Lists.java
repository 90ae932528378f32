/*
 * Helpers shared by the tests of the two list screens: finding widgets (a shown button by its
 * text, the toolbar's navigation button, list rows built fresh from the adapter), waiting until no
 * httpjob code runs on any thread, and whole scenarios driven against the running Harness. Each
 * scenario takes the screen under test from app.top() and checks it through its toolbar or side
 * menu. Each one also leaves the app somewhere else, on another screen, logged out or with the
 * server stopped, so later steps in the same test cannot assume the list screen is still on top.
 */
package id.go.cyrano.ewarong.gis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toolbar;

import anywheresoftware.b4a.keywords.Common;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * What the tests of the two list screens (formdasboard, formlistkpmbermasalah) share: buttons found by their text,
 * list rows, waiting for requests on their way, and the jobs both screens have (toolbar, side menu, logout, a
 * forgotten session, a bad reply and no server).
 */
final class Lists {
    /**
     * Never instantiated; every member is static.
     */
    private Lists() {
    }

    /** The shown button with this text (the home screen's buttons have no field). */
    static View button(Activity a, String text) {
        // Breadth-first walk from the decor view, so the first matching button nearest the root
        // wins.
        ArrayDeque<View> q = new ArrayDeque<>();
        q.add(a.getWindow().getDecorView());
        while (!q.isEmpty()) {
            View v = q.poll();
            // isShown also requires every ancestor to be visible, so a same-text button on a
            // hidden panel is skipped instead of being returned.
            if (v instanceof Button && ((Button) v).getText().toString().equals(text) && v.isShown())
                return v;
            if (v instanceof ViewGroup)
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                    q.add(((ViewGroup) v).getChildAt(i));
        }
        // The walk found no shown button with exactly this text, so the test fails naming the
        // text.
        throw new AssertionError("no button " + text);
    }

    /** Waits until no request of the app is on its way (the lists are asked for on create and on resume). */
    static void settle(Harness app) {
        // Polls every live thread's stack for a frame whose class name starts with httpjob's name,
        // so nested classes such as httpjob$1 count too. Lists are requested on create and on
        // resume, so without this a later assertion or a server stop could overlap a request that
        // is still running.
        app.waitFor(() -> Thread.getAllStackTraces().values().stream().noneMatch(s -> Arrays.stream(s)
                .anyMatch(f -> f.getClassName().startsWith(httpjob.class.getName()))));
    }

    /** The toolbar's navigation button (the menu indicator). */
    static View navigation(Toolbar tb) {
        // The navigation button is found by identity: the ImageButton whose drawable is the very
        // object the toolbar returns as its navigation icon.
        for (int i = 0; i < tb.getChildCount(); i++)
            if (tb.getChildAt(i) instanceof ImageButton && ((ImageButton) tb.getChildAt(i)).getDrawable() == tb.getNavigationIcon())
                return tb.getChildAt(i);
        throw new AssertionError("no navigation button");
    }

    private static ViewGroup row(ListView lv, int position) {
        // Passing a null convertView makes the adapter build a new row each call, so any position
        // can be read even if it is not on screen. Children 0, 1 and 2 are taken as icon, first
        // line and second line by lines and icon.
        return (ViewGroup) lv.getAdapter().getView(position, null, lv);
    }

    /** The two lines of a row. */
    static List<String> lines(ListView lv, int position) {
        ViewGroup r = row(lv, position);
        return Arrays.asList(((TextView) r.getChildAt(1)).getText().toString(), ((TextView) r.getChildAt(2)).getText().toString());
    }

    /** Taps the row whose first line is this text. */
    static void tap(ListView lv, String line1) {
        // Scans every adapter position and taps the first row whose first line matches exactly;
        // the position is also passed as the item id.
        for (int i = 0; i < lv.getAdapter().getCount(); i++)
            if (lines(lv, i).get(0).equals(line1)) {
                lv.performItemClick(null, i, i);
                return;
            }
        throw new AssertionError("no row " + line1);
    }

    /** The icon of a row. */
    static Drawable icon(ListView lv, int position) {
        return ((ImageView) row(lv, position).getChildAt(0)).getDrawable();
    }

    /** The colour of an icon's most opaque pixel. */
    static int color(Drawable icon) {
        // The cast fails with ClassCastException if the icon is not a BitmapDrawable.
        Bitmap b = ((BitmapDrawable) icon).getBitmap();
        // A pixel replaces best only if its alpha (top byte, read with the unsigned shift) is
        // strictly higher, so ties keep the earliest pixel in row order. For example, 0x80FF0000
        // followed by 0xFFFF1443 ends with the second. An all-transparent bitmap returns 0.
        int best = 0;
        for (int y = 0; y < b.getHeight(); y++)
            for (int x = 0; x < b.getWidth(); x++)
                if ((b.getPixel(x, y) >>> 24) > (best >>> 24))
                    best = b.getPixel(x, y);
        return best;
    }

    /** The server's reply is not JSON, then the server is gone: each list request `again` makes shows its message. */
    static void failures(Harness app, Runnable again) throws Exception {
        // Pointing ServerDir at the server's info/? path gives a reply that is not JSON.
        starter._preferencemanager.SetString("ServerDir", app.server.url() + "info/?");
        // The answer is registered before the request starts, so the dialog it raises is caught
        // and closed with its positive button.
        CompletableFuture<String> shown = Harness.answer(DialogInterface.BUTTON_POSITIVE);
        again.run();
        app.waitFor(shown::isDone);
        assertEquals("Respon server tidak benar. Mohon hubungi administrator.", shown.get());
        assertEquals("Kesalahan", String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
        // The first request must have finished before the server stops, or it could end with the
        // connection message instead.
        settle(app);
        // ServerDir still points at info/?, but no server answers now, which gives the connection
        // message.
        app.server.stop();
        shown = Harness.answer(DialogInterface.BUTTON_POSITIVE);
        again.run();
        app.waitFor(shown::isDone);
        assertEquals("Gagal terhubung ke server. Mohon periksa koneksi internet anda.", shown.get());
        assertEquals("Kesalahan", String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
    }

    /** Logout from the side menu with one unsent change: Batal keeps the session, OK ends it for the next start too. */
    static void logout(Harness app, ListView menu) throws Exception {
        Activity screen = app.top();
        // Changes row 1003 so that the warning counts exactly one unsent record.
        starter._sql.ExecNonQuery2("UPDATE tblkpm SET DiubahPada = ?, DikirimPada = ? WHERE (Id = ?)",
                Common.ArrayToList(new Object[]{"20240401080000", "", 1003}));
        String warning = "Apakah anda yakin untuk keluar?\n\nPerhatian! 1 data yang belum dikirim akan hilang.";
        // The neutral button is Batal: the screen must stay on top and the session must stay open.
        CompletableFuture<String> shown = Harness.answer(DialogInterface.BUTTON_NEUTRAL);
        tap(menu, "Keluar");
        // The one-second timeout fails the test if tapping Keluar shows no dialog.
        assertEquals(warning, shown.get(1, TimeUnit.SECONDS));
        app.pump();
        assertEquals(screen, app.top());
        assertTrue(starter._isloggedin);
        shown = Harness.answer(DialogInterface.BUTTON_POSITIVE);
        tap(menu, "Keluar");
        assertEquals(warning, shown.get(1, TimeUnit.SECONDS));
        app.pump();
        // Stack entries are controllers; after OK none of them holds the list screen any more.
        assertFalse(app.stack.stream().anyMatch(c -> c.get() == screen));
        assertFalse(starter._isloggedin);
        // A fresh launch landing on formlogin shows that the logout was saved, not only cleared in
        // memory.
        Harness next = new Harness();
        next.launch();
        next.top(formlogin.class);
    }

    /** The server forgot the session (its cookie is gone): the list request `again` makes logs out to the login. */
    static void sessionForgotten(Harness app, Runnable again) throws Exception {
        ((java.net.CookieManager) java.net.CookieHandler.getDefault()).getCookieStore().removeAll();
        // With the cookie store emptied just above, the next request carries no session. The
        // answer is registered first so the SESSION EXPIRED dialog is caught.
        CompletableFuture<String> shown = Harness.answer(DialogInterface.BUTTON_POSITIVE);
        again.run();
        // The wait is on the login screen rather than the dialog, because the logout follows the
        // message.
        app.waitFor(() -> app.top() instanceof formlogin);
        assertEquals("SESSION EXPIRED", shown.get());
        assertFalse(starter._isloggedin);
        // The session fields are cleared as well as the logged-in flag.
        assertEquals("", starter._username);
        assertEquals("", starter._wilayah);
        Harness next = new Harness();
        next.launch();
        next.top(formlogin.class);
    }

    /** The navigation item and the menu icon open the side menu; its entries lead to about, mail, guide, password. */
    static void sideMenu(Harness app, Toolbar tb, View menuIcon, ListView menu) throws Exception {
        Activity screen = app.top();
        assertFalse(menu.isShown());
        navigation(tb).performClick();
        assertTrue(menu.isShown());
        tap(menu, "Tentang");
        // Tapping an entry also closes the side menu.
        assertFalse(menu.isShown());
        AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("eWarong GIS 1.0", String.valueOf(shadowOf(about).getTitle()));
        // The about dialog is closed so the menu icon can be tested as the second way to open the
        // menu.
        about.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        menuIcon.performClick();
        assertTrue(menu.isShown());

        tap(menu, "Hubungi Kami");
        // Reads and consumes the intent the mail entry started: a send intent aimed at the named
        // package, with the app's subject.
        Intent mail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("com.google.android.gm", mail.getPackage());
        assertEquals("[eWarong GIS] E-mail dari Pengguna", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        tap(menu, "Panduan");
        app.waitFor(() -> app.top() instanceof formpanduan);
        assertEquals("Panduan", formpanduan.mostCurrent._lbljudul.getText());
        app.top().onBackPressed();
        app.waitFor(() -> app.top() == screen);
        // Returning from the guide resumes the list screen, which requests its list again; that
        // request is waited out before the next entry is tapped.
        settle(app);
        tap(menu, "Ubah Kata Kunci");
        // The scenario ends on the password screen.
        app.waitFor(() -> app.top() instanceof formubahkatakunci);
    }

    /** The toolbar shows the app's title, the subtitle and the menu indicator; its "Bantuan" item goes home. */
    static void toolbar(Harness app, Toolbar tb) {
        Activity screen = app.top();
        assertEquals("eWarong GIS", String.valueOf(tb.getTitle()));
        // The subtitle is whatever starter holds, not a fixed text.
        assertEquals(starter._subtitle, String.valueOf(tb.getSubtitle()));
        // The indicator is checked by colour, through its most opaque pixel, which must be opaque
        // rgb(255, 20, 67).
        assertEquals(Color.rgb(255, 20, 67), color(tb.getNavigationIcon()));
        Menu menu = tb.getMenu();
        assertEquals("Bantuan", String.valueOf(menu.getItem(0).getTitle()));
        menu.performIdentifierAction(menu.getItem(0).getItemId(), 0);
        app.waitFor(() -> app.top() instanceof formmenutab);
        // Bantuan finishes the list screen, not just covers it.
        assertFalse(app.stack.stream().anyMatch(c -> c.get() == screen));
    }
}
