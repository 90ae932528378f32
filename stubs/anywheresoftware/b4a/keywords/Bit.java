// Replaces the absent runtime's bit keywords (anywheresoftware.b4a.keywords.Bit), written from the project's
// call sites.
package anywheresoftware.b4a.keywords;

public class Bit {
    public static int Or(int a, int b) {
        return a | b;
    }

    public static int And(int a, int b) {
        return a & b;
    }

    public static int UnsignedShiftRight(int a, int n) {
        return a >>> n;
    }
}
