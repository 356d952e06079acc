/*
 * Defines the forum thread screen as an abstract activity that builds its whole control tree in
 * code and routes control events to script calls. onCreate runs onInit, which fills idmap with
 * name-to-id pairs, waits for a debugger if asked, then has getCurrentWindow build the tree and
 * sets it as the content view. Each get*View method creates one container through
 * ThirdControl.createControl, recurses into child builders in display order and keeps every
 * control in a protected field. The action* methods mirror the action ids named in the attribute
 * arrays, and most of them pass a JavaScript expression to the container. onAfterInit calls
 * onLoad, which loads the page and then fires the viewPage0 onload action.
 */
package sns.udn.mobile;

import android.os.Bundle;
import android.view.View;

import com.galnovex.uap.um.application.ApplicationContext;
import com.galnovex.uap.um.base.UMEventArgs;
import com.galnovex.uap.um.binder.IBinderGroup;
import com.galnovex.uap.um.control.DynamicView;
import com.galnovex.uap.um.control.UMCustomPickerItem;
import com.galnovex.uap.um.control.UMCustomPickerLayout;
import com.galnovex.uap.um.control.UMImage;
import com.galnovex.uap.um.control.UMImageButton;
import com.galnovex.uap.um.control.UMLabel;
import com.galnovex.uap.um.control.UMScrollView;
import com.galnovex.uap.um.control.UMSwitch;
import com.galnovex.uap.um.control.UMToggleButton;
import com.galnovex.uap.um.control.UMToggleButtonGroup;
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
 * Declared abstract, so it must be subclassed to run. This class supplies the screen's names, its
 * control tree, its id registry and its event handlers, while lifecycle and container work are
 * left to UMWindowActivity.
 */
public abstract class UdnForumThreadViewActivity extends UMWindowActivity{

	/**
	 * Each ID_ constant is used twice: registerControl stores it in idmap under the control's
	 * string name, and the matching get*View method passes it to ThirdControl.createControl. A
	 * constant, its idmap entry and its createControl call must therefore change together. The
	 * values carry no meaning beyond acting as keys.
	 */
	protected static final int ID_UDNFORUMTHREADVIEW= 1833500629;
	protected static final int ID_VIEWPAGE0= 558629272;
	protected static final int ID_PANEL17= 1575101950;
	protected static final int ID_NAVIGATORBAR0= 1486569567;
	protected static final int ID_CLOSEIMG= 1705998946;
	protected static final int ID_LABEL0= 1547903619;
	protected static final int ID_PANEL1= 444351599;
	protected static final int ID_PANEL7= 951234264;
	protected static final int ID_PANEL8= 15222153;
	protected static final int ID_PANEL10= 875221314;
	protected static final int ID_IMAGE1= 1606761925;
	protected static final int ID_PANEL12= 232546078;
	protected static final int ID_PANEL13= 61777980;
	protected static final int ID_LABEL10= 1641652110;
	protected static final int ID_IMAGE4= 1465741735;
	protected static final int ID_LABEL13= 1738270616;
	protected static final int ID_LABEL5= 557571490;
	protected static final int ID_PANEL11= 1488749489;
	protected static final int ID_IMAGE0= 578888928;
	protected static final int ID_LABEL6= 624507845;
	protected static final int ID_IMAGE3= 1994456527;
	protected static final int ID_LABEL8= 1430884645;
	protected static final int ID_PANEL9= 912753945;
	protected static final int ID_LABEL12= 1038680332;
	protected static final int ID_PANEL15= 1831130584;
	protected static final int ID_PANEL2= 2015997729;
	protected static final int ID_SCROLLVIEW_PANEL14= 372926670;
	protected static final int ID_PANEL14= 1946944849;
	protected static final int ID_DYNAMICDIV0= 748171967;
	protected static final int ID_PAGEPOP= 717392651;
	protected static final int ID_PANEL18= 1324822507;
	protected static final int ID_PANEL19= 1293863562;
	protected static final int ID_LABEL16= 1354563061;
	protected static final int ID_PICKER0= 1222008068;
	protected static final int ID_PICKER0_0= 1900321156;
	protected static final int ID_PANEL20= 2032196884;
	protected static final int ID_LABEL15= 656501293;
	protected static final int ID_PANEL31= 977512220;
	protected static final int ID_IMAGEBUTTON3= 1018418218;
	protected static final int ID_IMAGEBUTTON4= 939230185;
	protected static final int ID_PANEL16= 586880388;
	protected static final int ID_PANEL3= 1740748101;
	protected static final int ID_PANEL6= 999261590;
	protected static final int ID_PANEL0= 1187065388;
	protected static final int ID_IMAGEBUTTONFAVORITE= 2100418059;
	protected static final int ID_PANEL5= 3993529;
	protected static final int ID_IMAGEBUTTON0= 1179193560;
	protected static final int ID_PANEL4= 1401771182;
	protected static final int ID_LABEL26= 1695914645;
	protected static final int ID_LABEL1= 2079395034;
	protected static final int ID_LABEL2= 1202000046;
	protected static final int ID_LABEL3= 324798270;
	protected static final int ID_LABEL4= 83048972;
	protected static final int ID_FUNCTIONPOP= 1452299347;
	protected static final int ID_PANEL21= 742155660;
	protected static final int ID_PANEL22= 1435151978;
	protected static final int ID_LABEL14= 649510401;
	protected static final int ID_LABEL22= 1347924705;
	protected static final int ID_IMAGE2= 379812973;
	protected static final int ID_PANEL23= 1893743609;
	protected static final int ID_PANEL24= 862298017;
	protected static final int ID_LABEL17= 1858911972;
	protected static final int ID_LABEL23= 2043403720;
	protected static final int ID_SWITCH0= 680691420;
	protected static final int ID_PANEL25= 1354060256;
	protected static final int ID_PANEL26= 1763441066;
	protected static final int ID_LABEL18= 719413983;
	protected static final int ID_LABEL24= 148425987;
	protected static final int ID_SWITCH1= 447470009;
	protected static final int ID_PANEL27= 1638291829;
	protected static final int ID_PANEL28= 1162483588;
	protected static final int ID_LABEL19= 1150760366;
	protected static final int ID_LABEL25= 1302315817;
	protected static final int ID_SWITCH2= 212985938;
	protected static final int ID_PANEL29= 1581176898;
	protected static final int ID_PANEL30= 451127695;
	protected static final int ID_LABEL20= 341736723;
	protected static final int ID_LABEL21= 333335173;
	protected static final int ID_TOGGLEBUTTONGROUP0= 1859113562;
	protected static final int ID_TOGGLEBUTTON0= 755179868;
	protected static final int ID_TOGGLEBUTTON1= 423105243;
	protected static final int ID_TOGGLEBUTTON2= 1504167388;
	protected static final int ID_TOGGLEBUTTON3= 1980477048;
	protected static final int ID_PANEL32= 1799124601;
	protected static final int ID_IMAGEBUTTON2= 541514094;

	/**
	 * Root window of the screen, assigned only in getCurrentWindow. Like every control field
	 * below, it stays null until onInit has built the tree, and it is replaced whenever
	 * getCurrentWindow runs again.
	 */
	protected UMWindow UdnForumThreadView=null;
	
	/**
	 * Outermost page layout. onLoad passes it as the control to actionViewpage0_onload, so the
	 * page's view id for the onload script comes from this field.
	 */
	protected XVerticalLayout viewPage0=null;
	protected XVerticalLayout panel17=null;

	protected XHorizontalLayout navigatorbar0=null;
	
	protected UMImageButton closeimg=null;
	protected UMLabel label0=null;
	
	protected XHorizontalLayout panel1=null;
	
	protected XVerticalLayout panel7=null;

	protected XHorizontalLayout panel8=null;

	protected XHorizontalLayout panel10=null;
	
	protected UMImage image1=null;
	
	protected XVerticalLayout panel12=null;

	protected XHorizontalLayout panel13=null;
	
	protected UMLabel label10=null;
	protected UMImage image4=null;
	
	protected UMLabel label13=null;
	
	protected UMLabel label5=null;
	protected XHorizontalLayout panel11=null;
	
	protected UMImage image0=null;
	
	protected UMLabel label6=null;
	
	protected UMImage image3=null;
	
	protected UMLabel label8=null;
	
	protected XHorizontalLayout panel9=null;

	protected UMLabel label12=null;
	
	protected XHorizontalLayout panel15=null;
	
	protected XVerticalLayout panel2=null;
	/**
	 * The capital S is part of the name as registered in idmap. It must match the
	 * "Scrollview_panel14" key in registerControl.
	 */
	protected UMScrollView Scrollview_panel14=null;
	protected XVerticalLayout panel14=null;
	
	/**
	 * Holds the thread body. getPanel14View binds it to the thread_content field and gives it a
	 * touch-intercept script hook.
	 */
	protected DynamicView dynamicdiv0=null;
	
	/**
	 * Page-jump panel built with display set to none, so it starts hidden. The label1 to label4
	 * handlers and the picker handler drive it through script calls.
	 */
	protected XVerticalLayout pagePop=null;

	protected XHorizontalLayout panel18=null;

	protected XHorizontalLayout panel19=null;
	
	protected UMLabel label16=null;
	
	/**
	 * Picker container, sized by weight within panel18. It holds a single item, picker0_0, which
	 * supplies the selectable values.
	 */
	protected UMCustomPickerLayout picker0=null;
	
