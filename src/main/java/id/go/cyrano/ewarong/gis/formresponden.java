/*
 * Runs an Android screen that shows one row of the tblkpm table, chosen by starter._kpmid, as a
 * long scrolling form of identity fields and multiple-choice answers, and writes the answers back
 * when the user saves. onCreate builds a process-wide BA once, then WaitForLayout polls until the
 * root layout has a width, and afterFirstLayout raises globals, activity_create and
 * activity_resume in that order. Pause, resume, key, menu and permission callbacks are passed on
 * as named events through processBA. The static subs build the form in _buildscrollpanels, fill it
 * in _loaddata, tie question 16 to question 15 in _updateradiostate and store everything in
 * _savedata. Every sub reaches the views through the static mostCurrent, so each one needs an
 * instance that has been created and laid out.
 */
package id.go.cyrano.ewarong.gis;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import de.amberhome.objects.appcompat.ACActionBar;
import de.amberhome.objects.appcompat.ACButtonWrapper;
import de.amberhome.objects.appcompat.ACRadioButtonWrapper;
import de.amberhome.objects.appcompat.ACToolbarLightWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class formresponden extends AppCompatActivity implements B4AActivity {
	/**
	 * The instance whose views the static subs use. onCreate and onResume set it, and a real pause
	 * in onPause sets it to null, so a static sub that runs after a pause sees null here.
	 */
	public static formresponden mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a nonzero width. Each onCreate sets it back to
	 * false, so every new instance waits for its own first layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed as the argument of activity_create and then set to false, so only the first instance
	 * created in the process receives true.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created by the first onCreate in the process and kept for later instances; every lifecycle
	 * event of this screen is raised through it.
	 */
	public static BA processBA;
    /**
     * Per-instance runtime object created in afterFirstLayout and null before that; onResume
     * relies on that null to skip its resume message while creation is still waiting for layout.
     */
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes it,
     * so two instances of this screen do not stay alive together; onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves processBA unpaused and keeps
     * mostCurrent set.
     */
    public static boolean dontPause;

    public static Class<?> getObject() {
		return formresponden.class;
	}
    /**
     * Caches whether an activity_keypress sub exists. It stays null until the first key press and
     * is looked up only once; onKeyUpSubExist does the same for activity_keyup.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this; 
        // The first instance in the process builds the shared BA, loads its event subs and records
        // the display density. Any later instance instead finishes the older instance kept in
        // previousOne, unless that is this same object.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "id.go.cyrano.ewarong.gis", "id.go.cyrano.ewarong.gis.formresponden");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (formresponden).");
				p.finish();
			}
		}
        // Kept paused until afterFirstLayout, so no events reach the subs before their views
        // exist.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Drops the link to the previous instance's BA; afterFirstLayout sets a weak link to the
        // new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The first layout poll is scheduled here, 5 ms out, only when this call returns true; wl
        // is also passed to the helper.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a width, then copies the measured size into its
	 * layout params and calls afterFirstLayout one time. A run that finds the flag already set, or
	 * no current instance, stops without rescheduling.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of zero means the first layout pass has not happened yet, so the check is
			// posted again.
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
    private void afterFirstLayout() {
        // An instance that was replaced while it waited for layout does nothing, so events are
        // raised only for the current one.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "id.go.cyrano.ewarong.gis", "id.go.cyrano.ewarong.gis.formresponden");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts the shared view id counter at zero before this instance creates its views.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode SHELL is raised only for the first instance, then CREATE passes the
        // runtime objects across and _activity is rebound.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "id.go.cyrano.ewarong.gis.formresponden", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals of the main module come first, then this screen's globals create the
        // wrapper fields. activity_create calls methods on those fields, so it must follow both
        // steps.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (formresponden) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have finished this instance or started another one, so resume is
		// raised only if this is still the current instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (formresponden) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Asks Android to rebuild the options menu so that items added with addMenuItem during
        // activity_create show up. The method is found by reflection, runs only from API level 11
        // on, and a failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	/**
	 * Collects the items that onCreateOptionsMenu turns into real menu entries; the list is
	 * created on the first add.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The home button is turned on only when an activity_actionbarhomeclick sub exists. A
            // reflection failure is printed and menu building goes on.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over and the default items below are not added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        // With no items collected the method returns false, so Android shows no options menu.
        if (menuItems == null)
            return false;
        for (B4AMenuItem bmi : menuItems) {
            MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
                mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
                try {
                    if (bmi.addToBar) {
                        // Applied only to items flagged addToBar.
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The event name is lower-cased with BA.cul, so an item added as "mnHelp" raises
            // "mnhelp_click" when clicked, which is the name of _mnhelp_click below.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
        return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // The home or up button raises activity_actionbarhomeclick and is consumed; every other
        // item goes to the default handling.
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
       // The focus event is raised only when a matching sub exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises the event stored for one menu item with "_click" added, passes the item's title as
	 * the sender, and consumes the click.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    @Override
	 public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
			// A hook that returns true consumes the key before the keypress sub is asked.
			if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
				return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// From API level 18 on, Back is consumed at once and the keypress sub runs later from
			// the handler queue. Other keys ask the sub directly and fall back to the default
			// handling when it returns false.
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
     * Raises activity_keypress for one key code. A result of true or null counts as handled. False
     * for Back finishes the activity, and false for any other key returns false so onKeyDown
     * passes the key on.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true)
                return true;
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
                // Back that the sub did not handle closes the screen.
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
		// Same rule as key down: a true or null result from activity_keyup consumes the key, and
		// false passes it to the default handling.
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
		// Replaces the stored intent, so getIntent returns the newest one after this.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }
    @Override 
	public void onPause() {
		super.onPause();
        // A null _activity means afterFirstLayout never ran, and a non-current instance has
        // already been replaced; in both cases there is nothing to pause.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Any open message box is closed before the pause event is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (formresponden) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (formresponden) Pause event (activity is not paused). **");
        // The argument is isFinishing, which _activity_pause uses as UserClosed to choose between
        // dropping and saving the form state.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Only a real pause marks processBA paused and clears mostCurrent; with dontPause set both
        // stay as they are.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance paused without finishing is remembered so that the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Cleared so a later onCreate has no old instance to finish.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // Each resume makes this the current instance again, even before its resume event is
        // delivered.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Delivers activity_resume after onResume has returned. The message is dropped when another
     * instance has become current or mostCurrent was cleared before it ran, and the weak reference
     * does not keep the activity alive while the message waits.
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
            BA.LogInfo("** Activity (formresponden) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// Passes the result to the runtime first, then gives the hook only the request and result
		// codes, not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raising globals runs _globals, which replaces every view and map field with a new empty
	 * wrapper.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Each permission raises its own event. The two arrays are assumed to be the same length.
        for (int i = 0;i < permissions.length;i++) {
            // Each event gets the permission name and whether it was granted.
            Object[] o = new Object[] {permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    /**
     * Finds the main module by name and calls its initializeProcessGlobals; for the package here
     * that is id.go.cyrano.ewarong.gis.main. Any failure is rethrown unchecked, which stops the
     * creation of this screen.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public Common __c = null;
/**
 * The wrapper fields are replaced with new empty objects by _globals for each instance. The fields
 * named after views get their views when the layouts are loaded, and the subs use them only after
 * that.
 */
public PanelWrapper _mypanel = null;
public ACToolbarLightWrapper _mytoolbar = null;
public ACActionBar _actionbar = null;
public ScrollViewWrapper _scrollview1 = null;
public Map _unusedmap1 = null;
public Map _unusedmap2 = null;
public Map _unusedmap3 = null;
public Map _unusedmap4 = null;
/**
 * Maps each e-warong type name to its code, filled by _loadjenisewarong in the same order as the
 * spinner items; _savedata reads the code at the spinner's selected index and _loaddata turns a
 * stored code back into an index.
 */
public Map _jenisewarongmap = null;
/**
 * Labelled text fields for the identity section. _kdwilayahedit holds a region code and
 * _wilayahlabel shows the text that _loadwilayah builds for that code.
 */
public bslabelededit _alamatedit = null;
public bslabelededit _almewarongedit = null;
public bslabelededit _idpengurusedit = null;
public bslabelededit _kdwilayahedit = null;
public bslabelededit _namaedit = null;
public bslabelededit _nikedit = null;
public bslabelededit _nmewarongedit = null;
public LabelWrapper _wilayahlabel = null;
public LabelWrapper _labelquestion01 = null;
/**
 * Answer buttons for question NN: button _rbqNN_k stands for the value k stored in column b_NN,
 * and 0 is stored when none is checked.
 */
public ACRadioButtonWrapper _rbq01_1 = null;
public ACRadioButtonWrapper _rbq01_2 = null;
public LabelWrapper _labelquestion02 = null;
public ACRadioButtonWrapper _rbq02_1 = null;
public ACRadioButtonWrapper _rbq02_2 = null;
public LabelWrapper _labelquestion03 = null;
public ACRadioButtonWrapper _rbq03_1 = null;
public ACRadioButtonWrapper _rbq03_2 = null;
public ACRadioButtonWrapper _rbq03_3 = null;
public LabelWrapper _labelquestion04 = null;
public LabelWrapper _labelquestion05 = null;
public ACRadioButtonWrapper _rbq05_1 = null;
public ACRadioButtonWrapper _rbq05_2 = null;
public LabelWrapper _labelquestion06 = null;
public ACRadioButtonWrapper _rbq06_1 = null;
public ACRadioButtonWrapper _rbq06_2 = null;
public LabelWrapper _labelquestion07 = null;
public ACRadioButtonWrapper _rbq07_1 = null;
public ACRadioButtonWrapper _rbq07_2 = null;
public LabelWrapper _labelquestion08 = null;
public ACRadioButtonWrapper _rbq08_1 = null;
public ACRadioButtonWrapper _rbq08_2 = null;
public LabelWrapper _labelquestion09 = null;
public ACRadioButtonWrapper _rbq09_1 = null;
public ACRadioButtonWrapper _rbq09_2 = null;
public LabelWrapper _labelquestion10 = null;
public ACRadioButtonWrapper _rbq10_1 = null;
public ACRadioButtonWrapper _rbq10_2 = null;
public ACButtonWrapper _btnpilihwilayah = null;
public bslabeledspinner _spinnerjenisewarong = null;
public LabelWrapper _labelquestion11 = null;
public ACRadioButtonWrapper _rbq11_1 = null;
public ACRadioButtonWrapper _rbq11_2 = null;
public LabelWrapper _labelquestion12 = null;
public ACRadioButtonWrapper _rbq12_1 = null;
public ACRadioButtonWrapper _rbq12_2 = null;
public ACRadioButtonWrapper _rbq12_3 = null;
public LabelWrapper _labelquestion13 = null;
public ACRadioButtonWrapper _rbq13_1 = null;
public ACRadioButtonWrapper _rbq13_2 = null;
public ACRadioButtonWrapper _rbq13_3 = null;
public ACRadioButtonWrapper _rbq13_4 = null;
public LabelWrapper _labelquestion14 = null;
public ACRadioButtonWrapper _rbq14_1 = null;
public ACRadioButtonWrapper _rbq14_2 = null;
public LabelWrapper _labelquestion15 = null;
public ACRadioButtonWrapper _rbq15_1 = null;
public ACRadioButtonWrapper _rbq15_2 = null;
/**
 * Holds the question 4 date as text written by DateTime.Date; _savedata stores it in compact form
 * in b_04.
 */
public EditTextWrapper _tanggaledit = null;
public LabelWrapper _labelquestion16 = null;
public ACRadioButtonWrapper _rbq16_1 = null;
public ACRadioButtonWrapper _rbq16_2 = null;
public ACRadioButtonWrapper _rbq16_3 = null;
public ACRadioButtonWrapper _rbq16_4 = null;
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
public formubahkatakunci _formubahkatakunci = null;
public mdutils _mdutils = null;
public modhelper _modhelper = null;
public statemanager _statemanager = null;
public httputils2service _httputils2service = null;
/**
 * Loads FormMain, sets up the toolbar and menu, creates the maps, loads FormResponden and builds
 * the scroll panels. Only then does it fill fields from the database. State restored after that
 * wins over the database values. The region label is rebuilt because only _loadwilayah fills it,
 * and the last step sets which question 16 buttons are enabled.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("FormMain",mostCurrent.activityBA);
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(B4AApplication.getLabelName()));
mostCurrent._mytoolbar.setTitle(BA.ObjectToCharSequence(B4AApplication.getLabelName()));
// a zero id means a new record is being added
if (starter._kpmid ==0) { 
mostCurrent._mytoolbar.setSubTitle(BA.ObjectToCharSequence("Penambahan Data"));
}else {
mostCurrent._mytoolbar.setSubTitle(BA.ObjectToCharSequence("Data Pemantauan"));
}
mostCurrent._actionbar.Initialize(mostCurrent.activityBA);
mostCurrent._actionbar.setShowUpIndicator(Common.True);
BitmapDrawable _b = new BitmapDrawable();
// The up indicator is a gray 24-size icon bitmap drawn from a single character by bsutils.
_b.Initialize(bsutils._createiconbitmap(mostCurrent.activityBA,BA.ObjectToString(Common.Chr(61536)),Colors.Gray,24.0F).getObject());
mostCurrent._actionbar.setUpIndicatorDrawable(_b.getObject());
mostCurrent._mytoolbar.InitMenuListener();
// The toolbar insets are set through reflection on the underlying view, both to 5 dip.
JavaObject _jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), mostCurrent._mytoolbar.getObject());
_jo.RunMethod("setContentInsetStartWithNavigation",new Object[]{Common.DipToCurrent(5)});
_jo.RunMethod("setTitleMarginStart",new Object[]{Common.DipToCurrent(5)});
// Adds the help item with event name mnHelp and a gray icon; the final true asks for it to be
// shown in the bar, so its click reaches _mnhelp_click.
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("Bantuan"),"mnHelp",bsutils._createiconbitmap(mostCurrent.activityBA,BA.ObjectToString(Common.Chr(62108)),Colors.Gray,24.0F).getObject(),Common.True);
// _globals created these maps without initializing them, so they are initialized here before any
// Put or Clear.
mostCurrent._unusedmap1.Initialize();
mostCurrent._unusedmap2.Initialize();
mostCurrent._unusedmap3.Initialize();
mostCurrent._unusedmap4.Initialize();
mostCurrent._jenisewarongmap.Initialize();
// The order matters: the views must exist before _buildscrollpanels lays out the questions, and
// the spinner list that _buildscrollpanels loads must exist before _loaddata selects an entry from
// it.
_loadlayout();
_buildscrollpanels();
_loaddata();
// The body is empty, so the steps below run the same way whether or not a saved state was found.
if (!statemanager._restorestate(mostCurrent.activityBA,mostCurrent._activity,"FormResponden",60)) {
}
// The label is rebuilt only when there is a code; otherwise it keeps the value _loaddata set,
// which is empty when the row has no code.
if (mostCurrent._kdwilayahedit._gettext().equals("") == false) { 
_loadwilayah(mostCurrent._kdwilayahedit._gettext());
}
_updateradiostate();
return "";
}

public static boolean  _activity_keypress(int _keycode) throws Exception{
// For any other key the result stays false, so onKeyDown passes the key on to Android's own
// handling.
boolean _handled = false;
_handled = Common.False;
switch (_keycode) {
// Returning true stops onKeyDown's handler from finishing the activity, so leaving depends on the
// confirmation in _mytoolbar_navigationitemclick.
case anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK: {
_handled = Common.True;
_mytoolbar_navigationitemclick();
 break; }
}
;
return _handled;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// GPS is stopped through the starter service each time the screen pauses, and started again in
// _activity_resume.
Common.CallSubDelayed(processBA,starter.getObject(),"StopGPS");
// When the user closed the screen the saved form state is dropped; otherwise it is saved so
// _activity_create can restore unsaved input after the screen is rebuilt. The settings are saved
// in both cases.
if ((_userclosed)) { 
statemanager._resetstate(mostCurrent.activityBA,"FormResponden");
 }else {
statemanager._savestate(mostCurrent.activityBA,mostCurrent._activity,"FormResponden");
 };
statemanager._savesettings(mostCurrent.activityBA);
return "";
}
public static String  _activity_resume() throws Exception{
// Restarts GPS in the starter service; _savedata stores the starter's latitude and longitude as
// they stand when Save is tapped.
Common.CallSubDelayed(processBA,starter.getObject(),"StartGPS");
return "";
}
// shrinks the question label (view 1) to its text height and moves the views below it up
public static int  _fitlabelheight(PanelWrapper _p) throws Exception{
LabelWrapper _lbl = null;
int _oldh = 0;
int _delta = 0;
ConcreteViewWrapper _v = null;
int _i = 0;
// Each question layout must have its question label at view index 1.
_lbl = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_p.GetView(1).getObject()));
_oldh = _lbl.getHeight();
bsutils._setautoheight(mostCurrent.activityBA,_lbl);
// Delta is the height the label gave up. For example, a 60 px label whose text needs 40 px gives
// 20, and a 300 px panel shrinks to 280. If the label grows instead, delta is negative and the
// panel grows.
_delta = _oldh-_lbl.getHeight();
_p.setHeight(_p.getHeight()-_delta);
{
final int limit7 = _p.getNumberOfViews()-1;
// Starts at view 2 to skip view 0 and the label itself. Only views whose top lies below the
// label's top move up by delta.
for (_i = 2;_i <= limit7 ;_i++ ) {
_v = _p.GetView(_i);
if (_v.getTop()>_lbl.getTop()) { 
_v.setTop(_v.getTop()-_delta);};
 }
};
return _delta;
}
/**
 * Opens the region picker with the caller, the callback sub name and the current code. The chosen
 * code comes back through _pilihwilayahcallback, the sub named by ResultSub.
 */
public static String  _btnpilihwilayah_click() throws Exception{
Map _m = null;
_m = new Map();
_m.Initialize();
_m.Put("Caller",formresponden.getObject());
_m.Put("ResultSub","PilihWilayahCallback");
_m.Put("KdWilayah",mostCurrent._kdwilayahedit._gettext());
Common.CallSubDelayed2(processBA,formpilihwilayah.getObject(),"ShowForm",_m);
return "";
}
public static String  _btnq04_click() throws Exception{
InputDialog.DateDialog _dd = null;
int _r = 0;
_dd = new InputDialog.DateDialog();
// The dialog starts at the date already in the field, or at the current date when the field is
// empty.
if (mostCurrent._tanggaledit.getText().equals("") == false) { 
_dd.setDateTicks(DateTime.DateParse(mostCurrent._tanggaledit.getText()));
 }else {
_dd.setDateTicks(DateTime.getNow());
 };
_r = _dd.Show("","Tanggal","Oke","Batal","",mostCurrent.activityBA,(Bitmap)(Common.Null));
// Only a positive answer writes the date; cancelling leaves the field unchanged.
if (_r==DialogResponse.POSITIVE) { 
mostCurrent._tanggaledit.setText(BA.ObjectToCharSequence(DateTime.Date(_dd.getDateTicks())));
 };
return "";
}
public static String  _btnsave_click() throws Exception{
_savedata();
return "";
}
public static String  _loaddata() throws Exception{
SQL.CursorWrapper _rs = null;
String _q04 = "";
// Reads the row whose Id equals starter._kpmid. With id 0, or an id that has no row, the cursor is
// empty and every field keeps its current value.
_rs = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), starter._sql.ExecQuery2("SELECT * FROM tblkpm WHERE (Id = ?)",new String[]{BA.NumberToString(starter._kpmid)}));
if (_rs.getRowCount()>0) { 
_rs.setPosition(0);
mostCurrent._namaedit._settext(_rs.GetString("Nama"));
mostCurrent._namaedit._refresh();
mostCurrent._nikedit._settext(_rs.GetString("NIK"));
mostCurrent._nikedit._refresh();
mostCurrent._alamatedit._settext(_rs.GetString("Alamat"));
mostCurrent._alamatedit._refresh();
// A null IdPengurus is shown as an empty field.
mostCurrent._idpengurusedit._settext(BA.ObjectToString(bsutils._iif(mostCurrent.activityBA,_rs.GetString("IdPengurus")!= null,_rs.GetString("IdPengurus"),"")));
mostCurrent._idpengurusedit._refresh();
// _loadwilayah sets both the code field and the region label from the stored code.
_loadwilayah(_rs.GetString("KdWilayah"));
mostCurrent._kdwilayahedit._refresh();
// The stored type code is turned into a spinner position by finding it among the map values; an
// empty or null code leaves the spinner selection as it is.
if (_rs.GetString("KdJnsEWarong")!= null && _rs.GetString("KdJnsEWarong").equals("") == false) { 
mostCurrent._spinnerjenisewarong.setSelectedIndex(modhelper._indexofvalue(mostCurrent.activityBA,mostCurrent._jenisewarongmap,_rs.GetString("KdJnsEWarong")));
 };
if (_rs.GetString("NmEWarong")!= null) { 
mostCurrent._nmewarongedit._settext(_rs.GetString("NmEWarong"));
 };
if (_rs.GetString("AlmEWarong")!= null) { 
mostCurrent._almewarongedit._settext(_rs.GetString("AlmEWarong"));
 };
// Each button is checked only when the stored value equals its number; a stored 0 or any other
// number leaves the whole group unchecked.
mostCurrent._rbq01_1.setChecked(_rs.GetInt("b_01")==1);
mostCurrent._rbq01_2.setChecked(_rs.GetInt("b_01")==2);
mostCurrent._rbq02_1.setChecked(_rs.GetInt("b_02")==1);
mostCurrent._rbq02_2.setChecked(_rs.GetInt("b_02")==2);
mostCurrent._rbq03_1.setChecked(_rs.GetInt("b_03")==1);
mostCurrent._rbq03_2.setChecked(_rs.GetInt("b_03")==2);
mostCurrent._rbq03_3.setChecked(_rs.GetInt("b_03")==3);
// b_04 holds a compact date. A value that cannot be parsed shows the error message, and the
// remaining answers are still loaded.
_q04 = _rs.GetString("b_04");
if (_q04!= null && _q04.equals("") == false) { 
try {
mostCurrent._tanggaledit.setText(BA.ObjectToCharSequence(DateTime.Date(bsutils._parsedatecompact(mostCurrent.activityBA,_q04))));
 } 
       catch (Exception e40) {
			processBA.setLastException(e40);
bsutils._showerrormessage(mostCurrent.activityBA,Common.LastException(mostCurrent.activityBA).getMessage());
 };
 };
mostCurrent._rbq05_1.setChecked(_rs.GetInt("b_05")==1);
mostCurrent._rbq05_2.setChecked(_rs.GetInt("b_05")==2);
mostCurrent._rbq06_1.setChecked(_rs.GetInt("b_06")==1);
mostCurrent._rbq06_2.setChecked(_rs.GetInt("b_06")==2);
mostCurrent._rbq07_1.setChecked(_rs.GetInt("b_07")==1);
mostCurrent._rbq07_2.setChecked(_rs.GetInt("b_07")==2);
mostCurrent._rbq08_1.setChecked(_rs.GetInt("b_08")==1);
mostCurrent._rbq08_2.setChecked(_rs.GetInt("b_08")==2);
mostCurrent._rbq09_1.setChecked(_rs.GetInt("b_09")==1);
mostCurrent._rbq09_2.setChecked(_rs.GetInt("b_09")==2);
mostCurrent._rbq10_1.setChecked(_rs.GetInt("b_10")==1);
mostCurrent._rbq10_2.setChecked(_rs.GetInt("b_10")==2);
mostCurrent._rbq11_1.setChecked(_rs.GetInt("b_11")==1);
mostCurrent._rbq11_2.setChecked(_rs.GetInt("b_11")==2);
mostCurrent._rbq12_1.setChecked(_rs.GetInt("b_12")==1);
mostCurrent._rbq12_2.setChecked(_rs.GetInt("b_12")==2);
mostCurrent._rbq12_3.setChecked(_rs.GetInt("b_12")==3);
mostCurrent._rbq13_1.setChecked(_rs.GetInt("b_13")==1);
mostCurrent._rbq13_2.setChecked(_rs.GetInt("b_13")==2);
mostCurrent._rbq13_3.setChecked(_rs.GetInt("b_13")==3);
mostCurrent._rbq13_4.setChecked(_rs.GetInt("b_13")==4);
mostCurrent._rbq14_1.setChecked(_rs.GetInt("b_14")==1);
mostCurrent._rbq14_2.setChecked(_rs.GetInt("b_14")==2);
mostCurrent._rbq15_1.setChecked(_rs.GetInt("b_15")==1);
mostCurrent._rbq15_2.setChecked(_rs.GetInt("b_15")==2);
// Question 16 is shown as answered only when b_15 is 1, matching _savedata, which stores 0 in b_16
// for any other answer to question 15.
mostCurrent._rbq16_1.setChecked(_rs.GetInt("b_15")==1 && _rs.GetInt("b_16")==1);
mostCurrent._rbq16_2.setChecked(_rs.GetInt("b_15")==1 && _rs.GetInt("b_16")==2);
mostCurrent._rbq16_3.setChecked(_rs.GetInt("b_15")==1 && _rs.GetInt("b_16")==3);
mostCurrent._rbq16_4.setChecked(_rs.GetInt("b_15")==1 && _rs.GetInt("b_16")==4);
 };
