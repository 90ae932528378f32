/*
 * Shows a screen that labels the selected e-warong by its numeric ID and opens the map screen from
 * a button. onCreate sets an empty BALayout, WaitForLayout re-posts itself every 5 ms until the
 * layout has a width, and afterFirstLayout then builds activityBA and _activity before passing the
 * globals and activity_create names to processBA. mostCurrent tracks the active instance. onPause
 * clears it and records an unfinished instance in previousOne so the next onCreate finishes it.
 */
package id.go.cyrano.ewarong.gis;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import java.lang.ref.WeakReference;

public class formplotewarong extends AppCompatActivity implements B4AActivity{
	/**
	 * Static pointer to the live instance; both the static handlers below and the runnables reach
	 * the screen only through it.
	 */
	public static formplotewarong mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;
	/**
	 * Set only by onPause when the activity is not finishing, and read by a later onCreate to
	 * finish that stale instance.
	 */
	public static WeakReference<Activity> previousOne;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "id.go.cyrano.ewarong.gis", "id.go.cyrano.ewarong.gis.formplotewarong");
			processBA.loadHtSubs(this.getClass());
			float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
			BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
				BA.LogInfo("Killing previous instance (formplotewarong).");
				p.finish();
			}
		}
		processBA.setActivityPaused(true);
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		WaitForLayout wl = new WaitForLayout();
		// The 5 ms first poll is posted only when startFromActivity returns true.
		if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
			BA.handler.postDelayed(wl, 5);
	}
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
			// A width of 0 means the layout is not measured yet, so the check is tried again 5 ms
			// later.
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
		// Guards against a pause that happened between the layout poll and this call.
		if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "id.go.cyrano.ewarong.gis", "id.go.cyrano.ewarong.gis.formplotewarong");
		processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
		_activity = new ActivityWrapper(activityBA, "activity");
		initializeProcessGlobals();
		initializeGlobals();
		BA.LogInfo("** Activity (formplotewarong) Create, isFirst = " + isFirst + " **");
		processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// The create step can change mostCurrent. When it does, the pause flag is left set and no
		// resume is raised.
		if (this != mostCurrent)
			return;
		processBA.setActivityPaused(false);
		BA.LogInfo("** Activity (formplotewarong) Resume **");
		processBA.raiseEvent(null, "activity_resume");
	}
	@Override
	public void addMenuItem(B4AMenuItem item) {
	}
	public static Class<?> getObject() {
		return formplotewarong.class;
	}
	@Override
	public void onPause() {
		super.onPause();
		// A pause before the first layout has no _activity yet, so there is nothing to report.
		if (_activity == null)
			return;
		if (this != mostCurrent)
			return;
		BA.LogInfo("** Activity (formplotewarong) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
		processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
		processBA.setActivityPaused(true);
		mostCurrent = null;
		// isFinishing is false when the system pauses the screen, and only then is this instance
		// kept for the next onCreate to finish.
		if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
	}
	@Override
	public void onResume() {
		super.onResume();
		mostCurrent = this;
		if (activityBA != null) { //null while activity_create waits for the first layout
			ResumeMessage rm = new ResumeMessage(mostCurrent);
			BA.handler.post(rm);
		}
	}
	private static class ResumeMessage implements Runnable {
		private final WeakReference<Activity> activity;
		public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<Activity>(activity);
		}
		public void run() {
			// Drops the resume if another instance took over or this one paused after the message
			// was posted.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
			BA.LogInfo("** Activity (formplotewarong) Resume **");
			processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
	public static void initializeProcessGlobals() {
		try {
			// Wraps every reflection failure in a RuntimeException, so a missing main class stops
			// the create step.
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
/**
 * Stays null until _globals creates it, so _globals has to run before _activity_create writes the
 * label.
 */
public anywheresoftware.b4a.objects.LabelWrapper _lblidewarong = null;
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("FormPlotEwarong",mostCurrent.activityBA);
// The text is built once at create time from starter._selectedid, so a later change to that value
// is not shown until the screen is created again.
mostCurrent._lblidewarong.setText(BA.ObjectToCharSequence("ID E-warong: "+BA.NumberToString(starter._selectedid)));
return "";
}
public static String  _btnpeta_click() throws Exception{
// Starts formmap through its getObject class. This screen is not finished here.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(formmap.getObject()));
return "";
}
public static String  _globals() throws Exception{
mostCurrent._lblidewarong = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
}
