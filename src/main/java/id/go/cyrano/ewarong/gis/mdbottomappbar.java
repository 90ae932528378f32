/*
 * Draws a bottom app bar into a parent view: a canvas-painted bar panel, an optional floating
 * action button (FAB) and icon menu items to its left and right. _initialize must run first, since
 * it sets up the BA, the item lists, the panels and the FAB. After that, _setparent or
 * _designercreateview supplies the parent and triggers _refreshlayout. Each setter stores its
 * value and rebuilds everything through _redraw and _refreshlayout, which repaints the bar,
 * re-adds the FAB and lays out the items. FAB and item clicks are forwarded to the callback as
 * EventName_FABClick and EventName_MenuItemClick.
 */
package id.go.cyrano.ewarong.gis;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

public class mdbottomappbar extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    
    /**
     * Stores the sender for later Sender lookups and reports every sub name as not found.
     */
    @Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}

    /**
     * Static, so all instances share one map: the first instance fills it from this class's
     * methods and later instances reuse it.
     */
    private static HashMap<String, Method> htSubs;
	/**
	 * The BA is created once per instance, but class_globals runs on every call, so each call
	 * resets all fields to their defaults. In shell mode it is called by reflection; otherwise it
	 * is raised as an event.
	 */
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
			ba = new BA(_ba, this, htSubs, "id.go.cyrano.ewarong.gis.mdbottomappbar");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
		}
		if (BA.isShellModeRuntimeCheck(ba)) {
            this.getClass().getMethod("_class_globals", mdbottomappbar.class).invoke(this, new Object[] {null});
        } else {
		    ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public String _eventname = "";
public Object _callback = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _parent = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _barpanel = null;
public anywheresoftware.b4a.objects.B4XCanvas _barcanvas1 = null;
public int _barcolor = 0;
public int _menuitemcolor = 0;
public anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont _menufont = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _fabbutton = null;
public mdfastactionbutton _fab = null;
/**
 * Expected values are "LEFT", "CENTER" and "RIGHT"; _drawfab places any other value in the centre.
 */
public String _fabposition = "";
public boolean _fabinsidebar = false;
public boolean _fabvisible = false;
/**
 * Pixel size of the FAB, converted from dip only for the default; the setters store values
 * unconverted.
 */
public int _fabsize = 0;
public int _fabmargin = 0;
/**
 * Holds mdutils._mdmenuitem values placed from the bar's left edge rightward, while
 * _menuitemsright fills from the right edge leftward.
 */
public anywheresoftware.b4a.objects.collections.List _menuitemsleft = null;
public anywheresoftware.b4a.objects.collections.List _menuitemsright = null;
public b4a.example.dateutils _dateutils = null;
public id.go.cyrano.ewarong.gis.main _main = null;
public id.go.cyrano.ewarong.gis.starter _starter = null;
public id.go.cyrano.ewarong.gis.bsutils _bsutils = null;
public id.go.cyrano.ewarong.gis.formidentitas _formidentitas = null;
public id.go.cyrano.ewarong.gis.formpenyaluran _formpenyaluran = null;
public id.go.cyrano.ewarong.gis.formkomoditas _formkomoditas = null;
public id.go.cyrano.ewarong.gis.formdasboard _formdasboard = null;
public id.go.cyrano.ewarong.gis.formmenutab _formmenutab = null;
public id.go.cyrano.ewarong.gis.formmap _formmap = null;
public id.go.cyrano.ewarong.gis.formplotkpm _formplotkpm = null;
public id.go.cyrano.ewarong.gis.formreportpenyaluran _formreportpenyaluran = null;
public id.go.cyrano.ewarong.gis.formlistkpmbermasalah _formlistkpmbermasalah = null;
public id.go.cyrano.ewarong.gis.formlogin _formlogin = null;
public id.go.cyrano.ewarong.gis.dbutils _dbutils = null;
public id.go.cyrano.ewarong.gis.formdaftar _formdaftar = null;
public id.go.cyrano.ewarong.gis.formfoto _formfoto = null;
public id.go.cyrano.ewarong.gis.forminputkpmnonsi _forminputkpmnonsi = null;
public id.go.cyrano.ewarong.gis.forminputmasalah _forminputmasalah = null;
public id.go.cyrano.ewarong.gis.formkirim _formkirim = null;
public id.go.cyrano.ewarong.gis.formkpmdetail _formkpmdetail = null;
public id.go.cyrano.ewarong.gis.formmenuewarong _formmenuewarong = null;
public id.go.cyrano.ewarong.gis.formpanduan _formpanduan = null;
public id.go.cyrano.ewarong.gis.formpilihwilayah _formpilihwilayah = null;
public id.go.cyrano.ewarong.gis.formplotewarong _formplotewarong = null;
public id.go.cyrano.ewarong.gis.formreportkpm _formreportkpm = null;
public id.go.cyrano.ewarong.gis.formresponden _formresponden = null;
public id.go.cyrano.ewarong.gis.formubahkatakunci _formubahkatakunci = null;
public id.go.cyrano.ewarong.gis.mdutils _mdutils = null;
public id.go.cyrano.ewarong.gis.modhelper _modhelper = null;
public id.go.cyrano.ewarong.gis.statemanager _statemanager = null;
public id.go.cyrano.ewarong.gis.httputils2service _httputils2service = null;
public String  _redraw() throws Exception{
_refreshlayout();
return "";
}
public String  _base_resize(double _width,double _height) throws Exception{
_refreshlayout();
return "";
}
/**
 * Sets the defaults: a 56dip centred, visible FAB outside the bar and a 10dip notch margin. _fab
 * is only constructed here and gets initialized in _initialize.
 */
public String  _class_globals() throws Exception{
_eventname = "";
_callback = new Object();
_parent = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_barpanel = new anywheresoftware.b4a.objects.B4XViewWrapper();
_barcanvas1 = new anywheresoftware.b4a.objects.B4XCanvas();
_barcolor = 0;
_menuitemcolor = 0;
_menufont = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont();
_fabbutton = new anywheresoftware.b4a.objects.B4XViewWrapper();
_fab = new mdfastactionbutton();
_fabposition = "CENTER";
_fabinsidebar = false;
_fabvisible = true;
_fabsize = __c.DipToCurrent((int) (56));
_fabmargin = __c.DipToCurrent((int) (10));
_menuitemsleft = new anywheresoftware.b4a.objects.collections.List();
_menuitemsright = new anywheresoftware.b4a.objects.collections.List();
return "";
}
/**
 * Uses the event prefix "MenuItem", so clicks reach _menuitem_click. The icon text is drawn in
 * _menufont, and the tag is what that handler passes back.
 */
public B4XViewWrapper  _createmenuitemview(mdutils._mdmenuitem _menuitem) throws Exception{
B4XViewWrapper _p1 = null;
anywheresoftware.b4a.objects.LabelWrapper _l = null;
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_p1 = new B4XViewWrapper();
_l.Initialize(ba,"MenuItem");
_p1 = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _l.getObject());
_p1.setTextColor(_menuitemcolor);
_p1.setFont(_menufont);
_p1.SetTextAlignment("CENTER","CENTER");
_p1.setText(BA.ObjectToCharSequence(_menuitem.Icon));
_p1.setTag(_menuitem.Tag);
if (true) return _p1;
return null;
}
/**
 * Overwrites the colors set in _initialize with designer properties; FAB size and margin are not
 * read here and keep their defaults.
 */
