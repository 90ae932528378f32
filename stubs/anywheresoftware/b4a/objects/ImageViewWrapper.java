// Replaces the absent runtime's image view (anywheresoftware.b4a.objects.ImageViewWrapper), written from the
// project's call sites.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

public class ImageViewWrapper extends ViewWrapper<ImageView> {
    @Override
    protected ImageView createNative(Context c) {
        ImageView iv = new ImageView(c);
        iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return iv;
    }

    public void setBitmap(Bitmap b) {
        getObject().setImageBitmap(b);
    }
}
