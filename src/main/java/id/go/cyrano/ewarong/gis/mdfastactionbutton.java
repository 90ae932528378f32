/*
 * Turns a parent panel into a round, optionally shadowed action button that shows a single icon
 * glyph and relays clicks to a caller. _initialize builds the coloured background panel and the
 * centred icon label; _designercreateview then takes the designer base panel, background colour
 * and icon text, font and colour, or _setparentpanel attaches the button to a panel made in code.
 * Each resize goes through _elresize, which rebuilds the view tree inside _pnl. A click on the
 * background panel is forwarded to the callback object as the sub named by the event name plus
 * "_Click".
 */
package id.go.cyrano.ewarong.gis;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Runs inside the B4A runtime: its public underscore methods are looked up by name through the
 * static sub table rather than dispatched through callSub.
 */
public class mdfastactionbutton extends B4AClass.ImplB4AClass implements BA.SubDelegator {

  //variabel umum
  public anywheresoftware.b4a.keywords.Common __c = null;
  /**
   * Prefix of the sub raised on _callback, for example "Fab" makes clicks call Fab_Click.
   */
  public String _eventname = "";
  public Object _callback = null;
  /**
   * Host panel that the button is drawn into; it is replaced by the designer base or by
   * _setparentpanel, and its width sets the button size.
   */
  public anywheresoftware.b4a.objects.B4XViewWrapper _pnl = null;
  public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
  public anywheresoftware.b4a.objects.B4XViewWrapper _buttonpanel = null;
  public anywheresoftware.b4a.objects.B4XViewWrapper _lblicon = null;
  public int _shadowcolor = 0;
  public boolean _elevated = false;
  /**
   * Passed twice to the elevation call; it is 2 dip after _class_globals and 4 dip after
   * _initialize.
   */
  public int _shadowsize = 0;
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
   * Static, so the sub table is loaded once and shared by every instance.
   */
  private static HashMap<String, Method> htSubs;
    /**
     * Creates the BA only on the first call, then resets all fields through _class_globals, by
     * reflection in shell mode or by a raised event otherwise.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new anywheresoftware.b4a.BA(_ba, this, htSubs, "id.go.cyrano.ewarong.gis.mdfastactionbutton");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
            this.getClass().getMethod("_class_globals", id.go.cyrano.ewarong.gis.mdfastactionbutton.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    public String  _background_click() throws Exception{
// forwards the click to the callback as <EventName>_Click
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_callback,_eventname+"_Click");
return "";
}
public String  _base_resize(double _width,double _height) throws Exception{
_elresize();
return "";
}
/**
 * Runs at the start of _initialize, so any value set here that _initialize also sets, such as the
 * shadow colour and size, is overwritten straight away.
 */
public String  _class_globals() throws Exception{
_eventname = "";
_callback = new Object();
_pnl = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_buttonpanel = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lblicon = new anywheresoftware.b4a.objects.B4XViewWrapper();
_shadowcolor = 0;
_elevated = anywheresoftware.b4a.keywords.Common.True;
_shadowsize = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2));
return "";
}
/**
 * Expects _initialize to have run first, since it styles the _buttonpanel and _lblicon created
 * there; it does no layout, which waits for _base_resize or _resizeviews.
 */
public String  _designercreateview(Object _base,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _lbl2 = null;
_pnl = (anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _base));
_buttonpanel.setColor(_xui.PaintOrColorToColor(_props.Get((Object)("BackgroundColor"))));
// the designer label only supplies the icon's text, color and font
_lbl2 = (anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _lbl.getObject()));
_lblicon.setTextColor(_lbl2.getTextColor());
_lblicon.setFont(_lbl2.getFont());
_lblicon.setText(BA.ObjectToCharSequence(_lbl2.getText()));
return "";
}
public String  _elresize() throws Exception{
// lays out a round button filling the parent's width, with the icon centered, and optionally adds a shadow
_pnl.RemoveAllViews();
// The button is square with its side equal to the parent's width, and the parent's height is
// ignored; a 56 dip wide parent gives a 56 by 56 button.
_pnl.AddView((android.view.View)(_buttonpanel.getObject()),(int) (0),(int) (0),_pnl.getWidth(),_pnl.getWidth());
// Reuses the current fill colour and sets the corner radius to half the width, 28 for a 56 wide
// button, which makes the panel a circle.
_buttonpanel.SetColorAndBorder(_buttonpanel.getColor(),(int) (0),(int) (0),(int) (_buttonpanel.getWidth()/(double)2));
_buttonpanel.RemoveAllViews();
_buttonpanel.AddView((android.view.View)(_lblicon.getObject()),(int) (0),(int) (0),_buttonpanel.getWidth(),_buttonpanel.getHeight());
// The label fills the whole circle with a transparent fill, so the icon stays centred and the
// panel's colour shows through.
_lblicon.SetColorAndBorder(_xui.Color_Transparent,(int) (0),(int) (0),(int) (_lblicon.getWidth()/(double)2));
if (_elevated) { 
// Elevation is applied to the host panel, not the button panel, using the shadow colour, the
// shadow size for two arguments, and a fixed 4.
mdutils.elevatePanel(ba,_pnl,_shadowcolor,_shadowsize,_shadowsize,(int) (4));};
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callbackobject,String _eventname) throws Exception{
innerInitialize(_ba);
this._eventname = _eventname;
_callback = _callbackobject;
// The event name "Background" is what routes the panel's clicks to _background_click.
_buttonpanel = _xui.CreatePanel(ba,"Background");
_buttonpanel.setColor(_xui.Color_Black);
_shadowcolor = _xui.Color_DarkGray;
_lblicon = (anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), mdutils.createLabel(ba).getObject()));
_lblicon.setFont(_xui.CreateMaterialIcons((float) (28)));
_lblicon.SetTextAlignment("CENTER","CENTER");
_lblicon.setTextColor(_xui.Color_White);
// default icon: Material Icons "add"
_lblicon.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe145))));
// Replaces the 2 dip default set in _class_globals.
_shadowsize = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4));
return "";
}
public String  _resizeviews() throws Exception{
// Public way to rebuild the layout after the host panel's size or the button settings change.
_elresize();
return "";
}
public String  _setparentpanel(anywheresoftware.b4a.objects.B4XViewWrapper _target) throws Exception{
// Lays out at once, so the target should already have its final width.
_pnl = _target;
_elresize();
return "";
}
public String  _setcolor(int _color) throws Exception{
// Takes effect immediately, and survives later resizes because _elresize reads the colour back
// from the panel.
_buttonpanel.setColor(_color);
return "";
}
public String  _setfont(anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont _f) throws Exception{
_lblicon.setFont(_f);
return "";
}
public String  _settext(String _s) throws Exception{
_lblicon.setText(BA.ObjectToCharSequence(_s));
return "";
}
public String  _settextcolor(int _color) throws Exception{
_lblicon.setTextColor(_color);
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