// The cursor is closed whether or not a row was found.
_rs.Close();
return "";
}
/**
 * Rebuilds the spinner and the name-to-code map from tbljnsewarong in the same row order, so
 * spinner index i matches map entry i. Names must be distinct to keep the two in step, since Put
 * on an existing key adds no new entry.
 */
public static String  _loadjenisewarong() throws Exception{
SQL.CursorWrapper _rs = null;
mostCurrent._jenisewarongmap.Clear();
mostCurrent._spinnerjenisewarong.resetItems();
_rs = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), starter._sql.ExecQuery("SELECT * FROM tbljnsewarong"));
if (_rs.getRowCount()>0) { 
{
final int limit3 = _rs.getRowCount()-1;
for (int _i = 0;_i <= limit3 ;_i++ ) {
_rs.setPosition(_i);
mostCurrent._spinnerjenisewarong.addItem(_rs.GetString("Nama"));
mostCurrent._jenisewarongmap.Put(_rs.GetString("Nama"),_rs.GetString("Kode"));
 }
};
 };
_rs.Close();
return "";
}
/**
 * Stacks the panels top to bottom, with _y as the top of the next panel and the scroll panel
 * height kept equal to the bottom of the last one. Tracing in dip: header at 0, identity at 45,
 * second header at 545 and Quest01 at 590. If Quest01's label gives up 20, Quest02 starts at
 * 590+110-20=680.
 */
