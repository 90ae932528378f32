/*
 * Shows a list of KPM records fetched from the server for the user's region, with a sliding side
 * menu and a toolbar, on top of the B4A activity runtime. Android lifecycle callbacks are
 * forwarded to the static `processBA`, which raises named events such as activity_create and
 * activity_resume; these land in the static underscore methods further down. `_refreshlist` posts
 * an HTTP request, `_jobdone` receives the reply, and `_parsesearchresult` fills the list and the
 * counters. Every handler reaches the live instance through `mostCurrent`, so it only works while
 * an instance has been created and not yet paused.
 */
package id.go.cyrano.ewarong.gis;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Views and counters live on `mostCurrent` or in static fields, so code outside an instance method
 * must go through `mostCurrent` rather than `this`.
 */
public class formlistkpmbermasalah extends AppCompatActivity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause unless `dontPause` is set; the static
	 * event handlers dereference it without a null check.
	 */
	public static formlistkpmbermasalah mostCurrent;
	/**
	 * Static and reset to false in each onCreate, so `WaitForLayout` runs the first-layout setup
	 * once per created instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create, so it is true only the first time an instance finishes layout in
	 * this process; afterFirstLayout clears it right after the event.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * One BA shared by every instance for the life of the process; it is created by the first
	 * onCreate and reused afterwards.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak handle to an instance that paused without finishing; a later onCreate finishes it so
     * that only one instance stays alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps `mostCurrent` set and does not mark
     * the activity as paused.
     */
    public static boolean dontPause;
    /**
     * Caches whether an activity_keypress handler exists, so the lookup runs only on the first key
     * press; null means it has not been checked yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	public Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _mypanel = null;
public de.amberhome.objects.appcompat.ACToolbarLightWrapper _mytoolbar = null;
public de.amberhome.objects.appcompat.ACActionBar _actionbar = null;
public anywheresoftware.b4a.objects.SlidingMenuWrapper _slidingmenu = null;
public anywheresoftware.b4a.objects.ListViewWrapper _lvsidemenu = null;
public anywheresoftware.b4a.objects.ListViewWrapper _lvrespondenkpm = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblstat = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblpagetitle = null;
/**
 * Filled by `_parsesearchresult`: `_totalcount` counts every record and `_editedcount` counts
 * records with a positive "xy"; `_lblstat_click` shows all three counters.
 */
public static int _totalcount = 0;
public static int _editedcount = 0;
public static int _sentcount = 0;
public anywheresoftware.b4a.objects.LabelWrapper _lblnamapengguna = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltipepengguna = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _spdesakel = null;
/**
 * Holds the region last applied to the spinner; `_globals` resets it to "" before each
 * activity_create.
 */
public static String _lastregion = "";
/**
 * Searched by `modhelper._indexofvalue` in `_refreshlist` to turn a region value into a spinner
 * index.
 */
public anywheresoftware.b4a.objects.collections.Map _wilayahmap = null;
public b4a.example.dateutils _dateutils = null;
public id.go.cyrano.ewarong.gis.main _main = null;
public id.go.cyrano.ewarong.gis.starter _starter = null;
public id.go.cyrano.ewarong.gis.bsutils _bsutils = null;
public id.go.cyrano.ewarong.gis.formidentitas _formidentitas = null;
public id.go.cyrano.ewarong.gis.formpenyaluran _formpenyaluran = null;
public id.go.cyrano.ewarong.gis.formkomoditas _formkomoditas = null;
public id.go.cyrano.ewarong.gis.formdasboard _formdasboard = null;
public id.go.cyrano.ewarong.gis.formmenutab _formmenutab = null;
public id.go.cyrano.ewarong.gis.formmap _formmap = null;
public id.go.cyrano.ewarong.gis.formplotkpm _formplotkpm = null;
public id.go.cyrano.ewarong.gis.formreportpenyaluran _formreportpenyaluran = null;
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

