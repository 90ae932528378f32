// Replaces the absent runtime's class-module base (anywheresoftware.b4a.B4AClass), written from the project's
// call sites: every class module extends ImplB4AClass and keeps its own BA in `ba`.
package anywheresoftware.b4a;

public interface B4AClass {
    abstract static class ImplB4AClass implements B4AClass {
        public BA ba;

        public boolean IsInitialized() {
            return ba != null;
        }
    }
}
