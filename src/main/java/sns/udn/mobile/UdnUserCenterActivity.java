/*
 * Builds a user-center screen on the UM framework and routes its clicks and load event to script
 * calls. Nested builder methods each create one container with ThirdControl.createControl, passing
 * an ID constant and a flat array of alternating attribute names and values, store it in a
 * protected field, then attach children produced by further builders in display order. onCreate
 * calls onInit, which registers every control name against its ID in idmap, may wait for a
 * debugger, has getCurrentWindow build the whole tree top-down and installs it as the content
 * view. onAfterInit then calls onLoad, which fires the load action of viewPage0. Each action
 * method writes language and containerName into its args, hands them to ActionProcessor.exec and
 * then asks the container to run a call such as this.loadData(), passing the firing control's view
 * id; the actionid strings are the same names that appear as "action:..." values in the controls'
 * onclick and onload attributes.
 */
package sns.udn.mobile;

import android.os.Bundle;
import android.view.View;

import com.galnovex.uap.um.application.ApplicationContext;
import com.galnovex.uap.um.base.UMEventArgs;
import com.galnovex.uap.um.binder.IBinderGroup;
import com.galnovex.uap.um.control.UMImage;
import com.galnovex.uap.um.control.UMLabel;
import com.galnovex.uap.um.control.UMScrollView;
import com.galnovex.uap.um.control.XHorizontalLayout;
import com.galnovex.uap.um.control.XVerticalLayout;
import com.galnovex.uap.um.core.ActionProcessor;
import com.galnovex.uap.um.core.UMActivity;
import com.galnovex.uap.um.core.UMPDebugClient;
import com.galnovex.uap.um.core.UMWindow;
import com.galnovex.uap.um.core.UMWindowActivity;
import com.galnovex.uap.um.log.ULog;
import com.galnovex.uap.um.runtime.UMView;
import com.galnovex.uap.um.third.ThirdControl;

import java.util.Map;

/**
 * Declared abstract, so by the language rules only a concrete subclass can be created as the
 * activity; every control field is protected so such a subclass can reach the built views, but
 * they stay null until getCurrentWindow has run.
 */
public abstract class UdnUserCenterActivity extends UMWindowActivity{
	/**
	 * Each ID constant is passed to createControl for the control of the matching name and is also
	 * registered under that name in registerControl; renaming a control means changing its
	 * constant, its idmap key and its builder call together.
	 */
	protected static final int ID_UDNUSERCENTER = 1269430254;
	protected static final int ID_VIEWPAGE0 = 1502865840;
	protected static final int ID_PANEL2 = 1140231940;
	protected static final int ID_SCROLLVIEW_PANEL6 = 1729593857;
	protected static final int ID_PANEL6 = 18672493;
	protected static final int ID_PANEL0 = 1014760838;
	protected static final int ID_PANELDETAILINFO = 657085309;
	protected static final int ID_LABEL12 = 970337740;
	protected static final int ID_LABELDETAILINFO = 620670077;
	protected static final int ID_PANEL27 = 71546826;
	protected static final int ID_IMAGEUSER = 361506098;
	protected static final int ID_PANELUSER = 826044903;
	protected static final int ID_LABELNAME = 1462119967;
	protected static final int ID_PANEL7 = 1863442950;
	protected static final int ID_LABEL2 = 1558258796;
	protected static final int ID_LABEL3 = 894937344;
	protected static final int ID_LABEL13 = 449749480;
	protected static final int ID_LABEL4 = 1861467418;
	protected static final int ID_LABEL5 = 1111698779;
	protected static final int ID_SIGNPANEL = 725231678;
	protected static final int ID_SIGNTEXT = 1142467547;
	protected static final int ID_PANELME = 1101369340;
	protected static final int ID_PANEL9 = 1206916700;
	protected static final int ID_LABEL8 = 2100389254;
	protected static final int ID_THREADCOUNT = 825034120;
	protected static final int ID_LABEL6 = 838784370;
	protected static final int ID_PANEL10 = 1394591932;
	protected static final int ID_LABEL10 = 1398671988;
	protected static final int ID_REPLYCOUNT = 645372066;
	protected static final int ID_LABEL7 = 1943502498;
	protected static final int ID_PANEL11 = 743867126;
	protected static final int ID_LABEL11 = 1186287346;
	protected static final int ID_FRIENDCOUNT = 1534829519;
	protected static final int ID_PANELLOGIN = 13377769;
	protected static final int ID_LABELLOGIN = 2115243273;
	protected static final int ID_DIVIDELINE1 = 168633444;
	protected static final int ID_PANELSTATISTICS = 888175209;
	protected static final int ID_PANEL13 = 1496610211;
	protected static final int ID_PANEL14 = 1708591405;
	protected static final int ID_LABEL17 = 2086700312;
	protected static final int ID_LABEL18 = 647353496;
	protected static final int ID_LABEL15 = 1763660453;
	protected static final int ID_PANEL15 = 229768111;
	protected static final int ID_LABEL19 = 272727028;
	protected static final int ID_LABEL21 = 691626186;
	protected static final int ID_LABEL16 = 196676327;
	protected static final int ID_PANEL16 = 467082655;
	protected static final int ID_LABEL20 = 914647823;
	protected static final int ID_LABEL22 = 1384995154;
	protected static final int ID_PANEL18 = 430221107;
	protected static final int ID_PANELSELF = 865498312;
	protected static final int ID_PANEL25 = 750365585;
	protected static final int ID_PANELCOLLECTTHREAD = 1835033016;
	protected static final int ID_IMAGE1 = 1219434337;
	protected static final int ID_LABEL24 = 1693439169;
	protected static final int ID_COLLECTTHREADCOUNT = 1984539244;
	protected static final int ID_LABEL0 = 656585024;
	protected static final int ID_IMAGE4 = 525788035;
	protected static final int ID_PANEL20 = 1360008578;
	protected static final int ID_PANELCOLLECTFORUM = 1241118510;
	protected static final int ID_IMAGE2 = 1053488318;
	protected static final int ID_LABEL25 = 612150503;
	protected static final int ID_COLLECTFORUMCOUNT = 1230532996;
	protected static final int ID_LABEL1 = 20920317;
	protected static final int ID_IMAGE5 = 1153673298;
	protected static final int ID_PANEL22 = 176905070;
	protected static final int ID_PANELSCANHISTORY = 892474367;
	protected static final int ID_IMAGE3 = 204760846;
	protected static final int ID_LABEL26 = 1462075874;
	protected static final int ID_LABEL28 = 1756947915;
	protected static final int ID_IMAGE6 = 2101821445;
	protected static final int ID_PANEL1 = 438758369;
	protected static final int ID_PANELSETTING = 1910425851;
	protected static final int ID_IMAGE0 = 1896154050;
	protected static final int ID_LABEL23 = 1103903411;
	protected static final int ID_LABEL29 = 43093053;
	protected static final int ID_IMAGE7 = 437051934;
	protected static final int ID_PANELBOTTOM = 135207491;
	protected static final int ID_PANELBOTTOMNAVBAR = 1069150027;
	/**
	 * The tab bar uses five groups of three IDs, one container, one image and one label per tab,
	 * in the same left-to-right order in which getPanelbottomnavbarView adds the tabs.
	 */
	protected static final int ID_TABBARUVIEW = 326917423;
	protected static final int ID_IMAGEUVIEW = 1559067557;
	protected static final int ID_LABELUVIEW = 626631832;
	protected static final int ID_TABBARFORUM = 1146768821;
	protected static final int ID_IMAGEFORUM = 1961628636;
	protected static final int ID_LABELFORUM = 239015516;
	protected static final int ID_TABBARMESSAGE = 435820176;
	protected static final int ID_IMAGEMESSAGE = 118335271;
	protected static final int ID_LABELMESSAGE = 1884545085;
	protected static final int ID_TABBARIM = 34733299;
	protected static final int ID_IMAGEIM = 424923092;
	protected static final int ID_LABELIM = 1420399614;
	protected static final int ID_TABBARACTIVITY = 585593727;
	protected static final int ID_IMAGEACTIVITY = 1706215767;
	protected static final int ID_LABELACTIVITY = 453237309;

