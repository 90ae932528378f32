// Replaces the absent runtime's reflective wrapper (anywheresoftware.b4j.object.JavaObject), written from the
// project's call sites: calls a public method of the wrapped object, boxed arguments matching primitive
// parameters (Toolbar insets, TextView.setSingleLine).
package anywheresoftware.b4j.object;

import java.lang.reflect.Method;

import anywheresoftware.b4a.AbsObjectWrapper;

public class JavaObject extends AbsObjectWrapper<Object> {
    public Object RunMethod(String method, Object[] args) throws Exception {
        Object target = getObject();
        for (Method m : target.getClass().getMethods())
            if (m.getName().equals(method) && fits(m.getParameterTypes(), args))
                return m.invoke(target, args);
        throw new NoSuchMethodException(target.getClass().getName() + "." + method);
    }

    private static boolean fits(Class<?>[] types, Object[] args) {
        if (types.length != args.length)
            return false;
        for (int i = 0; i < types.length; i++) {
            if (args[i] == null) {
                if (types[i].isPrimitive())
                    return false;
            } else if (!box(types[i]).isInstance(args[i]))
                return false;
        }
        return true;
    }

    private static Class<?> box(Class<?> c) {
        if (c == int.class)
            return Integer.class;
        if (c == boolean.class)
            return Boolean.class;
        if (c == long.class)
            return Long.class;
        if (c == float.class)
            return Float.class;
        if (c == double.class)
            return Double.class;
        return c;
    }
}
