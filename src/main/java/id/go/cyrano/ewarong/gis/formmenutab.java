/*
 * Runs the main menu screen. onCreate waits, by polling WaitForLayout, until the root layout has a
 * nonzero width, then afterFirstLayout builds the per-instance BA, runs the global initializers
 * and raises activity_create and activity_resume. _activity_create loads LayoutMenu and sets up
 * the toolbar, tabs and bottom menu according to starter's user level. Tab clicks replace panel2's
 * content with an info web page or with a list view that _jobdone fills from an httpjob reply.
 * Lifecycle, menu, key and permission callbacks are forwarded as named events through the shared
 * static processBA, and the static subs reach the visible instance's views through mostCurrent.
 */
package id.go.cyrano.ewarong.gis;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class formmenutab extends AppCompatActivity implements B4AActivity{
	/**
	 * Set in onCreate and onResume, and cleared in onPause unless dontPause is set; every static
	 * sub below dereferences it, so they expect a live, current instance.
	 */
	public static formmenutab mostCurrent;
	/**
	 * Guards WaitForLayout so the create sequence runs at most once per onCreate; onCreate resets
	 * it to false.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised; its value is passed as
	 * that event's FirstTime argument.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide context created by the first onCreate and reused by later instances; every
	 * event and hook in this class is routed through it.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Created lazily by addMenuItem; while it stays null, onCreateOptionsMenu adds nothing and
     * returns false.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * A weak reference, so a paused instance can be finished by the next onCreate without being
     * kept alive by this static field.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves processBA unpaused and mostCurrent
     * set.
     */
    public static boolean dontPause;
    public static B4XViewWrapper.XUI xui;
    /**
     * Position of the last tab click; _globals resets it to 0.
     */
    public static int _selectedtab = 0;
    /**
     * _editedcount and _totalcount hold the counts from the last list loaded from the server and
     * are shown in lblstat as edited/total; _globals and both show*results methods reset them to
     * 0.
     */
    public static int _editedcount = 0;
    public static int _totalcount = 0;
    /**
     * Cached result of subExists, where null means it has not been checked yet, so the lookup runs
     * only once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		  
			// The first instance in the process builds processBA on the application context with
			// no layout, loads the subs and sets the device scale. Later instances reuse it and
			// instead finish any older instance still held in previousOne, so that only one stays.
			if (processBA == null) {
				processBA = new BA(this.getApplicationContext(), null, null, "id.go.cyrano.ewarong.gis", "id.go.cyrano.ewarong.gis.formmenutab");
				
        processBA.loadHtSubs(this.getClass());
        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			// Skips an instance that has been collected, and skips this instance itself.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (formmenutab).");
				p.finish();
			}
		}
        // Stays marked paused until afterFirstLayout or ResumeMessage sets it back to false.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // The shared reference to the activity context is cleared here and set again for this
        // instance in afterFirstLayout.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // wl is handed to the starter helper, and when the call returns true it is also posted
        // here after 5 ms to begin polling for the layout size.
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Reposts itself every 5 ms while the layout width is still 0. Once the layout is measured, it
	 * copies the measured size into the layout params, sets afterFirstLayout and runs the create
	 * sequence once. It stops early if the sequence has already run or if no instance is current.
	 */
	static class WaitForLayout implements Runnable {
		@Override
		public void run() {
			if (afterFirstLayout)
				return;
            if (mostCurrent == null)
                return;
			
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
			// The measured size, for example 1080 by 1920 pixels, replaces the params, so the
			// layout keeps fixed pixel dimensions from then on.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * The order matters: build activityBA and publish it, reset the view id counter, and wrap the
	 * activity. Then run the process globals and the globals, so that the view wrappers exist
	 * before _activity_create loads a layout into them. Then raise activity_create, and only if
	 * this instance is still current, unpause, raise activity_resume and rebuild the options menu.
	 */
	private void afterFirstLayout() {
        // Another instance may have become current while this one was waiting for its layout.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "id.go.cyrano.ewarong.gis", "id.go.cyrano.ewarong.gis.formmenutab");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the shared view id counter, so view ids for this instance start again from zero.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "id.go.cyrano.ewarong.gis.formmenutab", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // The process globals run before the per-activity globals, and both run before
        // activity_create.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (formmenutab) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared after the first create, so every later instance receives FirstTime false.
		isFirst = false;
		// activity_create may have started another activity or finished this one, so currency is
		// checked again before resuming.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (formmenutab) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Called by reflection and only on API 11 and above, so the options menu is rebuilt from
        // the items that activity_create added; any failure is only printed.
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
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
            }
        catch (Exception e) {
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
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with BA.cul, so an item with eventName "Menu_Item"
			// raises "menu_item_click".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button raises activity_actionbarhomeclick and is consumed; every other item goes to
    // the superclass.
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
    // Always returns true, so the menu is shown; the hook may change the menu before that happens.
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
       // The event is raised only when its sub exists, and it carries the new focus state.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
}
	/**
	 * Raises "<eventName>_click" on the UI path, with the item title as the sender.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Returns the class itself, which httpjob and the bottom menu use as their event target, so
     * their events come back to the subs in this class.
     */
    public static Class<?> getObject() {
		return formmenutab.class;
	}
	@Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // A hook that returns true consumes the key before any event is raised.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and above, Back is consumed at once and activity_keypress runs from a
			// posted message after onKeyDown returns. Other keys run synchronously and reach the
			// superclass only when the handler returns false and the key is not Back.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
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
	/**
	 * A result of null or true counts as handled. A result of false on Back finishes the activity,
	 * so a handler that returns false for KEYCODE_BACK closes the screen, while false for any
	 * other key falls back to the default handling.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		@Override
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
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
		// Works like activity_keypress, except that no Back handling takes place; a result of null
		// or true consumes the key.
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
		// Stores the new intent so that later getIntent calls return it instead of the launch
		// intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Returns early before afterFirstLayout has run, because _activity is still null, and also
        // when another instance is current.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause) {
            // isFinishing decides UserClosed: it is true when the activity is finishing, for
            // example after finish() or a Back press that was not consumed.
            BA.LogInfo("** Activity (formmenutab) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        }
        else {
            BA.LogInfo("** Activity (formmenutab) Pause event (activity is not paused). **");
        }
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            // Clearing mostCurrent here is what makes ResumeMessage and WaitForLayout skip their
            // work for a paused instance.
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that is not finishing is remembered, so that the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clears previousOne whichever instance it held.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // During the first creation the resume event comes from afterFirstLayout instead;
        // afterwards every onResume posts a ResumeMessage.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity it was created for weakly and does nothing unless that activity is still
     * mostCurrent. If onPause ran before the message was handled, for example, mostCurrent is null
     * and no resume is raised.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		@Override
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (formmenutab) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			 android.content.Intent data) {
		// processBA receives the full result including data, while the hook gets only the request
		// and result codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises the "globals" event, which runs _globals and recreates this instance's view
		// wrappers.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Raises one activity_permissionresult per permission, carrying the permission name and
        // whether it was granted. Two requested permissions with one of them denied produce two
        // events, one with true and one with false. grantResults is indexed in step with
        // permissions.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    public static void initializeProcessGlobals() {
        try {
            // Finds the main class by name from the application package and calls its
            // initializeProcessGlobals through reflection; any failure is rethrown unchecked.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * The view wrappers below are created fresh in _globals and bound to real views when a layout that
 * names them is loaded.
 */
public de.amberhome.objects.appcompat.ACToolbarLightWrapper _mytoolbar = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label1 = null;
public id.go.cyrano.ewarong.gis.mdbottommenu _bottommenu = null;
public id.go.cyrano.ewarong.gis.mdbottomappbar _bottombar = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel3 = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollview = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblnamapengguna = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltipepengguna = null;
public anywheresoftware.b4a.objects.ListViewWrapper _lvresponden = null;
public anywheresoftware.b4a.objects.ListViewWrapper _lvrespondenkpm = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel2 = null;
public id.go.cyrano.ewarong.gis.astabmenu _tabmenu = null;
public anywheresoftware.b4a.objects.WebViewWrapper _wbv = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblstat = null;
public b4a.example.dateutils _dateutils = null;
public id.go.cyrano.ewarong.gis.main _main = null;
public id.go.cyrano.ewarong.gis.starter _starter = null;
public id.go.cyrano.ewarong.gis.bsutils _bsutils = null;
public id.go.cyrano.ewarong.gis.formidentitas _formidentitas = null;
public id.go.cyrano.ewarong.gis.formpenyaluran _formpenyaluran = null;
public id.go.cyrano.ewarong.gis.formkomoditas _formkomoditas = null;
public id.go.cyrano.ewarong.gis.formdasboard _formdasboard = null;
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
public static String  _activity_create(boolean _firsttime) throws Exception{
// LoadLayout must run first so the toolbar, labels and panels exist before the toolbar, tabs and
// role view use them.
mostCurrent._activity.LoadLayout("LayoutMenu",mostCurrent.activityBA);
_setuptoolbarandtabs();
_applyroleview();
// the bottom menu (rows raise Menu_ItemClick with their tags) and the bottom bar's items (BottomBar_MenuItemClick)
mostCurrent._bottommenu._initialize(mostCurrent.activityBA,getObject(),"Menu",(anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(mostCurrent._activity.getObject())));
mostCurrent._bottommenu._additem(mostCurrent._bottommenu._createitem("Ubah Kata Kunci",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe897))),"PwdChg"));
mostCurrent._bottommenu._additem(mostCurrent._bottommenu._createitem("Panduan",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe887))),"Guide"));
mostCurrent._bottommenu._additem(mostCurrent._bottommenu._createitem("Hubungi Kami",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe0be))),"ContactAdmin"));
mostCurrent._bottommenu._additem(mostCurrent._bottommenu._createitem("Tentang",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe88e))),"About"));
mostCurrent._bottommenu._additem(mostCurrent._bottommenu._createitem("Keluar",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe879))),"LogOut"));
mostCurrent._bottommenu._additem(mostCurrent._bottommenu._createitem("Tutup",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe8ac))),"quit"));
// The bottom bar shows "menu" on the left, which opens the bottom menu, and "quit" on the right;
// both are handled in _bottombar_menuitemclick.
mostCurrent._bottombar._menuitemsleft.Add((Object)(mostCurrent._bottommenu._createitem("Menu",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe5d2))),"menu")));
mostCurrent._bottombar._menuitemsright.Add((Object)(mostCurrent._bottommenu._createitem("Tutup",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe8ac))),"quit")));
// Called after the items are added, so the bar is laid out with them.
mostCurrent._bottombar._refreshlayout();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// No state is saved or reloaded on pause or resume, and the floating button click does nothing.
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _bottombar_fabclick() throws Exception{
return "";
}
public static String  _bottombar_menuitemclick(String _tag) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("66946817","klik1",0);
// "quit" exits the application and "menu" opens the bottom menu; any other tag is ignored.
switch (BA.switchObjectToInt(_tag,"quit","menu")) {
case 0: {
anywheresoftware.b4a.keywords.Common.ExitApplication();
 break; }
case 1: {
mostCurrent._bottommenu._show();
 break; }
}
;
return "";
}
public static String  _btnewarong_click() throws Exception{
// Each of these button handlers only starts another activity; the buttons are bound through the
// loaded layouts.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._formdasboard.getObject()));
return "";
}
public static String  _btnewarong1_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._formreportpenyaluran.getObject()));
return "";
}
public static String  _btnkpm_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._formlistkpmbermasalah.getObject()));
return "";
}
public static String  _btnkpm1_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._formreportkpm.getObject()));
return "";
}
public static String  _button1_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._forminputkpmnonsi.getObject()));
return "";
}
/**
 * Replaces panel2's content with the FormIdentitas layout and loads the info page in wbv. The
 * client code is the md5 hash of the device id, and the key is the md5 hash of the current date.
 * The request goes to ServerDir followed by "info/?ClientCode=<hash>&Key=<hash>", so ServerDir
 * needs its trailing separator.
 */
