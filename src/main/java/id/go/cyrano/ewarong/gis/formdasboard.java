/*
 * Shows a list of records fetched from a server for one region, with a spinner for picking the
 * region and a sliding side menu for sending data, changing the password, help, contact, about and
 * logout. The Android lifecycle callbacks feed the B4A runtime: onCreate builds an empty layout,
 * WaitForLayout waits until it has a size, and afterFirstLayout then creates the activity-level
 * BA, runs the globals and raises activity_create and activity_resume. processBA dispatches those
 * events to the matching lower-case static methods below. The static methods share state through
 * mostCurrent and the static fields. _activity_create fills the spinner from the local tblkpm
 * table, and each _refreshlist call posts an HTTP job whose reply comes back through _jobdone into
 * _parseresponden, which builds the rows.
 */
package id.go.cyrano.ewarong.gis;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Implementing B4AActivity lets the runtime hand menu items to addMenuItem while activity_create
 * runs.
 */
public class formdasboard extends AppCompatActivity implements B4AActivity{
	/**
	 * Instance currently on screen. onCreate and onResume set it, and onPause clears it unless
	 * dontPause is set. The static event methods reach every view through it, so they need it to
	 * be non-null.
	 */
	public static formdasboard mostCurrent;
	/**
	 * Stops WaitForLayout from running setup twice. Each onCreate resets it to false.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create is raised in this process. Because it is static, it
	 * stays false for every later instance.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA. The first onCreate creates it and later instances reuse it, together with
	 * the event table loaded by loadHtSubs.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA, null until afterFirstLayout. onResume checks for null to tell whether setup
	 * has finished.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled through addMenuItem and read by onCreateOptionsMenu. While it is null, no options
     * menu is built.
     */
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes it
     * so that only one instance stays alive.
     */
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
    /**
     * Cached result of the subExists lookup, made on the first key event. Null means the lookup
     * has not happened yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    /**
     * _parseresponden recomputes _totalcount and _completedcount for each response. _lblstat_click
     * shows all three counters.
     */
    public static int _totalcount = 0;
public static int _completedcount = 0;
public static int _sentcount = 0;
/**
 * Holds a KdWilayah code, not the display name. It is empty until _loadwilayahspinner picks the
 * first row, and it is sent as the Wilayah field of each request.
 */
public static String _selectedwilayah = "";
    public Common __c = null;
/**
 * _globals replaces these view wrappers with fresh objects before the LoadLayout calls in
 * _activity_create, _initslidemenu and _styleheader bind them.
 */
public anywheresoftware.b4a.objects.PanelWrapper _mypanel = null;
public de.amberhome.objects.appcompat.ACToolbarLightWrapper _mytoolbar = null;
public de.amberhome.objects.appcompat.ACActionBar _actionbar = null;
public anywheresoftware.b4a.objects.SlidingMenuWrapper _slidingmenu = null;
public anywheresoftware.b4a.objects.ListViewWrapper _lvsidemenu = null;
public anywheresoftware.b4a.objects.ListViewWrapper _lvresponden = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblstat = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblpagetitle = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblnamapengguna = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltipepengguna = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _spdesakel = null;
/**
 * Maps each NmWilayah name to its KdWilayah code, with entries in the same order as the spinner
 * items. _spdesakel_itemclick relies on that order to turn a spinner position into a map index.
 */
public anywheresoftware.b4a.objects.collections.Map _wilayahmap = null;
/**
 * Module references used to reach other modules' members, for example _starter for the shared SQL
 * connection and the session fields.
 */
public b4a.example.dateutils _dateutils = null;
public main _main = null;
public starter _starter = null;
public bsutils _bsutils = null;
public formidentitas _formidentitas = null;
public formpenyaluran _formpenyaluran = null;
public formkomoditas _formkomoditas = null;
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first instance in the process builds processBA and records the device density
		// used to scale layouts.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "id.go.cyrano.ewarong.gis", "id.go.cyrano.ewarong.gis.formdasboard");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (formdasboard).");
				p.finish();
			}
		}
        // Stays paused until afterFirstLayout or a ResumeMessage calls setActivityPaused(false).
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Drops the reference to an earlier activityBA. afterFirstLayout sets the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so that WaitForLayout runs the setup again for this new instance.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // When startFromActivity returns true, this method posts the layout poll after 5 ms.
        // Otherwise it schedules nothing itself.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	// Polls until the layout has a size, then finishes the activity setup.
	static class WaitForLayout implements Runnable {
		@Override
		public void run() {
			// Exits if setup already ran, or if no instance is current, for example because it
			// paused while the poll was waiting.
			if (afterFirstLayout)
				return;
            if (mostCurrent == null)
                return;
            
			// A width of 0 means the layout has not been measured yet, so the check repeats every
			// 5 ms until it has.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pins the layout params to the measured pixel size before afterFirstLayout builds
			// views against it.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have replaced this one while the poll was waiting.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "id.go.cyrano.ewarong.gis", "id.go.cyrano.ewarong.gis.formdasboard");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts the view id counter for the views this activity creates.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Shell-mode branch: it raises SHELL once per process, then CREATE with the BA objects,
        // and rebinds _activity.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "id.go.cyrano.ewarong.gis.formdasboard", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Main's process globals run first. _globals then creates fresh wrappers before
        // activity_create loads layouts into them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (formdasboard) Create, isFirst = " + isFirst + " **");
        // _activity_create receives isFirst, which becomes false right after the call.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may lead to this instance being replaced, so resume is raised only if it
		// is still current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (formdasboard) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Rebuilds the options menu so that the items added during activity_create reach
        // onCreateOptionsMenu.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
        }
    }
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only when an activity_actionbarhomeclick handler exists.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true takes over building the menu entirely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // Items flagged addToBar are shown in the action bar when there is room.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// The event name is lower-cased, so the item registered as "mnBack" raises
			// "mnback_click", which reaches _mnback_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
            
		}
        
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home/up button raises activity_actionbarhomeclick. Every other item goes to the default
    // handling.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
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
       // The focus event is raised only when a handler exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(MenuItem item) {
			// Raises eventName_click with the item title as the sender and always reports the
			// click as consumed.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
     /**
      * Class token passed to StartActivity and CallSubDelayed, and as the httpjob target in
      * _refreshlist, so that job results come back to _jobdone here.
      */
     public static Class<?> getObject() {
		return formdasboard.class;
	}
    private class HandleKeyDelayed implements Runnable {
    	int keyCode;
    	@Override
    	public void run() {
    		runDirectly(keyCode);    		
    	}
    	public boolean runDirectly(int keyCode) {
    		// A null or true result means the handler consumed the key. A false result on the back
    		// key finishes the activity, and any other key falls through.
    		Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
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
 public boolean onKeyDown(int keyCode, KeyEvent event) {
	boolean handled = processBA.runHook("onkeydown", this, new Object[] {keyCode, event});
	 if (handled)
		 return true;
	 if (onKeySubExist == null)
		 onKeySubExist = processBA.subExists("activity_keypress");
	 if (onKeySubExist) {
		 // On API 18 and later the back key is reported as consumed at once and handled on a later
		 // message. Other keys are handled synchronously and reach super when the handler returns
		 // false.
		 if (keyCode == KeyEvent.KEYCODE_BACK &&
				 android.os.Build.VERSION.SDK_INT >= 18) {
			 HandleKeyDelayed hk = new HandleKeyDelayed();
			 hk.keyCode = keyCode;
			 BA.handler.post(hk);
			 return true;
		 }
		 else {
			 boolean res = new HandleKeyDelayed().runDirectly(keyCode);
			 if (res)
				 return true;
		 }
	 }
	return super.onKeyDown(keyCode, event);
}
 @Override
 public boolean onKeyUp(int keyCode, KeyEvent event) {
	 boolean handled = processBA.runHook("onkeyup", this, new Object[] {keyCode, event});
	 if (handled)
		 return true;
	 if (onKeyUpSubExist == null)
		 onKeyUpSubExist = processBA.subExists("activity_keyup");
	 if (onKeyUpSubExist) {
		 // A null or true result consumes the key-up, and false passes it on to super.
		 Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
		 if (res == null || res == true)
			 return true;
	 }
	return super.onKeyUp(keyCode, event);
}
@Override
 public void onNewIntent(android.content.Intent intent) {
    super.onNewIntent(intent);
	// Stores the new intent so that a later getIntent returns it rather than the one the activity
	// started with.
	this.setIntent(intent);
    processBA.runHook("onnewintent", this, new Object[] {intent});
 }
    @Override 
	public void onPause() {
		super.onPause();
        // Skips an instance that never finished setup or is no longer current.
        if (_activity == null || this != mostCurrent)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (formdasboard) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (formdasboard) Pause event (activity is not paused). **");
        // The activity_pause event receives isFinishing as its UserClosed argument.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            // Clearing mostCurrent makes a pending ResumeMessage skip, and the static methods see
            // no active instance.
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A pause without finishing is remembered, so the next onCreate can finish this instance.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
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
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // On the first creation, afterFirstLayout raises resume itself. Later resumes are posted
        // so that they run after onResume returns.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     private static class ResumeMessage implements Runnable {
    	 private final WeakReference<Activity> activity;
    	 public ResumeMessage(Activity activity) {
    		 this.activity = new WeakReference<Activity>(activity);
    	 }
		@Override
		public void run() {
			// Drops the message if this activity paused, or another instance became current,
			// before it ran.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (formdasboard) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
    @Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        // The hook receives only the request and result codes, not the data intent.
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Raises one activity_permissionresult event per permission. For example, if the first
        // permission is granted and the second denied, the events carry (p1, true) and then (p2,
        // false).
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
        
    }
    public static void initializeProcessGlobals() {
        try {
            // Finds main's class through the package name. Any failure is rethrown unchecked,
            // which aborts setup.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public static String  _activity_create(boolean _firsttime) throws Exception{
// This must run first, because the following lines use the toolbar, action bar and spinner views
// bound by this layout.
mostCurrent._activity.LoadLayout("FormMain",mostCurrent.activityBA);
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Application.getLabelName()));
mostCurrent._mytoolbar.setTitle(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Application.getLabelName()));
mostCurrent._mytoolbar.setSubTitle(BA.ObjectToCharSequence(mostCurrent._starter._subtitle));
mostCurrent._actionbar.Initialize(mostCurrent.activityBA);
mostCurrent._actionbar.setShowUpIndicator(anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bmphamburger = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
// Draws a 24-unit icon bitmap in color (255, 20, 67) with _createiconbitmap and uses it as the up
// indicator.
_bmphamburger.Initialize((android.graphics.Bitmap)(mostCurrent._bsutils._createiconbitmap(mostCurrent.activityBA,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf039))),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (20),(int) (67)),(float) (24)).getObject()));
mostCurrent._actionbar.setUpIndicatorDrawable((android.graphics.drawable.Drawable)(_bmphamburger.getObject()));
mostCurrent._mytoolbar.InitMenuListener();
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
// Wraps the toolbar in a JavaObject to call toolbar methods the wrapper does not expose. Both
// insets are set to 5 dip.
_jo = (anywheresoftware.b4j.object.JavaObject) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), (mostCurrent._mytoolbar.getObject())));
_jo.RunMethod("setContentInsetStartWithNavigation",new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)))});
_jo.RunMethod("setTitleMarginStart",new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)))});
// The side menu is built before _styleheader loads the header layout into _mypanel.
_initslidemenu();
_styleheader();
// The location permission result arrives at _activity_permissionresult, which does nothing with
// it.
mostCurrent._starter._runtimepermissions.CheckAndRequest(processBA,"android.permission.ACCESS_FINE_LOCATION");
// The map must be initialized before _loadwilayahspinner clears and fills it.
mostCurrent._wilayahmap.Initialize();
_loadwilayahspinner();
// Runs with the first region that _loadwilayahspinner just picked, because _globals had reset
// _selectedwilayah to empty.
_refreshlist(_selectedwilayah);
// The item is labeled "Bantuan" but registered as mnBack, so a click reaches _mnback_click.
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("Bantuan"),"mnBack",(android.graphics.Bitmap)(mostCurrent._bsutils._createiconbitmap(mostCurrent.activityBA,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf015))),anywheresoftware.b4a.keywords.Common.Colors.Gray,(float) (24)).getObject()),anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_permissionresult(String _permission,boolean _result) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
// Raised after every resume, including the one afterFirstLayout raises straight after
// activity_create, and each call posts a new request.
_refreshlist(_selectedwilayah);
return "";
}
public static String  _btnfloatadd_click() throws Exception{
// CallSubDelayed2 calls ShowForm in formresponden with the argument 0 once that activity is
// running.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(formresponden.getObject()),"ShowForm",(Object)(0));
return "";
}
public static String  _loadwilayahspinner() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
int _i = 0;
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Both are cleared together so that spinner positions and map entries stay aligned.
mostCurrent._wilayahmap.Clear();
mostCurrent._spdesakel.Clear();
// DISTINCT applies to each (code, name) pair, and the rows are ordered by code while the spinner
// shows the names.
_cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(mostCurrent._starter._sql.ExecQuery("SELECT DISTINCT KdWilayah , DesaKel AS NmWilayah FROM tblkpm ORDER BY KdWilayah")));
// With no rows, the spinner stays empty and _selectedwilayah keeps its current value.
if (_cursor.getRowCount()>0) { 
{
final int step = 1;
// The loop runs from 0 to rowCount-1, so 3 rows give the positions 0, 1 and 2.
final int limit = (int) (_cursor.getRowCount()-1);
_i = (int) (0) ;
for (;(step > 0 && _i <= limit) || (step < 0 && _i >= limit) ;_i = ((int)(0 + _i + step))  ) {
_cursor.setPosition(_i);
mostCurrent._spdesakel.Add(_cursor.GetString("NmWilayah"));
mostCurrent._wilayahmap.Put((Object)(_cursor.GetString("NmWilayah")),(Object)(_cursor.GetString("KdWilayah")));
// The first region becomes the default selection.
if ((_selectedwilayah).equals("")) { 
// Stores the code rather than the name, because the code is what _refreshlist sends.
_selectedwilayah = _cursor.GetString("KdWilayah");
 };
 }
};
 };
