/*
 * Scales all views at rate 0.3, then sizes mytoolbar by screen size and orientation. It places
 * panel1 directly under the toolbar and fills the remaining height. The toolbar height must be set
 * first because panel1's top and height are computed from it.
 */
package id.go.cyrano.ewarong.gis.designerscripts;

public class LS_formfoto1 {

public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> _pviews,int _width,int _height,float _scale){
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(_pviews);
 // toolbar height depends on screen size and orientation
if (anywheresoftware.b4a.keywords.LayoutBuilder.getScreenSize()>6.5) { 
// getScreenSize reports the diagonal in inches, so larger devices take the tallest toolbar.
_pviews.get((Object)("mytoolbar")).vw.setHeight((int) (64.0*_scale));
 }else 
{ 
// isPortrait is turned into a string and back into a boolean before the test.
if (anywheresoftware.b4a.BA.ObjectToBoolean(String.valueOf(anywheresoftware.b4a.keywords.LayoutBuilder.isPortrait()))) { 
_pviews.get((Object)("mytoolbar")).vw.setHeight((int) (56.0*_scale));
 }else {
_pviews.get((Object)("mytoolbar")).vw.setHeight((int) (48.0*_scale));
 }}
;
// With a toolbar top of 0, a 1280 height, scale 2 and portrait, the toolbar is 112, so panel1
// starts at 112.
_pviews.get((Object)("panel1")).vw.setTop((int) (_pviews.get((Object)("mytoolbar")).vw.getTop()+_pviews.get((Object)("mytoolbar")).vw.getHeight()));
// In that example panel1 gets a height of 1280 - 112 = 1168, which ends at the bottom edge.
_pviews.get((Object)("panel1")).vw.setHeight((int) (1.0*_height-(_pviews.get((Object)("mytoolbar")).vw.getTop()+_pviews.get((Object)("mytoolbar")).vw.getHeight())));
return ;
}
}