	//UMWindow
	protected UMWindow UdnUserCenter = null;
	//UMVerticalLayout
	protected XVerticalLayout viewPage0 = null;
	/**
	 * Set by getPanel2View; holds the scroll area and takes its height from weight 1 against the
	 * fixed-height bottom bar inside viewPage0.
	 */
	protected XVerticalLayout panel2 = null;
	/**
	 * Set by getScrollview_panel6View; the only scroll container on the screen, with horizontal
	 * scrolling disabled and panel6 as its single child.
	 */
	protected UMScrollView Scrollview_panel6 = null;
	/**
	 * Set by getPanel6View; stacks the header, the statistics strip and the menu list, with 1-high
	 * divider rows between them.
	 */
	protected XVerticalLayout panel6 = null;
	/**
	 * Set by getPanel0View; the gradient header that holds the detail link, the avatar, the user
	 * block and the login box.
	 */
	protected XVerticalLayout panel0 = null;
	//UMHorizontalLayout
	protected XHorizontalLayout panelDetailInfo = null;
	//UMLabel
	protected UMLabel label12 = null;
	//UMLabel
	protected UMLabel labelDetailInfo = null;
	//UMVerticalLayout
	protected XVerticalLayout panel27 = null;
	//UMImage
	protected UMImage imageUser = null;
	//UMVerticalLayout
	protected XVerticalLayout panelUser = null;
	//UMLabel
	protected UMLabel labelName = null;
	//UMHorizontalLayout
	protected XHorizontalLayout panel7 = null;
	//UMLabel
	protected UMLabel label2 = null;
	//UMLabel
	protected UMLabel label3 = null;
	//UMLabel
	protected UMLabel label13 = null;
	//UMLabel
	protected UMLabel label4 = null;
	//UMLabel
	protected UMLabel label5 = null;
	//UMVerticalLayout
	protected XVerticalLayout signpanel = null;
	//UMLabel
	protected UMLabel signtext = null;
	//UMHorizontalLayout
	protected XHorizontalLayout panelMe = null;
	//UMVerticalLayout
	protected XVerticalLayout panel9 = null;
	//UMLabel
	protected UMLabel label8 = null;
	//UMLabel
	protected UMLabel threadcount = null;
	//UMLabel
	protected UMLabel label6 = null;
	//UMVerticalLayout
	protected XVerticalLayout panel10 = null;
	//UMLabel
	protected UMLabel label10 = null;
	//UMLabel
	protected UMLabel replycount = null;
	//UMLabel
	protected UMLabel label7 = null;
	//UMVerticalLayout
	protected XVerticalLayout panel11 = null;
	//UMLabel
	protected UMLabel label11 = null;
	//UMLabel
	protected UMLabel friendcount = null;
	//UMVerticalLayout
	protected XVerticalLayout panelLogin = null;
	//UMLabel
	protected UMLabel labelLogin = null;
	//UMHorizontalLayout
	protected XHorizontalLayout divideLine1 = null;
	//UMVerticalLayout
	protected XVerticalLayout panelStatistics = null;
	//UMHorizontalLayout
	protected XHorizontalLayout panel13 = null;
	//UMVerticalLayout
	protected XVerticalLayout panel14 = null;
	//UMLabel
	protected UMLabel label17 = null;
	//UMLabel
	protected UMLabel label18 = null;
	//UMLabel
	protected UMLabel label15 = null;
	//UMVerticalLayout
	protected XVerticalLayout panel15 = null;
	//UMLabel
	protected UMLabel label19 = null;
	//UMLabel
	protected UMLabel label21 = null;
	//UMLabel
	protected UMLabel label16 = null;
	//UMVerticalLayout
	protected XVerticalLayout panel16 = null;
	//UMLabel
	protected UMLabel label20 = null;
	//UMLabel
	protected UMLabel label22 = null;
	//UMHorizontalLayout
	protected XHorizontalLayout panel18 = null;
	//UMVerticalLayout
	protected XVerticalLayout panelself = null;
	//UMVerticalLayout
	protected XVerticalLayout panel25 = null;
	//UMHorizontalLayout
	protected XHorizontalLayout panelcollectThread = null;
	//UMImage
	protected UMImage image1 = null;
	//UMLabel
	protected UMLabel label24 = null;
	//UMLabel
	protected UMLabel collectThreadCount = null;
	//UMLabel
	protected UMLabel label0 = null;
	//UMImage
	protected UMImage image4 = null;
	//UMHorizontalLayout
	protected XHorizontalLayout panel20 = null;
	//UMHorizontalLayout
	protected XHorizontalLayout panelcollectForum = null;
	//UMImage
	protected UMImage image2 = null;
	//UMLabel
	protected UMLabel label25 = null;
	//UMLabel
	protected UMLabel collectForumCount = null;
	//UMLabel
	protected UMLabel label1 = null;
	//UMImage
	protected UMImage image5 = null;
	//UMHorizontalLayout
	protected XHorizontalLayout panel22 = null;
	//UMHorizontalLayout
	protected XHorizontalLayout panelScanHistory = null;
	//UMImage
	protected UMImage image3 = null;
	//UMLabel
	protected UMLabel label26 = null;
	//UMLabel
	protected UMLabel label28 = null;
	//UMImage
	protected UMImage image6 = null;
	//UMHorizontalLayout
	protected XHorizontalLayout panel1 = null;
	//UMHorizontalLayout
	protected XHorizontalLayout panelSetting = null;
	//UMImage
	protected UMImage image0 = null;
	//UMLabel
	protected UMLabel label23 = null;
	//UMLabel
	protected UMLabel label29 = null;
	//UMImage
	protected UMImage image7 = null;
	//UMHorizontalLayout
	protected XHorizontalLayout panelBottom = null;
	//UMHorizontalLayout
	protected XHorizontalLayout panelbottomnavbar = null;
	//UMVerticalLayout
	protected XVerticalLayout tabbarUView = null;
	//UMImage
	protected UMImage imageUView = null;
	//UMLabel
	protected UMLabel labelUView = null;
	//UMVerticalLayout
	protected XVerticalLayout tabbarForum = null;
	//UMImage
	protected UMImage imageForum = null;
	//UMLabel
	protected UMLabel labelForum = null;
	//UMVerticalLayout
	protected XVerticalLayout tabbarMessage = null;
	//UMImage
	protected UMImage imageMessage = null;
	//UMLabel
	protected UMLabel labelMessage = null;
	//UMVerticalLayout
	protected XVerticalLayout tabbarIM = null;
	//UMImage
	protected UMImage imageIM = null;
	//UMLabel
	protected UMLabel labelIM = null;
	//UMVerticalLayout
	protected XVerticalLayout tabbarActivity = null;
	//UMImage
	protected UMImage imageActivity = null;
	//UMLabel
	protected UMLabel labelActivity = null;

	/**
	 * Returns the same string that getCurrentWindow sets as the window's controller attribute, so
	 * a rename must change both places.
	 */
	@Override
	public String getControllerName(){
		return "UdnUserCenterController";
	}

	/**
	 * Matches the context attribute of the window built in getCurrentWindow; keep the two strings
	 * in step.
	 */
	@Override
	public String getContextName(){
		return "UdnUserCenter";
	}

	/**
	 * Matches both the package name and the window's namespace attribute in getCurrentWindow.
	 */
	@Override
	public String getNameSpace() {
		return "sns.udn.mobile";
	}

	/**
	 * super.onCreate runs first because onInit ends in setContentView, and an Android activity
	 * expects its superclass onCreate before it installs content; onInit receives the same
	 * saved-state bundle.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ULog.logLC("onCreate", this);
		super.onCreate(savedInstanceState);
		onInit(savedInstanceState);
	}

	/**
	 * Each of these lifecycle overrides passes its callback name and this activity to ULog.logLC
	 * and then defers to the superclass, logging before the super call in every case.
	 */
	@Override
	protected void onStart(){
		ULog.logLC("onStart", this);
		super.onStart();
	}

	@Override
	protected void onRestart(){
		ULog.logLC("onRestart", this);
		super.onRestart();
	}

	@Override
	protected void onResume(){
		ULog.logLC("onResume", this);
		super.onResume();
	}

	@Override
	protected void onPause(){
		ULog.logLC("onPause", this);
		super.onPause();
	}

	@Override
	protected void onStop(){
		ULog.logLC("onStop", this);
		super.onStop();
	}

	/**
	 * Like the other lifecycle hooks it adds no teardown of its own; the control fields keep their
	 * references after super.onDestroy returns.
	 */
	@Override
	protected void onDestroy(){
		ULog.logLC("onDestroy", this);
		super.onDestroy();
	}

	/**
	 * Steps run in a fixed order: names are registered, the container is fetched, the optional
	 * debug wait happens, and only then is the view tree built and shown, so a debugger attached
	 * during the wait sees every builder run.
	 */
	@Override
	public void onInit(android.os.Bundle savedInstanceState) {
		ULog.logLC("onInit", this);
		// registerControl fills idmap before any control exists, so name-to-ID lookups are ready
		// by the time the controls are created and bound.
		registerControl();
		// The return value is not kept here; each action method calls getContainer again when it
		// needs to run a script.
		getContainer();
		// The sys_debug value comes from the application context of this activity and may be
		// absent.
		String sys_debug = ApplicationContext.getCurrent(this).getValue("sys_debug");
		// The null test comes first so a missing setting skips the wait instead of failing; the
		// comparison ignores case, so "true" or "TRUE" both trigger the wait while "yes" or "1" do
		// not.
		if(sys_debug != null && sys_debug.equalsIgnoreCase("true")){
			UMPDebugClient.waitForDebug();
		}			
		// The activity passes itself as both the UMActivity context and the IBinderGroup, and the
		// result becomes currentPage, which onLoad later checks for null.
		currentPage = getCurrentWindow(this, this);
		// Calls the superclass version of setContentView explicitly with the freshly built
		// UMWindow as the screen's root view.
		super.setContentView(currentPage);
	};

	/**
	 * Adds one idmap entry for each ID constant, keyed by the exact spelling of the matching
	 * field, so "Scrollview_panel6" maps to ID_SCROLLVIEW_PANEL6 and "panelcollectThread" to
	 * ID_PANELCOLLECTTHREAD; a key spelled differently from its field would no longer match.
	 */
	private void registerControl(){
		idmap.put("UdnUserCenter",ID_UDNUSERCENTER);
		idmap.put("viewPage0",ID_VIEWPAGE0);
		idmap.put("panel2",ID_PANEL2);
		idmap.put("Scrollview_panel6",ID_SCROLLVIEW_PANEL6);
		idmap.put("panel6",ID_PANEL6);
		idmap.put("panel0",ID_PANEL0);
		idmap.put("panelDetailInfo",ID_PANELDETAILINFO);
		idmap.put("label12",ID_LABEL12);
		idmap.put("labelDetailInfo",ID_LABELDETAILINFO);
		idmap.put("panel27",ID_PANEL27);
		idmap.put("imageUser",ID_IMAGEUSER);
		idmap.put("panelUser",ID_PANELUSER);
		idmap.put("labelName",ID_LABELNAME);
		idmap.put("panel7",ID_PANEL7);
		idmap.put("label2",ID_LABEL2);
		idmap.put("label3",ID_LABEL3);
		idmap.put("label13",ID_LABEL13);
		idmap.put("label4",ID_LABEL4);
		idmap.put("label5",ID_LABEL5);
		idmap.put("signpanel",ID_SIGNPANEL);
		idmap.put("signtext",ID_SIGNTEXT);
		idmap.put("panelMe",ID_PANELME);
		idmap.put("panel9",ID_PANEL9);
		idmap.put("label8",ID_LABEL8);
		idmap.put("threadcount",ID_THREADCOUNT);
		idmap.put("label6",ID_LABEL6);
		idmap.put("panel10",ID_PANEL10);
		idmap.put("label10",ID_LABEL10);
		idmap.put("replycount",ID_REPLYCOUNT);
		idmap.put("label7",ID_LABEL7);
		idmap.put("panel11",ID_PANEL11);
		idmap.put("label11",ID_LABEL11);
		idmap.put("friendcount",ID_FRIENDCOUNT);
		idmap.put("panelLogin",ID_PANELLOGIN);
		idmap.put("labelLogin",ID_LABELLOGIN);
		idmap.put("divideLine1",ID_DIVIDELINE1);
		idmap.put("panelStatistics",ID_PANELSTATISTICS);
		idmap.put("panel13",ID_PANEL13);
		idmap.put("panel14",ID_PANEL14);
		idmap.put("label17",ID_LABEL17);
		idmap.put("label18",ID_LABEL18);
		idmap.put("label15",ID_LABEL15);
		idmap.put("panel15",ID_PANEL15);
		idmap.put("label19",ID_LABEL19);
		idmap.put("label21",ID_LABEL21);
		idmap.put("label16",ID_LABEL16);
		idmap.put("panel16",ID_PANEL16);
		idmap.put("label20",ID_LABEL20);
		idmap.put("label22",ID_LABEL22);
		idmap.put("panel18",ID_PANEL18);
		idmap.put("panelself",ID_PANELSELF);
		idmap.put("panel25",ID_PANEL25);
		idmap.put("panelcollectThread",ID_PANELCOLLECTTHREAD);
		idmap.put("image1",ID_IMAGE1);
		idmap.put("label24",ID_LABEL24);
		idmap.put("collectThreadCount",ID_COLLECTTHREADCOUNT);
		idmap.put("label0",ID_LABEL0);
		idmap.put("image4",ID_IMAGE4);
		idmap.put("panel20",ID_PANEL20);
		idmap.put("panelcollectForum",ID_PANELCOLLECTFORUM);
		idmap.put("image2",ID_IMAGE2);
		idmap.put("label25",ID_LABEL25);
		idmap.put("collectForumCount",ID_COLLECTFORUMCOUNT);
		idmap.put("label1",ID_LABEL1);
		idmap.put("image5",ID_IMAGE5);
		idmap.put("panel22",ID_PANEL22);
		idmap.put("panelScanHistory",ID_PANELSCANHISTORY);
		idmap.put("image3",ID_IMAGE3);
		idmap.put("label26",ID_LABEL26);
		idmap.put("label28",ID_LABEL28);
		idmap.put("image6",ID_IMAGE6);
		idmap.put("panel1",ID_PANEL1);
		idmap.put("panelSetting",ID_PANELSETTING);
		idmap.put("image0",ID_IMAGE0);
		idmap.put("label23",ID_LABEL23);
		idmap.put("label29",ID_LABEL29);
		idmap.put("image7",ID_IMAGE7);
		idmap.put("panelBottom",ID_PANELBOTTOM);
		idmap.put("panelbottomnavbar",ID_PANELBOTTOMNAVBAR);
		idmap.put("tabbarUView",ID_TABBARUVIEW);
		idmap.put("imageUView",ID_IMAGEUVIEW);
		idmap.put("labelUView",ID_LABELUVIEW);
		idmap.put("tabbarForum",ID_TABBARFORUM);
		idmap.put("imageForum",ID_IMAGEFORUM);
		idmap.put("labelForum",ID_LABELFORUM);
		idmap.put("tabbarMessage",ID_TABBARMESSAGE);
		idmap.put("imageMessage",ID_IMAGEMESSAGE);
		idmap.put("labelMessage",ID_LABELMESSAGE);
		idmap.put("tabbarIM",ID_TABBARIM);
		idmap.put("imageIM",ID_IMAGEIM);
		idmap.put("labelIM",ID_LABELIM);
		idmap.put("tabbarActivity",ID_TABBARACTIVITY);
		idmap.put("imageActivity",ID_IMAGEACTIVITY);
		idmap.put("labelActivity",ID_LABELACTIVITY);
	}
	/**
	 * Reached through onAfterInit; the window's own onLoad runs before the viewPage0 load action
	 * so the window is loaded before loadData is requested.
	 */
	@Override
	public void onLoad() {
		ULog.logLC("onLoad", this);
		// currentPage is only set in onInit, so the guard skips the window call if onLoad is
		// reached before the tree exists.
		if (currentPage != null)
			currentPage.onLoad();
		// A new UMEventArgs is made for each onLoad call, so keys written by a previous run of the
		// load action are not carried over.
		UMEventArgs args = new UMEventArgs(this);
		// Passes the viewPage0 field as the control; it is assigned inside getViewPage0View, which
		// getCurrentWindow reaches, so before onInit has run this argument would be null.
		actionViewpage0_onload(viewPage0,args);
	}

