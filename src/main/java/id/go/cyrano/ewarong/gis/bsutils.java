/*
 * Static Android helpers for colors, label sizing, URL query strings, compact date text, file
 * paths, icon dialogs and a SQLite key-value config table. The config methods all share the static
 * database field, which is null after _process_globals until _createconfigtable is called, so that
 * call must come first. Reads go through _getconfigvalue, with _getconfigint and _getconfigbool
 * parsing its text. Writes go through _upsertconfigvalue, which _saveconfigstring and
 * _saveconfigbool reach in turn. The four message methods draw a Font Awesome glyph with
 * _createiconbitmap and use the title and button texts loaded in _process_globals.
 */
package id.go.cyrano.ewarong.gis;

import android.graphics.Paint;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

public class bsutils {
	private static bsutils mostCurrent = new bsutils();
	/**
	 * Created in _process_globals and used only by _measurelabelheight.
	 */
	public static StringUtils multilineMeasurer = null;
	/**
	 * Set by _createconfigtable; every config read, write and delete queries it.
	 */
	public static SQL database = null;
	public static String noticeTitle ="";
	public static String confirmTitle ="";
	public static String errorTitle ="";
	public static String infoTitle ="";
	public static String okText ="";
	public static String cancelText ="";
	/**
	 * Initialized lazily by _setcapitalizesentences on first use.
	 */
	public static inptypeconsts inputTypeConsts = null;
public Common __c = null;
public dateutils _dateutils = null;
public main _main = null;
public starter _starter = null;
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
 * Static helper module with no instance, so requesting one always throws.
 */
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
/**
 * Keeps the color's RGB and swaps in the new alpha: (0xFF336699, 128) gives ARGB(128, 0x33, 0x66,
 * 0x99); indexes 1 to 3 of _splitargb are R, G, B.
 */
public static int  _withalpha(final BA _ba,int _coloraddalpha,int _newalpha) throws Exception{
int[] _rgb = _splitargb(_ba,_coloraddalpha);
return Colors.ARGB(_newalpha,_rgb[1],_rgb[2],_rgb[3]);
}
public static String  _createconfigtable(final BA _ba,SQL _sql1) throws Exception{
// Stored before the CREATE so later config calls use this connection even when the table already
// exists.
database = _sql1;
// CfgName is UNIQUE, so each name maps to at most one row; _upsertconfigvalue relies on this.
database.ExecNonQuery("CREATE TABLE IF NOT EXISTS bstblconfig ( `Id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT , `CfgName` TEXT NOT NULL UNIQUE , `CfgValue` TEXT )");
return "";
}
public static String  _setautoheight(final BA _ba,LabelWrapper _labl) throws Exception{
_labl.setHeight(_measurelabelheight(_ba,_labl));
return "";
}
public static int  _measurelabelheight(final BA _ba,LabelWrapper _labl) throws Exception{
int _height = _labl.getHeight();
// An unattached or uninitialized label cannot be measured, so its current height is returned
// unchanged.
if (_labl.IsInitialized() && _labl.getParent()!= null) { 
return multilineMeasurer.MeasureMultilineTextHeight(_labl.getObject(),BA.ObjectToCharSequence(_labl.getText()));
 }
return _height;
}
/**
 * Joins entries in map order as key=value pairs separated by "&"; only values are URL-encoded,
 * keys are appended as is.
 */
public static String  _buildquerystring(final BA _ba,Map _map1) throws Exception{
StringUtils _su = new StringUtils();
int _limit = _map1.getSize()-1;
String _qry = "";
for (int _i = 0; _i <= _limit; _i++) {
if (_i>0) { 
_qry = _qry+"&";};
// EncodeUrl turns spaces into "+", which is then rewritten to "%20"; a literal plus is already
// encoded as "%2B", so it is unaffected. For example, {a:"x y", b:"1+1"} gives "a=x%20y&b=1%2B1".
String _v = _su.EncodeUrl(BA.ObjectToString(_map1.GetValueAt(_i)),"UTF8").replace("+","%20");
_qry = _qry+BA.ObjectToString(_map1.GetKeyAt(_i))+"="+_v;
 }
return _qry;
}
/**
 * The year is not padded, so a year below 1000 gives a shorter string that _parsedatetimecompact
 * would misread.
 */
public static String  _formatdatetimecompact(final BA _ba,long _longvalue) throws Exception{
// yyyyMMddHHmmss; every part after the year is padded to two digits
String _year = BA.NumberToString(DateTime.GetYear(_longvalue));
String _month = BA.NumberToString(DateTime.GetMonth(_longvalue));
// Pads single digits, so month 3 becomes "03"; the same check is applied to each later field.
String _monthpadded = _month.length() == 1 ? "0" + _month : _month;
String _day = BA.NumberToString(DateTime.GetDayOfMonth(_longvalue));
String _daypadded = _day.length() == 1 ? "0" + _day : _day;
String _hour = BA.NumberToString(DateTime.GetHour(_longvalue));
String _hourpadded = _hour.length() == 1 ? "0" + _hour : _hour;
String _minute = BA.NumberToString(DateTime.GetMinute(_longvalue));
String _minutepadded = _minute.length() == 1 ? "0" + _minute : _minute;
String _second = BA.NumberToString(DateTime.GetSecond(_longvalue));
return _year+_monthpadded+_daypadded+_hourpadded+_minutepadded+(_second.length() == 1 ? "0" + _second : _second);
}
public static String  _formatdatetime(final BA _ba,long _longvalue) throws Exception{
// DateTime formats are process-wide, so the old ones are saved here and restored after formatting,
// leaving other callers' formats unchanged.
String _olddf = DateTime.getDateFormat();
String _oldtf = DateTime.getTimeFormat();
DateTime.setDateFormat("yyyy-MM-dd");
DateTime.setTimeFormat("HH:mm:ss");
String _strvalue = DateTime.Date(_longvalue)+" "+DateTime.Time(_longvalue);
DateTime.setDateFormat(_olddf);
DateTime.setTimeFormat(_oldtf);
return _strvalue;
}
/**
 * Produces the 8-character form that _parsedatecompact reads back.
 */
public static String  _formatdatecompact(final BA _ba,long _longvalue) throws Exception{
// yyyyMMdd; month and day are padded to two digits
String _year = BA.NumberToString(DateTime.GetYear(_longvalue));
String _month = BA.NumberToString(DateTime.GetMonth(_longvalue));
String _monthpadded = _month.length() == 1 ? "0" + _month : _month;
String _day = BA.NumberToString(DateTime.GetDayOfMonth(_longvalue));
return _year+_monthpadded+(_day.length() == 1 ? "0" + _day : _day);
}
public static String  _deleteconfig(final BA _ba,String _configname) throws Exception{
database.ExecNonQuery2("DELETE FROM bstblconfig WHERE (CfgName = ?)",Common.ArrayToList(new String[]{_configname}));
return "";
}
/**
 * Returns the extension including the dot and lowercased, as "Photo.JPG" gives ".jpg"; without a
 * dot the whole name is returned lowercased.
 */
public static String  _getfileextension(final BA _ba,String _filename) throws Exception{
int _i = _filename.lastIndexOf(".");
if (_i>-1) { 
_filename = _filename.substring(_i);};
return _filename.toLowerCase();
}
/**
 * Returns the text after the last "/", so "/a/b.txt" gives "b.txt"; without a slash the input is
 * returned as is.
 */
public static String  _getfilename(final BA _ba,String _filepath) throws Exception{
int _i = _filepath.lastIndexOf("/");
if (_i>-1) { 
_filepath = _filepath.substring(_i+1);};
return _filepath;
}
/**
 * Drops the last "/" and what follows, so "/a/b.txt" gives "/a" and "/x" gives an empty string;
 * without a slash the input is returned unchanged.
 */
public static String  _getparentpath(final BA _ba,String _filepath) throws Exception{
int _i = _filepath.lastIndexOf("/");
if (_i>-1) { 
_filepath = _filepath.substring(0,_i);};
return _filepath;
}
/**
 * Renders a single glyph centered on a 32dip square mutable bitmap.
 */
public static CanvasWrapper.BitmapWrapper  _createiconbitmap(final BA _ba,String _fa,int _textcolor,float _textsize) throws Exception{
LabelWrapper _l = new LabelWrapper();
CanvasWrapper.BitmapWrapper _b = new CanvasWrapper.BitmapWrapper();
CanvasWrapper _cvs = new CanvasWrapper();
_b.InitializeMutable(Common.DipToCurrent(32),Common.DipToCurrent(32));
_cvs.Initialize2(_b.getObject());
// The hidden label exists only to supply the Font Awesome typeface for measuring and drawing.
_l.Initialize(_ba,"");
_l.setVisible(false);
_l.setTypeface(TypefaceWrapper.getFONTAWESOME());
double _h = _cvs.MeasureStringHeight(_fa,_l.getTypeface(),_textsize);
// DrawText's y is the text baseline, so adding half the measured glyph height to the vertical
// center roughly centers the glyph.
_cvs.DrawText(_ba,_fa,(float) (_b.getWidth()/2.0),(float) (_h/2.0+_b.getHeight()/2.0),_l.getTypeface(),_textsize,_textcolor,BA.getEnumFromString(Paint.Align.class,"CENTER"));
return _b;
}
/**
 * Extracts unsigned channels as [A, R, G, B] in 0 to 255; the unsigned shift keeps alpha positive,
 * so 0x80FF8000 gives [128, 255, 128, 0].
 */
public static int[]  _splitargb(final BA _ba,int _colorx) throws Exception{
int[] _res = new int[4];
_res[0] = Bit.UnsignedShiftRight(Bit.And(_colorx,0xff000000),24);
_res[1] = Bit.UnsignedShiftRight(Bit.And(_colorx,0xff0000),16);
_res[2] = Bit.UnsignedShiftRight(Bit.And(_colorx,0xff00),8);
_res[3] = Bit.And(_colorx,0xff);
return _res;
}
/**
 * Both values are evaluated by the caller before the choice, unlike a short-circuit conditional.
 */
public static Object  _iif(final BA _ba,boolean _condition,Object _valtrue,Object _valfalse) throws Exception{
return _condition ? _valtrue : _valfalse;
}
public static int  _showconfirmmessage(final BA _ba,String _message) throws Exception{
// Returns the Msgbox2 result, with okText as the positive button and cancelText as the cancel
// button, so callers can test which one was pressed.
return Common.Msgbox2(BA.ObjectToCharSequence(_message),BA.ObjectToCharSequence(confirmTitle),okText,cancelText,"",_createiconbitmap(_ba,BA.ObjectToString(Common.Chr(0xf059)),Colors.Green,28.0f).getObject(),_ba);
}
public static String  _showerrormessage(final BA _ba,String _message) throws Exception{
// The result is discarded; error and notice dialogs offer only the OK button.
Common.Msgbox2(BA.ObjectToCharSequence(_message),BA.ObjectToCharSequence(errorTitle),okText,"","",_createiconbitmap(_ba,BA.ObjectToString(Common.Chr(0xf057)),Colors.Red,28.0f).getObject(),_ba);
return "";
}
public static int  _showinfomessage(final BA _ba,String _message) throws Exception{
return Common.Msgbox2(BA.ObjectToCharSequence(_message),BA.ObjectToCharSequence(infoTitle),okText,"","",_createiconbitmap(_ba,BA.ObjectToString(Common.Chr(0xf128)),Colors.DarkGray,28.0f).getObject(),_ba);
}
public static String  _shownoticemessage(final BA _ba,String _message) throws Exception{
Common.Msgbox2(BA.ObjectToCharSequence(_message),BA.ObjectToCharSequence(noticeTitle),okText,"","",_createiconbitmap(_ba,BA.ObjectToString(Common.Chr(0xf05a)),Colors.Blue,28.0f).getObject(),_ba);
return "";
}
public static String  _process_globals() throws Exception{
multilineMeasurer = new StringUtils();
database = (SQL) Common.Null;
// Dialog titles and button texts are all loaded here, once per process, and shared by the four
// message methods.
noticeTitle = main.decodeString(new byte[]{},706778);
confirmTitle = main.decodeString(new byte[]{},11864);
errorTitle = main.decodeString(new byte[]{},383039);
infoTitle = main.decodeString(new byte[]{},950742);
okText = main.decodeString(new byte[]{},929126);
cancelText = main.decodeString(new byte[]{},158044);
inputTypeConsts = new inptypeconsts();
return "";
}
/**
 * Returns the stored text, or _defval when no row has that name; a stored NULL value is returned
 * as GetString yields it.
 */
public static String  _getconfigvalue(final BA _ba,String _configname,String _defval) throws Exception{
SQL.CursorWrapper _rs = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),database.ExecQuery2("SELECT CfgValue FROM bstblconfig WHERE (CfgName = ?)",new String[]{_configname}));
if (_rs.getRowCount()>0) { 
_rs.setPosition(0);
_defval = _rs.GetString("CfgValue");
 }
