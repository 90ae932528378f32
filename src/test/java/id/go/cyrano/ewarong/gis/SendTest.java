/*
 * Tests sending changed KPM records from the dashboard's side menu. changed marks rows as edited
 * and unsent, send swipes the drawer open and taps "Kirim Data", and sendEnds waits until starter
 * reports the send over and formkirim's status shows sent/total and the message. Each test then
 * checks the UNSENT count and what the server recorded for each id. The server is stopped or
 * redirected through the ServerDir preference to produce the failure cases.
 */
package id.go.cyrano.ewarong.gis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import anywheresoftware.b4a.keywords.Common;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Sending the changed KPM records: formdasboard's side menu "Kirim Data", formkirim and starter's SubmitData. */
@RunWith(RobolectricTestRunner.class)
public class SendTest {
    /**
     * Counts rows edited but not yet sent. It must drop by one for each record the server accepts.
     */
    static final String UNSENT = "SELECT COUNT(*) FROM tblkpm WHERE (DiubahPada <> '') AND ((DikirimPada IS NULL) OR (DikirimPada = ''))";
    Harness app;

    @After
    public void tearDown() {
        app.stop();
    }

    /** pemilik.canan logs in and opens the e-warong dashboard from the home screen. */
    formdasboard dashboard() throws Exception {
        app = new Harness().withServer();
        app.launch();
        // Taps "E-warong" on the screen app.login returns; pump lets the dashboard open before top
        // reads it.
        MapTest.click(app.login("pemilik.canan"), "E-warong");
        app.pump();
        return app.top(formdasboard.class);
    }

    /** A record as the questionnaire leaves it: changed at `changed`, not sent. */
    static void changed(int id, String changed) {
        // DikirimPada is set to '' rather than null, and UNSENT counts both as unsent.
        starter._sql.ExecNonQuery2("UPDATE tblkpm SET DiubahPada = ?, DikirimPada = '' WHERE (Id = ?)",
                Common.ArrayToList(new Object[] {changed, id}));
    }

