/*
 * Robolectric tests that drive the e-warong dashboard end to end against the test WebService. Each
 * test starts a fresh Harness, logs in, opens the dashboard from the home screen and waits for its
 * stats label before asserting. The tests cover the region spinner reloading the list, row icons
 * and survey counts, the stats dialog, opening a row, the add button and the RefreshList call made
 * after a save, as well as the shared toolbar, side-menu, failure, session-expiry and logout
 * checks in Lists.
 */
package id.go.cyrano.ewarong.gis;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.ListView;
import android.widget.Spinner;

import anywheresoftware.b4a.keywords.Common;

import java.util.Arrays;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The e-warong dashboard (formdasboard) as an e-warong owner (role 7) opens it from the home screen; pemilik.wedi's
 * region holds KPM records of three villages and one e-warong in each: 11 (Canan, plotted), 12 and 13.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DashboardTest {
    Harness app;

    @After
    public void tearDown() {
        // Stops the server that open started; every test calls open, so app is always set here.
        app.stop();
    }

    /** Logs in, taps "E-warong" on the home screen and waits until the list has come. */
    formdasboard open(String user) throws Exception {
        app = new Harness().withServer();
        app.launch();
        app.login(user);
        Lists.button(app.top(), "E-warong").performClick();
        // A non-empty stats label shows that the list reply has been applied; Lists.settle is
        // called after that.
        app.waitFor(() -> app.top() instanceof formdasboard && formdasboard.mostCurrent._lblstat.getText().length() > 0);
        Lists.settle(app);
        return app.top(formdasboard.class);
    }

    @Test
    public void screenShowsTheToolbarWithTheMenuIndicatorAndBantuanGoesHome() throws Exception {
        formdasboard d = open("pemilik.wedi");
        Lists.toolbar(app, d._mytoolbar.getObject());
    }

    @Test
    public void regionSpinnerHoldsTheLoadedRegionsAndAPickReloadsTheList() throws Exception {
        formdasboard d = open("pemilik.wedi");
        Spinner sp = d._spdesakel.getObject();
        assertEquals(3, sp.getAdapter().getCount());
        assertEquals(Arrays.asList("Canan", "Kadibolo", "Pandes"), Arrays.asList(sp.getAdapter().getItem(0), sp.getAdapter().getItem(1), sp.getAdapter().getItem(2)));
        // The first spinner item is selected on load, so its code is the selected region.
        assertEquals("3310052001", formdasboard._selectedwilayah);
        ListView lv = d._lvresponden.getObject();
        // Selecting the third region triggers a reload; waitFor keeps pumping until the reply has
        // replaced the rows.
        sp.setSelection(2);
        app.waitFor(() -> lv.getCount() == 1 && Lists.lines(lv, 0).get(0).equals("E-Warong Sido Makmur"));
        assertEquals("3310052003", formdasboard._selectedwilayah);
        // Here the red icon goes with a 0/1 count, while the next test shows the blue icon with a
        // 1/1 count.
        assertEquals(Color.RED, Lists.color(Lists.icon(lv, 0)));
        assertEquals("0/1 tersurvey", d._lblstat.getText());
    }

    @Test
    public void listShowsEachEwarongWithItsIconAndTheSurveyCount() throws Exception {
        formdasboard d = open("pemilik.wedi");
        ListView lv = d._lvresponden.getObject();
        // the first region of the spinner is selected: its e-warong
        assertEquals(1, lv.getCount());
        assertEquals(Arrays.asList("E-Warong Sumber Rejeki", "Dk. Canan RT 02/RW 01, Canan, Wedi"), Lists.lines(lv, 0));
        assertEquals(Color.BLUE, Lists.color(Lists.icon(lv, 0)));
        assertEquals("1/1 tersurvey", d._lblstat.getText());
        // The answer is armed before the click, so its thread picks up the dialog that the click
        // opens; the future yields that dialog's message.
        CompletableFuture<String> shown = Harness.answer(DialogInterface.BUTTON_POSITIVE);
        d._lblstat.getObject().performClick();
        assertEquals("Jumlah data: 1\nSudah diedit:  1\nSudah dikirim:  0", shown.get(1, TimeUnit.SECONDS));
    }

    @Test
    public void sessionThatTheServerForgotLogsOutToLogin() throws Exception {
        formdasboard d = open("pemilik.wedi");
        Lists.sessionForgotten(app, () -> d._spdesakel.getObject().setSelection(1));
    }

    @Test
    public void badReplyAndUnreachableServerShowTheirMessages() throws Exception {
        Spinner sp = open("pemilik.wedi")._spdesakel.getObject();
        // Lists.failures runs this action to send a fresh request; afterwards the dashboard must
        // still be on top.
        Lists.failures(app, () -> sp.setSelection(sp.getSelectedItemPosition() + 1));
        app.top(formdasboard.class);
    }

    @Test
    public void rowOpensThePlotScreenWithTheEwarongId() throws Exception {
        formdasboard d = open("pemilik.wedi");
        Lists.tap(d._lvresponden.getObject(), "E-Warong Sumber Rejeki");
        app.waitFor(() -> app.top() instanceof formplotewarong);
        // The tapped row's e-warong id is handed over in starter._selectedid.
        assertEquals(11, starter._selectedid);
    }

    @Test
    public void expiredPasswordKeepsTheRowClosed() throws Exception {
        formdasboard d = open("pemilik.bayat");
        CompletableFuture<String> shown = Harness.answer(DialogInterface.BUTTON_POSITIVE);
        Lists.tap(d._lvresponden.getObject(), "E-Warong Berkah Bayat");
        // For this account the row does not open; after the dialog is answered, the dashboard
        // stays on top.
        assertEquals("Ganti kata kunci terlebih dahulu untuk melanjutkan.", shown.get(1, TimeUnit.SECONDS));
        app.pump();
        app.top(formdasboard.class);
    }

    @Test
    public void addButtonOpensANewRecordAndRefreshListSelectsTheRegion() throws Exception {
        formdasboard d = open("pemilik.wedi");
        // A non-zero KPM id is set first, so the assertion below shows that Tambah clears it to 0
        // for a new record.
        starter._kpmid = 1001;
        Lists.button(d, "Tambah").performClick();
        app.waitFor(() -> app.top() instanceof formresponden);
        assertEquals(0, starter._kpmid);

        // what formresponden does after a save
        Common.CallSubDelayed2(formresponden.processBA, formdasboard.getObject(), "RefreshList", "3310052002");
        app.top().finish();
        app.waitFor(() -> app.top() instanceof formdasboard && "3310052002".equals(formdasboard._selectedwilayah));
        Lists.settle(app);
        // The spinner follows the refreshed region: position 1 holds the second code's village.
        assertEquals(1, formdasboard.mostCurrent._spdesakel.getObject().getSelectedItemPosition());
        assertEquals(Arrays.asList("E-Warong Maju Bersama", "Dk. Kadibolo RT 01/RW 01, Kadibolo, Wedi"), Lists.lines(formdasboard.mostCurrent._lvresponden.getObject(), 0));
        assertEquals(1, formdasboard.mostCurrent._lvresponden.getObject().getCount());
    }

    @Test
    public void sideMenuOpensByNavigationAndIconAndLeadsToItsScreens() throws Exception {
        formdasboard d = open("pemilik.wedi");
        Lists.sideMenu(app, d._mytoolbar.getObject(), d._panel1.getObject().getChildAt(0), d._lvsidemenu.getObject());
    }

    @Test
    public void logoutWarnsOfUnsentChangesAndEndsTheSessionOnOk() throws Exception {
        ListView menu = open("pemilik.wedi")._lvsidemenu.getObject();
        Lists.logout(app, menu);
    }
}
