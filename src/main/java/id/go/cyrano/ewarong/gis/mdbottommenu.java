/*
 * Implements a slide-up bottom menu over a parent view. _initialize stores the callback, event
 * name and parent, then builds a dimmed overlay, a white menu panel and two template labels whose
 * colour, alignment and font are copied onto each row. Each _additem call rebuilds every row of
 * the panel. _show adds the overlay and panel to the parent and animates the panel up from below.
 * A row click sends that item's Tag to the callback, and an overlay click runs the hide animation
 * before both views are removed. Calls need _initialize first, because the item list and both
 * panels are only set up there.
 */
package id.go.cyrano.ewarong.gis;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class mdbottommenu extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so every instance shares the sub table; only the first instance to initialize loads
     * it.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Creates this instance's BA only once, then runs the class globals: by reflection in shell
     * mode, otherwise through a raised "class_globals" event.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "id.go.cyrano.ewarong.gis.mdbottommenu");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", id.go.cyrano.ewarong.gis.mdbottommenu.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public Object _callback = null;
public String _eventname = "";
public anywheresoftware.b4a.objects.B4XViewWrapper _parentview = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _overlay = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _menupanel = null;
public anywheresoftware.b4a.objects.collections.List _menuitems = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _iconlabel = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _textlabel = null;
/**
 * Slide time in milliseconds; the overlay fades in half the time, Max(0, 200 - 100) = 100 ms.
 */
public int _animduration = 0;
/**
 * Set by _show, but cleared only in the second state of the hide sub, after the slide-down wait
 * ends.
 */
public boolean _isshowing = false;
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

/**
 * The whole panel is rebuilt on every add, so adding n items one at a time builds rows n times;
 * _menuitems must already be initialized by _initialize.
 */
public String  _additem(id.go.cyrano.ewarong.gis.mdutils._mdmenuitem _item) throws Exception{
_menuitems.Add((Object)(_item));
_buildmenu();
return "";
}
public String  _class_globals() throws Exception{
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_callback = new Object();
_eventname = "";
_parentview = new anywheresoftware.b4a.objects.B4XViewWrapper();
_overlay = new anywheresoftware.b4a.objects.B4XViewWrapper();
_menupanel = new anywheresoftware.b4a.objects.B4XViewWrapper();
_menuitems = new anywheresoftware.b4a.objects.collections.List();
_iconlabel = new anywheresoftware.b4a.objects.B4XViewWrapper();
_textlabel = new anywheresoftware.b4a.objects.B4XViewWrapper();
_animduration = (int) (200);
_isshowing = __c.False;
return "";
}
/**
 * Only builds the item and does not add it; the string tag is stored as an Object and handed back
 * unchanged in ItemClick.
 */
public id.go.cyrano.ewarong.gis.mdutils._mdmenuitem  _createitem(String _name,String _icon,String _tag) throws Exception{
id.go.cyrano.ewarong.gis.mdutils._mdmenuitem _i = null;
_i = new id.go.cyrano.ewarong.gis.mdutils._mdmenuitem();
_i.Initialize();
_i.Name /*String*/  = _name;
_i.Icon /*String*/  = _icon;
_i.Tag /*Object*/  = (Object)(_tag);
return _i;
}
/**
 * Produces a single-line native TextView wrapped as a B4XView, so its colour, alignment and font
 * can be set through the cross-platform API.
 */
public anywheresoftware.b4a.objects.B4XViewWrapper  _createlabel(String _txt) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(ba,_txt);
_lbl.setSingleLine(__c.True);
return (anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.widget.TextView)(_lbl.getObject())));
}
/**
 * Example with 3 items: the panel is 24 + 3 * 56 = 192dip tall, and rows sit at y = 12, 68 and
 * 124dip. Each row uses the parent's current width, so the parent must already be laid out.
 */
