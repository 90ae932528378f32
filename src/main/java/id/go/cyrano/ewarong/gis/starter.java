/*
 * Runs as the process-wide background service that holds the app's shared state and uploads
 * locally changed records to a server. Android lifecycle callbacks are passed through one BA
 * instance, processBA, which raises named handlers such as service_create and service_start by
 * looking them up by name. Static fields hold the login session, location flags, coordinates and
 * upload progress, and _process_globals resets them. An upload runs as a loop: _submitdata gathers
 * ids, _submitnextrecordtowebservice posts one record as an HTTP job, _jobdone receives the reply,
 * and ResumableSub_ProcessSubmitKPM marks the row as sent and loops back until every record is
 * sent, the upload is cancelled or a step fails. Callbacks named with the mlm prefix keep the
 * coordinates and provider flags current.
 */
package id.go.cyrano.ewarong.gis;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.preferenceactivity;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import com.rootsoft.locationmanager.LocationManager1;

import java.lang.reflect.Method;

public class starter extends Service{
	/**
	 * Turns a broadcast into a start of the service. The received intent is stored under
	 * "b4a_internal_intent" so the service start can unwrap it later.
	 */
	public static class starter_BR extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            BA.LogInfo("** Receiver (starter) OnReceive **");
            android.content.Intent in = new android.content.Intent(context, starter.class);
            // A null intent is allowed, and the service is then started without an embedded
            // intent.
            if (intent != null)
                in.putExtra("b4a_internal_intent", intent);
            ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, true, BA.class);
        }

    }
    /**
     * Set in onCreate. The static handlers reach module instances such as _modhelper and _bsutils
     * through it, so they depend on onCreate having run first.
     */
    static starter mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return starter.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // processBA is built only on the first creation in the process. A re-created service
        // reuses it and skips the global setup, so process globals keep their values.
        if (processBA == null) {
            processBA = new BA(this, null, null, "id.go.cyrano.ewarong.gis", "id.go.cyrano.ewarong.gis.starter");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
		    try {
                // Calls initializeProcessGlobals on the package's main class by reflection. Any
                // failure aborts service creation with a RuntimeException.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Registers this class's methods by name, so raiseEvent and the htSubs lookup in
            // handleStart can find handlers such as service_start.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "id.go.cyrano.ewarong.gis.starter", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        processBA.setActivityPaused(false);
        BA.LogInfo("*** Service (starter) Create ***");
        processBA.raiseEvent(null, "service_create");
        processBA.runHook("oncreate", this, null);
        ServiceHelper.StarterHelper.runWaitForLayouts();
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// When StarterHelper.onStartCommand returns false, the start is deferred. The queued
    	// runnable raises service_create, handles the start and then removes itself from the wait
    	// list.
    	if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
			public void run() {
                handleStart(intent);
            }}))
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (starter) Create **");
                    processBA.raiseEvent(null, "service_create");
                    handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
                }
            });
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY means that if the system kills the service, it is not recreated until
		// another start request arrives.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent intent) {
        super.onTaskRemoved(intent);
        processBA.raiseEvent(null, "service_taskremoved");
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (starter) Start **");
    	// The service_start handler is found by name. If it declares a parameter, as
    	// _service_start does, the intent is wrapped through handleStartIntent. Otherwise the
    	// handler is raised without arguments, and nothing is raised if no handler exists.
    	Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
                IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
            } else {
    			processBA.raiseEvent(null, "service_start");
            }
        }
    }
	@Override
	public void onDestroy() {
        super.onDestroy();
        // Only logs a message. service_destroy is not raised from here, so _service_destroy does
        // not run on destruction.
        BA.LogInfo("** Service (starter) Destroy (ignored)**");
    }

@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		// Binding is not supported, so clients can only start this service.
		return null;
	}
public static String _subtitle = "";
public static String _abouttext = "";
public static String _aboutnote = "";
public static String _auxtext = "";
public static RuntimePermissions _runtimepermissions = null;
/**
 * Becomes true only after a location request succeeds. It stops _startgps from requesting twice
 * and tells _stopgps whether there is anything to stop.
 */
public static boolean _isgpslistening = false;
/**
 * Both provider flags are set by the mlm provider callbacks, and _startgps clears them when a
 * request throws.
 */
