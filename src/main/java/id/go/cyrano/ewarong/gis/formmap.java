/*
 * Runs a map screen on which the user places a draggable marker and uploads its coordinates for
 * the ID held in starter._selectedid. onCreate builds the process-wide BA once, and WaitForLayout
 * polls until the root layout has a size before afterFirstLayout raises Globals, Activity_Create
 * and Activity_Resume. Activity_Create is a resumable sub that waits for the map, then for the
 * location permission result, before placing the marker and starting GPS. Camera, click and
 * location events write the static _latitude and _longitude. _btnsave_click posts those values as
 * job "HttpSave", and _jobdone passes the reply to _processsaveresponse.
 */
package id.go.cyrano.ewarong.gis;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.gps.GPS;
import anywheresoftware.b4a.gps.LocationWrapper;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.MapFragmentWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import b4a.example.dateutils;

import de.amberhome.objects.appcompat.ACToolbarLightWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import uk.co.martinpearman.b4a.com.google.android.gms.maps.googlemap.OnMyLocationChangeListener;
import uk.co.martinpearman.b4a.googlemapsextras.GoogleMapsExtras;

public class formmap extends Activity implements B4AActivity {

    /**
     * Instance whose events the static subs act on. It is set in onCreate and onResume, and
     * cleared in onPause unless dontPause is set.
     */
    public static formmap mostCurrent;
    /**
     * Built only by the first onCreate in the process, so it outlives recreated instances of this
     * activity.
     */
    public static BA processBA;
    BALayout layout;
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Set by WaitForLayout just before afterFirstLayout runs, so pending polls stop once setup has
     * started.
     */
    static boolean afterFirstLayout;
    /**
     * Passed to activity_create as FirstTime and cleared right after that event, so only the first
     * creation in the process sees true.
     */
    static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
    ArrayList<B4AMenuItem> menuItems;
    public final static boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing. A later onCreate finishes it so
     * two copies never stay alive.
     */
    public static WeakReference<Activity> previousOne;
    public static final boolean fullScreen = false;
    public static boolean dontPause;

    @Override
    public void addMenuItem(B4AMenuItem item) {
        // Created lazily, because menu items are added from Activity_Create before
        // onCreateOptionsMenu turns them into real items.
        if (menuItems == null)
            menuItems = new ArrayList<B4AMenuItem>();
        menuItems.add(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mostCurrent = this;
        // The first creation sets up the shared BA and device scale; any later one only has to
        // retire a leftover instance.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "id.go.cyrano.ewarong.gis", "id.go.cyrano.ewarong.gis.formmap");
            processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(this.getApplicationContext().getResources().getDisplayMetrics().density);
        } else if (previousOne != null) {
            Activity p = previousOne.get();
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (formmap).");
                p.finish();
            }
        }

        // Treated as paused until afterFirstLayout has raised the create and resume events.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Drops the old instance's activity BA until afterFirstLayout builds a new one.
        processBA.sharedProcessBA.activityBA = null;

        layout = new BALayout(this);
        
        setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // wl is handed to the starter helper, and only when it returns true is the layout poll
        // posted here with a 5 ms delay.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
            BA.handler.postDelayed(wl, 5);
    }

    private void afterFirstLayout() {
        // A newer instance may have become current while this one waited for layout; a stale
        // instance does nothing.
        if (this != mostCurrent)
            return;
		activityBA = new BA(this, layout, processBA, "id.go.cyrano.ewarong.gis", "id.go.cyrano.ewarong.gis.formmap");

        processBA.sharedProcessBA.activityBA = new WeakReference<>(activityBA);
        // Resets the view id counter so views created from layouts for this instance start
        // numbering again.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "id.go.cyrano.ewarong.gis.formmap", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals are set up before the activity globals, and both before activity_create,
        // which uses the fields they build.
        initializeProcessGlobals();
        initializeGlobals();
        
        BA.LogInfo("** Activity (formmap) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Activity_create may have opened another activity or finished this one, so resume is
		// raised only if this is still the current instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (formmap) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Rebuilds the options menu through reflection so that items added during Activity_Create,
        // such as mnBack, appear.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

		try {
			// The home button is enabled only when a handler for the home click exists.
			if (processBA.subExists("activity_actionbarhomeclick")) {
				Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", Boolean.TYPE)
						.invoke(this.getClass().getMethod("getActionBar").invoke(this), true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// A hook that returns true takes over menu creation entirely.
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[]{menu}))
			return true;

        if (menuItems == null)
			return false;
        for (final B4AMenuItem bmi : menuItems) {
            MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
                mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
					MenuItem.class.getMethod("setShowAsAction", Integer.TYPE).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
            // Event names are lowercased, so an item added as "mnBack" raises "mnback_click",
            // which _mnback_click handles.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
        
        
        return true;
        
    }

	@Override     
	public boolean onOptionsItemSelected(final MenuItem item) { 
 		// The action bar home button raises its own event instead of a menu click.
 		if (item.getItemId() == android.R.id.home) {
 			processBA.raiseEvent(null, "activity_actionbarhomeclick");
 			return true;
 		} else {
			return super.onOptionsItemSelected(item); 
		}
 	}  
    @Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);

		processBA.runHook("onprepareoptionsmenu", this, new Object[]{menu});
	    return true;
	}  

    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }
    
		@Override 
        public boolean onMenuItemClick(MenuItem item) {  
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true; 
        }
    }
     @Override
	protected void onStart() {
		super.onStart();
        processBA.runHook("onstart", this, null);
	}
    @Override
	protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
    }
    @Override 
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
    public static Class<?> getObject() {
		return formmap.class;
	}
    /**
     * Null means subExists has not been asked yet; the answer is cached after the first key event.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On SDK 18 and later, Back is answered as handled at once, and the keypress event
			// runs later from the handler queue.
			if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.keyCode = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int keyCode;
		public void run() {
			runDirectly(keyCode);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// Null or true from the handler means the key was consumed. False on Back finishes the
			// activity. Any other key falls through to the system.
			if (res == null || res == true) {
                    return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			// As with keypress, a null result counts as consumed.
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls see it instead of the launching one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null until afterFirstLayout, so a pause before that raises no events.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (formmap) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (formmap) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            // Clearing mostCurrent makes pending ResumeMessage and WaitForLayout runs do nothing.
            mostCurrent = null;
        }

        // A pause without finishing (for example, rotation or another app in front) is remembered
        // so the next onCreate can finish this instance.
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is posted rather than raised here, so it runs after the current lifecycle
        	// callback has returned.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     @Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
          // Lets BA deliver results to objects that started activities for a result before the
          // hook runs.
          processBA.onActivityResult(requestCode, resultCode, data);
          processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
          
	}
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            // Drops the message if another instance became current or this one was paused in
            // between.
            if (mostCurrent == null || mostCurrent != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (formmap) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }

    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }
	  
@Override
	public void onRequestPermissionsResult(int requestCode,
		String[] permissions, int[] grantResults) {
		// Raises one activity_permissionresult per permission, with the name and a granted flag.
		// This is the pair that states 13 and 14 of Activity_Create wait for and read.
		for (int i = 0;i < permissions.length;i++) {
			Object[] o = new Object[] {permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED};
			processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
		}
			
	}

    public static void initializeProcessGlobals() {
        try {
            // Runs main's process globals by reflection. Any failure is rethrown unchecked, so
            // creation stops instead of going on with unset globals.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals")
                    .invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public Common __c = null;
public MapFragmentWrapper.GoogleMapWrapper googleMap = null;
public MapFragmentWrapper _mapfragment1 = null;
public GPS gps = null;
public LabelWrapper _lblaccuracy = null;
public PanelWrapper _mypanel = null;
public ACToolbarLightWrapper _mytoolbar = null;
public LabelWrapper _lblkoordinat = null;
public LabelWrapper _lblid = null;
/**
 * Static, so the last map or GPS position is what _btnsave_click uploads. It is reset to 0 in
 * _globals, so a save before any camera or location event sends 0, 0.
 */
public static double _longitude = 0;
public static double _latitude = 0;
public MapFragmentWrapper.MarkerWrapper marker = null;
public GoogleMapsExtras googleMapsExtras = null;
public OnMyLocationChangeListener onMyLocationChangeListener1 = null;
public dateutils _dateutils = null;
public main _main = null;
public starter _starter = null;
public bsutils _bsutils = null;
public formidentitas _formidentitas = null;
public formpenyaluran _formpenyaluran = null;
public formkomoditas _formkomoditas = null;
public formdasboard _formdasboard = null;
public formmenutab _formmenutab = null;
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
 * Created once per process in _process_globals and used by state 13 to request the location
 * permission.
 */
