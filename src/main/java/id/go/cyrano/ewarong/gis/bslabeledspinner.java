/*
 * Builds a hinted drop-down: a container panel holds a small label strip on top, a spinner below
 * it, and a transparent cover panel over the spinner that catches taps. _initialize must run
 * first, then either _designercreateview or addToActivity sizes the container and calls
 * layoutViews. itemsList is the shared source of truth, with the prompt at entry 0, and every add,
 * remove or reset rebuilds the spinner from it, so the public indices are one less than the
 * spinner's. Cover taps, spinner item clicks and closes drive spinnerOpen, which updateVisibility
 * reads to show or hide the label, and the last two are forwarded to eventName_OnItemClick and
 * eventName_OnClosed on eventTarget when such subs exist.
 */
package id.go.cyrano.ewarong.gis;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class bslabeledspinner
        extends B4AClass.ImplB4AClass
        implements BA.SubDelegator {

    /**
     * Sub lookup table shared by every instance; it is filled by the first instance's
     * innerInitialize and reused by later ones.
     */
    private static HashMap<String, Method> htSubs;

    public Common __c = null;

    public String eventName = "";

    public Object eventTarget = null;

    public PanelWrapper container = null;

    public int backColor = 0;

    public int savedWidth = 0;

    public int savedHeight = 0;

    public boolean alwaysShowLabel = false;

    public LabelWrapper labelView = null;

    public SpinnerWrapper spinnerView = null;

    public PanelWrapper coverView = null;

    /**
     * True from a cover tap until the list closes or its blank first entry is picked; it keeps the
     * label visible while the list is shown.
     */
    public boolean spinnerOpen = false;

    // Entry 0 always holds the prompt; real items start at index 1.
    public List itemsList = null;

    /**
     * Left inset of the label inside the container.
     */
    public int edgeGap = 0;

    /**
     * Height of the label strip; the spinner and cover start this far below the container top.
     */
    public int rowGap = 0;

    /**
     * Lower bounds applied to the container size by addToActivity and _designercreateview.
     */
    public int minWidth = 0;

    public int minHeight = 0;


    public dateutils dateUtils = null;

    public main mainModule = null;

    public starter starterModule = null;

    public bsutils bsUtils = null;

    public formidentitas identitasForm = null;

    public formpenyaluran penyaluranForm = null;

    public formkomoditas komoditasForm = null;

    public formdasboard dasboardForm = null;

    public formmenutab menuTabForm = null;

    public formmap mapForm = null;

    public formplotkpm plotKpmForm = null;

    public formreportpenyaluran reportPenyaluranForm = null;

    public formlistkpmbermasalah listKpmBermasalahForm = null;

    public formlogin loginForm = null;

    public dbutils dbUtils = null;

    public formdaftar daftarForm = null;

    public formfoto fotoForm = null;

    public forminputkpmnonsi inputKpmNonsiForm = null;

    public forminputmasalah inputMasalahForm = null;

    public formkirim kirimForm = null;

    public formkpmdetail kpmDetailForm = null;

    public formmenuewarong menuEwarongForm = null;

    public formpanduan panduanForm = null;

    public formpilihwilayah pilihWilayahForm = null;

    public formplotewarong plotEwarongForm = null;

    public formreportkpm reportKpmForm = null;

    public formresponden respondenForm = null;

    public formubahkatakunci ubahKataKunciForm = null;

    public mdutils mdUtils = null;

    public modhelper modHelper = null;

    public statemanager stateManager = null;

    public httputils2service httpUtils2Service = null;

    /**
     * Creates the BA context only once per instance, then runs _class_globals, through reflection
     * in shell mode or as a raised event otherwise, so all fields get their defaults.
     */
    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "id.go.cyrano.ewarong.gis.bslabeledspinner");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }

        }
        if (BA.isShellModeRuntimeCheck(this.ba))
            getClass().getMethod("_class_globals", bslabeledspinner.class).invoke(this, new Object[]{null});
        else
            this.ba.raiseEvent2(null, true, "class_globals", false);
    }

    /**
     * Each add rebuilds the whole spinner from itemsList, so the spinner again shows the prompt at
     * position 0 followed by the items.
     */
    public String addItem(String item) throws Exception {
        this.itemsList.Add(item);
        this.spinnerView.Clear();
        this.spinnerView.AddAll(this.itemsList);
        return "";
    }

    /**
     * Copies the caller's items one by one after the existing entries; an empty list adds nothing
     * but still rebuilds the spinner.
     */
    public String addItems(List list) throws Exception {
        int limit1 = list.getSize() - 1;
        int index = 0;
        while (index <= limit1) {
            this.itemsList.Add(list.Get(index));
            index++;
        }
        this.spinnerView.Clear();
        this.spinnerView.AddAll(this.itemsList);
        return "";
    }

    /**
     * The container's event name FContainer routes its resize events to _fcontainer_resize. Sizes
     * are clamped upward, e.g. w of 10 px with a minWidth of 20 px gives a 20 px wide container.
     */
    public String addToActivity(ActivityWrapper parent, int left, int top, int w, int h) throws Exception {
        this.container.Initialize(this.ba, "FContainer");
        parent.AddView(this.container.getObject(), left, top, (int) Common.Max(w, this.minWidth), (int) Common.Max(h, this.minHeight));
        this.layoutViews();
        return "";
    }

    public String _class_globals() throws Exception {
        this.eventName = "";
        this.eventTarget = new Object();
        this.container = new PanelWrapper();
        this.backColor = -984833;
        this.savedWidth = 0;
        this.savedHeight = 0;
        this.alwaysShowLabel = false;
        this.labelView = new LabelWrapper();
        this.spinnerView = new SpinnerWrapper();
        this.coverView = new PanelWrapper();
        this.spinnerOpen = false;
        this.itemsList = new List();
        this.edgeGap = Common.DipToCurrent(5);
        this.rowGap = Common.DipToCurrent(15);
        this.minWidth = Common.DipToCurrent(20);
        this.minHeight = Common.DipToCurrent(50);
        return "";
    }

    public String resetItems() throws Exception {
        this.itemsList.Clear();
        this.itemsList.Add(this.spinnerView.getPrompt());
        this.spinnerView.Clear();
        this.spinnerView.AddAll(this.itemsList);
        return "";
    }

    /**
     * Takes the designer's base panel as the container and copies text style from the designer
     * label. LabelColor is applied only when present, while AlwaysShowLabel, LabelSize and Hint
     * are read directly. The prompt must be set before layoutViews, which appends it to itemsList.
     */
    public String _designercreateview(PanelWrapper base, LabelWrapper lw, Map props) throws Exception {
        this.container = base;
        this.alwaysShowLabel = BA.ObjectToBoolean(props.Get("AlwaysShowLabel"));
        if (props.ContainsKey("LabelColor"))
            this.labelView.setTextColor((int) BA.ObjectToNumber(props.Get("LabelColor")));
        this.labelView.setTypeface(lw.getTypeface());
        this.labelView.setTextSize((float) BA.ObjectToNumber(props.Get("LabelSize")));
        this.labelView.setText(BA.ObjectToCharSequence(props.Get("Hint")));
        this.spinnerView.setPrompt(BA.ObjectToCharSequence(props.Get("Hint")));
        this.spinnerView.setTextColor(lw.getTextColor());
        this.spinnerView.setTextSize(lw.getTextSize());
        this.spinnerView.setEnabled(lw.getEnabled());
        // The base is grown to the minimum size before layout so the spinner height, height minus
        // rowGap, stays positive.
        base.setHeight((int) Common.Max(base.getHeight(), this.minHeight));
        base.setWidth((int) Common.Max(base.getWidth(), this.minWidth));
        this.layoutViews();
        return "";
    }

    /**
     * The container is only ever grown here. Label and spinner widths shift by the difference from
     * the size recorded in layoutViews or the last resize, e.g. saved 200 and new 260 makes both
     * 60 px wider.
     */
    public String _fcontainer_resize(double width, double height) throws Exception {
        if (this.container.getWidth() < width)
            this.container.setWidth((int) width);
        int deltaWidth = (int) (width - this.savedWidth);
        this.labelView.setWidth(this.labelView.getWidth() + deltaWidth);
        this.spinnerView.setWidth(deltaWidth + this.spinnerView.getWidth());
        this.savedWidth = (int) width;
        if (this.container.getHeight() < height)
            this.container.setHeight((int) height);
        int deltaHeight = (int) (height - this.savedHeight);
        this.spinnerView.setHeight(deltaHeight + this.spinnerView.getHeight());
        this.savedHeight = (int) height;
        this.coverView.setWidth(this.spinnerView.getWidth());
        this.coverView.setHeight(this.spinnerView.getHeight());
        return "";
    }

    /**
     * Replaces the prompt with a blank entry while the list is open, so the prompt is not offered
     * as a choice. With itemsList of prompt, A and B the spinner shows blank, A and B. An empty
     * itemsList leaves the spinner empty.
     */
    public String _fcover_click() throws Exception {
        // Show the list with an empty first entry instead of the prompt while open.
        List tempList = new List();
        tempList.Initialize();
        int limit1 = this.itemsList.getSize() - 1;
        int index = 0;
        while (index <= limit1) {
            if (index == 0)
                tempList.Add("");
            else
                tempList.Add(this.itemsList.Get(index));
            index++;
        }
        this.spinnerView.Clear();
        this.spinnerView.AddAll(tempList);
        // The cover hides the spinner from touches, so the spinner's own performClick is invoked
        // through reflection to open its list.
        Reflection ref = new Reflection();
        ref.Target = this.spinnerView.getObject();
        ref.RunMethod("performClick");
        this.spinnerOpen = true;
        this.updateVisibility();
        return "";
    }

    public String _fspinner_closed() throws Exception {
        this.spinnerOpen = false;
        this.updateVisibility();
        if (Common.SubExists(this.ba, this.eventTarget, this.eventName + "_OnClosed"))
            Common.CallSubNew(this.ba, this.eventTarget, this.eventName + "_OnClosed");
        return "";
    }

    /**
     * index is the spinner's own position, so 0 is the blank entry. Picking it clears spinnerOpen
     * and restores the prompt list, while picking a real item leaves spinnerOpen true, which keeps
     * the label visible. The handler receives that raw position, not the shifted public index.
     */
    public String _fspinner_itemclick(int index, Object selected) throws Exception {
        this.spinnerOpen = index > 0;
        this.updateVisibility();
        if (index == 0) {
            this.spinnerView.Clear();
            this.spinnerView.AddAll(this.itemsList);
        }
        if (Common.SubExists(this.ba, this.eventTarget, this.eventName + "_OnItemClick"))
            Common.CallSubNew3(this.ba, this.eventTarget, this.eventName + "_OnItemClick", index, selected);
        return "";
    }

    public boolean getAlwaysShowLabel() throws Exception {
        return this.alwaysShowLabel;
    }

    public boolean isEnabled() throws Exception {
        return this.spinnerView.getEnabled();
    }

    /**
     * Public indices skip the prompt, e.g. getItem(0) reads itemsList entry 1.
     */
    public String getItem(int index) throws Exception {
        return BA.ObjectToString(this.itemsList.Get(index + 1));
    }

    public int getHeight() throws Exception {
        return this.container.getHeight();
    }

    public String getPrompt() throws Exception {
        return this.spinnerView.getPrompt();
    }

    /**
     * A match at p greater than 0 is shifted down by one, e.g. 3 becomes 2. Any other p, including
     * -1 and 0, is returned as it is.
     */
    public int indexOf(String item) throws Exception {
        int p = this.itemsList.IndexOf(item);
        if (p > 0)
            return p - 1;
        else
            return p;
    }

    public int getLabelTextColor() throws Exception {
        return this.labelView.getTextColor();
    }

    public int getLabelTextSize() throws Exception {
        return (int) this.labelView.getTextSize();
    }

    public int getLeft() throws Exception {
        return this.container.getLeft();
    }

    /**
     * The spinner's position 0 holds the prompt or blank entry, so that selection reports -1.
     */
    public int getSelectedIndex() throws Exception {
        return this.spinnerView.getSelectedIndex() - 1;
    }

    /**
     * Reads the spinner's current list at its raw position, so position 0 yields whatever the
     * spinner shows there at the time.
     */
    public String getSelectedItem() throws Exception {
        return this.spinnerView.GetItem(this.spinnerView.getSelectedIndex());
    }

    public int getSpinnerTextSize() throws Exception {
        return (int) this.spinnerView.getTextSize();
    }

    public int getTop() throws Exception {
        return this.container.getTop();
    }

    public int getWidth() throws Exception {
        return this.container.getWidth();
    }

    /**
     * Call this after the prompt is set, because it appends the prompt as entry 0 of itemsList. It
     * also records the container size that the next resize measures against.
     */
    public String layoutViews() throws Exception {
        this.container.setColor(Colors.Transparent);
        this.labelView.setColor(Colors.Transparent);
        this.labelView.setGravity(Bit.Or(Gravity.LEFT, Gravity.TOP));
        this.savedWidth = this.container.getWidth();
        this.savedHeight = this.container.getHeight();
        // With a container 60 px high and a rowGap of 15 px, the label spans 0 to 15 and the
        // spinner and cover span 15 to 60, the cover lying exactly on the spinner.
        this.container.AddView(this.labelView.getObject(), this.edgeGap, 0, this.container.getWidth() - this.edgeGap, this.rowGap);
        this.container.AddView(this.spinnerView.getObject(), 0, this.rowGap, this.container.getWidth(), this.container.getHeight() - this.rowGap);
        this.container.AddView(this.coverView.getObject(), 0, this.rowGap, this.container.getWidth(), this.container.getHeight() - this.rowGap);
        // The label is brought in front so it stays above the cover.
        this.container.BringToFront();
        this.labelView.BringToFront();
        this.itemsList.Add(this.spinnerView.getPrompt());
        this.updateVisibility();
        return "";
    }

    /**
     * innerInitialize must come first because the view Initialize calls below use this.ba.
     * itemsList must be initialized before layoutViews appends the prompt to it.
     */
    public String _initialize(BA ba, Object eventTarget, String eventName) throws Exception {
        innerInitialize(ba);
        this.eventName = eventName;
        this.eventTarget = eventTarget;
        this.labelView.Initialize(this.ba, "FLabel");
        this.spinnerView.Initialize(this.ba, "FSpinner");
        this.coverView.Initialize(this.ba, "FCover");
        this.itemsList.Initialize();
        return "";
    }

    /**
     * The label shows while any of three hold: alwaysShowLabel is set, the list is open, or the
     * spinner's selection is past entry 0.
     */
    public String updateVisibility() throws Exception {
        this.labelView.setVisible(this.alwaysShowLabel || this.spinnerOpen || this.getSelectedIndex() > -1);
        return "";
    }

    /**
     * removeItem(0) removes itemsList entry 1, the first real item, and the spinner is rebuilt
     * from the list.
     */
    public String removeItem(int index) throws Exception {
        this.itemsList.RemoveAt(index + 1);
        this.spinnerView.Clear();
        this.spinnerView.AddAll(this.itemsList);
        return "";
    }

    public String setAlwaysShowLabel(boolean alwaysShowLabel) throws Exception {
        this.alwaysShowLabel = alwaysShowLabel;
        this.updateVisibility();
        return "";
    }

    public String setEnabled(boolean enabled) throws Exception {
        this.spinnerView.setEnabled(enabled);
        return "";
    }

    /**
     * These setters change only the container. After addToActivity the container's FContainer
     * resize handler adjusts the label, spinner and cover.
     */
    public String setHeight(int height) throws Exception {
        this.container.setHeight(height);
        return "";
    }

    /**
     * Updates the label and the spinner prompt but not entry 0 of itemsList. That entry keeps its
     * old text until resetItems or layoutViews adds the prompt again.
     */
    public String setHint(String value) throws Exception {
        this.labelView.setText(BA.ObjectToCharSequence(value));
        this.spinnerView.setPrompt(BA.ObjectToCharSequence(value));
        return "";
    }

    public String setLabelTextColor(int value) throws Exception {
        this.labelView.setTextColor(value);
        return "";
    }

    public String setLabelTextSize(int value) throws Exception {
        this.labelView.setTextSize(value);
        return "";
    }

    public String setLeft(int value) throws Exception {
        this.container.setLeft(value);
        return "";
    }

    /**
     * setSelectedIndex(-1) selects the spinner's position 0.
     */
    public String setSelectedIndex(int index) throws Exception {
        this.spinnerView.setSelectedIndex(index + 1);
        return "";
    }

    public String setSpinnerTextSize(int size) throws Exception {
        this.spinnerView.setTextSize(size);
        return "";
    }

    public String setTop(int top) throws Exception {
        this.container.setTop(top);
        return "";
    }

    public String setWidth(int width) throws Exception {
        this.container.setWidth(width);
        return "";
    }


    /**
     * Records the sender and answers SubNotFound for every sub name.
     */
    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
}