public String  _designercreateview(Object _base1,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
_parent = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _base1);
_barcolor = _xui.PaintOrColorToColor(_props.Get((Object)("BarColor")));
_menuitemcolor = _xui.PaintOrColorToColor(_props.Get((Object)("MenuItemColor")));
_fabposition = BA.ObjectToString(_props.Get((Object)("FABPosition")));
_fabinsidebar = BA.ObjectToBoolean(_props.Get((Object)("FABInsideBar")));
_fabvisible = BA.ObjectToBoolean(_props.Get((Object)("FABVisible")));
_refreshlayout();
return "";
}
public String  _drawfab() throws Exception{
int _h = 0;
int _y = 0;
anywheresoftware.b4a.objects.B4XCanvas.B4XRect _r = null;
anywheresoftware.b4a.objects.B4XCanvas.B4XPath _p = null;
anywheresoftware.b4a.objects.B4XCanvas.B4XRect _r1 = null;
anywheresoftware.b4a.objects.B4XCanvas.B4XPath _p1 = null;
anywheresoftware.b4a.objects.B4XCanvas.B4XRect _r2 = null;
anywheresoftware.b4a.objects.B4XCanvas.B4XRect _r3 = null;
anywheresoftware.b4a.objects.B4XCanvas.B4XRect _r4 = null;
// the bar leaves the upper half of the FAB above it
_h = (int) (_parent.getHeight()-_fabsize/(double)2);
// Example: parent height 100 and FAB 56 give h = 72 and y = 28, so the bar's top edge lies level
// with the FAB's centre.
_y = _parent.getHeight()-_h;
_parent.AddView((android.view.View)(_barpanel.getObject()),(int) (0),_y,_parent.getWidth(),_h);
// The canvas is re-bound and resized on every pass, because the bar panel was just re-added with a
// possibly new size.
_barcanvas1.Initialize(_barpanel);
_barcanvas1.Resize((float) (_barpanel.getWidth()),(float) (_barpanel.getHeight()));
_barcanvas1.ClearRect(_barcanvas1.getTargetRect());
_barcanvas1.DrawRect(_barcanvas1.getTargetRect(),_barcolor,__c.True,(float) (0));
// Example for width 360 and FAB 56: LEFT gives 16dip, CENTER gives 360/2 − 28 = 152, and RIGHT
// gives 360 − 20dip − 56. Later steps read this left value, so it must be set before _addfab and
// the item layout run.
switch (BA.switchObjectToInt(_fabposition,"LEFT","CENTER","RIGHT")) {
case 0: {
_fabbutton.setLeft(__c.DipToCurrent((int) (16)));
 break; }
case 1: {
_fabbutton.setLeft((int) (_parent.getWidth()/(double)2-_fabsize/(double)2));
 break; }
case 2: {
_fabbutton.setLeft((int) (_parent.getWidth()-__c.DipToCurrent((int) (20))-_fabsize));
 break; }
default: {
_fabbutton.setLeft((int) (_parent.getWidth()/(double)2-_fabsize/(double)2));
 break; }
}
;
if (_fabinsidebar && _fabvisible) { 
// cut a round notch for the FAB out of the bar
_r = new anywheresoftware.b4a.objects.B4XCanvas.B4XRect();
// The oval's box is size+margin wide, starting half a margin left of the FAB. Vertically it is
// centred on the bar's top edge, so only its lower half is cut from the bar. Example: size 56,
// margin 10, left 152 gives x 147..213 and y −33..33.
_r.Initialize((float) (_fabbutton.getLeft()-_fabmargin/(double)2),(float) (-(_fabsize+_fabmargin)/(double)2),(float) (_fabbutton.getLeft()-_fabmargin/(double)2+_fabsize+_fabmargin),(float) ((_fabsize+_fabmargin)/(double)2));
_p = new anywheresoftware.b4a.objects.B4XCanvas.B4XPath();
_p.InitializeOval(_r);
_barcanvas1.ClipPath(_p);
_barcanvas1.ClearRect(_r);
_barcanvas1.RemoveClip();
_barcanvas1.Invalidate();
// round the left edge of the notch
_r1 = new anywheresoftware.b4a.objects.B4XCanvas.B4XRect();
// Clears a short strip from one margin left of the notch to 2dip inside it. It then refills only
// the part inside a 28dip-tall oval, so the bar edge curves into the notch instead of meeting it
// at a sharp corner.
_r1.Initialize((float) (_r.getLeft()-_fabmargin),(float) (0),(float) (_r.getLeft()+__c.DipToCurrent((int) (2))),(float) (__c.DipToCurrent((int) (8))));
_barcanvas1.ClearRect(_r1);
_p1 = new anywheresoftware.b4a.objects.B4XCanvas.B4XPath();
_r2 = new anywheresoftware.b4a.objects.B4XCanvas.B4XRect();
_r2.Initialize((float) (_r1.getLeft()-_fabmargin),(float) (0),(float) (_r1.getRight()),(float) (__c.DipToCurrent((int) (28))));
_p1.InitializeOval(_r2);
_barcanvas1.ClipPath(_p1);
_barcanvas1.DrawRect(_barcanvas1.getTargetRect(),_barcolor,__c.True,(float) (0));
_barcanvas1.RemoveClip();
// round the right edge of the notch
_r3 = new anywheresoftware.b4a.objects.B4XCanvas.B4XRect();
// Mirrors the left-edge step on the notch's right side, using the same 2dip, 8dip and 28dip sizes.
_r3.Initialize((float) (_r.getRight()-__c.DipToCurrent((int) (2))),(float) (0),(float) (_r.getRight()+_fabmargin),(float) (__c.DipToCurrent((int) (8))));
_barcanvas1.ClearRect(_r3);
_p1 = new anywheresoftware.b4a.objects.B4XCanvas.B4XPath();
_r4 = new anywheresoftware.b4a.objects.B4XCanvas.B4XRect();
_r4.Initialize((float) (_r3.getLeft()),(float) (0),(float) (_r3.getRight()+_fabmargin),(float) (__c.DipToCurrent((int) (28))));
_p1.InitializeOval(_r4);
_barcanvas1.ClipPath(_p1);
_barcanvas1.DrawRect(_barcanvas1.getTargetRect(),_barcolor,__c.True,(float) (0));
_barcanvas1.RemoveClip();
_barcanvas1.Invalidate();
}
return "";
}
public String  _addfab() throws Exception{
// The FAB sits at parent y 0, so its lower half overlaps the bar. Its left comes from _drawfab,
// which must run first.
_parent.AddView((android.view.View)(_fabbutton.getObject()),_fabbutton.getLeft(),(int) (0),_fabsize,_fabsize);
// The FAB is drawn elevated only when it floats outside the bar.
_fab._elevated = __c.Not(_fabinsidebar);
_fab._setparentpanel(_fabbutton);
return "";
}
/**
 * Slots are square, with the width passed in as the bar height. Item i starts at i*width and is
 * added only if its right edge lies left of the FAB. Example: width 72 and FAB left 152 place
 * items 0 (72) and 1 (144) and skip item 2 (216).
 */
