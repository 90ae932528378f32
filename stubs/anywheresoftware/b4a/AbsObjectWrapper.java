// Replaces the absent runtime's base of every wrapper (anywheresoftware.b4a.AbsObjectWrapper), written from
// the project's call sites: a wrapper holds one native object.
package anywheresoftware.b4a;

public abstract class AbsObjectWrapper<T> {
    private T object;

    public T getObject() {
        if (object == null)
            throw new RuntimeException("Object should first be initialized (" + getClass().getSimpleName() + ").");
        return object;
    }

    public T getObjectOrNull() {
        return object;
    }

    public void setObject(T object) {
        this.object = object;
    }

    public boolean IsInitialized() {
        return object != null;
    }

    @SuppressWarnings("unchecked")
    public static <W extends AbsObjectWrapper> W ConvertToWrapper(W wrapper, Object nativeObject) {
        wrapper.setObject(nativeObject);
        return wrapper;
    }
}
