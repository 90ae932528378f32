// Replaces the absent runtime's cross-platform view wrapper (anywheresoftware.b4a.objects.B4XViewWrapper) with
// its XUI factory and B4XFont, written from the project's call sites: a wrapper of any View (panels, labels).
// Geometry comes from the LayoutParams as in ViewWrapper; text sizes are in sp; the Material Icons font is the
// asset materialicons.ttf (here a copy of a font this machine has, so the icon glyphs may show as boxes).
package anywheresoftware.b4a.objects;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;

public class B4XViewWrapper extends AbsObjectWrapper<Object> {
    private View view() {
        return (View) getObject();
    }

    private TextView textView() {
        return (TextView) getObject();
    }

    // the view's geometry, by the rules of ViewWrapper
    private ConcreteViewWrapper geometry() {
        return AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), view());
    }

    public int getLeft() {
        return geometry().getLeft();
    }

    public void setLeft(int px) {
        geometry().setLeft(px);
    }

    public int getWidth() {
        return geometry().getWidth();
    }

    public int getHeight() {
        return geometry().getHeight();
    }

    public void setVisible(boolean visible) {
        geometry().setVisible(visible);
    }

    public Object getTag() {
        return view().getTag();
    }

    public void setTag(Object tag) {
        view().setTag(tag);
    }

    public void AddView(View v, int left, int top, int width, int height) {
        ((ViewGroup) view()).addView(v, new BALayout.LayoutParams(left, top, width, height));
    }

    public void RemoveAllViews() {
        ((ViewGroup) view()).removeAllViews();
    }

    public void RemoveViewFromParent() {
        geometry().RemoveView();
    }

    // a rounded background keeps its corners
    public void setColor(int argb) {
        Drawable bg = view().getBackground();
        if (bg instanceof GradientDrawable)
            ((GradientDrawable) bg.mutate()).setColor(argb);
        else
            view().setBackground(new ColorDrawable(argb));
    }

    public int getColor() {
        Drawable bg = view().getBackground();
        if (bg instanceof ColorDrawable)
            return ((ColorDrawable) bg).getColor();
        if (bg instanceof GradientDrawable && ((GradientDrawable) bg).getColor() != null)
            return ((GradientDrawable) bg).getColor().getDefaultColor();
        return Color.TRANSPARENT;
    }

    public void SetColorAndBorder(int color, int borderWidth, int borderColor, int cornerRadius) {
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(color);
        gd.setStroke(borderWidth, borderColor);
        gd.setCornerRadius(cornerRadius);
        view().setBackground(gd);
    }

    public String getText() {
        return textView().getText().toString();
    }

    public void setText(CharSequence text) {
        textView().setText(text);
    }

    public int getTextColor() {
        return textView().getCurrentTextColor();
    }

    public void setTextColor(int argb) {
        textView().setTextColor(argb);
    }

    public float getTextSize() {
        return textView().getTextSize() / textView().getResources().getDisplayMetrics().scaledDensity;
    }

    public B4XFont getFont() {
        return new B4XFont(textView().getTypeface(), getTextSize());
    }

    public void setFont(B4XFont font) {
        textView().setTypeface(font.typeface);
        textView().setTextSize(TypedValue.COMPLEX_UNIT_SP, font.size);
    }

    // vertical: TOP, CENTER or BOTTOM; horizontal: LEFT, CENTER or RIGHT
    public void SetTextAlignment(String vertical, String horizontal) {
        int v = vertical.equals("TOP") ? Gravity.TOP : vertical.equals("BOTTOM") ? Gravity.BOTTOM : Gravity.CENTER_VERTICAL;
        int h = horizontal.equals("LEFT") ? Gravity.LEFT : horizontal.equals("RIGHT") ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL;
        textView().setGravity(v | h);
    }

    public void SetLayoutAnimated(int durationMs, final int left, final int top, final int width, final int height) {
        final ConcreteViewWrapper g = geometry();
        if (durationMs <= 0) {
            g.setLeft(left);
            g.setTop(top);
            g.setWidth(width);
            g.setHeight(height);
            return;
        }
        final int l0 = g.getLeft(), t0 = g.getTop(), w0 = g.getWidth(), h0 = g.getHeight();
        ValueAnimator a = ValueAnimator.ofFloat(0, 1).setDuration(durationMs);
        a.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator an) {
                float f = an.getAnimatedFraction();
                g.setLeft(l0 + Math.round((left - l0) * f));
                g.setTop(t0 + Math.round((top - t0) * f));
                g.setWidth(w0 + Math.round((width - w0) * f));
                g.setHeight(h0 + Math.round((height - h0) * f));
            }
        });
        a.start();
    }

    // fades the view in or out, then sets its visibility
    public void SetVisibleAnimated(int durationMs, final boolean visible) {
        final View v = view();
        if (durationMs <= 0) {
            v.setAlpha(1);
            setVisible(visible);
            return;
        }
        float from = v.getVisibility() == View.VISIBLE ? v.getAlpha() : 0;
        v.setAlpha(from);
        v.setVisibility(View.VISIBLE);
        ValueAnimator a = ValueAnimator.ofFloat(from, visible ? 1 : 0).setDuration(durationMs);
        a.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator an) {
                v.setAlpha((Float) an.getAnimatedValue());
            }
        });
        a.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator an) {
                if (!visible) {
                    v.setVisibility(View.GONE);
                    v.setAlpha(1);
                }
            }
        });
        a.start();
    }

    public static class B4XFont {
        Typeface typeface = Typeface.DEFAULT;
        float size = 14;

        public B4XFont() {
        }

        B4XFont(Typeface typeface, float size) {
            this.typeface = typeface;
            this.size = size;
        }

        public TypefaceWrapper ToNativeFont() {
            return AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), typeface);
        }
    }

    public static class XUI {
        public static final int Color_White = Color.WHITE;
        public static final int Color_Black = Color.BLACK;
        public static final int Color_Transparent = Color.TRANSPARENT;
        public static final int Color_DarkGray = Color.DKGRAY;
        public static final int Color_LightGray = Color.LTGRAY;
        private static Typeface materialIcons;

        public int Color_ARGB(int alpha, int red, int green, int blue) {
            return Color.argb(alpha, red, green, blue);
        }

        public int Color_RGB(int red, int green, int blue) {
            return Color.rgb(red, green, blue);
        }

        // a designer colour: an int
        public int PaintOrColorToColor(Object color) {
            return color instanceof Number ? ((Number) color).intValue() : (int) BA.ObjectToNumber(color);
        }

        // an absolute panel whose click raises <eventName>_click on ba
        public B4XViewWrapper CreatePanel(BA ba, String eventName) {
            PanelWrapper p = new PanelWrapper();
            p.Initialize(ba, eventName);
            return AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), p.getObject());
        }

        public B4XFont CreateMaterialIcons(float size) {
            if (materialIcons == null)
                materialIcons = Typeface.createFromAsset(BA.applicationContext.getAssets(), "materialicons.ttf");
            return new B4XFont(materialIcons, size);
        }

        public B4XFont CreateDefaultBoldFont(float size) {
            return new B4XFont(Typeface.DEFAULT_BOLD, size);
        }
    }
}
