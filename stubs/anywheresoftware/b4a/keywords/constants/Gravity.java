// Replaces the absent runtime's gravity constants (anywheresoftware.b4a.keywords.constants.Gravity), written
// from the project's call sites.
package anywheresoftware.b4a.keywords.constants;

/**
 * Only LEFT and TOP, unlike B4A's Gravity, which also has CENTER.
 */
public class Gravity {
    public static final int LEFT = android.view.Gravity.LEFT;
    public static final int TOP = android.view.Gravity.TOP;
}
