/*
 * Builds a labeled drop-down from a container panel that holds a label band on top, a spinner
 * below it and a transparent cover over the spinner that takes the taps. _initialize stores the
 * event target and initializes the child views. _addview or _designercreateview then attaches the
 * container and calls _layoutviews, which places the children and adds the prompt as the first
 * entry of _items. A tap on the cover shows the list with a blank first row. The spinner's click
 * and close handlers update selection state and label visibility, then forward to the target's
 * subs when they exist. Public index methods shift by one so callers never see the prompt slot.
 */
package id.go.cyrano.ewarong.gis;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Spinner with a floating label above it.
 * Events raised on the event target:
 * eventName_OnItemClick (Position As Int, Value As Object)
 * eventName_OnClosed
 */
public class bslabeledacspinner extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Sub lookup table shared by all instances; the first instance fills it in innerInitialize and
     * later instances reuse it.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public String _eventname = "";
    public Object _eventtarget = null;
    public PanelWrapper _fcontainer = null;
    public int _backcolor = 0;
    /**
     * Container size at the last layout or resize; _fcontainer_resize turns the change from these
     * into deltas for the child views.
     */
    public int _prevwidth = 0;
    public int _prevheight = 0;
    public boolean _alwaysshowlabel = false;
    public LabelWrapper _flabel = null;
    public SpinnerWrapper _fspinner = null;
    // invisible cover to capture the spinner click
    public PanelWrapper _fcover = null;
    /**
     * True while the list is shown; this is one of the three conditions that make the label
     * visible.
     */
    public boolean _dropdownopen = false;
    /**
     * Spinner position, which counts the prompt slot: -1 before any selection and 0 for the
     * prompt.
     */
    public int _selectedindex = 0;
    public String _selectedtext = "";
    // items(0) is always the prompt entry
    public List _items = null;
    /**
     * Horizontal inset of the label; paddingy is also the label band height and the spinner's top
     * offset.
     */
    public int _paddingx = 0;
    public int _paddingy = 0;
    /**
     * Lower bounds applied only by _addview.
     */
    public int _minwidth = 0;
    public int _minheight = 0;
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
     * Creates the BA context once per instance, then runs _class_globals, either through
     * reflection in shell mode or as the class_globals event. This must happen before the wrappers
     * are used, because _class_globals creates them.
     */
    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "id.go.cyrano.ewarong.gis.bslabeledacspinner");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", bslabeledacspinner.class).invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    /**
     * The spinner mirrors _items, so every change clears the spinner and reloads the whole list,
     * prompt included.
     */
    public String _additem(String _item) throws Exception {
        _items.Add(_item);
        _fspinner.Clear();
        _fspinner.AddAll(_items);
        return "";
    }

    /**
     * An empty list adds nothing but still reloads the spinner.
     */
    public String _additems(List _itemlist) throws Exception {
        int limit = _itemlist.getSize() - 1;
        for (int _i = 0; _i <= limit; _i++) {
            _items.Add(_itemlist.Get(_i));
        }
        _fspinner.Clear();
        _fspinner.AddAll(_items);
        return "";
    }

    /**
     * Requires _initialize first. Each size is raised to its minimum: a 10dip width becomes 20dip.
     * The "FContainer" event name routes the panel's resize events to _fcontainer_resize.
     */
    public String _addview(ActivityWrapper _targetactivity, int _left, int _top, int _width, int _height)
            throws Exception {
        _fcontainer.Initialize(ba, "FContainer");
        _targetactivity.AddView(_fcontainer.getObject(), _left, _top, (int) Common.Max(_width, _minwidth),
                (int) Common.Max(_height, _minheight));
        _layoutviews();
        return "";
    }

    /**
     * The selected index starts at -1, so the label stays hidden until the dropdown opens, a real
     * item is picked or AlwaysShowLabel is set.
     */
    public String _class_globals() throws Exception {
        _eventname = "";
        _eventtarget = new Object();
        _fcontainer = new PanelWrapper();
        _backcolor = -984833;
        _prevwidth = 0;
        _prevheight = 0;
        _alwaysshowlabel = false;
        _flabel = new LabelWrapper();
        _fspinner = new SpinnerWrapper();
        _fcover = new PanelWrapper();
        _dropdownopen = false;
        _selectedindex = -1;
        _selectedtext = "";
        _items = new List();
        // Sizes are given in dip and converted to pixels for the current screen.
        _paddingx = Common.DipToCurrent(5);
        _paddingy = Common.DipToCurrent(15);
        _minwidth = Common.DipToCurrent(20);
        _minheight = Common.DipToCurrent(45);
        return "";
    }

    /**
     * Leaves only the current prompt in the list. The stored selection is left unchanged.
     */
    public String _resetitems() throws Exception {
        _items.Clear();
        _items.Add(_fspinner.getPrompt());
        _fspinner.Clear();
        _fspinner.AddAll(_items);
        return "";
    }

    /**
     * Adopts the designer's base panel as the container and takes its style from the designer
     * label. Hint becomes both the label text and the spinner prompt, so the prompt entry matches
     * the label. LabelColor is optional, but LabelSize and Hint are read without a check.
     */
    public String _designercreateview(PanelWrapper _base, LabelWrapper _lbl, Map _props) throws Exception {
        _fcontainer = _base;
        // Get/SetEnabled read and set this flag, so they control label visibility, not the spinner.
        _alwaysshowlabel = BA.ObjectToBoolean(_props.Get("AlwaysShowLabel"));
        if (_props.ContainsKey("LabelColor")) {
            _flabel.setTextColor((int) BA.ObjectToNumber(_props.Get("LabelColor")));
        }
        _flabel.setTypeface(_lbl.getTypeface());
        _flabel.setTextSize((float) BA.ObjectToNumber(_props.Get("LabelSize")));
        _flabel.setText(BA.ObjectToCharSequence(_props.Get("Hint")));
        _fspinner.setPrompt(BA.ObjectToCharSequence(_props.Get("Hint")));
        _fspinner.setTextColor(_lbl.getTextColor());
        _fspinner.setTextSize(_lbl.getTextSize());
        _fspinner.setEnabled(_lbl.getEnabled());
        _layoutviews();
        return "";
    }

    /**
     * The container is only enlarged here, never shrunk. Label and spinner widths change by the
     * width delta: with a previous width of 200 and a new width of 250, both grow by 50.
     */
    public String _fcontainer_resize(double _width, double _height) throws Exception {
        if (_fcontainer.getWidth() < _width) {
            _fcontainer.setWidth((int) _width);
        }
        int deltaWidth = (int) (_width - _prevwidth);
        _flabel.setWidth(_flabel.getWidth()
                + deltaWidth);
        _fspinner.setWidth(deltaWidth
                + _fspinner.getWidth());
        _prevwidth = (int) _width;
        if (_fcontainer.getHeight() < _height) {
            _fcontainer.setHeight((int) _height);
        }
        // Spinner height grows by the same amount the container height changed since the last
        // layout or resize; the label keeps its fixed band height.
        int deltaHeight = (int) (_height - _prevheight);
        _fspinner.setHeight(deltaHeight
                + _fspinner.getHeight());
        _prevheight = (int) _height;
        // The cover copies the spinner's new size so it keeps covering the spinner and catching
        // taps.
        _fcover.setWidth(_fspinner.getWidth());
        _fcover.setHeight(_fspinner.getHeight());
        return "";
    }

    /**
     * Loads a copy of _items with a blank row in place of the prompt, then opens the list by
     * calling performClick on the underlying Android view through reflection. Setting
     * _dropdownopen afterwards shows the label while the list is open.
     */
    public String _fcover_click() throws Exception {
        List _temp = new List();
        _temp.Initialize();
        int limit = _items.getSize() - 1;
        for (int _i = 0; _i <= limit; _i++) {
            if (_i == 0) {
                // blank first entry instead of the prompt while the list is open
                _temp.Add("");
            } else {
                _temp.Add(_items.Get(_i));
            }
        }
        _fspinner.Clear();
        _fspinner.AddAll(_temp);
        Reflection _rf = new Reflection();
        _rf.Target = _fspinner.getObject();
        _rf.RunMethod("performClick");
        _dropdownopen = true;
        _updatevisibility();
        return "";
    }

    /**
     * The owner's _OnClosed sub is called only if it exists on the event target.
     */
    public String _fspinner_closed() throws Exception {
        _dropdownopen = false;
        _updatevisibility();
        if (Common.SubExists(ba, _eventtarget,
                _eventname + "_OnClosed")) {
            Common.CallSubNew(ba, _eventtarget,
                    _eventname + "_OnClosed");
        }
        return "";
    }

    /**
     * Position counts the spinner's rows. When the list was opened from the cover, slot 0 is the
     * blank row.
     */
    public String _fspinner_itemclick(int _position, Object _value) throws Exception {
        _selectedindex = _position;
        // Slot 0 means no real choice, so the text becomes the string form of Null rather than a
        // value.
        if (_position > 0) {
            _selectedtext = BA.ObjectToString(_value);
        } else {
            _selectedtext = BA.ObjectToString(Common.Null);
        }
        _dropdownopen = _position > 0;
        _updatevisibility();
        // Picking slot 0 reloads _items so the prompt shows again. For other positions the spinner
        // keeps the list with the blank first row.
        if (_position == 0) {
            _fspinner.Clear();
            _fspinner.AddAll(_items);
        }
        // The position is forwarded unshifted, so the first real item arrives as 1, unlike
        // _getselectedindex, which would give 0.
        if (Common.SubExists(ba, _eventtarget,
                _eventname + "_OnItemClick")) {
            Common.CallSubNew3(ba, _eventtarget,
                    _eventname + "_OnItemClick", _position, _value);
        }
        return "";
    }

    /**
     * Returns the label flag, not the spinner's enabled state.
     */
    public boolean _getenabled() throws Exception {
        return _alwaysshowlabel;
    }

    /**
     * The index is zero-based over user items: index 0 reads _items(1), skipping the prompt.
     */
    public String _getitem(int _index) throws Exception {
        return BA.ObjectToString(_items.Get(_index + 1));
    }

    public int _getheight() throws Exception {
        return _fcontainer.getHeight();
    }

    public String _gethint() throws Exception {
        return _fspinner.getPrompt();
    }

    /**
     * With _items = [prompt, "A", "B"], "B" is found at 2 and returned as 1; a value not found
     * stays -1.
     */
    public int _indexofitem(String _value) throws Exception {
        int _i = _items.IndexOf(_value);
        return _i > 0 ? _i - 1 : _i;
    }

    public int _getlabeltextcolor() throws Exception {
        return _flabel.getTextColor();
    }

    public int _getlabeltextsize() throws Exception {
        return (int) _flabel.getTextSize();
    }

    public int _getleft() throws Exception {
        return _fcontainer.getLeft();
    }

    /**
     * Converts the spinner position to a user index: position 1 becomes 0 and the prompt position
     * 0 becomes -1.
     */
    public int _getselectedindex() throws Exception {
        return _selectedindex - 1;
    }

    public String _gettext() throws Exception {
        return _selectedtext;
    }

    public int _gettextsize() throws Exception {
        return (int) _fspinner.getTextSize();
    }

    public int _gettop() throws Exception {
        return _fcontainer.getTop();
    }

    public int _getwidth() throws Exception {
        return _fcontainer.getWidth();
    }

    /**
     * Label sits in a top band paddingy high; spinner and cover fill the rest, e.g. a 45dip
     * container leaves a 30dip spinner.
     */
    public String _layoutviews() throws Exception {
        _fcontainer.setColor(Colors.Transparent);
        _flabel.setColor(Colors.Transparent);
        _flabel.setGravity(Bit.Or(Gravity.LEFT, Gravity.TOP));
        // Records the starting size so the first resize measures its deltas from this layout.
        _prevwidth = _fcontainer.getWidth();
        _prevheight = _fcontainer.getHeight();
        _fcontainer.AddView(_flabel.getObject(),
                _paddingx, 0,
                _fcontainer.getWidth()
                - _paddingx,
                _paddingy);
        _fcontainer.AddView(_fspinner.getObject(),
                0, _paddingy,
                _fcontainer.getWidth(),
                _fcontainer.getHeight()
                - _paddingy);
        // The cover is added after the spinner with the same bounds, so it sits on top and
        // receives the taps instead of the spinner.
        _fcontainer.AddView(_fcover.getObject(),
                0, _paddingy,
                _fcontainer.getWidth(),
                _fcontainer.getHeight()
                - _paddingy);
        // Raising the label keeps it above the cover and spinner.
        _fcontainer.BringToFront();
        _flabel.BringToFront();
        // the prompt is the first entry of items
        _items.Add(_fspinner.getPrompt());
        _updatevisibility();
        return "";
    }

    /**
     * innerInitialize must come first because it creates the wrappers that are initialized here.
     * The event names FLabel, FSpinner and FCover route child events to the matching _f* subs.
     */
    public String _initialize(BA ba, Object _ev, String _eventname) throws Exception {
        innerInitialize(ba);
        this._eventname = _eventname;
        _eventtarget = _ev;
        _flabel.Initialize(this.ba, "FLabel");
        _fspinner.Initialize(this.ba, "FSpinner");
        _fcover.Initialize(this.ba, "FCover");
        _items.Initialize();
        return "";
    }

    /**
     * The label shows when it is forced on, while the list is open, or once a position past the
     * prompt is selected.
     */
    public String _updatevisibility() throws Exception {
        _flabel.setVisible(_alwaysshowlabel || _dropdownopen
                || _selectedindex > 0);
        return "";
    }

    /**
     * Shifts by one so index 0 removes the first user item, not the prompt.
     */
    public String _removeitem(int _index) throws Exception {
        _items.RemoveAt(_index + 1);
        _fspinner.Clear();
        _fspinner.AddAll(_items);
        return "";
    }

    public String _setenabled(boolean _enabled1) throws Exception {
        _alwaysshowlabel = _enabled1;
        _updatevisibility();
        return "";
    }

    public String _setheight(int _height) throws Exception {
        _fcontainer.setHeight(_height);
        return "";
    }

    public String _sethint(String _text) throws Exception {
        _flabel.setText(BA.ObjectToCharSequence(_text));
        _fspinner.setPrompt(BA.ObjectToCharSequence(_text));
        return "";
    }

    public String _setlabeltextcolor(int _color) throws Exception {
        _flabel.setTextColor(_color);
        return "";
    }

    public String _setlabeltextsize(int _textsize) throws Exception {
        _flabel.setTextSize(_textsize);
        return "";
    }

    public String _setleft(int _left) throws Exception {
        _fcontainer.setLeft(_left);
        return "";
    }

    /**
     * Shifts by one to skip the prompt: index 2 selects spinner position 3. Passing -1 selects the
     * prompt and clears the text.
     */
    public String _setselectedindex(int _index) throws Exception {
        _fspinner.setSelectedIndex(_index + 1);
        _selectedindex = _index + 1;
        if (_index > -1) {
            _selectedtext = _fspinner.GetItem(_index
                    + 1);
        } else {
            _selectedtext = "";
        }
        _updatevisibility();
        return "";
    }

    public String _settextsize(int _textsize) throws Exception {
        _fspinner.setTextSize(_textsize);
        return "";
    }

    public String _settop(int _top) throws Exception {
        _fcontainer.setTop(_top);
        return "";
    }

    public String _setwidth(int _width) throws Exception {
        _fcontainer.setWidth(_width);
        return "";
    }

    /**
     * Records the sender and returns SubNotFound for every name, so calls are not dispatched
     * through this method.
     */
    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
}