public static RuntimePermissions _permissions = null;
/**
 * Starts the resumable sub with a null parent, because every step reaches the instance through
 * mostCurrent.
 */
public static void  _activity_create(boolean _firsttime) throws Exception{
ResumableSub_Activity_Create rsub = new ResumableSub_Activity_Create(null, _firsttime);
rsub.resume(processBA, null);
}
/**
 * Left empty; the map-ready event is still what resumes Activity_Create, which waits on it by name
 * in state 0.
 */
public static void  _mapfragment1_ready() throws Exception{
}
/**
 * Keeps the locals of Activity_Create across its two waits: the permission result, the marker icon
 * and the first camera position.
 */
public static class ResumableSub_Activity_Create extends BA.ResumableSub {
public ResumableSub_Activity_Create(formmap parent, boolean _firsttime) {
this.parent = parent;
this._firsttime = _firsttime;
}
formmap parent;
boolean _firsttime;
String _permission = "";
boolean _result = false;
CanvasWrapper.BitmapWrapper _icon = null;
MapFragmentWrapper.CameraPositionWrapper _cameraposition = null;

// Runs the sub as a state machine that suspends on each WaitFor and continues from the stored state.
@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Path through the states: 0 loads the layouts and waits for the map, 13 gets the map and asks
    // for permission, 14 stores the result, 1 branches to 3 or 5, and 6 places the marker. Then 7
    // branches to 9 or 11, and 12 finishes and sets -1.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
mostCurrent._activity.LoadLayout("FormMain",mostCurrent.activityBA);
_loadmainlayout();
Common.WaitFor("mapfragment1_ready", processBA, this, null);
// The state set just before returning is the one run when mapfragment1_ready resumes this sub.
this.state = 13;
return;

case 1:
this.state = 6;
// _result is the granted flag stored by state 14.
if (_result) { 
this.state = 3;
}else {
this.state = 5;
}
break;

case 3:
this.state = 6;
mostCurrent.googleMap.setMyLocationEnabled(true);
// The event prefix "gpsClient" makes location fixes arrive in _gpsclient_locationchanged.
mostCurrent.gps.Initialize("gpsClient");
break;

case 5:
this.state = 6;
Common.LogImpl("68388621","No permission!",0);
break;

case 6:
// The next state is set before the marker code, so the GPS checks in 7 run only when permission
// was granted.
this.state = _result ? 7 : 12;
_icon = new CanvasWrapper.BitmapWrapper();
_icon = bsutils._createiconbitmap(mostCurrent.activityBA,BA.ObjectToString(Common.Chr(61531)),Colors.Blue,(float) (30));
// The marker starts at fixed coordinates and is draggable; the camera is moved to the same point
// at zoom 13.
mostCurrent.marker = mostCurrent.googleMap.AddMarker3(-6.48422,107.73253,"",_icon.getObject());
mostCurrent.marker.setDraggable(true);
_cameraposition = new MapFragmentWrapper.CameraPositionWrapper();
_cameraposition.Initialize(-6.48422,107.73253,(float) (13));
mostCurrent.googleMap.AnimateCamera(_cameraposition.getObject());
break;

case 7:
this.state = 12;
if (!mostCurrent.gps.getGPSEnabled()) { 
this.state = 9;
}else {
this.state = 11;
}
break;

case 9:
this.state = 12;
Common.ToastMessageShow(BA.ObjectToCharSequence("Mohon aktifkan GPS"),true);
// Opens location settings when GPS is off. Listening does not start in this case; _activity_resume
// starts it later because the client is already initialized.
Common.StartActivity(processBA,mostCurrent.gps.getLocationSettingsIntent());
break;

case 11:
this.state = 12;
// Zero minimum time and distance ask for every fix the provider reports.
mostCurrent.gps.Start(processBA,(long) (0),(float) (0));
break;

case 12:
this.state = -1;
mostCurrent._lblid.setText(BA.ObjectToCharSequence("ID E-warong:"+BA.NumberToString(starter._selectedid)));
// Reached on every path, granted or not, so the ID label and the my-location listener are always
// set up.
mostCurrent.onMyLocationChangeListener1.Initialize(processBA,"OnMyLocationChangeListener1");
GoogleMapsExtras.SetOnMyLocationChangeListener(mostCurrent.googleMap.getObject(),mostCurrent.onMyLocationChangeListener1.getObject());
break;

case 13:
this.state = 1;
// The map object can be fetched only after the fragment is ready, which is why this follows the
// first wait.
mostCurrent.googleMap = mostCurrent._mapfragment1.GetMap();
_permissions.CheckAndRequest(processBA,"android.permission.ACCESS_FINE_LOCATION");
// Waits for the event raised in onRequestPermissionsResult and resumes in state 14.
Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 14;
return;

case 14:
this.state = 1;
// result holds the values raised with the event: index 0 is the permission name and index 1 the
// granted flag.
_permission = (String) result[0];
_result = (Boolean) result[1];
break;

            }
        }
    }
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// The starter is told through a delayed call, so StopGPS runs after this pause handler returns.
Common.CallSubDelayed(processBA,(Object)(starter.getObject()),"StopGPS");
mostCurrent.gps.Stop();
return "";
}
public static String  _activity_permissionresult(String _permission,boolean _result) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
// The starter is asked to start GPS on every resume, whatever the state of this activity's client.
Common.CallSubDelayed(processBA,(Object)(starter.getObject()),"StartGPS");
// the GPS client stopped in Activity_Pause; before the permission result it is not initialized yet
if (mostCurrent.gps.IsInitialized()) { 
mostCurrent.gps.Start(processBA,(long) (0),(float) (0));
 };