	/**
	 * Only logs the callback and defers to the superclass; no binding of its own is done here.
	 */
	@Override
	public void onDatabinding() {
		ULog.logLC("onDatabinding", this);
		super.onDatabinding();
	}

	/**
	 * Returned values from method calls are ignored by this class; a subclass that needs them must
	 * override this.
	 */
	@Override
	public void onReturn(String methodName, Object returnValue) {}

	/**
	 * Post-init work is delegated entirely to onLoad, so anything added there also runs here.
	 */
	@Override
	public void onAfterInit() {
		ULog.logLC("onAfterInit", this);
		onLoad();
	}

	/**
	 * getUMContext is called before the superclass lookup and its result is discarded; the map
	 * from super.getPlugout is returned unchanged.
	 */
	@Override
	public Map<String, String> getPlugout(String id) {
		getUMContext();
		Map<String, String> r = super.getPlugout(id);
		return r;
	}

	//Actions
	public void actionPanelcollectforum_onclick(View control, UMEventArgs args){
		// Every action method follows this pattern: the actionid is the name used in a control's
		// attribute (here action:panelcollectforum_onclick on panelcollectForum), language and
		// containerName are written into the caller's args, ActionProcessor.exec gets those args,
		// and only then is the script call sent to the container with the id of the control that
		// fired.
		String actionid = "panelcollectforum_onclick";

		// The puts change the args object the caller passed in, so the caller sees these keys
		// afterwards; containerName is the empty string in each action method of this class,
		// including CloseSelf.
		args.put("language", "javascript");
		args.put("containerName", "");
		// ActionProcessor.exec runs after both puts, so it sees the same keys that the script call
		// receives next.
		ActionProcessor.exec(this, actionid, args);
		// The container is fetched on each call rather than cached; the view id is taken from
		// control, which is the view that fired.
		getContainer().exec(actionid, "this.openCollectForum()", UMActivity.getViewId(control), args);
	}

	/**
	 * Bound to labelDetailInfo, the white text at the right end of the header row, and runs
	 * this.openUserDetail().
	 */
	public void actionLabeldetailinfo_onclick(View control, UMEventArgs args){
		String actionid = "labeldetailinfo_onclick";

		args.put("language", "javascript");
		args.put("containerName", "");
		ActionProcessor.exec(this, actionid, args);
		getContainer().exec(actionid, "this.openUserDetail()", UMActivity.getViewId(control), args);
	}

	/**
	 * Differs from the other actions: it writes resultcode "0" and no language key, and ends in
	 * UMView.close(args) instead of a script call on the container.
	 */
	public void actionCloseSelf(View control, UMEventArgs args){
		String actionid = "CloseSelf";

		args.put("resultcode", "0");
		args.put("containerName", "");
		ActionProcessor.exec(this, actionid, args);
		UMView.close(args);
	}

	/**
	 * Fired by the whole panelcollectThread row, not just its icon or text, and runs
	 * this.openCollectThread().
	 */
	public void actionPanelcollectthread_onclick(View control, UMEventArgs args){
		String actionid = "panelcollectthread_onclick";

		args.put("language", "javascript");
		args.put("containerName", "");
		ActionProcessor.exec(this, actionid, args);
		getContainer().exec(actionid, "this.openCollectThread()", UMActivity.getViewId(control), args);
	}

	/**
	 * Bound to panel9, the first column of panelMe, which shows the bound thread_count value; the
	 * script it runs is this.clickScanThread(), so trace this action by its actionid rather than
	 * by the script's name.
	 */
	public void actionPanel9_onclick(View control, UMEventArgs args){
		String actionid = "panel9_onclick";

		args.put("language", "javascript");
		args.put("containerName", "");
		ActionProcessor.exec(this, actionid, args);
		getContainer().exec(actionid, "this.clickScanThread()", UMActivity.getViewId(control), args);
	}

	/**
	 * The onclick sits on imageUser itself rather than on its frame panel27, so the 1-wide ring
	 * around the avatar is not part of the click target; runs this.avatarClick().
	 */
	public void actionImageuser_onclick(View control, UMEventArgs args){
		String actionid = "imageuser_onclick";

		args.put("language", "javascript");
		args.put("containerName", "");
		ActionProcessor.exec(this, actionid, args);
		getContainer().exec(actionid, "this.avatarClick()", UMActivity.getViewId(control), args);
	}

	/**
	 * Bound to tabbarMessage, whose icon file is udn_icon_information_normal.png, and runs
	 * this.openInformation().
	 */
	public void actionTabbarmessage_onclick(View control, UMEventArgs args){
		String actionid = "tabbarmessage_onclick";

		args.put("language", "javascript");
		args.put("containerName", "");
		ActionProcessor.exec(this, actionid, args);
		getContainer().exec(actionid, "this.openInformation()", UMActivity.getViewId(control), args);
	}

	/**
	 * The onclick is declared on the bordered signpanel, not on its label signtext, and runs
	 * this.signClick().
	 */
	public void actionSignpanel_onclick(View control, UMEventArgs args){
		String actionid = "signpanel_onclick";

		args.put("language", "javascript");
		args.put("containerName", "");
		ActionProcessor.exec(this, actionid, args);
		getContainer().exec(actionid, "this.signClick()", UMActivity.getViewId(control), args);
	}

	/**
	 * Reached two ways: viewPage0 declares onload action:viewpage0_onload in getViewPage0View, and
	 * onLoad calls this method directly with viewPage0 as control; both routes end in
	 * this.loadData().
	 */
	public void actionViewpage0_onload(View control, UMEventArgs args){
		String actionid = "viewpage0_onload";

		args.put("language", "javascript");
		args.put("containerName", "");
		ActionProcessor.exec(this, actionid, args);
		getContainer().exec(actionid, "this.loadData()", UMActivity.getViewId(control), args);
	}

	/**
	 * Bound to tabbarIM, which is created with display none in getTabbarIMView; runs
	 * this.openIM().
	 */
	public void actionTabbarim_onclick(View control, UMEventArgs args){
		String actionid = "tabbarim_onclick";

		args.put("language", "javascript");
		args.put("containerName", "");
		ActionProcessor.exec(this, actionid, args);
		getContainer().exec(actionid, "this.openIM()", UMActivity.getViewId(control), args);
	}

	/**
	 * Bound to tabbarForum in the bottom bar and runs this.openForum().
	 */
	public void actionTabbarforum_onclick(View control, UMEventArgs args){
		String actionid = "tabbarforum_onclick";

		args.put("language", "javascript");
		args.put("containerName", "");
		ActionProcessor.exec(this, actionid, args);
		getContainer().exec(actionid, "this.openForum()", UMActivity.getViewId(control), args);
	}

	/**
	 * Bound to tabbarUView, the first tab of the bottom bar, and runs this.openHome().
	 */
	public void actionTabbaruview_onclick(View control, UMEventArgs args){
		String actionid = "tabbaruview_onclick";

		args.put("language", "javascript");
		args.put("containerName", "");
		ActionProcessor.exec(this, actionid, args);
		getContainer().exec(actionid, "this.openHome()", UMActivity.getViewId(control), args);
	}

	/**
	 * Fired by the whole panelSetting row and runs this.openSetting().
	 */
	public void actionPanelsetting_onclick(View control, UMEventArgs args){
		String actionid = "panelsetting_onclick";

		args.put("language", "javascript");
		args.put("containerName", "");
		ActionProcessor.exec(this, actionid, args);
		getContainer().exec(actionid, "this.openSetting()", UMActivity.getViewId(control), args);
	}

	/**
	 * Fired by the whole panelScanHistory row and runs this.openScanHistory().
	 */
	public void actionPanelscanhistory_onclick(View control, UMEventArgs args){
		String actionid = "panelscanhistory_onclick";

		args.put("language", "javascript");
		args.put("containerName", "");
		ActionProcessor.exec(this, actionid, args);
		getContainer().exec(actionid, "this.openScanHistory()", UMActivity.getViewId(control), args);
	}

	/**
	 * Bound to panelLogin, which is created with display none and is not made visible anywhere in
	 * this class; runs this.loginClick().
	 */
	public void actionPanellogin_onclick(View control, UMEventArgs args){
		String actionid = "panellogin_onclick";

		args.put("language", "javascript");
		args.put("containerName", "");
		ActionProcessor.exec(this, actionid, args);
		getContainer().exec(actionid, "this.loginClick()", UMActivity.getViewId(control), args);
	}

	/**
	 * Bound to panel11, the third column of panelMe holding the friend_count value, and runs
	 * this.clickFriend().
	 */
	public void actionPanel11_onclick(View control, UMEventArgs args){
		String actionid = "panel11_onclick";

		args.put("language", "javascript");
		args.put("containerName", "");
		ActionProcessor.exec(this, actionid, args);
		getContainer().exec(actionid, "this.clickFriend()", UMActivity.getViewId(control), args);
	}

	/**
	 * Bound to panel10, the middle column of panelMe holding the reply_count value, and runs
	 * this.clickReply().
	 */
	public void actionPanel10_onclick(View control, UMEventArgs args){
		String actionid = "panel10_onclick";

		args.put("language", "javascript");
		args.put("containerName", "");
		ActionProcessor.exec(this, actionid, args);
		getContainer().exec(actionid, "this.clickReply()", UMActivity.getViewId(control), args);
	}

	//@endregion Action

