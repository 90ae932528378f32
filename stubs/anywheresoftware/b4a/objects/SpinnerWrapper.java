// Replaces the absent runtime's spinner (anywheresoftware.b4a.objects.SpinnerWrapper), written from the
// project's call sites: a platform Spinner that holds its String items, so every wrapper of the view sees them.
// <ev>_itemclick(position, value) is raised when the user picks an item, not when the code sets the items or
// the selection; <ev>_closed when the open dropdown has closed (the window gets its focus back).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import java.util.ArrayList;

public class SpinnerWrapper extends ViewWrapper<Spinner> {
    static class NativeSpinner extends Spinner {
        final ArrayList<String> items = new ArrayList<String>();
        int textColor = Color.BLACK;
        float textSize = 16;
        // the code changed the items or the selection since the last layout
        boolean codeChanged;
        // the selection as laid out after the code's last change, or as reported last: its notice is no user pick
        int known = AdapterView.INVALID_POSITION;
        boolean open;
        Runnable onClosed;
        final BaseAdapter adapter = new BaseAdapter() {
            public int getCount() {
                return items.size();
            }

            public Object getItem(int position) {
                return items.get(position);
            }

            public long getItemId(int position) {
                return position;
            }

            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
                int pad = Math.round(8 * getResources().getDisplayMetrics().density);
                tv.setPadding(pad, pad, pad, pad);
                tv.setSingleLine(true);
                tv.setText(items.get(position));
                tv.setTextColor(textColor);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                return tv;
            }
        };

        NativeSpinner(Context c) {
            super(c);
            setAdapter(adapter);
        }

        void changedByCode() {
            codeChanged = true;
            adapter.notifyDataSetChanged();
        }

        // the notice of a selection that a layout settles is posted, so it comes after this
        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            super.onLayout(changed, l, t, r, b);
            if (codeChanged) {
                codeChanged = false;
                known = getSelectedItemPosition();
            }
        }

        @Override
        public boolean performClick() {
            open = true;
            return super.performClick();
        }

        @Override
        public void onWindowFocusChanged(boolean hasWindowFocus) {
            super.onWindowFocusChanged(hasWindowFocus);
            if (hasWindowFocus && open) {
                open = false;
                if (onClosed != null)
                    onClosed.run();
            }
        }
    }

    @Override
    protected Spinner createNative(Context c) {
        return new NativeSpinner(c);
    }

    private NativeSpinner spinner() {
        return (NativeSpinner) getObject();
    }

    @Override
    public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
        super.innerInitialize(ba, eventName, keepOldObject);
        final NativeSpinner s = spinner();
        if (eventName.length() == 0)
            return;
        if (ba.subExists(eventName + "_itemclick")) {
            s.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (position == s.known || position >= s.items.size())
                        return;
                    s.known = position;
                    ba.raiseEvent(s, eventName + "_itemclick", position, s.items.get(position));
                }

                public void onNothingSelected(AdapterView<?> parent) {
                    s.known = AdapterView.INVALID_POSITION;
                }
            });
        }
        if (ba.subExists(eventName + "_closed")) {
            s.onClosed = new Runnable() {
                public void run() {
                    ba.raiseEvent(s, eventName + "_closed");
                }
            };
        }
    }

    public void Clear() {
        spinner().items.clear();
        spinner().changedByCode();
    }

    public void Add(String item) {
        spinner().items.add(item);
        spinner().changedByCode();
    }

    public void AddAll(List items) {
        for (int i = 0; i < items.getSize(); i++)
            spinner().items.add(String.valueOf(items.Get(i)));
        spinner().changedByCode();
    }

    public String GetItem(int index) {
        return spinner().items.get(index);
    }

    // until the next layout settles it, the selection is kept in range (the first item when there was none)
    public int getSelectedIndex() {
        NativeSpinner s = spinner();
        return s.items.isEmpty() ? -1 : Math.max(0, Math.min(s.getSelectedItemPosition(), s.items.size() - 1));
    }

    // an index outside the items (a value that was not found: -1) leaves the selection as it is
    public void setSelectedIndex(int index) {
        NativeSpinner s = spinner();
        if (index < 0 || index >= s.items.size())
            return;
        s.known = index;
        s.codeChanged = true;
        s.setSelection(index);
    }

    public String getPrompt() {
        CharSequence p = getObject().getPrompt();
        return p == null ? "" : p.toString();
    }

    public void setPrompt(CharSequence prompt) {
        getObject().setPrompt(prompt);
    }

    public float getTextSize() {
        return spinner().textSize;
    }

    public void setTextSize(float size) {
        spinner().textSize = size;
        spinner().changedByCode();
    }

    public void setTextColor(int argb) {
        spinner().textColor = argb;
        spinner().changedByCode();
    }
}