public static String  _buildscrollpanels() throws Exception{
PanelWrapper _p = null;
LabelWrapper _lbl = null;
int _y = 0;
int _h = 0;
int _extra = 0;
_h = Common.DipToCurrent(45);
_p = _createpanel("QuestSection",mostCurrent._scrollview1.getPanel().getWidth(),_h);
_lbl = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_p.GetView(0).getObject()));
_lbl.setText(BA.ObjectToCharSequence("A. IDENTITAS"));
// The first panel sets the height outright; the panels after it add their own height to it.
mostCurrent._scrollview1.getPanel().setHeight(_h);
mostCurrent._scrollview1.getPanel().AddView(_p.getObject(),Common.DipToCurrent(0),0,_p.getWidth(),_h);
_y = _y+_h;
_h = Common.DipToCurrent(500);
_p = _createpanel("QuestIdentitas",mostCurrent._scrollview1.getPanel().getWidth(),_h);
mostCurrent._scrollview1.getPanel().setHeight(mostCurrent._scrollview1.getPanel().getHeight()+_h);
mostCurrent._scrollview1.getPanel().AddView(_p.getObject(),Common.DipToCurrent(0),_y,_p.getWidth(),_h);
_y = _y+_h;
_h = Common.DipToCurrent(45);
_p = _createpanel("QuestSection",mostCurrent._scrollview1.getPanel().getWidth(),_h);
_lbl = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_p.GetView(0).getObject()));
_lbl.setText(BA.ObjectToCharSequence("B. PERTANYAAN"));
mostCurrent._scrollview1.getPanel().setHeight(mostCurrent._scrollview1.getPanel().getHeight()+_h);
mostCurrent._scrollview1.getPanel().AddView(_p.getObject(),Common.DipToCurrent(0),_y,_p.getWidth(),_h);
_y = _y+_h;
_h = Common.DipToCurrent(110);
_p = _createpanel("Quest01",mostCurrent._scrollview1.getPanel().getWidth(),_h);
mostCurrent._scrollview1.getPanel().setHeight(mostCurrent._scrollview1.getPanel().getHeight()+_h);
mostCurrent._scrollview1.getPanel().AddView(_p.getObject(),Common.DipToCurrent(0),_y,_p.getWidth(),_h);
// The label is fitted after the panel has been placed, and _y then moves down by the height the
// panel actually kept.
_extra = _fitlabelheight(_p);
_y = _y+_h-_extra;
// This undoes the part of the height added before the AddView above that the shrunken label no
// longer uses, so the scroll height keeps matching _y.
mostCurrent._scrollview1.getPanel().setHeight(mostCurrent._scrollview1.getPanel().getHeight()-_extra);
_h = Common.DipToCurrent(110);
_p = _createpanel("Quest02",mostCurrent._scrollview1.getPanel().getWidth(),_h);
mostCurrent._scrollview1.getPanel().setHeight(mostCurrent._scrollview1.getPanel().getHeight()+_h);
mostCurrent._scrollview1.getPanel().AddView(_p.getObject(),Common.DipToCurrent(0),_y,_p.getWidth(),_h);
_extra = _fitlabelheight(_p);
_y = _y+_h-_extra;
mostCurrent._scrollview1.getPanel().setHeight(mostCurrent._scrollview1.getPanel().getHeight()-_extra);
_h = Common.DipToCurrent(190);
_p = _createpanel("Quest03",mostCurrent._scrollview1.getPanel().getWidth(),_h);
mostCurrent._scrollview1.getPanel().setHeight(mostCurrent._scrollview1.getPanel().getHeight()+_h);
mostCurrent._scrollview1.getPanel().AddView(_p.getObject(),Common.DipToCurrent(0),_y,_p.getWidth(),_h);
_extra = _fitlabelheight(_p);
_y = _y+_h-_extra;
mostCurrent._scrollview1.getPanel().setHeight(mostCurrent._scrollview1.getPanel().getHeight()-_extra);
_h = Common.DipToCurrent(110);
_p = _createpanel("Quest04",mostCurrent._scrollview1.getPanel().getWidth(),_h);
mostCurrent._scrollview1.getPanel().setHeight(mostCurrent._scrollview1.getPanel().getHeight()+_h);
mostCurrent._scrollview1.getPanel().AddView(_p.getObject(),Common.DipToCurrent(0),_y,_p.getWidth(),_h);
_extra = _fitlabelheight(_p);
_y = _y+_h-_extra;
mostCurrent._scrollview1.getPanel().setHeight(mostCurrent._scrollview1.getPanel().getHeight()-_extra);
_h = Common.DipToCurrent(110);
_p = _createpanel("Quest05",mostCurrent._scrollview1.getPanel().getWidth(),_h);
mostCurrent._scrollview1.getPanel().setHeight(mostCurrent._scrollview1.getPanel().getHeight()+_h);
mostCurrent._scrollview1.getPanel().AddView(_p.getObject(),Common.DipToCurrent(0),_y,_p.getWidth(),_h);
_extra = _fitlabelheight(_p);
_y = _y+_h-_extra;
mostCurrent._scrollview1.getPanel().setHeight(mostCurrent._scrollview1.getPanel().getHeight()-_extra);
_h = Common.DipToCurrent(110);
_p = _createpanel("Quest06",mostCurrent._scrollview1.getPanel().getWidth(),_h);
mostCurrent._scrollview1.getPanel().setHeight(mostCurrent._scrollview1.getPanel().getHeight()+_h);
mostCurrent._scrollview1.getPanel().AddView(_p.getObject(),Common.DipToCurrent(0),_y,_p.getWidth(),_h);
_extra = _fitlabelheight(_p);
_y = _y+_h-_extra;
mostCurrent._scrollview1.getPanel().setHeight(mostCurrent._scrollview1.getPanel().getHeight()-_extra);
_h = Common.DipToCurrent(110);
_p = _createpanel("Quest07",mostCurrent._scrollview1.getPanel().getWidth(),_h);
mostCurrent._scrollview1.getPanel().setHeight(mostCurrent._scrollview1.getPanel().getHeight()+_h);
mostCurrent._scrollview1.getPanel().AddView(_p.getObject(),Common.DipToCurrent(0),_y,_p.getWidth(),_h);
_extra = _fitlabelheight(_p);
_y = _y+_h-_extra;
mostCurrent._scrollview1.getPanel().setHeight(mostCurrent._scrollview1.getPanel().getHeight()-_extra);
_h = Common.DipToCurrent(110);
_p = _createpanel("Quest08",mostCurrent._scrollview1.getPanel().getWidth(),_h);
mostCurrent._scrollview1.getPanel().setHeight(mostCurrent._scrollview1.getPanel().getHeight()+_h);
mostCurrent._scrollview1.getPanel().AddView(_p.getObject(),Common.DipToCurrent(0),_y,_p.getWidth(),_h);
_extra = _fitlabelheight(_p);
_y = _y+_h-_extra;
mostCurrent._scrollview1.getPanel().setHeight(mostCurrent._scrollview1.getPanel().getHeight()-_extra);
_h = Common.DipToCurrent(110);
_p = _createpanel("Quest09",mostCurrent._scrollview1.getPanel().getWidth(),_h);
mostCurrent._scrollview1.getPanel().setHeight(mostCurrent._scrollview1.getPanel().getHeight()+_h);
mostCurrent._scrollview1.getPanel().AddView(_p.getObject(),Common.DipToCurrent(0),_y,_p.getWidth(),_h);
_extra = _fitlabelheight(_p);
_y = _y+_h-_extra;
mostCurrent._scrollview1.getPanel().setHeight(mostCurrent._scrollview1.getPanel().getHeight()-_extra);
_h = Common.DipToCurrent(110);
_p = _createpanel("Quest10",mostCurrent._scrollview1.getPanel().getWidth(),_h);
mostCurrent._scrollview1.getPanel().setHeight(mostCurrent._scrollview1.getPanel().getHeight()+_h);
mostCurrent._scrollview1.getPanel().AddView(_p.getObject(),Common.DipToCurrent(0),_y,_p.getWidth(),_h);
_extra = _fitlabelheight(_p);
_y = _y+_h-_extra;
mostCurrent._scrollview1.getPanel().setHeight(mostCurrent._scrollview1.getPanel().getHeight()-_extra);
_h = Common.DipToCurrent(110);
_p = _createpanel("Quest11",mostCurrent._scrollview1.getPanel().getWidth(),_h);
mostCurrent._scrollview1.getPanel().setHeight(mostCurrent._scrollview1.getPanel().getHeight()+_h);
mostCurrent._scrollview1.getPanel().AddView(_p.getObject(),Common.DipToCurrent(0),_y,_p.getWidth(),_h);
_extra = _fitlabelheight(_p);
_y = _y+_h-_extra;
mostCurrent._scrollview1.getPanel().setHeight(mostCurrent._scrollview1.getPanel().getHeight()-_extra);
_h = Common.DipToCurrent(190);
_p = _createpanel("Quest12",mostCurrent._scrollview1.getPanel().getWidth(),_h);
mostCurrent._scrollview1.getPanel().setHeight(mostCurrent._scrollview1.getPanel().getHeight()+_h);
mostCurrent._scrollview1.getPanel().AddView(_p.getObject(),Common.DipToCurrent(0),_y,_p.getWidth(),_h);
_extra = _fitlabelheight(_p);
_y = _y+_h-_extra;
mostCurrent._scrollview1.getPanel().setHeight(mostCurrent._scrollview1.getPanel().getHeight()-_extra);
_h = Common.DipToCurrent(230);
_p = _createpanel("Quest13",mostCurrent._scrollview1.getPanel().getWidth(),_h);
mostCurrent._scrollview1.getPanel().setHeight(mostCurrent._scrollview1.getPanel().getHeight()+_h);
mostCurrent._scrollview1.getPanel().AddView(_p.getObject(),Common.DipToCurrent(0),_y,_p.getWidth(),_h);
_extra = _fitlabelheight(_p);
_y = _y+_h-_extra;
mostCurrent._scrollview1.getPanel().setHeight(mostCurrent._scrollview1.getPanel().getHeight()-_extra);
_h = Common.DipToCurrent(110);
_p = _createpanel("Quest14",mostCurrent._scrollview1.getPanel().getWidth(),_h);
mostCurrent._scrollview1.getPanel().setHeight(mostCurrent._scrollview1.getPanel().getHeight()+_h);
mostCurrent._scrollview1.getPanel().AddView(_p.getObject(),Common.DipToCurrent(0),_y,_p.getWidth(),_h);
_extra = _fitlabelheight(_p);
_y = _y+_h-_extra;
mostCurrent._scrollview1.getPanel().setHeight(mostCurrent._scrollview1.getPanel().getHeight()-_extra);
_h = Common.DipToCurrent(110);
_p = _createpanel("Quest15",mostCurrent._scrollview1.getPanel().getWidth(),_h);
mostCurrent._scrollview1.getPanel().setHeight(mostCurrent._scrollview1.getPanel().getHeight()+_h);
mostCurrent._scrollview1.getPanel().AddView(_p.getObject(),Common.DipToCurrent(0),_y,_p.getWidth(),_h);
_extra = _fitlabelheight(_p);
_y = _y+_h-_extra;
mostCurrent._scrollview1.getPanel().setHeight(mostCurrent._scrollview1.getPanel().getHeight()-_extra);
_h = Common.DipToCurrent(230);
_p = _createpanel("Quest16",mostCurrent._scrollview1.getPanel().getWidth(),_h);
mostCurrent._scrollview1.getPanel().setHeight(mostCurrent._scrollview1.getPanel().getHeight()+_h);
mostCurrent._scrollview1.getPanel().AddView(_p.getObject(),Common.DipToCurrent(0),_y,_p.getWidth(),_h);
_extra = _fitlabelheight(_p);
_y = _y+_h-_extra;
mostCurrent._scrollview1.getPanel().setHeight(mostCurrent._scrollview1.getPanel().getHeight()-_extra);
// The save panel comes last. Here the height is set outright to _y plus its height instead of
// being added.
_h = Common.DipToCurrent(65);
_p = _createpanel("QuestSimpan",mostCurrent._scrollview1.getPanel().getWidth(),_h);
mostCurrent._scrollview1.getPanel().setHeight(_y+_h);
mostCurrent._scrollview1.getPanel().AddView(_p.getObject(),Common.DipToCurrent(0),_y,_p.getWidth(),_h);
// The type spinner is filled only after its layout has been loaded into the identity panel above.
_loadjenisewarong();
return "";
}
// loads a layout into a panel sized w x h, temporarily attached to the activity
public static PanelWrapper  _createpanel(String _layoutname,int _w,int _h) throws Exception{
PanelWrapper _p = null;
_p = new PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"");
_p.setColor(Colors.Transparent);
// The panel is added to the activity at w by h before its layout loads, then removed again so the
// caller can place it in the scroll panel.
mostCurrent._activity.AddView(_p.getObject(),0,0,_w,_h);
_p.LoadLayout(_layoutname,mostCurrent.activityBA);
_p.RemoveView();
return _p;
}
public static String  _globals() throws Exception{
// Runs once per instance before activity_create and puts new, uninitialized wrappers in every view
// and map field. The maps need Initialize before use, and the view fields are filled when the
// layouts load.
mostCurrent._mypanel = new PanelWrapper();
mostCurrent._mytoolbar = new ACToolbarLightWrapper();
mostCurrent._actionbar = new ACActionBar();
mostCurrent._scrollview1 = new ScrollViewWrapper();
mostCurrent._unusedmap1 = new Map();
mostCurrent._unusedmap2 = new Map();
mostCurrent._unusedmap3 = new Map();
mostCurrent._unusedmap4 = new Map();
mostCurrent._jenisewarongmap = new Map();
mostCurrent._alamatedit = new bslabelededit();
mostCurrent._almewarongedit = new bslabelededit();
mostCurrent._idpengurusedit = new bslabelededit();
mostCurrent._kdwilayahedit = new bslabelededit();
mostCurrent._namaedit = new bslabelededit();
mostCurrent._nikedit = new bslabelededit();
mostCurrent._nmewarongedit = new bslabelededit();
mostCurrent._wilayahlabel = new LabelWrapper();
mostCurrent._labelquestion01 = new LabelWrapper();
mostCurrent._rbq01_1 = new ACRadioButtonWrapper();
mostCurrent._rbq01_2 = new ACRadioButtonWrapper();
mostCurrent._labelquestion02 = new LabelWrapper();
mostCurrent._rbq02_1 = new ACRadioButtonWrapper();
mostCurrent._rbq02_2 = new ACRadioButtonWrapper();
mostCurrent._labelquestion03 = new LabelWrapper();
mostCurrent._rbq03_1 = new ACRadioButtonWrapper();
mostCurrent._rbq03_2 = new ACRadioButtonWrapper();
mostCurrent._rbq03_3 = new ACRadioButtonWrapper();
mostCurrent._labelquestion04 = new LabelWrapper();
mostCurrent._labelquestion05 = new LabelWrapper();
mostCurrent._rbq05_1 = new ACRadioButtonWrapper();
mostCurrent._rbq05_2 = new ACRadioButtonWrapper();
mostCurrent._labelquestion06 = new LabelWrapper();
mostCurrent._rbq06_1 = new ACRadioButtonWrapper();
mostCurrent._rbq06_2 = new ACRadioButtonWrapper();
mostCurrent._labelquestion07 = new LabelWrapper();
mostCurrent._rbq07_1 = new ACRadioButtonWrapper();
mostCurrent._rbq07_2 = new ACRadioButtonWrapper();
mostCurrent._labelquestion08 = new LabelWrapper();
mostCurrent._rbq08_1 = new ACRadioButtonWrapper();
mostCurrent._rbq08_2 = new ACRadioButtonWrapper();
mostCurrent._labelquestion09 = new LabelWrapper();
mostCurrent._rbq09_1 = new ACRadioButtonWrapper();
mostCurrent._rbq09_2 = new ACRadioButtonWrapper();
mostCurrent._labelquestion10 = new LabelWrapper();
mostCurrent._rbq10_1 = new ACRadioButtonWrapper();
mostCurrent._rbq10_2 = new ACRadioButtonWrapper();
mostCurrent._btnpilihwilayah = new ACButtonWrapper();
mostCurrent._spinnerjenisewarong = new bslabeledspinner();
mostCurrent._labelquestion11 = new LabelWrapper();
mostCurrent._rbq11_1 = new ACRadioButtonWrapper();
mostCurrent._rbq11_2 = new ACRadioButtonWrapper();
mostCurrent._labelquestion12 = new LabelWrapper();
mostCurrent._rbq12_1 = new ACRadioButtonWrapper();
mostCurrent._rbq12_2 = new ACRadioButtonWrapper();
mostCurrent._rbq12_3 = new ACRadioButtonWrapper();
mostCurrent._labelquestion13 = new LabelWrapper();
mostCurrent._rbq13_1 = new ACRadioButtonWrapper();
mostCurrent._rbq13_2 = new ACRadioButtonWrapper();
mostCurrent._rbq13_3 = new ACRadioButtonWrapper();
mostCurrent._rbq13_4 = new ACRadioButtonWrapper();
mostCurrent._labelquestion14 = new LabelWrapper();
mostCurrent._rbq14_1 = new ACRadioButtonWrapper();
mostCurrent._rbq14_2 = new ACRadioButtonWrapper();
mostCurrent._labelquestion15 = new LabelWrapper();
mostCurrent._rbq15_1 = new ACRadioButtonWrapper();
mostCurrent._rbq15_2 = new ACRadioButtonWrapper();
mostCurrent._tanggaledit = new EditTextWrapper();
mostCurrent._labelquestion16 = new LabelWrapper();
mostCurrent._rbq16_1 = new ACRadioButtonWrapper();
mostCurrent._rbq16_2 = new ACRadioButtonWrapper();
mostCurrent._rbq16_3 = new ACRadioButtonWrapper();
mostCurrent._rbq16_4 = new ACRadioButtonWrapper();
return "";
}
public static String  _mnhelp_click() throws Exception{
// Shows the help text in an info dialog and does not change the form.
bsutils._showinfomessage(mostCurrent.activityBA,"Isi identifikasi dan jawaban dari pertanyaan-pertanyaan yang ada sesuai dengan respon KPM yang berdasarkan pada keadaan sebenarnya. Saat pengisian, koneksi internet tidak diperlukan. Data akan disimpan di dalam aplikasi dengan aman."+Common.CRLF+""+Common.CRLF+"Ketuk tombol Simpan setelah selesai. Data KPM yang tersimpan akan ditandai hijau pada daftar dan siap untuk dikirim ke server.");
return "";
}
public static String  _mytoolbar_navigationitemclick() throws Exception{
int _response = 0;
// Back and the toolbar navigation both come here. The screen closes only after a positive answer,
// and nothing is saved on the way out.
_response = bsutils._showconfirmmessage(mostCurrent.activityBA,"Apakah anda yakin untuk kembali?");
if (_response==DialogResponse.POSITIVE) { 
mostCurrent._activity.Finish();};
return "";
}
/**
 * Clears the code and the label first, so a null or empty code leaves both empty. A code with no
 * matching tblwilayah row is still kept, but the label stays empty; a match fills the label with
 * village, district, regency and province, joined by commas.
 */