	//@region Layouts
	public View getPanelDetailInfoView(final UMActivity context, final IBinderGroup binderGroup){
		//Begin: Controls
		panelDetailInfo = (XHorizontalLayout) ThirdControl.createControl(
			new XHorizontalLayout(context), 
			ID_PANELDETAILINFO,
			new String[]{
				"halign", "LEFT",
				"height", "44",
				"layout-type", "vbox",
				"width", "fill",
				"valign", "center",
			});
		// label12 has neither content nor bindfield; with width 0 and weight 1 it carries the
		// row's only weight and serves as the stretchable filler ahead of labelDetailInfo.
		label12 = (UMLabel) ThirdControl.createControl(
			new UMLabel(context), 
			ID_LABEL12,
			new String[]{
				"halign", "center",
				"height", "wrap",
				"weight", "1",
				"color", "#000000",
				"heightwrap", "20.0",
				"layout-type", "hbox",
				"font-size", "14",
				"width", "0",
				"font-family", "default",
				"valign", "center",
			});
		// Children are added in display order, so the filler goes in before the clickable caption.
		panelDetailInfo.addView(label12);
		// Carries the labeldetailinfo_onclick action; its text is white so it reads against the
		// dark gradient that panel0 draws behind this row.
		labelDetailInfo = (UMLabel) ThirdControl.createControl(
			new UMLabel(context), 
			ID_LABELDETAILINFO,
			new String[]{
				"halign", "center",
				"widthwrap", "34.0",
				"width", "wrap",
				"content", "资料",
				"margin-right", "5",
				"height", "wrap",
				"color", "#ffffff",
				"heightwrap", "23.0",
				"layout-type", "hbox",
				"font-size", "16",
				"onclick", "action:labeldetailinfo_onclick",
				"font-family", "default",
				"margin-top", "5",
				"valign", "center",
			});
		panelDetailInfo.addView(labelDetailInfo);
		//End
		return panelDetailInfo;
	}

	/**
	 * Round avatar frame: the box is 72 by 72 with border radius 36, half its side, and holds a 70
	 * by 70 image with a margin of 1 on each side, so 70 + 1 + 1 fills the 72 exactly; the image's
	 * round value of 35 is likewise half of 70.
	 */
	public View getPanel27View(final UMActivity context, final IBinderGroup binderGroup){
		//Begin: Controls
		panel27 = (XVerticalLayout) ThirdControl.createControl(
			new XVerticalLayout(context),
			ID_PANEL27,
			new String[]{
				"border-bottom-width", "1",
				"halign", "center",
				"border-radius", "36",
				"width", "72",
				"border-bottom-color", "#ffffff",
				"border-top-width", "1",
				"border-left-color", "#ffffff",
				"border-top-color", "#ffffff",
				"height", "72",
				"border-right-color", "#ffffff",
				"layout-type", "vbox",
				"border-right-width", "1",
				"margin-top", "30",
				"valign", "TOP",
				"border-left-width", "1",
			});
		// The photo field is bound into imageUser, while src and errimage both name
		// udn_default_avatar.png, so the same default file is configured for both attributes.
		imageUser = (UMImage) ThirdControl.createControl(
			new UMImage(context), 
			ID_IMAGEUSER,
			new String[]{
				"bindfield", "photo",
				"errimage", "udn_default_avatar.png",
				"width", "70",
				"imagestyle", "normal",
				"margin-bottom", "1",
				"round", "35",
				"margin-right", "1",
				"height", "70",
				"layout-type", "vbox",
				"margin-left", "1",
				"onclick", "action:imageuser_onclick",
				"scaletype", "fitcenter",
				"margin-top", "1",
				"src", "udn_default_avatar.png",
			});
		panel27.addView(imageUser);
		//End
		return panel27;
	}

	/**
	 * One 24-high centred line: caption label2, bound user_group value in label3, a pipe separator
	 * in label13, caption label4 and bound credit value in label5; captions are grey #bababa and
	 * bound values bold white.
	 */
	public View getPanel7View(final UMActivity context, final IBinderGroup binderGroup){
		//Begin: Controls
		panel7 = (XHorizontalLayout) ThirdControl.createControl(
			new XHorizontalLayout(context), 
			ID_PANEL7,
			new String[]{
				"halign", "CENTER",
				"height", "24",
				"layout-type", "vbox",
				"width", "fill",
				"valign", "center",
			});
		label2 = (UMLabel) ThirdControl.createControl(
			new UMLabel(context), 
			ID_LABEL2,
			new String[]{
				"content", "用户组：",
				"halign", "center",
				"height", "wrap",
				"widthwrap", "60.0",
				"color", "#bababa",
				"heightwrap", "20.0",
				"layout-type", "hbox",
				"font-size", "14",
				"width", "wrap",
				"font-family", "default",
				"valign", "center",
			});
		panel7.addView(label2);
		// label3 sets no content, only bindfield user_group, so all of its text comes from
		// binding.
		label3 = (UMLabel) ThirdControl.createControl(
			new UMLabel(context), 
			ID_LABEL3,
			new String[]{
				"bindfield", "user_group",
				"halign", "center",
				"widthwrap", "30.0",
				"width", "wrap",
				"font-weight", "bold",
				"margin-right", "5",
				"height", "wrap",
				"color", "#ffffff",
				"heightwrap", "20.0",
				"layout-type", "hbox",
				"font-size", "14",
				"font-family", "default",
				"valign", "center",
			});
		panel7.addView(label3);
		// The pipe gets its spacing from its neighbours: label3 has margin-right 5 and label4 has
		// margin-left 5, giving 5 on each side.
		label13 = (UMLabel) ThirdControl.createControl(
			new UMLabel(context), 
			ID_LABEL13,
			new String[]{
				"content", "|",
				"halign", "center",
				"height", "wrap",
				"widthwrap", "3.0",
				"color", "#bababa",
				"heightwrap", "20.0",
				"layout-type", "hbox",
				"font-size", "14",
				"width", "wrap",
				"font-family", "default",
				"valign", "center",
			});
		panel7.addView(label13);
		label4 = (UMLabel) ThirdControl.createControl(
			new UMLabel(context), 
			ID_LABEL4,
			new String[]{
				"halign", "center",
				"widthwrap", "45.0",
				"width", "wrap",
				"content", "积分：",
				"height", "wrap",
				"color", "#bababa",
				"heightwrap", "20.0",
				"font-size", "14",
				"layout-type", "hbox",
				"margin-left", "5",
				"font-family", "default",
				"valign", "center",
			});
		panel7.addView(label4);
		// label5 shows the bound credit value and, like label3, is bold white with margin-right 5.
		label5 = (UMLabel) ThirdControl.createControl(
			new UMLabel(context), 
			ID_LABEL5,
			new String[]{
				"bindfield", "credit",
				"halign", "center",
				"widthwrap", "24.0",
				"width", "wrap",
				"font-weight", "bold",
				"margin-right", "5",
				"height", "wrap",
				"color", "#ffffff",
				"heightwrap", "20.0",
				"layout-type", "hbox",
				"font-size", "14",
				"font-family", "default",
				"valign", "center",
			});
		panel7.addView(label5);
		//End
		return panel7;
	}

	/**
	 * Rounded box 80 wide and 24 high with border radius 12, half its height, drawn with #acacac
	 * borders and stroke; the sign action belongs to this panel rather than to signtext.
	 */
	public View getSignpanelView(final UMActivity context, final IBinderGroup binderGroup){
		//Begin: Controls
		signpanel = (XVerticalLayout) ThirdControl.createControl(
			new XVerticalLayout(context),
			ID_SIGNPANEL,
			new String[]{
				"border-bottom-width", "1",
				"halign", "center",
				"border-radius", "12",
				"strokecolor", "#acacac",
				"width", "80",
				"strokewidth", "1",
				"border-bottom-color", "#acacac",
				"border-top-width", "1",
				"border-left-color", "#acacac",
				"border-top-color", "#acacac",
				"height", "24",
				"roundradius", "45",
				"border-right-color", "#acacac",
				"layout-type", "vbox",
				"border-right-width", "1",
				"onclick", "action:signpanel_onclick",
				"margin-top", "10",
				"valign", "TOP",
				"border-left-width", "1",
			});
		// signtext's content is fixed here; with height fill it spans the 24-high box and its 10
		// margins on left and right keep the text away from the box edges.
		signtext = (UMLabel) ThirdControl.createControl(
			new UMLabel(context), 
			ID_SIGNTEXT,
			new String[]{
				"halign", "center",
				"widthwrap", "39.0",
				"width", "wrap",
				"content", "已签到",
				"margin-right", "10",
				"height", "fill",
				"color", "#acacac",
				"font-size", "12",
				"layout-type", "vbox",
				"margin-left", "10",
				"font-family", "default",
				"valign", "center",
			});
		signpanel.addView(signtext);
		//End
		return signpanel;
	}

	/**
	 * First of three equal columns in panelMe; label8 holds the bound thread_count number, while
	 * the field named threadcount holds only the fixed caption shown below it.
	 */
	public View getPanel9View(final UMActivity context, final IBinderGroup binderGroup){
		//Begin: Controls
		panel9 = (XVerticalLayout) ThirdControl.createControl(
			new XVerticalLayout(context),
			ID_PANEL9,
			new String[]{
				"halign", "center",
				"height", "fill",
				"weight", "1",
				"layout-type", "hbox",
				"width", "0",
				"onclick", "action:panel9_onclick",
				"valign", "TOP",
			});
		// The bound number uses font size 20 in white, larger than the 14-size grey caption
		// beneath, with a top margin of 5.
		label8 = (UMLabel) ThirdControl.createControl(
			new UMLabel(context), 
			ID_LABEL8,
			new String[]{
				"bindfield", "thread_count",
				"halign", "center",
				"widthwrap", "33.0",
				"width", "wrap",
				"height", "wrap",
				"color", "#ffffff",
				"heightwrap", "29.0",
				"font-size", "20",
				"layout-type", "vbox",
				"font-family", "default",
				"margin-top", "5",
				"valign", "center",
			});
		panel9.addView(label8);
		// Despite its name, threadcount has fixed content and no bindfield, so it never shows a
		// count.
		threadcount = (UMLabel) ThirdControl.createControl(
			new UMLabel(context), 
			ID_THREADCOUNT,
			new String[]{
				"content", "我的主题",
				"halign", "center",
				"height", "wrap",
				"widthwrap", "60.0",
				"color", "#bababa",
				"heightwrap", "20.0",
				"layout-type", "vbox",
				"font-size", "14",
				"width", "wrap",
				"font-family", "default",
				"valign", "center",
			});
		panel9.addView(threadcount);
		//End
		return panel9;
	}

	/**
	 * Same shape as panel9: label10 binds reply_count, and the field named replycount is only the
	 * fixed caption.
	 */
	public View getPanel10View(final UMActivity context, final IBinderGroup binderGroup){
		//Begin: Controls
		panel10 = (XVerticalLayout) ThirdControl.createControl(
			new XVerticalLayout(context),
			ID_PANEL10,
			new String[]{
				"halign", "center",
				"height", "fill",
				"weight", "1",
				"layout-type", "hbox",
				"width", "0",
				"onclick", "action:panel10_onclick",
				"valign", "TOP",
			});
		// label10 has the bindfield; replycount below it does not.
		label10 = (UMLabel) ThirdControl.createControl(
			new UMLabel(context), 
			ID_LABEL10,
			new String[]{
				"bindfield", "reply_count",
				"halign", "center",
				"widthwrap", "33.0",
				"width", "wrap",
				"height", "wrap",
				"color", "#ffffff",
				"heightwrap", "29.0",
				"font-size", "20",
				"layout-type", "vbox",
				"font-family", "default",
				"margin-top", "5",
				"valign", "center",
			});
		panel10.addView(label10);
		replycount = (UMLabel) ThirdControl.createControl(
			new UMLabel(context), 
			ID_REPLYCOUNT,
			new String[]{
				"content", "我的回复",
				"halign", "center",
				"height", "wrap",
				"widthwrap", "60.0",
				"color", "#bababa",
				"heightwrap", "20.0",
				"layout-type", "vbox",
				"font-size", "14",
				"width", "wrap",
				"font-family", "default",
				"valign", "center",
			});
		panel10.addView(replycount);
		//End
		return panel10;
	}

