// Replaces the absent dialogs library's InputDialog container (anywheresoftware.b4a.agraham.dialogs), written from
// the project's call sites; only its DateDialog is used: a modal AlertDialog holding a DatePicker, whose Show
// returns the pressed button (positive -1, cancel -3, negative -2) to the caller.
package anywheresoftware.b4a.agraham.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.DatePicker;

import java.util.Calendar;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;

public class InputDialog {
    public static class DateDialog {
        private long ticks = System.currentTimeMillis();

        public void setDateTicks(long ticks) {
            this.ticks = ticks;
        }

        public long getDateTicks() {
            return ticks;
        }

        public int Show(String message, String title, String positive, String cancel, String negative, BA ba, Bitmap icon) {
            Activity activity = ba.findActivity();
            final DatePicker picker = new DatePicker(activity);
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(ticks);
            picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
            // closing the dialog without a button counts as cancel
            final int[] result = {DialogInterface.BUTTON_NEUTRAL};
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    result[0] = which;
                    Calendar picked = Calendar.getInstance();
                    picked.clear();
                    picked.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                    ticks = picked.getTimeInMillis();
                }
            };
            AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(title).setView(picker);
            if (message.length() > 0)
                builder.setMessage(message);
            if (icon != null)
                builder.setIcon(new BitmapDrawable(activity.getResources(), icon));
            if (positive.length() > 0)
                builder.setPositiveButton(positive, listener);
            if (cancel.length() > 0)
                builder.setNeutralButton(cancel, listener);
            if (negative.length() > 0)
                builder.setNegativeButton(negative, listener);
            AlertDialog dialog = builder.create();
            dialog.show();
            return Msgbox.showModal(dialog, result);
        }
    }
}
