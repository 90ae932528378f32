// Replaces the absent reflection library class (anywheresoftware.b4a.agraham.reflection.Reflection), written
// from the project's call sites: static fields by class name, no-argument methods of Target.
package anywheresoftware.b4a.agraham.reflection;

public class Reflection {
    public Object Target;

    public Object GetStaticField(String className, String field) throws Exception {
        return Class.forName(className).getField(field).get(null);
    }

    // the target's class may be a non-public view subclass, whose public methods still answer
    public Object RunMethod(String method) throws Exception {
        java.lang.reflect.Method m = Target.getClass().getMethod(method);
        m.setAccessible(true);
        return m.invoke(Target);
    }
}