	/**
	 * Same shape as panel9 and panel10: label11 binds friend_count, and the field named
	 * friendcount is only the fixed caption.
	 */
	public View getPanel11View(final UMActivity context, final IBinderGroup binderGroup){
		//Begin: Controls
		panel11 = (XVerticalLayout) ThirdControl.createControl(
			new XVerticalLayout(context),
			ID_PANEL11,
			new String[]{
				"halign", "center",
				"height", "fill",
				"weight", "1",
				"layout-type", "hbox",
				"width", "0",
				"onclick", "action:panel11_onclick",
				"valign", "TOP",
			});
		// label11's widthwrap differs from label8 and label10, but its size, colour and margins
		// match them.
		label11 = (UMLabel) ThirdControl.createControl(
			new UMLabel(context), 
			ID_LABEL11,
			new String[]{
				"bindfield", "friend_count",
				"halign", "center",
				"widthwrap", "22.0",
				"width", "wrap",
				"height", "wrap",
				"color", "#ffffff",
				"heightwrap", "29.0",
				"font-size", "20",
				"layout-type", "vbox",
				"font-family", "default",
				"margin-top", "5",
				"valign", "center",
			});
		panel11.addView(label11);
		friendcount = (UMLabel) ThirdControl.createControl(
			new UMLabel(context), 
			ID_FRIENDCOUNT,
			new String[]{
				"content", "我的好友",
				"halign", "center",
				"height", "wrap",
				"widthwrap", "60.0",
				"color", "#bababa",
				"heightwrap", "20.0",
				"layout-type", "vbox",
				"font-size", "14",
				"width", "wrap",
				"font-family", "default",
				"valign", "center",
			});
		panel11.addView(friendcount);
		//End
		return panel11;
	}

	/**
	 * Row of three columns separated by two 1-wide white labels; each column has width 0 and
	 * weight 1, so the three carry equal weight while the separators keep their fixed width of 1
	 * and height of 40.
	 */
	public View getPanelMeView(final UMActivity context, final IBinderGroup binderGroup){
		//Begin: Controls
		panelMe = (XHorizontalLayout) ThirdControl.createControl(
			new XHorizontalLayout(context), 
			ID_PANELME,
			new String[]{
				"halign", "LEFT",
				"height", "60",
				"layout-type", "vbox",
				"width", "fill",
				"margin-top", "30",
				"valign", "center",
			});
		// The local variable shadows the field panel9, but getPanel9View already assigned the
		// field, so both name the same view.
		View panel9 = getPanel9View(context, binderGroup);
		panelMe.addView(panel9);
		// label6 has no content and only serves as a 1 by 40 white separator; label7 below is its
		// twin between panel10 and panel11.
		label6 = (UMLabel) ThirdControl.createControl(
			new UMLabel(context), 
			ID_LABEL6,
			new String[]{
				"halign", "center",
				"height", "40",
				"color", "#000000",
				"layout-type", "hbox",
				"background", "#ffffff",
				"font-size", "14",
				"width", "1",
				"font-family", "default",
				"valign", "center",
			});
		panelMe.addView(label6);
		// As with panel9, the local panel10 shadows the field and refers to the same view that
		// getPanel10View stored.
		View panel10 = getPanel10View(context, binderGroup);
		panelMe.addView(panel10);
		label7 = (UMLabel) ThirdControl.createControl(
			new UMLabel(context), 
			ID_LABEL7,
			new String[]{
				"halign", "center",
				"height", "40",
				"color", "#000000",
				"layout-type", "hbox",
				"background", "#ffffff",
				"font-size", "14",
				"width", "1",
				"font-family", "default",
				"valign", "center",
			});
		panelMe.addView(label7);
		View panel11 = getPanel11View(context, binderGroup);
		panelMe.addView(panel11);
		//End
		return panelMe;
	}

	/**
	 * Stacks the bound user name, the group and credit line, the sign box and the three-column
	 * counts, in that order from top to bottom.
	 */
	public View getPanelUserView(final UMActivity context, final IBinderGroup binderGroup){
		//Begin: Controls
		panelUser = (XVerticalLayout) ThirdControl.createControl(
			new XVerticalLayout(context),
			ID_PANELUSER,
			new String[]{
				"halign", "center",
				"height", "wrap",
				"heightwrap", "786.0",
				"layout-type", "vbox",
				"width", "fill",
				"valign", "TOP",
			});
		// labelName binds userName, spelled in camel case unlike the snake-case bindfields used
		// elsewhere, so the data source must supply that exact key.
		labelName = (UMLabel) ThirdControl.createControl(
			new UMLabel(context), 
			ID_LABELNAME,
			new String[]{
				"bindfield", "userName",
				"halign", "center",
				"height", "wrap",
				"widthwrap", "70.0",
				"color", "#ffffff",
				"heightwrap", "26.0",
				"layout-type", "vbox",
				"font-size", "18",
				"width", "wrap",
				"font-family", "default",
				"valign", "center",
			});
		panelUser.addView(labelName);
		// Each sub-builder both returns its view and sets its own field, so panelUser is assembled
		// in one pass with no later lookup by ID.
		View panel7 = getPanel7View(context, binderGroup);
		panelUser.addView(panel7);
		View signpanel = getSignpanelView(context, binderGroup);
		panelUser.addView(signpanel);
		View panelMe = getPanelMeView(context, binderGroup);
		panelUser.addView(panelMe);
		//End
		return panelUser;
	}

	/**
	 * Created with display none; no code in this class changes that, so any switch between this
	 * login box and panelUser has to be made from outside these builders.
	 */
	public View getPanelLoginView(final UMActivity context, final IBinderGroup binderGroup){
		//Begin: Controls
		panelLogin = (XVerticalLayout) ThirdControl.createControl(
			new XVerticalLayout(context),
			ID_PANELLOGIN,
			new String[]{
				"border-bottom-width", "1",
				"halign", "center",
				"border-radius", "10",
				"width", "120.0",
				"margin-bottom", "20",
				"display", "none",
				"border-bottom-color", "#ffffff",
				"border-top-width", "1",
				"border-left-color", "#ffffff",
				"border-top-color", "#ffffff",
				"height", "40",
				"border-right-color", "#ffffff",
				"layout-type", "vbox",
				"border-right-width", "1",
				"onclick", "action:panellogin_onclick",
				"margin-top", "10",
				"valign", "TOP",
				"border-left-width", "1",
			});
		// labelLogin fills the 40-high box vertically; the onclick belongs to panelLogin, not to
		// this label.
		labelLogin = (UMLabel) ThirdControl.createControl(
			new UMLabel(context), 
			ID_LABELLOGIN,
			new String[]{
				"content", "请登录",
				"halign", "center",
				"height", "fill",
				"widthwrap", "45.0",
				"color", "#ffffff",
				"layout-type", "vbox",
				"font-size", "14",
				"width", "wrap",
				"font-family", "default",
				"valign", "center",
			});
		panelLogin.addView(labelLogin);
		//End
		return panelLogin;
	}

	/**
	 * Header block with a TOP_BOTTOM gradient between two colours; its children are the detail
	 * row, the avatar frame, the user block and the login box, added in that order.
	 */
	public View getPanel0View(final UMActivity context, final IBinderGroup binderGroup){
		//Begin: Controls
		panel0 = (XVerticalLayout) ThirdControl.createControl(
			new XVerticalLayout(context),
			ID_PANEL0,
			new String[]{
				"halign", "center",
				"height", "wrap",
				"heightwrap", "1208.0",
				"layout-type", "vbox",
				"width", "fill",
				"gradient-orientation", "TOP_BOTTOM",
				"valign", "TOP",
				"gradient", "#1F1F30,#2a1e3b",
			});
		// The local variables here shadow fields of the same names, which the called builders have
		// already assigned to the same views.
		View panelDetailInfo = getPanelDetailInfoView(context, binderGroup);
		panel0.addView(panelDetailInfo);
		View panel27 = getPanel27View(context, binderGroup);
		panel0.addView(panel27);
		View panelUser = getPanelUserView(context, binderGroup);
		panel0.addView(panelUser);
		View panelLogin = getPanelLoginView(context, binderGroup);
		panel0.addView(panelLogin);
		//End
		return panel0;
	}

	/**
	 * First statistics column; label17 binds contribution in bold #363636 with a top margin of 8,
	 * and label18 is its fixed caption in #666666.
	 */
	public View getPanel14View(final UMActivity context, final IBinderGroup binderGroup){
		//Begin: Controls
		panel14 = (XVerticalLayout) ThirdControl.createControl(
			new XVerticalLayout(context),
			ID_PANEL14,
			new String[]{
				"halign", "center",
				"height", "fill",
				"weight", "1",
				"layout-type", "hbox",
				"width", "0",
				"valign", "TOP",
			});
		// label17 is the only bindfield in this column; label18 holds fixed text.
		label17 = (UMLabel) ThirdControl.createControl(
			new UMLabel(context), 
			ID_LABEL17,
			new String[]{
				"bindfield", "contribution",
				"halign", "center",
				"widthwrap", "10.0",
				"width", "wrap",
				"font-weight", "bold",
				"height", "wrap",
				"color", "#363636",
				"heightwrap", "26.0",
				"layout-type", "vbox",
				"font-size", "18",
				"font-family", "default",
				"margin-top", "8",
				"valign", "center",
			});
		panel14.addView(label17);
		label18 = (UMLabel) ThirdControl.createControl(
			new UMLabel(context), 
			ID_LABEL18,
			new String[]{
				"content", "活力",
				"halign", "center",
				"height", "wrap",
				"widthwrap", "30.0",
				"color", "#666666",
				"heightwrap", "20.0",
				"layout-type", "vbox",
				"font-size", "14",
				"width", "wrap",
				"font-family", "default",
				"valign", "center",
			});
		panel14.addView(label18);
		//End
		return panel14;
	}

	/**
	 * Second statistics column, same layout as panel14; label19 binds expert_points and label21 is
	 * its caption.
	 */
	public View getPanel15View(final UMActivity context, final IBinderGroup binderGroup){
		//Begin: Controls
		panel15 = (XVerticalLayout) ThirdControl.createControl(
			new XVerticalLayout(context),
			ID_PANEL15,
			new String[]{
				"halign", "center",
				"height", "fill",
				"weight", "1",
				"layout-type", "hbox",
				"width", "0",
				"valign", "TOP",
			});
		// Value label for expert_points, styled like label17 and label20.
		label19 = (UMLabel) ThirdControl.createControl(
			new UMLabel(context), 
			ID_LABEL19,
			new String[]{
				"bindfield", "expert_points",
				"halign", "center",
				"widthwrap", "30.0",
				"width", "wrap",
				"font-weight", "bold",
				"height", "wrap",
				"color", "#363636",
				"heightwrap", "26.0",
				"layout-type", "vbox",
				"font-size", "18",
				"font-family", "default",
				"margin-top", "8",
				"valign", "center",
			});
		panel15.addView(label19);
		label21 = (UMLabel) ThirdControl.createControl(
			new UMLabel(context), 
			ID_LABEL21,
			new String[]{
				"content", "威望",
				"halign", "center",
				"height", "wrap",
				"widthwrap", "30.0",
				"color", "#666666",
				"heightwrap", "20.0",
				"layout-type", "vbox",
				"font-size", "14",
				"width", "wrap",
				"font-family", "default",
				"valign", "center",
			});
		panel15.addView(label21);
		//End
		return panel15;
	}

