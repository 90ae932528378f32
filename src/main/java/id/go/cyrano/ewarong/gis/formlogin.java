/*
 * Runs a login screen and the data download that follows a successful login. onCreate waits for
 * the first layout pass, then afterFirstLayout builds the per-activity BA and raises
 * activity_create, which loads the layouts, toolbar and side menu and starts a chain of location
 * permission requests. Tapping submit posts HttpLogin1; its challenge is hashed and posted as
 * HttpLogin2; a successful HttpLogin2 fills the starter module's session fields, empties tblkpm
 * and requests HttpKPMList pages. _jobdone routes every finished job by name, and
 * ResumableSub_ProcessKPMList stores each page and asks for the next one until maxPage is reached.
 * The static mostCurrent, processBA, currentPage and maxPage are shared by the lifecycle code and
 * these static handlers, which reach views only through mostCurrent.
 */
package id.go.cyrano.ewarong.gis;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.SlidingMenuWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import de.amberhome.objects.appcompat.ACActionBar;
import de.amberhome.objects.appcompat.ACButtonWrapper;
import de.amberhome.objects.appcompat.ACToolbarLightWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Lifecycle callbacks are forwarded to processBA, either as named events (activity_create,
 * activity_resume, activity_keypress and so on) handled by the static underscore methods below, or
 * as hooks via runHook.
 */
