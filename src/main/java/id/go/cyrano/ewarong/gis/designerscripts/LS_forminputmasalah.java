package id.go.cyrano.ewarong.gis.designerscripts;

public class LS_forminputmasalah {

public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> _pviews,int _width,int _height,float _scale){
// The rate must be set before scaleAll, because scaleAll resizes all views with it.
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(_pviews);
return ;
}
}