public String  _layoutleft(int _menuitemwidth) throws Exception{
int _i = 0;
mdutils._mdmenuitem _mi = null;
B4XViewWrapper _v = null;
if (_menuitemsleft.getSize()!=0) { 
{
final int step4 = 1;
final int limit4 = (int) (_menuitemsleft.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit4 ;_i = _i + step4 ) {
// only items that fit left of the FAB
if ((_i+1)*_menuitemwidth<_fabbutton.getLeft() && _i!=_menuitemsleft.getSize()) { 
_mi = (mdutils._mdmenuitem)(_menuitemsleft.Get(_i));
_v = new B4XViewWrapper();
_v = _createmenuitemview(_mi);
_barpanel.AddView((android.view.View)(_v.getObject()),_i*_menuitemwidth,(int) (0),_menuitemwidth,_menuitemwidth);
 };
 }
};
 };
return "";
}
/**
 * With the FAB at LEFT there is no room for left items, so that list is skipped; RIGHT likewise
 * skips the right list.
 */
public String  _layoutmenuitems() throws Exception{
__c.LogImpl("654329345","drawing menu",0);
if (__c.Not(_fabposition.equals("LEFT"))) { 
_layoutleft(_barpanel.getHeight());
 };
if (__c.Not(_fabposition.equals("RIGHT"))) { 
_layoutright(_barpanel.getHeight());
 };
return "";
}
/**
 * Item i is placed at barWidth − (i+1)*width and added only if that left edge lies right of the
 * FAB's right edge. Example: bar 360, width 72, FAB 152..208 places items at 288 and 216 and skips
 * the one at 144.
 */