    /** Swipes the side menu open from the screen's left edge and taps "Kirim Data". */
    void send(formdasboard d) {
        View root = d.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        // The same three-event swipe from x = 5 to x = 200 opens the side menu before its list is
        // searched.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 200, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 200, 200, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 200, 200, 0));
        ListView lv = d._lvsidemenu.getObject();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            View row = lv.getAdapter().getView(i, null, lv);
            // Child 1 of each rebuilt row is its label. The pump after the click lets formkirim
            // open or the nothing-to-send dialog appear.
            if (((TextView) ((ViewGroup) row).getChildAt(1)).getText().toString().equals("Kirim Data")) {
                lv.performItemClick(row, i, i);
                app.pump();
                return;
            }
        }
        throw new AssertionError("no Kirim Data in the side menu");
    }

    /** Waits for the send to end; the text formkirim shows then. */
    String sendEnds() {
        formkirim k = app.top(formkirim.class);
        // The wait needs both the submitting flag cleared and the label equal to sentrecords "/"
        // totalrecords, a newline and statusmessage, so a label from before the end cannot pass.
        app.waitFor(() -> !starter._issubmitting && String.valueOf(k._lblstatus.getText())
                .equals(starter._sentrecords + "/" + starter._totalrecords + "\n" + starter._statusmessage));
        return String.valueOf(k._lblstatus.getText());
    }

    /** The user leaves formkirim with the back key. */
    void back() {
        app.top(formkirim.class).onBackPressed();
        app.pump();
    }

    @Test
    public void changedRecordsAreSentOneByOneAndMarked() throws Exception {
        formdasboard d = dashboard();
        changed(1002, "20250102080000");
        changed(1003, "20250102090000");
        // Gives 1002 an integer and a decimal value so the submission's typing can be checked.
        starter._sql.ExecNonQuery2("UPDATE tblkpm SET b_01 = ?, Latitude = ? WHERE (Id = ?)", Common.ArrayToList(new Object[] {2, -7.7415, 1002}));
        send(d);
        // Both records are sent, and the message counts them.
        assertEquals("2/2\n2 data KPM telah berhasil dikirim.", sendEnds());
        assertTrue(starter._isfinished);
        assertEquals(0, Harness.count(UNSENT));
        assertEquals(2, Harness.count("SELECT COUNT(*) FROM tblkpm WHERE (Id IN (1002, 1003)) AND (DikirimPada LIKE '20%')"));
        List<Map<String, Object>> got = app.server.submissions(1002);
        // Exactly one submission for the id shows that the record was sent once.
        assertEquals(1, got.size());
        assertEquals("pemilik.canan", got.get(0).get("UserName"));
        // typed as the table declares: INTEGER a number, NUMERIC a decimal, TEXT a string (even when all digits)
        assertEquals(2L, got.get(0).get("b_01"));
        assertEquals(-7.7415, (Double) got.get(0).get("Latitude"), 1e-9);
        assertEquals("3310051203650002", got.get(0).get("NIK"));
        assertEquals(1, app.server.submissions(1003).size());
    }

    @Test
    public void nothingToSendIsSaidAndTheSendScreenStaysClosed() throws Exception {
        formdasboard d = dashboard();
        CompletableFuture<String> shown = Harness.answer(DialogInterface.BUTTON_POSITIVE);
        send(d);
        app.waitFor(shown::isDone);
        assertEquals("Tidak ada data yang dapat dikirim.", shown.get(1, TimeUnit.SECONDS));
        app.top(formdasboard.class);
    }

    @Test
    public void cancelStopsTheSendAndTheNextSendStartsClean() throws Exception {
        formdasboard d = dashboard();
        changed(1002, "20250102080000");
        changed(1003, "20250102090000");
        // holding the stand-in's lock keeps the first reply back until Batal is pressed
        synchronized (app.server) {
            send(d);
            // Batal is pressed while the first reply is still held, so the first record has gone
            // out and the second is never started.
            MapTest.click(app.top(formkirim.class), "Batal");
        }
        // "1/2" means the first record reached the server and was marked sent, while the second
        // stays unsent.
        assertEquals("1/2\nProses pengiriman data dibatalkan.", sendEnds());
        assertEquals(1, app.server.submissions(1002).size());
        assertEquals(1, Harness.count(UNSENT));
        back();
        // The next send is built from the queue alone: only 1003 remains, so the counter reads 1/1
        // instead of carrying the cancelled run's totals.
        send(app.top(formdasboard.class));
        assertEquals("1/1\n1 data KPM telah berhasil dikirim.", sendEnds());
        assertEquals(1, app.server.submissions(1003).size());
    }

    @Test
    public void refusalBadReplyAndNoConnectionEndTheSendWithTheirMessages() throws Exception {
        formdasboard d = dashboard();
        // Id 9999 is refused as unknown. The refusal ends the whole send at 0/2, so 1002 is not
        // submitted either.
        starter._sql.ExecNonQuery2("INSERT INTO tblkpm (Id, KdWilayah, DesaKel, Nama, DiubahPada, DikirimPada) VALUES (?, ?, ?, ?, ?, '')",
                Common.ArrayToList(new Object[] {9999, "3310052001", "Canan", "Tidak Dikenal", "20250102070000"}));
        changed(1002, "20250102080000");
        send(d);
        assertEquals("0/2\nData KPM tidak dikenal.", sendEnds());
        assertTrue(starter._isfinished);
        assertEquals(0, app.server.submissions(1002).size());
        assertEquals(2, Harness.count(UNSENT));

        back();
        // Points the send at a path whose reply is not a send result, which gives the bad-reply
        // message.
        starter._preferencemanager.SetString("ServerDir", app.server.url() + "info/?");
        send(app.top(formdasboard.class));
        assertEquals("0/2\nRespons bermasalah dari server. Mohon hubungi admistrator.", sendEnds());

        // the dashboard reloads its list on resume: let it load before the server goes
        starter._preferencemanager.SetString("ServerDir", app.server.url());
        back();
        // A showing dialog means the dashboard is still reloading; waiting for it to close keeps
        // the server stop from cutting that load.
        app.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        app.server.stop();
        send(app.top(formdasboard.class));
        // Only the start is compared, because more text follows the message after a newline.
        assertTrue(sendEnds().startsWith("0/2\nGagal terhubung ke server. Mohon periksa koneksi internet anda.\n"));
        assertEquals(2, Harness.count(UNSENT));
    }
}
