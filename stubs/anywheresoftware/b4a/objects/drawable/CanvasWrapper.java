// Replaces the absent runtime's canvas (anywheresoftware.b4a.objects.drawable.CanvasWrapper) and its bitmap
// wrapper, written from the project's call sites: an android.graphics.Canvas drawing into a bitmap. Text sizes
// are scaled by the display density, in DrawText and MeasureStringHeight alike.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

import java.io.IOException;
import java.io.InputStream;

public class CanvasWrapper {
    private Canvas canvas;

    public void Initialize2(Bitmap mutableBitmap) {
        canvas = new Canvas(mutableBitmap);
    }

    private static Paint textPaint(Typeface tf, float textSize) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setTypeface(tf);
        p.setTextSize(textSize * BA.applicationContext.getResources().getDisplayMetrics().density);
        return p;
    }

    public void DrawText(BA ba, String text, float x, float y, Typeface tf, float textSize, int color, Paint.Align align) {
        Paint p = textPaint(tf, textSize);
        p.setColor(color);
        p.setTextAlign(align);
        canvas.drawText(text, x, y, p);
    }

    public float MeasureStringHeight(String text, Typeface tf, float textSize) {
        Rect r = new Rect();
        textPaint(tf, textSize).getTextBounds(text, 0, text.length(), r);
        return r.height();
    }

    public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
        // from the assets when dir is File.getDirAssets(), else from the file dir/fileName
        public void Initialize(String dir, String fileName) throws IOException {
            Bitmap b;
            if (dir.equals(File.getDirAssets())) {
                InputStream in = BA.applicationContext.getAssets().open(fileName);
                try {
                    b = BitmapFactory.decodeStream(in);
                } finally {
                    in.close();
                }
            } else {
                b = BitmapFactory.decodeFile(new java.io.File(dir, fileName).getPath());
            }
            if (b == null)
                throw new IOException("Cannot decode bitmap: " + fileName);
            setObject(b);
        }

        public void InitializeMutable(int width, int height) {
            setObject(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
        }

        public int getWidth() {
            return getObject().getWidth();
        }

        public int getHeight() {
            return getObject().getHeight();
        }
    }
}
