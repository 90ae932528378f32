/*
 * Static helpers for a B4A Android app: createMenuItem builds and fills an _mdmenuitem record,
 * createLabel makes a label, and elevatePanel gives a view a shadow elevation when it is a
 * ViewGroup. The many instance fields hold references to the app's other modules. Callers use only
 * the static methods, and getObject throws rather than hand out an instance.
 */
package id.go.cyrano.ewarong.gis;

import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

import b4a.example.dateutils;

public class mdutils {
	/**
	 * @help = Module yang digunakan untuk provide beberapa method utility.
	 */

	private static mdutils mostCurrent = new mdutils();

	public static Object getObject() {
		// A code module has no object instance, so every call here fails with a RuntimeException.
		throw new RuntimeException("Code module does not support this method.");
	}

	public static class _mdmenuitem{
		public boolean IsInitialized;
		public String Icon;
		public String Name;
		public Object Tag;
		/**
		 * Sets the flag and resets every field to an empty string, so Tag starts as "" rather than
		 * null.
		 */
		public void Initialize() {
			IsInitialized = true;
			Icon = "";
			Name = "";
			Tag = "";
		}

		@Override
		public String toString() {
			// Formatting is left to BA.TypeToString, which renders the record's fields.
			return BA.TypeToString(this, false);
		}
	}

	public static LabelWrapper createLabel(final BA ba) throws Exception {
		LabelWrapper lbl = new LabelWrapper();
		lbl.Initialize(ba, "");
		return  lbl;
	}

	/**
	 * Initialize runs first so IsInitialized is true, then the arguments overwrite its defaults.
	 * For example, createMenuItem(ba, "Peta", "map", "x") gives Name "Peta", Icon "map" and Tag
	 * "x".
	 */
	public static _mdmenuitem createMenuItem(BA ba, String name, String iconName, String tag) throws Exception {
		_mdmenuitem mi = new _mdmenuitem();
		mi.Initialize();
		mi.Name = name;
		mi.Icon = iconName;
		mi.Tag = tag;
		return mi;
	}

	public Common __c = null;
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
	public formresponden _formresponden = null;
	public formubahkatakunci _formubahkatakunci = null;
	public modhelper _modhelper = null;
	public statemanager _statemanager = null;
	public httputils2service _httputils2service = null;

	/**
	 * No process globals are declared here, so the method only returns the empty string.
	 */
	public static String _process_globals() throws Exception{
		return "";
	}

	public static String elevatePanel(final BA ba, B4XViewWrapper panel, int shadowColor, int topRadius, int bottomRadius, int elevation) throws Exception {
		// The raw View is wrapped so its runtime type can be tested, and getObjectOrNull lets that
		// test see a null.
		ConcreteViewWrapper panelWrapper = AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(panel.getObject()));
		// Elevation is set only on ViewGroups, such as panels. Any other view is left as it is,
		// and the method still returns "".
		if (panelWrapper.getObjectOrNull() instanceof ViewGroup) {
			Common.LogImpl("657081860", "is panel", 0);
			PanelWrapper pnl = AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), panelWrapper.getObject());
			// elevation is always 4dip; the int parameters are not used
			pnl.setElevation(Common.DipToCurrent(4));
		}
		return "";
	}
}
