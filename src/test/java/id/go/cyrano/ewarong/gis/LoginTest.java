/*
 * Drives formlogin against a Harness with its own server: a login that succeeds, a wrong password,
 * a stopped server, a reply that is not JSON, and a saved session restored or refused at the next
 * start. Each test builds and launches its own Harness, and tearDown stops it. Messages are caught
 * with Harness.answer registered before the login is submitted, so the dialog is closed with its
 * positive button and its text is returned.
 */
package id.go.cyrano.ewarong.gis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The login job, from the login screen to the home screen, and the saved session at the next start. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    Harness app;

    @After
    public void tearDown() {
        // Runs after every test. Each test assigns app on its first line.
        app.stop();
    }

    @Test
    public void loginLoadsEveryPageOfTheRegionAndOpensTheHomeScreen() throws Exception {
        app = new Harness().withServer();
        app.launch();
        app.login("pendamping.wedi");
        // The 7 rows and the page counter of 3 are what the server's data for this region gives.
        // Both fail if paging stops before the last page.
        assertEquals(7, Harness.count("SELECT COUNT(*) FROM tblkpm"));
        assertEquals(3, formlogin.currentPage);
        assertEquals("pendamping.wedi", starter._username);
        assertEquals("6", starter._userlevelid);
        assertEquals("331005", starter._wilayah);
        assertTrue(starter._isloggedin);
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        app = new Harness().withServer();
        app.launch();
        CompletableFuture<String> shown = Harness.answer(DialogInterface.BUTTON_POSITIVE);
        Harness.submitLogin(app.top(formlogin.class), "pendamping.wedi", "salah");
        app.waitFor(shown::isDone);
        assertEquals("Nama pengguna atau kata kunci salah.", shown.get(1, TimeUnit.SECONDS));
        // The login screen must still be on top after the refusal.
        app.top(formlogin.class);
        assertFalse(starter._isloggedin);
    }

    @Test
    public void unreachableServerShowsTheConnectionMessage() throws Exception {
        app = new Harness().withServer();
        app.launch();
        // The server stops after launch but before the login request, so only the request itself
        // fails.
        app.server.stop();
        CompletableFuture<String> shown = Harness.answer(DialogInterface.BUTTON_POSITIVE);
        Harness.submitLogin(app.top(formlogin.class), "pendamping.wedi", "rahasia");
        app.waitFor(shown::isDone);
        assertEquals("Gagal terhubung ke server. Mohon periksa koneksi internet anda.", shown.get(1, TimeUnit.SECONDS));
    }

    @Test
    public void replyThatIsNotJsonIsReported() throws Exception {
        app = new Harness().withServer();
        app.launch();
        // The info/? path answers with something that is not JSON.
        starter._preferencemanager.SetString("ServerDir", app.server.url() + "info/?");
        CompletableFuture<String> shown = Harness.answer(DialogInterface.BUTTON_POSITIVE);
        Harness.submitLogin(app.top(formlogin.class), "pendamping.wedi", "rahasia");
        app.waitFor(shown::isDone);
        assertEquals("Respon server tidak benar. Mohon hubungi administrator.", shown.get(1, TimeUnit.SECONDS));
    }

    @Test
    public void savedSessionIsRestoredAtTheNextStartAndATamperedOneIsNot() throws Exception {
        app = new Harness().withServer();
        app.launch();
        Harness.submitLogin(app.top(formlogin.class), "pendamping.wedi", "rahasia");
        app.waitFor(() -> app.top() instanceof formmenutab);

        // A second Harness on the same stored data goes straight to the home screen with the user
        // restored.
        Harness next = new Harness();
        next.launch();
        next.top(formmenutab.class);
        assertEquals("pendamping.wedi", starter._username);
        assertEquals("6", starter._userlevelid);

        // Changing the stored user name in the config table stands for a tampered session; the
        // third start must refuse it and show the login.
        starter._sql.ExecNonQuery2("UPDATE bstblconfig SET CfgValue = ? WHERE (CfgName = ?)",
                anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"admin", "UserName"}));
        Harness third = new Harness();
        third.launch();
        third.top(formlogin.class);
        assertFalse(starter._isloggedin);
    }
}
