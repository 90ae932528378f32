/*
 * Walks the KPM questionnaire (formresponden) from the detail screen of a chosen record, then
 * reads tblkpm directly through starter's SQL handle to confirm what Simpan wrote. The helpers
 * find views by walking the view tree (tap by text, find by class) and reach radio buttons by
 * reflection on the form's field names. row joins the selected columns with '|', so expected
 * strings list the columns in query order. The tests cover loading, the rule tying question 16 to
 * question 15, the date dialog, region picking, saving new and existing records, a failed save,
 * leaving with unsaved changes and restoring kept form state.
 */
package id.go.cyrano.ewarong.gis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The KPM questionnaire: from a problem KPM's detail screen to the saved record in tblkpm. */
@RunWith(RobolectricTestRunner.class)
public class QuestionnaireTest {
    Harness app;

    @After
    public void tearDown() {
        app.stop();
    }

    /** Logs in as pendamping.wedi, taps the KPM tab and the problem KPM named `name`. */
    formkpmdetail detail(String name) throws Exception {
        app = new Harness().withServer();
        app.launch();
        app.login("pendamping.wedi");
        ((View) formmenutab.mostCurrent._tabmenu._tabs.Get(2)).performClick();
        ListView lv = formmenutab.mostCurrent._lvrespondenkpm.getObject();
        app.waitFor(() -> lv.getCount() > 1);
        // Every row whose first line matches is clicked. The screen change the click starts is
        // applied only by the pump after the loop.
        for (int i = 0; i < lv.getCount(); i++) {
            View row = lv.getAdapter().getView(i, null, lv);
            if (name.contentEquals(line(row, 1)))
                lv.performItemClick(row, i, i);
        }
        app.pump();
        return app.top(formkpmdetail.class);
    }

    /** The questionnaire of the problem KPM `name`, opened from its detail screen. */
    formresponden open(String name) throws Exception {
        tap(detail(name), "Isi Pemantauan");
        return app.top(formresponden.class);
    }

    /** Line 1 or 2 of a list row. */
    static CharSequence line(View row, int n) {
        return ((TextView) ((ViewGroup) row).getChildAt(n)).getText();
    }

    void tap(android.app.Activity a, String text) {
        // The text doubles as the assertion message, so a missing label names itself in the
        // failure. pump then applies whatever the click started.
        assertTrue(text, tap(a.getWindow().getDecorView(), text));
        app.pump();
    }

    static boolean tap(View v, String text) {
        // The search is depth-first, and the first TextView whose text equals the label is
        // clicked, buttons included since Button extends TextView. contentEquals compares
        // characters whatever CharSequence type the view holds.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()))
            return v.performClick();
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                if (tap(((ViewGroup) v).getChildAt(i), text))
                    return true;
        return false;
    }

    /** The radio button rbQnn_k of the form on screen. */
    static RadioButton rb(int n, int k) throws Exception {
        // Field names follow _rbqNN_K, with a two-digit question number and a one-digit option, so
        // rb(5, 2) reads _rbq05_2. getField needs the field to be public and throws
        // NoSuchFieldException for an option the form lacks.
        return ((de.amberhome.objects.appcompat.ACRadioButtonWrapper) formresponden.class
                .getField(String.format("_rbq%02d_%d", n, k)).get(formresponden.mostCurrent)).getObject();
    }

