/*
 * Builds a text input with a floating label: a transparent panel holds a label that shows the hint
 * along its top strip, above an edit text. Call _initialize first to create the children and store
 * the callback, then either _addtoactivity or _designercreateview, both of which end in _initviews
 * to lay the children out. Edit-text events, routed by the "FEditText" prefix, keep the label's
 * visibility in step through _refreshlabel and are forwarded to the callback's subs named after
 * _eventname. Panel resizes, routed by "FContainer", grow the children by the size change recorded
 * in _lastwidth and _lastheight.
 */
package id.go.cyrano.ewarong.gis;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class bslabeledacedit extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by all instances: the sub lookup table is loaded only by the first instance that is
     * initialized and then reused.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates this instance's BA only once, then resets every field to its default by running
     * _class_globals, either directly through reflection or as a raised event.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "id.go.cyrano.ewarong.gis.bslabeledacedit");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", id.go.cyrano.ewarong.gis.bslabeledacedit.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Prefix for the callback subs, e.g. "txtName" makes the change event call "txtName_OnChanged".
 */
public String  _eventname = "";
/**
 * Object whose subs receive the forwarded events; each call first checks that the sub exists, so a
 * callback may define only some of them.
 */
public Object _callback = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel = null;
public int _backcolor = 0;
/**
 * Width in pixels that the children were last sized for; the resize handler works from the
 * difference to it.
 */
public int _lastwidth = 0;
public int _lastheight = 0;
public String _hint = "";
/**
 * Zero or less means no length limit.
 */
public int _maxlength = 0;
public boolean _passwordmode = false;
public boolean _alwaysshowlabel = false;
public anywheresoftware.b4a.objects.LabelWrapper _label = null;
public de.amberhome.objects.appcompat.ACEditTextWrapper _edittext = null;
public boolean _focused = false;
public boolean _singleline = false;
public boolean _forcedonebutton = false;
/**
 * Zero until _initialize copies the edit text's INPUT_TYPE constants into this field and the four
 * below, so callers can pass them to _setinputtype.
 */
public int _input_type_none = 0;
public int _input_type_numbers = 0;
public int _input_type_decimal_numbers = 0;
public int _input_type_text = 0;
public int _input_type_phone = 0;
/**
 * Label inset from the left, in pixels after _class_globals converts it from dip.
 */
public int _paddingx = 0;
/**
 * Height of the label strip and the top offset of the edit text.
 */
public int _paddingy = 0;
/**
 * Lower bounds applied by _addtoactivity and the resize handler.
 */
public int _minwidth = 0;
public int _minheight = 0;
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
 * Needs _initialize first. The requested size is raised to the minimum, e.g. a height of 30dip
 * becomes 50dip, before the panel is added, so _initviews lays out the children at that clamped
 * size.
 */
public String  _addtoactivity(anywheresoftware.b4a.objects.ActivityWrapper _activity,int _left,int _top,int _width,int _height) throws Exception{
// The "FContainer" prefix routes the panel's resize event to _fcontainer_resize.
_panel.Initialize(ba,"FContainer");
_activity.AddView((android.view.View)(_panel.getObject()),_left,_top,(int) (__c.Max(_width,_minwidth)),(int) (__c.Max(_height,_minheight)));
_initviews();
return "";
}
/**
 * Sets the defaults used when no designer properties are applied; the padding and minimum sizes
 * are converted from dip to pixels for the current screen.
 */
public String  _class_globals() throws Exception{
_eventname = "";
_callback = new Object();
_panel = new anywheresoftware.b4a.objects.PanelWrapper();
_backcolor = (int) (0xfff0f8ff);
_lastwidth = 0;
_lastheight = 0;
_hint = "Example hint/label";
_maxlength = 0;
_passwordmode = __c.False;
_alwaysshowlabel = __c.False;
_label = new anywheresoftware.b4a.objects.LabelWrapper();
_edittext = new de.amberhome.objects.appcompat.ACEditTextWrapper();
_focused = __c.False;
_singleline = __c.True;
_forcedonebutton = __c.False;
_input_type_none = 0;
_input_type_numbers = 0;
_input_type_decimal_numbers = 0;
_input_type_text = 0;
_input_type_phone = 0;
_paddingx = __c.DipToCurrent((int) (5));
_paddingy = __c.DipToCurrent((int) (13));
_minwidth = __c.DipToCurrent((int) (20));
_minheight = __c.DipToCurrent((int) (50));
return "";
}
/**
 * Takes the panel from the layout, reads the custom properties, and copies the text, color, size,
 * typeface, enabled state and gravity of the designer's label to the edit text.
 */
