/*
 * Builds one Android screen as a tree of framework controls and sends its events either to other
 * views or to script calls. onCreate hands off to onInit, which fills idmap, may wait for a
 * debugger, builds the tree through getCurrentWindow and installs it as the content view.
 * onAfterInit later calls onLoad, which fires the viewpage0_onload action. Each get...View builder
 * creates its control with ThirdControl.createControl, stores it in the matching protected field,
 * calls the builders of its children and adds what they return. The action methods record an
 * action id and flags in the passed UMEventArgs and run ActionProcessor.exec; then they either
 * open another view by its id through UMView.open or run a script call in the container returned
 * by getContainer().
 */
package sns.udn.mobile;

import android.os.Bundle;
import android.view.View;

import com.galnovex.uap.um.application.ApplicationContext;
import com.galnovex.uap.um.base.UMEventArgs;
import com.galnovex.uap.um.base.UMListViewBase;
import com.galnovex.uap.um.binder.IBinderGroup;
import com.galnovex.uap.um.control.UMImage;
import com.galnovex.uap.um.control.UMImageButton;
import com.galnovex.uap.um.control.UMLabel;
import com.galnovex.uap.um.control.UMScrollView;
import com.galnovex.uap.um.control.XHorizontalLayout;
import com.galnovex.uap.um.control.XRelativeLayout;
import com.galnovex.uap.um.control.XVerticalLayout;
import com.galnovex.uap.um.core.ActionProcessor;
import com.galnovex.uap.um.core.UMActivity;
import com.galnovex.uap.um.core.UMPDebugClient;
import com.galnovex.uap.um.core.UMWindow;
import com.galnovex.uap.um.core.UMWindowActivity;
import com.galnovex.uap.um.log.ULog;
import com.galnovex.uap.um.runtime.UMView;
import com.galnovex.uap.um.third.ThirdControl;
import com.galnovex.uap.um.widget.UmpSlidingLayout;
import com.galnovex.uap.um.widget.UmpSlidingLinearLayout;

import java.util.Map;

/**
 * Declared abstract, so only a subclass can serve as the activity; the fields are protected and
 * the builders and handlers are public, so a subclass can reach every built control and reuse or
 * override any part of the tree.
 */
public abstract class UdnActivityActivity extends UMWindowActivity {

	/**
	 * One numeric view id per control, passed to ThirdControl.createControl by the builder of that
	 * control. registerControl repeats the same numbers as literals under the control names
	 * instead of using these constants, so a changed id must be changed in both places or the name
	 * lookup and the built view will disagree.
	 */
	protected static final int ID_UDNACTIVITY = 2095520181;
	protected static final int ID_VIEWPAGE0 = 1985846670;
	protected static final int ID_SLIDINGVIEW = 1085015734;
	protected static final int ID_PANELMAIN = 1675623324;
	protected static final int ID_NAVIGATORBAR0 = 1020110307;
	protected static final int ID_IMAGEBUTTON0 = 2066558359;
	protected static final int ID_LABEL10 = 1482246488;
	protected static final int ID_IMAGEBUTTON1 = 252760100;
	protected static final int ID_LISTVIEWDEFINE0 = 233134915;
	protected static final int ID_PANELROW = 1630709493;
	protected static final int ID_PANELROW1 = 785272256;
	protected static final int ID_IMAGE0 = 359631187;
	protected static final int ID_PANELROW2 = 237929;
	protected static final int ID_PANEL3 = 1511434503;
	protected static final int ID_LABEL0 = 569708619;
	protected static final int ID_LABEL5 = 58620793;
	protected static final int ID_PANEL4 = 1692411309;
	protected static final int ID_LABEL6 = 1639500269;
	protected static final int ID_LABEL1 = 825712102;
	protected static final int ID_PANEL2 = 455339452;
	protected static final int ID_LABEL2 = 868006525;
	protected static final int ID_LABEL3 = 1159101099;
	protected static final int ID_PANEL12 = 2039546276;
	protected static final int ID_PANELBOTTOMNAVBAR = 1801918205;
	protected static final int ID_TABBARUVIEW = 1575312198;
	protected static final int ID_IMAGEUVIEW = 502590108;
	protected static final int ID_LABELUVIEW = 1680807786;
	protected static final int ID_TABBARFORUM = 797193783;
	protected static final int ID_IMAGEFORUM = 1786714834;
	protected static final int ID_LABELFORUM = 1494354705;
	protected static final int ID_TABBARACTIVITY = 969569410;
	protected static final int ID_IMAGEACTIVITY = 1285106408;
	protected static final int ID_LABELACTIVITY = 882085984;
	protected static final int ID_TABBARMESSAGE = 1469830016;
	protected static final int ID_IMAGEMESSAGE = 498238290;
	protected static final int ID_LABELMESSAGE = 40883900;
	protected static final int ID_PANELLEFT = 1275941636;
	protected static final int ID_PANELSLIDE = 853800081;
	protected static final int ID_SCROLLVIEW_PANELPERSONALFUCMENU = 42074134;
	protected static final int ID_PANELPERSONALFUCMENU = 1309802234;
	protected static final int ID_PANELAVATAR = 2126550722;
	protected static final int ID_IMAGEUSER = 1708862608;
	protected static final int ID_LABELNAME = 557066560;
	protected static final int ID_PANELLOGIN = 811694209;
	protected static final int ID_LABELLOGIN = 1484246906;
	protected static final int ID_SIGNPANEL = 253792438;
	protected static final int ID_SIGNTEXT = 886920909;
	protected static final int ID_DIVIDELINE0 = 1155728147;
	protected static final int ID_PANELCOLLECTTHREAD = 2143705464;
	protected static final int ID_IMAGECOLLECTTHREAD = 753710743;
	protected static final int ID_LABELCOLLECTTHREAD = 1600754882;
	protected static final int ID_DIVIDELINE1 = 1965847494;
	protected static final int ID_PANELCOLLECTFORUM = 770485919;
	protected static final int ID_IMAGECOLLECTFORUM = 1587194599;
	protected static final int ID_LABELCOLLECTFORUM = 2133944296;
	protected static final int ID_DIVIDELINE2 = 607897801;
	protected static final int ID_PANELHISTORY = 1551541020;
	protected static final int ID_IMAGEHISTORY = 211780486;
	protected static final int ID_LABELHISTORY = 1249701276;
	protected static final int ID_DIVIDELINE3 = 1711105631;
	protected static final int ID_PANELVERSION = 1414388158;
	protected static final int ID_PLACEHOLDERVERSION = 1290807135;
	protected static final int ID_LABELVERSION = 978013648;

