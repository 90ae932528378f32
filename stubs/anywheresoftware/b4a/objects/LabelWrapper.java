// Replaces the absent runtime's label (anywheresoftware.b4a.objects.LabelWrapper), written from the project's
// call sites: a TextView.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.TextView;

public class LabelWrapper extends TextViewWrapper<TextView> {
    @Override
    protected TextView createNative(Context c) {
        return new TextView(c);
    }
}
