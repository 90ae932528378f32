/*
 * Builds a row of tabs inside one base panel and reports taps to a caller-supplied object.
 * _initialize must come first: it runs _class_globals through the class_globals event, and only
 * then initializes _tabs, which _class_globals had just replaced. _designercreateview swaps in the
 * designer's panel as _mbase. Each _addtab call appends a colored panel holding an icon and a
 * caption, then _layouttabs recomputes every tab's bounds. _settabstyle switches captions on or
 * off and lays the tabs out again, and _createtabicon renders a glyph into a bitmap to use as a
 * tab icon.
 */
package id.go.cyrano.ewarong.gis;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class astabmenu extends B4AClass.ImplB4AClass implements BA.SubDelegator{

    private static HashMap<String, Method> htSubs;
    public anywheresoftware.b4a.keywords.Common __c = null;
    public String _eventname = "";
    public Object _callback = null;
    public anywheresoftware.b4a.objects.PanelWrapper _mbase = null;
    /**
     * Tab panels in insertion order; a panel's position here equals the index stored in its tag.
     */
    public anywheresoftware.b4a.objects.collections.List _tabs = null;
    /**
     * Only the exact, case-sensitive value "TextIcon" reserves a caption strip; any other value,
     * including the default, hides captions.
     */
    public String _tabstyle = "";

    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "id.go.cyrano.ewarong.gis.astabmenu");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

public String  _addtab(int _color,String _text,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _icon,String _tag) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.ImageViewWrapper _iv = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
// Taps on the tab reach _tab_click, which reads the tab's index from its tag.
_pnl.Initialize(ba,"Tab");
_pnl.setColor(_color);
// This is read before the Add at the end, so the first tab gets tag 0 and the second gets 1,
// matching its position in _tabs.
_pnl.setTag((Object)(_tabs.getSize()));
_iv.Initialize(ba,"");
_iv.setBitmap(_icon.getObject());
_lbl.Initialize(ba,"");
_lbl.setText(BA.ObjectToCharSequence(_text));
_lbl.setTextColor(__c.Colors.White);
_lbl.setTextSize((float) (12));
_lbl.setGravity(android.view.Gravity.CENTER);
// View 0 is the icon, view 1 the caption; _layouttabs places them.
_pnl.AddView((android.view.View)(_iv.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_pnl.AddView((android.view.View)(_lbl.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
// Every view starts at zero size; the _layouttabs call below gives all tabs, old and new, their
// real bounds.
_mbase.AddView((android.view.View)(_pnl.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_tabs.Add((Object)(_pnl.getObject()));
_layouttabs();
return "";
}
public String  _class_globals() throws Exception{
_eventname = "";
_callback = new Object();
_mbase = new anywheresoftware.b4a.objects.PanelWrapper();
_tabs = new anywheresoftware.b4a.objects.collections.List();
_tabstyle = "";
return "";
}
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _createtabicon(String _glyph,boolean _materialicons,float _size,int _color) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs = null;
android.graphics.Typeface _tf = null;
double _h = 0;
if (_materialicons==__c.False) { 
return bsutils._createiconbitmap(ba,_glyph,_color,_size);};
// Drawn as bsutils._createiconbitmap does, with the Material Icons typeface.
_b = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_cvs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
// The bitmap is fixed at 32x32 dip whatever _size is, so a glyph drawn larger than that is cut at
// the edges.
_b.InitializeMutable(__c.DipToCurrent((int) (32)),__c.DipToCurrent((int) (32)));
_cvs.Initialize2(_b.getObject());
_tf = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI().CreateMaterialIcons(_size).ToNativeFont().getObject();
_h = _cvs.MeasureStringHeight(_glyph,_tf,_size);
// With CENTER alignment, x is the bitmap's middle, and the baseline sits half the text height
// below the middle, which centres the glyph vertically; at density 1 a 32 px bitmap with text
// height 20 gives a baseline at 26.
_cvs.DrawText(ba,_glyph,(float) (_b.getWidth()/(double)2),(float) (_h/(double)2+_b.getHeight()/(double)2),_tf,_size,_color,BA.getEnumFromString(android.graphics.Paint.Align.class,"CENTER"));
return _b;
}
public String  _designercreateview(Object _base,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
_mbase = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_base));
return "";
}
public String  _initialize(BA _ba,Object _callbackobject,String _eventname) throws Exception{
innerInitialize(_ba);
this._eventname = _eventname;
_callback = _callbackobject;
// This must follow innerInitialize, because _class_globals assigns a fresh, uninitialized List to
// _tabs.
_tabs.Initialize();
return "";
}
public String  _layouttabs() throws Exception{
int _n = 0;
int _w = 0;
int _h = 0;
int _lblh = 0;
int _s = 0;
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _iv = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _lbl = null;
_n = _tabs.getSize();
if (_n==0) { 
return "";};
// The tabs share the width equally; with "TextIcon" the caption takes a strip at the bottom.
_w = (int) (_mbase.getWidth()/(double)_n);
_h = _mbase.getHeight();
_lblh = 0;
if ((_tabstyle).equals("TextIcon")) { 
_lblh = __c.DipToCurrent((int) (18));};
// The icon side is the smaller of the tab width and the height above the caption, floored at 0.
// Example: a 300x60 base with 3 tabs and TextIcon at density 1 gives w=100, lblh=18 and s=42, so
// the icon sits at (29,0) and the caption at top 42. Without TextIcon, s=60 and the icon sits at
// (20,0).
_s = Math.max(0,Math.min(_w,_h-_lblh));
{
final int step13 = 1;
final int limit13 = (int) (_n-1);
_i = (int) (0) ;
for (;_i <= limit13 ;_i = _i + step13 ) {
_pnl = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_tabs.Get(_i)));
_pnl.setLeft((int) (_i*_w));
_pnl.setTop((int) (0));
_pnl.setWidth(_w);
_pnl.setHeight(_h);
_iv = _pnl.GetView((int) (0));
_iv.setLeft((int) ((_w-_s)/(double)2));
_iv.setTop((int) ((_h-_lblh-_s)/(double)2));
_iv.setWidth(_s);
_iv.setHeight(_s);
_lbl = _pnl.GetView((int) (1));
_lbl.setLeft((int) (0));
_lbl.setTop((int) (_h-_lblh));
_lbl.setWidth(_w);
_lbl.setHeight(_lblh);
_lbl.setVisible(_lblh>0);
 }
};
return "";
}
public String  _settabstyle(String _style) throws Exception{
_tabstyle = _style;
_layouttabs();
return "";
}
public String  _tab_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _p = null;
int _index = 0;
// The sender is the tapped tab panel; its tag, set in _addtab, is its position in _tabs.
_p = (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(__c.Sender(ba)));
_index = (int) (BA.ObjectToNumber(_p.getTag()));
// The sub name is the event name plus "_TabClick": event name "Menu" calls Menu_TabClick with the
// index.
__c.CallSubNew2(ba,_callback,_eventname+"_TabClick",(Object)(_index));
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Records the sender and always answers SubNotFound, so no sub is dispatched from here.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
