// Replaces the absent runtime's wrapper of any view (anywheresoftware.b4a.objects.ConcreteViewWrapper),
// written from the project's call sites (PanelWrapper.GetView, Sender).
package anywheresoftware.b4a.objects;

import android.view.View;

public class ConcreteViewWrapper extends ViewWrapper<View> {
}