	/**
	 * Handles to the built controls. They are null until getCurrentWindow runs the builders during
	 * onInit, so anything that reads them earlier sees null. Each builder overwrites its field
	 * every time it is called.
	 */
	protected UMWindow UdnActivity = null;
	protected XVerticalLayout viewPage0 = null;
	protected UmpSlidingLayout slidingview = null;
	protected UmpSlidingLinearLayout panelmain = null;
	protected XHorizontalLayout navigatorbar0 = null;
	protected UMImageButton imagebutton0 = null;
	protected UMLabel label10 = null;
	protected UMImageButton imagebutton1 = null;
	protected UMListViewBase listviewdefine0 = null;
	/**
	 * panelRow and the controls below it down to label3 belong to the list row template. They hold
	 * the controls of whichever row getPanelRowView built last.
	 */
	protected XVerticalLayout panelRow = null;
	protected XVerticalLayout panelRow1 = null;
	protected UMImage image0 = null;
	protected XVerticalLayout panelRow2 = null;
	protected XHorizontalLayout panel3 = null;
	protected UMLabel label0 = null;
	protected UMLabel label5 = null;
	protected XHorizontalLayout panel4 = null;
	protected UMLabel label6 = null;
	protected UMLabel label1 = null;
	protected XHorizontalLayout panel2 = null;
	protected UMLabel label2 = null;
	protected UMLabel label3 = null;
	protected XHorizontalLayout panel12 = null;
	protected XHorizontalLayout panelbottomnavbar = null;
	protected XVerticalLayout tabbarUView = null;
	protected UMImage imageUView = null;
	protected UMLabel labelUView = null;
	protected XVerticalLayout tabbarForum = null;
	protected UMImage imageForum = null;
	protected UMLabel labelForum = null;
	protected XVerticalLayout tabbarActivity = null;
	protected UMImage imageActivity = null;
	protected UMLabel labelActivity = null;
	protected XVerticalLayout tabbarMessage = null;
	protected UMImage imageMessage = null;
	protected UMLabel labelMessage = null;
	protected UmpSlidingLinearLayout panelleft = null;
	protected XRelativeLayout panelslide = null;
	protected UMScrollView Scrollview_panelPersonalFucMenu = null;
	protected XVerticalLayout panelPersonalFucMenu = null;
	protected XHorizontalLayout panelavatar = null;
	protected UMImage imageUser = null;
	protected UMLabel labelName = null;
	protected XVerticalLayout panelLogin = null;
	protected UMLabel labelLogin = null;
	protected XVerticalLayout signpanel = null;
	protected UMLabel signtext = null;
	protected XHorizontalLayout divideLine0 = null;
	protected XHorizontalLayout panelCollectThread = null;
	protected UMImage imageCollectThread = null;
	protected UMLabel labelCollectThread = null;
	protected XHorizontalLayout divideLine1 = null;
	protected XHorizontalLayout panelCollectForum = null;
	protected UMImage imageCollectForum = null;
	protected UMLabel labelCollectForum = null;
	protected XHorizontalLayout divideLine2 = null;
	protected XHorizontalLayout panelHistory = null;
	protected UMImage imageHistory = null;
	protected UMLabel labelHistory = null;
	protected XHorizontalLayout divideLine3 = null;
	protected XHorizontalLayout panelVersion = null;
	protected UMLabel placeholderVersion = null;
	protected UMLabel labelVersion = null;

	/**
	 * These three names equal the controller, context and namespace attributes that
	 * getCurrentWindow gives the window, so a rename has to be made in both places.
	 */
	public String getControllerName() {
		return "UdnActivityController";
	}

	public String getContextName() {
		return "UdnActivity";
	}

	public String getNameSpace() {
		return "sns.udn.mobile";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The log entry is written before the superclass call. onInit runs only after
		// super.onCreate has returned, so the content view is set on an activity that has finished
		// its base setup.
		ULog.logLC("onCreate", this);	
		super.onCreate(savedInstanceState);
		onInit(savedInstanceState);
	}

	@Override
	protected void onStart() {
		// Each lifecycle override from here to onDestroy only logs the callback name and then
		// defers to the superclass. Because the log comes first, the entry is written even if the
		// superclass call throws.
		ULog.logLC("onStart", this);	
		super.onStart();
	}

	@Override
	protected void onRestart() {
		ULog.logLC("onRestart", this);	
		super.onRestart();
	}

	@Override
	protected void onResume() {
		ULog.logLC("onResume", this);	
		super.onResume();
	}

	@Override
	protected void onPause() {
		ULog.logLC("onPause", this);	
		super.onPause();
	}

	@Override
	protected void onStop() {
		ULog.logLC("onStop", this);	
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		ULog.logLC("onDestroy", this);	
		super.onDestroy();
	}

	public void onInit(Bundle savedInstanceState) {
		// The order matters: registerControl fills idmap before any control is built, and
		// currentPage is assigned before setContentView installs it.
		ULog.logLC("onInit", this);	
		registerControl();
		getContainer();
		// Only a case-insensitive match of "true" starts the debugger wait. "TRUE" enables it,
		// while "yes" or a missing key (null here) skips it. The wait, if any, happens before the
		// page is built.
		String sys_debug = ApplicationContext.getCurrent(this).getValue("sys_debug");
		if (sys_debug != null && sys_debug.equalsIgnoreCase("true")) {
			UMPDebugClient.waitForDebug();
		}
		// This activity is passed both as the context and as the binder group. The builders only
		// forward binderGroup to their children and never read it themselves.
		currentPage = this.getCurrentWindow(this, this);
    	// Calling super.setContentView explicitly uses the base class version, bypassing any
    	// override of setContentView in this class or its subclasses.
    	super.setContentView(currentPage);
	}

	/**
	 * Maps each control name to its numeric id in the inherited idmap, one entry per ID_ constant.
	 * The keys are the same strings the markup uses to refer to controls; for example, the sliding
	 * view's mainview and leftview attributes name "panelmain" and "panelleft".
	 */
	private void registerControl() {
		idmap.put("UdnActivity", 2095520181);
		idmap.put("viewPage0", 1985846670);
		idmap.put("slidingview", 1085015734);
		idmap.put("panelmain", 1675623324);
		idmap.put("navigatorbar0", 1020110307);
		idmap.put("imagebutton0", 2066558359);
		idmap.put("label10", 1482246488);
		idmap.put("imagebutton1", 252760100);
		idmap.put("listviewdefine0", 233134915);
		idmap.put("panelRow", 1630709493);
		idmap.put("panelRow1", 785272256);
		idmap.put("image0", 359631187);
		idmap.put("panelRow2", 237929);
		idmap.put("panel3", 1511434503);
		idmap.put("label0", 569708619);
		idmap.put("label5", 58620793);
		idmap.put("panel4", 1692411309);
		idmap.put("label6", 1639500269);
		idmap.put("label1", 825712102);
		idmap.put("panel2", 455339452);
		idmap.put("label2", 868006525);
		idmap.put("label3", 1159101099);
		idmap.put("panel12", 2039546276);
		idmap.put("panelbottomnavbar", 1801918205);
		idmap.put("tabbarUView", 1575312198);
		idmap.put("imageUView", 502590108);
		idmap.put("labelUView", 1680807786);
		idmap.put("tabbarForum", 797193783);
		idmap.put("imageForum", 1786714834);
		idmap.put("labelForum", 1494354705);
		idmap.put("tabbarActivity", 969569410);
		idmap.put("imageActivity", 1285106408);
		idmap.put("labelActivity", 882085984);
		idmap.put("tabbarMessage", 1469830016);
		idmap.put("imageMessage", 498238290);
		idmap.put("labelMessage", 40883900);
		idmap.put("panelleft", 1275941636);
		idmap.put("panelslide", 853800081);
		idmap.put("Scrollview_panelPersonalFucMenu", 42074134);
		idmap.put("panelPersonalFucMenu", 1309802234);
		idmap.put("panelavatar", 2126550722);
		idmap.put("imageUser", 1708862608);
		idmap.put("labelName", 557066560);
		idmap.put("panelLogin", 811694209);
		idmap.put("labelLogin", 1484246906);
		idmap.put("signpanel", 253792438);
		idmap.put("signtext", 886920909);
		idmap.put("divideLine0", 1155728147);
		idmap.put("panelCollectThread", 2143705464);
		idmap.put("imageCollectThread", 753710743);
		idmap.put("labelCollectThread", 1600754882);
		idmap.put("divideLine1", 1965847494);
		idmap.put("panelCollectForum", 770485919);
		idmap.put("imageCollectForum", 1587194599);
		idmap.put("labelCollectForum", 2133944296);
		idmap.put("divideLine2", 607897801);
		idmap.put("panelHistory", 1551541020);
		idmap.put("imageHistory", 211780486);
		idmap.put("labelHistory", 1249701276);
		idmap.put("divideLine3", 1711105631);
		idmap.put("panelVersion", 1414388158);
		idmap.put("placeholderVersion", 1290807135);
		idmap.put("labelVersion", 978013648);
	}

