/*
 * Static helper routines shared by the app's screens: MD5 hashing, a saved login session that is
 * checked against a hash tied to the device, SQLite helpers that build INSERT and UPDATE
 * statements from a Map, device and date utilities, the server settings screen and a feedback
 * email. Session state lives in the fields of starterModule and is written to and read from config
 * values through bsUtils. openDatabase creates the config table, so it has to run before a session
 * is saved or loaded. secretKey and the device id go into the session hash, so both must give the
 * same values on save and on load.
 */
package id.go.cyrano.ewarong.gis;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

public class modhelper {
	/**
	 * Static methods reach other modules through the fields of this one shared instance, mainly
	 * starterModule for session, SQL and server state and bsUtils for config storage and messages.
	 */
	private static modhelper mostCurrent = new modhelper();
    /**
     * Mixed into the VerifyLogin hash by both _saveloginsession and loadLoginSession; if its value
     * changes between the two calls, a saved session is no longer restored.
     */
    public static String secretKey = "";
    public Common __c = null;
    public dateutils dateUtils = null;
    public main mainForm = null;
    public starter starterModule = null;
    public bsutils bsUtils = null;
    public formidentitas identityForm = null;
    public formpenyaluran distributionForm = null;
    public formkomoditas commodityForm = null;
    public formdasboard dashboardForm = null;
    public formmenutab tabMenuForm = null;
    public formmap mapForm = null;
    public formplotkpm plotKpmForm = null;
    public formreportpenyaluran reportDistributionForm = null;
    public formlistkpmbermasalah problemKpmListForm = null;
    public formlogin loginForm = null;
    public dbutils dbUtils = null;
    public formdaftar registerForm = null;
    public formfoto photoForm = null;
    public forminputkpmnonsi inputNonSiKpmForm = null;
    public forminputmasalah inputProblemForm = null;
    public formkirim sendForm = null;
    public formkpmdetail kpmDetailForm = null;
    public formmenuewarong ewarongMenuForm = null;
    public formpanduan guideForm = null;
    public formpilihwilayah selectRegionForm = null;
    public formplotewarong plotEwarongForm = null;
    public formreportkpm reportKpmForm = null;
    public formresponden respondentForm = null;
    public formubahkatakunci changePasswordForm = null;
    public mdutils mdUtils = null;
    public  statemanager stateManager = null;
    public httputils2service httpUtilsService = null;

