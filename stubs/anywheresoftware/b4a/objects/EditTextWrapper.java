// Replaces the absent runtime's edit text (anywheresoftware.b4a.objects.EditTextWrapper), written from the
// project's call sites. Events: <ev>_textchanged(old, new), <ev>_focuschanged(focused), <ev>_enterpressed.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

public class EditTextWrapper extends TextViewWrapper<EditText> {
    public static final int INPUT_TYPE_NONE = InputType.TYPE_NULL;
    public static final int INPUT_TYPE_NUMBERS = InputType.TYPE_CLASS_NUMBER;
    public static final int INPUT_TYPE_DECIMAL_NUMBERS = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED;
    public static final int INPUT_TYPE_PHONE = InputType.TYPE_CLASS_PHONE;
    public static final int INPUT_TYPE_TEXT = InputType.TYPE_CLASS_TEXT;

    @Override
    protected EditText createNative(Context c) {
        return new EditText(c);
    }

    @Override
    public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
        super.innerInitialize(ba, eventName, keepOldObject);
        final EditText v = getObject();
        if (eventName.length() == 0)
            return;
        if (ba.subExists(eventName + "_textchanged")) {
            v.addTextChangedListener(new TextWatcher() {
                String old = "";

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    old = s.toString();
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                public void afterTextChanged(Editable s) {
                    ba.raiseEvent(v, eventName + "_textchanged", old, s.toString());
                }
            });
        }
        if (ba.subExists(eventName + "_focuschanged")) {
            v.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                public void onFocusChange(View view, boolean hasFocus) {
                    ba.raiseEvent(v, eventName + "_focuschanged", hasFocus);
                }
            });
        }
        if (ba.subExists(eventName + "_enterpressed")) {
            v.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                public boolean onEditorAction(TextView tv, int actionId, KeyEvent event) {
                    ba.raiseEvent(v, eventName + "_enterpressed");
                    return false;
                }
            });
        }
    }

    public int getInputType() {
        return getObject().getInputType();
    }

    public void setInputType(int type) {
        getObject().setInputType(type);
    }

    public String getHint() {
        CharSequence h = getObject().getHint();
        return h == null ? "" : h.toString();
    }

    public void setHint(String hint) {
        getObject().setHint(hint);
    }

    public int getHintColor() {
        return getObject().getCurrentHintTextColor();
    }

    public void setHintColor(int argb) {
        getObject().setHintTextColor(argb);
    }

    public void setForceDoneButton(boolean force) {
        getObject().setImeOptions(force ? EditorInfo.IME_ACTION_DONE : EditorInfo.IME_ACTION_UNSPECIFIED);
    }

    public void setPasswordMode(boolean password) {
        getObject().setTransformationMethod(password ? PasswordTransformationMethod.getInstance() : null);
    }
}