public static Class<?> getObject() {
		return formlistkpmbermasalah.class;
	}
	@Override
		public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		 			
		// The first instance in the process builds `processBA`, loads the handler subs of this
		// class and records the display density used for layout scaling.
		if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "id.go.cyrano.ewarong.gis", "id.go.cyrano.ewarong.gis.formlistkpmbermasalah");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (formlistkpmbermasalah).");
				p.finish();
			}
		}
        // The activity stays marked paused until afterFirstLayout raises activity_resume, so
        // events are not delivered to a half-built activity.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		
        // Clears the shared activity BA until afterFirstLayout creates a new one for this
        // instance's layout.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // The views have no size until the first layout pass, so setup is deferred to a poller
        // instead of running in onCreate.
        WaitForLayout wl = new WaitForLayout();
        // The layout poll is scheduled here only when `startFromActivity` returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Re-posts itself every 5 ms until the root layout has a non-zero width, then runs the setup
	 * once; it exits if setup already ran or no instance is current.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
            if (mostCurrent == null)
                return;
            
			// A width of 0 means the layout pass has not happened yet, so it tries again in 5 ms.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pins the layout params to the measured size so that later layouts keep the size that
			// views were placed against.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the per-instance BA and wrapper, then raises globals, activity_create and
	 * activity_resume in that order; each step relies on the one before it.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "id.go.cyrano.ewarong.gis", "id.go.cyrano.ewarong.gis.formlistkpmbermasalah");
        
        // Other code reaches this activity's BA through a weak reference, so the shared process
        // state does not keep a finished instance alive.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this instance is about to create.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new anywheresoftware.b4a.objects.ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Extra CREATE and SHELL events are raised only when the runtime reports shell mode;
        // otherwise the path goes straight to globals.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "id.go.cyrano.ewarong.gis.formlistkpmbermasalah", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals must run before activity globals and activity_create, because the
        // handlers read starter and module state.
        initializeProcessGlobals();        
        initializeGlobals();
        
        BA.LogInfo("** Activity (formlistkpmbermasalah) Create, isFirst = " + isFirst + " **");
        // activity_create loads layouts and starts the first list request; if that event finishes
        // or replaces the instance, the check below stops the resume.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// The instance may no longer be current after activity_create (for example after
		// `_logout`), and then activity_resume must not be raised for it.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (formlistkpmbermasalah) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Rebuilds the options menu after activity_create has added its items through
        // `addMenuItem`.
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
            // The home button is enabled only when an activity_actionbarhomeclick handler exists;
            // reflection errors are printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
        // A hook returning true takes over menu creation, so the collected items are not added.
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
			// Each item raises "<eventName>_click" in lower case, so "mnBack" reaches
			// `_mnback_click`.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        return true;
	}   
	 @Override
	public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // The toolbar home or up arrow arrives as android.R.id.home and is turned into
        // activity_actionbarhomeclick; all other ids go to the default handling.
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
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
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
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // A hook that returns true consumes the key before any handler lookup.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		// Checked only once and cached in `onKeySubExist`.
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // On API 18 and later, Back is consumed at once and handled on the next message-loop
            // turn, so the handler runs outside the key dispatch; `runDirectly` may then call
            // finish().
            if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
                // Other keys are handled in place; if the handler declines, the key falls through
                // to the default handling.
                boolean res = new HandleKeyDelayed().runDirectly(keyCode);
                if (res)
                    return true;
            }
		}
		return super.onKeyDown(keyCode, event);
	}
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
        /**
         * Returns true when the key is consumed: a null or true result from activity_keypress
         * consumes it, and a false result for Back finishes the activity; for any other key, false
         * means not handled.
         */
        public boolean runDirectly(int keyCode) {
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
    public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        // Follows the same rule as key down: a null or true result from activity_keyup consumes
        // the key.
        if (onKeyUpSubExist) {
            Boolean res =(Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }
    @Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent so that a later getIntent() returns the newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A pause that comes before afterFirstLayout built `_activity` has nothing to report.
        if (_activity == null)
            return;
        // Only the current instance raises activity_pause, so an older instance that is being
        // replaced stays silent.
        if (this != mostCurrent)
			return;
		// Open message boxes are closed before the pause event so they do not outlive the window.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (formlistkpmbermasalah) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (formlistkpmbermasalah) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        // When `dontPause` is false, clearing `mostCurrent` stops handlers from touching this
        // instance until onResume sets it again.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A pause without finishing keeps a weak handle to this instance so that the next onCreate
        // can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clears the handle so that a destroyed instance is never finished again.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // `activityBA` is null before the first layout, and in that case afterFirstLayout raises
        // the first resume itself; only later resumes are posted here.
        if (activityBA != null) { 
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
	 /**
	  * Posted on resume; it raises activity_resume only if the instance it was built for is still
	  * `mostCurrent` when the message runs, otherwise it does nothing.
	  */
	 private static class ResumeMessage implements Runnable {
		 private final WeakReference<Activity> activity;
		 public ResumeMessage(Activity activity) {
			 this.activity = new WeakReference<Activity>(activity);
		 }
		 public void run() {
             formlistkpmbermasalah current = mostCurrent;
			 // Drops a stale resume when another instance became current, or this one was paused,
			 // in the meantime.
			 if (current == null || current != activity.get())
				 return;
		     processBA.setActivityPaused(false);
             BA.LogInfo("** Activity (formlistkpmbermasalah) Resume **");
             if (current == mostCurrent)
                 processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		 }
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	      // The result is handed to `processBA` for dispatch, and only the request and result
	      // codes are passed on to the hook.
	      processBA.onActivityResult(requestCode, resultCode, data);
          processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Raises one activity_permissionresult per permission, pairing index i of both arrays; a
        // grant is true only for PERMISSION_GRANTED.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
    }
    public static void initializeProcessGlobals() {
        try {
            // Calls the main class of the app package by reflection; any failure is rethrown
            // unchecked, which aborts activity setup.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

/**
 * Runs after `_globals` has reset the views, so every view field is bound only after the layouts
 * below load. It sets up the toolbar, the side menu and the dashboard, asks for fine location,
 * starts the first list request and adds the toolbar menu item.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bd = null;
anywheresoftware.b4j.object.JavaObject _jtoolbar = null;
// Loading "FormMain" binds the toolbar, sliding-menu and panel fields that the next lines use;
// calling them before this line would act on unbound wrappers.
mostCurrent._activity.LoadLayout("FormMain",mostCurrent.activityBA);
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Application.getLabelName()));
mostCurrent._mytoolbar.setTitle(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Application.getLabelName()));
mostCurrent._mytoolbar.setSubTitle(BA.ObjectToCharSequence(mostCurrent._starter._subtitle));
_bd = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
// Builds a 24-unit glyph bitmap in RGB(255,20,67) through bsutils and uses it as the action bar up
// indicator.
_bd.Initialize((android.graphics.Bitmap)(mostCurrent._bsutils._createiconbitmap(mostCurrent.activityBA,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf039))),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (20),(int) (67)),(float) (24)).getObject()));
mostCurrent._actionbar.Initialize(mostCurrent.activityBA);
mostCurrent._actionbar.setShowUpIndicator(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._actionbar.setUpIndicatorDrawable((android.graphics.drawable.Drawable)(_bd.getObject()));
mostCurrent._mytoolbar.InitMenuListener();
_jtoolbar = new anywheresoftware.b4j.object.JavaObject();
// Wraps the underlying toolbar view so that toolbar methods without wrapper support can be called
// by name; each call passes 5 dip converted to pixels.
_jtoolbar = (anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), mostCurrent._mytoolbar.getObject());
_jtoolbar.RunMethod("setContentInsetStartWithNavigation",new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)))});
_jtoolbar.RunMethod("setTitleMarginStart",new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)))});
// The side menu must exist before the dashboard layout and the list request, because handlers
// raised later use `_lvsidemenu` and `_slidingmenu`.
_initslidingmenu();
_loaddashboardlayout();
// The result comes back through activity_permissionresult, whose handler does nothing.
mostCurrent._starter._runtimepermissions.CheckAndRequest(processBA,"android.permission.ACCESS_FINE_LOCATION");
// `_lastregion` was just reset to "" by `_globals`, so `_refreshlist` skips the spinner update and
// only sends the request.
_refreshlist(_lastregion);
// Because activity_create runs before afterFirstLayout calls invalidateOptionsMenu, this item is
// present when the menu is built; clicks raise mnback_click.
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("Bantuan"),"mnBack",(android.graphics.Bitmap)(mostCurrent._bsutils._createiconbitmap(mostCurrent.activityBA,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf015))),anywheresoftware.b4a.keywords.Common.Colors.Gray,(float) (24)).getObject()),anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_permissionresult(String _permission,boolean _result) throws Exception{
return "";
}
/**
 * Sends a fresh server request on each resume, so the list and counters show server data again
 * after returning from another form.
 */
public static String  _activity_resume() throws Exception{
_refreshlist(_lastregion);
return "";
}
public static String  _btnfloatadd_click() throws Exception{
// The call is queued and runs after this event finishes, starting the formresponden target if
// needed and passing 0 to ShowForm.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._formresponden.getObject()),"ShowForm",(Object)(0));
return "";
}
public static String  _initslidingmenu() throws Exception{
int _behindoffset = 0;
anywheresoftware.b4a.objects.PanelWrapper _panelleftmenu = null;
// Events from the menu use the "FSlideMenu" prefix.
mostCurrent._slidingmenu.Initialize(mostCurrent.activityBA,"FSlideMenu");
_behindoffset = 0;
// The behind offset is the width of the main view still visible while the menu is open; for
// example, a 1080 px wide screen at density 3 gives 1080 − 780 = 300 px.
_behindoffset = (int) (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Width-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (260)));
mostCurrent._slidingmenu.setBehindOffset(_behindoffset);
mostCurrent._slidingmenu.setMode(mostCurrent._slidingmenu.LEFT);
_panelleftmenu = new anywheresoftware.b4a.objects.PanelWrapper();
_panelleftmenu.Initialize(mostCurrent.activityBA,"");
// The menu panel fills the rest: full width minus the offset, which is 1080 − 300 = 780 px in the
// example, at full height.
mostCurrent._slidingmenu.getMenu().AddView((android.view.View)(_panelleftmenu.getObject()),(int) (0),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_behindoffset),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
_panelleftmenu.LoadLayout("FormLeftMenu",mostCurrent.activityBA);
mostCurrent._lvsidemenu.Clear();
mostCurrent._lvsidemenu.getTwoLinesAndBitmap().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
// The single label takes 75% of the item height, because the second line is hidden below.
mostCurrent._lvsidemenu.getTwoLinesAndBitmap().Label.setHeight((int) (mostCurrent._lvsidemenu.getTwoLinesAndBitmap().getItemHeight()*0.75));
mostCurrent._lvsidemenu.getTwoLinesAndBitmap().SecondLabel.setVisible(anywheresoftware.b4a.keywords.Common.False);
// The last argument is the value passed to `_lvsidemenu_itemclick`, where it selects the action.
mostCurrent._lvsidemenu.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("Ubah Kata Kunci"),BA.ObjectToCharSequence(""),(android.graphics.Bitmap)(mostCurrent._bsutils._createiconbitmap(mostCurrent.activityBA,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf084))),anywheresoftware.b4a.keywords.Common.Colors.Gray,(float) (12)).getObject()),"PwdChg");
mostCurrent._lvsidemenu.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("Panduan"),BA.ObjectToCharSequence(""),(android.graphics.Bitmap)(mostCurrent._bsutils._createiconbitmap(mostCurrent.activityBA,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf02d))),anywheresoftware.b4a.keywords.Common.Colors.Gray,(float) (12)).getObject()),"Guide");
mostCurrent._lvsidemenu.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("Hubungi Kami"),BA.ObjectToCharSequence(""),(android.graphics.Bitmap)(mostCurrent._bsutils._createiconbitmap(mostCurrent.activityBA,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf0f3))),anywheresoftware.b4a.keywords.Common.Colors.Gray,(float) (12)).getObject()),"ContactAdmin");
mostCurrent._lvsidemenu.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("Tentang"),BA.ObjectToCharSequence(""),(android.graphics.Bitmap)(mostCurrent._bsutils._createiconbitmap(mostCurrent.activityBA,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf129))),anywheresoftware.b4a.keywords.Common.Colors.Gray,(float) (12)).getObject()),"About");
mostCurrent._lvsidemenu.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("Keluar"),BA.ObjectToCharSequence(""),(android.graphics.Bitmap)(mostCurrent._bsutils._createiconbitmap(mostCurrent.activityBA,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf08b))),anywheresoftware.b4a.keywords.Common.Colors.Gray,(float) (12)).getObject()),"LogOut");
return "";
}
/**
 * Recreates all view wrappers and zeroes the counters and `_lastregion`; it runs before
 * activity_create, so nothing from a previous instance survives into the new layout load.
 */