	/**
	 * The current page runs its own load step first, and only then does the viewpage0_onload
	 * action fire, with a fresh UMEventArgs bound to this activity. viewPage0 must already have
	 * been built by onInit; otherwise a null control is handed to actionViewpage0_onload.
	 */
	public void onLoad() {
		ULog.logLC("onLoad", this);
		if (this.currentPage != null) {
			this.currentPage.onLoad();
		}
		UMEventArgs args = new UMEventArgs(this);
		this.actionViewpage0_onload(viewPage0, args);
	}

	@Override
	public void onDatabinding()
	{
		// Only adds a log entry; the binding work itself stays with the superclass.
		ULog.logLC("onDatabinding", this);
		super.onDatabinding();
		
	}

	/**
	 * Receives the results of named method calls and ignores them, so nothing in this class reacts
	 * to a returned value.
	 */
	public void onReturn(String methodName, Object returnValue) {
	}

	@Override
	public void onAfterInit() {
		// Within this class, this callback is the only caller of onLoad, so the load action fires
		// after initialization and not during onCreate.
		ULog.logLC("onAfterInit", this);
		this.onLoad();
	}

	public Map<String, String> getPlugout(String id) {
		// getUMContext runs before the superclass lookup, and its result is discarded. The map
		// from super.getPlugout is returned unchanged.
		getUMContext();
		Map<String, String> r = super.getPlugout(id);
		return r;
	}

	public View getNavigatorbar0View(UMActivity context, IBinderGroup binderGroup) {
		// Builds the 44-high top bar with a 44-wide button on each side and a title label between
		// them. The label has width 0 and weight 1, so it takes the width the buttons leave: for a
		// 360-wide bar, 360 - 44 - 44 = 272.
		navigatorbar0 = (XHorizontalLayout) ThirdControl.createControl(new XHorizontalLayout(context), ID_NAVIGATORBAR0, new String[] { "halign", "LEFT", "height", "44.0", "color", "#323232", "layout-type", "vbox", "font-size", "17", "width", "fill",
				"gradient-orientation", "TOP_BOTTOM", "font-family", "default", "valign", "center", "gradient", "#FF5C44,#f23526" });
		
		// The onclick value action:imagebutton0_onclick carries the same id that
		// actionImagebutton0_onclick records. The icon comes from an image file, and a separate
		// file is named for the pressed state.
		imagebutton0 = (UMImageButton) ThirdControl.createControl(new UMImageButton(context), ID_IMAGEBUTTON0, new String[] { "halign", "center", "width", "44", "icon-width", "25", "istogglebutton", "false", "font-pressed-color",
				"#e50011", "imagebuttontype", "icon", "icon-height", "25", "height", "44", "color", "#919191", "layout-type", "hbox", "font-size", "10", "icon-background-image", "udn_topbar_flip.png", "value", "图标名称",
				"icon-pressed-image", "udn_topbar_flip_highlight.png", "onclick", "action:imagebutton0_onclick", "font-family", "default", "valign", "center", "checked", "false", "icon-text-spacing", "0" });
		navigatorbar0.addView(imagebutton0);
		
		// Unlike the two buttons, this label's onclick is the bare id opentest. That id matches
		// the actionid of actionOpentest, which opens another view instead of running a script.
		label10 = (UMLabel) ThirdControl.createControl(new UMLabel(context), ID_LABEL10, new String[] { "content", "活动", "halign", "center", "height", "fill", "weight", "1", "color", "#ffffff", "layout-type", "hbox", "font-size", "18",
				"width", "0", "onclick", "opentest", "font-family", "default", "valign", "center" });
		navigatorbar0.addView(label10);
		
		imagebutton1 = (UMImageButton) ThirdControl.createControl(new UMImageButton(context), ID_IMAGEBUTTON1, new String[] { "halign", "center", "width", "44", "icon-width", "25", "istogglebutton", "false", "font-pressed-color",
				"#e50011", "imagebuttontype", "icon", "icon-height", "25", "height", "44", "color", "#919191", "layout-type", "hbox", "font-size", "10", "icon-background-image", "udn_topbar_search.png", "value", "图标名称",
				"icon-pressed-image", "udn_topbar_search_highlight.png", "onclick", "action:imagebutton1_onclick", "font-family", "default", "valign", "center", "checked", "false", "icon-text-spacing", "0" });
		navigatorbar0.addView(imagebutton1);
		return navigatorbar0;
	}
	
	public View getPanelRow1View(UMActivity context, IBinderGroup binderGroup) {
		// Upper part of a list row: a fixed 180-high panel whose image fills it, scaled with fitxy
		// and bound to the row field photo, with an empty src to start from.
		panelRow1 = (XVerticalLayout) ThirdControl.createControl(new XVerticalLayout(context), ID_PANELROW1, new String[] { "halign", "center", "height", "180", "layout-type", "vbox", "width", "fill", "valign", "TOP" });
		
		image0 = (UMImage) ThirdControl.createControl(new UMImage(context), ID_IMAGE0, new String[] { "bindfield", "photo", "height", "fill", "layout-type", "vbox", "width", "fill", "scaletype", "fitxy", "src", "" });
		panelRow1.addView(image0);
		return panelRow1;
	}
	
	public View getPanel3View(UMActivity context, IBinderGroup binderGroup) {
		// Title line of a row, 80 high with 10 margins on every side. It holds a fixed 50-wide
		// rounded label bound to status, then a multiline label bound to title that takes the rest
		// of the width through weight 1.
		panel3 = (XHorizontalLayout) ThirdControl.createControl(new XHorizontalLayout(context), ID_PANEL3, new String[] { "margin-right", "10", "halign", "LEFT", "height", "wrap", "heightwrap", "80.0", "layout-type", "vbox", "width",
				"fill", "margin-left", "10", "margin-bottom", "10", "margin-top", "10", "valign", "center" });
		
		label0 = (UMLabel) ThirdControl.createControl(new UMLabel(context), ID_LABEL0, new String[] { "bindfield", "status", "border-bottom-width", "1", "halign", "center", "border-radius", "10", "width", "50", "border-top-width", "1",
				"margin-right", "10", "height", "30", "color", "#ffffff", "layout-type", "hbox", "background", "#FFD700", "font-size", "14", "border-right-width", "1", "font-family", "default", "valign", "center", "border-left-width",
				"1" });
		panel3.addView(label0);
		
		label5 = (UMLabel) ThirdControl.createControl(new UMLabel(context), ID_LABEL5, new String[] { "bindfield", "title", "halign", "center", "weight", "1", "width", "0", "type", "multiline", "content", "1", "height", "wrap",
				"color", "#090909", "heightwrap", "40.0", "font-size", "20", "layout-type", "hbox", "font-family", "default", "valign", "center" });
		panel3.addView(label5);
		return panel3;
	}
	
	public View getPanel4View(UMActivity context, IBinderGroup binderGroup) {
		// A 30-high line: a caption label fixed at width 46 and indented by a 60 margin, then a
		// grey label sized to its text and bound to the place field.
		panel4 = (XHorizontalLayout) ThirdControl.createControl(new XHorizontalLayout(context), ID_PANEL4, new String[] { "margin-right", "10", "halign", "LEFT", "height", "30", "layout-type", "vbox", "width", "fill",
				"margin-left", "10", "valign", "center" });
		
		label6 = (UMLabel) ThirdControl.createControl(new UMLabel(context), ID_LABEL6, new String[] { "bindfield", "", "halign", "left", "width", "46", "content", "地点:", "height", "wrap", "color", "#090909", "heightwrap",
				"20.0", "font-size", "14", "layout-type", "hbox", "margin-left", "60", "font-family", "default", "valign", "center" });
		panel4.addView(label6);
		
		label1 = (UMLabel) ThirdControl.createControl(new UMLabel(context), ID_LABEL1, new String[] { "bindfield", "place", "halign", "center", "height", "wrap", "widthwrap", "34.0", "color", "#9b9da1", "heightwrap", "20.0",
				"layout-type", "hbox", "font-size", "14", "width", "wrap", "font-family", "default", "valign", "center" });
		panel4.addView(label1);
		return panel4;
	}
	