public class formlogin extends AppCompatActivity implements B4AActivity{
	/**
	 * Instance whose events are currently handled: set in onCreate and onResume, cleared in
	 * onPause unless dontPause is set. The static handlers dereference it, so they must only run
	 * while an instance is current.
	 */
	public static formlogin mostCurrent;
	/**
	 * Reset to false by each onCreate and set by WaitForLayout once the layout has a nonzero
	 * width; it keeps afterFirstLayout from running twice for one instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create of the process has been raised; afterFirstLayout
	 * passes it as the firsttime argument and then clears it.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide context, created by the first onCreate and reused by every later instance, so
	 * events keep reaching the same handlers after the activity is recreated.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that was paused without finishing; the next onCreate finishes
     * it if it is still alive and is not the new instance.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves processBA unpaused and keeps
     * mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Paging state for the KPM list download: _globals sets 0 and 1, _handlelogin2response resets
     * currentPage to 1, and each processed page replaces maxPage with the server's value and may
     * increment currentPage.
     */
    public static int maxPage=0, currentPage=0;
    /**
     * Cached on the first key event so subExists is looked up once per instance; null means not
     * yet checked.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public Common __c = null;
/**
 * View and helper wrappers, each replaced by a new object in _globals before activity_create runs.
 */
public PanelWrapper _mypanel = null;
public ACToolbarLightWrapper _mytoolbar = null;
public ACActionBar actionBar = null;
public SlidingMenuWrapper slidingMenu = null;
public ListViewWrapper _lvsidemenu = null;
public bslabelededit _edkatakunci = null;
public bslabelededit _edsurel = null;
public LabelWrapper _lblnamapengguna = null;
public ImageViewWrapper _ivappicon = null;
public PanelWrapper _pnlbottom = null;
public PanelWrapper _pnltop = null;
public ACButtonWrapper _btnsubmit = null;
public dateutils dateUtils = null;
public main mainModule = null;
public starter starterModule = null;
public bsutils bsUtils = null;
public formidentitas formIdentitas = null;
public formpenyaluran formPenyaluran = null;
public formkomoditas formKomoditas = null;
public formdasboard formDasboard = null;
public formmenutab formMenuTab = null;
public formmap formMap = null;
public formplotkpm formPlotKpm = null;
public formreportpenyaluran formReportPenyaluran = null;
public formlistkpmbermasalah formListKpmBermasalah = null;
public dbutils dbUtils = null;
public formdaftar formDaftar = null;
public formfoto formFoto = null;
public forminputkpmnonsi formInputKpmNonSi = null;
public forminputmasalah formInputMasalah = null;
public formkirim formKirim = null;
public formkpmdetail formKpmDetail = null;
public formmenuewarong formMenuEwarong = null;
public formpanduan formPanduan = null;
public formpilihwilayah formPilihWilayah = null;
public formplotewarong formPlotEwarong = null;
public formreportkpm formReportKpm = null;
public formresponden formResponden = null;
public formubahkatakunci formUbahKataKunci = null;
public mdutils mdUtils = null;
public modhelper modHelper = null;
public statemanager stateManager = null;
public httputils2service httpUtils2Service = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
        // processBA is built only on the first creation in the process, together with the device
        // scale that BALayout uses; a later creation instead finishes the earlier paused instance.
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "id.go.cyrano.ewarong.gis", "id.go.cyrano.ewarong.gis.formlogin");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (formlogin).");
				p.finish();
			}
		}
        // Events stay paused until afterFirstLayout has created the activity BA and raised
        // activity_create.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Clears the link to the previous activity BA until afterFirstLayout installs the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// WaitForLayout is posted after 5 ms only when startFromActivity returns true; the same
		// runnable is also passed into that call.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	private void afterFirstLayout() {
        // A newer instance may have replaced this one before the layout was measured; the stale
        // instance then does no setup.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "id.go.cyrano.ewarong.gis", "id.go.cyrano.ewarong.gis.formlogin");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the view id counter so ids for views created by this instance start again from
        // zero.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "id.go.cyrano.ewarong.gis.formlogin", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals are initialized before the activity globals, and both before
        // activity_create, because the handlers read module state and the wrappers that _globals
        // creates.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (formlogin) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// mostCurrent can change or be cleared while activity_create runs, for example when a
		// handler finishes the activity, so the resume step runs only if this instance is still
		// current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (formlogin) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // The options menu is invalidated after creation so menu items added during
        // activity_create, such as mnBack, are built into the menu.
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
            // The home button is enabled only when a handler for activity_actionbarhomeclick
            // exists; reflection failures are only printed.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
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
                    // Items flagged addToBar are shown in the action bar when there is room; the
                    // others stay in the overflow menu.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else
            return super.onOptionsItemSelected(item); 
    }
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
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
       // The focus change is raised only when a handler exists, so no event is queued for
       // activities without one.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Turns a menu click into the item's event, passing the item title as the sender, and always
	 * reports the click as handled.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
            processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return formlogin.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
                android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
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
    /**
     * Runs activity_keypress for one key code, either posted through run with kc set or called
     * directly.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
        public boolean runDirectly(int keyCode) {
            // A null or true result means the handler consumed the key. A false result for the
            // back key finishes the activity here; for other keys false is returned so the caller
            // passes the key to the superclass.
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
        
    }
	@Override 
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
        }
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls see it rather than the one that started
		// the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (formlogin) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (formlogin) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance that is not finishing is remembered, so the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Dropping the reference keeps a destroyed instance from being finished again by a later
		// onCreate.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // The first resume after creation is raised by afterFirstLayout; later resumes are posted
        // so they run after the current lifecycle callback returns.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the resumed instance weakly and raises activity_resume only if that instance is still
     * current when the message runs; a pause before then clears mostCurrent and cancels it.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
		    processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (formlogin) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The result goes to processBA first; the hook receives only the request and result codes,
		// not the intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    private static void initializeGlobals() {
        // Raises "globals", which runs _globals and creates this instance's wrappers.
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            // One event per permission; the flag is true when the permission was granted.
            Object[] o = new Object[] {permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED};
            // Each permission result is raised as its own activity_permissionresult event, so
            // _activity_permissionresult sees the permissions one at a time.
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
        }
    }

public static void initializeProcessGlobals() {
             // Looks up the package's main class by reflection and runs its
             // initializeProcessGlobals; any failure, including a missing class or method, is
             // rethrown as a RuntimeException.
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
    }
public static String  _activity_create(boolean _firsttime) throws Exception{
BitmapDrawable _bd = null;
JavaObject _jo = null;
// FormMain is loaded first because the toolbar wrapper used in the next lines is only usable once
// the layout containing it is loaded.
mostCurrent._activity.LoadLayout("FormMain",mostCurrent.activityBA);
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Application.getLabelName()));
mostCurrent._mytoolbar.setTitle(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Application.getLabelName()));
mostCurrent._mytoolbar.setSubTitle(BA.ObjectToCharSequence(mostCurrent.starterModule._subtitle));
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_bd = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bd.Initialize((android.graphics.Bitmap)(mostCurrent.bsUtils._createiconbitmap(mostCurrent.activityBA,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(0xf039)),anywheresoftware.b4a.keywords.Common.Colors.RGB(255,20,67),(float) (24)).getObject()));
mostCurrent._mytoolbar.InitMenuListener();
_jo = new anywheresoftware.b4j.object.JavaObject();
// The toolbar's native object is wrapped in a JavaObject so its inset and title margin can be set
// by name, each to 5 dip converted to pixels.
_jo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), (mostCurrent._mytoolbar.getObject()));
_jo.RunMethod("setContentInsetStartWithNavigation",new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)))});
_jo.RunMethod("setTitleMarginStart",new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)))});
// Adds the mnBack menu item with an icon, placed in the action bar when there is room; its click
// reaches _mnback_click through the options menu listener.
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("Keluar"),"mnBack",(android.graphics.Bitmap)(mostCurrent.bsUtils._createiconbitmap(mostCurrent.activityBA,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(0xf011)),anywheresoftware.b4a.keywords.Common.Colors.Gray,(float) (24)).getObject()),true);
// The side menu is built before FormLogin is loaded into _mypanel. The fine location request comes
// last, and its result continues the permission chain in _activity_permissionresult.
_addnavdrawer();
_setupform();
mostCurrent.starterModule._runtimepermissions.CheckAndRequest(processBA,mostCurrent.starterModule._runtimepermissions.PERMISSION_ACCESS_FINE_LOCATION);
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Chains the location requests: the fine location result sets _isgpsenabled and then requests
 * coarse location, and the coarse result sets _isnetworkenabled and queues StartGPS on the starter
 * module. Both steps run whether or not the permission was granted; any other permission matches
 * neither case and is ignored.
 */