public static String  _globals() throws Exception{
mostCurrent._mypanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._mytoolbar = new de.amberhome.objects.appcompat.ACToolbarLightWrapper();
mostCurrent._actionbar = new de.amberhome.objects.appcompat.ACActionBar();
mostCurrent._slidingmenu = new anywheresoftware.b4a.objects.SlidingMenuWrapper();
mostCurrent._lvsidemenu = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._lvrespondenkpm = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._lblstat = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lblpagetitle = new anywheresoftware.b4a.objects.LabelWrapper();
_totalcount = 0;
_editedcount = 0;
_sentcount = 0;
mostCurrent._lblnamapengguna = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbltipepengguna = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._spdesakel = new anywheresoftware.b4a.objects.SpinnerWrapper();
_lastregion = "";
mostCurrent._wilayahmap = new anywheresoftware.b4a.objects.collections.Map();
return "";
}
public static String  _ivmenu_click() throws Exception{
mostCurrent._slidingmenu.ShowMenu();
return "";
}
/**
 * Receives the reply to the request started in `_refreshlist`; on success, only a job named
 * "HttpEwarong" is parsed.
 */
public static String  _jobdone(httpjob _job) throws Exception{
if (_job._success) { 
// switchObjectToInt returns 0 for "HttpEwarong"; any other name matches no case, so nothing is
// parsed and the progress dialog stays open.
switch (BA.switchObjectToInt(_job._jobname,"HttpEwarong")) {
case 0: {
_parsesearchresult(_job._getstring());
 break; }
}
;
 }else {
// A network failure logs the error, shows a connection message and closes the progress dialog
// opened in `_refreshlist`.
anywheresoftware.b4a.keywords.Common.LogImpl("612255241","Error: "+_job._errormessage,0);
mostCurrent._bsutils._showerrormessage(mostCurrent.activityBA,"Gagal terhubung ke server. Mohon periksa koneksi internet anda.");
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 };
// The job is released on both paths, after its string has been read.
_job._release();
return "";
}
public static String  _lblstat_click() throws Exception{
String _s = "";
_s = "";
// Builds three lines from the counters; for example, 10 records with 4 edited give "Jumlah data:
// 10", "Sudah diedit:  4" and the sent count.
_s = "Jumlah data: "+BA.NumberToString(_totalcount)+anywheresoftware.b4a.keywords.Common.CRLF+"Sudah diedit:  "+BA.NumberToString(_editedcount)+anywheresoftware.b4a.keywords.Common.CRLF+"Sudah dikirim:  "+BA.NumberToString(_sentcount);
mostCurrent._bsutils._shownoticemessage(mostCurrent.activityBA,_s);
return "";
}
/**
 * Expects a JSON object with a "success" flag, a "records" list of maps with Nama, Alamat, ID and
 * xy on success, and a "message" on failure. It rebuilds the list and counters and closes the
 * progress dialog on every path.
 */
