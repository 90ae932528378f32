// Replaces the absent runtime's dialog results (anywheresoftware.b4a.keywords.constants.DialogResponse),
// written from the project's call sites: the values of the pressed dialog button.
package anywheresoftware.b4a.keywords.constants;

import android.content.DialogInterface;

/**
 * Has no NEGATIVE, unlike B4A's DialogResponse.
 */
public class DialogResponse {
    public static final int POSITIVE = DialogInterface.BUTTON_POSITIVE;
    public static final int CANCEL = DialogInterface.BUTTON_NEUTRAL;
}