	protected UMCustomPickerItem picker0_0=null;
	
	protected XHorizontalLayout panel20=null;
	
	protected UMLabel label15=null;
	
	protected XHorizontalLayout panel31=null;
	
	protected UMImageButton imagebutton3=null;
	protected UMImageButton imagebutton4=null;
	
	protected XHorizontalLayout panel16=null;
	
	protected XHorizontalLayout panel3=null;
	
	protected XVerticalLayout panel6=null;
	
	protected XHorizontalLayout panel0=null;
	
	/**
	 * Declared as a plain UMImage despite its name, so it takes no clicks itself. Taps on it are
	 * handled by its parent panel0, whose onclick runs actionPanel0_onclick.
	 */
	protected UMImage imagebuttonfavorite=null;
	
	protected XHorizontalLayout panel5=null;
	
	protected UMImageButton imagebutton0=null;
	
	protected XHorizontalLayout panel4=null;
	
	protected UMLabel label26=null;
	protected UMLabel label1=null;
	protected UMLabel label2=null;
	protected UMLabel label3=null;
	protected UMLabel label4=null;
	
	/**
	 * Settings panel that is added after panel17 inside viewPage0. It is closed by imagebutton2
	 * through the CloseFunctionPop action.
	 */
	protected XVerticalLayout functionpop=null;

	protected XHorizontalLayout panel21=null;

	protected XHorizontalLayout panel22=null;
	
	protected UMLabel label14=null;
	protected UMLabel label22=null;
	protected UMImage image2=null;
	
	protected XHorizontalLayout panel23=null;

	protected XHorizontalLayout panel24=null;
	
	protected UMLabel label17=null;
	protected UMLabel label23=null;
	/**
	 * The three switches, switch0 to switch2, are each built with value "on". No event attribute
	 * is set on any of them in this class.
	 */
	protected UMSwitch switch0=null;
	
	protected XHorizontalLayout panel25=null;

	protected XHorizontalLayout panel26=null;
	
	protected UMLabel label18=null;
	protected UMLabel label24=null;
	protected UMSwitch switch1=null;
	
	protected XHorizontalLayout panel27=null;

	protected XHorizontalLayout panel28=null;
	
	protected UMLabel label19=null;
	protected UMLabel label25=null;
	protected UMSwitch switch2=null;
	
	protected XHorizontalLayout panel29=null;

	protected XHorizontalLayout panel30=null;
	
	protected UMLabel label20=null;
	protected UMLabel label21=null;
	
	/**
	 * Groups the four font-size toggle buttons. The group is built in getTogglebuttongroup0View
	 * and placed at the end of panel30.
	 */
	protected UMToggleButtonGroup togglebuttongroup0=null;
	
	protected UMToggleButton togglebutton0=null;
	protected UMToggleButton togglebutton1=null;
	protected UMToggleButton togglebutton2=null;
	protected UMToggleButton togglebutton3=null;
	
	protected XHorizontalLayout panel32=null;
	
	/**
	 * The bottom button of functionpop. Its onclick names CloseFunctionPop rather than an
	 * "action:" id.
	 */
	protected UMImageButton imagebutton2=null;
	 
	/**
	 * These three names are repeated as the "controller", "context" and "namespace" attributes in
	 * getCurrentWindow. Any rename has to be made in both places.
	 */
	@Override
	public String getControllerName() {
		return "UdnForumThreadViewController";
	}

	@Override
	public String getContextName() {
		return "UdnForumThreadView";
	}

	@Override
	public String getNameSpace() {
		return "sns.udn.mobile";
	}


	/**
	 * super.onCreate runs before onInit because onInit ends with setContentView, which needs an
	 * activity that has already been created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ULog.logLC("onCreate",this);
		super.onCreate(savedInstanceState);
		onInit(savedInstanceState);
	};
	/**
	 * Each lifecycle override from onStart to onDestroy only records the callback name with
	 * ULog.logLC and then defers to the superclass. None of them adds behaviour of its own.
	 */
	@Override
    protected void onStart() {
		ULog.logLC("onStart",this);
		super.onStart();
	}

	@Override
	protected void onRestart() {
		ULog.logLC("onRestart",this);
		super.onRestart();
	}

	@Override
	protected void onResume() {
		ULog.logLC("onResume",this);
		super.onResume();
	}

	@Override
	protected void onPause() {
		ULog.logLC("onPause",this);
		super.onPause();
	}
	
	@Override
	protected void onStop() {
		ULog.logLC("onStop",this);
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		ULog.logLC("onDestroy",this);
		super.onDestroy();
	}

	
	/**
	 * Runs once from onCreate. The order of steps matters: ids are registered first, then the
	 * container is touched, then the debugger wait happens, and only then is the tree built and
	 * shown.
	 */
	@Override
	public void  onInit(Bundle savedInstanceState)
	{
		ULog.logLC("onInit",this);
		// Fills idmap before any control is created, so every name is already mapped when the
		// builders and handlers run.
		registerControl();
		// init container
		getContainer();
		//调试器代码		
		String sys_debug = ApplicationContext.getCurrent(this).getValue("sys_debug");
		// Only the exact text "true", compared without regard to case, triggers the wait; a null
		// value or any other text skips it. Because the wait comes before getCurrentWindow, a
		// debugger can attach before any control is built.
		if (sys_debug!=null && sys_debug.equalsIgnoreCase("true")) {
			UMPDebugClient.waitForDebug();
		}
		// Builds the whole tree and stores its root in currentPage. This also fills every
		// protected control field as a side effect.
		currentPage = getCurrentWindow(this,this);
		// Calls the superclass form of setContentView directly, which skips any override of that
		// method in this class or its subclasses.
		super.setContentView(currentPage);

	}

	/**
	 * Maps each control's string name to its ID_ constant in the inherited idmap. Every constant
	 * declared above has exactly one entry here, and the keys match the field names, including
	 * their case.
	 */
	private void registerControl()
	{
		// The root window's key is the screen name itself, which is also the value returned by
		// getContextName.
		idmap.put( "UdnForumThreadView",ID_UDNFORUMTHREADVIEW);
		idmap.put( "viewPage0",ID_VIEWPAGE0);
		idmap.put( "panel17",ID_PANEL17);
		idmap.put( "navigatorbar0",ID_NAVIGATORBAR0);
		idmap.put( "closeimg",ID_CLOSEIMG);
		idmap.put( "label0",ID_LABEL0);
		idmap.put( "panel1",ID_PANEL1);
		idmap.put( "panel7",ID_PANEL7);
		idmap.put( "panel8",ID_PANEL8);
		idmap.put( "panel10",ID_PANEL10);
		idmap.put( "image1",ID_IMAGE1);
		idmap.put( "panel12",ID_PANEL12);
		idmap.put( "panel13",ID_PANEL13);
		idmap.put( "label10",ID_LABEL10);
		idmap.put( "image4",ID_IMAGE4);
		idmap.put( "label13",ID_LABEL13);
		idmap.put( "label5",ID_LABEL5);
		idmap.put( "panel11",ID_PANEL11);
		idmap.put( "image0",ID_IMAGE0);
		idmap.put( "label6",ID_LABEL6);
		idmap.put( "image3",ID_IMAGE3);
		idmap.put( "label8",ID_LABEL8);
		idmap.put( "panel9",ID_PANEL9);
		idmap.put( "label12",ID_LABEL12);
		idmap.put( "panel15",ID_PANEL15);
		idmap.put( "panel2",ID_PANEL2);
		// A mistyped key here would leave the scroll view's id unregistered while the control is
		// still built with ID_SCROLLVIEW_PANEL14.
		idmap.put( "Scrollview_panel14",ID_SCROLLVIEW_PANEL14);
		idmap.put( "panel14",ID_PANEL14);
		idmap.put( "dynamicdiv0",ID_DYNAMICDIV0);
		idmap.put( "pagePop",ID_PAGEPOP);
		idmap.put( "panel18",ID_PANEL18);
		idmap.put( "panel19",ID_PANEL19);
		idmap.put( "label16",ID_LABEL16);
		idmap.put( "picker0",ID_PICKER0);
		idmap.put( "picker0_0",ID_PICKER0_0);
		idmap.put( "panel20",ID_PANEL20);
		idmap.put( "label15",ID_LABEL15);
		idmap.put( "panel31",ID_PANEL31);
		idmap.put( "imagebutton3",ID_IMAGEBUTTON3);
		idmap.put( "imagebutton4",ID_IMAGEBUTTON4);
		idmap.put( "panel16",ID_PANEL16);
		idmap.put( "panel3",ID_PANEL3);
		idmap.put( "panel6",ID_PANEL6);
		idmap.put( "panel0",ID_PANEL0);
		idmap.put( "imagebuttonfavorite",ID_IMAGEBUTTONFAVORITE);
		idmap.put( "panel5",ID_PANEL5);
		idmap.put( "imagebutton0",ID_IMAGEBUTTON0);
		idmap.put( "panel4",ID_PANEL4);
		idmap.put( "label26",ID_LABEL26);
		idmap.put( "label1",ID_LABEL1);
		idmap.put( "label2",ID_LABEL2);
		idmap.put( "label3",ID_LABEL3);
		idmap.put( "label4",ID_LABEL4);
		idmap.put( "functionpop",ID_FUNCTIONPOP);
		idmap.put( "panel21",ID_PANEL21);
		idmap.put( "panel22",ID_PANEL22);
		idmap.put( "label14",ID_LABEL14);
		idmap.put( "label22",ID_LABEL22);
		idmap.put( "image2",ID_IMAGE2);
		idmap.put( "panel23",ID_PANEL23);
		idmap.put( "panel24",ID_PANEL24);
		idmap.put( "label17",ID_LABEL17);
		idmap.put( "label23",ID_LABEL23);
		idmap.put( "switch0",ID_SWITCH0);
		idmap.put( "panel25",ID_PANEL25);
		idmap.put( "panel26",ID_PANEL26);
		idmap.put( "label18",ID_LABEL18);
		idmap.put( "label24",ID_LABEL24);
		idmap.put( "switch1",ID_SWITCH1);
		idmap.put( "panel27",ID_PANEL27);
		idmap.put( "panel28",ID_PANEL28);
		idmap.put( "label19",ID_LABEL19);
		idmap.put( "label25",ID_LABEL25);
		idmap.put( "switch2",ID_SWITCH2);
		idmap.put( "panel29",ID_PANEL29);
		idmap.put( "panel30",ID_PANEL30);
		idmap.put( "label20",ID_LABEL20);
		idmap.put( "label21",ID_LABEL21);
		idmap.put( "togglebuttongroup0",ID_TOGGLEBUTTONGROUP0);
		idmap.put( "togglebutton0",ID_TOGGLEBUTTON0);
		idmap.put( "togglebutton1",ID_TOGGLEBUTTON1);
		idmap.put( "togglebutton2",ID_TOGGLEBUTTON2);
		idmap.put( "togglebutton3",ID_TOGGLEBUTTON3);
		idmap.put( "panel32",ID_PANEL32);
		idmap.put( "imagebutton2",ID_IMAGEBUTTON2);
		
	}
	