public static String  _loadinfopage() throws Exception{
String _sdcode = "";
_sdcode = "";
mostCurrent._panel2.RemoveAllViews();
mostCurrent._panel2.LoadLayout("FormIdentitas",mostCurrent.activityBA);
_sdcode = mostCurrent._modhelper._md5hash(mostCurrent.activityBA,mostCurrent._modhelper._getdeviceid(mostCurrent.activityBA));
mostCurrent._wbv.setJavaScriptEnabled(anywheresoftware.b4a.keywords.Common.True);
// Installs ErrorClient before the load, so a failed load raises webviewclient_receivederror.
mostCurrent._wbv.getObject().setWebViewClient(new ErrorClient());
mostCurrent._wbv.LoadUrl(mostCurrent._starter._preferencemanager.GetString("ServerDir")+"info/?ClientCode="+_sdcode+"&Key="+mostCurrent._modhelper._md5hash(mostCurrent.activityBA,mostCurrent._modhelper._getcurrentdate(mostCurrent.activityBA)));
return "";
}
public static String  _globals() throws Exception{
// Runs once per created instance: the wrappers are replaced with new ones, and the tab position
// and counts start again from 0.
mostCurrent._mytoolbar = new de.amberhome.objects.appcompat.ACToolbarLightWrapper();
mostCurrent._panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._label1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._bottommenu = new id.go.cyrano.ewarong.gis.mdbottommenu();
mostCurrent._bottombar = new id.go.cyrano.ewarong.gis.mdbottomappbar();
mostCurrent._panel3 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._scrollview = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._lblnamapengguna = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbltipepengguna = new anywheresoftware.b4a.objects.LabelWrapper();
_selectedtab = (int) (0);
mostCurrent._lvresponden = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._lvrespondenkpm = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._panel2 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._tabmenu = new id.go.cyrano.ewarong.gis.astabmenu();
mostCurrent._wbv = new anywheresoftware.b4a.objects.WebViewWrapper();
mostCurrent._lblstat = new anywheresoftware.b4a.objects.LabelWrapper();
_editedcount = (int) (0);
_totalcount = (int) (0);
return "";
}
/**
 * The httpjob callback, routed by job name. On success, "HttpEwarong" goes to _showewarongresults
 * and "HttpKPM" goes to _showkpmresults. On failure, the error is logged, a connection message is
 * shown and the progress dialog is hidden. The job is released in every case.
 */
