// Replaces the absent runtime's cross-platform canvas (anywheresoftware.b4a.objects.B4XCanvas) with B4XRect and
// B4XPath, written from the project's call sites: an android.graphics.Canvas drawing into a bitmap that is the
// target view's background.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

public class B4XCanvas {
    private View target;
    private Bitmap bitmap;
    private Canvas canvas;

    public void Initialize(B4XViewWrapper view) {
        target = (View) view.getObject();
        Resize(view.getWidth(), view.getHeight());
    }

    // a new bitmap of the size (at least 1 x 1) becomes the target's background
    public void Resize(float width, float height) {
        bitmap = Bitmap.createBitmap(Math.max(1, Math.round(width)), Math.max(1, Math.round(height)), Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        target.setBackground(new BitmapDrawable(target.getResources(), bitmap));
    }

    public B4XRect getTargetRect() {
        B4XRect r = new B4XRect();
        r.Initialize(0, 0, bitmap.getWidth(), bitmap.getHeight());
        return r;
    }

    // clears to transparent inside r, within the current clip
    public void ClearRect(B4XRect r) {
        Paint p = new Paint();
        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawRect(r.rect, p);
    }

    public void DrawRect(B4XRect r, int color, boolean filled, float strokeWidth) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(color);
        p.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
        p.setStrokeWidth(strokeWidth);
        canvas.drawRect(r.rect, p);
    }

    public void ClipPath(B4XPath path) {
        canvas.save();
        canvas.clipPath(path.path);
    }

    public void RemoveClip() {
        canvas.restore();
    }

    public void Invalidate() {
        target.invalidate();
    }

    public static class B4XRect {
        final RectF rect = new RectF();

        public void Initialize(float left, float top, float right, float bottom) {
            rect.set(left, top, right, bottom);
        }

        public float getLeft() {
            return rect.left;
        }

        public float getRight() {
            return rect.right;
        }
    }

    public static class B4XPath {
        final Path path = new Path();

        public B4XPath InitializeOval(B4XRect r) {
            path.reset();
            path.addOval(r.rect, Path.Direction.CW);
            return this;
        }
    }
}