    static String row(int id, String columns) {
        // The id is bound as a string parameter, but columns is pasted into the SQL text as it
        // stands, so callers pass column lists only.
        android.database.Cursor c = starter._sql.ExecQuery2("SELECT " + columns + " FROM tblkpm WHERE Id = ?", new String[]{String.valueOf(id)});
        // The id must name an existing row; if none exists, reading the first column fails.
        c.moveToFirst();
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < c.getColumnCount(); i++)
            b.append(i == 0 ? "" : "|").append(c.getString(i));
        c.close();
        return b.toString();
    }

    /**
     * All sixteen answer columns in order, so a row string for this list has sixteen fields.
     */
    static final String ANSWERS = "b_01, b_02, b_03, b_04, b_05, b_06, b_07, b_08, b_09, b_10, b_11, b_12, b_13, b_14, b_15, b_16";

    @Test
    public void detailShowsThePickedKpmAndOpensItsQuestionnaire() throws Exception {
        formkpmdetail d = detail("Wagiman");
        assertEquals(java.util.Arrays.asList("Detail KPM", "Wagiman", "3310050506700004", "Dk. Kadibolo RT 02/RW 01", "Isi Pemantauan"),
                Harness.texts(d));
        tap(d, "Isi Pemantauan");
        formresponden f = app.top(formresponden.class);
        assertEquals(1004, starter._kpmid);
        assertEquals("Data Pemantauan", f._mytoolbar.getObject().getSubtitle().toString());
    }

    @Test
    public void questionnaireShowsTheRecord() throws Exception {
        formresponden f = open("Wagiman");
        assertEquals("Wagiman", f._namaedit._gettext());
        assertEquals("3310050506700004", f._nikedit._gettext());
        assertEquals("P-3310-0012", f._idpengurusedit._gettext());
        assertEquals("3310052002", f._kdwilayahedit._gettext());
        assertEquals("Kadibolo, Wedi, Kabupaten Klaten, Jawa Tengah", f._wilayahlabel.getText());
        assertEquals("Koperasi", f._spinnerjenisewarong.spinnerView.GetItem(f._spinnerjenisewarong.spinnerView.getSelectedIndex()));
        assertEquals("E-Warong Maju Bersama", f._nmewarongedit._gettext());
        assertEquals("2024-03-12", f._tanggaledit.getText());
        // b_01..b_16 of 1004 (4 is the date; 16 is empty)
        int[] answers = {2, 1, 1, 0, 2, 1, 1, 2, 1, 2, 1, 1, 4, 2, 2, 0};
        // options[n - 1] is the number of buttons question n has. A zero, as for the date question
        // 4, makes the inner loop skip that question. Button k must be checked exactly when
        // answers[n - 1] == k, so an answer of 0 means every button is unchecked.
        int[] options = {2, 2, 3, 0, 2, 2, 2, 2, 2, 2, 2, 3, 4, 2, 2, 4};
        for (int n = 1; n <= 16; n++)
            for (int k = 1; k <= options[n - 1]; k++)
                assertEquals("Q" + n + "_" + k, answers[n - 1] == k, rb(n, k).isChecked());
    }

    @Test
    public void question16IsOpenOnlyWhileQuestion15IsYes() throws Exception {
        open("Wagiman");
        // Before question 15 is answered yes, question 16 is disabled; checking option 1 alone
        // shows this.
        assertFalse(rb(16, 1).isEnabled());
        rb(15, 1).performClick();
        for (int k = 1; k <= 4; k++)
            assertTrue(rb(16, k).isEnabled());
        rb(16, 3).performClick();
        // Switching question 15 to no disables question 16 again, and the option picked while it
        // was open does not survive: the save writes 0 to b_16.
        rb(15, 2).performClick();
        for (int k = 1; k <= 4; k++)
            assertFalse(rb(16, k).isEnabled());
        tap(formresponden.mostCurrent, "Simpan");
        assertEquals("2|0", row(1004, "b_15, b_16"));
    }

    /** Arms a user who sets the date dialog's picker to the date and presses `button`. */
    static CompletableFuture<String> pickDate(int button, int year, int month, int day) {
        // The month is taken 1-based and converted to DatePicker's 0-based month, so 5 sets index
        // 4. The picker is found inside the dialog's window, and set before the button is pressed.
        return Harness.answer(button, d -> ((DatePicker) find(d.getWindow().getDecorView(), DatePicker.class)).updateDate(year, month - 1, day));
    }

    static View find(View v, Class<?> c) {
        // Returns the first match in depth-first order, the root itself included, or null if
        // nothing matches.
        if (c.isInstance(v))
            return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), c);
                if (f != null)
                    return f;
            }
        return null;
    }

    @Test
    public void dateDialogWritesThePickedDateAndCancelKeepsIt() throws Exception {
        formresponden f = open("Wagiman");
        CompletableFuture<String> shown = pickDate(DialogInterface.BUTTON_POSITIVE, 2024, 5, 20);
        tap(f, "Pilih");
        // isDone shows that the dialog was shown and answered during the tap itself.
        assertTrue(shown.isDone());
        assertEquals("2024-05-20", f._tanggaledit.getText());
        // The neutral button acts as cancel here: the picked date is dropped and the field keeps
        // the earlier value.
        shown = pickDate(DialogInterface.BUTTON_NEUTRAL, 2023, 1, 2);
        tap(f, "Pilih");
        assertTrue(shown.isDone());
        assertEquals("2024-05-20", f._tanggaledit.getText());
        tap(f, "Simpan");
        // The field shows the date with dashes, but b_04 stores it as eight digits without them.
        assertEquals("20240520", row(1004, "b_04"));
    }

    @Test
    public void regionPickerListsTheRegionsAndShowsThePickedOne() throws Exception {
        open("Wagiman");
        rb(1, 1).performClick();
        tap(formresponden.mostCurrent, "Pilih Wilayah");
        formpilihwilayah p = app.top(formpilihwilayah.class);
        ListView lv = p._lvwilayah.getObject();
        // The picker lists five regions. The test joins row 2's two lines with a slash to check
        // both at once.
        assertEquals(5, lv.getCount());
        View pandes = lv.getAdapter().getView(2, null, lv);
        assertEquals("Pandes / Wedi, Kabupaten Klaten, Jawa Tengah", line(pandes, 1) + " / " + line(pandes, 2));
        // Picking a row closes the picker and hands the region code and its full label back to the
        // form.
        lv.performItemClick(pandes, 2, 2);
        app.pump();
        formresponden f = app.top(formresponden.class);
        assertEquals("3310052003", f._kdwilayahedit._gettext());
        assertEquals("Pandes, Wedi, Kabupaten Klaten, Jawa Tengah", f._wilayahlabel.getText());
        tap(f, "Simpan");
        // The new region code and answer 1 reach the row together in one save.
        assertEquals("3310052003|1", row(1004, "KdWilayah, b_01"));
    }

    @Test
    public void saveUpdatesTheRecordReadyToSendAndClosesTheForm() throws Exception {
        formresponden f = open("Suparno");
        rb(1, 1).performClick();
        rb(13, 4).performClick();
        rb(15, 1).performClick();
        rb(16, 2).performClick();
        tap(f, "Simpan");
        // isDestroyed shows that Simpan closed the form by itself.
        assertTrue(f.isDestroyed());
        // Unanswered questions are saved as 0 and the date question 4 as empty, so only questions
        // 1, 13, 15 and 16 carry the tapped values.
        assertEquals("1|0|0||0|0|0|0|0|0|0|0|4|0|1|2", row(1002, ANSWERS));
        assertEquals("01|E-Warong Sumber Rejeki|", row(1002, "KdJnsEWarong, NmEWarong, DikirimPada"));
        // DiubahPada is a fourteen-digit timestamp beginning with 20; the regex checks its shape,
        // not its value.
        assertTrue(row(1002, "DiubahPada").matches("20\\d{12}"));
        // The empty DikirimPada is what keeps the saved record in the unsent count, which comes to
        // 1.
        assertEquals(1, Harness.count("SELECT COUNT(*) FROM tblkpm WHERE (DiubahPada <> '') AND ((DikirimPada IS NULL) OR (DikirimPada = ''))"));
        app.top(formdasboard.class);
        assertEquals("3310052001", formdasboard._selectedwilayah);
    }

    @Test
    public void failingSaveKeepsTheFormAndAsksToCheckIt() throws Exception {
        formresponden f = open("Wagiman");
        // A date text that is not a date makes the save fail, and the dialog asks the user to
        // check the entries.
        f._tanggaledit.getObject().setText("kemarin");
        rb(1, 1).performClick();
        CompletableFuture<String> shown = Harness.answer(DialogInterface.BUTTON_POSITIVE);
        tap(f, "Simpan");
        assertEquals("Mohon periksa kembali isian anda.", shown.get(1, TimeUnit.SECONDS));
        assertEquals(f, app.top(formresponden.class));
        // Nothing was written: answer 1, the date and DiubahPada keep their loaded values.
        assertEquals("2|20240312|20240312083000", row(1004, "b_01, b_04, DiubahPada"));
    }

    @Test
    public void backArrowAndBackKeyAskBeforeLeaving() throws Exception {
        formresponden f = open("Wagiman");
        rb(1, 1).performClick();
        // The neutral button answers the leave prompt with stay, so the form remains on top.
        CompletableFuture<String> shown = Harness.answer(DialogInterface.BUTTON_NEUTRAL);
        f.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        app.pump();
        assertEquals("Apakah anda yakin untuk kembali?", shown.get(1, TimeUnit.SECONDS));
        assertEquals(f, app.top(formresponden.class));
        shown = Harness.answer(DialogInterface.BUTTON_POSITIVE);
        // The toolbar's up arrow is its first ImageButton. Answered with OK, the prompt closes the
        // form back to the detail screen.
        find(f._mytoolbar.getObject(), android.widget.ImageButton.class).performClick();
        app.pump();
        assertEquals("Apakah anda yakin untuk kembali?", shown.get(1, TimeUnit.SECONDS));
        app.top(formkpmdetail.class);
        // Leaving through the prompt does not save, so the row keeps answer 2 and its DiubahPada.
        assertEquals("2|20240312083000", row(1004, "b_01, DiubahPada"));
    }

    @Test
    public void newRecordNeedsAnEwarongTypeAndIsAddedAsANewRow() throws Exception {
        app = new Harness().withServer();
        app.launch();
        app.login("pemilik.canan");
        tap(app.top(), "KPM Bermasalah");
        app.waitFor(() -> app.top() instanceof formlistkpmbermasalah);
        tap(app.top(), "Tambah");
        formresponden f = app.top(formresponden.class);
        assertEquals(0, starter._kpmid);
        assertEquals("Penambahan Data", f._mytoolbar.getObject().getSubtitle().toString());
        assertEquals("", f._namaedit._gettext());
        rb(2, 2).performClick();
        CompletableFuture<String> shown = Harness.answer(DialogInterface.BUTTON_POSITIVE);
        tap(f, "Simpan");
        assertEquals("Mohon periksa kembali isian anda.", shown.get(1, TimeUnit.SECONDS));
        // A new record with no e-warong type is rejected, so the table still has its 3 rows.
        assertEquals(3, Harness.count("SELECT COUNT(*) FROM tblkpm"));
        // Spinner item 0 is the empty entry, so item 2 is a real type and is saved as code 02.
        f._spinnerjenisewarong.spinnerView.getObject().setSelection(2);
        tap(f, "Simpan");
        assertTrue(f.isDestroyed());
        // The new row has the largest Id, which count returns here as its single value.
        assertEquals("02|2|", row(Harness.count("SELECT MAX(Id) FROM tblkpm"), "KdJnsEWarong, b_02, DikirimPada"));
        assertEquals(4, Harness.count("SELECT COUNT(*) FROM tblkpm WHERE Id > 0"));
    }

    @Test
    public void unsavedAnswersComeBackWithinAnHourUntilTheFormIsClosed() throws Exception {
        formresponden f = open("Wagiman");
        rb(1, 1).performClick();
        f._nmewarongedit._fedittext.getObject().setText("Warung Baru");
        // recreate rebuilds the activity as a configuration change does. The restored form is a
        // new instance that still holds the tapped answer and the typed name.
        app.stack.get(app.stack.size() - 1).recreate(); // e.g. the screen turns
        app.pump();
        formresponden g = app.top(formresponden.class);
        assertTrue(g != f && rb(1, 1).isChecked());
        assertEquals("Warung Baru", g._nmewarongedit._gettext());

        app.stack.get(app.stack.size() - 1).pause().stop(); // the user leaves the app for over an hour
        java.util.List<String> saved = statemanager._states.get("FormResponden");
        // Entry 0 of the kept state is its save time in milliseconds. Moving it back 61 minutes
        // puts it past the one-hour limit, so the next restore ignores it and reloads the record:
        // answer 2 and the stored name.
        saved.set(0, String.valueOf(Long.parseLong(saved.get(0)) - 61 * 60000L));
        app.stack.get(app.stack.size() - 1).recreate().restart().resume().visible();
        app.pump();
        g = app.top(formresponden.class);
        assertTrue(rb(1, 2).isChecked());
        assertEquals("E-Warong Maju Bersama", g._nmewarongedit._gettext());

        rb(1, 1).performClick();
        CompletableFuture<String> shown = Harness.answer(DialogInterface.BUTTON_POSITIVE);
        // Confirming the leave through the back key drops the kept state, so it cannot come back
        // later.
        g.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        app.pump();
        assertTrue(shown.isDone());
        app.top(formkpmdetail.class);
        assertFalse(statemanager._states.containsKey("FormResponden"));
    }

    @Test
    public void labelledViewsShowTheirLabelsAndPickTheType() throws Exception {
        formresponden f = open("Suparno");
        bslabelededit nama = f._namaedit;
        assertTrue(nama._fl.getObject().isShown());
        // Emptying the field hides the floating label and shows the name as the hint. Focus brings
        // the label back and clears the hint.
        nama._fedittext.getObject().setText("");
        assertFalse(nama._fl.getObject().isShown());
        assertEquals("Nama", nama._fedittext.getObject().getHint().toString());
        nama._fedittext.getObject().requestFocus();
        assertTrue(nama._fl.getObject().isShown());
        assertEquals("", nama._fedittext.getObject().getHint().toString());
        assertEquals(android.text.InputType.TYPE_CLASS_NUMBER, f._nikedit._fedittext.getObject().getInputType());
        assertEquals(android.text.InputType.TYPE_CLASS_TEXT, nama._fedittext.getObject().getInputType());

        bslabeledspinner sp = f._spinnerjenisewarong;
        assertTrue(sp.labelView.getObject().isShown()); // Suparno's type is the first real item
        // Clicking the cover opens the spinner, and the label stays shown.
        sp.coverView.getObject().performClick();
        app.pump();
        assertTrue(sp.labelView.getObject().isShown());
        assertEquals(3, sp.spinnerView.getObject().getCount());
        assertEquals("", sp.spinnerView.GetItem(0));
        sp.spinnerView.getObject().setSelection(2);
        app.pump();
        // Spinner item 2 gives wrapper index 1, one less, because the wrapper does not count the
        // empty item 0.
        assertEquals(1, sp.getSelectedIndex());
        tap(f, "Simpan");
        // That choice is saved as type code 02.
        assertEquals("02|Suparno", row(1002, "KdJnsEWarong, Nama"));
    }
}