public static String  _jobdone(id.go.cyrano.ewarong.gis.httpjob _j) throws Exception{
if (_j._success) {
switch (BA.switchObjectToInt(_j._jobname,"HttpEwarong","HttpKPM")) {
case 0: {
_showewarongresults(_j._getstring());
 break; }
case 1: {
_showkpmresults(_j._getstring());
 break; }
}
;
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("67733261","Error: "+_j._errormessage,0);
mostCurrent._bsutils._showerrormessage(mostCurrent.activityBA,"Gagal terhubung ke server. Mohon periksa koneksi internet anda.");
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 };
_j._release();
return "";
}
public static String  _lblstat_click() throws Exception{
String _msg = "";
_msg = "";
// Shows the counts that the last list load left behind, for example "Jumlah data: 12" and "Sudah
// diedit: 4".
_msg = "Jumlah data: "+BA.NumberToString(_totalcount)+"\n"+"Sudah diedit:  "+BA.NumberToString(_editedcount);
mostCurrent._bsutils._shownoticemessage(mostCurrent.activityBA,_msg);
return "";
}
/**
 * Parses a JSON object with success, records and message fields, where each record has NamaAgent,
 * Alamat, ID and xy. Every record becomes a row whose value is its ID, which lvresponden_itemclick
 * receives later. Rows with xy above 0 get the blue icon and are counted as edited, and all other
 * rows get the red icon. For example, records with xy values 5, 0 and a value that is not numeric
 * leave lblstat at "1/3 tersurvey".
 */