public String  _buildmenu() throws Exception{
int _y = 0;
id.go.cyrano.ewarong.gis.mdutils._mdmenuitem _m = null;
anywheresoftware.b4a.objects.PanelWrapper _row = null;
anywheresoftware.b4a.objects.LabelWrapper _ic = null;
anywheresoftware.b4a.objects.LabelWrapper _lb = null;
// Clears old rows first, so repeated rebuilds do not stack duplicates.
_menupanel.RemoveAllViews();
// panel height: 12dip padding top and bottom plus one 56dip row per item
_menupanel.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_parentview.getWidth(),(int) (__c.DipToCurrent((int) (24))+_menuitems.getSize()*__c.DipToCurrent((int) (56))));
_y = __c.DipToCurrent((int) (12));
{
final anywheresoftware.b4a.BA.IterableList items = _menuitems;
final int itemCount = items.getSize()
;int index = 0;
;
for (; index < itemCount;index++){
_m = (id.go.cyrano.ewarong.gis.mdutils._mdmenuitem)(items.Get(index));
_row = new anywheresoftware.b4a.objects.PanelWrapper();
// The "Item" event prefix sends every row's click to _item_click.
_row.Initialize(ba,"Item");
_row.setColor(_menupanel.getColor());
_row.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_parentview.getWidth(),__c.DipToCurrent((int) (56)));
// The row's tag holds the whole menu item, so the click handler can recover it from the sender
// alone.
_row.setTag((Object)(_m));
_ic = new anywheresoftware.b4a.objects.LabelWrapper();
_ic = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_createlabel("").getObject())));
_ic.Initialize(ba,"");
_ic.setTextColor(_iconlabel.getTextColor());
// Gravity is read by viewing the template's TextView as a LabelWrapper, since the B4XView wrapper
// is not used to read it here.
_ic.setGravity(_aslabel(_iconlabel).getGravity());
_ic.setTypeface(_iconlabel.getFont().ToNativeFont().getObject());
_ic.setTextSize((float) (_iconlabel.getTextSize()));
_ic.setText(BA.ObjectToCharSequence(_m.Icon /*String*/ ));
_lb = new anywheresoftware.b4a.objects.LabelWrapper();
_lb.Initialize(ba,"");
_lb.setTextColor(_textlabel.getTextColor());
_lb.setGravity(_aslabel(_textlabel).getGravity());
_lb.setTypeface(_textlabel.getFont().ToNativeFont().getObject());
_lb.setTextSize((float) (_textlabel.getTextSize()));
_lb.setText(BA.ObjectToCharSequence(_m.Name /*String*/ ));
// The icon column is the row height plus 12dip, so 56 + 12 = 68dip wide.
_row.AddView((android.view.View)(_ic.getObject()),(int) (0),(int) (0),(int) (_row.getHeight()+__c.DipToCurrent((int) (12))),_row.getHeight());
// The text starts right after the icon column, using the icon's position once it has been added.
// It is row width minus 68dip wide, which fills the rest of the row.
_row.AddView((android.view.View)(_lb.getObject()),(int) (_ic.getLeft()+_ic.getWidth()),(int) (0),(int) (_row.getWidth()-__c.DipToCurrent((int) (68))),_row.getHeight());
_menupanel.AddView((android.view.View)(_row.getObject()),(int) (0),_y,_row.getWidth(),_row.getHeight());
// Advances by the row height so the rows stack with no gaps.
_y = (int) (_y+_row.getHeight());
 }
};
return "";
}
/**
 * Returns at once; the views are only removed later, when the resumable sub wakes after its sleep.
 */
public void  _hidemenu() throws Exception{
new ResumableSub_hideMenu(this).resume(ba, null);
}
/**
 * A two-state machine: state 0 starts the animations and sleeps, and state 1 runs when Sleep
 * resumes it.
 */