public static boolean _isgpsenabled = false;
public static boolean _isnetworkenabled = false;
public static String _serverdir = "";
public static String _feedbackemail = "";
public static SQL _sql = null;
public static boolean _isbusy = false;
public static boolean _isloggedin = false;
public static String _username = "";
public static String _userlevelid = "";
public static String _usertype = "";
public static String _lastuser = "";
public static String _userid = "";
public static String _wilayah = "";
public static Phone _phone = null;
public static preferenceactivity.PreferenceManager _preferencemanager = null;
public static preferenceactivity.PreferenceScreenWrapper _configscreen = null;
/**
 * The most recent coordinates reported by the location manager, or 0 before any fix arrives.
 */
public static double _latitude = 0;
public static double _longitude = 0;
public static int _selectedid = 0;
public static int _kpmid = 0;
/**
 * Ids of the records queued for upload, in send order. _sentrecords is both the count of confirmed
 * records and the index of the next id to post.
 */
public static List _kpmidlist = null;
public static int _totalrecords = 0;
public static int _sentrecords = 0;
/**
 * Upload status: _issubmitting is true while records are being sent, _isfinished marks the end of
 * an attempt, _iserror tells whether the attempt failed, and _statusmessage holds the text
 * describing the outcome.
 */
public static boolean _issubmitting = false;
/**
 * Checked only before each record is posted, so a request already sent still completes.
 */
public static boolean _iscancelled = false;
public static boolean _isfinished = false;
public static boolean _iserror = false;
public static String _statusmessage = "";
public static String _password = "";
public static String _challenge = "";
public static LocationManager1 _locationmanager = null;
public static String _lastlocation = "";
public Common __c = null;
public dateutils _dateutils = null;
public main _main = null;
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
public static boolean  _application_error(B4AException _error,String _stacktrace) throws Exception{
return true;
}
/**
 * Copies only latitude and longitude into the shared fields. Altitude, accuracy, bearing, speed
 * and time are ignored.
 */
public static String  _mlm_locationchanged(double _latitude1,double _longitude1,double _altitude,float _accuracy,float _bearing,String _provider,float _speed,long _time) throws Exception{
Common.LogImpl("","GPS location changed",0);
_longitude = _longitude1;
_latitude = _latitude1;
return "";
}
/**
 * A successful job named HttpSubmitKPM has its body passed on for parsing, and successful jobs
 * with other names are ignored. Any failed job ends the upload with an error and appends the job's
 * error message. The job is released in every case.
 */
public static String  _jobdone(httpjob _job) throws Exception{
if (_job._success) { 
switch (BA.switchObjectToInt(_job._jobname,"HttpSubmitKPM")) {
case 0: {
_processsubmitkpm(_job._getstring());
break; }
default: {
break; }
}
}else {
_issubmitting = false;
_isfinished = true;
_iserror = true;
_statusmessage = "Gagal terhubung ke server. Mohon periksa koneksi internet anda.\n"+_job._errormessage;
};
_job._release();
return "";
}
/**
 * Only the provider names "gps" and "network" change a flag. Any other provider is only logged.
 */
public static String  _mlm_providerdisabled(String _provider) throws Exception{
Common.LogImpl("","mLM_ProviderDisabled, Provider = "+_provider,0);
if (_provider.equals("gps")) { 
_isgpsenabled = false;
}else if (_provider.equals("network")) { 
_isnetworkenabled = false;
};
return "";
}
public static String  _mlm_providerenabled(String _provider) throws Exception{
Common.LogImpl("","mLM_ProviderEnabled, Provider = "+_provider,0);
if (_provider.equals("gps")) { 
_isgpsenabled = true;
}else if (_provider.equals("network")) { 
_isnetworkenabled = true;
};
return "";
}
public static String  _process_globals() throws Exception{
_subtitle = main.decodeString(new byte[]{},197899);
_abouttext = main.decodeString(new byte[]{},343297);
_aboutnote = main.decodeString(new byte[]{},935452)+"\n"+main.decodeString(new byte[]{},955438);
_auxtext = main.decodeString(new byte[]{},470024);
_runtimepermissions = new RuntimePermissions();
_isgpslistening = false;
_isgpsenabled = false;
_isnetworkenabled = false;
_serverdir = main.decodeString(new byte[]{},922763);
_feedbackemail = main.decodeString(new byte[]{},64422);
_sql = new SQL();
_isbusy = false;
_isloggedin = false;
_username = "";
_userlevelid = "";
_usertype = "";
_lastuser = "";
_userid = "";
_wilayah = "";
_phone = new Phone();
_preferencemanager = new preferenceactivity.PreferenceManager();
_configscreen = new preferenceactivity.PreferenceScreenWrapper();
_latitude = 0;
_longitude = 0;
_selectedid = 0;
_kpmid = 0;
_kpmidlist = new List();
_totalrecords = 0;
_sentrecords = 0;
_issubmitting = false;
_iscancelled = false;
_isfinished = false;
_iserror = false;
_statusmessage = "";
_password = "";
_challenge = "";
_runtimepermissions = new RuntimePermissions();
_isgpslistening = false;
_locationmanager = new LocationManager1();
_isgpsenabled = false;
_isnetworkenabled = false;
_lastlocation = "";
return "";
}
/**
 * Opens the database first, then loads the server preferences and login session through
 * _modhelper. The location manager is initialised with the event prefix "mlm", which routes its
 * callbacks to the _mlm_ methods.
 */