	public View getPanel2View(UMActivity context, IBinderGroup binderGroup) {
		// Same shape as panel4 but for the time field. Its extra 20 bottom margin is the last
		// spacing inside the row.
		panel2 = (XHorizontalLayout) ThirdControl.createControl(new XHorizontalLayout(context), ID_PANEL2, new String[] { "margin-right", "10", "halign", "LEFT", "height", "30", "layout-type", "vbox", "width", "fill",
				"margin-left", "10", "margin-bottom", "20", "valign", "center" });
		
		label2 = (UMLabel) ThirdControl.createControl(new UMLabel(context), ID_LABEL2, new String[] { "content", "时间：", "halign", "left", "height", "wrap", "color", "#090909", "heightwrap", "20.0", "layout-type", "hbox",
				"font-size", "14", "width", "46", "margin-left", "60", "font-family", "default", "valign", "center" });
		panel2.addView(label2);
		
		label3 = (UMLabel) ThirdControl.createControl(new UMLabel(context), ID_LABEL3, new String[] { "bindfield", "time", "halign", "center", "height", "wrap", "widthwrap", "34.0", "color", "#9b9da1", "heightwrap", "20.0",
				"layout-type", "hbox", "font-size", "14", "width", "wrap", "font-family", "default", "valign", "center" });
		panel2.addView(label3);
		return panel2;
	}
	
	public View getPanelRow2View(UMActivity context, IBinderGroup binderGroup) {
		// Stacks the three text lines. Its 180.0 wrap hint equals their combined space: panel3 is
		// 80 plus 10 top and 10 bottom margin (100), panel4 is 30, and panel2 is 30 plus a 20
		// bottom margin (50), so 100 + 30 + 50 = 180.
		panelRow2 = (XVerticalLayout) ThirdControl.createControl(new XVerticalLayout(context), ID_PANELROW2, new String[] { "halign", "center", "height", "wrap", "heightwrap", "180.0", "layout-type", "vbox", "width",
				"fill", "valign", "TOP" });
		
		// These locals shadow the fields of the same names. The fields are still set, because each
		// child builder assigns its own field before returning the view.
		View panel3 = this.getPanel3View(context, binderGroup);
		panelRow2.addView(panel3);
		
		View panel4 = this.getPanel4View(context, binderGroup);
		panelRow2.addView(panel4);
		
		View panel2 = this.getPanel2View(context, binderGroup);
		panelRow2.addView(panel2);
		return panelRow2;
	}
	
	public View getPanelRowView(UMActivity context, IBinderGroup binderGroup) {
		// Whole row template: the 180-high image part above the 180 text part. This matches the
		// 360.0 wrap hint given here, since 180 + 180 = 360.
		panelRow = (XVerticalLayout) ThirdControl.createControl(new XVerticalLayout(context), ID_PANELROW, new String[] { "halign", "center", "height", "wrap", "heightwrap", "360.0", "layout-type", "vbox", "width", "fill",
				"valign", "TOP" });
		
		View panelRow1 = this.getPanelRow1View(context, binderGroup);
		panelRow.addView(panelRow1);
		
		View panelRow2 = this.getPanelRow2View(context, binderGroup);
		panelRow.addView(panelRow2);
		return panelRow;
	}
	
	public View getListviewdefine0View(UMActivity context, IBinderGroup binderGroup) {
		// The list has height 0 and weight 1, so inside panelmain it fills whatever the 44-high
		// top bar and the 50-high panel12 leave: on a 640-high pane that is 640 - 44 - 50 = 546.
		// It binds to activity_list and sends pull-down refresh and item clicks to the two
		// listviewdefine0 actions.
		listviewdefine0 = (UMListViewBase) ThirdControl.createControl(new UMListViewBase(context), ID_LISTVIEWDEFINE0, new String[] { "bindfield", "activity_list", "listview-divider-height", "1", "halign", "center", "weight",
				"1", "footertext", "", "width", "fill", "height", "0", "ondownrefersh", "action:listviewdefine0_ondownrefersh", "layout-type", "vbox", "onitemclick", "action:listviewdefine0_onitemclick", "layout", "vbox",
				"valign", "TOP", "listview-divider-color", "#d0d0d0" });
		
		// The string is the name of getPanelRowView, the builder of one row, so renaming that
		// method means changing this string too.
		listviewdefine0.addListItemView("getPanelRowView");
		return listviewdefine0;
	}
	
	public View getTabbarUViewView(UMActivity context, IBinderGroup binderGroup) {
		// One of four equal tabs: width 0 with weight 1 inside panelbottomnavbar, a 28 by 28 icon
		// set 6 below the top, and a small grey caption under it. A click goes to
		// tabbaruview_onclick.
		tabbarUView = (XVerticalLayout) ThirdControl.createControl(new XVerticalLayout(context), ID_TABBARUVIEW, new String[] { "halign", "center", "height", "fill", "weight", "1", "layout-type", "hbox", "width", "0",
				"onclick", "action:tabbaruview_onclick", "valign", "TOP" });
		
		imageUView = (UMImage) ThirdControl.createControl(new UMImage(context), ID_IMAGEUVIEW, new String[] { "height", "28", "layout-type", "vbox", "width", "28", "scaletype", "fitcenter", "margin-top", "6", "src",
				"udn_icon_home_normal.png" });
		tabbarUView.addView(imageUView);
		
		labelUView = (UMLabel) ThirdControl.createControl(new UMLabel(context), ID_LABELUVIEW, new String[] { "content", "U视野", "halign", "center", "height", "wrap", "widthwrap", "34.0", "color", "#999999", "heightwrap",
				"18.0", "layout-type", "vbox", "font-size", "12", "width", "wrap", "font-family", "default", "valign", "center" });
		tabbarUView.addView(labelUView);
		return tabbarUView;
	}
	
	public View getTabbarForumView(UMActivity context, IBinderGroup binderGroup) {
		// Same tab shape as tabbarUView, with the forum icon and the tabbarforum_onclick action.
		tabbarForum = (XVerticalLayout) ThirdControl.createControl(new XVerticalLayout(context), ID_TABBARFORUM, new String[] { "halign", "center", "height", "fill", "weight", "1", "layout-type", "hbox", "width", "0",
				"onclick", "action:tabbarforum_onclick", "valign", "TOP" });
		
		imageForum = (UMImage) ThirdControl.createControl(new UMImage(context), ID_IMAGEFORUM, new String[] { "height", "28", "layout-type", "vbox", "width", "28", "scaletype", "fitcenter", "margin-top", "6", "src",
				"udn_icon_forum_normal.png" });
		tabbarForum.addView(imageForum);
		
		labelForum = (UMLabel) ThirdControl.createControl(new UMLabel(context), ID_LABELFORUM, new String[] { "content", "论坛", "halign", "center", "height", "wrap", "widthwrap", "26.0", "color", "#999999", "heightwrap",
				"18.0", "layout-type", "vbox", "font-size", "12", "width", "wrap", "font-family", "default", "valign", "center" });
		tabbarForum.addView(labelForum);
		return tabbarForum;
	}
	