_cursor.Close();
return "";
}
public static String  _initslidemenu() throws Exception{
int _behindoffset = 0;
anywheresoftware.b4a.objects.PanelWrapper _pn = null;
mostCurrent._slidingmenu.Initialize(mostCurrent.activityBA,"FSlideMenu");
// The offset is the screen width minus 260 dip, which leaves the menu 260 dip wide. For example,
// at density 3 on a 1080 px screen the offset is 1080 - 780 = 300 px.
_behindoffset = (int) (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Width-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (260)));
mostCurrent._slidingmenu.setBehindOffset(_behindoffset);
mostCurrent._slidingmenu.setMode(anywheresoftware.b4a.objects.SlidingMenuWrapper.LEFT);
_pn = new anywheresoftware.b4a.objects.PanelWrapper();
_pn.Initialize(mostCurrent.activityBA,"");
// The panel width is 100%x minus the offset, which is 260 dip, and the panel takes the full
// height.
mostCurrent._slidingmenu.getMenu().AddView((android.view.View)(_pn.getObject()),(int) (0),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_behindoffset),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
_pn.LoadLayout("FormLeftMenu",mostCurrent.activityBA);
mostCurrent._lvsidemenu.Clear();
mostCurrent._lvsidemenu.getTwoLinesAndBitmap().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
// The first label takes 75% of the row height and the second label is hidden, so each row shows
// one line next to its icon.
mostCurrent._lvsidemenu.getTwoLinesAndBitmap().Label.setHeight((int) (mostCurrent._lvsidemenu.getTwoLinesAndBitmap().getItemHeight()*0.75));
mostCurrent._lvsidemenu.getTwoLinesAndBitmap().SecondLabel.setVisible(anywheresoftware.b4a.keywords.Common.False);
// The last argument is the row value that _lvsidemenu_itemclick matches, for example "Submit".
mostCurrent._lvsidemenu.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("Kirim Data"),BA.ObjectToCharSequence(""),(android.graphics.Bitmap)(mostCurrent._bsutils._createiconbitmap(mostCurrent.activityBA,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf093))),anywheresoftware.b4a.keywords.Common.Colors.Gray,(float) (12)).getObject()),"Submit");
mostCurrent._lvsidemenu.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("Ubah Kata Kunci"),BA.ObjectToCharSequence(""),(android.graphics.Bitmap)(mostCurrent._bsutils._createiconbitmap(mostCurrent.activityBA,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf084))),anywheresoftware.b4a.keywords.Common.Colors.Gray,(float) (12)).getObject()),"PwdChg");
mostCurrent._lvsidemenu.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("Panduan"),BA.ObjectToCharSequence(""),(android.graphics.Bitmap)(mostCurrent._bsutils._createiconbitmap(mostCurrent.activityBA,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf02d))),anywheresoftware.b4a.keywords.Common.Colors.Gray,(float) (12)).getObject()),"Guide");
mostCurrent._lvsidemenu.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("Hubungi Kami"),BA.ObjectToCharSequence(""),(android.graphics.Bitmap)(mostCurrent._bsutils._createiconbitmap(mostCurrent.activityBA,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf0f3))),anywheresoftware.b4a.keywords.Common.Colors.Gray,(float) (12)).getObject()),"ContactAdmin");
mostCurrent._lvsidemenu.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("Tentang"),BA.ObjectToCharSequence(""),(android.graphics.Bitmap)(mostCurrent._bsutils._createiconbitmap(mostCurrent.activityBA,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf129))),anywheresoftware.b4a.keywords.Common.Colors.Gray,(float) (12)).getObject()),"About");
mostCurrent._lvsidemenu.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("Keluar"),BA.ObjectToCharSequence(""),(android.graphics.Bitmap)(mostCurrent._bsutils._createiconbitmap(mostCurrent.activityBA,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf08b))),anywheresoftware.b4a.keywords.Common.Colors.Gray,(float) (12)).getObject()),"LogOut");
return "";
}
public static String  _globals() throws Exception{
// Runs before every activity_create, so a recreated activity gets fresh wrappers, zeroed counters
// and an empty region. Its list then starts from the first region again.
mostCurrent._mypanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._mytoolbar = new de.amberhome.objects.appcompat.ACToolbarLightWrapper();
mostCurrent._actionbar = new de.amberhome.objects.appcompat.ACActionBar();
mostCurrent._slidingmenu = new anywheresoftware.b4a.objects.SlidingMenuWrapper();
mostCurrent._lvsidemenu = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._lvresponden = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._lblstat = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lblpagetitle = new anywheresoftware.b4a.objects.LabelWrapper();
_totalcount = 0;
_completedcount = 0;
_sentcount = 0;
mostCurrent._lblnamapengguna = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbltipepengguna = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._spdesakel = new anywheresoftware.b4a.objects.SpinnerWrapper();
_selectedwilayah = "";
mostCurrent._wilayahmap = new anywheresoftware.b4a.objects.collections.Map();
return "";
}
public static String  _ivmenu_click() throws Exception{
// Opens the sliding menu, as the toolbar navigation button does.
mostCurrent._slidingmenu.ShowMenu();
return "";
}
public static String  _jobdone(httpjob _job) throws Exception{
// On success, only the job name "HttpEwarong" is parsed. switchObjectToInt returns 0 for that
// name, and every other name falls to default.
if (_job._success) { 
switch (BA.switchObjectToInt(_job._jobname,"HttpEwarong")) {
case 0: {
_parseresponden(_job._getstring());
 break; }
default: {
 break; }
}
;
 }else {
// On failure, the error is logged and shown, and the progress dialog opened by _refreshlist is
// hidden. On success, _parseresponden hides the dialog.
anywheresoftware.b4a.keywords.Common.LogImpl("65963785","Error: "+_job._errormessage,0);
mostCurrent._bsutils._showerrormessage(mostCurrent.activityBA,"Gagal terhubung ke server. Mohon periksa koneksi internet anda.");
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 };
// Releases the job in both branches.
_job._release();
return "";
}
public static String  _lblstat_click() throws Exception{
String _msg = "";
// For counts of 10, 4 and 0, the notice reads "Jumlah data: 10", "Sudah diedit:  4" and "Sudah
// dikirim:  0" on three lines.
_msg = ("Jumlah data: "+BA.NumberToString(_totalcount)+"\nSudah diedit:  "+BA.NumberToString(_completedcount)+"\nSudah dikirim:  "+BA.NumberToString(_sentcount));
mostCurrent._bsutils._shownoticemessage(mostCurrent.activityBA,_msg);
return "";
}
public static String  _parseresponden(String _s) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _jp = null;
anywheresoftware.b4a.objects.collections.Map _result = null;
anywheresoftware.b4a.objects.collections.Map _record = null;
int _i = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmpred = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmpblue = null;
_jp = new anywheresoftware.b4a.objects.collections.JSONParser();
_result = new anywheresoftware.b4a.objects.collections.Map();
_record = new anywheresoftware.b4a.objects.collections.Map();
_bmpred = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmpblue = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// Clears the list and resets the counters before parsing, so repeated responses do not add up.
mostCurrent._lvresponden.Clear();
_completedcount = (int) (0);
_totalcount = (int) (0);
// Builds the two icons once per response and reuses them for every row.
_bmpred = mostCurrent._bsutils._createiconbitmap(mostCurrent.activityBA,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf217))),anywheresoftware.b4a.keywords.Common.Colors.Red,(float) (20));
_bmpblue = mostCurrent._bsutils._createiconbitmap(mostCurrent.activityBA,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf0ac))),anywheresoftware.b4a.keywords.Common.Colors.Blue,(float) (20));
try {
_jp.Initialize(_s);
_result = _jp.NextObject();
// Expects a JSON object with a boolean "success" and a "records" list of objects.
if (BA.ObjectToBoolean(_result.Get((Object)("success")))) { 
final anywheresoftware.b4a.objects.collections.List _records = new anywheresoftware.b4a.objects.collections.List();
_records.setObject((java.util.List)(_result.Get((Object)("records"))));
// When records is missing, IsInitialized is false, the loop is skipped and the label shows "0/0
// tersurvey".
if (_records.IsInitialized()) { 
{
final int step = 1;
final int limit = (int) (_records.getSize()-1);
_i = (int) (0) ;
for (;(step > 0 && _i <= limit) || (step < 0 && _i >= limit) ;_i = ((int)(0 + _i + step))  ) {
_record = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_records.Get(_i)));
// Entries with coordinates get the blue icon, all others the red one.
try {
if (BA.ObjectToNumber(_record.Get((Object)("xy")))>0) { 
mostCurrent._lvresponden.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(_record.Get((Object)("NamaAgent"))),BA.ObjectToCharSequence(_record.Get((Object)("Alamat"))),(android.graphics.Bitmap)(_bmpblue.getObject()),_record.Get((Object)("ID")));
_completedcount = (int) (_completedcount+1);
 }else {
mostCurrent._lvresponden.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(_record.Get((Object)("NamaAgent"))),BA.ObjectToCharSequence(_record.Get((Object)("Alamat"))),(android.graphics.Bitmap)(_bmpred.getObject()),_record.Get((Object)("ID")));
 };
 } 
       catch (Exception e) {
			// A missing or non-numeric xy lands here. The row is still added with the red icon,
			// and it counts toward the total but not toward completed.
			processBA.setLastException(e);
mostCurrent._lvresponden.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(_record.Get((Object)("NamaAgent"))),BA.ObjectToCharSequence(_record.Get((Object)("Alamat"))),(android.graphics.Bitmap)(_bmpred.getObject()),_record.Get((Object)("ID")));
 };