public static String  _service_create() throws Exception{
mostCurrent._modhelper.openDatabase(processBA);
mostCurrent._modhelper.initServerPreferences(processBA);
mostCurrent._modhelper.loadLoginSession(processBA);
_locationmanager.Initialize(processBA,"mlm");
mostCurrent._bsutils.noticeTitle = "Informasi";
mostCurrent._bsutils.confirmTitle = "Konfirmasi";
mostCurrent._bsutils.errorTitle = "Kesalahan";
mostCurrent._bsutils.infoTitle = "Bantuan";
mostCurrent._bsutils.okText = "OK";
mostCurrent._bsutils.cancelText = "Batal";
// Writes the compiled-in server path to the ServerDir preference on every creation, replacing any
// stored value. _submitnextrecordtowebservice reads this preference as its post URL.
_preferencemanager.SetString("ServerDir",_serverdir);
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(IntentWrapper _startingintent) throws Exception{
return "";
}
public static String  _service_taskremoved() throws Exception{
return "";
}
/**
 * Does nothing if already listening. GPS is tried first. If the GPS request throws, _isgpsenabled
 * is cleared and the method calls itself, which then tries the network branch. If the network
 * request throws as well, that flag is cleared and listening stays false.
 */
public static String  _startgps() throws Exception{
if (Common.Not(_isgpslistening)) { 
if (_isgpsenabled) { 
try {
_locationmanager.requestGPSLocation();
_isgpslistening = true;
} 
       catch (Exception e5) {
			processBA.setLastException(e5);
// GPS failed: fall back to the network provider
_isgpsenabled = false;
_startgps();
 };
 }else if (_isnetworkenabled) { 
try {
_locationmanager.requestMobileLocation();
_isgpslistening = true;
} 
       catch (Exception e13) {
			processBA.setLastException(e13);
_isnetworkenabled = false;
 };
 };
 };
return "";
}
/**
 * Acts only while listening. GPS listening is stopped in both branches, and mobile listening is
 * also stopped when GPS is flagged off and network is flagged on.
 */
public static String  _stopgps() throws Exception{
if (_isgpslistening) { 
if (_isgpsenabled) { 
_locationmanager.stopGPSListening();
 }else 
{ _locationmanager.stopGPSListening();
if (_isnetworkenabled) { 
_locationmanager.stopMobileListening();
 };};
_isgpslistening = false;
 };
return "";
}
// Collects the ids of changed but unsent records and starts sending them one by one.
public static String  _submitdata() throws Exception{
SQL.CursorWrapper _cursor1 = null;
int _i = 0;
_cursor1 = new SQL.CursorWrapper();
// Re-initialising the list drops the ids left over from an earlier upload.
_kpmidlist.Initialize();
// Selects rows that have a change timestamp but no send timestamp, where NULL and '' both count as
// unsent. Rows are ordered by the DiubahPada text, so the oldest change is sent first.
_cursor1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _sql.ExecQuery("SELECT Id FROM tblkpm WHERE (DiubahPada <> '') AND ((DikirimPada IS NULL) OR (DikirimPada = '')) ORDER BY DiubahPada"));
if (_cursor1.getRowCount()>0) { 
{
final int step4 = 1;
final int limit4 = (int) (_cursor1.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit4 ;_i = _i + step4 ) {
_cursor1.setPosition(_i);
_kpmidlist.Add((Object)(_cursor1.GetInt("Id")));
 }
};
 };
_cursor1.Close();
// Example: three unsent rows give _totalrecords 3 and _sentrecords 0, and the first record is
// posted. No unsent rows end the attempt as an error with a "nothing to send" message.
if (_kpmidlist.getSize()>0) { 
_totalrecords = _kpmidlist.getSize();
_sentrecords = (int) (0);
_issubmitting = true;
_isfinished = false;
_iserror = false;
_submitnextrecordtowebservice();
 }else {
_issubmitting = false;
_isfinished = true;
_iserror = true;
_statusmessage = "Tidak ada data yang dapat dikirim.";
 };
return "";
}
public static void  _processsubmitkpm(String _prmstr) throws Exception{
// The parent is passed as null, because the resumable sub reads only static starter members.
ResumableSub_ProcessSubmitKPM rsub = new ResumableSub_ProcessSubmitKPM(null,_prmstr);
rsub.resume(processBA, null);
}
// Handles the server response for one record, marks it as sent and continues with the next one.
public static class ResumableSub_ProcessSubmitKPM extends BA.ResumableSub {
public ResumableSub_ProcessSubmitKPM(starter parent,String _prmstr) {
this.parent = parent;
this._prmstr = _prmstr;
}
starter parent;
String _prmstr;
JSONParser _json = null;
Map _response = null;
Map _updatemap = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
            while (true) {
                switch (state) {
                    case -1:
                        break;

                    case 0:
                        this.state = 1;
                        _json = new JSONParser();
                        _response = new Map();
                        continue;

                    case 1:
                        this.state = 18;
                        // From here on, any exception raised while parsing the JSON or updating
                        // the row makes the loop jump to state 17, which records the failure.
                        this.catchState = 17;
                        this.state = 3;
                        continue;

                    case 3:
                        this.state = 4;
                        this.catchState = 17;
                        _json.Initialize(_prmstr);
                        _response = _json.NextObject();
                        continue;

                    case 4:
                        this.state = 15;
                        // A truthy "success" value in the reply leads to the row update. Any other
                        // value takes the server's "message" as the error text in state 14.
                        if (BA.ObjectToBoolean(_response.Get((Object)("success")))) { 
                            this.state = 6;
                            continue;
                        }
                        this.state = 14;
                        continue;

                    case 6:
                        this.state = 7;
                        _updatemap = new Map();
                        _updatemap.Initialize();
                        // Id and DikirimPada come from the server reply. _updaterow writes them to
                        // the tblkpm row keyed by Id, so the next run of the unsent query no
                        // longer matches that row.
                        _updatemap.Put((Object)("Id"),_response.Get((Object)("Id")));
                        _updatemap.Put((Object)("DikirimPada"),_response.Get((Object)("DikirimPada")));
                        starter.mostCurrent._modhelper._updaterow(starter.processBA,starter._sql,"tblkpm","Id",_updatemap);
                        // The counter advances only after a successful update, so it also selects
                        // the next id in _kpmidlist.
                        starter._sentrecords++;
                        continue;

                    case 7:
                        this.state = 12;
                        // Example with _totalrecords 3: after the second success _sentrecords is
                        // 2, which is less than 3, so the next record is posted. After the third
                        // success it is 3, and state 11 reports "3 data KPM telah berhasil
                        // dikirim."
                        if (starter._sentrecords<starter._totalrecords) { 
                            this.state = 9;
                            continue;
                        }
                        this.state = 11;
                        continue;

                    case 9:
                        this.state = 12;
                        // Sleep(0) hands control back to the message loop. Execution resumes at
                        // state 19, so each following post starts from a fresh message instead of
                        // a deeper call chain.
                        Common.Sleep(starter.processBA,this,0);
                        this.state = 19;
                        break;

                    case 11:
                        this.state = 12;
                        starter._issubmitting = false;
                        starter._isfinished = true;
                        starter._iserror = false;
                        starter._statusmessage = BA.NumberToString(starter._totalrecords)+" data KPM telah berhasil dikirim.";
                        continue;

                    case 12:
                        this.state = 15;
                        continue;

                    case 14:
                        this.state = 15;
                        starter._issubmitting = false;
                        starter._isfinished = true;
                        starter._iserror = true;
                        starter._statusmessage = BA.ObjectToString(_response.Get((Object)("message")));
                        continue;

                    case 15:
                        this.state = 18;
                        continue;

                    case 17:
                        this.state = 18;
                        this.catchState = 0;
                        starter._issubmitting = false;
                        starter._isfinished = true;
                        Common.LogImpl("","Error: "+Common.LastException(starter.processBA).getMessage(),0);
                        starter._iserror = true;
                        // Reached when the reply is not a JSON object or the row update throws.
                        // The exception text goes only to the log.
                        starter._statusmessage = "Respons bermasalah dari server. Mohon hubungi admistrator.";
                        continue;

                    case 18:
                        this.state = -1;
                        this.catchState = 0;
                        continue;

                    case 19:
                        this.state = 12;
                        starter._submitnextrecordtowebservice();
                        continue;

                    default:
                        continue;
                }
                return;
            }
        } catch (Exception e) {
            // catchState 0 means no handler is active, so the exception propagates. Otherwise the
            // loop jumps to the handler state, and the exception is stored so that
            // Common.LastException can read it in state 17.
            if (this.catchState == 0) {
                throw e;
            }
            this.state = this.catchState;
            starter.processBA.setLastException(e);
        }
    }
}
}
public static String  _submitnextrecordtowebservice() throws Exception{
Map _recordmap = null;
JSONParser.JSONGenerator _generator1 = null;
SQL.CursorWrapper _cursor1 = null;
Map _columnsschema = null;
httpjob _job1 = null;
int _record = 0;
int _k = 0;
String _columnname = "";
String _urlstr = "";
Map _formparams = null;
// A cancellation ends the attempt without an error, and it is checked before any further record is
// read or posted.
if (_iscancelled) { 
_issubmitting = false;
_isfinished = true;
_iserror = false;
_statusmessage = "Proses pengiriman data dibatalkan.";
 }else 
{ if (_sentrecords<_totalrecords) { 
_recordmap = new Map();
_generator1 = new JSONParser.JSONGenerator();
_cursor1 = new SQL.CursorWrapper();
_columnsschema = new Map();
// Maps each column name of tblkpm to its declared type, which is used below to choose how each
// value is read.
_columnsschema = mostCurrent._modhelper.getTableColumns(processBA,_sql,"tblkpm");
// The id at index _sentrecords is the next record to send, because the counter rises only on
// confirmed uploads.
_record = (int) (BA.ObjectToNumber(_kpmidlist.Get(_sentrecords)));
_cursor1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _sql.ExecQuery2("SELECT * FROM tblkpm WHERE (Id = ?)",new String[]{BA.NumberToString(_record)}));
_cursor1.setPosition((int) (0));
_recordmap.Initialize();
{
final int step14 = 1;
final int limit14 = (int) (_cursor1.getColumnCount()-1);
_k = (int) (0) ;
for (;_k <= limit14 ;_k = _k + step14 ) {
_columnname = _cursor1.GetColumnName(_k);
// The column type from the table schema decides how the value is read
switch (BA.switchObjectToInt(BA.ObjectToString(_columnsschema.Get((Object)(_columnname))).toUpperCase(),"INTEGER","NUMERIC")) {
case 0: {
// Example: a column declared as "integer" becomes "INTEGER" after upper-casing and is read with
// GetInt. A TEXT column falls through to GetString.
_recordmap.Put((Object)(_columnname),(Object)(_cursor1.GetInt(_columnname)));
break; }
case 1: {
_recordmap.Put((Object)(_columnname),(Object)(_cursor1.GetDouble(_columnname)));
break; }
default: {
_recordmap.Put((Object)(_columnname),(Object)(_cursor1.GetString(_columnname)));
 break; }
}
;
 }
};
_cursor1.Close();
_generator1.Initialize(_recordmap);
_job1 = new httpjob();
// The URL comes from the ServerDir preference written in _service_create.
_urlstr = _preferencemanager.GetString("ServerDir")+"";
_formparams = new Map();
_formparams.Initialize();
// Each request carries the session's user name, password and challenge together with the record as
// JSON.
_formparams.Put((Object)("UserName"),(Object)(_username));
_formparams.Put((Object)("Password"),(Object)(_password));
_formparams.Put((Object)("Challenge"),(Object)(_challenge));
_formparams.Put((Object)(""),(Object)(_generator1.ToString()));
// The job is named HttpSubmitKPM and targets this service, so its completion reaches _jobdone and
// is routed to _processsubmitkpm.
_job1._initialize(processBA,"HttpSubmitKPM",starter.getObject());
// The form parameters are turned into a query string by _bsutils and posted as the request body.
_job1._poststring(_urlstr,mostCurrent._bsutils._buildquerystring(processBA,_formparams));
 }else 
{ if (_sentrecords>=_totalrecords) { 
_issubmitting = false;
_isfinished = true;
 };};
 };
return "";
}
}