	/**
	 * Third statistics column; label20 binds wealth and label22 is its caption.
	 */
	public View getPanel16View(final UMActivity context, final IBinderGroup binderGroup){
		//Begin: Controls
		panel16 = (XVerticalLayout) ThirdControl.createControl(
			new XVerticalLayout(context),
			ID_PANEL16,
			new String[]{
				"halign", "center",
				"height", "fill",
				"weight", "1",
				"layout-type", "hbox",
				"width", "0",
				"valign", "TOP",
			});
		// Value label for wealth, styled like the other two value labels.
		label20 = (UMLabel) ThirdControl.createControl(
			new UMLabel(context), 
			ID_LABEL20,
			new String[]{
				"bindfield", "wealth",
				"halign", "center",
				"widthwrap", "30.0",
				"width", "wrap",
				"font-weight", "bold",
				"height", "wrap",
				"color", "#363636",
				"heightwrap", "26.0",
				"layout-type", "vbox",
				"font-size", "18",
				"font-family", "default",
				"margin-top", "8",
				"valign", "center",
			});
		panel16.addView(label20);
		label22 = (UMLabel) ThirdControl.createControl(
			new UMLabel(context), 
			ID_LABEL22,
			new String[]{
				"content", "U币",
				"halign", "center",
				"height", "wrap",
				"widthwrap", "25.0",
				"color", "#666666",
				"heightwrap", "20.0",
				"layout-type", "vbox",
				"font-size", "14",
				"width", "wrap",
				"font-family", "default",
				"valign", "center",
			});
		panel16.addView(label22);
		//End
		return panel16;
	}

	/**
	 * Declared with height 0 and weight 1, so its height comes from the weight within
	 * panelStatistics, whose height is fixed at 60, rather than from its own height value; the
	 * three columns are split by 1-wide #d0d0d0 labels label15 and label16.
	 */
	public View getPanel13View(final UMActivity context, final IBinderGroup binderGroup){
		//Begin: Controls
		panel13 = (XHorizontalLayout) ThirdControl.createControl(
			new XHorizontalLayout(context), 
			ID_PANEL13,
			new String[]{
				"halign", "LEFT",
				"height", "0",
				"weight", "1",
				"layout-type", "vbox",
				"background", "#ffffff",
				"width", "fill",
				"valign", "center",
			});
		View panel14 = getPanel14View(context, binderGroup);
		panel13.addView(panel14);
		// label15 has no content; its grey background of width 1 and height 40 makes it a
		// separator between panel14 and panel15.
		label15 = (UMLabel) ThirdControl.createControl(
			new UMLabel(context), 
			ID_LABEL15,
			new String[]{
				"halign", "center",
				"height", "40",
				"color", "#000000",
				"layout-type", "hbox",
				"background", "#d0d0d0",
				"font-size", "14",
				"width", "1",
				"font-family", "default",
				"valign", "center",
			});
		panel13.addView(label15);
		View panel15 = getPanel15View(context, binderGroup);
		panel13.addView(panel15);
		// label16 is the second separator, identical to label15, placed between panel15 and
		// panel16.
		label16 = (UMLabel) ThirdControl.createControl(
			new UMLabel(context), 
			ID_LABEL16,
			new String[]{
				"halign", "center",
				"height", "40",
				"color", "#000000",
				"layout-type", "hbox",
				"background", "#d0d0d0",
				"font-size", "14",
				"width", "1",
				"font-family", "default",
				"valign", "center",
			});
		panel13.addView(label16);
		View panel16 = getPanel16View(context, binderGroup);
		panel13.addView(panel16);
		//End
		return panel13;
	}

	/**
	 * Fixed 60-high wrapper whose only child is panel13; changing this height changes the room
	 * panel13's weight divides.
	 */
	public View getPanelStatisticsView(final UMActivity context, final IBinderGroup binderGroup){
		//Begin: Controls
		panelStatistics = (XVerticalLayout) ThirdControl.createControl(
			new XVerticalLayout(context),
			ID_PANELSTATISTICS,
			new String[]{
				"halign", "center",
				"height", "60",
				"layout-type", "vbox",
				"width", "fill",
				"valign", "TOP",
			});
		View panel13 = getPanel13View(context, binderGroup);
		panelStatistics.addView(panel13);
		//End
		return panelStatistics;
	}

	/**
	 * Menu row pattern shared by the four rows of panel25: a 26 by 26 icon with margins 15 left
	 * and 20 right, a title, an optional count label, a weighted empty filler and a 24 by 24 arrow
	 * with margin-right 10.
	 */
	public View getPanelcollectThreadView(final UMActivity context, final IBinderGroup binderGroup){
		//Begin: Controls
		panelcollectThread = (XHorizontalLayout) ThirdControl.createControl(
			new XHorizontalLayout(context), 
			ID_PANELCOLLECTTHREAD,
			new String[]{
				"halign", "LEFT",
				"height", "50",
				"layout-type", "vbox",
				"width", "fill",
				"onclick", "action:panelcollectthread_onclick",
				"valign", "center",
			});
		// image1 takes no click action of its own; the row's onclick on panelcollectThread covers
		// it.
		image1 = (UMImage) ThirdControl.createControl(
			new UMImage(context), 
			ID_IMAGE1,
			new String[]{
				"margin-right", "20",
				"height", "26",
				"layout-type", "hbox",
				"width", "26",
				"margin-left", "15",
				"scaletype", "fitcenter",
				"src", "udn_collection_thread_icon.png",
			});
		panelcollectThread.addView(image1);
		label24 = (UMLabel) ThirdControl.createControl(
			new UMLabel(context), 
			ID_LABEL24,
			new String[]{
				"halign", "center",
				"widthwrap", "85.0",
				"width", "wrap",
				"content", "收藏的帖子",
				"margin-right", "5",
				"height", "wrap",
				"color", "#363636",
				"heightwrap", "23.0",
				"font-size", "16",
				"layout-type", "hbox",
				"font-family", "default",
				"valign", "center",
			});
		panelcollectThread.addView(label24);
		// collectThreadCount sets neither content nor bindfield in this builder, so it starts
		// empty.
		collectThreadCount = (UMLabel) ThirdControl.createControl(
			new UMLabel(context), 
			ID_COLLECTTHREADCOUNT,
			new String[]{
				"halign", "center",
				"height", "wrap",
				"widthwrap", "34.0",
				"color", "#000000",
				"heightwrap", "20.0",
				"layout-type", "hbox",
				"font-size", "14",
				"width", "wrap",
				"font-family", "default",
				"valign", "center",
			});
		panelcollectThread.addView(collectThreadCount);
		// label0 is the empty weighted filler (width 0, weight 1) that separates the count from
		// the arrow.
		label0 = (UMLabel) ThirdControl.createControl(
			new UMLabel(context), 
			ID_LABEL0,
			new String[]{
				"halign", "center",
				"height", "wrap",
				"weight", "1",
				"color", "#000000",
				"heightwrap", "20.0",
				"layout-type", "hbox",
				"font-size", "14",
				"width", "0",
				"font-family", "default",
				"valign", "center",
			});
		panelcollectThread.addView(label0);
		// image4 is the trailing arrow; the same arrow file is used by image5, image6 and image7.
		image4 = (UMImage) ThirdControl.createControl(
			new UMImage(context), 
			ID_IMAGE4,
			new String[]{
				"margin-right", "10",
				"height", "24",
				"layout-type", "hbox",
				"width", "24",
				"scaletype", "fitcenter",
				"src", "udn_icon_right_arrow.png",
			});
		panelcollectThread.addView(image4);
		//End
		return panelcollectThread;
	}

	/**
	 * Same row pattern as panelcollectThread, with its own icon and the panelcollectforum_onclick
	 * action.
	 */
	public View getPanelcollectForumView(final UMActivity context, final IBinderGroup binderGroup){
		//Begin: Controls
		panelcollectForum = (XHorizontalLayout) ThirdControl.createControl(
			new XHorizontalLayout(context), 
			ID_PANELCOLLECTFORUM,
			new String[]{
				"halign", "LEFT",
				"height", "50",
				"layout-type", "vbox",
				"width", "fill",
				"onclick", "action:panelcollectforum_onclick",
				"valign", "center",
			});
		image2 = (UMImage) ThirdControl.createControl(
			new UMImage(context), 
			ID_IMAGE2,
			new String[]{
				"margin-right", "20",
				"height", "26",
				"layout-type", "hbox",
				"width", "26",
				"margin-left", "15",
				"scaletype", "fitcenter",
				"src", "udn_collection_forum_icon.png",
			});
		panelcollectForum.addView(image2);
		label25 = (UMLabel) ThirdControl.createControl(
			new UMLabel(context), 
			ID_LABEL25,
			new String[]{
				"halign", "center",
				"widthwrap", "85.0",
				"width", "wrap",
				"content", "收藏的版块",
				"margin-right", "5",
				"height", "wrap",
				"color", "#363636",
				"heightwrap", "23.0",
				"font-size", "16",
				"layout-type", "hbox",
				"font-family", "default",
				"valign", "center",
			});
		panelcollectForum.addView(label25);
		// collectForumCount, like collectThreadCount, has no content or bindfield here and starts
		// empty.
		collectForumCount = (UMLabel) ThirdControl.createControl(
			new UMLabel(context), 
			ID_COLLECTFORUMCOUNT,
			new String[]{
				"halign", "center",
				"height", "wrap",
				"widthwrap", "34.0",
				"color", "#000000",
				"heightwrap", "20.0",
				"layout-type", "hbox",
				"font-size", "14",
				"width", "wrap",
				"font-family", "default",
				"valign", "center",
			});
		panelcollectForum.addView(collectForumCount);
		// label1 is this row's weighted empty filler before the arrow.
		label1 = (UMLabel) ThirdControl.createControl(
			new UMLabel(context), 
			ID_LABEL1,
			new String[]{
				"halign", "center",
				"height", "wrap",
				"weight", "1",
				"color", "#000000",
				"heightwrap", "20.0",
				"layout-type", "hbox",
				"font-size", "14",
				"width", "0",
				"font-family", "default",
				"valign", "center",
			});
		panelcollectForum.addView(label1);
		image5 = (UMImage) ThirdControl.createControl(
			new UMImage(context), 
			ID_IMAGE5,
			new String[]{
				"margin-right", "10",
				"height", "24",
				"layout-type", "hbox",
				"width", "24",
				"scaletype", "fitcenter",
				"src", "udn_icon_right_arrow.png",
			});
		panelcollectForum.addView(image5);
		//End
		return panelcollectForum;
	}

