/*
 * A floating-label text input: a transparent panel holds a label above an edit text, and the label
 * shows the hint text while the field has focus, holds text or is set to always show.
 * `_initialize` must run first; then either `_createview` (from code) or `_designercreateview`
 * (from a designer property map) builds the view, and both end in `_layout`. `_layout` adds the
 * two child views, records the panel size and calls `_refresh`. Focus, text and enter events from
 * the inner edit text update state, call `_refresh` and are forwarded to the callback's subs named
 * by the event name plus a suffix. Most setters store a field and call `_refresh`, which
 * recomputes the keyboard input type from password mode, input type and capital mode.
 */
package id.go.cyrano.ewarong.gis;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class bslabelededit
extends B4AClass.ImplB4AClass
implements BA.SubDelegator {

    /**
     * Shared by every instance: it is filled once from this class's methods on the first
     * initialization and handed to each later instance's BA.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    /**
     * Prefix for the callback subs raised by this view, such as the event name plus "_OnChanged".
     */
    public String _eventname = "";
    public Object _callback = null;
    public PanelWrapper _base = null;
    public int _backgroundcolor = 0;
    /**
     * Last panel size recorded by `_layout` or `_fcontainer_resize`; a resize grows the child
     * views by the difference from this size.
     */
    public int _basewidth = 0;
    public int _baseheight = 0;
    public String _hinttext = "";
    public int _maxlength = 0;
    public boolean _passwordmode = false;
    public boolean _alwaysshowlabel = false;
    public LabelWrapper _fl = null;
    public EditTextWrapper _fedittext = null;
    /**
     * Mirrors the edit text's focus; `_refresh` uses it to show the label and clear the inline
     * hint.
     */
    public boolean _hasfocus = false;
    public boolean _singleline = false;
    public boolean _forcedonebutton = false;
    /**
     * Holds one of the `_input_type_*` values or any raw input type; `_refresh` reads it.
     */
    public int _inputtype = 0;
    public int _capitalmode = 0;
    public boolean _enabledflag = false;
    /**
     * `_paddingx` is the label's left inset. `_paddingy` is both the label height and the edit
     * text's top offset.
     */
    public int _paddingx = 0;
    public int _paddingy = 0;
    public int _minwidth = 0;
    public int _minheight = 0;
    /**
     * These are zero until `_initialize` copies the edit text's constants in. The email value is
     * the email-address variation flag, not an edit text constant.
     */
    public int _input_type_none = 0;
    public int _input_type_numbers = 0;
    public int _input_type_decimal_numbers = 0;
    public int _input_type_text = 0;
    public int _input_type_phone = 0;
    public int _input_type_email = 0;
    /**
     * Bit flags that `_refresh` ORs onto the text input type. Their values match Android's
     * InputType password variation, capitalization flags and email variation.
     */
    public int _type_text_variation_password = 0;
    public int _type_text_flag_cap_characters = 0;
    public int _type_text_flag_cap_sentences = 0;
    public int _type_text_flag_cap_words = 0;
    public int _type_text_variation_email_address = 0;
    public int _capital_mode_none = 0;
    public int _capital_mode_sentences = 0;
    public int _capital_mode_words = 0;
    public int _capital_mode_full = 0;
    public dateutils _dateutils = null;
    public main _main = null;
    public starter _starter = null;
    public bsutils _bsutils = null;
    public formidentitas _formidentitas = null;
    public formpenyaluran _formpenyaluran = null;
    public formkomoditas _formkomoditas = null;
    public formdasboard _formdasboard = null;
    public formmenutab _formmenutab = null;
    public formmap _formmap = null;
    public formplotkpm _formplotkpm = null;
    public formreportpenyaluran _formreportpenyaluran = null;
    public formlistkpmbermasalah _formlistkpmbermasalah = null;
    public formlogin _formlogin = null;
    public dbutils _dbutils = null;
    public formdaftar _formdaftar = null;
    public formfoto _formfoto = null;
    public forminputkpmnonsi _forminputkpmnonsi = null;
    public forminputmasalah _forminputmasalah = null;
    public formkirim _formkirim = null;
    public formkpmdetail _formkpmdetail = null;
    public formmenuewarong _formmenuewarong = null;
    public formpanduan _formpanduan = null;
    public formpilihwilayah _formpilihwilayah = null;
    public formplotewarong _formplotewarong = null;
    public formreportkpm _formreportkpm = null;
    public formresponden _formresponden = null;
    public formubahkatakunci _formubahkatakunci = null;
    public mdutils _mdutils = null;
    public modhelper _modhelper = null;
    public statemanager _statemanager = null;
    public httputils2service _httputils2service = null;


    /**
     * Creates the BA only on the first call and loads the shared sub table only once. It then runs
     * `_class_globals`, by reflection in shell mode or as an event otherwise, which resets every
     * field to its default.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "id.go.cyrano.ewarong.gis.bslabelededit");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", id.go.cyrano.ewarong.gis.bslabelededit.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    /**
     * The "FContainer" event prefix routes the panel's resize event to `_fcontainer_resize`. The
     * size is floored by the minimums: a requested height of 30 dip becomes 50 dip.
     */
    public String _createview(anywheresoftware.b4a.objects.ActivityWrapper _activity,int _left,int _top,int _width,int _height) throws Exception{
_base.Initialize(ba,"FContainer");
_activity.AddView((android.view.View)(_base.getObject()),_left,_top,(int) (__c.Max(_width,_minwidth)),(int) (__c.Max(_height,_minheight)));
_layout();
return "";
}
 
/**
 * Default values; `_initialize` overwrites the input type constants afterwards.
 */
public String  _class_globals() throws Exception{
_eventname = "";
_callback = new Object();
_base = new PanelWrapper();
_backgroundcolor = (int) (0xfff0f8ff);
_basewidth = 0;
_baseheight = 0;
_hinttext = "Example hint/label";
_maxlength = 0;
_passwordmode = __c.False;
_alwaysshowlabel = __c.False;
_fl = new LabelWrapper();
_fedittext = new EditTextWrapper();
_hasfocus = __c.False;
_singleline = __c.True;
_forcedonebutton = __c.False;
_inputtype = (int) (0);
_capitalmode = (int) (0);
_enabledflag = __c.False;
_paddingx = __c.DipToCurrent((int) (5));
_paddingy = __c.DipToCurrent((int) (15));
_minwidth = __c.DipToCurrent((int) (20));
_minheight = __c.DipToCurrent((int) (50));
_input_type_none = 0;
_input_type_numbers = 0;
_input_type_decimal_numbers = 0;
_input_type_text = 0;
_input_type_phone = 0;
_input_type_email = 0;
_type_text_variation_password = (int) (0x80);
_type_text_flag_cap_characters = (int) (0x1000);
_type_text_flag_cap_sentences = (int) (0x4000);
_type_text_flag_cap_words = (int) (0x2000);
_type_text_variation_email_address = (int) (32);
_capital_mode_none = (int) (0);
_capital_mode_sentences = (int) (1);
_capital_mode_words = (int) (2);
_capital_mode_full = (int) (3);
return "";
}
 
/**
 * The designer supplies the panel, and the label template supplies text, colors, typeface, enabled
 * state and gravity for the edit text. Hint, MaxLength, the boolean modes and LabelSize are read
 * without a key check, while LabelColor and HintColor fall back to blue and the text color.
 */
public String  _designercreateview(anywheresoftware.b4a.objects.PanelWrapper _base1,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
_base = _base1;
_hinttext = BA.ObjectToString(_props.Get((Object)("Hint")));
_maxlength = (int) (BA.ObjectToNumber(_props.Get((Object)("MaxLength"))));
_passwordmode = BA.ObjectToBoolean(_props.Get((Object)("PasswordMode")));
_alwaysshowlabel = BA.ObjectToBoolean(_props.Get((Object)("AlwaysShowLabel")));
_singleline = BA.ObjectToBoolean(_props.Get((Object)("SingleLine")));
if (_props.ContainsKey((Object)("LabelColor"))) { 
_fl.setTextColor((int) (BA.ObjectToNumber(_props.Get((Object)("LabelColor")))));
 }else {
_fl.setTextColor(__c.Colors.Blue);
 };
_fl.setTypeface(_lbl.getTypeface());
_fl.setTextSize((float) (BA.ObjectToNumber(_props.Get((Object)("LabelSize")))));
_fedittext.setText(BA.ObjectToCharSequence(_lbl.getText()));
_fedittext.setTextColor(_lbl.getTextColor());
_fedittext.setTextSize(_lbl.getTextSize());
_fedittext.setTypeface(_lbl.getTypeface());
_fedittext.setEnabled(_lbl.getEnabled());
_fedittext.setGravity(_lbl.getGravity());
if (_props.ContainsKey((Object)("HintColor"))) { 
_fedittext.setHintColor((int) (BA.ObjectToNumber(_props.Get((Object)("HintColor")))));
 }else {
_fedittext.setHintColor(_fedittext.getTextColor());
 };
// An `InputTypeStr` matching none of the names gives -1, so `_inputtype` keeps its previous value;
// `CapitalModeStr` below behaves the same way.
switch (BA.switchObjectToInt(_props.Get((Object)("InputTypeStr")),"NONE","NUMBERS","DECIMAL_NUMBERS","PHONE","TEXT","EMAIL")) {
case 0:
_inputtype = _fedittext.INPUT_TYPE_NONE;
 break;
case 1:
_inputtype = _fedittext.INPUT_TYPE_NUMBERS;
 break;
case 2:
_inputtype = _fedittext.INPUT_TYPE_DECIMAL_NUMBERS;
 break;
case 3:
_inputtype = _fedittext.INPUT_TYPE_PHONE;
 break;
case 4:
_inputtype = _fedittext.INPUT_TYPE_TEXT;
 break;
case 5:
_inputtype = _input_type_email;
 break;
}
;
switch (BA.switchObjectToInt(_props.Get((Object)("CapitalModeStr")),"NONE","SENTENCES","WORDS","FULL")) {
case 0:
_capitalmode = _capital_mode_none;
 break;
case 1:
_capitalmode = _capital_mode_sentences;
 break;
case 2:
_capitalmode = _capital_mode_words;
 break;
case 3:
_capitalmode = _capital_mode_full;
 break;
}
;
// The size is clamped before `_layout` so the child views are placed inside the clamped panel.
_base.setHeight((int) (__c.Max(_base.getHeight(),_minheight)));
_base.setWidth((int) (__c.Max(_base.getWidth(),_minwidth)));
_layout();
return "";
}
 
/**
 * The panel is only enlarged here, never shrunk.
 */
public String  _fcontainer_resize(double _width,double _height) throws Exception{
int _deltawidth = 0;
int _deltaheight = 0;
if (_base.getWidth()<_width) { 
_base.setWidth((int) (_width));};
// With a recorded width of 300 and a new width of 350, the delta is 50 and the label and the edit
// text grow by 50.
_deltawidth = (int) (_width-_basewidth);
_fl.setWidth(_fl.getWidth()+_deltawidth);
_fedittext.setWidth(_deltawidth+_fedittext.getWidth());
_basewidth = (int) (_width);
if (_base.getHeight()<_height) { 
_base.setHeight((int) (_height));};
// Only the edit text takes the height change, so the label stays `_paddingy` tall. Example: a
// recorded height of 50 and a new height of 80 make the edit text 30 taller.
_deltaheight = (int) (_height-_baseheight);
_fedittext.setHeight(_deltaheight+_fedittext.getHeight());
_baseheight = (int) (_height);
return "";
}
 
public String  _fedittext_enterpressed() throws Exception{
// The enter key is forwarded only when the callback defines the matching sub.
if (__c.SubExists(ba,_callback,_eventname+"_OnEnterPressed")) { 
__c.CallSubNew(ba,_callback,_eventname+"_OnEnterPressed");
 };
return "";
}
 
public String  _fedittext_focuschanged(boolean _focused) throws Exception{
// State is updated and `_refresh` runs before the callback, so the label and hint already reflect
// the new focus when the callback runs.
_hasfocus = _focused;
_refresh();
if (__c.SubExists(ba,_callback,_eventname+"_OnFocus")) { 
__c.CallSubNew2(ba,_callback,_eventname+"_OnFocus",(Object)(_focused));
 };
return "";
}
 
public String  _fedittext_textchanged(String _oldtext,String _newtext) throws Exception{
// Truncate the text once it exceeds the configured maximum length
if (_maxlength>0 && _newtext.length()>_maxlength) { 
_fedittext.setText(BA.ObjectToCharSequence(_newtext.substring((int) (0),_maxlength)));
 };
_refresh();
if (__c.SubExists(ba,_callback,_eventname+"_OnChanged")) { 
// The callback receives the untruncated `_newtext`. With a maximum of 5 and input "abcdefg", the
// field shows "abcde" but "abcdefg" is passed on.
__c.CallSubNew3(ba,_callback,_eventname+"_OnChanged",(Object)(_oldtext),(Object)(_newtext));
 };
return "";
}
 
public boolean  _getalwaysshowlabel() throws Exception{
return _alwaysshowlabel;
}
 
public int  _getcapitalmode() throws Exception{
return _capitalmode;
}
 
public boolean  _getenabled() throws Exception{
// Enabled state is read from the panel, not from the edit text.
return _base.getEnabled();
}
 
public boolean  _getforcedonebutton() throws Exception{
return _forcedonebutton;
}
 
public int  _getheight() throws Exception{
return _base.getHeight();
}
 
public String  _gethinttext() throws Exception{
return _hinttext;
}
 
public int  _gethintcolor() throws Exception{
return _fedittext.getHintColor();
}
 
public int  _getinputtype() throws Exception{
return _inputtype;
}
 
public int  _getlabelcolor() throws Exception{
return _fl.getTextColor();
}
 
public int  _getlabelsize() throws Exception{
// The label's float text size is truncated to an int, so 14.5 returns 14.
return (int) (_fl.getTextSize());
}
 
public int  _getleft() throws Exception{
return _base.getLeft();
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
return _fedittext.getText();
}
 
public int  _gettextcolor() throws Exception{
return _fedittext.getTextColor();
}
 
public int  _gettextsize() throws Exception{
return (int) (_fedittext.getTextSize());
}
 
public int  _gettop() throws Exception{
return _base.getTop();
}
 
public boolean  _getvisible() throws Exception{
return _base.getVisible();
}
 
public int  _getwidth() throws Exception{
return _base.getWidth();
}
 
/**
 * Sets transparent backgrounds, label text, hint and line mode, then places the children. Example
 * at density 1 with a 300x60 panel: the label sits at (5,0) with size 295x15, and the edit text at
 * (0,15) with size 300x45.
 */
public String  _layout() throws Exception{
_base.setColor(__c.Colors.Transparent);
_fl.setColor(__c.Colors.Transparent);
_fl.setText(BA.ObjectToCharSequence(_hinttext));
_fl.setGravity(__c.Bit.Or(__c.Gravity.LEFT,__c.Gravity.TOP));
_fedittext.setHint(_hinttext);
_fedittext.setSingleLine(_singleline);
_fedittext.setForceDoneButton(_forcedonebutton);
// _fcontainer_resize measures its deltas against the size recorded here, then records the new size.
_basewidth = _base.getWidth();
_baseheight = _base.getHeight();
// Label on top, edit text below it filling the rest of the panel
_base.AddView((android.view.View)(_fl.getObject()),_paddingx,(int) (0),(int) (_base.getWidth()-_paddingx),_paddingy);
_base.AddView((android.view.View)(_fedittext.getObject()),(int) (0),_paddingy,_base.getWidth(),(int) (_base.getHeight()-_paddingy));
_fl.setColor(__c.Colors.Transparent);
_refresh();
return "";
}
 
/**
 * Must run before any view is built. `innerInitialize` resets all fields, so the callback and
 * constants are assigned only after it. The "FEditText" prefix routes edit text events to the
 * `_fedittext_*` handlers.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callback1,String _eventname1) throws Exception{
innerInitialize(_ba);
_eventname = _eventname1;
_callback = _callback1;
_fl.Initialize(ba,"FLabel");
_fedittext.Initialize(ba,"FEditText");
_input_type_none = _fedittext.INPUT_TYPE_NONE;
_input_type_numbers = _fedittext.INPUT_TYPE_NUMBERS;
_input_type_decimal_numbers = _fedittext.INPUT_TYPE_DECIMAL_NUMBERS;
_input_type_phone = _fedittext.INPUT_TYPE_PHONE;
_input_type_text = _fedittext.INPUT_TYPE_TEXT;
_input_type_email = _type_text_variation_email_address;
return "";
}
 
public String  _refresh() throws Exception{
// The label is shown while focused, when text is present or when forced on
_fl.setVisible((_alwaysshowlabel || _hasfocus || _fedittext.getText().length()>0));
// While focused, the inline hint is cleared because the visible label carries the text. The hint
// is reassigned only when it differs from the wanted value.
if (_hasfocus) { 
if ((_fedittext.getHint()).equals("") == false) { 
_fedittext.setHint("");};
 }else {
if ((_fedittext.getHint()).equals(_hinttext) == false) { 
_fedittext.setHint(_hinttext);};
 };
_fedittext.setPasswordMode(_passwordmode);
// Password mode forces text input with the password variation. It also overwrites `_inputtype` and
// `_capitalmode`, so after password mode is turned off the field stays plain text without
// capitalization.
if (_passwordmode) { 
_fedittext.setInputType(__c.Bit.Or(_input_type_text,_type_text_variation_password));
_capitalmode = _capital_mode_none;
_inputtype = _input_type_text;
 }else {
// The match takes the first equal value. Email adds the email variation, text adds the chosen
// capitalization flag, and any other type is applied raw with capitalization reset.
switch (BA.switchObjectToInt(_inputtype,_input_type_email,_input_type_text)) {
case 0:
_fedittext.setInputType(__c.Bit.Or(_input_type_text,_type_text_variation_email_address));
_capitalmode = _capital_mode_none;
 break;
case 1:
switch (BA.switchObjectToInt(_capitalmode,_capital_mode_sentences,_capital_mode_words,_capital_mode_full)) {
case 0:
_fedittext.setInputType(__c.Bit.Or(_input_type_text,_type_text_flag_cap_sentences));
 break;
case 1:
_fedittext.setInputType(__c.Bit.Or(_input_type_text,_type_text_flag_cap_words));
 break;
case 2:
_fedittext.setInputType(__c.Bit.Or(_input_type_text,_type_text_flag_cap_characters));
 break;
default:
// `_capital_mode_none` and any unknown mode give plain text with no capitalization flag.
_fedittext.setInputType(_input_type_text);
 break;
}
;
 break;
default:
_fedittext.setInputType(_inputtype);
_capitalmode = _capital_mode_none;
 break;
}
;
 };
return "";
}
 
public String  _setalwaysshowlabel(boolean _value) throws Exception{
_alwaysshowlabel = _value;
_refresh();
return "";
}
 
public String  _setcapitalmode(int _value) throws Exception{
_capitalmode = _value;
_refresh();
return "";
}
 
public String  _setenabled(boolean _value) throws Exception{
// Only the panel's enabled state changes.
_base.setEnabled(_value);
return "";
}
 
public String  _setforcedonebutton(boolean _value) throws Exception{
_forcedonebutton = _value;
_fedittext.setForceDoneButton(_forcedonebutton);
return "";
}
 
public String  _setheight(int _value) throws Exception{
_base.setHeight(_value);
return "";
}
 
/**
 * Updates the hint and label directly without `_refresh`, so the edit text shows the hint even
 * while focused until the next refresh clears it.
 */
public String  _sethinttext(String _value) throws Exception{
_hinttext = _value;
_fedittext.setHint(_value);
_fl.setText(BA.ObjectToCharSequence(_value));
return "";
}
 
public String  _sethintcolor(int _value) throws Exception{
_fedittext.setHintColor(_value);
return "";
}
 
public String  _setinputtype(int _value) throws Exception{
_inputtype = _value;
_refresh();
return "";
}
 
public String  _setlabelcolor(int _value) throws Exception{
_fl.setTextColor(_value);
return "";
}
 
public String  _setlabelsize(int _value) throws Exception{
_fl.setTextSize(_value);
return "";
}
 
public String  _setleft(int _value) throws Exception{
_base.setLeft(_value);
return "";
}
 
public String  _setmaxlength(int _value) throws Exception{
// Applied on the next text change only; text already in the field is not cut.
_maxlength = _value;
return "";
}
 
public String  _setpasswordmode(boolean _value) throws Exception{
_passwordmode = _value;
_refresh();
return "";
}
 
public String  _setsingleline(boolean _value) throws Exception{
_singleline = _value;
_fedittext.setSingleLine(_singleline);
return "";
}
 
public String  _settext(String _value) throws Exception{
// `_refresh` follows so the label's visibility matches the new text.
_fedittext.setText(BA.ObjectToCharSequence(_value));
_refresh();
return "";
}
 
public String  _settextcolor(int _value) throws Exception{
_fedittext.setTextColor(_value);
return "";
}
 
public String  _settextsize(int _value) throws Exception{
_fedittext.setTextSize(_value);
return "";
}
 
public String  _settop(int _value) throws Exception{
_base.setTop(_value);
return "";
}
 
public String  _setvisible(boolean _value) throws Exception{
_base.setVisible(_value);
return "";
}
 
public String  _setwidth(int _value) throws Exception{
// The panel is resized directly; the child views change only through `_fcontainer_resize`.
_base.setWidth(_value);
return "";
}
 
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// The sender is stored, then every sub name is reported as not found by this delegator.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
