// Replaces the absent runtime's key codes (anywheresoftware.b4a.keywords.constants.KeyCodes), written from
// the project's call sites.
package anywheresoftware.b4a.keywords.constants;

public class KeyCodes {
    public static final int KEYCODE_BACK = android.view.KeyEvent.KEYCODE_BACK;
}