    public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");}
    /**
     * Hashes the UTF-8 bytes of the input with MD5 and returns the 16-byte digest as 32 lowercase
     * hex characters, e.g. "abc" gives 900150983cd24fb0d6963f7d28e17f72.
     */
    public static String  _md5hash(BA ba,String _data) throws Exception{
        anywheresoftware.b4a.agraham.encryption.CipherWrapper.MessageDigestWrapper _digest = null;
byte[] _md5 = null;
_digest = new anywheresoftware.b4a.agraham.encryption.CipherWrapper.MessageDigestWrapper();
_md5 = _digest.GetMessageDigest(_data.getBytes("UTF8"),"MD5");
return new ByteConverter().HexFromBytes(_md5).toLowerCase();
    }
    /**
     * Computes md5(salt + md5(password)), so salt "s1" and password "p" hash the string "s1"
     * followed by the 32 hex characters of md5("p"). An empty password returns "" rather than a
     * hash.
     */
    public static String  hashCredential(BA ba,String _usernameorig,String _salt,String _password) throws Exception{
if (_password.equals("") == false) { 
return _md5hash(ba,_salt+modhelper._md5hash(ba,_password));
 }else {
return "";
 }
    }
    public static boolean  _ispasswordexpired(BA ba) throws Exception{
// Shows the Indonesian "change your password first" message when the flag is set and returns the
// same flag, so callers can use this as a guard before going on.
if (mostCurrent.starterModule._isbusy) { 
mostCurrent.bsUtils._showerrormessage(ba,"Ganti kata kunci terlebih dahulu untuk melanjutkan.");
 };
return mostCurrent.starterModule._isbusy;
    }
    public static String  _sendfeedbackemail(BA ba,String _message) throws Exception{
anywheresoftware.b4a.phone.Phone.Email _email1 = null;
anywheresoftware.b4a.objects.IntentWrapper _i = null;
_email1 = new anywheresoftware.b4a.phone.Phone.Email();
// The subject is the app label in brackets followed by the message, e.g. label "E-Warong" and
// message "Error" give "[E-Warong] Error".
_email1.Subject = "["+anywheresoftware.b4a.keywords.Common.Application.getLabelName()+"] "+_message;
_email1.To.Add(mostCurrent.starterModule._feedbackemail);
_email1.Body = "(Silakan masukkan pesan anda)";
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_i = (anywheresoftware.b4a.objects.IntentWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.IntentWrapper(), (android.content.Intent)(_email1.GetHtmlIntent()));
// Open the message in the Gmail app
_i.SetComponent("com.google.android.gm");
// Starts the activity with the process-level BA when there is one, otherwise with the BA passed
// in.
anywheresoftware.b4a.keywords.Common.StartActivity(ba.processBA!=null?ba.processBA:ba,(android.content.Intent)(_i.getObject()));
return "";
    }
    public static String  initServerPreferences(BA ba) throws Exception{
anywheresoftware.b4a.objects.preferenceactivity.PreferenceCategoryWrapper _pc = null;
// Builds a settings screen titled "Pengaturan" with a single "Server" category that holds one text
// field stored under the ServerDir key, defaulting to starterModule._serverdir.
mostCurrent.starterModule._configscreen.Initialize("Pengaturan","");
_pc = new anywheresoftware.b4a.objects.preferenceactivity.PreferenceCategoryWrapper();
_pc.Initialize("Server");
_pc.AddEditText("ServerDir","URL","Alamat URL server",mostCurrent.starterModule._serverdir);
mostCurrent.starterModule._configscreen.AddPreferenceCategory(_pc);
// Store the default server address on first run
if (mostCurrent.starterModule._preferencemanager.GetAll().getSize()==0) { 
mostCurrent.starterModule._preferencemanager.SetString("ServerDir",mostCurrent.starterModule._serverdir);
 };
return "";
    }
    /**
     * Scans the map's values in order and returns the index of the first one equal to _value, or
     * -1 if there is none. An empty map gives a limit of -1, so the loop does not run. Values are
     * compared with equals against a String, so a number 5 does not match "5".
     */
    public static int  _indexofvalue(BA ba,anywheresoftware.b4a.objects.collections.Map _lst,String _value) throws Exception{
int _i = 0;
_i = 0;
{
final int step2 = 1;
final int limit2 = (int) (_lst.getSize()-1);
_i = (int) (0) ;
for (;(step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2) ;_i = ((int)(0 + _i + step2))  ) {
if ((_lst.GetValueAt(_i)).equals((Object)(_value))) { 
return _i;
 };
 }
};
return (int) (-1);
    }
    /**
     * Builds a string of _len characters, each picked with Rnd(0, length), whose upper bound is
     * exclusive, so the index stays inside _chars. A _len of 0 or less leaves the loop from 1 to
     * _len empty and returns "".
     */
    public static String  randomString(BA ba,int _len) throws Exception{
String _chars = "";
String _r = "";
int _i = 0;
_chars = "ABCDEFGHAIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
_r = "";
{
final int step3 = 1;
final int limit3 = _len;
_i = 1 ;
for (;(step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3) ;_i = ((int)(0 + _i + step3))  ) {
_r = _r+BA.ObjectToString(_chars.charAt(anywheresoftware.b4a.keywords.Common.Rnd((int) (0),_chars.length())));
 }
};
return _r;
    }
    public static String  _getcurrentdate(BA ba) throws Exception{
String _dt = "";
// Sets the global DateTime date format, so later DateTime.Date calls anywhere in the app also
// produce year-month-day text.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
_dt = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),0);
return _dt;
    }
    /**
     * Picks the id in this order: android_id on API levels below 9, otherwise Build.SERIAL,
     * falling back to android_id when the serial is "unknown" in any letter case, and to 15 random
     * characters when the result is still empty.
     */
    public static String  _getdeviceid(BA ba) throws Exception{
anywheresoftware.b4a.phone.Phone _phone = null;
String _id = "";
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
int _sdk = 0;
_phone = new anywheresoftware.b4a.phone.Phone();
_id = "";
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
// SDK_INT is read through reflection, and the result is converted from Object to a number.
_sdk = (int) (BA.ObjectToNumber(_r.GetStaticField("android.os.Build$VERSION","SDK_INT")));
// Build.SERIAL is only available from API level 9
if (_sdk<9) { 
_id = anywheresoftware.b4a.phone.Phone.GetSettings("android_id");
 }else {
_id = BA.ObjectToString(_r.GetStaticField("android.os.Build","SERIAL"));
if (_id.toLowerCase().equals("unknown")) { 
_id = anywheresoftware.b4a.phone.Phone.GetSettings("android_id");};
 };
if (_id.equals("")) { 
_id = randomString(ba,(int) (15));
 };
return _id;
    }
    public static anywheresoftware.b4a.objects.collections.Map  getTableColumns(BA ba,anywheresoftware.b4a.sql.SQL _db,String _tablename) throws Exception{
anywheresoftware.b4a.objects.collections.Map _colnames = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
String _sql = "";
int _i = 0;
_colnames = new anywheresoftware.b4a.objects.collections.Map();
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_colnames.Initialize();
_sql = "PRAGMA table_info(`"+_tablename+"`)";
_rs = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_db.ExecQuery(_sql)));
if (_rs.getRowCount()>0) { 
{
final int step5 = 1;
final int limit5 = (int) (_rs.getRowCount()-1);
_i = (int) (0) ;
for (;(step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5) ;_i = ((int)(0 + _i + step5))  ) {
_rs.setPosition(_i);
_colnames.Put((Object)(_rs.GetString("name")),(Object)(_rs.GetString("type")));
 }
};
 };