return "";
}
/**
 * Builds a form body from the ID, the current coordinates, an MD5 of the device id as ClientCode
 * and an MD5 of the current date as Key. It posts that body to ServerDir plus "map/plot" behind a
 * progress dialog that the user cannot cancel.
 */
public static String  _btnsave_click() throws Exception{
httpjob _hc = null;
Map _postparams = null;
String _clientcode = "";

_hc = new httpjob();
_postparams = new Map();
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Uploading..."),false);
_clientcode = modhelper._md5hash(mostCurrent.activityBA,modhelper._getdeviceid(mostCurrent.activityBA));
_postparams.Initialize();
_postparams.Put((Object)("ID"),(Object)(starter._selectedid));
_postparams.Put((Object)("Latitude"),(Object)(_latitude));
_postparams.Put((Object)("Longitude"),(Object)(_longitude));
_postparams.Put((Object)("ClientCode"),(Object)(_clientcode));
_postparams.Put((Object)("Key"),(Object)(modhelper._md5hash(mostCurrent.activityBA,modhelper._getcurrentdate(mostCurrent.activityBA))));
// The job name "HttpSave" and the formmap target send the reply to _jobdone, which matches on that
// name.
_hc._initialize(processBA,"HttpSave",formmap.getObject());
Common.LogImpl("69109525","ID "+BA.NumberToString(starter._selectedid),0);
Common.LogImpl("69109526","Latitude "+BA.NumberToString(_latitude),0);
Common.LogImpl("69109527","Longitude "+BA.NumberToString(_longitude),0);
Common.LogImpl("69109528","ClientCode "+_clientcode,0);
Common.LogImpl("69109529","Key "+modhelper._md5hash(mostCurrent.activityBA,modhelper._getcurrentdate(mostCurrent.activityBA)),0);
_hc._poststring(starter._preferencemanager.GetString("ServerDir")+"map/plot",bsutils._buildquerystring(mostCurrent.activityBA,_postparams));
return "";
}
public static String  _globals() throws Exception{
// Runs on each creation, so every new instance starts with fresh wrappers, no map and zeroed
// coordinates.
mostCurrent.googleMap = new MapFragmentWrapper.GoogleMapWrapper();
mostCurrent._mapfragment1 = new MapFragmentWrapper();
mostCurrent.gps = new GPS();
mostCurrent._lblaccuracy = new LabelWrapper();
mostCurrent._mypanel = new PanelWrapper();
mostCurrent._mytoolbar = new ACToolbarLightWrapper();
mostCurrent._lblkoordinat = new LabelWrapper();
mostCurrent._lblid = new LabelWrapper();
_longitude = 0;
_latitude = 0;
mostCurrent.marker = new MapFragmentWrapper.MarkerWrapper();
mostCurrent.googleMapsExtras = new GoogleMapsExtras();
mostCurrent.onMyLocationChangeListener1 = new OnMyLocationChangeListener();
return "";
}
/**
 * Keeps the current zoom and re-centres the camera on each fix, which in turn moves the marker
 * through the camera-change handler.
 */
