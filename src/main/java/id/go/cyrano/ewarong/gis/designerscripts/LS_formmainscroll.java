/*
 * Scales all views at rate 0.3, then sizes mytoolbar by screen size and orientation. It places
 * myscrollview directly under the toolbar and fills the remaining height. The toolbar height must
 * be set before those two lines because both read it.
 */
package id.go.cyrano.ewarong.gis.designerscripts;

public class LS_formmainscroll {

public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> _pviews,int _width,int _height,float _scale){
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(_pviews);
 // toolbar height depends on screen size and orientation
if (anywheresoftware.b4a.keywords.LayoutBuilder.getScreenSize()>6.5) { 
// On screens over 6.5 inches the toolbar is 64 times _scale, e.g. 128 at scale 2.
_pviews.get((Object)("mytoolbar")).vw.setHeight((int) (64.0*_scale));
 }else 
{ 
// Below that size, portrait gives 56 and landscape 48, each times _scale.
if (anywheresoftware.b4a.BA.ObjectToBoolean(String.valueOf(anywheresoftware.b4a.keywords.LayoutBuilder.isPortrait()))) { 
_pviews.get((Object)("mytoolbar")).vw.setHeight((int) (56.0*_scale));
 }else {
_pviews.get((Object)("mytoolbar")).vw.setHeight((int) (48.0*_scale));
 }}
;
// myscrollview's top equals the toolbar's top plus its height.
_pviews.get((Object)("myscrollview")).vw.setTop((int) (_pviews.get((Object)("mytoolbar")).vw.getTop()+_pviews.get((Object)("mytoolbar")).vw.getHeight()));
// With height 720 in landscape at scale 2 and a toolbar at 0, the toolbar is 96 and myscrollview
// gets 624.
_pviews.get((Object)("myscrollview")).vw.setHeight((int) (1.0*_height-(_pviews.get((Object)("mytoolbar")).vw.getTop()+_pviews.get((Object)("mytoolbar")).vw.getHeight())));
return ;
}
}