_rs.Close();
return _colnames;
    }
    public static String  getRoleName(BA ba,String _roleid) throws Exception{
// switchObjectToInt returns the position of the first matching string, so "3" selects case 2 and
// returns "TIKOR BANSOS (prov)". Any id outside "1" to "7" returns "".
switch (BA.switchObjectToInt(_roleid,"1","2","3","4","5","6","7")) {
case 0: {
return "Admin";
 }
case 1: {
return "";
 }
case 2: {
return "TIKOR BANSOS (prov)";
 }
case 3: {
return "Supervisor";
 }
case 4: {
return "Kortek";
 }
case 5: {
return "Pendamping";
 }
case 6: {
return "E-warong";
 }
default: {
return "";
 }
}
    }
    public static int  _countunsentchanges(BA ba) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
int _jml = 0;
// Rows that were changed locally but not sent yet
_rs = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(mostCurrent.starterModule._sql.ExecQuery("SELECT COUNT(*) As Jml FROM tblkpm WHERE (DiubahPada Is Not Null) And (DiubahPada <> '') And ((DikirimPada Is Null) Or (DikirimPada = ''))")));
_rs.setPosition((int) (0));
_jml = _rs.GetInt("Jml");
_rs.Close();
return _jml;
    }
    /**
     * Column names come from the map keys in order, each value is bound to one ? placeholder in
     * the same order, and the table and column names are wrapped in backticks. For example
     * {Nama:"A", Umur:3} gives INSERT INTO `t` (`Nama`, `Umur` ) VALUES (?, ? ) with args ["A",
     * 3]. An empty map gives an empty column list, which is not valid SQL.
     */
    public static String  insertRow(BA ba,anywheresoftware.b4a.sql.SQL _db,String _tablename,anywheresoftware.b4a.objects.collections.Map _data) throws Exception{
anywheresoftware.b4a.objects.collections.List _args = null;
Object _value = null;
String _sql = "";
String _key = "";
int _i = 0;
_args = new anywheresoftware.b4a.objects.collections.List();
_value = new Object();
_args.Initialize();
_sql = "INSERT INTO `"+_tablename+"` (";
{
final int step5 = 1;
final int limit5 = (int) (_data.getSize()-1);
_i = (int) (0) ;
for (;(step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5) ;_i = ((int)(0 + _i + step5))  ) {
_key = BA.ObjectToString(_data.GetKeyAt(_i));
// Puts a separator only between columns, never before the first one.
if (_i>0) { 
_sql = _sql+", ";};
_sql = _sql+"`"+_key+"`";
 }
};
_sql = _sql+" ) VALUES (";
{
final int step10 = 1;
final int limit10 = (int) (_data.getSize()-1);
_i = (int) (0) ;
for (;(step10 > 0 && _i <= limit10) || (step10 < 0 && _i >= limit10) ;_i = ((int)(0 + _i + step10))  ) {
if (_i>0) { 
_sql = _sql+", ";};
_sql = _sql+"?";
_value = _data.GetValueAt(_i);
_args.Add(_value);
 }
};
_sql = _sql+" )";
_db.ExecNonQuery2(_sql,_args);
return "";
    }
    /**
     * Reads the stored session values. When VerifyLogin is not empty, it rebuilds the hash exactly
     * as _saveloginsession does: username + usertype + "1" or "0" from the Expired flag, then
     * secretKey and the device id, hashed with MD5. For example, user "budi", type "2" and Expired
     * true hash "budi21" followed by the key and the id. The values are copied into starterModule
     * only when the two hashes match. Otherwise starterModule keeps its current state.
     */
    public static String  loadLoginSession(BA ba) throws Exception{
String _username = "";
String _usertype = "";
String _isbusy = "";
String _roleid = "";
String _wilayah = "";
String _userid = "";
String _verificationtoken = "";
String _expectedtoken = "";
_username = mostCurrent.bsUtils._getconfigvalue(ba,"UserName","");
_usertype = mostCurrent.bsUtils._getconfigvalue(ba,"","");
_userid = mostCurrent.bsUtils._getconfigvalue(ba,"UserID","");
_roleid = mostCurrent.bsUtils._getconfigvalue(ba,"RoleID","");
_wilayah = mostCurrent.bsUtils._getconfigvalue(ba,"Wilayah","");
// The boolean from _getconfigbool is held in a String variable and turned back into a boolean with
// ObjectToBoolean below.
_isbusy = mostCurrent.bsUtils._getconfigbool(ba,"Expired",false);
_verificationtoken = mostCurrent.bsUtils._getconfigvalue(ba,"VerifyLogin","");
if ((_verificationtoken).equals("") == false) { 
_expectedtoken = _username+_usertype;
if (BA.ObjectToBoolean(_isbusy)) { 
_expectedtoken = _expectedtoken+"1";}
else {
_expectedtoken = _expectedtoken+"0";};
_expectedtoken = _md5hash(ba,_expectedtoken+secretKey+_getdeviceid(ba));
// Restore the stored session only if its verification hash matches
if ((_expectedtoken).equals(_verificationtoken)) { 
mostCurrent.starterModule._username = _username;
mostCurrent.starterModule._usertype = _usertype;
mostCurrent.starterModule._isbusy = BA.ObjectToBoolean(_isbusy);
mostCurrent.starterModule._userid = _userid;
mostCurrent.starterModule._userlevelid = _roleid;
mostCurrent.starterModule._wilayah = _wilayah;
mostCurrent.starterModule._isloggedin = anywheresoftware.b4a.keywords.Common.True;
 };
 };
return "";
    }
    /**
     * Because _isloggedin is cleared first, the session save below writes an empty VerifyLogin, so
     * the next loadLoginSession restores nothing. The _isbusy flag is not cleared, so the stored
     * Expired value stays as it was. After saving, the application exits.
     */
    public static String  logout(BA ba) throws Exception{
mostCurrent.starterModule._username = "";
mostCurrent.starterModule._usertype = "";
mostCurrent.starterModule._isloggedin = anywheresoftware.b4a.keywords.Common.False;
mostCurrent.starterModule._userid = "";
mostCurrent.starterModule._userlevelid = "";
mostCurrent.starterModule._wilayah = "";
_saveloginsession(ba);
anywheresoftware.b4a.keywords.Common.ExitApplication();
return "";
    }
    public static String  openDatabase(BA ba) throws Exception{
// Copy the bundled database on first run
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"ewaronggis.db"))) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ewaronggissrc.db",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"ewaronggis.db");
 };