// Every record counts toward the total, whatever icon it received.
_totalcount = (int) (_totalcount+1);
 }
};
 };
// For example, 3 records with coordinates out of 5 give "3/5 tersurvey".
mostCurrent._lblstat.setText(BA.ObjectToCharSequence(BA.NumberToString(_completedcount)+"/"+BA.NumberToString(_totalcount)+" tersurvey"));
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 }else {
// When success is false, the server's message is shown, and an exact "SESSION EXPIRED" also logs
// out.
mostCurrent._bsutils._showerrormessage(mostCurrent.activityBA,BA.ObjectToString(_result.Get((Object)("message"))));
if ((_result.Get((Object)("message"))).equals((Object)("SESSION EXPIRED"))) { 
_logout();
 };
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 };
 } 
       catch (Exception e) {
			// Malformed JSON, or a root that is not an object, lands here. The list stays cleared
			// and the stat label is not updated.
			processBA.setLastException(e);
mostCurrent._bsutils._showerrormessage(mostCurrent.activityBA,"Respon server tidak benar. Mohon hubungi administrator.");
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 };
return "";
}
public static String  _logout() throws Exception{
// Clears every session field in starter, persists the cleared session, opens the login screen and
// finishes this activity.
mostCurrent._starter._username = "";
mostCurrent._starter._usertype = "";
mostCurrent._starter._isloggedin = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._starter._userid = "";
mostCurrent._starter._userlevelid = "";
mostCurrent._starter._wilayah = "";
mostCurrent._modhelper._saveloginsession(mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(formlogin.getObject()));
mostCurrent._activity.Finish();
return "";
}
public static String  _lvresponden_itemclick(int _position,Object _value) throws Exception{
// Nothing happens while _ispasswordexpired is true. The form's name is recorded before the plot screen
// opens, and the row value is stored as an int id.
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._modhelper._ispasswordexpired(mostCurrent.activityBA))) { 
mostCurrent._statemanager._setcurrentform(mostCurrent.activityBA,"FormPlotEwarong");
// The value is the record's ID, which _parseresponden gave as the row's return value.
mostCurrent._starter._selectedid = (int) (BA.ObjectToNumber(_value));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(formplotewarong.getObject()));
 };
