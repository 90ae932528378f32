/*
 * Robolectric tests of formmenutab, the screen that login lands on, for each user role. They check
 * the role labels, the tabs and the info WebView, the e-warong and KPM lists with their counts and
 * icons, the bottom bar, menu and floating button, the owner's buttons, closing the app, logout,
 * and the server's error replies. Each test starts a fresh Harness with the test server and logs
 * in through home. The helpers read list rows, menu rows and bar items out of the view tree by
 * child position or tag.
 */
package id.go.cyrano.ewarong.gis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import id.go.cyrano.ewarong.standin.WebService;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

/** The home screen (formmenutab) where login lands, by role: tabs, lists, menus, logout. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    Harness app;
    /**
     * Counts calls to countFabClick, which one test installs as the bottombar_fabclick sub; that
     * test resets it before clicking.
     */
    static int fabClicks;

    @After
    public void tearDown() {
        app.stop();
    }

    formmenutab home(String user) throws Exception {
        app = new Harness().withServer();
        app.launch();
        // Returns the home screen that login waited for.
        return app.login(user);
    }

    void tab(formmenutab f, int position) {
        ((View) f._tabmenu._tabs.Get(position)).performClick();
        app.pump();
    }

    static List<String> captions(ListView lv) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < lv.getAdapter().getCount(); i++)
            out.add(String.valueOf(((TextView) ((ViewGroup) lv.getAdapter().getView(i, null, lv)).getChildAt(1)).getText()));
        return out;
    }

    static Bitmap icon(ListView lv, int row) {
        ImageView iv = (ImageView) ((ViewGroup) lv.getAdapter().getView(row, null, lv)).getChildAt(0);
        // Returns the bitmap object itself, so tests can compare rows by identity with assertSame.
        return ((BitmapDrawable) iv.getDrawable()).getBitmap();
    }

    /** The bottom menu's row on screen with this caption. */
    static View menuRow(formmenutab f, String caption) {
        ViewGroup panel = (ViewGroup) f._bottommenu._menupanel.getObject();
        // The menu panel must be on screen before a row is looked up.
        assertTrue(panel.isShown());
        for (int i = 0; i < panel.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) panel.getChildAt(i);
            if (((TextView) row.getChildAt(1)).getText().toString().equals(caption))
                return row;
        }
        // No row with this caption means the test fails here.
        throw new AssertionError("no menu row " + caption);
    }

    /** Taps the bottom bar's item with the given tag. */
    static void barItem(formmenutab f, String tag) {
        ViewGroup bar = (ViewGroup) f._bottombar._barpanel.getObject();
        for (int i = 0; i < bar.getChildCount(); i++)
            if (tag.equals(bar.getChildAt(i).getTag())) {
                bar.getChildAt(i).performClick();
                return;
            }
        throw new AssertionError("no bar item " + tag);
    }

    static String fetch(String url) throws Exception {
        try (Scanner s = new Scanner(new URL(url).openStream(), "UTF-8")) {
            // The \A delimiter makes next() return the whole stream as one token.
            return s.useDelimiter("\\A").next();
        }
    }

    @Test
    public void role6SeesTheTabsAndTheInfoPageAtOnce() throws Exception {
        formmenutab f = home("pendamping.wedi");
        assertEquals("Pendamping KPM", f._lbltipepengguna.getText());
        List<String> texts = Harness.texts(f);
        assertTrue(texts.toString(), texts.containsAll(List.of("Home", "Ewarong", "KPM", "Tutup")));
        // Each of the four tabs shows a bitmap image.
        for (int i = 0; i < 4; i++)
            assertTrue(((ImageView) ((ViewGroup) f._tabmenu._tabs.Get(i)).getChildAt(0)).getDrawable() instanceof BitmapDrawable);
        android.widget.Toolbar bar = f._mytoolbar.getObject();
        View logo = null;
        for (int i = 0; i < bar.getChildCount(); i++)
            if (bar.getChildAt(i).getBackground() instanceof BitmapDrawable)
                logo = bar.getChildAt(i);
        // The toolbar logo is the child with a bitmap background; its width is 35% of the
        // toolbar's, truncated to int, so a 1000 px toolbar gives 350.
        assertEquals((int) (bar.getLayoutParams().width * 0.35), logo.getLayoutParams().width);
        String url = shadowOf(f._wbv.getObject()).getLastLoadedUrl();
        // The expected URL is rebuilt from modhelper's hashes of the device id and the current
        // date, so the test checks how the query is formed rather than comparing fixed values.
        String code = modhelper._md5hash(f.activityBA, modhelper._getdeviceid(f.activityBA));
        String key = modhelper._md5hash(f.activityBA, modhelper._getcurrentdate(f.activityBA));
        assertEquals(app.server.url() + "info/?ClientCode=" + code + "&Key=" + key, url);
        // The page is fetched for real from the test server to check its content.
        assertTrue(fetch(url).contains("Ringkasan e-Warong"));
    }

    @Test
    public void infoPageThatCannotBeLoadedShowsTheErrorPage() throws Exception {
        formmenutab f = home("pendamping.wedi");
        app.server.stop();
        android.webkit.WebView wv = f._wbv.getObject();
        String url = shadowOf(wv).getLastLoadedUrl();
        // A load failure is simulated by calling the WebView client's error callback directly with
        // a refused connection.
        shadowOf(wv).getWebViewClient().onReceivedError(wv, android.webkit.WebViewClient.ERROR_CONNECT, "net::ERR_CONNECTION_REFUSED", url);
        // The error page is loaded as data, not as a URL.
        assertTrue(shadowOf(wv).getLastLoadDataWithBaseURL().data.contains("Halaman tidak dapat dimuat."));
    }

    @Test
    public void role5GetsItsLabelAndNoPage() throws Exception {
        formmenutab f = home("korda.klaten");
        assertEquals("KORDA", f._lbltipepengguna.getText());
        // This role gets no views in panel2 but still gets four tabs.
        assertEquals(0, f._panel2.getNumberOfViews());
        assertEquals(4, f._tabmenu._tabs.getSize());
    }

    @Test
    public void ewarongTabListsTheRegionsEwarongWithTheirState() throws Exception {
        formmenutab f = home("pendamping.wedi");
        tab(f, 1);
        app.waitFor(() -> f._lblstat.getText().length() > 0);
        ListView lv = f._lvresponden.getObject();
        // Three e-warong rows, one of them surveyed.
        assertEquals("1/3 tersurvey", f._lblstat.getText());
        assertEquals(List.of("E-Warong Sumber Rejeki", "E-Warong Maju Bersama", "E-Warong Sido Makmur"), captions(lv));
        // The first row's icon differs, while the second and third rows share the same bitmap
        // object.
        assertNotSame(icon(lv, 0), icon(lv, 1));
        assertSame(icon(lv, 1), icon(lv, 2));
    }

    @Test
    public void kpmTabListsTheProblemKpmsOnceOnEachVisit() throws Exception {
        formmenutab f = home("pendamping.wedi");
        // Visiting the KPM tab, leaving it and visiting it again must still leave exactly two
        // views in panel2 and one list of two rows, so the list is not added twice.
        tab(f, 2);
        tab(f, 0);
        tab(f, 2);
        app.waitFor(() -> f._lblstat.getText().length() > 0);
        assertEquals(2, f._panel2.getNumberOfViews());
        assertEquals("1/2 tersurvey", f._lblstat.getText());
        assertEquals(List.of("Suparno", "Wagiman"), captions(f._lvrespondenkpm.getObject()));
    }

    @Test
    public void closeTabEndsTheApp() throws Exception {
        formmenutab f = home("pendamping.wedi");
        tab(f, 3);
        // The close tab kills the process, as Robolectric records it, and the harness has closed
        // every activity.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertTrue(app.stack.isEmpty());
    }

    @Test
    public void listRowsOpenTheirScreenWithTheirId() throws Exception {
        formmenutab f = home("pendamping.wedi");
        tab(f, 1);
        app.waitFor(() -> f._lblstat.getText().length() > 0);
        // The plot screen receives the tapped e-warong's id; after going back, the KPM tab's row
        // opens the detail screen with that KPM's id.
        MenuTest.tapRow(f._lvresponden.getObject(), "E-Warong Maju Bersama");
        app.waitFor(() -> app.top() instanceof formplotewarong);
        assertEquals(12, starter._selectedid);
        app.top().onBackPressed();
        app.waitFor(() -> app.top() instanceof formmenutab);
        tab(f, 2);
        app.waitFor(() -> f._lblstat.getText().length() > 0);
        MenuTest.tapRow(f._lvrespondenkpm.getObject(), "Wagiman");
        app.waitFor(() -> app.top() instanceof formkpmdetail);
        assertEquals(1004, starter._selectedid);
    }

    @Test
    public void expiredPasswordKeepsTheUserOnTheList() throws Exception {
        formmenutab f = home("pendamping.bayat");
        tab(f, 1);
        app.waitFor(() -> f._lblstat.getText().length() > 0);
        CompletableFuture<String> shown = Harness.answer(DialogInterface.BUTTON_POSITIVE);
        MenuTest.tapRow(f._lvresponden.getObject(), "E-Warong Berkah Bayat");
        // For this account the row does not open; after the dialog, the home screen stays on top.
        assertEquals("Ganti kata kunci terlebih dahulu untuk melanjutkan.", shown.get(1, TimeUnit.SECONDS));
        app.pump();
        app.top(formmenutab.class);
    }

    @Test
    public void statsLabelShowsTheCounts() throws Exception {
        formmenutab f = home("pendamping.wedi");
        tab(f, 1);
        app.waitFor(() -> f._lblstat.getText().length() > 0);
        CompletableFuture<String> shown = Harness.answer(DialogInterface.BUTTON_POSITIVE);
        f._lblstat.getObject().performClick();
        // For this role the count dialog has two lines, without the sent count that the dashboard
        // shows.
        assertEquals("Jumlah data: 3\nSudah diedit:  1", shown.get(1, TimeUnit.SECONDS));
    }

    @Test
    public void bottomBarAndMenuServeTheirItems() throws Exception {
        formmenutab f = home("pendamping.wedi");
        fabClicks = 0;
        // Replacing the htSubs entry routes the floating button's event to countFabClick, so
        // exactly one call shows that the click reached the sub.
        formmenutab.processBA.htSubs.put("bottombar_fabclick", HomeTest.class.getDeclaredMethod("countFabClick"));
        ((View) f._bottombar._fab._buttonpanel.getObject()).performClick();
        assertEquals(1, fabClicks);

        barItem(f, "menu");
        app.pump();
        menuRow(f, "Ubah Kata Kunci").performClick();
        app.waitFor(() -> app.top() instanceof formubahkatakunci);
        // Choosing a menu row also closes the menu.
        assertFalse(f._bottommenu._isshowing);
        assertEquals("[Ubah Kata Kunci]", Harness.texts(app.top()).toString());
        app.top().onBackPressed();
        app.waitFor(() -> app.top() instanceof formmenutab);

        barItem(f, "menu");
        app.pump();
        menuRow(f, "Panduan").performClick();
        app.waitFor(() -> app.top() instanceof formpanduan);
        app.top().onBackPressed();
        app.waitFor(() -> app.top() instanceof formmenutab);

        barItem(f, "menu");
        app.pump();
        menuRow(f, "Hubungi Kami").performClick();
        // The mail intent is taken off the started-activity queue before pump runs, so the harness
        // never tries to build it as an activity.
        Intent mail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("[eWarong GIS] E-mail dari Pengguna", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        app.pump();

        barItem(f, "menu");
        app.pump();
        menuRow(f, "Tentang").performClick();
        // About opens a dialog whose title is checked; it is dismissed by hand because no answer
        // was armed.
        assertEquals("eWarong GIS 1.0", String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle()));
        ShadowDialog.getLatestDialog().dismiss();
        app.pump();

        barItem(f, "menu");
        app.pump();
        menuRow(f, "Tutup").performClick();
        app.pump();
        // Tutup in the menu also kills the process.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    public static String countFabClick() {
        fabClicks++;
        return "";
    }

    @Test
    public void resizedBarKeepsOneSetOfItems() throws Exception {
        formmenutab f = home("pendamping.wedi");
        View base = (View) f._bottombar._parent.getObject();
        // Shrinking the bar's parent by 40 px forces a new layout pass.
        base.getLayoutParams().width = base.getWidth() - 40;
        base.requestLayout();
        app.pump();
        ViewGroup bar = (ViewGroup) f._bottombar._barpanel.getObject();
        // After the relayout the bar still holds two items, not a second set, with the last one
        // placed one bar height in from the right edge.
        assertEquals(2, bar.getChildCount());
        assertEquals(base.getWidth() - bar.getHeight(), bar.getChildAt(1).getLeft());
    }

    @Test
    public void barQuitEndsTheApp() throws Exception {
        formmenutab f = home("pendamping.wedi");
        barItem(f, "quit");
        app.pump();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void logoutWarnsOfUnsentChangesThenClearsTheSession() throws Exception {
        formmenutab f = home("pendamping.wedi");
        // Marking one KPM as changed gives the logout dialog one unsent record to warn about.
        starter._sql.ExecNonQuery2("UPDATE tblkpm SET DiubahPada = ? WHERE (Id = ?)",
                anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{"20240401100000", 1002}));
        barItem(f, "menu");
        app.pump();
        // The neutral button keeps the session; the positive button below logs out.
        CompletableFuture<String> shown = Harness.answer(DialogInterface.BUTTON_NEUTRAL);
        menuRow(f, "Keluar").performClick();
        // The warning counts the unsent records, here the one marked above.
        assertEquals("Apakah anda yakin untuk keluar?\n\nPerhatian! 1 data yang belum dikirim akan hilang.", shown.get(1, TimeUnit.SECONDS));
        app.pump();
        app.top(formmenutab.class);
        assertTrue(starter._isloggedin);

        barItem(f, "menu");
        app.pump();
        shown = Harness.answer(DialogInterface.BUTTON_POSITIVE);
        menuRow(f, "Keluar").performClick();
        shown.get(1, TimeUnit.SECONDS);
        app.waitFor(() -> app.top() instanceof formlogin);
        // Logout leaves only the login screen on the stack.
        assertEquals(1, app.stack.size());
        assertFalse(starter._isloggedin);
        assertEquals("", starter._username);
        // A fresh Harness, which makes process globals run again, still lands on login, so the
        // logout persists beyond the process.
        Harness next = new Harness();
        next.launch();
        next.top(formlogin.class);
    }

    @Test
    public void expiredSessionLeadsToLogout() throws Exception {
        formmenutab f = home("pendamping.wedi");
        app.server.stop();
        // A new server instance does not know the session, so the next list request is answered
        // with an expired session.
        app.server = WebService.start(0);
        starter._preferencemanager.SetString("ServerDir", app.server.url());
        CompletableFuture<String> error = Harness.answer(DialogInterface.BUTTON_POSITIVE);
        // The second answer is armed only after the first dialog has been answered, so it catches
        // the logout confirmation that follows.
        CompletableFuture<String> confirm = error.thenCompose(m -> Harness.answer(DialogInterface.BUTTON_POSITIVE));
        tab(f, 1);
        app.waitFor(error::isDone);
        assertEquals("SESSION EXPIRED", error.get());
        app.waitFor(confirm::isDone);
        assertEquals("Apakah anda yakin untuk keluar?", confirm.get());
        app.waitFor(() -> app.top() instanceof formlogin);
        assertFalse(starter._isloggedin);
    }

    @Test
    public void listErrorsAreShownAndOnlyAnExpiredSessionLogsOut() throws Exception {
        formmenutab f = home("pendamping.wedi");
        // Two bad server paths: one the server does not know, and one whose reply is not the
        // expected list.
        String[][] cases = {{"x/", "Alamat tidak dikenal: /x/Ewarong/data"},
                {"info/?", "Respon server tidak benar. Mohon hubungi administrator."}};
        for (String[] c : cases) {
            starter._preferencemanager.SetString("ServerDir", app.server.url() + c[0]);
            CompletableFuture<String> error = Harness.answer(DialogInterface.BUTTON_POSITIVE);
            tab(f, 1);
            app.waitFor(error::isDone);
            assertEquals(c[1], error.get());
        }
        app.server.stop();
        CompletableFuture<String> error = Harness.answer(DialogInterface.BUTTON_POSITIVE);
        tab(f, 2);
        app.waitFor(error::isDone);
        // With the server stopped, the KPM tab's request fails to connect.
        assertEquals("Gagal terhubung ke server. Mohon periksa koneksi internet anda.", error.get());
        app.top(formmenutab.class);
        assertTrue(starter._isloggedin);
        // Neither a bad reply nor an unreachable server logs out, and no dialog is left open.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void ownerGetsItsLabelsAndItsButtonsOpenTheirScreens() throws Exception {
        formmenutab f = home("pemilik.canan");
        assertEquals("Pemilik E-warong", f._lbltipepengguna.getText());
        assertEquals("pemilik.canan", f._lblnamapengguna.getText());
        // The owner gets no tabs; its screens open from the buttons in panel2.
        assertEquals(0, f._tabmenu._tabs.getSize());
        Class<?>[] screens = {formdasboard.class, formreportpenyaluran.class, formlistkpmbermasalah.class,
                formreportkpm.class, forminputkpmnonsi.class};
        for (int i = 0; i < screens.length; i++) {
            // panel2 holds one button per screen, in the same order as screens.
            f._panel2.GetView(i).getObject().performClick();
            Class<?> screen = screens[i];
            app.waitFor(() -> screen.isInstance(app.top()));
            // the list screens ask for their list on create and on resume: a reply that finds its screen
            // closed would start it again, so the user waits for both
            app.waitFor(() -> Thread.getAllStackTraces().values().stream().noneMatch(t -> Arrays.stream(t)
                    .anyMatch(e -> e.getClassName().startsWith(httpjob.class.getName()))));
            app.top().onBackPressed();
            // Back from each screen must return to this same home instance.
            app.waitFor(() -> app.top() == f);
        }
    }
}