public static String  _parsesearchresult(String _jsonstr) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _jp = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.collections.List _lst = null;
anywheresoftware.b4a.objects.collections.Map _mrow = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmpred = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmpblue = null;
int _i = 0;
_jp = new anywheresoftware.b4a.objects.collections.JSONParser();
_m = new anywheresoftware.b4a.objects.collections.Map();
_bmpred = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmpblue = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// The list and counters are cleared before parsing, so a reply that fails to parse leaves an empty
// list and zero counts.
mostCurrent._lvrespondenkpm.Clear();
_editedcount = (int) (0);
_totalcount = (int) (0);
// red icon for rows without coordinates, blue for rows already plotted
_bmpred = mostCurrent._bsutils._createiconbitmap(mostCurrent.activityBA,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf2bd))),anywheresoftware.b4a.keywords.Common.Colors.Red,(float) (20));
_bmpblue = mostCurrent._bsutils._createiconbitmap(mostCurrent.activityBA,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf0ac))),anywheresoftware.b4a.keywords.Common.Colors.Blue,(float) (20));
try {
// A malformed body or a missing "success" key throws into the outer catch, which shows the
// invalid-response message.
_jp.Initialize(_jsonstr);
_m = _jp.NextObject();
if (BA.ObjectToBoolean(_m.Get((Object)("success")))) {
_lst = new anywheresoftware.b4a.objects.collections.List();
_mrow = new anywheresoftware.b4a.objects.collections.Map();
// "records" is cast straight to a java List; a list that is not initialized, such as when the key
// is missing, skips the loop but still updates the label.
_lst.setObject((java.util.List)(_m.Get((Object)("records"))));
if (_lst.IsInitialized()) { 
{
final int step74 = 1;
// With no records the limit is −1 and the loop does not run, so the label reads "0/0 tersurvey".
final int limit74 = (int) (_lst.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit74 ;_i = _i + step74 ) {
// One map wrapper is rebound to each row; rows are read in server order and added in that order.
_mrow.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_lst.Get(_i)));
try {
// A positive "xy" gives the blue icon and counts as edited; zero, a negative value, or a value
// that throws when read gives the red icon.
if (BA.ObjectToNumber(_mrow.Get((Object)("xy")))>0) { 
mostCurrent._lvrespondenkpm.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(_mrow.Get((Object)("Nama"))),BA.ObjectToCharSequence(_mrow.Get((Object)("Alamat"))),(android.graphics.Bitmap)(_bmpblue.getObject()),_mrow.Get((Object)("ID")));
_editedcount = (int) (_editedcount+1);
 }else {
mostCurrent._lvrespondenkpm.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(_mrow.Get((Object)("Nama"))),BA.ObjectToCharSequence(_mrow.Get((Object)("Alamat"))),(android.graphics.Bitmap)(_bmpred.getObject()),_mrow.Get((Object)("ID")));
 };
 } 
       catch (Exception e88) {
			processBA.setLastException(e88);
// If reading "xy" throws, the row is still added with the red icon, so one bad row does not drop
// it or stop the loop.
mostCurrent._lvrespondenkpm.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(_mrow.Get((Object)("Nama"))),BA.ObjectToCharSequence(_mrow.Get((Object)("Alamat"))),(android.graphics.Bitmap)(_bmpred.getObject()),_mrow.Get((Object)("ID")));
 };