	/**
	 * Triggered from onAfterInit. It first lets the built page run its own load, and then fires
	 * the screen-level onload action.
	 */
	@Override
	public void onLoad()
	{
		ULog.logLC("onLoad",this);
		
		// When no page has been built yet, the page's own load is skipped, but the onload action
		// below still runs.
		if(currentPage != null)
		{
			currentPage.onLoad();
		}
		
		//call onload event 
		UMEventArgs args = new UMEventArgs(this);
		// Calls the handler directly rather than through an event. The view id it sends comes from
		// viewPage0, which is set only once the tree exists.
		actionViewpage0_onload(viewPage0,args);
	}
	

	/**
	 * Adds only a log line; all of the data binding is left to the superclass.
	 */
	@Override
	public void onDatabinding()	{
		ULog.logLC("onDatabinding",this);
		super.onDatabinding();

	 }


	/**
	 * Overridden with an empty body, so every returned method value delivered to this screen is
	 * ignored.
	 */
	@Override
	public void onReturn(String methodName,Object returnValue){
		
	}


	/**
	 * Chains straight into onLoad, so the page load and the onload script follow the end of
	 * initialisation every time onAfterInit runs.
	 */
	@Override
	public void onAfterInit() {
		ULog.logLC("onAfterInit",this);

		onLoad();
		
	}
	/**
	 * The result of getUMContext is discarded, so the call is made only for its effect. The
	 * plug-out map itself comes unchanged from the superclass.
	 */
	@Override
	public Map<String, String> getPlugout(String id) {
		getUMContext();
		Map<String, String> r = super.getPlugout(id);
		return r;
	}
	
