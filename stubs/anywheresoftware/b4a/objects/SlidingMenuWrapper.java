// Stand-in for the sliding-menu library's wrapper (anywheresoftware.b4a.objects.SlidingMenuWrapper), which can't
// be had here: written from the project's call sites. Instead of a sliding menu it is a hand-written drawer: an
// overlay laid over the activity's content (android.R.id.content) with the menu panel at its left edge, hidden
// until ShowMenu or a swipe from the screen's left edge. The menu is as wide as the screen less the behind
// offset; a tap outside it hides it.
package anywheresoftware.b4a.objects;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class SlidingMenuWrapper {
    public static final int LEFT = 0;
    private BALayout overlay, menu;

    public void Initialize(BA ba, String eventName) {
        ViewGroup content = ba.activity.getWindow().getDecorView().findViewById(android.R.id.content);
        overlay = new BALayout(ba.activity);
        overlay.setBackgroundColor(0x80000000);
        overlay.setVisibility(View.GONE);
        overlay.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                HideMenus();
            }
        });
        menu = new BALayout(ba.activity);
        menu.setBackgroundColor(Color.WHITE);
        // taps on the menu stay in the menu
        menu.setClickable(true);
        overlay.addView(menu, new BALayout.LayoutParams(0, 0, screenWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
        View edge = new View(ba.activity);
        edge.setOnTouchListener(new View.OnTouchListener() {
            float downX;

            public boolean onTouch(View v, MotionEvent e) {
                if (e.getActionMasked() == MotionEvent.ACTION_DOWN)
                    downX = e.getRawX();
                else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && e.getRawX() - downX > anywheresoftware.b4a.keywords.Common.DipToCurrent(30))
                    ShowMenu();
                return true;
            }
        });
        content.addView(edge, new ViewGroup.LayoutParams(anywheresoftware.b4a.keywords.Common.DipToCurrent(20), ViewGroup.LayoutParams.MATCH_PARENT));
        content.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private static int screenWidth() {
        return BA.applicationContext.getResources().getDisplayMetrics().widthPixels;
    }

    public PanelWrapper getMenu() {
        return AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), menu);
    }

    public void setBehindOffset(int px) {
        menu.getLayoutParams().width = screenWidth() - px;
        menu.requestLayout();
    }

    // the menu sits at the left edge: LEFT is the one mode this drawer has
    public void setMode(int mode) {
        if (mode != LEFT)
            throw new IllegalArgumentException("Only the LEFT mode is supported.");
    }

    /**
     * The overlay appears at once with no slide, unlike the SlidingMenu library, which animates
     * the menu open.
     */
    public void ShowMenu() {
        overlay.setVisibility(View.VISIBLE);
        overlay.bringToFront();
    }

    public void HideMenus() {
        overlay.setVisibility(View.GONE);
    }
}
