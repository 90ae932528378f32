/*
 * Exercises the problem-KPM list from both ways in: the home button and a save on the map screen.
 * It then checks row content, icon colours, the survey counter and its details dialog, row and add
 * actions, and the shared side-menu, session and failure checks in Lists. open logs in and waits
 * through listed, which treats a filled status label as the sign that the list data has arrived.
 * guideAndBack leaves the screen and returns to it, and the shared session and failure tests use
 * that as their trigger for a reload.
 */
package id.go.cyrano.ewarong.gis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.ListView;

import java.util.Arrays;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The problem-KPM list (formlistkpmbermasalah), opened by an e-warong owner (role 7) from the home screen or
 * after a map save; pemilik.wedi's region holds problem KPMs 1002 (no position) and 1004.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProblemListTest {
    Harness app;

    @After
    public void tearDown() {
        app.stop();
    }

    /** Logs in, taps "KPM Bermasalah" on the home screen and waits until the list has come. */
    formlistkpmbermasalah open(String user) throws Exception {
        app = new Harness().withServer();
        app.launch();
        app.login(user);
        Lists.button(app.top(), "KPM Bermasalah").performClick();
        return listed();
    }

    formlistkpmbermasalah listed() {
        // mostCurrent is read inside the lambda because the current activity instance may change
        // while waiting. Lists.settle then runs before the screen is returned.
        app.waitFor(() -> app.top() instanceof formlistkpmbermasalah && formlistkpmbermasalah.mostCurrent._lblstat.getText().length() > 0);
        Lists.settle(app);
        return app.top(formlistkpmbermasalah.class);
    }

    /** The user reads the guide and comes back, where the list is asked for again. */
    void guideAndBack() {
        // The wait for formpanduan must come before the back press, or onBackPressed would land on
        // the list screen itself.
        Lists.tap(formlistkpmbermasalah.mostCurrent._lvsidemenu.getObject(), "Panduan");
        app.waitFor(() -> app.top() instanceof formpanduan);
        app.top().onBackPressed();
    }

    @Test
    public void homeButtonOpensTheScreenWithToolbarAndBantuanGoesHome() throws Exception {
        formlistkpmbermasalah f = open("pemilik.wedi");
        Lists.toolbar(app, f._mytoolbar.getObject());
    }

    @Test
    public void mapSaveOpensTheScreen() throws Exception {
        app = new Harness().withServer();
        app.launch();
        app.login("pemilik.wedi");
        Lists.button(app.top(), "E-warong").performClick();
        // The dashboard must first show its single e-warong row before the region spinner is
        // changed.
        app.waitFor(() -> app.top() instanceof formdasboard && formdasboard.mostCurrent._lvresponden.getObject().getCount() == 1);
        Lists.settle(app);
        // Kadibolo, the region of e-warong 12
        formdasboard.mostCurrent._spdesakel.getObject().setSelection(1);
        // The wait on _selectedwilayah confirms the spinner change took effect before the e-warong
        // row is tapped.
        app.waitFor(() -> "3310052002".equals(formdasboard._selectedwilayah));
        Lists.settle(app);
        Lists.tap(formdasboard.mostCurrent._lvresponden.getObject(), "E-Warong Maju Bersama");
        app.waitFor(() -> app.top() instanceof formplotewarong);
        Lists.button(app.top(), "Buka Peta").performClick();
        app.waitFor(() -> app.top() instanceof formmap);
        Lists.button(app.top(), "Simpan").performClick();
        // listed succeeding here proves that saving the map lands on the problem list. The
        // position of e-warong 12 must then be on the server, and formmap must be gone from the
        // stack, not merely covered.
        listed();
        assertNotNull(app.server.position(12));
        assertFalse(app.stack.stream().anyMatch(c -> c.get() instanceof formmap));
    }

    @Test
    public void listShowsEachKpmWithItsIconAndTheSurveyCount() throws Exception {
        formlistkpmbermasalah f = open("pemilik.wedi");
        ListView lv = f._lvrespondenkpm.getObject();
        // Row 0 is KPM 1002 and row 1 is KPM 1004, drawn with red and blue icons respectively.
        assertEquals(2, lv.getCount());
        assertEquals(Arrays.asList("Suparno", "Dk. Canan RT 03/RW 02"), Lists.lines(lv, 0));
        assertEquals(Arrays.asList("Wagiman", "Dk. Kadibolo RT 02/RW 01"), Lists.lines(lv, 1));
        assertEquals(Color.RED, Lists.color(Lists.icon(lv, 0)));
        assertEquals(Color.BLUE, Lists.color(Lists.icon(lv, 1)));
        // "1/2" counts one surveyed row out of two. Clicking the label opens a dialog that splits
        // the count into total, edited and sent.
        assertEquals("1/2 tersurvey", f._lblstat.getText());
        // The answer is armed before the click so the dialog is caught and closed with OK. The
        // future yields the dialog's message text.
        CompletableFuture<String> shown = Harness.answer(DialogInterface.BUTTON_POSITIVE);
        f._lblstat.getObject().performClick();
        assertEquals("Jumlah data: 2\nSudah diedit:  1\nSudah dikirim:  0", shown.get(1, TimeUnit.SECONDS));
    }

    @Test
    public void sessionThatTheServerForgotLogsOutToLogin() throws Exception {
        open("pemilik.wedi");
        Lists.sessionForgotten(app, this::guideAndBack);
    }

    @Test
    public void badReplyAndUnreachableServerShowTheirMessages() throws Exception {
        open("pemilik.wedi");
        Lists.failures(app, this::guideAndBack);
        app.top(formlistkpmbermasalah.class);
    }

    @Test
    public void rowOpensTheKpmDetailAndAddOpensANewRecord() throws Exception {
        formlistkpmbermasalah f = open("pemilik.wedi");
        Lists.tap(f._lvrespondenkpm.getObject(), "Suparno");
        app.waitFor(() -> app.top() instanceof formkpmdetail);
        // Tapping a row stores its KPM id in starter._selectedid before the detail screen opens.
        assertEquals(1002, starter._selectedid);
        assertEquals("Suparno", formkpmdetail.mostCurrent._lblnama.getText());
        app.top().onBackPressed();
        // Coming back reloads the list, so listed waits again and f becomes the refreshed
        // instance.
        f = listed();

        // A leftover id is planted to show that Tambah resets starter._kpmid to 0, the value the
        // questionnaire treats as a new record.
        starter._kpmid = 1002;
        Lists.button(f, "Tambah").performClick();
        app.waitFor(() -> app.top() instanceof formresponden);
        assertEquals(0, starter._kpmid);
    }

    @Test
    public void expiredPasswordKeepsTheRowClosed() throws Exception {
        // For this account a row tap shows the change-password notice instead of opening the
        // detail screen.
        formlistkpmbermasalah f = open("pemilik.bayat");
        CompletableFuture<String> shown = Harness.answer(DialogInterface.BUTTON_POSITIVE);
        Lists.tap(f._lvrespondenkpm.getObject(), "Partini");
        assertEquals("Ganti kata kunci terlebih dahulu untuk melanjutkan.", shown.get(1, TimeUnit.SECONDS));
        // pump lets any pending screen change run, so top fails if a detail screen opened anyway.
        app.pump();
        app.top(formlistkpmbermasalah.class);
    }

    @Test
    public void sideMenuOpensByNavigationAndIconAndLeadsToItsScreens() throws Exception {
        formlistkpmbermasalah f = open("pemilik.wedi");
        // Both ways to open the drawer are handed over: the toolbar's navigation and the first
        // child of _panel1.
        Lists.sideMenu(app, f._mytoolbar.getObject(), f._panel1.getObject().getChildAt(0), f._lvsidemenu.getObject());
    }

    @Test
    public void logoutWarnsOfUnsentChangesAndEndsTheSessionOnOk() throws Exception {
        ListView menu = open("pemilik.wedi")._lvsidemenu.getObject();
        Lists.logout(app, menu);
    }
}