public static String  _showewarongresults(String _result) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _root = null;
anywheresoftware.b4a.objects.collections.List _records = null;
anywheresoftware.b4a.objects.collections.Map _rec = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _warnicon = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _infoicon = null;
int _i = 0;
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_root = new anywheresoftware.b4a.objects.collections.Map();
_records = new anywheresoftware.b4a.objects.collections.List();
_rec = new anywheresoftware.b4a.objects.collections.Map();
_warnicon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_infoicon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// The list and the counts are reset first, so a reload never adds to the previous results.
mostCurrent._lvresponden.Clear();
_editedcount = (int) (0);
_totalcount = (int) (0);
_warnicon = mostCurrent._bsutils._createiconbitmap(mostCurrent.activityBA,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf217))),anywheresoftware.b4a.keywords.Common.Colors.Red,(float) (20));
_infoicon = mostCurrent._bsutils._createiconbitmap(mostCurrent.activityBA,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf0ac))),anywheresoftware.b4a.keywords.Common.Colors.Blue,(float) (20));
try {
_parser.Initialize(_result);
_root.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_parser.NextObject().getObject()));
if (BA.ObjectToBoolean(_root.Get((Object)("success")))) {
_records = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_root.Get((Object)("records"))));
// When records is missing, the loop is skipped and the label shows "0/0 tersurvey".
if (_records.IsInitialized()) {
{
final int step18 = 1;
// An empty list gives a limit of -1, so the loop body never runs.
final int limit18 = (int) (_records.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit18 ;_i = _i + step18 ) {
_rec = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_records.Get(_i)));
try {
// records with coordinates count as surveyed
if (BA.ObjectToNumber(_rec.Get((Object)("xy")))>0) { 
mostCurrent._lvresponden.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(_rec.Get((Object)("NamaAgent"))),BA.ObjectToCharSequence(_rec.Get((Object)("Alamat"))),(android.graphics.Bitmap)(_infoicon.getObject()),_rec.Get((Object)("ID")));
_editedcount = (int) (_editedcount+1);
 }else {
mostCurrent._lvresponden.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(_rec.Get((Object)("NamaAgent"))),BA.ObjectToCharSequence(_rec.Get((Object)("Alamat"))),(android.graphics.Bitmap)(_warnicon.getObject()),_rec.Get((Object)("ID")));
 };
 } 
       catch (Exception e33) {
			// A record that fails to convert or display is still added with the warning icon and
			// still counted in the total.
			processBA.setLastException(e33);
mostCurrent._lvresponden.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(_rec.Get((Object)("NamaAgent"))),BA.ObjectToCharSequence(_rec.Get((Object)("Alamat"))),(android.graphics.Bitmap)(_warnicon.getObject()),_rec.Get((Object)("ID")));
 };