_rs.Close();
return _defval;
}
public static String  _getconfigbool(final BA _ba,String _configname,boolean _defval) throws Exception{
// Passes 1 or 0 as the default and compares the parsed value with 1, so only a stored value of 1
// is true; stored "2" gives false. The result is the boolean as text, "true" or "false".
return BA.ObjectToString((_defval ? (int) Double.parseDouble(_getconfigint(_ba,_configname,1)) : (int) Double.parseDouble(_getconfigint(_ba,_configname,0)))==1);
}
public static String  _getconfigint(final BA _ba,String _configname,int _defval) throws Exception{
// Parsing through double accepts decimals and truncates them, so "3.7" gives "3"; non-numeric
// stored text throws NumberFormatException.
return BA.NumberToString((int)(Double.parseDouble(_getconfigvalue(_ba,_configname,BA.NumberToString(_defval)))));
}
public static String  _setcapitalizesentences(final BA _ba,EditTextWrapper _txt) throws Exception{
if (Common.Not(inputTypeConsts.IsInitialized())) { 
// Uses the process-level BA when there is one, so the constants do not depend on the calling
// activity's context.
inputTypeConsts._initialize(_ba.processBA != null ? _ba.processBA : _ba);};
// Combines the text class with the sentence-capitalization flag through _setinputtype.
inputTypeConsts._setinputtype(_txt,new int[]{inputTypeConsts._type_class_text(),inputTypeConsts._type_text_flag_cap_sentences()});
return "";
}
public static String  _setlabelsingleline(final BA _ba,LabelWrapper _lbl,boolean _singlelinemode) throws Exception{
JavaObject _jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(),_lbl.getObject());
// Calls the native TextView.setSingleLine by reflection, since the label wrapper does not expose
// it.
_jo.RunMethod("setSingleLine",new Object[]{_singlelinemode});
return "";
}
public static String  _upsertconfigvalue(final BA _ba,String _configname,String _configvalue) throws Exception{
// Looks up the row's Id first; -1 marks "not found", so a row is inserted for a new name and
// updated by primary key otherwise.
SQL.CursorWrapper _rs = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),database.ExecQuery2("SELECT Id FROM bstblconfig WHERE (CfgName = ?)",new String[]{_configname}));
int _pkid;
if (_rs.getRowCount()>0) { 
_rs.setPosition(0);
_pkid = _rs.GetInt("Id");
 }else {
_pkid = -1;
 }