	/**
	 * Follows the row pattern without a count label, so it has four children instead of five.
	 */
	public View getPanelScanHistoryView(final UMActivity context, final IBinderGroup binderGroup){
		//Begin: Controls
		panelScanHistory = (XHorizontalLayout) ThirdControl.createControl(
			new XHorizontalLayout(context), 
			ID_PANELSCANHISTORY,
			new String[]{
				"halign", "LEFT",
				"height", "50",
				"layout-type", "vbox",
				"width", "fill",
				"onclick", "action:panelscanhistory_onclick",
				"valign", "center",
			});
		image3 = (UMImage) ThirdControl.createControl(
			new UMImage(context), 
			ID_IMAGE3,
			new String[]{
				"margin-right", "20",
				"height", "26",
				"layout-type", "hbox",
				"width", "26",
				"margin-left", "15",
				"scaletype", "fitcenter",
				"src", "udn_scan_history_icon.png",
			});
		panelScanHistory.addView(image3);
		label26 = (UMLabel) ThirdControl.createControl(
			new UMLabel(context), 
			ID_LABEL26,
			new String[]{
				"halign", "center",
				"widthwrap", "68.0",
				"width", "wrap",
				"content", "最近浏览",
				"margin-right", "5",
				"height", "wrap",
				"color", "#363636",
				"heightwrap", "23.0",
				"font-size", "16",
				"layout-type", "hbox",
				"font-family", "default",
				"valign", "center",
			});
		panelScanHistory.addView(label26);
		// label28 is the weighted filler, placed directly after the title because this row has no
		// count.
		label28 = (UMLabel) ThirdControl.createControl(
			new UMLabel(context), 
			ID_LABEL28,
			new String[]{
				"halign", "center",
				"height", "wrap",
				"weight", "1",
				"color", "#000000",
				"heightwrap", "20.0",
				"layout-type", "hbox",
				"font-size", "14",
				"width", "0",
				"font-family", "default",
				"valign", "center",
			});
		panelScanHistory.addView(label28);
		image6 = (UMImage) ThirdControl.createControl(
			new UMImage(context), 
			ID_IMAGE6,
			new String[]{
				"margin-right", "10",
				"height", "24",
				"layout-type", "hbox",
				"width", "24",
				"scaletype", "fitcenter",
				"src", "udn_icon_right_arrow.png",
			});
		panelScanHistory.addView(image6);
		//End
		return panelScanHistory;
	}

	/**
	 * Last menu row, also without a count label; its click runs panelsetting_onclick.
	 */
	public View getPanelSettingView(final UMActivity context, final IBinderGroup binderGroup){
		//Begin: Controls
		panelSetting = (XHorizontalLayout) ThirdControl.createControl(
			new XHorizontalLayout(context), 
			ID_PANELSETTING,
			new String[]{
				"halign", "LEFT",
				"height", "50",
				"layout-type", "vbox",
				"width", "fill",
				"onclick", "action:panelsetting_onclick",
				"valign", "center",
			});
		image0 = (UMImage) ThirdControl.createControl(
			new UMImage(context), 
			ID_IMAGE0,
			new String[]{
				"margin-right", "20",
				"height", "26",
				"layout-type", "hbox",
				"width", "26",
				"margin-left", "15",
				"scaletype", "fitcenter",
				"src", "udn_setting_icon.png",
			});
		panelSetting.addView(image0);
		label23 = (UMLabel) ThirdControl.createControl(
			new UMLabel(context), 
			ID_LABEL23,
			new String[]{
				"halign", "center",
				"widthwrap", "34.0",
				"width", "wrap",
				"content", "设置",
				"margin-right", "5",
				"height", "wrap",
				"color", "#363636",
				"heightwrap", "23.0",
				"font-size", "16",
				"layout-type", "hbox",
				"font-family", "default",
				"valign", "center",
			});
		panelSetting.addView(label23);
		// label29 is the weighted empty filler before the trailing arrow image7.
		label29 = (UMLabel) ThirdControl.createControl(
			new UMLabel(context), 
			ID_LABEL29,
			new String[]{
				"halign", "center",
				"height", "wrap",
				"weight", "1",
				"color", "#000000",
				"heightwrap", "20.0",
				"layout-type", "hbox",
				"font-size", "14",
				"width", "0",
				"font-family", "default",
				"valign", "center",
			});
		panelSetting.addView(label29);
		image7 = (UMImage) ThirdControl.createControl(
			new UMImage(context), 
			ID_IMAGE7,
			new String[]{
				"margin-right", "10",
				"height", "24",
				"layout-type", "hbox",
				"width", "24",
				"scaletype", "fitcenter",
				"src", "udn_icon_right_arrow.png",
			});
		panelSetting.addView(image7);
		//End
		return panelSetting;
	}

	/**
	 * White box with 1-wide #e1e1e1 borders holding the four menu rows, which are interleaved with
	 * three 1-high #F1F1F1 separators indented 10 from the left.
	 */
	public View getPanel25View(final UMActivity context, final IBinderGroup binderGroup){
		//Begin: Controls
		panel25 = (XVerticalLayout) ThirdControl.createControl(
			new XVerticalLayout(context),
			ID_PANEL25,
			new String[]{
				"border-bottom-width", "1",
				"halign", "center",
				"width", "fill",
				"border-bottom-color", "#e1e1e1",
				"border-top-width", "1",
				"border-left-color", "#e1e1e1",
				"border-top-color", "#e1e1e1",
				"height", "wrap",
				"border-right-color", "#e1e1e1",
				"heightwrap", "2196.0",
				"layout-type", "vbox",
				"background", "#ffffff",
				"border-right-width", "1",
				"valign", "TOP",
				"border-left-width", "1",
			});
		// Rows and separators are added alternately; moving a row means moving its separator too,
		// or two separators or two rows end up adjacent.
		View panelcollectThread = getPanelcollectThreadView(context, binderGroup);
		panel25.addView(panelcollectThread);
		// panel20 has no children and acts only as the 1-high separator under the thread row.
		panel20 = (XHorizontalLayout) ThirdControl.createControl(
			new XHorizontalLayout(context), 
			ID_PANEL20,
			new String[]{
				"halign", "LEFT",
				"height", "1",
				"layout-type", "vbox",
				"background", "#F1F1F1",
				"width", "fill",
				"margin-left", "10",
				"valign", "center",
			});
		panel25.addView(panel20);
		View panelcollectForum = getPanelcollectForumView(context, binderGroup);
		panel25.addView(panelcollectForum);
		// panel22 is the separator between the forum row and the scan-history row.
		panel22 = (XHorizontalLayout) ThirdControl.createControl(
			new XHorizontalLayout(context), 
			ID_PANEL22,
			new String[]{
				"halign", "LEFT",
				"height", "1",
				"layout-type", "vbox",
				"background", "#F1F1F1",
				"width", "fill",
				"margin-left", "10",
				"valign", "center",
			});
		panel25.addView(panel22);
		View panelScanHistory = getPanelScanHistoryView(context, binderGroup);
		panel25.addView(panelScanHistory);
		// panel1 is the separator above the setting row; despite its name it is not a top-level
		// panel.
		panel1 = (XHorizontalLayout) ThirdControl.createControl(
			new XHorizontalLayout(context), 
			ID_PANEL1,
			new String[]{
				"halign", "LEFT",
				"height", "1",
				"layout-type", "vbox",
				"background", "#F1F1F1",
				"width", "fill",
				"margin-left", "10",
				"valign", "center",
			});
		panel25.addView(panel1);
		View panelSetting = getPanelSettingView(context, binderGroup);
		panel25.addView(panelSetting);
		//End
		return panel25;
	}

	/**
	 * Fixed height 320 with a top margin of 10; the content it wraps needs 4 × 50 for the rows
	 * plus 3 × 1 for the separators, 203, plus panel25's top and bottom borders of 1 each, 205 in
	 * all.
	 */
	public View getPanelselfView(final UMActivity context, final IBinderGroup binderGroup){
		//Begin: Controls
		panelself = (XVerticalLayout) ThirdControl.createControl(
			new XVerticalLayout(context),
			ID_PANELSELF,
			new String[]{
				"halign", "center",
				"height", "320",
				"layout-type", "vbox",
				"width", "fill",
				"margin-top", "10",
				"valign", "TOP",
			});
		// panel25 is the only child, so panelself serves purely as sized spacing around the menu
		// box.
		View panel25 = getPanel25View(context, binderGroup);
		panelself.addView(panel25);
		//End
		return panelself;
	}

	/**
	 * Vertical stack in this order: header panel0, divideLine1, panelStatistics, panel18, then
	 * panelself; the height is wrap so the stack can grow past the visible area inside the scroll
	 * view.
	 */
	public View getPanel6View(final UMActivity context, final IBinderGroup binderGroup){
		//Begin: Controls
		panel6 = (XVerticalLayout) ThirdControl.createControl(
			new XVerticalLayout(context),
			ID_PANEL6,
			new String[]{
				"halign", "center",
				"height", "wrap",
				"layout-type", "vbox",
				"width", "fill",
				"valign", "TOP",
			});
		View panel0 = getPanel0View(context, binderGroup);
		panel6.addView(panel0);
		// divideLine1 is a 1-high #e1e1e1 rule with a top margin of 10 separating the header from
		// the statistics.
		divideLine1 = (XHorizontalLayout) ThirdControl.createControl(
			new XHorizontalLayout(context), 
			ID_DIVIDELINE1,
			new String[]{
				"halign", "LEFT",
				"height", "1",
				"layout-type", "vbox",
				"background", "#e1e1e1",
				"width", "fill",
				"margin-top", "10",
				"valign", "center",
			});
		panel6.addView(divideLine1);
		View panelStatistics = getPanelStatisticsView(context, binderGroup);
		panel6.addView(panelStatistics);
		// panel18 is the same 1-high rule without a top margin, placed between the statistics and
		// the menu.
		panel18 = (XHorizontalLayout) ThirdControl.createControl(
			new XHorizontalLayout(context), 
			ID_PANEL18,
			new String[]{
				"halign", "LEFT",
				"height", "1",
				"layout-type", "vbox",
				"background", "#e1e1e1",
				"width", "fill",
				"valign", "center",
			});
		panel6.addView(panel18);
		View panelself = getPanelselfView(context, binderGroup);
		panel6.addView(panelself);
		//End
		return panel6;
	}

	/**
	 * Single scroll container with horizontal scrolling disabled; panel6 is added as its only
	 * child.
	 */
	public View getScrollview_panel6View(final UMActivity context, final IBinderGroup binderGroup){
		//Begin: Controls
		Scrollview_panel6 = (UMScrollView) ThirdControl.createControl(
			new UMScrollView(context),
			ID_SCROLLVIEW_PANEL6,
			new String[]{
				"height", "fill",
				"layout-type", "vbox",
				"layout", "vbox",
				"width", "fill",
				"hscrollenabled", "disabled",
			});
		View panel6 = getPanel6View(context, binderGroup);
		Scrollview_panel6.addView(panel6);
		//End
		return Scrollview_panel6;
	}

	/**
	 * Declared height 0 with weight 1 inside viewPage0, so the scroll area's height comes from the
	 * weight alongside panelBottom's fixed 50 rather than from its own height value.
	 */
	public View getPanel2View(final UMActivity context, final IBinderGroup binderGroup){
		//Begin: Controls
		panel2 = (XVerticalLayout) ThirdControl.createControl(
			new XVerticalLayout(context),
			ID_PANEL2,
			new String[]{
				"halign", "center",
				"height", "0",
				"weight", "1",
				"layout-type", "vbox",
				"width", "fill",
				"valign", "TOP",
			});
		View Scrollview_panel6 = getScrollview_panel6View(context, binderGroup);
		panel2.addView(Scrollview_panel6);
		//End
		return panel2;
	}

