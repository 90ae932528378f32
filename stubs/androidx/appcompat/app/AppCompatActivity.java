// Stand-in for AndroidX AppCompat's AppCompatActivity, which can't be had here: written from the project's
// call sites, which only use android.app.Activity members, so a plain Activity serves.
package androidx.appcompat.app;

/**
 * AndroidX's AppCompatActivity derives from FragmentActivity and adds action-bar and theme
 * support; this stub has none of that.
 */
public class AppCompatActivity extends android.app.Activity {
}
