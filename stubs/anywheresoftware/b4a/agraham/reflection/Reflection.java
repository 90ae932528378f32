// Replaces the absent reflection library class (anywheresoftware.b4a.agraham.reflection.Reflection), written
// from the project's call sites: static fields by class name, no-argument methods of Target.
package anywheresoftware.b4a.agraham.reflection;

public class Reflection {
    public Object Target;

    public Object GetStaticField(String className, String field) throws Exception {
        return Class.forName(className).getField(field).get(null);
    }

    public Object RunMethod(String method) throws Exception {
        return Target.getClass().getMethod(method).invoke(Target);
    }
}
