// Replaces the absent runtime's modal-dialog state (anywheresoftware.b4a.Msgbox), written from the project's
// call sites. Modal dialogs (Msgbox2, DateDialog.Show) return the pressed button to their caller: showModal
// runs the main thread's messages in a nested loop until the dialog is dismissed.
package anywheresoftware.b4a;

import android.app.Dialog;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.lang.reflect.Method;

public class Msgbox {
    public static boolean isDismissing;
    static Dialog current;

    public static void dismiss(boolean force) {
        if (current != null && current.isShowing()) {
            isDismissing = true;
            current.dismiss();
        }
    }

    // the dialog is already shown; its button listeners write result[0]
    public static int showModal(Dialog dialog, int[] result) {
        Dialog outer = current;
        current = dialog;
        try {
            MessageQueue queue = Looper.myQueue();
            Method next = MessageQueue.class.getDeclaredMethod("next");
            next.setAccessible(true);
            while (dialog.isShowing()) {
                Message m = (Message) next.invoke(queue);
                if (m == null)
                    break;
                m.getTarget().dispatchMessage(m);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        } finally {
            current = outer;
        }
        return result[0];
    }
}