_totalcount = (int) (_totalcount+1);
 }
};
 };
mostCurrent._lblstat.setText(BA.ObjectToCharSequence(BA.NumberToString(_editedcount)+"/"+BA.NumberToString(_totalcount)+" tersurvey"));
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 }else {
// The server's message is shown as it is, and "SESSION EXPIRED" additionally offers a logout.
mostCurrent._bsutils._showerrormessage(mostCurrent.activityBA,BA.ObjectToString(_root.Get((Object)("message"))));
if ((_root.Get((Object)("message"))).equals((Object)("SESSION EXPIRED"))) {
_confirmlogout();
 };
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 };
 } 
       catch (Exception e47) {
			// Reached when the reply is not a JSON object, so the user sees a generic bad-response
			// message and the dialog is still hidden.
			processBA.setLastException(e47);
mostCurrent._bsutils._showerrormessage(mostCurrent.activityBA,"Respon server tidak benar. Mohon hubungi administrator.");
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 };
return "";
}
/**
 * Mirrors _showewarongresults for lvrespondenkpm, using the Nama field and a different warning
 * icon, and logs the raw reply when success is false. Both methods share the same counters, so
 * lblstat always reflects whichever list was loaded last.
 */
public static String  _showkpmresults(String _result) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _root = null;
anywheresoftware.b4a.objects.collections.List _records = null;
anywheresoftware.b4a.objects.collections.Map _rec = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _warnicon = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _infoicon = null;
int _i = 0;
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_root = new anywheresoftware.b4a.objects.collections.Map();
_records = new anywheresoftware.b4a.objects.collections.List();
_rec = new anywheresoftware.b4a.objects.collections.Map();
_warnicon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_infoicon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._lvrespondenkpm.Clear();
_editedcount = (int) (0);
_totalcount = (int) (0);
_warnicon = mostCurrent._bsutils._createiconbitmap(mostCurrent.activityBA,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf2bd))),anywheresoftware.b4a.keywords.Common.Colors.Red,(float) (20));
_infoicon = mostCurrent._bsutils._createiconbitmap(mostCurrent.activityBA,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf0ac))),anywheresoftware.b4a.keywords.Common.Colors.Blue,(float) (20));
try {
_parser.Initialize(_result);
_root.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_parser.NextObject().getObject()));
if (BA.ObjectToBoolean(_root.Get((Object)("success")))) {
_records = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_root.Get((Object)("records"))));
if (_records.IsInitialized()) {
{
final int step18 = 1;
final int limit18 = (int) (_records.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit18 ;_i = _i + step18 ) {
_rec = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_records.Get(_i)));
try {
// records with coordinates count as surveyed
if (BA.ObjectToNumber(_rec.Get((Object)("xy")))>0) { 
mostCurrent._lvrespondenkpm.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(_rec.Get((Object)("Nama"))),BA.ObjectToCharSequence(_rec.Get((Object)("Alamat"))),(android.graphics.Bitmap)(_infoicon.getObject()),_rec.Get((Object)("ID")));
_editedcount = (int) (_editedcount+1);
 }else {
mostCurrent._lvrespondenkpm.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(_rec.Get((Object)("Nama"))),BA.ObjectToCharSequence(_rec.Get((Object)("Alamat"))),(android.graphics.Bitmap)(_warnicon.getObject()),_rec.Get((Object)("ID")));
 };
 } 
       catch (Exception e33) {
			processBA.setLastException(e33);
mostCurrent._lvrespondenkpm.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(_rec.Get((Object)("Nama"))),BA.ObjectToCharSequence(_rec.Get((Object)("Alamat"))),(android.graphics.Bitmap)(_warnicon.getObject()),_rec.Get((Object)("ID")));
 };
_totalcount = (int) (_totalcount+1);
 }
};
 };