	/**
	 * Tab pattern used by all five tabs: a container of width 0 and weight 1, a 28 by 28 icon with
	 * a top margin of 6 and a size-12 label below it in #999999.
	 */
	public View getTabbarUViewView(final UMActivity context, final IBinderGroup binderGroup){
		//Begin: Controls
		tabbarUView = (XVerticalLayout) ThirdControl.createControl(
			new XVerticalLayout(context),
			ID_TABBARUVIEW,
			new String[]{
				"halign", "center",
				"height", "fill",
				"weight", "1",
				"layout-type", "hbox",
				"width", "0",
				"onclick", "action:tabbaruview_onclick",
				"valign", "TOP",
			});
		imageUView = (UMImage) ThirdControl.createControl(
			new UMImage(context), 
			ID_IMAGEUVIEW,
			new String[]{
				"height", "28",
				"layout-type", "vbox",
				"width", "28",
				"scaletype", "fitcenter",
				"margin-top", "6",
				"src", "udn_icon_home_normal.png",
			});
		tabbarUView.addView(imageUView);
		labelUView = (UMLabel) ThirdControl.createControl(
			new UMLabel(context), 
			ID_LABELUVIEW,
			new String[]{
				"content", "U视野",
				"halign", "center",
				"height", "wrap",
				"widthwrap", "34.0",
				"color", "#999999",
				"heightwrap", "18.0",
				"layout-type", "vbox",
				"font-size", "12",
				"width", "wrap",
				"font-family", "default",
				"valign", "center",
			});
		tabbarUView.addView(labelUView);
		//End
		return tabbarUView;
	}

	/**
	 * Same tab pattern as tabbarUView with its own icon, label and tabbarforum_onclick action.
	 */
	public View getTabbarForumView(final UMActivity context, final IBinderGroup binderGroup){
		//Begin: Controls
		tabbarForum = (XVerticalLayout) ThirdControl.createControl(
			new XVerticalLayout(context),
			ID_TABBARFORUM,
			new String[]{
				"halign", "center",
				"height", "fill",
				"weight", "1",
				"layout-type", "hbox",
				"width", "0",
				"onclick", "action:tabbarforum_onclick",
				"valign", "TOP",
			});
		imageForum = (UMImage) ThirdControl.createControl(
			new UMImage(context), 
			ID_IMAGEFORUM,
			new String[]{
				"height", "28",
				"layout-type", "vbox",
				"width", "28",
				"scaletype", "fitcenter",
				"margin-top", "6",
				"src", "udn_icon_forum_normal.png",
			});
		tabbarForum.addView(imageForum);
		labelForum = (UMLabel) ThirdControl.createControl(
			new UMLabel(context), 
			ID_LABELFORUM,
			new String[]{
				"content", "论坛",
				"halign", "center",
				"height", "wrap",
				"widthwrap", "26.0",
				"color", "#999999",
				"heightwrap", "18.0",
				"layout-type", "vbox",
				"font-size", "12",
				"width", "wrap",
				"font-family", "default",
				"valign", "center",
			});
		tabbarForum.addView(labelForum);
		//End
		return tabbarForum;
	}

	/**
	 * Same tab pattern; its icon file is also used by tabbarIM.
	 */
	public View getTabbarMessageView(final UMActivity context, final IBinderGroup binderGroup){
		//Begin: Controls
		tabbarMessage = (XVerticalLayout) ThirdControl.createControl(
			new XVerticalLayout(context),
			ID_TABBARMESSAGE,
			new String[]{
				"halign", "center",
				"height", "fill",
				"weight", "1",
				"layout-type", "hbox",
				"width", "0",
				"onclick", "action:tabbarmessage_onclick",
				"valign", "TOP",
			});
		imageMessage = (UMImage) ThirdControl.createControl(
			new UMImage(context), 
			ID_IMAGEMESSAGE,
			new String[]{
				"height", "28",
				"layout-type", "vbox",
				"width", "28",
				"scaletype", "fitcenter",
				"margin-top", "6",
				"src", "udn_icon_information_normal.png",
			});
		tabbarMessage.addView(imageMessage);
		labelMessage = (UMLabel) ThirdControl.createControl(
			new UMLabel(context), 
			ID_LABELMESSAGE,
			new String[]{
				"content", "消息",
				"halign", "center",
				"height", "wrap",
				"widthwrap", "26.0",
				"color", "#999999",
				"heightwrap", "18.0",
				"layout-type", "vbox",
				"font-size", "12",
				"width", "wrap",
				"font-family", "default",
				"valign", "center",
			});
		tabbarMessage.addView(labelMessage);
		//End
		return tabbarMessage;
	}

	/**
	 * Created with display none and the same icon file as tabbarMessage; it keeps its weight 1
	 * attribute like the other tabs.
	 */
	public View getTabbarIMView(final UMActivity context, final IBinderGroup binderGroup){
		//Begin: Controls
		tabbarIM = (XVerticalLayout) ThirdControl.createControl(
			new XVerticalLayout(context),
			ID_TABBARIM,
			new String[]{
				"halign", "center",
				"height", "fill",
				"weight", "1",
				"layout-type", "hbox",
				"width", "0",
				"onclick", "action:tabbarim_onclick",
				"display", "none",
				"valign", "TOP",
			});
		imageIM = (UMImage) ThirdControl.createControl(
			new UMImage(context), 
			ID_IMAGEIM,
			new String[]{
				"height", "28",
				"layout-type", "vbox",
				"width", "28",
				"scaletype", "fitcenter",
				"margin-top", "6",
				"src", "udn_icon_information_normal.png",
			});
		tabbarIM.addView(imageIM);
		labelIM = (UMLabel) ThirdControl.createControl(
			new UMLabel(context), 
			ID_LABELIM,
			new String[]{
				"content", "IM",
				"halign", "center",
				"height", "wrap",
				"widthwrap", "13.0",
				"color", "#999999",
				"heightwrap", "18.0",
				"layout-type", "vbox",
				"font-size", "12",
				"width", "wrap",
				"font-family", "default",
				"valign", "center",
			});
		tabbarIM.addView(labelIM);
		//End
		return tabbarIM;
	}

	/**
	 * The only tab created without an onclick; it also differs by a highlight icon file and label
	 * colour #f2f2f2 instead of #999999.
	 */
	public View getTabbarActivityView(final UMActivity context, final IBinderGroup binderGroup){
		//Begin: Controls
		tabbarActivity = (XVerticalLayout) ThirdControl.createControl(
			new XVerticalLayout(context),
			ID_TABBARACTIVITY,
			new String[]{
				"halign", "center",
				"height", "fill",
				"weight", "1",
				"layout-type", "hbox",
				"width", "0",
				"valign", "TOP",
			});
		imageActivity = (UMImage) ThirdControl.createControl(
			new UMImage(context), 
			ID_IMAGEACTIVITY,
			new String[]{
				"height", "28",
				"layout-type", "vbox",
				"width", "28",
				"scaletype", "fitcenter",
				"margin-top", "6",
				"src", "udn_icon_me_highlight.png",
			});
		tabbarActivity.addView(imageActivity);
		labelActivity = (UMLabel) ThirdControl.createControl(
			new UMLabel(context), 
			ID_LABELACTIVITY,
			new String[]{
				"content", "我的",
				"halign", "center",
				"height", "wrap",
				"widthwrap", "26.0",
				"color", "#f2f2f2",
				"heightwrap", "18.0",
				"layout-type", "vbox",
				"font-size", "12",
				"width", "wrap",
				"font-family", "default",
				"valign", "center",
			});
		tabbarActivity.addView(labelActivity);
		//End
		return tabbarActivity;
	}

	/**
	 * Horizontal bar 50 high with a dark TOP_BOTTOM gradient; the five tabs are added left to
	 * right, each with weight 1.
	 */
	public View getPanelbottomnavbarView(final UMActivity context, final IBinderGroup binderGroup){
		//Begin: Controls
		panelbottomnavbar = (XHorizontalLayout) ThirdControl.createControl(
			new XHorizontalLayout(context), 
			ID_PANELBOTTOMNAVBAR,
			new String[]{
				"halign", "LEFT",
				"height", "50",
				"layout-type", "hbox",
				"width", "fill",
				"gradient-orientation", "TOP_BOTTOM",
				"valign", "center",
				"gradient", "#191919,#171717",
			});
		// Tab order here matches the ID order in registerControl, from tabbarUView through
		// tabbarActivity.
		View tabbarUView = getTabbarUViewView(context, binderGroup);
		panelbottomnavbar.addView(tabbarUView);
		View tabbarForum = getTabbarForumView(context, binderGroup);
		panelbottomnavbar.addView(tabbarForum);
		View tabbarMessage = getTabbarMessageView(context, binderGroup);
		panelbottomnavbar.addView(tabbarMessage);
		View tabbarIM = getTabbarIMView(context, binderGroup);
		panelbottomnavbar.addView(tabbarIM);
		View tabbarActivity = getTabbarActivityView(context, binderGroup);
		panelbottomnavbar.addView(tabbarActivity);
		//End
		return panelbottomnavbar;
	}

	/**
	 * 50-high wrapper whose only child is the 50-high nav bar, so the two heights must change
	 * together.
	 */
	public View getPanelBottomView(final UMActivity context, final IBinderGroup binderGroup){
		//Begin: Controls
		panelBottom = (XHorizontalLayout) ThirdControl.createControl(
			new XHorizontalLayout(context), 
			ID_PANELBOTTOM,
			new String[]{
				"halign", "LEFT",
				"height", "50",
				"layout-type", "vbox",
				"width", "fill",
				"valign", "center",
			});
		View panelbottomnavbar = getPanelbottomnavbarView(context, binderGroup);
		panelBottom.addView(panelbottomnavbar);
		//End
		return panelBottom;
	}

	/**
	 * Page root with background #f5f5f5 and an onload attribute naming action:viewpage0_onload;
	 * panel2 is added before panelBottom, so the scroll area sits above the tab bar.
	 */
	public View getViewPage0View(final UMActivity context, final IBinderGroup binderGroup){
		//Begin: Controls
		viewPage0 = (XVerticalLayout) ThirdControl.createControl(
			new XVerticalLayout(context),
			ID_VIEWPAGE0,
			new String[]{
				"halign", "center",
				"height", "fill",
				"onload", "action:viewpage0_onload",
				"layout-type", "vbox",
				"background", "#f5f5f5",
				"width", "fill",
				"valign", "TOP",
			});
		View panel2 = getPanel2View(context, binderGroup);
		viewPage0.addView(panel2);
		View panelBottom = getPanelBottomView(context, binderGroup);
		viewPage0.addView(panelBottom);
		//End
		return viewPage0;
	}

	/**
	 * Root builder called from onInit; each call creates new instances of every control and
	 * overwrites all control fields, and its controller, context and namespace attributes repeat
	 * the strings returned by getControllerName, getContextName and getNameSpace.
	 */
	public UMWindow getCurrentWindow(final UMActivity context, final IBinderGroup binderGroup){
		//Begin: Controls
		UdnUserCenter = (UMWindow) ThirdControl.createControl(
			new UMWindow(context), 
			ID_UDNUSERCENTER,
			new String[]{
				"halign", "center",
				"height", "1200",
				"layout-type", "linear",
				"layout", "vbox",
				"width", "fill",
				"context", "UdnUserCenter",
				"controller", "UdnUserCenterController",
				"valign", "TOP",
				"namespace", "sns.udn.mobile",
			});
		// The whole tree below the window is built by this single call, which recurses through
		// every other builder in this class.
		View viewPage0 = getViewPage0View(context, binderGroup);
		UdnUserCenter.addView(viewPage0);
		//End
		return UdnUserCenter;
	}

	//@endregion Layout
}