return "";
}
public static String  _lvsidemenu_itemclick(int _position,Object _value) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
int _i = 0;
// The menu is hidden before any action, whichever row was picked.
mostCurrent._slidingmenu.HideMenus();
// The case numbers follow the order of this string list. "Config" and "Log" are not
// added to the side menu in this class, and "Log" (index 4) falls to default.
switch (BA.switchObjectToInt(_value,(Object)("Submit"),(Object)("PwdChg"),(Object)("LogOut"),(Object)("Config"),(Object)("Log"),(Object)("Guide"),(Object)("ContactAdmin"),(Object)("About"))) {
case 0: {
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._modhelper._ispasswordexpired(mostCurrent.activityBA))) { 
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Counts rows with a non-empty DiubahPada and a DikirimPada that is null or empty. The send screen
// opens only when that count is above 0.
_cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(mostCurrent._starter._sql.ExecQuery("SELECT COUNT(*) As Jml FROM tblkpm WHERE (DiubahPada <> '') AND ((DikirimPada IS NULL) OR (DikirimPada = ''))")));
_cursor.setPosition((int) (0));
_i = _cursor.GetInt("Jml");
_cursor.Close();
if (_i>0) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(formkirim.getObject()));
 }else {
mostCurrent._bsutils._showerrormessage(mostCurrent.activityBA,"Tidak ada data yang dapat dikirim.");
 };
 };
 break; }