public String  _designercreateview(anywheresoftware.b4a.objects.PanelWrapper _base,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
_panel = _base;
_hint = BA.ObjectToString(_props.Get((Object)("Hint")));
_maxlength = (int) (BA.ObjectToNumber(_props.Get((Object)("MaxLength"))));
_passwordmode = BA.ObjectToBoolean(_props.Get((Object)("PasswordMode")));
_alwaysshowlabel = BA.ObjectToBoolean(_props.Get((Object)("AlwaysShowLabel")));
_singleline = BA.ObjectToBoolean(_props.Get((Object)("SingleLine")));
// Without a LabelColor property the label falls back to blue.
if (_props.ContainsKey((Object)("LabelColor"))) { 
_label.setTextColor((int) (BA.ObjectToNumber(_props.Get((Object)("LabelColor")))));}
else {
_label.setTextColor(__c.Colors.Blue);};
_label.setTypeface(_lbl.getTypeface());
_label.setTextSize((float) (BA.ObjectToNumber(_props.Get((Object)("LabelSize")))));
_label.setColor(__c.Colors.Transparent);
_edittext.setText(BA.ObjectToCharSequence(_lbl.getText()));
_edittext.setTextColor(_lbl.getTextColor());
_edittext.setTextSize((float) (_lbl.getTextSize()));
_edittext.setTypeface(_lbl.getTypeface());
_edittext.setEnabled(_lbl.getEnabled());
_edittext.setGravity(_lbl.getGravity());
// Without a HintColor property the hint uses the same color as the typed text.
if (_props.ContainsKey((Object)("HintColor"))) { 
_edittext.setHintColor((int) (BA.ObjectToNumber(_props.Get((Object)("HintColor")))));}
else {
_edittext.setHintColor(_edittext.getTextColor());};
// An InputTypeStr matching none of the five names selects no case, so the edit text keeps its
// current input type.
switch (BA.switchObjectToInt(_props.Get((Object)("InputTypeStr")),"NONE","NUMBERS","DECIMAL_NUMBERS","PHONE","TEXT")) {
case 0: {
_edittext.setInputType(_edittext.INPUT_TYPE_NONE);
 break; }
case 1: {
_edittext.setInputType(_edittext.INPUT_TYPE_NUMBERS);
 break; }
case 2: {
_edittext.setInputType(_edittext.INPUT_TYPE_DECIMAL_NUMBERS);
 break; }
case 3: {
_edittext.setInputType(_edittext.INPUT_TYPE_PHONE);
 break; }
case 4: {
_edittext.setInputType(_edittext.INPUT_TYPE_TEXT);
 break; }
}
;
// Runs after the properties are stored so the hint, password and single-line settings reach the
// children.
_initviews();
return "";
}
/**
 * For example, after _initviews at a width of 300 px the label is 295 px wide when the left
 * padding is 5 px; a resize to 400 adds 100 to both children, giving 395 and 400, and records 400.
 * The panel itself is only enlarged, never shrunk.
 */
public String  _fcontainer_resize(double _width,double _height) throws Exception{
_width = __c.Max(_width,_minwidth);
if (_panel.getWidth()<_width) { 
_panel.setWidth((int) (_width));};
// grow the label and the edit text by the change since initViews or the last resize
_label.setWidth(_label.getWidth()+(int) (_width-_lastwidth));
_edittext.setWidth((int) (_width-_lastwidth)+_edittext.getWidth());
_lastwidth = (int) (_width);
// Only the edit text's height follows the change; the label keeps its fixed strip height.
_height = __c.Max(_height,_minheight);
if (_panel.getHeight()<_height) { 
_panel.setHeight((int) (_height));};
_edittext.setHeight((int) (_height-_lastheight)+_edittext.getHeight());
_lastheight = (int) (_height);
return "";
}
/**
 * Forwards the Enter key only when the callback defines the matching sub.
 */