// Every record counts toward the total, whichever branch it took.
_totalcount = (int) (_totalcount+1);
 }
};
 };
// For example, records with xy values 3, 0 and 7 give 2 edited out of 3 and the label "2/3
// tersurvey".
mostCurrent._lblstat.setText(BA.ObjectToCharSequence(BA.NumberToString(_editedcount)+"/"+BA.NumberToString(_totalcount)+" tersurvey"));
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("612320825",_jsonstr,0);
mostCurrent._bsutils._showerrormessage(mostCurrent.activityBA,BA.ObjectToString(_m.Get((Object)("message"))));
// Only the exact message "SESSION EXPIRED" logs the user out; any other server message is just
// shown.
if ((_m.Get((Object)("message"))).equals((Object)("SESSION EXPIRED"))) { 
_logout();
 };
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 };
 } 
       catch (Exception e100) {
			processBA.setLastException(e100);
mostCurrent._bsutils._showerrormessage(mostCurrent.activityBA,"Respon server tidak benar. Mohon hubungi administrator.");
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 };
return "";
}
/**
 * Clears the session fields on the starter, saves that empty session, opens the login form and
 * finishes this activity.
 */
public static String  _logout() throws Exception{
mostCurrent._starter._username = "";
mostCurrent._starter._usertype = "";
mostCurrent._starter._isloggedin = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._starter._userid = "";
mostCurrent._starter._userlevelid = "";
mostCurrent._starter._wilayah = "";
// The session is saved after the fields are cleared, so the cleared values are what gets stored.
mostCurrent._modhelper._saveloginsession(mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._formlogin.getObject()));
mostCurrent._activity.Finish();
return "";
}
/**
 * `_value` is the row's ID from the server. It is converted to an int for `starter._selectedid`
 * before the detail form opens, and nothing happens when `_ispasswordexpired` returns true.
 */
