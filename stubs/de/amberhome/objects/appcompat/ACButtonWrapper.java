// Stand-in for the AppCompat library's button wrapper (de.amberhome.objects.appcompat.ACButtonWrapper), which
// can't be had here: written from the project's call sites, a plain android.widget.Button.
package de.amberhome.objects.appcompat;

import android.content.Context;
import android.widget.Button;

import anywheresoftware.b4a.objects.TextViewWrapper;

public class ACButtonWrapper extends TextViewWrapper<Button> {
    @Override
    protected Button createNative(Context c) {
        return new Button(c);
    }
}