_rs.Close();
if (_pkid==-1) { 
database.ExecNonQuery2("INSERT INTO bstblconfig ( CfgName, CfgValue ) VALUES ( ?, ? )",Common.ArrayToList(new String[]{_configname,_configvalue}));
 }else {
database.ExecNonQuery2("UPDATE bstblconfig SET CfgValue = ? WHERE (Id = ?)",Common.ArrayToList(new String[]{_configvalue,BA.NumberToString(_pkid)}));
 }
return "";
}
public static String  _saveconfigbool(final BA _ba,String _configname,boolean _configvalue) throws Exception{
// Booleans are stored as "1" or "0", which _getconfigbool reads back.
if (_configvalue) { 
_saveconfigstring(_ba,_configname,BA.NumberToString(1));}
else {
_saveconfigstring(_ba,_configname,BA.NumberToString(0));};
return "";
}
public static String  _saveconfigstring(final BA _ba,String _configname,String _configvalue) throws Exception{
_upsertconfigvalue(_ba,_configname,_configvalue);
return "";
}
/**
 * Expects yyyyMMddHHmmss as written by _formatdatetimecompact; seconds take everything from index
 * 12 on, and input shorter than 12 characters throws StringIndexOutOfBoundsException.
 */
public static long  _parsedatetimecompact(final BA _ba,String _longvalue) throws Exception{
String _tahun = _longvalue.substring(0,4);
String _bulan = _longvalue.substring(4,6);
String _tanggal = _longvalue.substring(6,8);
String _jam = _longvalue.substring(8,10);
String _menit = _longvalue.substring(10,12);
String _detik = _longvalue.substring(12);
// parseDouble accepts zero-padded parts such as "08" before the int cast.
return dateutils._setdateandtime(_ba,(int) Double.parseDouble(_tahun),(int) Double.parseDouble(_bulan),(int) Double.parseDouble(_tanggal),(int) Double.parseDouble(_jam),(int) Double.parseDouble(_menit),(int) Double.parseDouble(_detik));
}
public static long  _parsedatecompact(final BA _ba,String _longvalue) throws Exception{
String _tahun = _longvalue.substring(0,4);
String _bulan = _longvalue.substring(4,6);
// The day is read from index 8 to the end, so any trailing characters are included and make
// parsing fail.
String _tanggal = _longvalue.substring(6);
return dateutils._setdateandtime(_ba,(int) Double.parseDouble(_tahun),(int) Double.parseDouble(_bulan),(int) Double.parseDouble(_tanggal),0,0,0);
}
public static long  _parsedate(final BA _ba,String _datetxt) throws Exception{
// Same save-and-restore of the global formats as _formatdatetime; text not in yyyy-MM-dd form
// makes DateParse throw.
String _oldformat = DateTime.getDateFormat();
String _oldtime = DateTime.getTimeFormat();
DateTime.setDateFormat("yyyy-MM-dd");
DateTime.setTimeFormat("");
long _ref = DateTime.DateParse(_datetxt);
DateTime.setDateFormat(_oldformat);
DateTime.setTimeFormat(_oldtime);
return _ref;
}
}