public static String  _activity_permissionresult(String _permission,boolean _result) throws Exception{
switch (BA.switchObjectToInt(_permission,mostCurrent.starterModule._runtimepermissions.PERMISSION_ACCESS_FINE_LOCATION,mostCurrent.starterModule._runtimepermissions.PERMISSION_ACCESS_COARSE_LOCATION)) {
case 0:
mostCurrent.starterModule._isgpsenabled = _result;
mostCurrent.starterModule._runtimepermissions.CheckAndRequest(processBA,mostCurrent.starterModule._runtimepermissions.PERMISSION_ACCESS_COARSE_LOCATION);
 break;
case 1:
mostCurrent.starterModule._isnetworkenabled = _result;
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(mostCurrent.starterModule.getObject()),"StartGPS");
 break;
}
;
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _btndaft_click() throws Exception{
return "";
}

public static String  _btnsubmit_click() throws Exception{
// Starts the first login step: the text of _edsurel and the MD5 hash of the device id are posted
// to ServerDir + "login1/users" as job HttpLogin1, and the reply reaches _jobdone because this
// class is the job's target.
id.go.cyrano.ewarong.gis.httpjob _rjob = null;
_rjob = new id.go.cyrano.ewarong.gis.httpjob();
_rjob._initialize(processBA,"HttpLogin1",formlogin.getObject());
anywheresoftware.b4a.keywords.Common.LogImpl("613500423","URL = "+mostCurrent.starterModule._preferencemanager.GetString("ServerDir")+"login1/users",0);
_rjob._poststring(mostCurrent.starterModule._preferencemanager.GetString("ServerDir")+"login1/users",new String[]{"UserName",mostCurrent._edsurel._gettext(),"ClientCode",mostCurrent.modHelper._md5hash(mostCurrent.activityBA,mostCurrent.modHelper._getdeviceid(mostCurrent.activityBA))});
// The non-cancelable progress dialog stays up across both login steps and the list download; every
// error branch and the final page hide it.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Mohon tunggu..."),anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _addnavdrawer() throws Exception{
// Width left uncovered when the menu is open, the device width minus 216 dip. For example, at 1080
// px and density 3: 1080 - 648 = 432 px of behind offset, so the menu panel gets 1080 - 432 = 648
// px, which is 216 dip, when the activity is as wide as the device.
int _w = 0;
anywheresoftware.b4a.objects.PanelWrapper _menupanel = null;
mostCurrent.slidingMenu.Initialize(mostCurrent.activityBA,"FSlideMenu");
_w = (int) (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Width-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (216)));
mostCurrent.slidingMenu.setBehindOffset(_w);
mostCurrent.slidingMenu.setMode(mostCurrent.slidingMenu.LEFT);
_menupanel = new anywheresoftware.b4a.objects.PanelWrapper();
_menupanel.Initialize(mostCurrent.activityBA,"");
mostCurrent.slidingMenu.getMenu().AddView((android.view.View)(_menupanel.getObject()),(int) (0),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent(100f,mostCurrent.activityBA)-_w),anywheresoftware.b4a.keywords.Common.PerYToCurrent(100f,mostCurrent.activityBA));
_menupanel.LoadLayout("FormLeftMenu",mostCurrent.activityBA);
mostCurrent._lvsidemenu.Clear();
// The item template uses gray text, a first label three quarters of the item height, and a hidden
// second label, so each entry shows one line beside its icon.
mostCurrent._lvsidemenu.getTwoLinesAndBitmap().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
mostCurrent._lvsidemenu.getTwoLinesAndBitmap().Label.setHeight((int) (mostCurrent._lvsidemenu.getTwoLinesAndBitmap().getItemHeight()*0.75));
mostCurrent._lvsidemenu.getTwoLinesAndBitmap().SecondLabel.setVisible(anywheresoftware.b4a.keywords.Common.False);
// The last argument of each entry ("Guide", "ContactAdmin", "Daftar", "About") is the value that
// _lvsidemenu_itemclick switches on.
mostCurrent._lvsidemenu.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("Panduan"),BA.ObjectToCharSequence(""),(android.graphics.Bitmap)(mostCurrent.bsUtils._createiconbitmap(mostCurrent.activityBA,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(0xf02d)),anywheresoftware.b4a.keywords.Common.Colors.Gray,(float) (12)).getObject()),"Guide");
mostCurrent._lvsidemenu.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("Hubungi Kami"),BA.ObjectToCharSequence(""),(android.graphics.Bitmap)(mostCurrent.bsUtils._createiconbitmap(mostCurrent.activityBA,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(0xf0f3)),anywheresoftware.b4a.keywords.Common.Colors.Gray,(float) (12)).getObject()),"ContactAdmin");
mostCurrent._lvsidemenu.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("Pendaftaran (ewarong)"),BA.ObjectToCharSequence(""),(android.graphics.Bitmap)(mostCurrent.bsUtils._createiconbitmap(mostCurrent.activityBA,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(0xf2ba)),anywheresoftware.b4a.keywords.Common.Colors.Gray,(float) (12)).getObject()),"Daftar");
mostCurrent._lvsidemenu.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("Tentang"),BA.ObjectToCharSequence(""),(android.graphics.Bitmap)(mostCurrent.bsUtils._createiconbitmap(mostCurrent.activityBA,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(0xf129)),anywheresoftware.b4a.keywords.Common.Colors.Gray,(float) (12)).getObject()),"About");
return "";
}
public static String  _roleid_to_rolestring(String _id) throws Exception{
// Maps the role ids "1" to "7" to display names. For example, "5" is matched at index 4 and
// returns "Kortek"; any other id returns an empty string.
switch (BA.switchObjectToInt(_id,"1","2","3","4","5","6","7")) {
case 0:
if (true) return "Admin";
 break;
case 1:
if (true) return "PFM";
 break;
case 2:
if (true) return "TIKOR BANSOS (prov)";
 break;
case 3:
if (true) return "Supervisor";
 break;
case 4:
if (true) return "Kortek";
 break;
case 5:
if (true) return "Pendamping";
 break;
case 6:
if (true) return "Pemilik E-warong";
 break;
 default:
if (true) return "";
 break;
}
;
return "";
}
public static String  _globals() throws Exception{
// Runs on each activity creation through the "globals" event, so every instance starts with new
// wrappers and paging reset to maxPage 0 and currentPage 1.
mostCurrent._mypanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._mytoolbar = new de.amberhome.objects.appcompat.ACToolbarLightWrapper();
mostCurrent.actionBar = new de.amberhome.objects.appcompat.ACActionBar();
mostCurrent.slidingMenu = new anywheresoftware.b4a.objects.SlidingMenuWrapper();
mostCurrent._lvsidemenu = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._edkatakunci = new id.go.cyrano.ewarong.gis.bslabelededit();
mostCurrent._edsurel = new id.go.cyrano.ewarong.gis.bslabelededit();
mostCurrent._lblnamapengguna = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._ivappicon = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._pnlbottom = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnltop = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnsubmit = new de.amberhome.objects.appcompat.ACButtonWrapper();
maxPage = (int) (0);
currentPage = (int) (1);
return "";
}
public static String  _jobdone(id.go.cyrano.ewarong.gis.httpjob _job) throws Exception{
// Successful jobs are routed by job name, and a successful job with any other name is ignored. Any
// failure, whatever its name, is logged and reported with a connection error, and the progress
// dialog is hidden. The job is released on both paths.
if (_job._success==anywheresoftware.b4a.keywords.Common.True) { 
switch (BA.switchObjectToInt(_job._jobname,"HttpLogin1","HttpLogin2","HttpKPMList")) {
case 0:
_handlelogin1response(_job._getstring());
 break;
case 1:
_handlelogin2response(_job._getstring());
 break;
case 2:
_processkpmlist(_job._getstring());
 break;
}
;
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("613565965","Error: "+_job._errormessage,0);
mostCurrent.bsUtils._showerrormessage(mostCurrent.activityBA,"Gagal terhubung ke server. Mohon periksa koneksi internet anda.");
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 };
_job._release();
return "";
}
public static String  _lvsidemenu_itemclick(int _position,Object _value) throws Exception{
// The menu is hidden before the action so the drawer does not stay open over the next screen.
// Values without a case, such as "Log", only close it.
mostCurrent.slidingMenu.HideMenus();
switch (BA.switchObjectToInt(_value,"Config","Log","Guide","ContactAdmin","Daftar","About")) {
case 0:
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent.starterModule._configscreen.CreateIntent()));
 break;
