// Replaces the absent runtime's exception wrapper (anywheresoftware.b4a.objects.B4AException), written from
// the project's call sites (Common.LastException, starter's Application_Error).
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.AbsObjectWrapper;

public class B4AException extends AbsObjectWrapper<Exception> {
    public String getMessage() {
        return getObject().getMessage();
    }
}
