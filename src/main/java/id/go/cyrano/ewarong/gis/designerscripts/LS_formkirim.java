package id.go.cyrano.ewarong.gis.designerscripts;

public class LS_formkirim {

public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> _pviews,int _width,int _height,float _scale){
// The order matters: the rate first, then scaleAll applies it to every view.
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(_pviews);
return ;
}
}