case 2:
// Runs formPanduan's showHelp with a title and the file panduan.txt, queued through
// CallSubDelayed3 so formPanduan can be started first.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(processBA,(Object)(mostCurrent.formPanduan.getObject()),"showHelp","Panduan","panduan.txt");
 break;
case 3:
mostCurrent.modHelper._sendfeedbackemail(mostCurrent.activityBA,"E-mail dari Pengguna");
 break;
case 4:
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent.formDaftar.getObject()));
 break;
case 5:
// Shows the about text and note from the starter module, with the app label and version name as
// the title.
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(mostCurrent.starterModule._abouttext+"\n\n"+mostCurrent.starterModule._aboutnote),BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Application.getLabelName()+" "+anywheresoftware.b4a.keywords.Common.Application.getVersionName()),mostCurrent.activityBA);
 break;
}
;
return "";
}
public static String  _mnback_click() throws Exception{
// Finishing here runs the normal pause path with UserClosed true.
mostCurrent._activity.Finish();
return "";
}
public static String  _mnhelp_click() throws Exception{
mostCurrent.bsUtils._showinfomessage(mostCurrent.activityBA,"Isikan nama pengguna dan kata kunci dengan benar untuk masuk ke dalam aplikasi. Kemudian ketuk tombol Masuk.");
return "";
}
public static String  _mytoolbar_navigationitemclick() throws Exception{
// The toolbar's navigation icon opens the sliding menu built in _addnavdrawer.
mostCurrent.slidingMenu.ShowMenu();
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
public static void  _processkpmlist(String _prmstr) throws Exception{
// Each page reply starts a new resumable instance with no parent. resume with a null result runs
// until the 0 ms sleep or until the state machine ends.
new ResumableSub_ProcessKPMList(null,_prmstr).resume(processBA, null);
}
/**
 * Parses one page of the KPM list, inserts each record as a row of tblkpm, and then either
 * requests the next page or opens formMenuTab. The method body is a state machine over state and
 * catchState, so a Sleep can return control and later resume at the saved state.
 */
public static class ResumableSub_ProcessKPMList extends BA.ResumableSub {
public ResumableSub_ProcessKPMList(id.go.cyrano.ewarong.gis.formlogin parent,String _prmstr) {
this.parent = parent;
this._prmstr = _prmstr;
}
formlogin parent;
String _prmstr;
JSONParser _json = null;
Map _response = null;
Map _fields = null;
List _records = null;
Map _rec = null;
/**
 * _i and _j index the records and a record's fields. The step and limit fields hold each loop's
 * bounds so they survive a suspension.
 */
int _i = 0;
int _j = 0;
int recordStep;
int recordLimit;
int fieldStep;
int fieldLimit;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
    try {
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_json = new JSONParser();
_response = new Map();
_fields = new Map();
break;

case 1:
this.state = 33;
this.catchState = 32;
this.state = 3;
break;

case 3:
this.state = 4;
this.catchState = 32;
_json.Initialize(_prmstr);
// A reply that is not a JSON object throws here and continues at state 32.
_response = _json.NextObject();
break;

case 4:
this.state = 30;
if (BA.ObjectToBoolean(_response.Get((Object)("success")))) { 
this.state = 6;
}else {
this.state = 29;
}
break;

case 6:
this.state = 7;
_records = new List();
_rec = new Map();
// maxPage is replaced by the "maxpage" value of every page, so the server can change the page
// count during the download.
maxPage = (int)(BA.ObjectToNumber(_response.Get((Object)("maxpage"))));
// If "records" is missing, the wrapper is uninitialized and the record loop is skipped. A value
// that is not a list throws and goes to the catch state.
_records = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_response.Get((Object)("records"))));
break;

case 7:
this.state = 22;
if (_records.IsInitialized()) {
this.state = 9;
}
break;

case 9:
this.state = 10;
break;

case 10:
this.state = 21;
this.recordStep = 1;
// The limit is size minus 1, so an empty page gives -1 and the test in state 34 goes straight to
// state 21 without inserting anything.
this.recordLimit = (int) (_records.getSize()-1);
_i = 0 ;
this.state = 34;
break;

case 12:
this.state = 13;
_rec = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap)(_records.Get(_i)));
// The field map is reinitialized for each record, so fields from an earlier record never reach the
// next row.
_fields.Initialize();
break;

