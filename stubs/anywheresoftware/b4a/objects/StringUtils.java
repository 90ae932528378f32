// Replaces the absent runtime's string utilities (anywheresoftware.b4a.objects.StringUtils), written from the
// project's call sites.
package anywheresoftware.b4a.objects;

import android.text.StaticLayout;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class StringUtils {
    public String EncodeUrl(String s, String charset) throws UnsupportedEncodingException {
        return URLEncoder.encode(s, charset);
    }

    // the height of the text wrapped at the TextView's width (from its LayoutParams) with its paint
    public int MeasureMultilineTextHeight(TextView tv, CharSequence text) {
        ViewGroup.LayoutParams lp = tv.getLayoutParams();
        int w = (lp != null && lp.width >= 0 ? lp.width : tv.getWidth()) - tv.getPaddingLeft() - tv.getPaddingRight();
        return StaticLayout.Builder.obtain(text, 0, text.length(), tv.getPaint(), Math.max(0, w))
                .setLineSpacing(tv.getLineSpacingExtra(), tv.getLineSpacingMultiplier())
                .setIncludePad(tv.getIncludeFontPadding())
                .build().getHeight();
    }
}