mostCurrent._lblstat.setText(BA.ObjectToCharSequence(BA.NumberToString(_editedcount)+"/"+BA.NumberToString(_totalcount)+" tersurvey"));
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("68060985",_result,0);
mostCurrent._bsutils._showerrormessage(mostCurrent.activityBA,BA.ObjectToString(_root.Get((Object)("message"))));
if ((_root.Get((Object)("message"))).equals((Object)("SESSION EXPIRED"))) {
_confirmlogout();
 };
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 };
 } 
       catch (Exception e56) {
			processBA.setLastException(e56);
mostCurrent._bsutils._showerrormessage(mostCurrent.activityBA,"Respon server tidak benar. Mohon hubungi administrator.");
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 };
return "";
}
public static String  _confirmlogout() throws Exception{
int _sendcount = 0;
String _msg = "";
int _response = 0;
// For example, with 3 unsent changes the confirmation warns that 3 items will be lost; with 0
// changes only the plain question is asked.
_sendcount = mostCurrent._modhelper._countunsentchanges(mostCurrent.activityBA);
_msg = "";
if (_sendcount>0) {
_msg = "Apakah anda yakin untuk keluar?"+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+"Perhatian! "+BA.NumberToString(_sendcount)+" data yang belum dikirim akan hilang.";
 }else {
_msg = "Apakah anda yakin untuk keluar?";
 };
_response = mostCurrent._bsutils._showconfirmmessage(mostCurrent.activityBA,_msg);
// Only a positive answer logs out: the session fields in starter are cleared, the session is
// saved, the login activity is started and this screen is finished.
if (_response==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) {
mostCurrent._starter._username = "";
mostCurrent._starter._usertype = "";
mostCurrent._starter._isloggedin = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._modhelper._saveloginsession(mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._formlogin.getObject()));
mostCurrent._activity.Finish();
 };
return "";
}
public static String  _lvresponden_itemclick(int _position,Object _value) throws Exception{
// Does nothing while the password is expired. Otherwise the current form is recorded and the row's
// ID value is stored in starter._selectedid before the plot activity starts.
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._modhelper._ispasswordexpired(mostCurrent.activityBA))) { 
mostCurrent._statemanager._setcurrentform(mostCurrent.activityBA,"FormPlotEwarong");
mostCurrent._starter._selectedid = (int) (BA.ObjectToNumber(_value));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._formplotewarong.getObject()));
 };
return "";
}
public static String  _lvrespondenkpm_itemclick(int _position,Object _value) throws Exception{
// Same flow as lvresponden_itemclick, but the KPM detail form is recorded and started.
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._modhelper._ispasswordexpired(mostCurrent.activityBA))) { 
mostCurrent._statemanager._setcurrentform(mostCurrent.activityBA,"FormKPMDetail");
mostCurrent._starter._selectedid = (int) (BA.ObjectToNumber(_value));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._formkpmdetail.getObject()));
 };
return "";
}
public static String  _menu_itemclick(String _tag) throws Exception{
String _msg = "";
_msg = "";
// The menu is hidden before any action runs, so actions that open another screen leave it closed.
mostCurrent._bottommenu._hidemenu();
switch (BA.switchObjectToInt(_tag,"PwdChg","LogOut","quit","menu","Guide","ContactAdmin","About")) {
case 0: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._formubahkatakunci.getObject()));
 break; }
case 1: {
_confirmlogout();
 break; }
case 2: {
anywheresoftware.b4a.keywords.Common.ExitApplication();
 break; }
case 3: {
mostCurrent._bottommenu._show();
 break; }
case 4: {
// Runs showHelp on formpanduan with the title "Panduan" and the asset file name once that activity
// is available.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(processBA,(Object)(mostCurrent._formpanduan.getObject()),"showHelp","Panduan","panduan.txt");
 break; }
case 5: {
mostCurrent._modhelper._sendfeedbackemail(mostCurrent.activityBA,"E-mail dari Pengguna");
 break; }
case 6: {
_msg = BA.ObjectToString(mostCurrent._starter._abouttext)+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+BA.ObjectToString(mostCurrent._starter._aboutnote);
// The dialog body is the about text and the about note separated by a blank line, and the title is
// the application label followed by its version name.
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_msg),BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Application.getLabelName()+" "+anywheresoftware.b4a.keywords.Common.Application.getVersionName()),mostCurrent.activityBA);
 break; }
}
;
return "";
}
public static String  _process_globals() throws Exception{
// Created once per process; _setuptoolbarandtabs uses it to build the tab colors.
xui = new B4XViewWrapper.XUI();
return "";
}
/**
 * Loads FormDasboard into panel2, which binds lvresponden, and only then clears and styles that
 * list. It then posts Wilayah, ClientCode and Key to ServerDir followed by "Ewarong/data" under
 * the job name "HttpEwarong". The progress dialog cannot be cancelled and stays up until _jobdone
 * or _showewarongresults hides it.
 */