case 13:
this.state = 20;
this.fieldStep = 1;
this.fieldLimit = (int) (_rec.getSize()-1);
_j = 0 ;
this.state = 36;
break;

case 15:
this.state = 16;
break;

case 16:
this.state = 19;
// Null values are left out of the row map; only non-null fields reach insertRow.
if (_rec.GetValueAt(_j)!= null) { 
this.state = 18;
}
break;

case 18:
this.state = 19;
_fields.Put(_rec.GetKeyAt(_j),_rec.GetValueAt(_j));
break;

case 19:
this.state = 37;
break;

case 20:
this.state = 35;
// One row per record: the field map, holding only the record's non-null values, is inserted into
// tblkpm through the starter module's SQL object.
mostCurrent.modHelper.insertRow(mostCurrent.activityBA,mostCurrent.starterModule._sql,"tblkpm",_fields);
break;

case 21:
this.state = 22;
break;

case 22:
this.state = 27;
// Example with maxpage 3: on page 1, 1 < 3 sends it to state 24, which requests page 2. Page 2's
// reply starts a new instance and 2 < 3 requests page 3. At page 3 the test fails, so state 26
// opens formMenuTab. An uninitialized records list also goes straight to state 26.
if (_records.IsInitialized() && (currentPage < maxPage)) { 
this.state = 24;
}else {
this.state = 26;
}
break;