public String  _layoutright(int _menuitemwidth) throws Exception{
int _i = 0;
mdutils._mdmenuitem _mi = null;
B4XViewWrapper _v = null;
if (_menuitemsright.getSize()!=0) { 
{
final int step4 = 1;
final int limit4 = (int) (_menuitemsright.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit4 ;_i = _i + step4 ) {
// only items that fit right of the FAB
if (_barpanel.getWidth()-(_i+1)*_menuitemwidth>_fabbutton.getLeft()+_fabbutton.getWidth() && _i!=_menuitemsright.getSize()) { 
_mi = (mdutils._mdmenuitem)(_menuitemsright.Get(_i));
_v = new B4XViewWrapper();
_v = _createmenuitemview(_mi);
_barpanel.AddView((android.view.View)(_v.getObject()),(int) (_barpanel.getWidth()-(_i+1)*_menuitemwidth),(int) (0),_menuitemwidth,_menuitemwidth);
 };
 }
};
 };
return "";
}
public String  _refreshlayout() throws Exception{
// drawfab and addfab re-add the bar and FAB to the parent on every pass. Clearing the parent first
// detaches them so they can be added again; clearing the bar drops the menu items of the last pass.
_parent.RemoveAllViews();
_barpanel.RemoveAllViews();
// The order matters: _drawfab sizes the bar and sets the FAB's left, which both _addfab and the
// item layout read.
_drawfab();
if (_fabvisible) { 
_addfab();};
_layoutmenuitems();
return "";
}
/**
 * Raised by the FAB object, which was given the prefix "FAB" and this class as callback in
 * _initialize.
 */