public static String  _loaddashboardpanel() throws Exception{
id.go.cyrano.ewarong.gis.httpjob _jwilayah = null;
String _sdcode = "";
String _apiurl = "";
mostCurrent._panel2.RemoveAllViews();
mostCurrent._panel2.LoadLayout("FormDasboard",mostCurrent.activityBA);
mostCurrent._lvresponden.Clear();
mostCurrent._lvresponden.getTwoLinesAndBitmap().Label.setTextColor((int) (0xff56b5ec));
_jwilayah = new id.go.cyrano.ewarong.gis.httpjob();
_jwilayah._initialize(processBA,"HttpEwarong",getObject());
_sdcode = mostCurrent._modhelper._md5hash(mostCurrent.activityBA,mostCurrent._modhelper._getdeviceid(mostCurrent.activityBA));
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Loading data..."),anywheresoftware.b4a.keywords.Common.False);
_apiurl = mostCurrent._starter._preferencemanager.GetString("ServerDir")+"Ewarong/data";
anywheresoftware.b4a.keywords.Common.LogImpl("67667741","URL = "+_apiurl,0);
_jwilayah._poststring(_apiurl,new String[]{"Wilayah",mostCurrent._starter._wilayah,"ClientCode",_sdcode,"Key",mostCurrent._modhelper._md5hash(mostCurrent.activityBA,mostCurrent._modhelper._getcurrentdate(mostCurrent.activityBA))});
return "";
}
/**
 * Same flow as _loaddashboardpanel, but with the FormDasboardKPM layout, the lvrespondenkpm list,
 * the endpoint "Kpm/ListMasalah" and the job name "HttpKPM", which _jobdone routes to
 * _showkpmresults.
 */
public static String  _loadkpmpanel() throws Exception{
id.go.cyrano.ewarong.gis.httpjob _j = null;
String _sdcode = "";
String _apiurl = "";
mostCurrent._panel2.RemoveAllViews();
mostCurrent._panel2.LoadLayout("FormDasboardKPM",mostCurrent.activityBA);
mostCurrent._lvrespondenkpm.Clear();
mostCurrent._lvrespondenkpm.getTwoLinesAndBitmap().Label.setTextColor((int) (0xff56b5ec));
_j = new id.go.cyrano.ewarong.gis.httpjob();
_j._initialize(processBA,"HttpKPM",getObject());
_sdcode = mostCurrent._modhelper._md5hash(mostCurrent.activityBA,mostCurrent._modhelper._getdeviceid(mostCurrent.activityBA));
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Loading data..."),anywheresoftware.b4a.keywords.Common.False);
_apiurl = mostCurrent._starter._preferencemanager.GetString("ServerDir")+"Kpm/ListMasalah";
anywheresoftware.b4a.keywords.Common.LogImpl("67995417","URL = "+_apiurl,0);
_j._poststring(_apiurl,new String[]{"Wilayah",mostCurrent._starter._wilayah,"ClientCode",_sdcode,"Key",mostCurrent._modhelper._md5hash(mostCurrent.activityBA,mostCurrent._modhelper._getcurrentdate(mostCurrent.activityBA))});
anywheresoftware.b4a.keywords.Common.LogImpl("67995421",mostCurrent._starter._wilayah,0);
return "";
}
public static String  _applyroleview() throws Exception{
// The user level is a string compared with "5", "6" and "7"; for example "6" selects case 1, and
// any other value leaves the screen as LayoutMenu loaded it.
switch (BA.switchObjectToInt(mostCurrent._starter._userlevelid,BA.NumberToString(5),BA.NumberToString(6),BA.NumberToString(7))) {
case 0: {
mostCurrent._lbltipepengguna.setText(BA.ObjectToCharSequence("KORDA"));
 break; }
case 1: {
_loadinfopage();
mostCurrent._lbltipepengguna.setText(BA.ObjectToCharSequence("Pendamping KPM"));
 break; }
case 2: {
// Level 7 loads LayoutMenu on top of the one already loaded, puts FormMenuEwarong in panel2 and
// fills in both user labels.
mostCurrent._activity.LoadLayout("LayoutMenu",mostCurrent.activityBA);
mostCurrent._panel2.LoadLayout("FormMenuEwarong",mostCurrent.activityBA);
mostCurrent._lbltipepengguna.setText(BA.ObjectToCharSequence("Pemilik E-warong"));
mostCurrent._lblnamapengguna.setText(BA.ObjectToCharSequence(mostCurrent._starter._username));
anywheresoftware.b4a.keywords.Common.LogImpl("66750232",mostCurrent._starter._username,0);
// the layout was loaded again, so the toolbar has to be set up again
_setuptoolbarandtabs();
 break; }
}
;
return "";
}
/**
 * Puts the asset logo on a white panel and adds it to the toolbar at 35 percent of the toolbar's
 * width and 50 percent of its height, so a 1000 by 160 pixel toolbar gets a 350 by 80 pixel logo.
 * Then it adds four tabs whose order gives the positions that _tabmenu_tabclick handles.
 */