case 24:
this.state = 27;
// Sleeping 0 ms hands control back to the message loop. Execution resumes at state 38, set just
// below, before the next request is posted.
Common.Sleep(mostCurrent.activityBA,this,(int) (0));
this.state = 38;
return;

case 26:
this.state = 27;
// The download is finished: the menu tab screen starts, the progress dialog closes, and this login
// activity finishes.
Common.StartActivity(processBA,(Object)(mostCurrent.formMenuTab.getObject()));
Common.ProgressDialogHide();
mostCurrent._activity.Finish();
break;

case 27:
this.state = 30;
break;

case 29:
this.state = 30;
Common.LogImpl("613762617",_prmstr,0);
mostCurrent.bsUtils._showerrormessage(mostCurrent.activityBA,BA.ObjectToString(_response.Get((Object)("message"))));
Common.ProgressDialogHide();
break;

case 30:
this.state = 33;
break;

case 32:
this.state = 33;
// catchState is reset so an exception inside the error handling is rethrown instead of looping
// back here.
this.catchState = 0;
Common.LogImpl("613762623",_prmstr,0);
Common.LogImpl("613762624",Common.LastException(mostCurrent.activityBA).getMessage(),0);
mostCurrent.bsUtils._showerrormessage(mostCurrent.activityBA,"Respon server tidak benar. Mohon hubungi administrator.");
Common.ProgressDialogHide();
break;

case 33:
this.state = -1;
this.catchState = 0;
break;

case 34:
this.state = 21;
// The record loop runs while _i is within recordLimit for the step's sign; on exit state 21 leads
// to the paging decision.
if ((this.recordStep > 0 && _i <= this.recordLimit) || (this.recordStep < 0 && _i >= this.recordLimit)) this.state = 12;
break;

case 35:
this.state = 34;
_i = ((int)(0 + _i + this.recordStep) );
break;

case 36:
this.state = 20;
// The field loop ends at state 20, which inserts the row collected for the current record.
if ((this.fieldStep > 0 && _j <= this.fieldLimit) || (this.fieldStep < 0 && _j >= this.fieldLimit)) this.state = 15;
break;

case 37:
this.state = 36;
_j = ((int)(0 + _j + this.fieldStep) );
break;

