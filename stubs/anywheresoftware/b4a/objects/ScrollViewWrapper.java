// Replaces the absent runtime's scroll view (anywheresoftware.b4a.objects.ScrollViewWrapper), written from the
// project's call sites: a platform ScrollView holding one inner absolute panel (a BALayout). The panel's height
// is the scroll range; its width follows the scroll view's width, kept as a number in the panel's LayoutParams
// so that getPanel().getWidth() is right as soon as the scroll view has been added.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BALayout;

public class ScrollViewWrapper extends ViewWrapper<ScrollView> {
    static class NativeScrollView extends ScrollView {
        final BALayout panel;

        NativeScrollView(Context c) {
            super(c);
            panel = new BALayout(c);
            panel.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            addView(panel);
        }

        // the panel's width: the scroll view's LayoutParams width, else its laid-out width
        void syncWidth() {
            ViewGroup.LayoutParams own = getLayoutParams();
            int w = own != null && own.width >= 0 ? own.width : getWidth() > 0 ? getWidth() : ViewGroup.LayoutParams.MATCH_PARENT;
            panel.getLayoutParams().width = w;
        }

        @Override
        public void setLayoutParams(ViewGroup.LayoutParams params) {
            super.setLayoutParams(params);
            syncWidth();
        }

        // the wrapper's setWidth changes the LayoutParams in place and then requests a layout
        @Override
        public void requestLayout() {
            super.requestLayout();
            if (panel != null)
                syncWidth();
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            syncWidth();
        }
    }

    @Override
    protected ScrollView createNative(Context c) {
        return new NativeScrollView(c);
    }

    public PanelWrapper getPanel() {
        NativeScrollView sv = (NativeScrollView) getObject();
        sv.syncWidth();
        return AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), sv.panel);
    }
}