	public View getTabbarActivityView(UMActivity context, IBinderGroup binderGroup) {
		// The only tab built with a _highlight icon and the lighter caption colour #f2f2f2; the
		// other three use _normal icons and #999999.
		tabbarActivity = (XVerticalLayout) ThirdControl.createControl(new XVerticalLayout(context), ID_TABBARACTIVITY, new String[] { "halign", "center", "height", "fill", "weight", "1", "layout-type", "hbox", "width", "0",
				"onclick", "action:tabbaractivity_onclick", "valign", "TOP" });
		
		imageActivity = (UMImage) ThirdControl.createControl(new UMImage(context), ID_IMAGEACTIVITY, new String[] { "height", "28", "layout-type", "vbox", "width", "28", "scaletype", "fitcenter", "margin-top", "6", "src",
				"udn_icon_activity_highlight.png" });
		tabbarActivity.addView(imageActivity);
		
		labelActivity = (UMLabel) ThirdControl.createControl(new UMLabel(context), ID_LABELACTIVITY, new String[] { "content", "活动", "halign", "center", "height", "wrap", "widthwrap", "26.0", "color", "#f2f2f2", "heightwrap",
				"18.0", "layout-type", "vbox", "font-size", "12", "width", "wrap", "font-family", "default", "valign", "center" });
		tabbarActivity.addView(labelActivity);
		return tabbarActivity;
	}
	
	public View getTabbarMessageView(UMActivity context, IBinderGroup binderGroup) {
		// Same tab shape again, with the information icon and the tabbarmessage_onclick action.
		tabbarMessage = (XVerticalLayout) ThirdControl.createControl(new XVerticalLayout(context), ID_TABBARMESSAGE, new String[] { "halign", "center", "height", "fill", "weight", "1", "layout-type", "hbox", "width", "0",
				"onclick", "action:tabbarmessage_onclick", "valign", "TOP" });
		
		imageMessage = (UMImage) ThirdControl.createControl(new UMImage(context), ID_IMAGEMESSAGE, new String[] { "height", "28", "layout-type", "vbox", "width", "28", "scaletype", "fitcenter", "margin-top", "6", "src",
				"udn_icon_information_normal.png" });
		tabbarMessage.addView(imageMessage);
		
		labelMessage = (UMLabel) ThirdControl.createControl(new UMLabel(context), ID_LABELMESSAGE, new String[] { "content", "消息", "halign", "center", "height", "wrap", "widthwrap", "26.0", "color", "#999999", "heightwrap",
				"18.0", "layout-type", "vbox", "font-size", "12", "width", "wrap", "font-family", "default", "valign", "center" });
		tabbarMessage.addView(labelMessage);
		return tabbarMessage;
	}
	
	public View getPanelbottomnavbarView(UMActivity context, IBinderGroup binderGroup) {
		// Puts the four tabs in a fixed 50-high bar with a dark vertical gradient. With equal
		// weights and zero widths, each tab gets a quarter of the bar, for example 90 of a
		// 360-wide bar.
		panelbottomnavbar = (XHorizontalLayout) ThirdControl.createControl(new XHorizontalLayout(context), ID_PANELBOTTOMNAVBAR, new String[] { "halign", "LEFT", "height", "50", "layout-type", "hbox", "width",
				"fill", "gradient-orientation", "TOP_BOTTOM", "valign", "center", "gradient", "#191919,#171717" });
		
		View tabbarUView = this.getTabbarUViewView(context, binderGroup);
		panelbottomnavbar.addView(tabbarUView);
		
		View tabbarForum = this.getTabbarForumView(context, binderGroup);
		panelbottomnavbar.addView(tabbarForum);
		
		View tabbarActivity = this.getTabbarActivityView(context, binderGroup);
		panelbottomnavbar.addView(tabbarActivity);
		
		View tabbarMessage = this.getTabbarMessageView(context, binderGroup);
		panelbottomnavbar.addView(tabbarMessage);
		return panelbottomnavbar;
	}
	
	public View getPanel12View(UMActivity context, IBinderGroup binderGroup) {
		// A 50-high wrapper whose only child is the bottom bar of the same height, so the wrapper
		// adds no extra space.
		panel12 = (XHorizontalLayout) ThirdControl.createControl(new XHorizontalLayout(context), ID_PANEL12, new String[] { "halign", "LEFT", "height", "50", "layout-type", "vbox", "width", "fill",
				"valign", "center" });
		
		View panelbottomnavbar = this.getPanelbottomnavbarView(context, binderGroup);
		panel12.addView(panelbottomnavbar);
		return panel12;
	}
	
	public View getPanelmainView(UMActivity context, IBinderGroup binderGroup) {
		// Main sliding pane, marked with slidingtype main. The addView order below is the visual
		// order from top to bottom: top bar, list, then bottom bar.
		panelmain = (UmpSlidingLinearLayout) ThirdControl.createControl(new UmpSlidingLinearLayout(context), ID_PANELMAIN, new String[] { "halign", "center", "title", "标题2", "height", "fill", "layout-type", "vbox",
				"layout", "vbox", "background", "#ffffff", "width", "fill", "valign", "TOP", "slidingtype", "main" });
		
		View navigatorbar0 = this.getNavigatorbar0View(context, binderGroup);
		panelmain.addView(navigatorbar0);
		
		View listviewdefine0 = this.getListviewdefine0View(context, binderGroup);
		panelmain.addView(listviewdefine0);
		
		View panel12 = this.getPanel12View(context, binderGroup);
		panelmain.addView(panel12);
		return panelmain;
	}
	
	public View getPanelavatarView(UMActivity context, IBinderGroup binderGroup) {
		// Circular avatar frame: a 74 by 74 panel with radius 37 (half its size) and a white
		// 1-wide border. The image inside is 72 by 72 with a 1 margin on its top and left and
		// round 36, so 1 + 72 leaves 1 unit on the far side inside the 74 frame.
		panelavatar = (XHorizontalLayout) ThirdControl.createControl(new XHorizontalLayout(context), ID_PANELAVATAR, new String[] { "border-bottom-width", "1", "halign", "LEFT", "border-radius", "37", "strokecolor",
				"#ffffff", "width", "74", "strokewidth", "1", "border-bottom-color", "#ffffff", "border-top-width", "1", "border-left-color", "#ffffff", "border-top-color", "#ffffff", "height", "74",
				"border-right-color", "#ffffff", "layout-type", "vbox", "border-right-width", "1", "margin-top", "44", "valign", "center", "border-left-width", "1" });
		
		// errimage and src name the same default avatar file. A tap runs imageuser_onclick.
		imageUser = (UMImage) ThirdControl.createControl(new UMImage(context), ID_IMAGEUSER, new String[] { "errimage", "udn_default_avatar.png", "height", "72", "layout-type", "hbox", "width", "72", "margin-left", "1",
				"imagestyle", "normal", "onclick", "action:imageuser_onclick", "round", "36", "scaletype", "fitcenter", "margin-top", "1", "src", "udn_default_avatar.png" });
		panelavatar.addView(imageUser);
		return panelavatar;
	}
	
	public View getPanelLoginView(UMActivity context, IBinderGroup binderGroup) {
		// A 120 by 40 rounded, white-bordered panel that holds the login caption. Clicks on the
		// panel, not on the label, are tied to panellogin_onclick.
		panelLogin = (XVerticalLayout) ThirdControl.createControl(new XVerticalLayout(context), ID_PANELLOGIN, new String[] { "border-bottom-width", "1", "halign", "center", "border-radius", "10", "width",
				"120.0", "border-bottom-color", "#ffffff", "border-top-width", "1", "border-left-color", "#ffffff", "border-top-color", "#ffffff", "height", "40", "border-right-color", "#ffffff", "layout-type", "vbox",
				"border-right-width", "1", "onclick", "action:panellogin_onclick", "margin-top", "10", "valign", "TOP", "border-left-width", "1" });
		
		labelLogin = (UMLabel) ThirdControl.createControl(new UMLabel(context), ID_LABELLOGIN, new String[] { "content", "请登录", "halign", "center", "height", "fill", "widthwrap", "45.0", "color", "#ffffff", "layout-type",
				"vbox", "font-size", "14", "width", "wrap", "font-family", "default", "valign", "center" });
		panelLogin.addView(labelLogin);
		return panelLogin;
	}
	
