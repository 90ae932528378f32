/*
 * Scales all views at rate 0.3, then positions pnltop and pnlbottom by orientation. Landscape
 * changes only the tops, leaving the left positions as scaled. Portrait sets both left and top for
 * each panel. Panel sizes are read after scaling, so centring uses the scaled sizes.
 */
package id.go.cyrano.ewarong.gis.designerscripts;

public class LS_formlogin {

public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> _pviews,int _width,int _height,float _scale){
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(_pviews);
 // landscape: centre both panels vertically
if (1.0*_width>1.0*_height) { 
// With height 720 and pnltop 200 high, the top is 360 - 100 = 260. The panel height is halved with
// integer division.
_pviews.get((Object)("pnltop")).vw.setTop((int) (50*_height/(double)100-_pviews.get((Object)("pnltop")).vw.getHeight()/2));
// Both panels get the same vertical centre, so they must sit side by side horizontally.
_pviews.get((Object)("pnlbottom")).vw.setTop((int) (50*_height/(double)100-_pviews.get((Object)("pnlbottom")).vw.getHeight()/2));
 }else {
 // portrait: centre horizontally, stack at a quarter and three quarters of the height
_pviews.get((Object)("pnltop")).vw.setLeft((int) (50*_width/(double)100-_pviews.get((Object)("pnltop")).vw.getWidth()/2));
// With height 1280 and a 300-high panel, the top is 320 - 150 = 170.
_pviews.get((Object)("pnltop")).vw.setTop((int) (25*_height/(double)100-_pviews.get((Object)("pnltop")).vw.getHeight()/2));
_pviews.get((Object)("pnlbottom")).vw.setLeft((int) (50*_width/(double)100-_pviews.get((Object)("pnlbottom")).vw.getWidth()/2));
// Same example gives 960 - 150 = 810 for pnlbottom.
_pviews.get((Object)("pnlbottom")).vw.setTop((int) (75*_height/(double)100-_pviews.get((Object)("pnlbottom")).vw.getHeight()/2));
 };
return ;
}
}
