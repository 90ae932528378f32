// Stand-in for the AppCompat library's radio button (de.amberhome.objects.appcompat.ACRadioButtonWrapper),
// which can't be had here: written from the project's call sites, a plain android.widget.RadioButton. The
// radio buttons of one parent panel form one exclusive group; <ev>_checkedchange(checked) is raised.
package de.amberhome.objects.appcompat;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.TextViewWrapper;

public class ACRadioButtonWrapper extends TextViewWrapper<RadioButton> {
    @Override
    protected RadioButton createNative(Context c) {
        return new RadioButton(c);
    }

    @Override
    public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
        super.innerInitialize(ba, eventName, keepOldObject);
        getObject().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton b, boolean checked) {
                if (checked && b.getParent() instanceof ViewGroup) {
                    ViewGroup g = (ViewGroup) b.getParent();
                    for (int i = 0; i < g.getChildCount(); i++)
                        if (g.getChildAt(i) != b && g.getChildAt(i) instanceof RadioButton)
                            ((RadioButton) g.getChildAt(i)).setChecked(false);
                }
                if (eventName.length() > 0)
                    ba.raiseEvent(b, eventName + "_checkedchange", checked);
            }
        });
    }

    public boolean getChecked() {
        return getObject().isChecked();
    }

    public void setChecked(boolean checked) {
        getObject().setChecked(checked);
    }
}