public String  _fab_click() throws Exception{
__c.CallSubNew(ba,_callback,_eventname+"_FABClick");
return "";
}
public boolean  _getfabvisible() throws Exception{
if (true) return _fabvisible;
return false;
}
/**
 * Must be called before any setter or parent assignment. Calling it again resets every field
 * through innerInitialize and then rebuilds the panels, lists and FAB.
 */
public String  _initialize(BA _ba,Object _callback1,String _eventname1) throws Exception{
innerInitialize(_ba);
_eventname = _eventname1;
_callback = _callback1;
_menuitemsleft.Initialize();
_menuitemsright.Initialize();
_barpanel = _xui.CreatePanel(ba,"Bar");
_barpanel.setColor(_xui.Color_Transparent);
_barcolor = _xui.Color_LightGray;
_menuitemcolor = _xui.Color_White;
_menufont = _xui.CreateMaterialIcons((float) (24));
_fabbutton = _xui.CreatePanel(ba,"");
// Passing this as the callback with prefix "FAB" routes FAB clicks to _fab_click.
_fab._initialize(ba,this,"FAB");
return "";
}
/**
 * Finds the clicked label through Sender and reports its tag as a string, so items without a tag
 * yield whatever ObjectToString makes of that.
 */
public String  _menuitem_click() throws Exception{
B4XViewWrapper _v = null;
String _name = "";
_v = new B4XViewWrapper();
_v = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), __c.Sender(ba));
_name = BA.ObjectToString(_v.getTag());
__c.CallSubNew2(ba,_callback,_eventname+"_MenuItemClick",(Object)(_name));
return "";
}
public String  _updatelayout() throws Exception{
_refreshlayout();
return "";
}
/**
 * The new parent is cleared by _refreshlayout, so any views it already held are removed.
 */
public String  _setparent(anywheresoftware.b4a.objects.B4XViewWrapper _parent1) throws Exception{
_parent = _parent1;
_refreshlayout();
return "";
}
/**
 * Like every setter below, this rebuilds the whole layout on the current parent, so setting
 * several properties repeats the full clear-and-redraw each time.
 */
public String  _setbarcolor(int _barcolor1) throws Exception{
_barcolor = _barcolor1;
_redraw();
return "";
}
public String  _setfabinsidebar(boolean _value) throws Exception{
_fabinsidebar = _value;
_redraw();
return "";
}
public String  _setfabmargin(int _i) throws Exception{
_fabmargin = _i;
_redraw();
return "";
}
public String  _setfabposition(String _fabposition1) throws Exception{
_fabposition = _fabposition1;
_redraw();
return "";
}
/**
 * The value is used as pixels directly, unlike the dip-converted default.
 */
public String  _setfabsize(int _value) throws Exception{
_fabsize = _value;
_redraw();
return "";
}
public String  _setfabvisible(boolean _value) throws Exception{
_fabvisible = _value;
_redraw();
return "";
}
public String  _setfont(anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont _f) throws Exception{
_menufont = _f;
_redraw();
return "";
}
public String  _setmenuitemcolor(int _menuitemcolor1) throws Exception{
_menuitemcolor = _menuitemcolor1;
_redraw();
return "";
}
}