public static String  _lvrespondenkpm_itemclick(int _position,Object _value) throws Exception{
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._modhelper._ispasswordexpired(mostCurrent.activityBA))) { 
mostCurrent._statemanager._setcurrentform(mostCurrent.activityBA,"FormKPMDetail");
mostCurrent._starter._selectedid = (int) (BA.ObjectToNumber(_value));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._formkpmdetail.getObject()));
 };
return "";
}
public static String  _lvsidemenu_itemclick(int _position,Object _value) throws Exception{
int _unsent = 0;
String _s = "";
mostCurrent._slidingmenu.HideMenus();
// The index follows the list of values: PwdChg 0, LogOut 1, Config 2, Log 3, Guide 4, ContactAdmin
// 5, About 6; a value that matches none returns −1 and does nothing.
switch (BA.switchObjectToInt(_value,(Object)("PwdChg"),(Object)("LogOut"),(Object)("Config"),(Object)("Log"),(Object)("Guide"),(Object)("ContactAdmin"),(Object)("About"))) {
case 0: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._formubahkatakunci.getObject()));
 break; }
case 1: {
_unsent = 0;
// The confirmation text names the number of unsent changes only when there is at least one.
_unsent = mostCurrent._modhelper._countunsentchanges(mostCurrent.activityBA);
_s = "";
if (_unsent>0) { 
_s = "Apakah anda yakin untuk keluar?"+anywheresoftware.b4a.keywords.Common.CRLF+""+anywheresoftware.b4a.keywords.Common.CRLF+"Perhatian! "+BA.NumberToString(_unsent)+" data yang belum dikirim akan hilang.";
 }else {
_s = "Apakah anda yakin untuk keluar?";
 };
// Only a POSITIVE response clears the login fields, saves the session and finishes the activity.
if (mostCurrent._bsutils._showconfirmmessage(mostCurrent.activityBA,_s)==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
mostCurrent._starter._username = "";
mostCurrent._starter._usertype = "";
mostCurrent._starter._isloggedin = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._modhelper._saveloginsession(mostCurrent.activityBA);
mostCurrent._activity.Finish();
 };
 break; }