public static String  _gpsclient_locationchanged(LocationWrapper _location1) throws Exception{
MapFragmentWrapper.CameraPositionWrapper _cameraposition = null;

_latitude = _location1.getLatitude();
_longitude = _location1.getLongitude();
// The first fix also closes any progress dialog still shown.
Common.ProgressDialogHide();
_cameraposition = new MapFragmentWrapper.CameraPositionWrapper();
_cameraposition.Initialize(_latitude,_longitude,mostCurrent.googleMap.getCameraPosition().getZoom());
mostCurrent.googleMap.AnimateCamera(_cameraposition.getObject());
mostCurrent._lblaccuracy.setText(BA.ObjectToCharSequence("Akurasi GPS: "+BA.NumberToString(_location1.getAccuracy())+" m"));
return "";
}
public static String  _jobdone(httpjob _job) throws Exception{
if (_job._success) { 
// switchObjectToInt returns 0 for a match with "HttpSave"; other job names are ignored but still
// released below.
switch (BA.switchObjectToInt(_job._jobname,"HttpSave")) {
case 0: {
_processsaveresponse(_job._getstring());
 break; }
}
;
 }else {
Common.LogImpl("69043977","Error: "+_job._errormessage,0);
bsutils._showerrormessage(mostCurrent.activityBA,"Gagal terhubung ke server. Mohon periksa koneksi internet anda.");
Common.ProgressDialogHide();
 };
// The job is released on both success and failure.
_job._release();
return "";
}
/**
 * Treats the camera centre as the chosen point: it stores the centre as the coordinates, shows
 * them in the label and moves the marker there.
 */
public static String  _mapfragment1_camerachange(MapFragmentWrapper.CameraPositionWrapper _cameraposition) throws Exception{
String _lat = "";
String _lng = "";
MapFragmentWrapper.LatLngWrapper _newposition = null;

_lat = BA.NumberToString(_cameraposition.getTarget().getLatitude());
_lng = BA.NumberToString(_cameraposition.getTarget().getLongitude());
// The values pass through strings, so the stored doubles are what NumberToString printed, and the
// label shows exactly those strings.
_longitude = (double)(Double.parseDouble(_lng));
_latitude = (double)(Double.parseDouble(_lat));
mostCurrent._lblkoordinat.setText(BA.ObjectToCharSequence(_lat.substring((int) (0))+", "+_lng.substring((int) (0))));
try {
_newposition = new MapFragmentWrapper.LatLngWrapper();
_newposition.Initialize(_latitude,_longitude);
mostCurrent.marker.setPosition(_newposition);
 } 
       catch (Exception e15) {
			// A failure while moving the marker is only recorded as the last exception;
			// coordinates and label are already updated.
			processBA.setLastException(e15); };
return "";
}
public static String  _mapfragment1_click(MapFragmentWrapper.LatLngWrapper _position) throws Exception{
MapFragmentWrapper.CameraPositionWrapper _cameraposition = null;

mostCurrent.marker.setPosition(_position);
_cameraposition = new MapFragmentWrapper.CameraPositionWrapper();
// Centres the camera on the tapped point at the current zoom, so the next camera change stores
// that point.
_cameraposition.Initialize(_position.getLatitude(),_position.getLongitude(),mostCurrent.googleMap.getCameraPosition().getZoom());
mostCurrent.googleMap.AnimateCamera(_cameraposition.getObject());
return "";
}
public static boolean  _mapfragment1_markerclick(MapFragmentWrapper.MarkerWrapper _clickedmarker) throws Exception{
// Always returns false for any marker.
return false;
}
public static String  _mnback_click() throws Exception{
// Goes back to formplotewarong and finishes this activity, so it does not stay on the back stack.
Common.StartActivity(processBA,(Object)(formplotewarong.getObject()));
mostCurrent._activity.Finish();
return "";
}
public static String  _onmylocationchangelistener1_mylocationchange(LocationWrapper _location) throws Exception{
MapFragmentWrapper.CameraPositionWrapper _cameraposition = null;

_latitude = _location.getLatitude();
_longitude = _location.getLongitude();
_cameraposition = new MapFragmentWrapper.CameraPositionWrapper();
// Unlike the GPS client handler, this one always zooms to 15 instead of keeping the current zoom.
_cameraposition.Initialize(_latitude,_longitude,(float) (15));
mostCurrent.googleMap.AnimateCamera(_cameraposition.getObject());
mostCurrent._lblaccuracy.setText(BA.ObjectToCharSequence("Akurasi GPS: "+BA.NumberToString(_location.getAccuracy())+" m"));
// The label here shows the raw location without a space after the comma, unlike the camera-change
// label.
mostCurrent._lblkoordinat.setText(BA.ObjectToCharSequence(BA.NumberToString(_location.getLatitude())+","+BA.NumberToString(_location.getLongitude())));
return "";
}
/**
 * Expects a JSON object with "success" and "message". On success it toasts the message, opens
 * formlistkpmbermasalah and finishes; otherwise it shows the server message and hides the dialog.
 */
