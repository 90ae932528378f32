/*
 * Android activity that shows one KPM record from tblkpm in the FormDetailKPM layout, on the same
 * lifecycle bridge as the other forms. Once the layout is loaded, activity_create takes the chosen
 * id from starter._selectedid. It queries the row with that Id through starter's shared SQL
 * connection and fills the name, NIK and address labels. The id stays in the static _id, so the
 * fill button can pass the same id to formresponden's ShowForm.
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

public class formkpmdetail extends AppCompatActivity implements B4AActivity{
	/**
	 * Static code reads the labels through this instance, so it must be set before
	 * activity_create.
	 */
	public static formkpmdetail mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
	/**
	 * Built only in afterFirstLayout, so it is null until the first layout is done.
	 */
	ActivityWrapper _activity;
	public static WeakReference<Activity> previousOne;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "id.go.cyrano.ewarong.gis", "id.go.cyrano.ewarong.gis.formkpmdetail");
			processBA.loadHtSubs(this.getClass());
			float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
			BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			// Finishes an older instance that paused without finishing, so one detail form
			// remains.
			Activity p = previousOne.get();
			if (p != null && p != this) {
				BA.LogInfo("Killing previous instance (formkpmdetail).");
				p.finish();
			}
		}
		processBA.setActivityPaused(true);
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		WaitForLayout wl = new WaitForLayout();
		// wl also goes to startFromActivity, and is posted here only when that returns true.
		if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
			BA.handler.postDelayed(wl, 5);
	}
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
			// A width of 0 means not laid out yet; the check repeats every 5 ms.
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
		// A newer instance may have taken over during the wait; only the current one continues.
		if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "id.go.cyrano.ewarong.gis", "id.go.cyrano.ewarong.gis.formkpmdetail");
		processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
		_activity = new ActivityWrapper(activityBA, "activity");
		initializeProcessGlobals();
		initializeGlobals();
		BA.LogInfo("** Activity (formkpmdetail) Create, isFirst = " + isFirst + " **");
		processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Another instance may have become current during activity_create; then no resume is
		// raised.
		if (this != mostCurrent)
			return;
		processBA.setActivityPaused(false);
		BA.LogInfo("** Activity (formkpmdetail) Resume **");
		processBA.raiseEvent(null, "activity_resume");
	}
	@Override
	public void addMenuItem(B4AMenuItem item) {
	}
	public static Class<?> getObject() {
		return formkpmdetail.class;
	}
	@Override
	public void onPause() {
		super.onPause();
		// A pause before the first layout raised no create, so no pause is raised.
		if (_activity == null)
			return;
		if (this != mostCurrent)
			return;
		BA.LogInfo("** Activity (formkpmdetail) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
		processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
		processBA.setActivityPaused(true);
		mostCurrent = null;
		// Only an unfinished instance is remembered, so the next onCreate can finish it.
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
			// Dropped if this form was paused or replaced before the posted message ran.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
			BA.LogInfo("** Activity (formkpmdetail) Resume **");
			processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
	public static void initializeProcessGlobals() {
		try {
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
/**
 * Static, so it survives pauses; it is set on every activity_create and read by _btnisi_click.
 */
public static int _id = 0;
public anywheresoftware.b4a.objects.LabelWrapper _lblnama = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblnik = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblalamat = null;
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
mostCurrent._activity.LoadLayout("FormDetailKPM",mostCurrent.activityBA);
// The list that opened this form left the picked KPM id in the starter.
_id = starter._selectedid;
// The id is bound as a string parameter through ?, not written into the SQL text.
_rs = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(starter._sql.ExecQuery2("SELECT * FROM tblkpm WHERE (Id = ?)",new String[]{BA.NumberToString(_id)})));
// With no row for the id, the labels keep their layout text; with several rows, only the first is
// read.
if (_rs.getRowCount()>0) { 
_rs.setPosition((int) (0));
mostCurrent._lblnama.setText(BA.ObjectToCharSequence(_rs.GetString("Nama")));
mostCurrent._lblnik.setText(BA.ObjectToCharSequence(_rs.GetString("NIK")));
mostCurrent._lblalamat.setText(BA.ObjectToCharSequence(_rs.GetString("Alamat")));
 };
_rs.Close();
return "";
}
public static String  _btnisi_click() throws Exception{
// A delayed call, so formresponden's ShowForm receives the id this form displayed.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(formresponden.getObject()),"ShowForm",(Object)(_id));
return "";
}
public static String  _globals() throws Exception{
// Runs before activity_create on each new instance, so these wrappers exist when the layout loads.
mostCurrent._lblnama = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblnik = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblalamat = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
}
