// Replaces the absent runtime's typeface wrapper (anywheresoftware.b4a.keywords.constants.TypefaceWrapper),
// written from the project's call sites. FONTAWESOME is the asset font fontawesome.ttf (here a copy of a font
// this machine has, so the icon glyphs may show as boxes).
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Typeface;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class TypefaceWrapper extends AbsObjectWrapper<Typeface> {
    private static Typeface fontAwesome;

    public static Typeface getFONTAWESOME() {
        if (fontAwesome == null)
            fontAwesome = Typeface.createFromAsset(BA.applicationContext.getAssets(), "fontawesome.ttf");
        return fontAwesome;
    }
}