public String  _fedittext_enterpressed() throws Exception{
if (__c.SubExists(ba,_callback,_eventname+"_OnEnterPressed")) { 
__c.CallSubNew(ba,_callback,_eventname+"_OnEnterPressed");};
return "";
}
public String  _fedittext_focuschanged(boolean _hasfocus) throws Exception{
// Focus must be stored before _refreshlabel, which reads it to decide whether the label shows and
// the hint is cleared.
_focused = _hasfocus;
_refreshlabel();
if (__c.SubExists(ba,_callback,_eventname+"_OnFocus")) { 
__c.CallSubNew2(ba,_callback,_eventname+"_OnFocus",(Object)(_hasfocus));};
return "";
}
public String  _fedittext_textchanged(String _old,String _new) throws Exception{
// Example: with a limit of 5, typing that yields "abcdefg" puts "abcde" back into the edit text.
if (_maxlength>0 && _new.length()>_maxlength) { 
_edittext.setText(BA.ObjectToCharSequence(_new.substring((int) (0),_maxlength)));
 };
// Re-evaluated on every change because an empty or non-empty text decides whether the label is
// visible.
_refreshlabel();
if (__c.SubExists(ba,_callback,_eventname+"_OnChanged")) { 
__c.CallSubNew3(ba,_callback,_eventname+"_OnChanged",(Object)(_old),(Object)(_new));};
return "";
}
public boolean  _getalwaysshowlabel() throws Exception{
return _alwaysshowlabel;
}
/**
 * Enabled state, position, size and visibility are read from the panel, not from the edit text.
 */
public boolean  _getenabled() throws Exception{
return _panel.getEnabled();
}
public boolean  _getforcedonebutton() throws Exception{
return _forcedonebutton;
}
public int  _getheight() throws Exception{
return _panel.getHeight();
}
public String  _gethint() throws Exception{
return _hint;
}
public int  _gethintcolor() throws Exception{
return _edittext.getHintColor();
}
public int  _getinputtype() throws Exception{
return _edittext.getInputType();
}
public int  _getlabeltextcolor() throws Exception{
return _label.getTextColor();
}
public int  _getlabeltextsize() throws Exception{
return (int) (_label.getTextSize());
}
public int  _getleft() throws Exception{
return _panel.getLeft();
}
public int  _getmaxlength() throws Exception{
return _maxlength;
}
public boolean  _getpasswordmode() throws Exception{
return _passwordmode;
}
public boolean  _getsingleline() throws Exception{
return _singleline;
}
public String  _gettext() throws Exception{
return _edittext.getText();
}
public int  _gettextcolor() throws Exception{
return _edittext.getTextColor();
}
public int  _gettextsize() throws Exception{
return (int) (_edittext.getTextSize());
}
public int  _gettop() throws Exception{
return _panel.getTop();
}
public boolean  _getvisible() throws Exception{
return _panel.getVisible();
}
public int  _getwidth() throws Exception{
return _panel.getWidth();
}
/**
 * Lays the label along the top strip and the edit text below it. For a 300 by 60 px panel with 5
 * px and 13 px padding, the label gets (5, 0, 295, 13) and the edit text (0, 13, 300, 47).
 */
public String  _initviews() throws Exception{
_panel.setColor(__c.Colors.Transparent);
_label.setColor(__c.Colors.Transparent);
_label.setText(BA.ObjectToCharSequence(_hint));
// Anchors the hint text to the strip's top-left corner.
_label.setGravity(__c.Bit.Or(__c.Gravity.LEFT,__c.Gravity.TOP));
_edittext.setHint(_hint);
_edittext.setPasswordMode(_passwordmode);
_edittext.setSingleLine(_singleline);
_edittext.setForceDoneButton(_forcedonebutton);
// These record the size the children were laid out for. The resize handler adds the difference
// from them to the children's sizes and records the new size, so they must be read before the
// AddView calls.
_lastwidth = _panel.getWidth();
_lastheight = _panel.getHeight();
_panel.AddView((android.view.View)(_label.getObject()),_paddingx,(int) (0),_panel.getWidth()-_paddingx,_paddingy);
_panel.AddView((android.view.View)(_edittext.getObject()),(int) (0),_paddingy,_panel.getWidth(),_panel.getHeight()-_paddingy);
// Keeps the edit text above the label in the panel's drawing order.
_edittext.BringToFront();
// Sets the initial label visibility and hint from the current focus and text.
_refreshlabel();
return "";
}
/**
 * Must run before any other method: it creates the children with the "FLabel" and "FEditText"
 * event prefixes, and the latter routes edit-text events to the _fedittext_ methods.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _cb,String _evtname) throws Exception{
innerInitialize(_ba);
_eventname = _evtname;
_callback = _cb;
_label.Initialize(ba,"FLabel");
_edittext.Initialize(ba,"FEditText");
_input_type_none = _edittext.INPUT_TYPE_NONE;
_input_type_numbers = _edittext.INPUT_TYPE_NUMBERS;
_input_type_decimal_numbers = _edittext.INPUT_TYPE_DECIMAL_NUMBERS;
_input_type_phone = _edittext.INPUT_TYPE_PHONE;
_input_type_text = _edittext.INPUT_TYPE_TEXT;
return "";
}
/**
 * The label shows when forced on, while focused, or once there is text. For example, an unfocused,
 * empty field without the forced option hides the label and shows the hint inside the edit text
 * instead.
 */