	public View getSignpanelView(UMActivity context, IBinderGroup binderGroup) {
		// A 24-high pill with radius 12 (half its height) and a grey border. Its label gets 10
		// margins on both sides, and clicks run signpanel_onclick.
		signpanel = (XVerticalLayout) ThirdControl.createControl(new XVerticalLayout(context), ID_SIGNPANEL, new String[] { "border-bottom-width", "1", "halign", "center", "border-radius", "12", "strokecolor",
				"#acacac", "width", "80", "strokewidth", "1", "border-bottom-color", "#acacac", "border-top-width", "1", "border-left-color", "#acacac", "border-top-color", "#acacac", "height", "24", "roundradius",
				"45", "border-right-color", "#acacac", "layout-type", "vbox", "border-right-width", "1", "onclick", "action:signpanel_onclick", "margin-top", "10", "valign", "TOP", "border-left-width", "1" });
		
		signtext = (UMLabel) ThirdControl.createControl(new UMLabel(context), ID_SIGNTEXT, new String[] { "halign", "center", "widthwrap", "39.0", "width", "wrap", "content", "已签到", "margin-right", "10", "height", "fill",
				"color", "#acacac", "font-size", "12", "layout-type", "vbox", "margin-left", "10", "font-family", "default", "valign", "center" });
		signpanel.addView(signtext);
		return signpanel;
	}
	
	public View getPanelCollectThreadView(UMActivity context, IBinderGroup binderGroup) {
		// Menu row, 60 high: a 30 by 30 icon set 18 from the left, then a white label placed 90
		// further right. The onclick id OpenCollectThread matches actionOpenCollectThread, which
		// opens another view.
		panelCollectThread = (XHorizontalLayout) ThirdControl.createControl(new XHorizontalLayout(context), ID_PANELCOLLECTTHREAD, new String[] { "halign", "LEFT", "height", "60.0",
				"layout-type", "vbox", "width", "fill", "onclick", "OpenCollectThread", "valign", "center" });
		
		imageCollectThread = (UMImage) ThirdControl.createControl(new UMImage(context), ID_IMAGECOLLECTTHREAD, new String[] { "height", "30", "layout-type", "hbox", "width", "30", "margin-left", "18",
				"scaletype", "fitcenter", "src", "udn_collection_thread_icon.png" });
		panelCollectThread.addView(imageCollectThread);
		
		labelCollectThread = (UMLabel) ThirdControl.createControl(new UMLabel(context), ID_LABELCOLLECTTHREAD, new String[] { "halign", "center", "widthwrap", "60.0", "width", "wrap",
				"content", "收藏帖子", "margin-right", "18", "height", "wrap", "color", "#ffffff", "heightwrap", "20.0", "font-size", "14", "layout-type", "hbox", "margin-left", "90", "font-family", "default",
				"valign", "center" });
		panelCollectThread.addView(labelCollectThread);
		return panelCollectThread;
	}
	
	public View getPanelCollectForumView(UMActivity context, IBinderGroup binderGroup) {
		// Same row shape as panelCollectThread; the id OpenCollectForum matches
		// actionOpenCollectForum.
		panelCollectForum = (XHorizontalLayout) ThirdControl.createControl(new XHorizontalLayout(context), ID_PANELCOLLECTFORUM, new String[] { "halign", "LEFT", "height", "60.0",
				"layout-type", "vbox", "width", "fill", "onclick", "OpenCollectForum", "valign", "center" });
		
		imageCollectForum = (UMImage) ThirdControl.createControl(new UMImage(context), ID_IMAGECOLLECTFORUM, new String[] { "height", "30", "layout-type", "hbox", "width", "30", "margin-left", "18",
				"scaletype", "fitcenter", "src", "udn_collection_forum_icon.png" });
		panelCollectForum.addView(imageCollectForum);
		
		labelCollectForum = (UMLabel) ThirdControl.createControl(new UMLabel(context), ID_LABELCOLLECTFORUM, new String[] { "halign", "center", "widthwrap", "60.0", "width", "wrap",
				"content", "收藏版块", "margin-right", "18", "height", "wrap", "color", "#ffffff", "heightwrap", "20.0", "font-size", "14", "layout-type", "hbox", "margin-left", "90", "font-family", "default",
				"valign", "center" });
		panelCollectForum.addView(labelCollectForum);
		return panelCollectForum;
	}
	
	public View getPanelHistoryView(UMActivity context, IBinderGroup binderGroup) {
		// Same row shape again; the id OpenScanHistory matches actionOpenScanHistory.
		panelHistory = (XHorizontalLayout) ThirdControl.createControl(new XHorizontalLayout(context), ID_PANELHISTORY, new String[] { "halign", "LEFT", "height", "60.0", "layout-type",
				"vbox", "width", "fill", "onclick", "OpenScanHistory", "valign", "center" });
		
		imageHistory = (UMImage) ThirdControl.createControl(new UMImage(context), ID_IMAGEHISTORY, new String[] { "height", "30", "layout-type", "hbox", "width", "30", "margin-left", "18",
				"scaletype", "fitcenter", "src", "udn_scan_history_icon.png" });
		panelHistory.addView(imageHistory);
		
		labelHistory = (UMLabel) ThirdControl.createControl(new UMLabel(context), ID_LABELHISTORY, new String[] { "halign", "center", "widthwrap", "60.0", "width", "wrap", "content", "最近浏览",
				"margin-right", "18", "height", "wrap", "color", "#ffffff", "heightwrap", "20.0", "font-size", "14", "layout-type", "hbox", "margin-left", "90", "font-family", "default", "valign", "center" });
		panelHistory.addView(labelHistory);
		return panelHistory;
	}
	
	public View getPanelVersionView(UMActivity context, IBinderGroup binderGroup) {
		// The empty black label takes all free width through weight 1, which pushes the fixed V2.0
		// label to the right edge, 18 in from it. This row has no onclick and a 20 top margin.
		panelVersion = (XHorizontalLayout) ThirdControl.createControl(new XHorizontalLayout(context), ID_PANELVERSION, new String[] { "halign", "LEFT", "height", "60.0", "layout-type",
				"vbox", "width", "fill", "margin-top", "20", "valign", "center" });
		
		placeholderVersion = (UMLabel) ThirdControl.createControl(new UMLabel(context), ID_PLACEHOLDERVERSION, new String[] { "halign", "center", "height", "wrap", "weight",
				"1", "color", "#000000", "heightwrap", "20.0", "layout-type", "hbox", "font-size", "14", "width", "0", "font-family", "default", "valign", "center" });
		panelVersion.addView(placeholderVersion);
		
		labelVersion = (UMLabel) ThirdControl.createControl(new UMLabel(context), ID_LABELVERSION, new String[] { "halign", "center", "widthwrap", "29.0",
				"width", "wrap", "content", "V2.0", "margin-right", "18", "height", "wrap", "color", "#929292", "heightwrap", "20.0", "font-size", "14", "layout-type", "hbox", "font-family", "default", "valign",
				"center" });
		panelVersion.addView(labelVersion);
		return panelVersion;
	}
	
