/*
 * Scales all views at rate 0.3, then adjusts seekbar1 only when it lies below btnpicturesize, and
 * always widens panel2 to the full width.
 */
package id.go.cyrano.ewarong.gis.designerscripts;

public class LS_formfoto {

public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> _pviews,int _width,int _height,float _scale){
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(_pviews);
 // seekbar placed below the picture size button: stretch it across the width
if (_pviews.get((Object)("seekbar1")).vw.getTop()>=_pviews.get((Object)("btnpicturesize")).vw.getTop()+_pviews.get((Object)("btnpicturesize")).vw.getHeight()) { 
// The 2*_scale margins come from the scaled sizes, so with width 720 and scale 2 seekbar1 gets
// left 4 and width 712.
_pviews.get((Object)("seekbar1")).vw.setLeft((int) (2*_scale));
_pviews.get((Object)("seekbar1")).vw.setWidth((int) (1.0*_width-2*_scale-2*_scale));
 };
// Runs whether or not the seekbar branch was taken.
_pviews.get((Object)("panel2")).vw.setWidth((int) (1.0*_width));
return ;
}
}
