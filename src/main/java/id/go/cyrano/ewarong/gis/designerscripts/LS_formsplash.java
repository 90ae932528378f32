/*
 * Sets the scale rate but scales no views, then centres imageview1 vertically at 70% of the
 * height. With height 1000 and an image 200 high, the top is 600.
 */
package id.go.cyrano.ewarong.gis.designerscripts;

public class LS_formsplash {

public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> _pviews,int _width,int _height,float _scale){
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
_pviews.get((Object)("imageview1")).vw.setTop((int) (0.7*_height-_pviews.get((Object)("imageview1")).vw.getHeight()/2));
return ;
}
}