case 1: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(formubahkatakunci.getObject()));
 break; }
case 2: {
// The warning includes the unsent count, so with 3 unsent rows it adds "Perhatian! 3 data yang
// belum dikirim akan hilang."
_i = mostCurrent._modhelper._countunsentchanges(mostCurrent.activityBA);
String _msg = "";
_msg = "Apakah anda yakin untuk keluar?";
if (_i>0) { 
_msg = ("Apakah anda yakin untuk keluar?\n\nPerhatian! "+BA.NumberToString(_i)+" data yang belum dikirim akan hilang.");};
// Runs only on a positive answer. It clears the username, user type and login flag, saves the
// session and finishes without starting formlogin, unlike _logout.
if ((mostCurrent._bsutils._showconfirmmessage(mostCurrent.activityBA,_msg)) == anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
mostCurrent._starter._username = "";
mostCurrent._starter._usertype = "";
mostCurrent._starter._isloggedin = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._modhelper._saveloginsession(mostCurrent.activityBA);
mostCurrent._activity.Finish();
 };
 break; }
case 3: {
// Opens the screen built by starter's _configscreen.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._starter._configscreen.CreateIntent()));
 break; }
case 5: {
// Calls showHelp in formpanduan with the title "Panduan" and the file "panduan.txt" once that
// activity is running.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(processBA,(Object)(formpanduan.getObject()),"showHelp","Panduan","panduan.txt");
 break; }