public static String  _setuptoolbarandtabs() throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _logobmp = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlplay = null;
_logobmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_logobmp.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"logo_cyrano_full.png");
_pnlplay = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlplay.Initialize(mostCurrent.activityBA,"pnlPlay");
_pnlplay.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_pnlplay.SetBackgroundImageNew((Object)(_logobmp.getObject()));
mostCurrent._mytoolbar.AddView((android.view.View)(_pnlplay.getObject()),(int) ((mostCurrent._mytoolbar.getWidth()*0.35)),(int) ((mostCurrent._mytoolbar.getHeight()*0.5)),0);
// the tab bar is only shown for user types below 7
if (Double.parseDouble(mostCurrent._starter._userlevelid) < 7) { 
// The tabs alternate between alpha 255 and alpha 152 on the same green, and each icon is drawn in
// white at size 30.
mostCurrent._tabmenu._addtab(xui.Color_ARGB((int) (255),(int) (39),(int) (174),(int) (97)),"Home",mostCurrent._tabmenu._createtabicon(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf015))),anywheresoftware.b4a.keywords.Common.False,(float) (30),anywheresoftware.b4a.keywords.Common.Colors.White),"");
mostCurrent._tabmenu._addtab(xui.Color_ARGB((int) (152),(int) (39),(int) (174),(int) (97)),"Ewarong",mostCurrent._tabmenu._createtabicon(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf07a))),anywheresoftware.b4a.keywords.Common.False,(float) (30),anywheresoftware.b4a.keywords.Common.Colors.White),"");
mostCurrent._tabmenu._addtab(xui.Color_ARGB((int) (255),(int) (39),(int) (174),(int) (97)),"KPM",mostCurrent._tabmenu._createtabicon(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf234))),anywheresoftware.b4a.keywords.Common.False,(float) (30),anywheresoftware.b4a.keywords.Common.Colors.White),"");
mostCurrent._tabmenu._addtab(xui.Color_ARGB((int) (152),(int) (39),(int) (174),(int) (97)),"Tutup",mostCurrent._tabmenu._createtabicon(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf011))),anywheresoftware.b4a.keywords.Common.False,(float) (30),anywheresoftware.b4a.keywords.Common.Colors.White),"");
mostCurrent._tabmenu._settabstyle("TextIcon");
 };
return "";
}
/**
 * Positions follow the order in which the tabs were added: 0 loads the info page, 1 the e-warong
 * list, 2 the KPM list, and 3 exits the application.
 */
public static String  _tabmenu_tabclick(int _position) throws Exception{
_selectedtab = _position;
switch (_position) {
case 0: {
_loadinfopage();
 break; }
case 1: {
_loaddashboardpanel();
 break; }
case 2: {
_loadkpmpanel();
 break; }
case 3: {
anywheresoftware.b4a.keywords.Common.ExitApplication();
 break; }
}
;
return "";
}
public static String  _webviewclient_receivederror(int _errorcode,String _description,String _failingurl) throws Exception{
String _appdir = "";
_appdir = anywheresoftware.b4a.keywords.Common.File.getDirAssets();
// Replaces the failed page with error.html read from the assets.
mostCurrent._wbv.LoadHtml(anywheresoftware.b4a.keywords.Common.File.ReadString(_appdir,"error.html"));
return "";
}
	// raises WebViewClient_ReceivedError when the info page can't be loaded
	static class ErrorClient extends android.webkit.WebViewClient {
		@Override
		public void onReceivedError(android.webkit.WebView view, int errorCode, String description, String failingUrl) {
			// The WebView is passed as the sender, and the remaining arguments match the
			// parameters of _webviewclient_receivederror.
			processBA.raiseEvent(view, "webviewclient_receivederror", errorCode, description, failingUrl);
		}
	}
}