public String  _refreshlabel() throws Exception{
_label.setVisible((boolean) (_alwaysshowlabel || _focused || _edittext.getText().length()>0));
// hide the hint while focused
if (_focused) { 
// Each comparison skips setting a hint that is already in place.
if ((_edittext.getHint()).equals("") == false) { 
_edittext.setHint("");};
 }else {
if ((_edittext.getHint()).equals(_hint) == false) { 
_edittext.setHint(_hint);};
 };
return "";
}
public String  _setalwaysshowlabel(boolean _value) throws Exception{
// The new setting is applied at once through _refreshlabel instead of waiting for the next focus
// or text change.
_alwaysshowlabel = _value;
_refreshlabel();
return "";
}
/**
 * Changes only the panel's enabled state; the edit text's own state stays as it was set.
 */
public String  _setenabled(boolean _t1) throws Exception{
_panel.setEnabled(_t1);
return "";
}
public String  _setforcedonebutton(boolean _value) throws Exception{
_forcedonebutton = _value;
_edittext.setForceDoneButton(_forcedonebutton);
return "";
}
public String  _setheight(int _t1) throws Exception{
_panel.setHeight(_t1);
return "";
}
/**
 * Keeps the edit text's hint and the label text the same, since the label takes over from the hint
 * once it shows.
 */
public String  _sethint(String _value) throws Exception{
_hint = _value;
_edittext.setHint(_value);
_label.setText(BA.ObjectToCharSequence(_value));
return "";
}
public String  _sethintcolor(int _value) throws Exception{
_edittext.setHintColor(_value);
return "";
}
public String  _setinputtype(int _value) throws Exception{
_edittext.setInputType(_value);
return "";
}
public String  _setlabeltextcolor(int _value) throws Exception{
_label.setTextColor(_value);
return "";
}
public String  _setlabeltextsize(int _value) throws Exception{
_label.setTextSize((float) (_value));
return "";
}
public String  _setleft(int _t1) throws Exception{
_panel.setLeft(_t1);
return "";
}
public String  _setmaxlength(int _value) throws Exception{
// Only checked in the text-changed handler, so the new limit takes effect on the next edit.
_maxlength = _value;
return "";
}
public String  _setpasswordmode(boolean _value) throws Exception{
_passwordmode = _value;
_edittext.setPasswordMode(_passwordmode);
return "";
}
public String  _setsingleline(boolean _value) throws Exception{
_singleline = _value;
_edittext.setSingleLine(_singleline);
return "";
}
public String  _settext(String _value) throws Exception{
_edittext.setText(BA.ObjectToCharSequence(_value));
// Text set from code changes the label's visibility just as typing would.
_refreshlabel();
return "";
}
public String  _settextcolor(int _value) throws Exception{
_edittext.setTextColor(_value);
return "";
}
public String  _settextsize(int _value) throws Exception{
_edittext.setTextSize((float) (_value));
return "";
}
public String  _settop(int _t1) throws Exception{
_panel.setTop(_t1);
return "";
}
public String  _setvisible(boolean _t1) throws Exception{
_panel.setVisible(_t1);
return "";
}
public String  _setwidth(int _t1) throws Exception{
_panel.setWidth(_t1);
return "";
}
/**
 * Stores the sender in the shared holder and returns SubNotFound for every sub name.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