case 38:
this.state = 27;
currentPage++;
// Posts the next page with the incremented currentPage and the same wilayah. The reply comes back
// through _jobdone as HttpKPMList, while this instance continues through states 27, 30 and 33 and
// ends.
id.go.cyrano.ewarong.gis.httpjob _rjob = new id.go.cyrano.ewarong.gis.httpjob();
_rjob._initialize(processBA,"HttpKPMList",formlogin.getObject());
_rjob._poststring(mostCurrent.starterModule._preferencemanager.GetString("ServerDir")+"kpmlist/data",new String[]{"wilayah",mostCurrent.starterModule._wilayah,"page",BA.NumberToString(currentPage)});
break;

default:
break;
}
        }
    } catch (Exception e) {
        // errors inside the Try block continue at its catch state
        if (this.catchState == 0)
            throw e;
        // Inside the try region the exception is stored so LastException in state 32 can read it,
        // and the machine continues at the catch state. With catchState 0 the exception is
        // rethrown.
        this.state = this.catchState;
        processBA.setLastException(e);
    }
    }
}
}
public static String  _handlelogin1response(String _prmstr) throws Exception{
JSONParser _json = null;
Map _response = null;
String _tantang = "";
String _kunci = "";
id.go.cyrano.ewarong.gis.httpjob _rjob = null;
_json = new JSONParser();
_response = new Map();
_tantang = "";
_kunci = "";
// A successful reply's "challenge" is combined with the field texts and posted as the second step.
// An unsuccessful reply shows the server's message, and a parse or read failure shows a generic
// server error; both close the progress dialog.
try { _json.Initialize(_prmstr);
_response = _json.NextObject();
anywheresoftware.b4a.keywords.Common.LogImpl("613631495",BA.ObjectToString(_response.Get((Object)("success"))),0);
anywheresoftware.b4a.keywords.Common.LogImpl("613631496",BA.ObjectToString(_response.Get((Object)("challenge"))),0);
if (BA.ObjectToBoolean(_response.Get((Object)("success")))==anywheresoftware.b4a.keywords.Common.True) { 
_tantang = "";
_kunci = "";
_tantang = BA.ObjectToString(_response.Get((Object)("challenge")));
// The password field text goes into hashCredential together with the user name and server
// challenge; the second request carries only the returned value.
_kunci = mostCurrent.modHelper.hashCredential(mostCurrent.activityBA,mostCurrent._edsurel._gettext(),_tantang,mostCurrent._edkatakunci._gettext());
anywheresoftware.b4a.keywords.Common.LogImpl("613631503","Tantang= "+_tantang,0);
_tantang = BA.ObjectToString(_response.Get((Object)("challenge")));
_kunci = mostCurrent.modHelper.hashCredential(mostCurrent.activityBA,mostCurrent._edsurel._gettext(),_tantang,mostCurrent._edkatakunci._gettext());
_rjob = new id.go.cyrano.ewarong.gis.httpjob();
_rjob._initialize(processBA,"HttpLogin2",formlogin.getObject());
// The second step sends only the hashCredential result, as Password, to ServerDir + "login2/user".
// The reply reaches _jobdone as HttpLogin2.
_rjob._poststring(mostCurrent.starterModule._preferencemanager.GetString("ServerDir")+"login2/user",new String[]{"Password",_kunci});
 }else {
mostCurrent.bsUtils._showerrormessage(mostCurrent.activityBA,BA.ObjectToString(_response.Get((Object)("message"))));
anywheresoftware.b4a.keywords.Common.LogImpl("613631516",_prmstr,0);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 };
 } 
       catch (Exception e25) {
			processBA.setLastException(e25);
anywheresoftware.b4a.keywords.Common.LogImpl("613631520","Tantang= "+_tantang,0);
anywheresoftware.b4a.keywords.Common.LogImpl("613631521",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
anywheresoftware.b4a.keywords.Common.LogImpl("613631522",_prmstr,0);
mostCurrent.bsUtils._showerrormessage(mostCurrent.activityBA,"Respon server tidak benar. Mohon hubungi administrator.");
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 };
return "";
}
public static String  _handlelogin2response(String _prmstr) throws Exception{
// On success this stores the session, clears the local KPM table and requests the first list page.
// Otherwise it shows the server's message, or a generic error if the reply cannot be parsed, and
// closes the progress dialog.
JSONParser _json = null;
Map _response = null;
id.go.cyrano.ewarong.gis.httpjob _rjob = null;
_json = new JSONParser();
_response = new Map();
try { _json.Initialize(_prmstr);
_response = _json.NextObject();
if (BA.ObjectToBoolean(_response.Get((Object)("success")))==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent.starterModule._username = BA.ObjectToString(_response.Get((Object)("UserName")));
anywheresoftware.b4a.keywords.Common.LogImpl("613697034",BA.ObjectToString(_response.Get((Object)("UserName"))),0);
// RoleID is stored twice: mapped to a display name through _roleid_to_rolestring in _usertype, and
// unchanged in _userlevelid. _isbusy takes the reply's "Expired" value.
mostCurrent.starterModule._usertype = _roleid_to_rolestring(BA.ObjectToString(_response.Get((Object)("RoleID"))));
mostCurrent.starterModule._isbusy = BA.ObjectToBoolean(_response.Get((Object)("Expired")));
mostCurrent.starterModule._userid = BA.ObjectToString(_response.Get((Object)("UserID")));
mostCurrent.starterModule._userlevelid = BA.ObjectToString(_response.Get((Object)("RoleID")));
mostCurrent.starterModule._wilayah = BA.ObjectToString(_response.Get((Object)("Wilayah")));
mostCurrent.starterModule._isloggedin = anywheresoftware.b4a.keywords.Common.True;
// The session is saved only after all starter fields above have been assigned, and _isloggedin is
// set just before it.
mostCurrent.modHelper._saveloginsession(mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Inisiasi data..."),anywheresoftware.b4a.keywords.Common.False);
// tblkpm is emptied and compacted before page 1 is requested, so the table holds only the rows
// downloaded for this login's wilayah.
mostCurrent.starterModule._sql.ExecNonQuery("DELETE FROM tblkpm");
mostCurrent.starterModule._sql.ExecNonQuery("VACUUM");
// currentPage restarts at 1 for every login; ProcessKPMList increments it for each later page.
// _wilayah was set above because the request sends it.
currentPage = (int) (1);
_rjob = new id.go.cyrano.ewarong.gis.httpjob();
_rjob._initialize(processBA,"HttpKPMList",formlogin.getObject());
_rjob._poststring(mostCurrent.starterModule._preferencemanager.GetString("ServerDir")+"kpmlist/data",new String[]{"wilayah",mostCurrent.starterModule._wilayah,"page",BA.NumberToString(currentPage)});
anywheresoftware.b4a.keywords.Common.LogImpl("613697065",_prmstr,0);
 }else {
mostCurrent.bsUtils._showerrormessage(mostCurrent.activityBA,BA.ObjectToString(_response.Get((Object)("message"))));
anywheresoftware.b4a.keywords.Common.LogImpl("613697068",_prmstr,0);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 };
 } 
       catch (Exception e24) {
			processBA.setLastException(e24);
anywheresoftware.b4a.keywords.Common.LogImpl("613697072",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
anywheresoftware.b4a.keywords.Common.LogImpl("613697073",_prmstr,0);
mostCurrent.bsUtils._showerrormessage(mostCurrent.activityBA,"Respon server tidak benar. Mohon hubungi administrator.");
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 };
return "";
}
public static String  _setupform() throws Exception{
// The FormLogin layout goes into _mypanel, a view from the FormMain layout loaded earlier in
// activity_create.
mostCurrent._mypanel.LoadLayout("FormLogin",mostCurrent.activityBA);
mostCurrent._pnltop.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._pnlbottom.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// Centers the icon horizontally in the top panel. For example, a panel 400 px wide and an icon 100
// px wide give a left of (400 - 100) / 2 = 150.
mostCurrent._ivappicon.setLeft((int) ((mostCurrent._pnltop.getWidth()-mostCurrent._ivappicon.getWidth())/(double)2));
// The hint color is the text color with alpha 102 of 255, about 40 percent. _edkatakunci copies
// the same hint color.
mostCurrent._edsurel._sethintcolor(mostCurrent.bsUtils._withalpha(mostCurrent.activityBA,mostCurrent._edsurel._gettextcolor(),(int) (102)));
mostCurrent._edkatakunci._sethintcolor(mostCurrent._edsurel._gethintcolor());
return "";
}
static class WaitForLayout implements Runnable {
    /**
     * Polls every 5 ms until the layout has a nonzero width, then fixes its layout params to the
     * measured size and runs afterFirstLayout once. It stops if the flag is already set or no
     * instance is current.
     */
    public void run() {
		if (afterFirstLayout || mostCurrent == null)
			return;
        if (mostCurrent.layout.getWidth() == 0) {
			BA.handler.postDelayed(this, 5);
			return;
        }
		mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
		mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
		afterFirstLayout = true;
		mostCurrent.afterFirstLayout();
	}
}
}
