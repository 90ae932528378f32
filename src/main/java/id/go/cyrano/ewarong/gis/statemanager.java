/*
 * Keeps named snapshots of a form's input views, each with its save time, in memory, and persists
 * them to a text file in the internal directory. _savestate walks the activity's view tree and
 * records every EditText, CompoundButton and Spinner in tree order. _restorestate reads the file
 * once while the map is empty, then applies a snapshot only if it is younger than the given number
 * of minutes and matches the current views one for one in count and kind. _process_globals must
 * run first, because it creates the map.
 */
package id.go.cyrano.ewarong.gis;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.util.ArrayList;
import java.util.HashMap;

public class statemanager {
public static String _currentform = "";
// state name -> time stamp, then one value per EditText ("E"), CompoundButton ("C") or Spinner ("S")
public static HashMap<String, ArrayList<String>> _states = null;
public static String  _process_globals() throws Exception{
_currentform = "";
_states = new HashMap<String, ArrayList<String>>();
return "";
}
public static String  _setcurrentform(final BA _ba,String _formname) throws Exception{
_currentform = _formname;
return "";
}
/**
 * The first value is the save time in milliseconds; saving again under the same name replaces the
 * whole list.
 */
public static String  _savestate(final BA _ba,ActivityWrapper _activity,String _name) throws Exception{
ArrayList<View> _views = new ArrayList<View>();
ArrayList<String> _values = new ArrayList<String>();
collectViews(_activity.getObject(),_views);
_values.add(String.valueOf(DateTime.getNow()));
for (View _v : _views) {
if (_v instanceof EditText) { 
_values.add("E"+((EditText) _v).getText());
 }else if (_v instanceof CompoundButton) { 
_values.add("C"+((CompoundButton) _v).isChecked());
 }else {
// Everything else that collectViews returns is a Spinner, so this cast holds.
_values.add("S"+((Spinner) _v).getSelectedItemPosition());
 };
 }
_states.put(_name,_values);
return "";
}
public static boolean  _restorestate(final BA _ba,ActivityWrapper _activity,String _name,int _validminutes) throws Exception{
ArrayList<View> _views = new ArrayList<View>();
ArrayList<String> _values = null;
// The file is read only while nothing is in memory; after any save or load it is not consulted
// again.
if (_states.isEmpty()) { 
loadSettings();};
_values = _states.get(_name);
// Age check in milliseconds: with 5 valid minutes, a snapshot saved 299999 ms ago restores and one
// saved 300000 ms ago does not. A name with no snapshot also returns false.
if (_values == null || DateTime.getNow()-Long.parseLong(_values.get(0)) >= _validminutes*60000L) { 
return false;};
collectViews(_activity.getObject(),_views);
// Same shape: as many stateful views, each of the kind that was saved.
if (_views.size() != _values.size()-1) { 
return false;};
// Every kind is checked before any view is changed, so a mismatch leaves the form untouched.
for (int _i = 0; _i < _views.size(); _i++) {
String _kind = _values.get(_i+1).substring(0,1);
View _v = _views.get(_i);
if (!(_kind.equals("E") ? _v instanceof EditText : _kind.equals("C") ? _v instanceof CompoundButton : _v instanceof Spinner)) { 
return false;};
 }
for (int _i = 0; _i < _views.size(); _i++) {
String _value = _values.get(_i+1).substring(1);
View _v = _views.get(_i);
if (_v instanceof EditText) { 
((EditText) _v).setText(_value);
 }else if (_v instanceof CompoundButton) { 
((CompoundButton) _v).setChecked(_value.equals("true"));
 }else if (Integer.parseInt(_value) >= 0) { 
((Spinner) _v).setSelection(Integer.parseInt(_value));
 };
 }
return true;
}
public static String  _resetstate(final BA _ba,String _name) throws Exception{
_states.remove(_name);
return "";
}
// Plain text, one line each: name, value count, then the values (URL-encoded, so a value is one line).
public static String  _savesettings(final BA _ba) throws Exception{
ArrayList<String> _lines = new ArrayList<String>();
// Example: a state named a with two values writes four lines: a, 2, and the two encoded values.
for (String _name : _states.keySet()) {
_lines.add(java.net.URLEncoder.encode(_name,"UTF-8"));
_lines.add(String.valueOf(_states.get(_name).size()));
for (String _value : _states.get(_name)) {
_lines.add(java.net.URLEncoder.encode(_value,"UTF-8"));
 }
 }
// The file is rewritten whole, so a state removed by _resetstate disappears from it on the next
// save.
java.nio.file.Files.write(settingsFile().toPath(),_lines,java.nio.charset.StandardCharsets.UTF_8);
return "";
}

    private static java.io.File settingsFile() {
        return new java.io.File(Common.File.getDirInternal(), "statemanager.txt");
    }
    private static void loadSettings() {
        try {
            if (!settingsFile().exists())
                return;
            java.util.List<String> lines = java.nio.file.Files.readAllLines(settingsFile().toPath(), java.nio.charset.StandardCharsets.UTF_8);
            // A trailing name line with no count is ignored; a count that runs past the end
            // throws, and the handler below clears every state.
            for (int i = 0; i + 1 < lines.size(); ) {
                String name = java.net.URLDecoder.decode(lines.get(i), "UTF-8");
                int n = Integer.parseInt(lines.get(i + 1));
                ArrayList<String> values = new ArrayList<String>();
                for (int k = 0; k < n; k++)
                    values.add(java.net.URLDecoder.decode(lines.get(i + 2 + k), "UTF-8"));
                _states.put(name, values);
                i += 2 + n;
            }
        } catch (Exception e) {
            // An unreadable file restores nothing.
            _states.clear();
        }
    }
    // Stateful views in tree order; a Spinner is a ViewGroup, so it is tested before the recursion.
    private static void collectViews(View v, ArrayList<View> out) {
        // A view that is neither stateful nor a ViewGroup adds nothing.
        if (v instanceof EditText || v instanceof CompoundButton || v instanceof Spinner)
            out.add(v);
        else if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                collectViews(((ViewGroup) v).getChildAt(i), out);
    }
}