public static String  _loadwilayah(String _kode) throws Exception{
SQL.CursorWrapper _rs = null;
mostCurrent._kdwilayahedit._settext("");
mostCurrent._wilayahlabel.setText(BA.ObjectToCharSequence(""));
if (_kode!= null && _kode.equals("") == false) { 
mostCurrent._kdwilayahedit._settext(_kode);
_rs = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), starter._sql.ExecQuery2("SELECT * FROM tblwilayah WHERE (Kode = ?) LIMIT 1",new String[]{_kode}));
if (_rs.getRowCount()>0) { 
_rs.setPosition(0);
mostCurrent._wilayahlabel.setText(BA.ObjectToCharSequence(_rs.GetString("DesaKel")+", "+_rs.GetString("Kecamatan")+", "+_rs.GetString("KabKota")+", "+_rs.GetString("Provinsi")));
 };
_rs.Close();
 };
return "";
}
/**
 * The picker's result is applied, and the labelled field is then refreshed so it shows the new
 * code.
 */
public static String  _pilihwilayahcallback(String _kode) throws Exception{
_loadwilayah(_kode);
mostCurrent._kdwilayahedit._refresh();
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Each change to either question 15 button recomputes which question 16 buttons are enabled.
 */
public static String  _rbq15_1_checkedchange(boolean _checked) throws Exception{
_updateradiostate();
return "";
}
public static String  _rbq15_2_checkedchange(boolean _checked) throws Exception{
_updateradiostate();
return "";
}
public static String  _loadlayout() throws Exception{
// Loads the form layout into _mypanel; _activity_create runs this before _buildscrollpanels.
mostCurrent._mypanel.LoadLayout("FormResponden",mostCurrent.activityBA);
return "";
}
/**
 * Turns the form into a column-to-value map. For each question the first checked button in order
 * gives its number, or 0 when none is checked; for example, with _rbq03_2 checked b_03 is 2. A
 * zero id inserts a row and any other id updates that row.
 */
public static String  _savedata() throws Exception{
Map _m = null;
_m = new Map();
_m.Initialize();
try {
_m.Put("Id",starter._kpmid);
_m.Put("KdWilayah",mostCurrent._kdwilayahedit._gettext());
// The type code is read from the map entry at the spinner's selected index, which is why the map
// and the spinner items must stay in the same order.
_m.Put("KdJnsEWarong",mostCurrent._jenisewarongmap.GetValueAt(mostCurrent._spinnerjenisewarong.getSelectedIndex()));
_m.Put("NmEWarong",mostCurrent._nmewarongedit._gettext());
_m.Put("AlmEWarong",mostCurrent._almewarongedit._gettext());
// Latitude and longitude are the starter's values at the moment of saving.
_m.Put("Latitude",starter._latitude);
_m.Put("Longitude",starter._longitude);
if (mostCurrent._rbq01_1.getChecked()) { 
_m.Put("b_01",1);}
else if(mostCurrent._rbq01_2.getChecked()) { 
_m.Put("b_01",2);}
else {
_m.Put("b_01",0);};
if (mostCurrent._rbq02_1.getChecked()) { 
_m.Put("b_02",1);}
else if(mostCurrent._rbq02_2.getChecked()) { 
_m.Put("b_02",2);}
else {
_m.Put("b_02",0);};
if (mostCurrent._rbq03_1.getChecked()) { 
_m.Put("b_03",1);}
else if(mostCurrent._rbq03_2.getChecked()) { 
_m.Put("b_03",2);}
else if(mostCurrent._rbq03_3.getChecked()) { 
_m.Put("b_03",3);}
else {
_m.Put("b_03",0);};
// A filled date is parsed with the current date format and stored in compact form; an empty field
// stores an empty string.
if (mostCurrent._tanggaledit.getText().equals("") == false) { 
_m.Put("b_04",bsutils._formatdatecompact(mostCurrent.activityBA,DateTime.DateParse(mostCurrent._tanggaledit.getText())));
 }else {
_m.Put("b_04","");
 };
if (mostCurrent._rbq05_1.getChecked()) { 
_m.Put("b_05",1);}
else if(mostCurrent._rbq05_2.getChecked()) { 
_m.Put("b_05",2);}
else {
_m.Put("b_05",0);};
if (mostCurrent._rbq06_1.getChecked()) { 
_m.Put("b_06",1);}
else if(mostCurrent._rbq06_2.getChecked()) { 
_m.Put("b_06",2);}
else {
_m.Put("b_06",0);};
if (mostCurrent._rbq07_1.getChecked()) { 
_m.Put("b_07",1);}
else if(mostCurrent._rbq07_2.getChecked()) { 
_m.Put("b_07",2);}
else {
_m.Put("b_07",0);};
if (mostCurrent._rbq08_1.getChecked()) { 
_m.Put("b_08",1);}
else if(mostCurrent._rbq08_2.getChecked()) { 
_m.Put("b_08",2);}
else {
_m.Put("b_08",0);};
if (mostCurrent._rbq09_1.getChecked()) { 
_m.Put("b_09",1);}
else if(mostCurrent._rbq09_2.getChecked()) { 
_m.Put("b_09",2);}
else {
_m.Put("b_09",0);};
if (mostCurrent._rbq10_1.getChecked()) { 
_m.Put("b_10",1);}
else if(mostCurrent._rbq10_2.getChecked()) { 
_m.Put("b_10",2);}
else {
_m.Put("b_10",0);};
if (mostCurrent._rbq11_1.getChecked()) { 
_m.Put("b_11",1);}
else if(mostCurrent._rbq11_2.getChecked()) { 
_m.Put("b_11",2);}
else {
_m.Put("b_11",0);};
if (mostCurrent._rbq12_1.getChecked()) { 
_m.Put("b_12",1);}
else if(mostCurrent._rbq12_2.getChecked()) { 
_m.Put("b_12",2);}
else if(mostCurrent._rbq12_3.getChecked()) { 
_m.Put("b_12",3);}
else {
_m.Put("b_12",0);};
if (mostCurrent._rbq13_1.getChecked()) { 
_m.Put("b_13",1);}
else if(mostCurrent._rbq13_2.getChecked()) { 
_m.Put("b_13",2);}
else if(mostCurrent._rbq13_3.getChecked()) { 
_m.Put("b_13",3);}
else if(mostCurrent._rbq13_4.getChecked()) { 
_m.Put("b_13",4);}
else {
_m.Put("b_13",0);};
if (mostCurrent._rbq14_1.getChecked()) { 
_m.Put("b_14",1);}
else if(mostCurrent._rbq14_2.getChecked()) { 
_m.Put("b_14",2);}
else {
_m.Put("b_14",0);};
if (mostCurrent._rbq15_1.getChecked()) { 
_m.Put("b_15",1);}
else if(mostCurrent._rbq15_2.getChecked()) { 
_m.Put("b_15",2);}
else {
_m.Put("b_15",0);};
// question 16 only applies when question 15 is answered with option 1
if (mostCurrent._rbq15_1.getChecked()) { 
if (mostCurrent._rbq16_1.getChecked()) { 
_m.Put("b_16",1);}
else if(mostCurrent._rbq16_2.getChecked()) { 
_m.Put("b_16",2);}
else if(mostCurrent._rbq16_3.getChecked()) { 
_m.Put("b_16",3);}
else if(mostCurrent._rbq16_4.getChecked()) { 
_m.Put("b_16",4);}
else {
_m.Put("b_16",0);};
 }else {
_m.Put("b_16",0);
 };
// Every save sets a fresh change timestamp and sets the send time back to an empty string.
_m.Put("DiubahPada",bsutils._formatdatetimecompact(mostCurrent.activityBA,DateTime.getNow()));
_m.Put("DikirimPada","");
// The form closes and the dashboard is asked to refresh only when the row update succeeds. On any
// failure the form stays open with the entered values and shows a generic message.
// A zero id adds a new row, whose Id SQLite assigns.
if (starter._kpmid==0) { 
// The Id put at the top is replaced with null so the insert does not use 0 as the key.
_m.Put("Id",Common.Null);
modhelper.insertRow(mostCurrent.activityBA,starter._sql,"tblkpm",_m);
 }else {
// An existing row is updated by matching its Id column.
modhelper._updaterow(mostCurrent.activityBA,starter._sql,"tblkpm","Id",_m);
 };
// The dashboard is asked, through a delayed call, to reload its list for the saved region code
// before this screen closes.
Common.CallSubDelayed2(processBA,formdasboard.getObject(),"RefreshList",mostCurrent._kdwilayahedit._gettext());
mostCurrent._activity.Finish();
 } 
       catch (Exception e31) {
			processBA.setLastException(e31);
bsutils._showerrormessage(mostCurrent.activityBA,"Mohon periksa kembali isian anda.");
 };
return "";
}
/**
 * Reuses the open form for another record. It sets the id and subtitle and clears every field and
 * button before loading. Clearing first matters because _loaddata leaves fields untouched when no
 * row exists, as for id 0, and sets some fields only when their stored value is not null.
 */
public static String  _showform(int _id) throws Exception{
starter._kpmid = _id;
if (starter._kpmid ==0) { 
mostCurrent._mytoolbar.setSubTitle(BA.ObjectToCharSequence("Penambahan Data"));
}else {
mostCurrent._mytoolbar.setSubTitle(BA.ObjectToCharSequence("Data Pemantauan"));
}
mostCurrent._namaedit._settext("");
mostCurrent._nikedit._settext("");
mostCurrent._alamatedit._settext("");
mostCurrent._idpengurusedit._settext("");
_loadwilayah("");
mostCurrent._nmewarongedit._settext("");
mostCurrent._almewarongedit._settext("");
// An index of -1 leaves the type spinner with nothing selected; the item list itself is not
// reloaded.
mostCurrent._spinnerjenisewarong.setSelectedIndex((int) (-1));
mostCurrent._tanggaledit.setText(BA.ObjectToCharSequence(""));
mostCurrent._rbq01_1.setChecked(Common.False);
mostCurrent._rbq01_2.setChecked(Common.False);
mostCurrent._rbq02_1.setChecked(Common.False);
mostCurrent._rbq02_2.setChecked(Common.False);
mostCurrent._rbq03_1.setChecked(Common.False);
mostCurrent._rbq03_2.setChecked(Common.False);
mostCurrent._rbq03_3.setChecked(Common.False);
mostCurrent._rbq05_1.setChecked(Common.False);
mostCurrent._rbq05_2.setChecked(Common.False);
mostCurrent._rbq06_1.setChecked(Common.False);
mostCurrent._rbq06_2.setChecked(Common.False);
mostCurrent._rbq07_1.setChecked(Common.False);
mostCurrent._rbq07_2.setChecked(Common.False);
mostCurrent._rbq08_1.setChecked(Common.False);
mostCurrent._rbq08_2.setChecked(Common.False);
mostCurrent._rbq09_1.setChecked(Common.False);
mostCurrent._rbq09_2.setChecked(Common.False);
mostCurrent._rbq10_1.setChecked(Common.False);
mostCurrent._rbq10_2.setChecked(Common.False);
mostCurrent._rbq11_1.setChecked(Common.False);
mostCurrent._rbq11_2.setChecked(Common.False);
mostCurrent._rbq12_1.setChecked(Common.False);
mostCurrent._rbq12_2.setChecked(Common.False);
mostCurrent._rbq12_3.setChecked(Common.False);
mostCurrent._rbq13_1.setChecked(Common.False);
mostCurrent._rbq13_2.setChecked(Common.False);
mostCurrent._rbq13_3.setChecked(Common.False);
mostCurrent._rbq13_4.setChecked(Common.False);
mostCurrent._rbq14_1.setChecked(Common.False);
mostCurrent._rbq14_2.setChecked(Common.False);
mostCurrent._rbq15_1.setChecked(Common.False);
mostCurrent._rbq15_2.setChecked(Common.False);
mostCurrent._rbq16_1.setChecked(Common.False);
mostCurrent._rbq16_2.setChecked(Common.False);
mostCurrent._rbq16_3.setChecked(Common.False);
mostCurrent._rbq16_4.setChecked(Common.False);
_loaddata();
_updateradiostate();
return "";
}
/**
 * Refreshes the labelled fields and the spinner so they show their current values. It then enables
 * the four question 16 buttons only while the first answer to question 15 is checked. Disabling
 * does not uncheck them; _savedata ignores them in that case.
 */
public static String  _updateradiostate() throws Exception{
mostCurrent._namaedit._refresh();
mostCurrent._nikedit._refresh();
mostCurrent._alamatedit._refresh();
mostCurrent._idpengurusedit._refresh();
mostCurrent._kdwilayahedit._refresh();
mostCurrent._spinnerjenisewarong.updateVisibility();
mostCurrent._nmewarongedit._refresh();
mostCurrent._almewarongedit._refresh();
mostCurrent._rbq16_1.setEnabled(mostCurrent._rbq15_1.getChecked());
// This line reads rbq16_1.getEnabled() right after it was set, so moving it above the line that
// sets rbq16_1 would copy the previous state.
mostCurrent._rbq16_2.setEnabled(mostCurrent._rbq16_1.getEnabled());
mostCurrent._rbq16_3.setEnabled(mostCurrent._rbq16_1.getEnabled());
mostCurrent._rbq16_4.setEnabled(mostCurrent._rbq16_1.getEnabled());
return "";
}
}