public static class ResumableSub_hideMenu extends BA.ResumableSub {
public ResumableSub_hideMenu(id.go.cyrano.ewarong.gis.mdbottommenu parent) {
this.parent = parent;
}
id.go.cyrano.ewarong.gis.mdbottommenu parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
return;
case 0:
// fade out the overlay, slide the panel below the parent and wait for the animation
state = -1;
parent._overlay.SetVisibleAnimated((int) (parent.__c.Max(0,parent._animduration-100)),parent.__c.False);
parent._menupanel.SetLayoutAnimated(parent._animduration,(int) (0),parent._parentview.getHeight(),parent._menupanel.getWidth(),parent._menupanel.getHeight());
// Sleep saves this sub and returns; the framework calls resume again after _animduration ms, with
// state set to 1.
parent.__c.Sleep(ba,this,parent._animduration);
state = 1;
return;
case 1:
state = -1;
// Removal is held back until after the wait so the slide-down stays visible. _show adds both views
// again on the next open.
parent._overlay.RemoveViewFromParent();
parent._menupanel.RemoveViewFromParent();
parent._isshowing = parent.__c.False;
break;
default:
break;
}
}
}
}
/**
 * innerInitialize runs _class_globals, which resets every field, so the arguments must be assigned
 * after it.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _cb,String _ev,anywheresoftware.b4a.objects.B4XViewWrapper _parent) throws Exception{
innerInitialize(_ba);
_callback = _cb;
_eventname = _ev;
_parentview = _parent;
_menuitems.Initialize();
// The "Overlay" event name sends taps on the dimmed area to _overlay_click, which closes the menu.
_overlay = _xui.CreatePanel(ba,"Overlay");
// Black at alpha 200 of 255 dims the content behind the menu without hiding it fully.
_overlay.setColor(_xui.Color_ARGB((int) (200),(int) (0),(int) (0),(int) (0)));
_menupanel = _xui.CreatePanel(ba,"");
_menupanel.setColor(_xui.Color_White);
// The two template labels are never added to a view; _buildmenu only copies their styling to each
// row.
_iconlabel = _createlabel("");
_iconlabel.setTextColor(_xui.Color_RGB((int) (120),(int) (120),(int) (120)));
_iconlabel.SetTextAlignment("CENTER","CENTER");
_iconlabel.setFont(_xui.CreateMaterialIcons((float) (28)));
_textlabel = _createlabel("");
_textlabel.setTextColor(_xui.Color_RGB((int) (20),(int) (20),(int) (20)));
_textlabel.SetTextAlignment("CENTER","LEFT");
_textlabel.setFont(_xui.CreateDefaultBoldFont((float) (17)));
return "";
}
/**
 * The sender is the row panel clicked. With event name "menu", the callback sub "menu_ItemClick"
 * gets the item's Tag.
 */
public String  _item_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _p = null;
id.go.cyrano.ewarong.gis.mdutils._mdmenuitem _m = null;
_p = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_p = (anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(__c.Sender(ba))));
_m = (id.go.cyrano.ewarong.gis.mdutils._mdmenuitem)(_p.getTag());
__c.CallSubNew2(ba,_callback,_eventname+"_ItemClick",(Object)(_m.Tag /*Object*/ ));
return "";
}
/**
 * Any tap outside the panel, on the overlay, closes the menu.
 */
public String  _overlay_click() throws Exception{
_hidemenu();
return "";
}
/**
 * Rebuilds the rows so their widths follow the parent's current width.
 */
public String  _resize() throws Exception{
_buildmenu();
return "";
}
/**
 * Uses the panel size set by the last _buildmenu call.
 */
public String  _show() throws Exception{
// Hiding the overlay first lets SetVisibleAnimated fade it in instead of it showing at once.
_overlay.setVisible(__c.False);
_parentview.AddView((android.view.View)(_overlay.getObject()),(int) (0),(int) (0),_parentview.getWidth(),_parentview.getHeight());
_overlay.SetVisibleAnimated((int) (__c.Max(0,_animduration-100)),__c.True);
// the panel starts just below the parent and slides up into view
_parentview.AddView((android.view.View)(_menupanel.getObject()),(int) (0),_parentview.getHeight(),_menupanel.getWidth(),_menupanel.getHeight());
// Target top is parent height minus panel height; for example, a 640dip parent and a 192dip panel
// give 448dip.
_menupanel.SetLayoutAnimated(_animduration,(int) (0),_parentview.getHeight()-_menupanel.getHeight(),_menupanel.getWidth(),_menupanel.getHeight());
_isshowing = __c.True;
return "";
}
/**
 * Wraps the same native TextView as a LabelWrapper; no new view is made.
 */
public anywheresoftware.b4a.objects.LabelWrapper  _aslabel(anywheresoftware.b4a.objects.B4XViewWrapper _v) throws Exception{
return (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_v.getObject())));
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