case 2: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._starter._configscreen.CreateIntent()));
 break; }
case 4: {
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(processBA,(Object)(mostCurrent._formpanduan.getObject()),"showHelp",(Object)("Panduan"),(Object)("panduan.txt"));
 break; }
case 5: {
mostCurrent._modhelper._sendfeedbackemail(mostCurrent.activityBA,"E-mail dari Pengguna");
 break; }
case 6: {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(mostCurrent._starter._abouttext+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+mostCurrent._starter._aboutnote),BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Application.getLabelName()+" "+anywheresoftware.b4a.keywords.Common.Application.getVersionName()),mostCurrent.activityBA);
 break; }
}
;
return "";
}
/**
 * Opens formmenutab and finishes this activity, so Back from there does not return here.
 */
public static String  _mnback_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._formmenutab.getObject()));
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
 * A non-empty region that differs from `_lastregion` moves the spinner and records the new region
 * before the request is sent. The reply is handled later by `_jobdone`, which closes the progress
 * dialog opened here.
 */
public static String  _refreshlist(String _rgn) throws Exception{
httpjob _ws = null;
String _url = "";
String _clientcode = "";
// An empty region leaves the spinner and `_lastregion` unchanged.
if ((_rgn).equals("") == false) { 
if ((_rgn).equals(_lastregion) == false) { 
mostCurrent._spdesakel.setSelectedIndex(mostCurrent._modhelper._indexofvalue(mostCurrent.activityBA,mostCurrent._wilayahmap,_rgn));
_lastregion = _rgn;
 };
 };
// Clears the list at once so old rows are not shown while the request is running.
mostCurrent._lvrespondenkpm.Clear();
_ws = new httpjob();
// The job is named "HttpEwarong" and targets this class, which is the name `_jobdone` checks.
_ws._initialize(processBA,"HttpEwarong",formlistkpmbermasalah.getObject());
_url = "";
_clientcode = "";
// ClientCode is the md5 hash, from modhelper, of the device id.
_clientcode = mostCurrent._modhelper._md5hash(mostCurrent.activityBA,mostCurrent._modhelper._getdeviceid(mostCurrent.activityBA));
// The progress dialog cannot be cancelled by the user, so it closes only through the
// reply-handling paths.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Loading data..."),anywheresoftware.b4a.keywords.Common.False);
// The path is appended directly to the "ServerDir" preference, so that value must already end with
// a separator.
_url = mostCurrent._starter._preferencemanager.GetString("ServerDir")+"Kpm/ListMasalah";
anywheresoftware.b4a.keywords.Common.LogImpl("612189725","URL = "+_url,0);
// The array holds key/value pairs: Wilayah, ClientCode, and a Key made from the md5 hash of the
// current date.
_ws._poststring(_url,new String[]{"Wilayah",mostCurrent._starter._wilayah,"ClientCode",_clientcode,"Key",mostCurrent._modhelper._md5hash(mostCurrent.activityBA,mostCurrent._modhelper._getcurrentdate(mostCurrent.activityBA))});
return "";
}
/**
 * Loads "FormDasboardKPM" into `_mypanel`, which binds the labels and the result list used by the
 * lines below and by `_parsesearchresult`.
 */