case 6: {
mostCurrent._modhelper._sendfeedbackemail(mostCurrent.activityBA,"E-mail dari Pengguna");
 break; }
case 7: {
// The message body is starter's about text and note separated by a blank line, and the title is
// the app label followed by the version name.
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(mostCurrent._starter._abouttext+"\n\n"+mostCurrent._starter._aboutnote),BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Application.getLabelName()+" "+anywheresoftware.b4a.keywords.Common.Application.getVersionName()),mostCurrent.activityBA);
 break; }
default: {
 break; }
}
;
return "";
}
public static String  _mnback_click() throws Exception{
// Opens formmenutab and finishes this activity.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(formmenutab.getObject()));
mostCurrent._activity.Finish();
return "";
}
public static String  _mnhelp_click() throws Exception{
mostCurrent._bsutils._showinfomessage(mostCurrent.activityBA,"");
return "";
}
public static String  _mytoolbar_navigationitemclick() throws Exception{
mostCurrent._slidingmenu.ShowMenu();
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * The spinner is re-selected only when _kdwilayah is non-empty and differs from _selectedwilayah.
 * Every caller in this class passes _selectedwilayah, so for them only the reload runs.
 */
public static String  _refreshlist(String _kdwilayah) throws Exception{
httpjob _h = null;
String _cddevice = "";
String _nurl = "";
if (!_kdwilayah.equals("") && ((_kdwilayah).equals(_selectedwilayah) == false)) { 
// _indexofvalue finds the spinner position of the given code in _wilayahmap.
mostCurrent._spdesakel.setSelectedIndex(mostCurrent._modhelper._indexofvalue(mostCurrent.activityBA,mostCurrent._wilayahmap,_kdwilayah));
_selectedwilayah = _kdwilayah;
 };
// The list is empty until the response is parsed.
mostCurrent._lvresponden.Clear();
_h = new httpjob();
// The job name must match the case in _jobdone, and the getObject target routes the callback to
// this class.
_h._initialize(processBA,"HttpEwarong",getObject());
_cddevice = "";
_cddevice = mostCurrent._modhelper._md5hash(mostCurrent.activityBA,mostCurrent._modhelper._getdeviceid(mostCurrent.activityBA));
// The dialog cannot be cancelled. Every path _jobdone takes for this job hides it again.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Loading data..."),anywheresoftware.b4a.keywords.Common.False);
// The ServerDir preference is joined to "Ewarong/data" with no separator added, so the stored
// value must end with one.
_nurl = mostCurrent._starter._preferencemanager.GetString("ServerDir")+"Ewarong/data";
anywheresoftware.b4a.keywords.Common.LogImpl("65898269","URL = "+_nurl,0);
// The Wilayah field is the region picked in the spinner. The device id and the key are both passed
// through _md5hash.
_h._poststring(_nurl,new String[]{"Wilayah",_selectedwilayah,"ClientCode",_cddevice,"Key",mostCurrent._modhelper._md5hash(mostCurrent.activityBA,mostCurrent._modhelper._getcurrentdate(mostCurrent.activityBA))});
return "";
}
public static String  _styleheader() throws Exception{
// Loads FormDasboard into _mypanel, which is bound by the FormMain layout loaded earlier.
mostCurrent._mypanel.LoadLayout("FormDasboard",mostCurrent.activityBA);
mostCurrent._panel1.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._bsutils._setlabelsingleline(mostCurrent.activityBA,mostCurrent._lblpagetitle,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._bsutils._setlabelsingleline(mostCurrent.activityBA,mostCurrent._lblstat,anywheresoftware.b4a.keywords.Common.True);
// The stat label is one unit smaller than its layout size.
mostCurrent._lblstat.setTextSize((float) (mostCurrent._lblstat.getTextSize()-1));
mostCurrent._lblnamapengguna.setText(BA.ObjectToCharSequence(mostCurrent._starter._username));
mostCurrent._lbltipepengguna.setText(BA.ObjectToCharSequence(mostCurrent._starter._usertype));
// The list's first line takes the stat label's color, and both list labels are made 2 units
// smaller.
mostCurrent._lvresponden.getTwoLinesAndBitmap().Label.setTextColor(mostCurrent._lblstat.getTextColor());
mostCurrent._lvresponden.getTwoLinesAndBitmap().Label.setTextSize((float) (mostCurrent._lvresponden.getTwoLinesAndBitmap().Label.getTextSize()-2));
mostCurrent._lvresponden.getTwoLinesAndBitmap().SecondLabel.setTextSize((float) (mostCurrent._lvresponden.getTwoLinesAndBitmap().SecondLabel.getTextSize()-2));
return "";
}
public static String  _spdesakel_itemclick(int _position,Object _value) throws Exception{
// Turns the position into a code through the map's insertion order, so position 1 gives the second
// code added. _refreshlist then just reloads for that code.
_selectedwilayah = BA.ObjectToString(mostCurrent._wilayahmap.GetValueAt(_position));
_refreshlist(_selectedwilayah);
return "";
}
}