	// init all view
	public View getNavigatorbar0View(UMActivity context,IBinderGroup binderGroup)
	{
		 
		 // Each builder follows the same pattern: it creates a new control, gives it its ID_
		 // constant, and passes a flat array of alternating key and value strings. Here the title
		 // bar is 44 high and has a top-to-bottom gradient between the two listed colours.
		 navigatorbar0=(XHorizontalLayout)ThirdControl.createControl(new XHorizontalLayout(context),ID_NAVIGATORBAR0,new String[]{
				"halign","LEFT",
				"height","44.0",
				"color","#323232",
				"layout-type","vbox",
				"font-size","17",
				"width","fill",
				"gradient-orientation","TOP_BOTTOM",
				"font-family","default",
				"valign","center",
				"gradient","#FF5C44,#f23526",
		});
		
		// Back button, 44 by 44, that shows its normal icon and swaps to the pressed icon on
		// touch. Its onclick names CloseSelf, which pairs with actionCloseSelf, which closes the
		// window.
		closeimg=(UMImageButton)ThirdControl.createControl(new UMImageButton(context),ID_CLOSEIMG,new String[]{
				"halign","center",
				"width","44",
				"icon-width","25",
				"istogglebutton","false",
				"font-pressed-color","#e50011",
				"imagebuttontype","icon",
				"icon-height","25",
				"height","44",
				"color","#919191",
				"layout-type","hbox",
				"font-size","10",
				"icon-background-image","udn_topbar_back_normal.png",
				"value","图标名称",
				"icon-pressed-image","udn_topbar_back_highlight.png",
				"onclick","CloseSelf",
				"font-family","default",
				"valign","center",
				"checked","false",
				"icon-text-spacing","3",
		});
		navigatorbar0.addView(closeimg);
		// Title label bound to forum_name. With width 0 and weight 1 it takes whatever width is
		// left between closeimg and panel1.
		label0=(UMLabel)ThirdControl.createControl(new UMLabel(context),ID_LABEL0,new String[]{
				"bindfield","forum_name",
				"halign","center",
				"height","fill",
				"weight","1",
				"color","#ffffff",
				"layout-type","hbox",
				"font-size","18",
				"width","0",
				"font-family","default",
				"valign","center",
		});
		navigatorbar0.addView(label0);
		// An empty 44 by 44 box, the same size as closeimg. It gives the weighted title equal
		// space on both sides, so the title stays centred in the bar.
		panel1=(XHorizontalLayout)ThirdControl.createControl(new XHorizontalLayout(context),ID_PANEL1,new String[]{
				"halign","LEFT",
				"height","44",
				"layout-type","hbox",
				"width","44",
				"valign","center",
		});
		navigatorbar0.addView(panel1);
		
		return navigatorbar0;
	 }
	/**
	 * Author row, 30 high: the author name followed by a 28 by 16 author badge image.
	 */
	public View getPanel13View(UMActivity context,IBinderGroup binderGroup)
	{
		 
		 panel13=(XHorizontalLayout)ThirdControl.createControl(new XHorizontalLayout(context),ID_PANEL13,new String[]{
				"halign","LEFT",
				"height","30",
				"layout-type","vbox",
				"width","fill",
				"valign","top",
		});
		
		// Bound to author_name. The 5-unit right margin separates the name from the badge added
		// after it.
		label10=(UMLabel)ThirdControl.createControl(new UMLabel(context),ID_LABEL10,new String[]{
				"bindfield","author_name",
				"halign","center",
				"widthwrap","37.0",
				"width","wrap",
				"margin-right","5",
				"height","wrap",
				"color","#4e6bab",
				"heightwrap","18.0",
				"layout-type","hbox",
				"font-size","12",
				"font-family","default",
				"margin-top","5",
				"valign","center",
		});
		panel13.addView(label10);
		image4=(UMImage)ThirdControl.createControl(new UMImage(context),ID_IMAGE4,new String[]{
				"height","16",
				"layout-type","hbox",
				"width","28",
				"scaletype","fitcenter",
				"margin-top","6",
				"src","udn_icon_author.png",
		});
		panel13.addView(image4);
		
		return panel13;
	 }
	/**
	 * Vertical column, sized by weight, that puts the author row above the post time. It sits
	 * beside the avatar inside panel10.
	 */
	public View getPanel12View(UMActivity context,IBinderGroup binderGroup)
	{
		 
		 panel12=(XVerticalLayout)ThirdControl.createControl(new XVerticalLayout(context),ID_PANEL12,new String[]{
				"halign","left",
				"height","fill",
				"weight","1",
				"layout-type","hbox",
				"width","0",
				"valign","TOP",
		});
		// The child column is built completely before it is added, which is the same depth-first
		// order every builder uses.
		View panel13 = getPanel13View(context,binderGroup);
		panel12.addView(panel13);
		
		// Bound to the time field, shown in smaller grey text under the author row.
		label13=(UMLabel)ThirdControl.createControl(new UMLabel(context),ID_LABEL13,new String[]{
				"bindfield","time",
				"halign","center",
				"widthwrap","21.0",
				"width","wrap",
				"margin-right","5",
				"height","wrap",
				"color","#8c8c8c",
				"heightwrap","15.0",
				"font-size","10",
				"layout-type","vbox",
				"font-family","default",
				"valign","center",
		});
		panel12.addView(label13);
		
		return panel12;
	 }
	/**
	 * Fixed 160-wide block, 10 in from the left, holding the avatar and the author and time
	 * column.
	 */
	public View getPanel10View(UMActivity context,IBinderGroup binderGroup)
	{
		 
		 panel10=(XHorizontalLayout)ThirdControl.createControl(new XHorizontalLayout(context),ID_PANEL10,new String[]{
				"halign","LEFT",
				"height","fill",
				"layout-type","hbox",
				"width","160",
				"margin-left","10",
				"valign","center",
		});
		
		// Avatar bound to avatar, 36 by 36 with rounded corners. The default avatar serves both as
		// the initial src and as errimage, so the same picture shows before loading and after a
		// failed load. Its onclick runs actionImage1_onclick.
		image1=(UMImage)ThirdControl.createControl(new UMImage(context),ID_IMAGE1,new String[]{
				"errimage","udn_default_avatar.png",
				"bindfield","avatar",
				"margin-right","10",
				"height","36",
				"layout-type","hbox",
				"width","36",
				"imagestyle","normal",
				"onclick","action:image1_onclick",
				"round","2",
				"scaletype","fitcenter",
				"src","udn_default_avatar.png",
		});
		panel10.addView(image1);
		View panel12 = getPanel12View(context,binderGroup);
		panel10.addView(panel12);
		
		return panel10;
	 }
	/**
	 * Right-hand counters: a view-count icon and label, then a reply-count icon and label, sized
	 * by their content.
	 */
	public View getPanel11View(UMActivity context,IBinderGroup binderGroup)
	{
		 
		 panel11=(XHorizontalLayout)ThirdControl.createControl(new XHorizontalLayout(context),ID_PANEL11,new String[]{
				"margin-right","10",
				"halign","LEFT",
				"height","fill",
				"widthwrap","100.0",
				"layout-type","hbox",
				"width","wrap",
				"valign","top",
		});
		
		image0=(UMImage)ThirdControl.createControl(new UMImage(context),ID_IMAGE0,new String[]{
				"height","24",
				"layout-type","hbox",
				"width","24",
				"scaletype","fitcenter",
				"margin-top","2",
				"src","udn_icon_scan_count.png",
		});
		panel11.addView(image0);
		// Bound to scan_count. Its content "0" is what shows until a value is bound.
		label6=(UMLabel)ThirdControl.createControl(new UMLabel(context),ID_LABEL6,new String[]{
				"bindfield","scan_count",
				"halign","center",
				"widthwrap","7.0",
				"width","wrap",
				"content","0",
				"margin-right","10",
				"height","wrap",
				"color","#8c8c8c",
				"heightwrap","18.0",
				"layout-type","hbox",
				"font-size","12",
				"font-family","default",
				"margin-top","6",
				"valign","center",
		});
		panel11.addView(label6);
		// The reply-count icon is set 4 from the top, against 2 for the view-count icon, while
		// both counter labels use 6.
		image3=(UMImage)ThirdControl.createControl(new UMImage(context),ID_IMAGE3,new String[]{
				"height","24",
				"layout-type","hbox",
				"width","24",
				"scaletype","fitcenter",
				"margin-top","4",
				"src","udn_icon_reply_count.png",
		});
		panel11.addView(image3);
		// Bound to reply_count, with "0" as its starting content. Unlike label6 it has no right
		// margin, because panel11's own right margin of 10 ends the row.
		label8=(UMLabel)ThirdControl.createControl(new UMLabel(context),ID_LABEL8,new String[]{
				"bindfield","reply_count",
				"halign","center",
				"widthwrap","7.0",
				"width","wrap",
				"content","0",
				"height","wrap",
				"color","#8c8c8c",
				"heightwrap","18.0",
				"font-size","12",
				"layout-type","hbox",
				"font-family","default",
				"margin-top","6",
				"valign","center",
		});
		panel11.addView(label8);
		
		return panel11;
	 }
	/**
	 * 50-high header row laid out as avatar block, flexible gap and counters.
	 */
	public View getPanel8View(UMActivity context,IBinderGroup binderGroup)
	{
		 
		 panel8=(XHorizontalLayout)ThirdControl.createControl(new XHorizontalLayout(context),ID_PANEL8,new String[]{
				"halign","LEFT",
				"height","50",
				"layout-type","vbox",
				"width","fill",
				"valign","center",
		});
		View panel10 = getPanel10View(context,binderGroup);
		panel8.addView(panel10);
		
		// label5 has no bindfield and no content. It acts as a weighted spacer that pushes panel11
		// to the right edge.
		label5=(UMLabel)ThirdControl.createControl(new UMLabel(context),ID_LABEL5,new String[]{
				"halign","center",
				"height","wrap",
				"weight","1",
				"color","#000000",
				"heightwrap","20.0",
				"layout-type","hbox",
				"font-size","14",
				"width","0",
				"font-family","default",
				"valign","center",
		});
		panel8.addView(label5);
		View panel11 = getPanel11View(context,binderGroup);
		panel8.addView(panel11);
		
		return panel8;
	 }
	/**
	 * 50-high row holding only the thread title.
	 */
	public View getPanel9View(UMActivity context,IBinderGroup binderGroup)
	{
		 
		 panel9=(XHorizontalLayout)ThirdControl.createControl(new XHorizontalLayout(context),ID_PANEL9,new String[]{
				"halign","LEFT",
				"height","50",
				"layout-type","vbox",
				"width","fill",
				"valign","top",
		});
		
		// Title bound to title, set to multiline, with 10-unit margins on both sides.
		label12=(UMLabel)ThirdControl.createControl(new UMLabel(context),ID_LABEL12,new String[]{
				"bindfield","title",
				"halign","left",
				"width","fill",
				"type","multiline",
				"margin-right","10",
				"height","wrap",
				"color","#090909",
				"heightwrap","40.0",
				"layout-type","hbox",
				"font-size","17",
				"margin-left","10",
				"font-family","default",
				"valign","center",
		});
		panel9.addView(label12);
		
		return panel9;
	 }
	/**
	 * The height of 100 equals the two children it holds, panel8 at 50 plus panel9 at 50.
	 */
	public View getPanel7View(UMActivity context,IBinderGroup binderGroup)
	{
		 
		 panel7=(XVerticalLayout)ThirdControl.createControl(new XVerticalLayout(context),ID_PANEL7,new String[]{
				"halign","center",
				"height","100",
				"layout-type","vbox",
				"width","fill",
				"valign","TOP",
		});
		View panel8 = getPanel8View(context,binderGroup);
		panel7.addView(panel8);
		View panel9 = getPanel9View(context,binderGroup);
		panel7.addView(panel9);
		
		return panel7;
	 }
	/**
	 * Holds only the thread body. It wraps its height, with 200 given as the wrap hint.
	 */
	public View getPanel14View(UMActivity context,IBinderGroup binderGroup)
	{
		 
		 panel14=(XVerticalLayout)ThirdControl.createControl(new XVerticalLayout(context),ID_PANEL14,new String[]{
				"halign","center",
				"height","wrap",
				"heightwrap","200.0",
				"layout-type","vbox",
				"width","fill",
				"valign","TOP",
		});
		
		// Body bound to thread_content. The onintercepttouch attribute hands the script expression
		// this.divTouch() to the framework for touch interception.
		dynamicdiv0=(DynamicView)ThirdControl.createControl(new DynamicView(context),ID_DYNAMICDIV0,new String[]{
				"bindfield","thread_content",
				"halign","center",
				"height","wrap",
				"onintercepttouch","this.divTouch()",
				"color","#000000",
				"heightwrap","200.0",
				"layout-type","vbox",
				"font-size","14",
				"width","fill",
				"font-family","default",
				"valign","center",
		});
		panel14.addView(dynamicdiv0);
		
		return panel14;
	 }
	/**
	 * A vertical-only scroller: horizontal scrolling is disabled and the width fills its parent.
	 */
	public View getScrollview_panel14View(UMActivity context,IBinderGroup binderGroup)
	{
		 
		 Scrollview_panel14=(UMScrollView)ThirdControl.createControl(new UMScrollView(context),ID_SCROLLVIEW_PANEL14,new String[]{
				"layout-type","vbox",
				"layout","vbox",
				"width","fill",
				"hscrollenabled","disabled",
		});
		View panel14 = getPanel14View(context,binderGroup);
		Scrollview_panel14.addView(panel14);
		
		return Scrollview_panel14;
	 }
	/**
	 * Height 0 with weight 1 makes this the flexible region of panel17. It takes the height that
	 * the title bar, header, dividers, pagePop and bottom bar leave free.
	 */
	public View getPanel2View(UMActivity context,IBinderGroup binderGroup)
	{
		 
		 panel2=(XVerticalLayout)ThirdControl.createControl(new XVerticalLayout(context),ID_PANEL2,new String[]{
				"halign","center",
				"height","0",
				"weight","1",
				"layout-type","vbox",
				"width","fill",
				"valign","TOP",
		});
		View Scrollview_panel14 = getScrollview_panel14View(context,binderGroup);
		panel2.addView(Scrollview_panel14);
		
		return panel2;
	 }
	/**
	 * Fixed 60-wide box holding the text label on the left of the page picker.
	 */
	public View getPanel19View(UMActivity context,IBinderGroup binderGroup)
	{
		 
		 panel19=(XHorizontalLayout)ThirdControl.createControl(new XHorizontalLayout(context),ID_PANEL19,new String[]{
				"halign","LEFT",
				"height","fill",
				"layout-type","hbox",
				"width","60",
				"valign","center",
		});
		
		label16=(UMLabel)ThirdControl.createControl(new UMLabel(context),ID_LABEL16,new String[]{
				"halign","center",
				"widthwrap","45.0",
				"width","wrap",
				"content","跳转到",
				"height","wrap",
				"color","#000000",
				"heightwrap","20.0",
				"font-size","14",
				"layout-type","hbox",
				"margin-left","10",
				"font-family","default",
				"valign","center",
		});
		panel19.addView(label16);
		
		return panel19;
	 }
	/**
	 * Builds the picker column, 100 high, whose weight fills the space between panel19 and
	 * panel20.
	 */
	public View getPicker0View(UMActivity context,IBinderGroup binderGroup)
	{
		 
		 picker0=(UMCustomPickerLayout)ThirdControl.createControl(new UMCustomPickerLayout(context),ID_PICKER0,new String[]{
				"height","100",
				"weight","1",
				"layout-type","hbox",
				"width","0",
		});
		
		// Item bound to page, with its choices taken from the pages data source and a starting
		// value of "1". Its onselectedchange runs actionPicker0_0_onselectedchange, which calls
		// pageChange.
		picker0_0=(UMCustomPickerItem)ThirdControl.createControl(new UMCustomPickerItem(context),ID_PICKER0_0,new String[]{
				"bindfield","page",
				"onselectedchange","action:picker0_0_onselectedchange",
				"layout-type","hbox",
				"value","1",
				"datasource","pages",
		});
		picker0.addView(picker0_0);
		
		return picker0;
	 }
	/**
	 * Fixed 60-wide box holding the text label on the right of the picker, indented 30.
	 */
	public View getPanel20View(UMActivity context,IBinderGroup binderGroup)
	{
		 
		 panel20=(XHorizontalLayout)ThirdControl.createControl(new XHorizontalLayout(context),ID_PANEL20,new String[]{
				"halign","LEFT",
				"height","fill",
				"layout-type","hbox",
				"width","60",
				"valign","center",
		});
		
		label15=(UMLabel)ThirdControl.createControl(new UMLabel(context),ID_LABEL15,new String[]{
				"halign","center",
				"widthwrap","15.0",
				"width","wrap",
				"content","页",
				"height","wrap",
				"color","#000000",
				"heightwrap","20.0",
				"font-size","14",
				"layout-type","hbox",
				"margin-left","30",
				"font-family","default",
				"valign","center",
		});
		panel20.addView(label15);
		
		return panel20;
	 }
	/**
	 * The height of 160 plus panel31's 40 equals the 200 set on pagePop, so the picker row and the
	 * button row fill the popup exactly.
	 */
	public View getPanel18View(UMActivity context,IBinderGroup binderGroup)
	{
		 
		 panel18=(XHorizontalLayout)ThirdControl.createControl(new XHorizontalLayout(context),ID_PANEL18,new String[]{
				"halign","LEFT",
				"height","160",
				"layout-type","vbox",
				"width","fill",
				"valign","center",
		});
		View panel19 = getPanel19View(context,binderGroup);
		panel18.addView(panel19);
		View picker0 = getPicker0View(context,binderGroup);
		panel18.addView(picker0);
		View panel20 = getPanel20View(context,binderGroup);
		panel18.addView(panel20);
		
		return panel18;
	 }
	/**
	 * 40-high button row with two buttons that share its width equally by weight.
	 */
	public View getPanel31View(UMActivity context,IBinderGroup binderGroup)
	{
		 
		 panel31=(XHorizontalLayout)ThirdControl.createControl(new XHorizontalLayout(context),ID_PANEL31,new String[]{
				"halign","LEFT",
				"height","40",
				"layout-type","vbox",
				"width","fill",
				"valign","center",
		});
		
		// Left button on a #d0d0d0 background. It runs actionImagebutton3_onclick, which calls
		// cancelPage.
		imagebutton3=(UMImageButton)ThirdControl.createControl(new UMImageButton(context),ID_IMAGEBUTTON3,new String[]{
				"halign","center",
				"weight","1",
				"width","0",
				"icon-width","25",
				"istogglebutton","false",
				"font-pressed-color","#363636",
				"imagebuttontype","text",
				"icon-height","25",
				"height","fill",
				"color","#363636",
				"background","#d0d0d0",
				"font-size","18",
				"layout-type","hbox",
				"icon-background-image","button_image",
				"value","取消",
				"icon-pressed-image","button_image_touch",
				"onclick","action:imagebutton3_onclick",
				"font-family","default",
				"valign","center",
				"checked","false",
				"icon-text-spacing","3",
		});
		panel31.addView(imagebutton3);
		
		// Right button on a darker #b0b0b0 background. It runs actionImagebutton4_onclick, which
		// calls surePage.
		imagebutton4=(UMImageButton)ThirdControl.createControl(new UMImageButton(context),ID_IMAGEBUTTON4,new String[]{
				"halign","center",
				"weight","1",
				"width","0",
				"icon-width","25",
				"istogglebutton","false",
				"font-pressed-color","#363636",
				"imagebuttontype","text",
				"icon-height","25",
				"height","fill",
				"color","#363636",
				"background","#b0b0b0",
				"font-size","18",
				"layout-type","hbox",
				"icon-background-image","button_image",
				"value","确定",
				"icon-pressed-image","button_image_touch",
				"onclick","action:imagebutton4_onclick",
				"font-family","default",
				"valign","center",
				"checked","false",
				"icon-text-spacing","3",
		});
		panel31.addView(imagebutton4);
		
		return panel31;
	 }
	/**
	 * The display attribute is none, so the popup is built into the tree but starts hidden.
	 */
	public View getPagePopView(UMActivity context,IBinderGroup binderGroup)
	{
		 
		 pagePop=(XVerticalLayout)ThirdControl.createControl(new XVerticalLayout(context),ID_PAGEPOP,new String[]{
				"halign","center",
				"height","200",
				"layout-type","vbox",
				"background","#f5f5f5",
				"width","fill",
				"display","none",
				"valign","TOP",
		});
		View panel18 = getPanel18View(context,binderGroup);
		pagePop.addView(panel18);
		View panel31 = getPanel31View(context,binderGroup);
		pagePop.addView(panel31);
		
		return pagePop;
	 }
	/**
	 * 40 by 40 tap target. Its onclick runs actionPanel0_onclick, which calls changeFavorite.
	 */
	public View getPanel0View(UMActivity context,IBinderGroup binderGroup)
	{
		 
		 panel0=(XHorizontalLayout)ThirdControl.createControl(new XHorizontalLayout(context),ID_PANEL0,new String[]{
				"halign","LEFT",
				"height","40",
				"layout-type","vbox",
				"width","40",
				"margin-left","10",
				"onclick","action:panel0_onclick",
				"valign","center",
		});
		
		// Always built with the normal favourite icon. Any change to that icon would have to come
		// from the changeFavorite script.
		imagebuttonfavorite=(UMImage)ThirdControl.createControl(new UMImage(context),ID_IMAGEBUTTONFAVORITE,new String[]{
				"height","20",
				"layout-type","hbox",
				"width","20",
				"margin-left","10",
				"scaletype","fitcenter",
				"src","udn_icon_collect_normal.png",
		});
		panel0.addView(imagebuttonfavorite);
		
		return panel0;
	 }
	/**
	 * First of the three bottom-bar columns, holding only panel0.
	 */
	public View getPanel6View(UMActivity context,IBinderGroup binderGroup)
	{
		 
		 panel6=(XVerticalLayout)ThirdControl.createControl(new XVerticalLayout(context),ID_PANEL6,new String[]{
				"halign","left",
				"height","fill",
				"weight","1",
				"layout-type","hbox",
				"width","0",
				"valign","TOP",
		});
		View panel0 = getPanel0View(context,binderGroup);
		panel6.addView(panel0);
		
		return panel6;
	 }
	/**
	 * Middle bottom-bar cell holding the 100-wide reply button.
	 */
	public View getPanel5View(UMActivity context,IBinderGroup binderGroup)
	{
		 
		 panel5=(XHorizontalLayout)ThirdControl.createControl(new XHorizontalLayout(context),ID_PANEL5,new String[]{
				"halign","LEFT",
				"height","fill",
				"weight","1",
				"layout-type","hbox",
				"width","0",
				"valign","center",
		});
		
		// The normal and highlight reply icons switch on press. The button runs
		// actionImagebutton0_onclick, which calls openAuthodReply.
		imagebutton0=(UMImageButton)ThirdControl.createControl(new UMImageButton(context),ID_IMAGEBUTTON0,new String[]{
				"halign","center",
				"width","100",
				"icon-width","55",
				"istogglebutton","false",
				"font-pressed-color","#e50011",
				"imagebuttontype","icon",
				"icon-height","22",
				"height","fill",
				"color","#919191",
				"layout-type","hbox",
				"font-size","10",
				"icon-background-image","udn_btn_reply_normal.png",
				"value","图标名称",
				"icon-pressed-image","udn_btn_reply_highlight.png",
				"onclick","action:imagebutton0_onclick",
				"font-family","default",
				"valign","center",
				"checked","false",
				"icon-text-spacing","3",
		});
		panel5.addView(imagebutton0);
		
		return panel5;
	 }
	/**
	 * Right bottom-bar cell that shows the page indicator as current page, slash, total and page
	 * word.
	 */
	public View getPanel4View(UMActivity context,IBinderGroup binderGroup)
	{
		 
		 panel4=(XHorizontalLayout)ThirdControl.createControl(new XHorizontalLayout(context),ID_PANEL4,new String[]{
				"halign","LEFT",
				"height","fill",
				"weight","1",
				"layout-type","hbox",
				"width","0",
				"valign","center",
		});
		
		// Unbound, empty weighted label that pushes the page indicator to the right end of the
		// cell.
		label26=(UMLabel)ThirdControl.createControl(new UMLabel(context),ID_LABEL26,new String[]{
				"halign","center",
				"height","wrap",
				"weight","1",
				"color","#000000",
				"heightwrap","20.0",
				"layout-type","hbox",
				"font-size","14",
				"width","0",
				"font-family","default",
				"valign","center",
		});
		panel4.addView(label26);
		
		// Bound to current_page, starting at "1", and shown in red so it stands out from the grey
		// total.
		label1=(UMLabel)ThirdControl.createControl(new UMLabel(context),ID_LABEL1,new String[]{
				"bindfield","current_page",
				"halign","center",
				"widthwrap","8.0",
				"width","wrap",
				"content","1",
				"height","fill",
				"color","#ff3030",
				"font-size","14",
				"layout-type","hbox",
				"onclick","action:label1_onclick",
				"font-family","default",
				"valign","center",
		});
		panel4.addView(label1);
		
		// Static slash. It gets its own handler even though that handler calls the same script as
		// the labels around it.
		label2=(UMLabel)ThirdControl.createControl(new UMLabel(context),ID_LABEL2,new String[]{
				"content","/",
				"halign","center",
				"height","fill",
				"widthwrap","4.0",
				"color","#8c8c8c",
				"layout-type","hbox",
				"font-size","14",
				"width","wrap",
				"onclick","action:label2_onclick",
				"font-family","default",
				"valign","center",
		});
		panel4.addView(label2);
		
		// Bound to total_page, starting at "1". label1 to label4 all call openPageChoice, so a tap
		// anywhere on the indicator opens the same page choice.
		label3=(UMLabel)ThirdControl.createControl(new UMLabel(context),ID_LABEL3,new String[]{
				"bindfield","total_page",
				"halign","center",
				"widthwrap","8.0",
				"width","wrap",
				"content","1",
				"height","fill",
				"color","#8c8c8c",
				"font-size","14",
				"layout-type","hbox",
				"onclick","action:label3_onclick",
				"font-family","default",
				"valign","center",
		});
		panel4.addView(label3);
		
		// The last indicator label, with a 10-unit right margin that ends the bottom bar.
		label4=(UMLabel)ThirdControl.createControl(new UMLabel(context),ID_LABEL4,new String[]{
				"halign","center",
				"widthwrap","15.0",
				"width","wrap",
				"content","页",
				"margin-right","10",
				"height","fill",
				"color","#8c8c8c",
				"font-size","14",
				"layout-type","hbox",
				"onclick","action:label4_onclick",
				"font-family","default",
				"valign","center",
		});
		panel4.addView(label4);
		
		return panel4;
	 }
	/**
	 * Bottom bar, 44 high. panel6, panel5 and panel4 each have width 0 and weight 1, so each takes
	 * one third of the width.
	 */
	public View getPanel3View(UMActivity context,IBinderGroup binderGroup)
	{
		 
		 panel3=(XHorizontalLayout)ThirdControl.createControl(new XHorizontalLayout(context),ID_PANEL3,new String[]{
				"halign","LEFT",
				"height","44",
				"layout-type","vbox",
				"background","#f7f7f7",
				"width","fill",
				"valign","center",
		});
		View panel6 = getPanel6View(context,binderGroup);
		panel3.addView(panel6);
		View panel5 = getPanel5View(context,binderGroup);
		panel3.addView(panel5);
		View panel4 = getPanel4View(context,binderGroup);
		panel3.addView(panel4);
		
		return panel3;
	 }
	/**
	 * Main column, built from top to bottom: title bar, header, divider, scrolling body, page
	 * popup, divider and bottom bar.
	 */
	public View getPanel17View(UMActivity context,IBinderGroup binderGroup)
	{
		 
		 panel17=(XVerticalLayout)ThirdControl.createControl(new XVerticalLayout(context),ID_PANEL17,new String[]{
				"halign","center",
				"height","fill",
				"layout-type","vbox",
				"width","fill",
				"valign","TOP",
		});
		View navigatorbar0 = getNavigatorbar0View(context,binderGroup);
		panel17.addView(navigatorbar0);
		View panel7 = getPanel7View(context,binderGroup);
		panel17.addView(panel7);
		
		// A 1-high line in #d0d0d0 that divides the header from the body.
		panel15=(XHorizontalLayout)ThirdControl.createControl(new XHorizontalLayout(context),ID_PANEL15,new String[]{
				"halign","LEFT",
				"height","1",
				"layout-type","vbox",
				"background","#d0d0d0",
				"width","fill",
				"valign","center",
		});
		panel17.addView(panel15);
		View panel2 = getPanel2View(context,binderGroup);
		panel17.addView(panel2);
		// Added after the body and before the bottom bar, so when it is shown it appears directly
		// above the bar.
		View pagePop = getPagePopView(context,binderGroup);
		panel17.addView(pagePop);
		
		// A second 1-high line that divides the content above from the bottom bar.
		panel16=(XHorizontalLayout)ThirdControl.createControl(new XHorizontalLayout(context),ID_PANEL16,new String[]{
				"halign","LEFT",
				"height","1",
				"layout-type","vbox",
				"background","#d0d0d0",
				"width","fill",
				"valign","center",
		});
		panel17.addView(panel16);
		View panel3 = getPanel3View(context,binderGroup);
		panel17.addView(panel3);
		
		return panel17;
	 }
	/**
	 * Share row, 44 high: a text label, a weighted spacer and a 26 by 26 arrow whose image changes
	 * when pressed. No event attribute is set on this row.
	 */
	public View getPanel22View(UMActivity context,IBinderGroup binderGroup)
	{
		 
		 panel22=(XHorizontalLayout)ThirdControl.createControl(new XHorizontalLayout(context),ID_PANEL22,new String[]{
				"halign","LEFT",
				"height","44",
				"layout-type","vbox",
				"width","fill",
				"valign","center",
		});
		
		label14=(UMLabel)ThirdControl.createControl(new UMLabel(context),ID_LABEL14,new String[]{
				"halign","center",
				"widthwrap","51.0",
				"width","wrap",
				"content","分享至",
				"height","wrap",
				"color","#363636",
				"heightwrap","23.0",
				"font-size","16",
				"layout-type","hbox",
				"margin-left","30",
				"font-family","default",
				"valign","center",
		});
		panel22.addView(label14);
		
		label22=(UMLabel)ThirdControl.createControl(new UMLabel(context),ID_LABEL22,new String[]{
				"halign","center",
				"height","wrap",
				"weight","1",
				"color","#000000",
				"heightwrap","20.0",
				"layout-type","hbox",
				"font-size","14",
				"width","0",
				"font-family","default",
				"valign","center",
		});
		panel22.addView(label22);
		
		image2=(UMImage)ThirdControl.createControl(new UMImage(context),ID_IMAGE2,new String[]{
				"margin-right","30",
				"height","26",
				"pressed-image","udn_setting_btn_rightarrow_highlight.png",
				"layout-type","hbox",
				"width","26",
				"scaletype","fitcenter",
				"src","udn_setting_btn_rightarrow_normal.png",
		});
		panel22.addView(image2);
		
		return panel22;
	 }
	/**
	 * Row for the only-original-poster option: a label, a weighted spacer and switch0.
	 */
	public View getPanel24View(UMActivity context,IBinderGroup binderGroup)
	{
		 
		 panel24=(XHorizontalLayout)ThirdControl.createControl(new XHorizontalLayout(context),ID_PANEL24,new String[]{
				"halign","LEFT",
				"height","44",
				"layout-type","vbox",
				"width","fill",
				"valign","center",
		});
		
		label17=(UMLabel)ThirdControl.createControl(new UMLabel(context),ID_LABEL17,new String[]{
				"halign","center",
				"widthwrap","68.0",
				"width","wrap",
				"content","只看楼主",
				"height","wrap",
				"color","#363636",
				"heightwrap","23.0",
				"font-size","16",
				"layout-type","hbox",
				"margin-left","30",
				"font-family","default",
				"valign","center",
		});
		panel24.addView(label17);
		
		label23=(UMLabel)ThirdControl.createControl(new UMLabel(context),ID_LABEL23,new String[]{
				"halign","center",
				"height","wrap",
				"weight","1",
				"color","#000000",
				"heightwrap","20.0",
				"layout-type","hbox",
				"font-size","14",
				"width","0",
				"font-family","default",
				"valign","center",
		});
		panel24.addView(label23);
		
		// Built with value "on", 51 by 32, and set 30 in from the right edge.
		switch0=(UMSwitch)ThirdControl.createControl(new UMSwitch(context),ID_SWITCH0,new String[]{
				"margin-right","30",
				"height","32",
				"layout-type","hbox",
				"width","51",
				"value","on",
		});
		panel24.addView(switch0);
		
		return panel24;
	 }
	/**
	 * Row for the night-mode option, built the same way as panel24 but with switch1.
	 */
	public View getPanel26View(UMActivity context,IBinderGroup binderGroup)
	{
		 
		 panel26=(XHorizontalLayout)ThirdControl.createControl(new XHorizontalLayout(context),ID_PANEL26,new String[]{
				"halign","LEFT",
				"height","44",
				"layout-type","vbox",
				"width","fill",
				"valign","center",
		});
		
		label18=(UMLabel)ThirdControl.createControl(new UMLabel(context),ID_LABEL18,new String[]{
				"halign","center",
				"widthwrap","68.0",
				"width","wrap",
				"content","夜间模式",
				"height","wrap",
				"color","#363636",
				"heightwrap","23.0",
				"font-size","16",
				"layout-type","hbox",
				"margin-left","30",
				"font-family","default",
				"valign","center",
		});
		panel26.addView(label18);
		
		label24=(UMLabel)ThirdControl.createControl(new UMLabel(context),ID_LABEL24,new String[]{
				"halign","center",
				"height","wrap",
				"weight","1",
				"color","#000000",
				"heightwrap","20.0",
				"layout-type","hbox",
				"font-size","14",
				"width","0",
				"font-family","default",
				"valign","center",
		});
		panel26.addView(label24);
		
		switch1=(UMSwitch)ThirdControl.createControl(new UMSwitch(context),ID_SWITCH1,new String[]{
				"margin-right","30",
				"height","32",
				"layout-type","hbox",
				"width","51",
				"value","on",
		});
		panel26.addView(switch1);
		
		return panel26;
	 }
	/**
	 * Row for the favourite option, built the same way as panel24 but with switch2.
	 */
	public View getPanel28View(UMActivity context,IBinderGroup binderGroup)
	{
		 
		 panel28=(XHorizontalLayout)ThirdControl.createControl(new XHorizontalLayout(context),ID_PANEL28,new String[]{
				"halign","LEFT",
				"height","44",
				"layout-type","vbox",
				"width","fill",
				"valign","center",
		});
		
		label19=(UMLabel)ThirdControl.createControl(new UMLabel(context),ID_LABEL19,new String[]{
				"halign","center",
				"widthwrap","68.0",
				"width","wrap",
				"content","收藏本帖",
				"height","wrap",
				"color","#363636",
				"heightwrap","23.0",
				"font-size","16",
				"layout-type","hbox",
				"margin-left","30",
				"font-family","default",
				"valign","center",
		});
		panel28.addView(label19);
		
		label25=(UMLabel)ThirdControl.createControl(new UMLabel(context),ID_LABEL25,new String[]{
				"halign","center",
				"height","wrap",
				"weight","1",
				"color","#000000",
				"heightwrap","20.0",
				"layout-type","hbox",
				"font-size","14",
				"width","0",
				"font-family","default",
				"valign","center",
		});
		panel28.addView(label25);
		
		switch2=(UMSwitch)ThirdControl.createControl(new UMSwitch(context),ID_SWITCH2,new String[]{
				"margin-right","30",
				"height","32",
				"layout-type","hbox",
				"width","51",
				"value","on",
		});
		panel28.addView(switch2);
		
		return panel28;
	 }
	/**
	 * 160-wide group holding four buttons of width 40, so the four buttons exactly fill it.
	 */
	public View getTogglebuttongroup0View(UMActivity context,IBinderGroup binderGroup)
	{
		 
		 togglebuttongroup0=(UMToggleButtonGroup)ThirdControl.createControl(new UMToggleButtonGroup(context),ID_TOGGLEBUTTONGROUP0,new String[]{
				"margin-right","30",
				"halign","LEFT",
				"height","44",
				"layout-type","hbox",
				"layout","hbox",
				"width","160",
				"value","buttongroup",
				"valign","center",
		});
		
		// The buttons carry values 0 to 3, from smallest to largest size. The left and right
		// buttons use end-cap images, while the two middle ones share the middle images.
		togglebutton0=(UMToggleButton)ThirdControl.createControl(new UMToggleButton(context),ID_TOGGLEBUTTON0,new String[]{
				"halign","center",
				"background-image-off","label_4_left",
				"width","40",
				"textoff","小",
				"font-pressed-color","#ffffff",
				"type","button",
				"background-image-on","label_4_left_touch",
				"height","42.0",
				"color","#e50011",
				"layout-type","hbox",
				"font-size","17",
				"value","0",
				"font-family","default",
				"texton","小",
				"valign","center",
		});
		togglebuttongroup0.addView(togglebutton0);
		
		// The only button built with checked set to true, so the second size, value "1", is
		// selected by default.
		togglebutton1=(UMToggleButton)ThirdControl.createControl(new UMToggleButton(context),ID_TOGGLEBUTTON1,new String[]{
				"halign","center",
				"background-image-off","label_4_middle",
				"width","40",
				"textoff","中",
				"font-pressed-color","#ffffff",
				"type","button",
				"background-image-on","label_4_middle_touch",
				"height","42.0",
				"color","#e50011",
				"layout-type","hbox",
				"font-size","17",
				"value","1",
				"font-family","default",
				"texton","中",
				"valign","center",
				"checked","true",
		});
		togglebuttongroup0.addView(togglebutton1);
		
		togglebutton2=(UMToggleButton)ThirdControl.createControl(new UMToggleButton(context),ID_TOGGLEBUTTON2,new String[]{
				"halign","center",
				"background-image-off","label_4_middle",
				"width","40",
				"textoff","大",
				"font-pressed-color","#ffffff",
				"type","button",
				"background-image-on","label_4_middle_touch",
				"height","42.0",
				"color","#e50011",
				"layout-type","hbox",
				"font-size","17",
				"value","2",
				"font-family","default",
				"texton","大",
				"valign","center",
		});
		togglebuttongroup0.addView(togglebutton2);
		
		// The largest-size button, using the right end-cap images for its on and off states.
		togglebutton3=(UMToggleButton)ThirdControl.createControl(new UMToggleButton(context),ID_TOGGLEBUTTON3,new String[]{
				"halign","center",
				"background-image-off","label_4_right",
				"width","40",
				"textoff","超大",
				"font-pressed-color","#ffffff",
				"type","button",
				"background-image-on","label_4_right_touch",
				"height","42.0",
				"color","#e50011",
				"layout-type","hbox",
				"font-size","17",
				"value","3",
				"font-family","default",
				"texton","超大",
				"valign","center",
		});
		togglebuttongroup0.addView(togglebutton3);
		
		return togglebuttongroup0;
	 }
	/**
	 * Font-size row: a label, a weighted spacer and the toggle group.
	 */
	public View getPanel30View(UMActivity context,IBinderGroup binderGroup)
	{
		 
		 panel30=(XHorizontalLayout)ThirdControl.createControl(new XHorizontalLayout(context),ID_PANEL30,new String[]{
				"halign","LEFT",
				"height","44",
				"layout-type","vbox",
				"width","fill",
				"valign","center",
		});
		
		label20=(UMLabel)ThirdControl.createControl(new UMLabel(context),ID_LABEL20,new String[]{
				"halign","center",
				"widthwrap","68.0",
				"width","wrap",
				"content","字体大小",
				"height","wrap",
				"color","#363636",
				"heightwrap","23.0",
				"font-size","16",
				"layout-type","hbox",
				"margin-left","30",
				"font-family","default",
				"valign","center",
		});
		panel30.addView(label20);
		
		label21=(UMLabel)ThirdControl.createControl(new UMLabel(context),ID_LABEL21,new String[]{
				"halign","center",
				"height","wrap",
				"weight","1",
				"color","#000000",
				"heightwrap","20.0",
				"layout-type","hbox",
				"font-size","14",
				"width","0",
				"font-family","default",
				"valign","center",
		});
		panel30.addView(label21);
		View togglebuttongroup0 = getTogglebuttongroup0View(context,binderGroup);
		panel30.addView(togglebuttongroup0);
		
		return panel30;
	 }
	/**
	 * The fixed-height children add up to 231 of the 280 total: 2 + 5×44 + 4×1 + 5. The last
	 * child, imagebutton2, is set to fill.
	 */
	public View getFunctionpopView(UMActivity context,IBinderGroup binderGroup)
	{
		 
		 functionpop=(XVerticalLayout)ThirdControl.createControl(new XVerticalLayout(context),ID_FUNCTIONPOP,new String[]{
				"halign","center",
				"height","280",
				"layout-type","vbox",
				"background","#ffffff",
				"width","fill",
				"valign","TOP",
		});
		
		// A 2-high top border. The 1-high separators below it are indented 20 from the left.
		panel21=(XHorizontalLayout)ThirdControl.createControl(new XHorizontalLayout(context),ID_PANEL21,new String[]{
				"halign","LEFT",
				"height","2",
				"layout-type","vbox",
				"background","#e8e8e8",
				"width","fill",
				"valign","center",
		});
		functionpop.addView(panel21);
		View panel22 = getPanel22View(context,binderGroup);
		functionpop.addView(panel22);
		
		panel23=(XHorizontalLayout)ThirdControl.createControl(new XHorizontalLayout(context),ID_PANEL23,new String[]{
				"halign","LEFT",
				"height","1",
				"layout-type","vbox",
				"background","#e8e8e8",
				"width","fill",
				"margin-left","20",
				"valign","center",
		});
		functionpop.addView(panel23);
		View panel24 = getPanel24View(context,binderGroup);
		functionpop.addView(panel24);
		
		panel25=(XHorizontalLayout)ThirdControl.createControl(new XHorizontalLayout(context),ID_PANEL25,new String[]{
				"halign","LEFT",
				"height","1",
				"layout-type","vbox",
				"background","#e8e8e8",
				"width","fill",
				"margin-left","20",
				"valign","center",
		});
		functionpop.addView(panel25);
		View panel26 = getPanel26View(context,binderGroup);
		functionpop.addView(panel26);
		
		panel27=(XHorizontalLayout)ThirdControl.createControl(new XHorizontalLayout(context),ID_PANEL27,new String[]{
				"halign","LEFT",
				"height","1",
				"layout-type","vbox",
				"background","#e8e8e8",
				"width","fill",
				"margin-left","20",
				"valign","center",
		});
		functionpop.addView(panel27);
		View panel28 = getPanel28View(context,binderGroup);
		functionpop.addView(panel28);
		
		panel29=(XHorizontalLayout)ThirdControl.createControl(new XHorizontalLayout(context),ID_PANEL29,new String[]{
				"halign","LEFT",
				"height","1",
				"layout-type","vbox",
				"background","#e8e8e8",
				"width","fill",
				"margin-left","20",
				"valign","center",
		});
		functionpop.addView(panel29);
		View panel30 = getPanel30View(context,binderGroup);
		functionpop.addView(panel30);
		
		// A 5-high band that divides the option rows from the close button.
		panel32=(XHorizontalLayout)ThirdControl.createControl(new XHorizontalLayout(context),ID_PANEL32,new String[]{
				"halign","LEFT",
				"height","5",
				"layout-type","vbox",
				"background","#e8e8e8",
				"width","fill",
				"valign","center",
		});
		functionpop.addView(panel32);
		
		// Close button labelled in #037aff. Its onclick names CloseFunctionPop, which closes the
		// popup whose view id is functionpop.
		imagebutton2=(UMImageButton)ThirdControl.createControl(new UMImageButton(context),ID_IMAGEBUTTON2,new String[]{
				"halign","center",
				"width","100",
				"icon-width","25",
				"istogglebutton","false",
				"font-pressed-color","#037aff",
				"imagebuttontype","text",
				"icon-height","25",
				"height","fill",
				"color","#037aff",
				"layout-type","vbox",
				"font-size","18",
				"icon-background-image","button_image",
				"value","完成",
				"icon-pressed-image","button_image_touch",
				"onclick","CloseFunctionPop",
				"font-family","default",
				"valign","center",
				"checked","false",
				"icon-text-spacing","3",
		});
		functionpop.addView(imagebutton2);
		
		return functionpop;
	 }
	/**
	 * The onload attribute names viewpage0_onload, and onLoad also calls its handler directly. The
	 * two children are the main column and then the settings popup.
	 */
	public View getViewPage0View(UMActivity context,IBinderGroup binderGroup)
	{
		 
		 viewPage0=(XVerticalLayout)ThirdControl.createControl(new XVerticalLayout(context),ID_VIEWPAGE0,new String[]{
				"halign","center",
				"height","fill",
				"onload","action:viewpage0_onload",
				"layout-type","vbox",
				"background","#ffffff",
				"width","fill",
				"valign","TOP",
		});
		View panel17 = getPanel17View(context,binderGroup);
		viewPage0.addView(panel17);
		View functionpop = getFunctionpopView(context,binderGroup);
		viewPage0.addView(functionpop);
		
		return viewPage0;
	 }
	