	public View getPanelPersonalFucMenuView(UMActivity context, IBinderGroup binderGroup) {
		// Builds the left menu column in addView order: avatar, name label, login panel, sign
		// panel, then three menu rows each preceded by a 1-high gradient divider, with the version
		// row last.
		panelPersonalFucMenu = (XVerticalLayout) ThirdControl.createControl(new XVerticalLayout(context), ID_PANELPERSONALFUCMENU, new String[] { "halign", "center", "height", "wrap",
				"layout-type", "vbox", "width", "fill", "left", "0.0", "valign", "TOP", "top", "0.0" });
		
		View panelavatar = this.getPanelavatarView(context, binderGroup);
		panelPersonalFucMenu.addView(panelavatar);
		
		// Shows the fixed content username with an empty bindfield, centred under the avatar with
		// a 10 top margin.
		labelName = (UMLabel) ThirdControl.createControl(new UMLabel(context), ID_LABELNAME, new String[] { "bindfield", "", "halign", "center", "widthwrap", "70.0",
				"width", "wrap", "content", "username", "height", "wrap", "color", "#ffffff", "heightwrap", "20.0", "font-size", "14", "layout-type", "vbox", "font-family", "default", "margin-top", "10",
				"valign", "center" });
		panelPersonalFucMenu.addView(labelName);
		
		View panelLogin = this.getPanelLoginView(context, binderGroup);
		panelPersonalFucMenu.addView(panelLogin);
		
		View signpanel = this.getSignpanelView(context, binderGroup);
		panelPersonalFucMenu.addView(signpanel);
		
		// Only divideLine0 has a top margin (28), which separates the divider block from the sign
		// panel. divideLine1 to divideLine3 sit directly between the 60-high rows.
		divideLine0 = (XHorizontalLayout) ThirdControl.createControl(new XHorizontalLayout(context), ID_DIVIDELINE0,
				new String[] { "halign", "LEFT", "height", "1", "gradientorientation", "LEFT_RIGHT", "layout-type", "vbox", "width", "fill", "margin-top", "28", "valign", "center",
						"gradient", "#686868,#4C4848" });
		panelPersonalFucMenu.addView(divideLine0);
		
		View panelCollectThread = this.getPanelCollectThreadView(context, binderGroup);
		panelPersonalFucMenu.addView(panelCollectThread);
		
		divideLine1 = (XHorizontalLayout) ThirdControl.createControl(new XHorizontalLayout(context), ID_DIVIDELINE1, new String[] { "halign", "LEFT", "height", "1", "gradientorientation", "LEFT_RIGHT",
				"layout-type", "vbox", "width", "fill", "valign", "center", "gradient", "#686868,#4C4848" });
		panelPersonalFucMenu.addView(divideLine1);
		
		View panelCollectForum = this.getPanelCollectForumView(context, binderGroup);
		panelPersonalFucMenu.addView(panelCollectForum);
		
		divideLine2 = (XHorizontalLayout) ThirdControl.createControl(new XHorizontalLayout(context), ID_DIVIDELINE2, new String[] { "halign", "LEFT", "height", "1", "gradientorientation", "LEFT_RIGHT",
				"layout-type", "vbox", "width", "fill", "valign", "center", "gradient", "#686868,#4C4848" });
		panelPersonalFucMenu.addView(divideLine2);
		
		View panelHistory = this.getPanelHistoryView(context, binderGroup);
		panelPersonalFucMenu.addView(panelHistory);
		
		divideLine3 = (XHorizontalLayout) ThirdControl.createControl(new XHorizontalLayout(context), ID_DIVIDELINE3, new String[] { "halign", "LEFT", "height", "1", "gradientorientation", "LEFT_RIGHT",
				"layout-type", "vbox", "width", "fill", "valign", "center", "gradient", "#686868,#4C4848" });
		panelPersonalFucMenu.addView(divideLine3);
		
		View panelVersion = this.getPanelVersionView(context, binderGroup);
		panelPersonalFucMenu.addView(panelVersion);
		return panelPersonalFucMenu;
	}
	
	public View getScrollview_panelPersonalFucMenuView(UMActivity context, IBinderGroup binderGroup) {
		// Wraps the menu column in a scroll view with horizontal scrolling disabled, so a column
		// taller than the pane scrolls only vertically.
		Scrollview_panelPersonalFucMenu = (UMScrollView) ThirdControl.createControl(new UMScrollView(context), ID_SCROLLVIEW_PANELPERSONALFUCMENU, new String[] { "height", "fill", "layout-type", "relative",
				"layout", "vbox", "width", "fill", "hscrollenabled", "disabled" });
		
		View panelPersonalFucMenu = this.getPanelPersonalFucMenuView(context, binderGroup);
		Scrollview_panelPersonalFucMenu.addView(panelPersonalFucMenu);
		return Scrollview_panelPersonalFucMenu;
	}
	
	public View getPanelslideView(UMActivity context, IBinderGroup binderGroup) {
		// Gives the menu a fixed width of 280 and full height inside the full-width left pane.
		panelslide = (XRelativeLayout) ThirdControl.createControl(new XRelativeLayout(context), ID_PANELSLIDE, new String[] { "height", "fill", "layout-type", "vbox", "width", "280" });
		
		View Scrollview_panelPersonalFucMenu = this.getScrollview_panelPersonalFucMenuView(context, binderGroup);
		panelslide.addView(Scrollview_panelPersonalFucMenu);
		return panelslide;
	}
	
	public View getPanelleftView(UMActivity context, IBinderGroup binderGroup) {
		// Left sliding pane, marked with slidingtype left and opacity 100. Its only child is the
		// fixed-width menu.
		panelleft = (UmpSlidingLinearLayout) ThirdControl.createControl(new UmpSlidingLinearLayout(context), ID_PANELLEFT, new String[] { "halign", "left", "title", "标题3", "height", "fill", "layout-type", "vbox",
				"layout", "vbox", "width", "fill", "opacity", "100", "valign", "TOP", "slidingtype", "left" });
		
		View panelslide = this.getPanelslideView(context, binderGroup);
		panelleft.addView(panelslide);
		return panelleft;
	}
	
	public View getSlidingviewView(UMActivity context, IBinderGroup binderGroup) {
		// Pairs the two panes. Its mainview and leftview attributes name panelmain and panelleft
		// by the same strings registered in idmap, so renaming a pane means changing those values
		// and the idmap keys together. The main pane is added first, the left pane second.
		slidingview = (UmpSlidingLayout) ThirdControl.createControl(new UmpSlidingLayout(context), ID_SLIDINGVIEW, new String[] { "halign", "center", "height", "fill", "layout-type",
				"vbox", "layout", "vbox", "width", "fill", "gradient-orientation", "TOP_BOTTOM", "mainview", "panelmain", "slidepadding", "120", "leftview", "panelleft", "valign", "TOP", "gradient",
				"#1F1F30,#2a1e3b" });
		
		View panelmain = this.getPanelmainView(context, binderGroup);
		slidingview.addView(panelmain);
		
		View panelleft = this.getPanelleftView(context, binderGroup);
		slidingview.addView(panelleft);
		return slidingview;
	}
	
	public View getViewPage0View(UMActivity context, IBinderGroup binderGroup) {
		// Page root on a white background. Its onload attribute carries the viewpage0_onload id,
		// which onLoad also triggers directly through actionViewpage0_onload.
		viewPage0 = (XVerticalLayout) ThirdControl.createControl(new XVerticalLayout(context), ID_VIEWPAGE0, new String[] { "halign", "center", "height", "fill", "onload",
				"action:viewpage0_onload", "layout-type", "vbox", "background", "#ffffff", "width", "fill", "valign", "TOP" });
		
		View slidingview = this.getSlidingviewView(context, binderGroup);
		viewPage0.addView(slidingview);
		return viewPage0;
	}
	
	public UMWindow getCurrentWindow(UMActivity context,
			IBinderGroup binderGroup) {
		// Root of the builder chain: creates the window with a height of 600, keeps it in
		// UdnActivity, builds everything below through getViewPage0View and returns the window for
		// onInit to install. A second call builds a fresh tree and replaces every field.
		this.UdnActivity = (UMWindow) ThirdControl.createControl(
				new UMWindow(context), ID_UDNACTIVITY, new String[] {
						"halign", "center", "height", "600", "layout-type",	"linear", "layout", "vbox", "width", "fill", "context",
						"UdnActivity", "controller", "UdnActivityController", "valign", "TOP", "namespace", "sns.udn.mobile" });
		View viewPage0 = this.getViewPage0View(context, binderGroup);
		UdnActivity.addView(viewPage0);
		return UdnActivity;
	}

