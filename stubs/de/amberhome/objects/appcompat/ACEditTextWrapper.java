// Stand-in for the AppCompat library's edit text (de.amberhome.objects.appcompat.ACEditTextWrapper), which
// can't be had here: written from the project's call sites, the platform EditText of EditTextWrapper.
package de.amberhome.objects.appcompat;

import anywheresoftware.b4a.objects.EditTextWrapper;

public class ACEditTextWrapper extends EditTextWrapper {
}