	/**
	 * Builds the root window and the whole tree below it, and is called from onInit. Running it
	 * again creates new controls and overwrites every field.
	 */
	public UMWindow getCurrentWindow(UMActivity context,IBinderGroup binderGroup)
	{
		 
		 UdnForumThreadView=(UMWindow)ThirdControl.createControl(new UMWindow(context),ID_UDNFORUMTHREADVIEW,new String[]{
				"halign","center",
				"height","1000",
				"layout-type","linear",
				"layout","vbox",
				"width","fill",
				"context","UdnForumThreadView",
				"controller","UdnForumThreadViewController",
				"valign","TOP",
				"namespace","sns.udn.mobile",
		});
		View viewPage0 = getViewPage0View(context,binderGroup);
		UdnForumThreadView.addView(viewPage0);
		
		return UdnForumThreadView;
	 }
	/**
	 * The script handlers all follow one pattern. They put "javascript" as the language into args,
	 * run ActionProcessor with the action id, then hand the container the same id, a script
	 * expression and the control's view id. args is the same map in both calls.
	 */
	public void actionLabel1_onclick(View control,UMEventArgs args) 
	{
		String actionid = "label1_onclick";
		args.put("language", "javascript");
		args.put("containerName", "");
		ActionProcessor.exec(this, actionid, args);

		getContainer().exec(actionid,"this.openPageChoice()",UMActivity.getViewId(control), args);
	}
	/**
	 * Same script as the other indicator labels, so tapping the slash opens the page choice too.
	 */
	public void actionLabel2_onclick(View control,UMEventArgs args) 
	{
		String actionid = "label2_onclick";
		args.put("language", "javascript");
		args.put("containerName", "");
		ActionProcessor.exec(this, actionid, args);

		getContainer().exec(actionid,"this.openPageChoice()",UMActivity.getViewId(control), args);
	}
	/**
	 * Puts "0" as the resultcode into args before closing, so the close call receives that code in
	 * the same map.
	 */
	public void actionCloseSelf(View control,UMEventArgs args) 
	{
		String actionid = "CloseSelf";
		args.put("resultcode", "0");
		args.put("containerName", "");
		ActionProcessor.exec(this, actionid, args);

		UMView.close(args);
	}
	/**
	 * Same openPageChoice call as label1, label2 and label4.
	 */
	public void actionLabel3_onclick(View control,UMEventArgs args) 
	{
		String actionid = "label3_onclick";
		args.put("language", "javascript");
		args.put("containerName", "");
		ActionProcessor.exec(this, actionid, args);

		getContainer().exec(actionid,"this.openPageChoice()",UMActivity.getViewId(control), args);
	}
	/**
	 * Fired from onLoad with viewPage0 as its control. It calls initCtx through the container once
	 * the page has loaded.
	 */
	public void actionViewpage0_onload(View control,UMEventArgs args) 
	{
		String actionid = "viewpage0_onload";
		args.put("language", "javascript");
		args.put("containerName", "");
		ActionProcessor.exec(this, actionid, args);

		getContainer().exec(actionid,"this.initCtx()",UMActivity.getViewId(control), args);
	}
	/**
	 * Same openPageChoice call as the other indicator labels.
	 */
	public void actionLabel4_onclick(View control,UMEventArgs args) 
	{
		String actionid = "label4_onclick";
		args.put("language", "javascript");
		args.put("containerName", "");
		ActionProcessor.exec(this, actionid, args);

		getContainer().exec(actionid,"this.openPageChoice()",UMActivity.getViewId(control), args);
	}
	/**
	 * Triggered by taps on panel0, since imagebuttonfavorite has no handler of its own.
	 */
	public void actionPanel0_onclick(View control,UMEventArgs args) 
	{
		String actionid = "panel0_onclick";
		args.put("language", "javascript");
		args.put("containerName", "");
		ActionProcessor.exec(this, actionid, args);

		getContainer().exec(actionid,"this.changeFavorite()",UMActivity.getViewId(control), args);
	}
	/**
	 * Confirm action for the page popup, paired with cancelPage in actionImagebutton3_onclick.
	 */
	public void actionImagebutton4_onclick(View control,UMEventArgs args) 
	{
		String actionid = "imagebutton4_onclick";
		args.put("language", "javascript");
		args.put("containerName", "");
		ActionProcessor.exec(this, actionid, args);

		getContainer().exec(actionid,"this.surePage()",UMActivity.getViewId(control), args);
	}
	/**
	 * The viewid "functionpop" matches the key registered for the settings popup in
	 * registerControl, which tells closePop which view to close.
	 */
	public void actionCloseFunctionPop(View control,UMEventArgs args) 
	{
		String actionid = "CloseFunctionPop";
		args.put("viewid", "functionpop");
		args.put("containerName", "");
		ActionProcessor.exec(this, actionid, args);

		UMView.closePop(args);
	}
	/**
	 * Avatar tap. It calls clickAvatar with image1's view id.
	 */
	public void actionImage1_onclick(View control,UMEventArgs args) 
	{
		String actionid = "image1_onclick";
		args.put("language", "javascript");
		args.put("containerName", "");
		ActionProcessor.exec(this, actionid, args);

		getContainer().exec(actionid,"this.clickAvatar()",UMActivity.getViewId(control), args);
	}
	/**
	 * Reply button tap. It calls openAuthodReply, spelled exactly as written.
	 */
	public void actionImagebutton0_onclick(View control,UMEventArgs args) 
	{
		String actionid = "imagebutton0_onclick";
		args.put("language", "javascript");
		args.put("containerName", "");
		ActionProcessor.exec(this, actionid, args);

		getContainer().exec(actionid,"this.openAuthodReply()",UMActivity.getViewId(control), args);
	}
	/**
	 * Cancel action for the page popup, the counterpart of surePage.
	 */
	public void actionImagebutton3_onclick(View control,UMEventArgs args) 
	{
		String actionid = "imagebutton3_onclick";
		args.put("language", "javascript");
		args.put("containerName", "");
		ActionProcessor.exec(this, actionid, args);

		getContainer().exec(actionid,"this.cancelPage()",UMActivity.getViewId(control), args);
	}
	/**
	 * Runs each time the picker item's selection changes and calls pageChange.
	 */
	public void actionPicker0_0_onselectedchange(View control,UMEventArgs args) 
	{
		String actionid = "picker0_0_onselectedchange";
		args.put("language", "javascript");
		args.put("containerName", "");
		ActionProcessor.exec(this, actionid, args);

		getContainer().exec(actionid,"this.pageChange()",UMActivity.getViewId(control), args);
	}
	
}