	/**
	 * Navigation handler: puts the target view id and iskeep "true" into args, lets
	 * ActionProcessor.exec see them, then passes the same args object to UMView.open. Only this
	 * handler also adds a callback entry holding the script string this.loadUserInfo().
	 */
	public void actionOpenSetting(View control, UMEventArgs args) {
		String actionid = "OpenSetting";
		args.put("viewid", "sns.udn.mobile.UdnSetting");
		args.put("callback", "this.loadUserInfo()");
		args.put("iskeep", "true");
		// Every action sets containerName to an empty string before calling ActionProcessor.exec.
		args.put("containerName", "");
		ActionProcessor.exec(this, actionid, args);
		UMView.open(args);
	}

	public void actionOpenScanHistory(View control, UMEventArgs args) {
		// Same navigation shape as actionOpenSetting but with no callback. Reached through
		// panelHistory's OpenScanHistory onclick id.
		String actionid = "OpenScanHistory";
		args.put("viewid", "sns.udn.mobile.UdnScanHistory");
		args.put("iskeep", "true");
		args.put("containerName", "");
		ActionProcessor.exec(this, actionid, args);
		UMView.open(args);
	}

	public void actionListviewdefine0_ondownrefersh(View control,
			UMEventArgs args) {
		String actionid = "listviewdefine0_ondownrefersh";
		args.put("language", "javascript");
		args.put("containerName", "");
		ActionProcessor.exec(this, actionid, args);
		
		getContainer().exec(actionid, "this.getNext()", UMActivity.getViewId(control), args);
	}

	public void actionImageuser_onclick(View control, UMEventArgs args) {
		// Same script shape; a tap on imageUser runs this.avatarClick().
		String actionid = "imageuser_onclick";
		args.put("language", "javascript");
		args.put("containerName", "");
		ActionProcessor.exec(this, actionid, args);
		
		getContainer().exec(actionid, "this.avatarClick()", UMActivity.getViewId(control), args);
	}

	public void actionListviewdefine0_onitemclick(View control,
			UMEventArgs args) {
		String actionid = "listviewdefine0_onitemclick";
		args.put("language", "javascript");
		args.put("containerName", "");
		ActionProcessor.exec(this, actionid, args);
		
		getContainer().exec(actionid, "this.clickRow()", UMActivity.getViewId(control), args);
	}

	public void actionSignpanel_onclick(View control, UMEventArgs args) {
		// Same script shape; a tap on signpanel runs this.signClick().
		String actionid = "signpanel_onclick";
		args.put("language", "javascript");
		args.put("containerName", "");
		ActionProcessor.exec(this, actionid, args);
		
		getContainer().exec(actionid, "this.signClick()", UMActivity.getViewId(control), args);
	}

	public void actionTabbarmessage_onclick(View control, UMEventArgs args) {
		// Same script shape; the message tab runs this.openInformation().
		String actionid = "tabbarmessage_onclick";
		args.put("language", "javascript");
		args.put("containerName", "");
		ActionProcessor.exec(this, actionid, args);
		
		getContainer().exec(actionid, "this.openInformation()", UMActivity.getViewId(control), args);
	}

	public void actionOpentest(View control, UMEventArgs args) {
		// Navigation handler reached from label10's bare opentest onclick; it opens
		// sns.udn.mobile.UdnTest and keeps the current view.
		String actionid = "opentest";
		args.put("viewid", "sns.udn.mobile.UdnTest");
		args.put("iskeep", "true");
		args.put("containerName", "");
		ActionProcessor.exec(this, actionid, args);
		UMView.open(args);
	}

	public void actionViewpage0_onload(View control, UMEventArgs args) {
		// Runs this.loadActivity(). onLoad calls this method itself with viewPage0 as the control,
		// after onInit has built the page.
		String actionid = "viewpage0_onload";
		args.put("language", "javascript");
		args.put("containerName", "");
		ActionProcessor.exec(this, actionid, args);
		
		getContainer().exec(actionid, "this.loadActivity()", UMActivity.getViewId(control), args);
	}

	public void actionOpenCollectForum(View control, UMEventArgs args) {
		// Navigation handler for panelCollectForum; it opens sns.udn.mobile.UdnCollectForum and
		// keeps the current view.
		String actionid = "OpenCollectForum";
		args.put("viewid", "sns.udn.mobile.UdnCollectForum");
		args.put("iskeep", "true");
		args.put("containerName", "");
		ActionProcessor.exec(this, actionid, args);
		UMView.open(args);
	}

	public void actionTabbarforum_onclick(View control, UMEventArgs args) {
		// Same script shape; the forum tab runs this.openForum().
		String actionid = "tabbarforum_onclick";
		args.put("language", "javascript");
		args.put("containerName", "");
		ActionProcessor.exec(this, actionid, args);
		
		getContainer().exec(actionid, "this.openForum()", UMActivity.getViewId(control), args);
	}

	public void actionOpenCollectThread(View control, UMEventArgs args) {
		// Navigation handler for panelCollectThread; it opens sns.udn.mobile.UdnCollectThread and
		// keeps the current view.
		String actionid = "OpenCollectThread";
		args.put("viewid", "sns.udn.mobile.UdnCollectThread");
		args.put("iskeep", "true");
		args.put("containerName", "");
		ActionProcessor.exec(this, actionid, args);
		UMView.open(args);
	}

	public void actionTabbaruview_onclick(View control, UMEventArgs args) {
		// Same script shape; tabbarUView runs this.openHome().
		String actionid = "tabbaruview_onclick";
		args.put("language", "javascript");
		args.put("containerName", "");
		ActionProcessor.exec(this, actionid, args);
		
		getContainer().exec(actionid, "this.openHome()", UMActivity.getViewId(control), args);
	}

	public void actionTabbaractivity_onclick(View control, UMEventArgs args) {
		// Same script shape; the activity tab runs this.openActivity().
		String actionid = "tabbaractivity_onclick";
		args.put("language", "javascript");
		args.put("containerName", "");
		ActionProcessor.exec(this, actionid, args);
		
		getContainer().exec(actionid, "this.openActivity()", UMActivity.getViewId(control), args);
	}

	public void actionPanellogin_onclick(View control, UMEventArgs args) {
		// Same script shape; a click on panelLogin runs this.loginClick().
		String actionid = "panellogin_onclick";
		args.put("language", "javascript");
		args.put("containerName", "");
		ActionProcessor.exec(this, actionid, args);
		
		getContainer().exec(actionid, "this.loginClick()", UMActivity.getViewId(control), args);
	}

	public void actionImagebutton0_onclick(View control, UMEventArgs args) {
		// Same script shape; the left top-bar button imagebutton0 runs this.ClickMenuButton().
		String actionid = "imagebutton0_onclick";
		args.put("language", "javascript");
		args.put("containerName", "");
		ActionProcessor.exec(this, actionid, args);
		
		getContainer().exec(actionid, "this.ClickMenuButton()", UMActivity.getViewId(control), args);
	}

	public void actionImagebutton1_onclick(View control, UMEventArgs args) {
		// Same script shape; the right top-bar button imagebutton1 runs this.openSearch().
		String actionid = "imagebutton1_onclick";
		args.put("language", "javascript");
		args.put("containerName", "");
		ActionProcessor.exec(this, actionid, args);
		
		getContainer().exec(actionid, "this.openSearch()", UMActivity.getViewId(control), args);
	}
}
