// Replaces the absent runtime's activity interface (anywheresoftware.b4a.B4AActivity), written from the
// project's call sites: ActivityWrapper.AddMenuItem3 hands the menu items to the activity.
package anywheresoftware.b4a;

public interface B4AActivity {
    void addMenuItem(B4AMenuItem item);
}
