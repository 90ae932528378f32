/*
 * Starts the app under Robolectric with native graphics and a server from Harness, then checks
 * that the login form is built: both text fields, the "Masuk" button, the side menu and the
 * toolbar title. It also checks the start-up's effects on starter's shared state, namely five rows
 * in tblwilayah and the server URL stored under ServerDir. Finally it prints the visible texts and
 * saves a PNG of the window.
 */
package id.go.cyrano.ewarong.gis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The README's start command: main under Robolectric reaches the login screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    Harness app;

    @After
    public void tearDown() {
        // JUnit runs this after every test, even one whose assertions fail, so the Harness is
        // stopped each time.
        app.stop();
    }

    @Test
    public void mainStartsAndShowsLogin() throws Exception {
        app = new Harness().withServer();
        Activity login = app.launch();
        formlogin f = app.top(formlogin.class);
        assertNotNull(f._edsurel._fedittext.getObject());
        assertNotNull(f._edkatakunci._fedittext.getObject());
        assertEquals("Masuk", f._btnsubmit.getText());
        assertTrue(f._lvsidemenu.IsInitialized());
        assertEquals("eWarong GIS", String.valueOf(f._mytoolbar.getObject().getTitle()));
        // Reads starter's static database directly, so this checks what the start-up wrote into
        // tblwilayah.
        assertEquals(5, starter._sql.ExecQuery("SELECT * FROM tblwilayah").getCount());
        assertEquals(app.server.url(), starter._preferencemanager.GetString("ServerDir"));

        List<String> texts = Harness.texts(login);
        System.out.println("On screen (" + login.getClass().getSimpleName() + "): " + texts);
        View root = login.getWindow().getDecorView();
        // createBitmap throws on a zero width or height, so this relies on the decor view already
        // having been laid out; NATIVE graphics mode makes draw render real pixels.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The relative path resolves against the working directory the tests run in.
        File out = new File("target/screenshots/start.png");
        // Creates target/screenshots when it is absent; if the folder still doesn't exist, opening
        // the stream below throws.
        out.getParentFile().mkdirs();
        try (FileOutputStream s = new FileOutputStream(out)) {
            // PNG is lossless, so Android ignores the quality value of 100 here.
            shot.compress(Bitmap.CompressFormat.PNG, 100, s);
        }
        System.out.println("Screenshot: " + out.getAbsolutePath());
    }
}