public static String  _loaddashboardlayout() throws Exception{
mostCurrent._mypanel.LoadLayout("FormDasboardKPM",mostCurrent.activityBA);
mostCurrent._panel1.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._bsutils._setlabelsingleline(mostCurrent.activityBA,mostCurrent._lblpagetitle,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._bsutils._setlabelsingleline(mostCurrent.activityBA,mostCurrent._lblstat,anywheresoftware.b4a.keywords.Common.True);
// Text sizes are reduced relative to the size set in the layout (1 smaller for the status label, 2
// smaller for the list lines), so a change in the layout file shifts them too.
mostCurrent._lblstat.setTextSize((float) (mostCurrent._lblstat.getTextSize()-1));
mostCurrent._lblnamapengguna.setText(BA.ObjectToCharSequence(mostCurrent._starter._username));
mostCurrent._lbltipepengguna.setText(BA.ObjectToCharSequence(mostCurrent._starter._usertype));
// List titles take the status label's text colour, so both follow the colour set in the layout.
mostCurrent._lvrespondenkpm.getTwoLinesAndBitmap().Label.setTextColor(mostCurrent._lblstat.getTextColor());
mostCurrent._lvrespondenkpm.getTwoLinesAndBitmap().Label.setTextSize((float) (mostCurrent._lvrespondenkpm.getTwoLinesAndBitmap().Label.getTextSize()-2));
mostCurrent._lvrespondenkpm.getTwoLinesAndBitmap().SecondLabel.setTextSize((float) (mostCurrent._lvrespondenkpm.getTwoLinesAndBitmap().SecondLabel.getTextSize()-2));
return "";
}
}