// The last argument False means the file is not created if it is missing. The copy step above
// makes sure it exists before this call.
mostCurrent.starterModule._sql.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"ewaronggis.db",anywheresoftware.b4a.keywords.Common.False);
// Creates the config table on this connection. The session functions read and write config values,
// so they depend on this call having run.
mostCurrent.bsUtils._createconfigtable(ba,mostCurrent.starterModule._sql);
return "";
    }
    public static String  _process_globals() throws Exception{
secretKey = main.decryptString(new byte[]{},866247);
return "";
    }
    /**
     * Writes every session field, then writes VerifyLogin. It is a hash built the same way
     * loadLoginSession checks it when a user is logged in, and empty otherwise, so a logged-out
     * state is never restored.
     */
    public static String  _saveloginsession(BA ba) throws Exception{
String _verifylogin = "";
mostCurrent.bsUtils._upsertconfigvalue(ba,"UserName",mostCurrent.starterModule._username);
mostCurrent.bsUtils._upsertconfigvalue(ba,"UserID",mostCurrent.starterModule._userid);
mostCurrent.bsUtils._upsertconfigvalue(ba,"RoleID",mostCurrent.starterModule._userlevelid);
mostCurrent.bsUtils._upsertconfigvalue(ba,"Wilayah",mostCurrent.starterModule._wilayah);
mostCurrent.bsUtils._upsertconfigvalue(ba,"",mostCurrent.starterModule._usertype);
mostCurrent.bsUtils._saveconfigbool(ba,"Expired",mostCurrent.starterModule._isbusy);
_verifylogin = "";
if (mostCurrent.starterModule._isloggedin) { 
_verifylogin = mostCurrent.starterModule._username+mostCurrent.starterModule._usertype;
if (mostCurrent.starterModule._isbusy) { 
_verifylogin = _verifylogin+"1";}
else {
_verifylogin = _verifylogin+"0";};
_verifylogin = _md5hash(ba,_verifylogin+secretKey+_getdeviceid(ba));
 };
mostCurrent.bsUtils._upsertconfigvalue(ba,"VerifyLogin",_verifylogin);
return "";
    }
    /**
     * Every map entry except _keyname becomes a `col` = ? assignment, and the key's value is bound
     * last to the WHERE placeholder. For example {ID:7, Nama:"A"} with key "ID" gives UPDATE `t`
     * SET `Nama` = ? WHERE (`ID` = ?) with args ["A", 7]. A map holding only the key leaves the
     * SET list empty, which is not valid SQL.
     */
    public static String  _updaterow(BA ba,anywheresoftware.b4a.sql.SQL _db,String _tablename,String _keyname,anywheresoftware.b4a.objects.collections.Map _data) throws Exception{
anywheresoftware.b4a.objects.collections.List _args = null;
Object _value = null;
String _sql = "";
String _key = "";
String _keycol = "";
Object _keyvalue = null;
int _i = 0;
_args = new anywheresoftware.b4a.objects.collections.List();
_value = new Object();
_args.Initialize();
_sql = "UPDATE `"+_tablename+"` SET ";
_keycol = "";
_keyvalue = new Object();
{
final int step7 = 1;
final int limit7 = (int) (_data.getSize()-1);
_i = (int) (0) ;
for (;(step7 > 0 && _i <= limit7) || (step7 < 0 && _i >= limit7) ;_i = ((int)(0 + _i + step7))  ) {
_key = BA.ObjectToString(_data.GetKeyAt(_i));
if ((_key).equals(_keyname) == false) { 
_value = _data.GetValueAt(_i);
// Checks args size rather than the loop index, because the key column may come first in the map
// and adds no assignment.
if (_args.getSize()>0) { 
_sql = _sql+", ";};
_sql = _sql+"`"+_key+"` = ?";
_args.Add(_value);
 }else {
// The key column's value goes into the WHERE clause
_keyvalue = _data.GetValueAt(_i);
 };
 }
};
_sql = _sql+" WHERE (`"+_keyname+"` = ?)";
_args.Add(_keyvalue);
_db.ExecNonQuery2(_sql,_args);
return "";
    }
}