public static String  _processsaveresponse(String _msg) throws Exception{
JSONParser _p = null;
Map _response = null;

_p = new JSONParser();
_response = new Map();
Common.LogImpl("69175044","msg:"+_msg,0);
try {
_p.Initialize(_msg);
_response = _p.NextObject();
if (BA.ObjectToBoolean(_response.Get((Object)("success")))) { 
Common.ToastMessageShow(BA.ObjectToCharSequence(_response.Get((Object)("message"))),true);
Common.StartActivity(processBA,(Object)(formlistkpmbermasalah.getObject()));
Common.LogImpl("69175054",_msg,0);
mostCurrent._activity.Finish();
 }else {
bsutils._showerrormessage(mostCurrent.activityBA,BA.ObjectToString(_response.Get((Object)("message"))));
Common.LogImpl("69175058",_msg,0);
Common.ProgressDialogHide();
 };
 } 
       catch (Exception e18) {
			// Covers unparsable replies: the exception and the raw reply are logged, a fixed error
			// message is shown, and the dialog is hidden.
			processBA.setLastException(e18);
Common.LogImpl("69175063",Common.LastException(mostCurrent.activityBA).getMessage(),0);
Common.LogImpl("69175064",_msg,0);
bsutils._showerrormessage(mostCurrent.activityBA,"Respon server tidak benar. Mohon hubungi administrator.");
Common.ProgressDialogHide();
 };
return "";
}
public static String  _process_globals() throws Exception{
// Runs once per process, so the same RuntimePermissions object serves every instance.
_permissions = new RuntimePermissions();
return "";
}
public static String  _loadmainlayout() throws Exception{
// _mypanel comes from the "FormMain" layout loaded just before, so this call needs that layout
// first.
mostCurrent._mypanel.LoadLayout("FormMap",mostCurrent.activityBA);
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(B4AApplication.getLabelName()));
mostCurrent._mytoolbar.setTitle(BA.ObjectToCharSequence(B4AApplication.getLabelName()));
mostCurrent._mytoolbar.setSubTitle(BA.ObjectToCharSequence(starter._subtitle));
// Added during Activity_Create, before afterFirstLayout rebuilds the options menu, so the mnBack
// item shows in the bar.
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("Bantuan"),"mnBack",bsutils._createiconbitmap(mostCurrent.activityBA,BA.ObjectToString(Common.Chr(61461)),Colors.Gray,(float) (24)).getObject(),true);
return "";
}

    /**
     * Polls every 5 ms until the root layout has a width. It then fixes the layout parameters to
     * the measured size and runs afterFirstLayout once for the current instance.
     */
    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            // Stops when setup has already run or no instance is current, for example after a
            // pause while waiting.
            if (afterFirstLayout || mostCurrent == null)
                return;
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            // Pins the layout to its first measured size so later layouts load against fixed
            // dimensions.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }
}
