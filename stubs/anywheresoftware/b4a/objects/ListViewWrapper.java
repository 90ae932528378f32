// Replaces the absent runtime's list view (anywheresoftware.b4a.objects.ListViewWrapper), written from the
// project's call sites: a platform ListView whose rows show a bitmap and two lines of text. The rows, their
// adapter and the row template live in the ListView, so every wrapper of the view sees them. Rows are drawn
// with the template's current label styles. Tapping a row raises <ev>_itemclick(position, returnValue).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

import java.util.ArrayList;

public class ListViewWrapper extends ViewWrapper<ListView> {
    // the style of every row: a bitmap at the left, Label above SecondLabel
    public static class TwoLinesAndBitmapLayout {
        public LabelWrapper Label = new LabelWrapper();
        public LabelWrapper SecondLabel = new LabelWrapper();
        final int itemHeight;
        /**
         * The bitmap's place is kept only as LayoutParams, so this stub has no ImageView member
         * for code to resize or hide, unlike B4A's TwoLinesAndBitmapLayout, which exposes one.
         */
        final BALayout.LayoutParams image;

        TwoLinesAndBitmapLayout(Context c) {
            float d = c.getResources().getDisplayMetrics().density;
            itemHeight = Math.round(60 * d);
            image = new BALayout.LayoutParams(Math.round(5 * d), Math.round(5 * d), Math.round(50 * d), Math.round(50 * d));
            Label.setObject(label(c, new BALayout.LayoutParams(Math.round(60 * d), Math.round(5 * d), ViewGroup.LayoutParams.MATCH_PARENT, Math.round(30 * d)), 18, Color.BLACK));
            SecondLabel.setObject(label(c, new BALayout.LayoutParams(Math.round(60 * d), Math.round(35 * d), ViewGroup.LayoutParams.MATCH_PARENT, Math.round(20 * d)), 14, Color.DKGRAY));
        }

        private static TextView label(Context c, BALayout.LayoutParams lp, float sp, int color) {
            TextView tv = new TextView(c);
            tv.setLayoutParams(lp);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
            tv.setTextColor(color);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            return tv;
        }

        /**
         * ItemHeight can only be read in this stub and stays at the 60 dp set by the constructor,
         * whereas B4A's TwoLinesAndBitmapLayout also lets code assign ItemHeight.
         */
        public int getItemHeight() {
            return itemHeight;
        }
    }

    static class Row {
        final CharSequence line1, line2;
        final Bitmap bitmap;
        final Object value;

        Row(CharSequence line1, CharSequence line2, Bitmap bitmap, Object value) {
            this.line1 = line1;
            this.line2 = line2;
            this.bitmap = bitmap;
            this.value = value;
        }
    }

    static class NativeListView extends ListView {
        final TwoLinesAndBitmapLayout template;
        final ArrayList<Row> rows = new ArrayList<Row>();
        final BaseAdapter adapter = new BaseAdapter() {
            public int getCount() {
                return rows.size();
            }

            public Object getItem(int position) {
                return rows.get(position);
            }

            public long getItemId(int position) {
                return position;
            }

            public View getView(int position, View convertView, ViewGroup parent) {
                BALayout row = convertView instanceof BALayout ? (BALayout) convertView : newRow();
                Row r = rows.get(position);
                ((ImageView) row.getChildAt(0)).setImageBitmap(r.bitmap);
                style((TextView) row.getChildAt(1), template.Label.getObject(), r.line1);
                style((TextView) row.getChildAt(2), template.SecondLabel.getObject(), r.line2);
                return row;
            }
        };

        NativeListView(Context c) {
            super(c);
            template = new TwoLinesAndBitmapLayout(c);
            setAdapter(adapter);
        }

        private BALayout newRow() {
            BALayout row = new BALayout(getContext());
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, template.itemHeight));
            ImageView iv = new ImageView(getContext());
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            row.addView(iv, template.image);
            for (int i = 0; i < 2; i++) {
                TextView tv = new TextView(getContext());
                tv.setSingleLine(true);
                row.addView(tv, new BALayout.LayoutParams(0, 0, 0, 0));
            }
            return row;
        }

        private void style(TextView tv, TextView tpl, CharSequence text) {
            BALayout.LayoutParams t = (BALayout.LayoutParams) tpl.getLayoutParams();
            BALayout.LayoutParams lp = (BALayout.LayoutParams) tv.getLayoutParams();
            int listWidth = getWidth() > 0 ? getWidth() : getLayoutParams() != null ? getLayoutParams().width : 0;
            lp.left = t.left;
            lp.top = t.top;
            lp.width = t.width >= 0 ? t.width : Math.max(0, listWidth - t.left);
            lp.height = t.height;
            tv.setLayoutParams(lp);
            tv.setVisibility(tpl.getVisibility());
            tv.setTextColor(tpl.getTextColors());
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tpl.getTextSize());
            tv.setTypeface(tpl.getTypeface());
            tv.setGravity(tpl.getGravity());
            tv.setText(text);
        }
    }

    @Override
    protected ListView createNative(Context c) {
        return new NativeListView(c);
    }

    private NativeListView list() {
        return (NativeListView) getObject();
    }

    @Override
    public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
        super.innerInitialize(ba, eventName, keepOldObject);
        final NativeListView lv = list();
        if (eventName.length() > 0 && ba.subExists(eventName + "_itemclick")) {
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ba.raiseEvent(lv, eventName + "_itemclick", position, lv.rows.get(position).value);
                }
            });
        }
    }

    public TwoLinesAndBitmapLayout getTwoLinesAndBitmap() {
        return list().template;
    }

    public void AddTwoLinesAndBitmap2(CharSequence line1, CharSequence line2, Bitmap bitmap, Object returnValue) {
        list().rows.add(new Row(line1, line2, bitmap, returnValue));
        list().adapter.notifyDataSetChanged();
    }

    public void Clear() {
        list().rows.clear();
        list().adapter.notifyDataSetChanged();
    }
}
