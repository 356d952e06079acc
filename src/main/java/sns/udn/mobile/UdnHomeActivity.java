/*
 * Builds the home screen's whole view tree in code and sends its UI events to script actions.
 * onCreate calls onInit, which registers every control name with its numeric id, prepares the
 * container, checks the "sys_debug" value, builds the window through getCurrentWindow and sets it
 * as the content view. getCurrentWindow nests the get...View builders; each one creates controls
 * with ThirdControl.createControl from alternating attribute key/value pairs and stores them in
 * the protected fields, so those fields stay null until the tree has been built. Event attributes
 * such as "action:searchimg_onclick" carry the same id as the actionid string in one action...
 * method, which runs ActionProcessor and then a fixed script call on the container. onAfterInit
 * leads to onLoad, which fires the view page's load action directly.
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
import com.galnovex.uap.um.control.UMImageFlipper;
import com.galnovex.uap.um.control.UMLabel;
import com.galnovex.uap.um.control.XHorizontalLayout;
import com.galnovex.uap.um.control.XVerticalLayout;
import com.galnovex.uap.um.core.ActionProcessor;
import com.galnovex.uap.um.core.UMActivity;
import com.galnovex.uap.um.core.UMPDebugClient;
import com.galnovex.uap.um.core.UMWindow;
import com.galnovex.uap.um.core.UMWindowActivity;
import com.galnovex.uap.um.log.ULog;
import com.galnovex.uap.um.third.ThirdControl;

import java.util.Map;

/**
 * Declared abstract, so only a subclass can be instantiated. The members here supply the layout,
 * the id registrations, the lifecycle logging and the event-to-script wiring on top of
 * UMWindowActivity.
 */
public abstract class UdnHomeActivity extends UMWindowActivity {

	 /**	
	 * <p>UdnHome</p>
	 * <p>getCurrentWindow</p>
	 */
	protected UMWindow UdnHome = null;

	
	 /**	
	 * <p>viewPage0</p>
	 * <p>getViewPage0View</p>
	 */
	protected XVerticalLayout viewPage0 = null;

	
	 /**	
	 * <p>navigatorbar0</p>
	 * <p>getNavigatorbar0View</p>
	 */
	protected XHorizontalLayout navigatorbar0 = null;

	
	 /**	
	 * <p>imagebutton0</p>
	 * <p>getNavigatorbar0View</p>
	 */
	protected UMImageButton imagebutton0 = null;

	
	 /**	
	 * <p>label10</p>
	 * <p>getNavigatorbar0View</p>
	 */
	protected UMLabel label10 = null;

	
	 /**	
	 * <p>searchimg</p>
	 * <p>getNavigatorbar0View</p>
	 */
	protected UMImageButton searchimg = null;

	
	 /**	
	 * <p>panelVisible</p>
	 * <p>getPanelVisibleView</p>
	 */
	protected XVerticalLayout panelVisible = null;

	
	 /**	
	 * <p>listviewdefine0</p>
	 * <p>getListviewdefine0View</p>
	 */
	protected UMListViewBase listviewdefine0 = null;

	
	 /**	
	 * <p>header0</p>
	 * <p>getHeader0View</p>
	 */
	protected XVerticalLayout header0 = null;

	
	 /**	
	 * <p>imageflipper0</p>
	 * <p>getHeader0View</p>
	 */
	protected UMImageFlipper imageflipper0 = null;

	
	 /**	
	 * <p>list</p>
	 * <p>getListView</p>
	 */
	protected XVerticalLayout list = null;

	
	 /**	
	 * <p>panel0</p>
	 * <p>getPanel0View</p>
	 */
	protected XHorizontalLayout panel0 = null;

	
	 /**	
	 * <p>listleft</p>
	 * <p>getListleftView</p>
	 */
	protected XHorizontalLayout listleft = null;

	
	 /**	
	 * <p>threadphoto</p>
	 * <p>getListleftView</p>
	 */
	protected UMImage threadphoto = null;

	
	 /**	
	 * <p>listright</p>
	 * <p>getListrightView</p>
	 */
	protected XVerticalLayout listright = null;

	
	 /**	
	 * <p>listright1</p>
	 * <p>getListright1View</p>
	 */
	protected XHorizontalLayout listright1 = null;

	
	 /**	
	 * <p>threadtitle</p>
	 * <p>getListright1View</p>
	 */
	protected UMLabel threadtitle = null;

	
	 /**	
	 * <p>listright2</p>
	 * <p>getListright2View</p>
	 */
	protected XHorizontalLayout listright2 = null;

	
	 /**	
	 * <p>threadchief</p>
	 * <p>getListright2View</p>
	 */
	protected UMLabel threadchief = null;

	
	 /**	
	 * <p>listright3</p>
	 * <p>getListrightView</p>
	 */
	protected XHorizontalLayout listright3 = null;

	
	 /**	
	 * <p>panel1</p>
	 * <p>getListView</p>
	 */
	protected XHorizontalLayout panel1 = null;

	
	 /**	
	 * <p>panelLoad</p>
	 * <p>getPanelLoadView</p>
	 */
	protected XVerticalLayout panelLoad = null;

	
	 /**	
	 * <p>image0</p>
	 * <p>getPanelLoadView</p>
	 */
	protected UMImage image0 = null;

	
	 /**	
	 * <p>panelBottom</p>
	 * <p>getPanelBottomView</p>
	 */
	protected XHorizontalLayout panelBottom = null;

	
	 /**	
	 * <p>panelbottomnavbar</p>
	 * <p>getPanelbottomnavbarView</p>
	 */
	protected XHorizontalLayout panelbottomnavbar = null;

	
	 /**	
	 * <p>tabbarUView</p>
	 * <p>getTabbarUViewView</p>
	 */
	protected XVerticalLayout tabbarUView = null;

	
	 /**	
	 * <p>imageUView</p>
	 * <p>getTabbarUViewView</p>
	 */
	protected UMImage imageUView = null;

	
	 /**	
	 * <p>labelUView</p>
	 * <p>getTabbarUViewView</p>
	 */
	protected UMLabel labelUView = null;

	
	 /**	
	 * <p>tabbarForum</p>
	 * <p>getTabbarForumView</p>
	 */
	protected XVerticalLayout tabbarForum = null;

	
	 /**	
	 * <p>imageForum</p>
	 * <p>getTabbarForumView</p>
	 */
	protected UMImage imageForum = null;

	
	 /**	
	 * <p>labelForum</p>
	 * <p>getTabbarForumView</p>
	 */
	protected UMLabel labelForum = null;

	
	 /**	
	 * <p>tabbarMessage</p>
	 * <p>getTabbarMessageView</p>
	 */
	protected XVerticalLayout tabbarMessage = null;

	
	 /**	
	 * <p>imageMessage</p>
	 * <p>getTabbarMessageView</p>
	 */
	protected UMImage imageMessage = null;

	
	 /**	
	 * <p>labelMessage</p>
	 * <p>getTabbarMessageView</p>
	 */
	protected UMLabel labelMessage = null;

	
	 /**	
	 * <p>tabbarIM</p>
	 * <p>getTabbarIMView</p>
	 */
	protected XVerticalLayout tabbarIM = null;

	
	 /**	
	 * <p>imageIM</p>
	 * <p>getTabbarIMView</p>
	 */
	protected UMImage imageIM = null;

	
	 /**	
	 * <p>labelIM</p>
	 * <p>getTabbarIMView</p>
	 */
	protected UMLabel labelIM = null;

	
	 /**	
	 * <p>tabbarActivity</p>
	 * <p>getTabbarActivityView</p>
	 */
	protected XVerticalLayout tabbarActivity = null;

	
	 /**	
	 * <p>imageActivity</p>
	 * <p>getTabbarActivityView</p>
	 */
	protected UMImage imageActivity = null;

	
	 /**	
	 * <p>labelActivity</p>
	 * <p>getTabbarActivityView</p>
	 */
	protected UMLabel labelActivity = null;


	
	 /**	
	 * @return UdnHomeController
	 */
	public String getControllerName(){
	
		  // Must equal the "controller" attribute that getCurrentWindow sets on the UdnHome
		  // window; change both together.
		  return "UdnHomeController";
	}	
	 /**	
	 * @return UdnHome
	 */
	public String getContextName(){
	
		  // Must equal the "context" attribute set on the window in getCurrentWindow; change both
		  // together.
		  return "UdnHome";
	}	
	 /**	
	 * @return sns.udn.mobile
	 */
	public String getNameSpace(){
	
		  // Must equal the package and the "namespace" attribute set on the window in
		  // getCurrentWindow.
		  return "sns.udn.mobile";
	}	
	
	/**
	 * Each ID_ constant holds the same number that registerControl maps to the control's name and
	 * that the matching builder passes to createControl. For example, ID_THREADPHOTO, idmap
	 * "threadphoto" and the createControl call in getListleftView all use 1222504913, so an id
	 * change has to be made in all three places.
	 */
	protected static final int ID_THREADPHOTO = 1222504913;	
	protected static final int ID_LISTRIGHT3 = 365627355;	
	protected static final int ID_SEARCHIMG = 2147235786;	
	protected static final int ID_IMAGEBUTTON0 = 1993648351;	
	protected static final int ID_IMAGEIM = 2039610614;	
	protected static final int ID_LABEL10 = 200915114;	
	protected static final int ID_LIST = 618253682;	
	protected static final int ID_LABELIM = 200387758;	
	protected static final int ID_PANELLOAD = 749072836;	
	protected static final int ID_LISTLEFT = 1723021665;	
	protected static final int ID_NAVIGATORBAR0 = 1634655500;	
	protected static final int ID_THREADTITLE = 1033012023;	
	protected static final int ID_LABELUVIEW = 619182699;	
	protected static final int ID_VIEWPAGE0 = 600711003;	
	protected static final int ID_PANELBOTTOMNAVBAR = 955816800;	
	protected static final int ID_LABELACTIVITY = 1550338347;	
	protected static final int ID_THREADCHIEF = 1916781038;	
	protected static final int ID_LABELFORUM = 390407290;	
	protected static final int ID_UDNHOME = 495274848;	
	protected static final int ID_PANEL0 = 332668525;	
	protected static final int ID_IMAGEACTIVITY = 678230872;	
	protected static final int ID_LISTVIEWDEFINE0 = 497220667;	
	protected static final int ID_LISTRIGHT = 1011687522;	
	protected static final int ID_PANELVISIBLE = 1308195752;	
	protected static final int ID_PANEL1 = 1897930270;	
	protected static final int ID_LISTRIGHT1 = 257802272;	
	protected static final int ID_IMAGEFORUM = 1506959077;	
	protected static final int ID_HEADER0 = 1280111455;	
	protected static final int ID_PANELBOTTOM = 1252148217;	
	protected static final int ID_IMAGEFLIPPER0 = 1156460620;	
	protected static final int ID_IMAGEMESSAGE = 1693981429;	
	protected static final int ID_LISTRIGHT2 = 1162109062;	
	protected static final int ID_LABELMESSAGE = 1291452612;	
	protected static final int ID_IMAGEUVIEW = 851343955;	
	protected static final int ID_TABBARACTIVITY = 370072911;	
	protected static final int ID_TABBARUVIEW = 1501482744;	
	protected static final int ID_TABBARIM = 592965621;	
	protected static final int ID_IMAGE0 = 1428290969;	
	protected static final int ID_TABBARMESSAGE = 751227611;	
	protected static final int ID_TABBARFORUM = 472693541;	


	
	 /**	
	 * @param savedInstanceState 
	 */
	protected void onCreate(Bundle savedInstanceState) {

         // Each lifecycle override logs its stage through ULog.logLC and then delegates to the
         // superclass; none of them adds any other behaviour.
         ULog.logLC("onCreate", this);

         // super.onCreate runs before onInit because onInit ends with setContentView, which needs
         // the activity to be created first.
         super.onCreate(savedInstanceState);     

         // The whole view tree is built here, synchronously, during creation rather than later in
         // the lifecycle.
         this.onInit(savedInstanceState);
	}
	
	/**
	 * Logs the stage and then defers to UMWindowActivity; no state of this screen is touched on
	 * start.
	 */
	protected void onStart() {

         ULog.logLC("onStart", this);
         
         super.onStart();         
	}
	
	
	/**
	 * Logs and delegates only. The view tree built in onCreate is kept; nothing is rebuilt on
	 * restart.
	 */
	protected void onRestart() {

         ULog.logLC("onRestart", this);
         
         super.onRestart();
         
	}

	/**
	 * Logs and delegates only. The data load is not repeated on resume, because it is started by
	 * onAfterInit through onLoad.
	 */
	protected void onResume() {
		
		ULog.logLC("onResume", this);
		
		super.onResume();

	}
	
	/**
	 * Logs and delegates only; no state is saved here.
	 */
	protected void onPause() {
		
		ULog.logLC("onPause", this);
		
		super.onPause();
	}
	
	/**
	 * Logs and delegates only.
	 */
	protected void onStop() {
		
		ULog.logLC("onStop", this);

		super.onStop();			
		
	}
	
	/**
	 * Logs and delegates only. The control fields keep their references until the activity object
	 * itself is released.
	 */
	protected void onDestroy() {
		
		ULog.logLC("onDestroy", this);
		
		super.onDestroy();
	}
	
	 /**	
	 * @param savedInstanceState 
	 */
	public void onInit(Bundle savedInstanceState) {

        // Order matters: ids are registered first, then the container is obtained, then the
        // optional debug wait runs, and only after that is the window built and shown.
        ULog.logLC("onInit", this);
        
		//注册控件布局节点
		this.registerControl();
	
		//初始化容器
		this.getContainer();

        // Reads an application-level setting through ApplicationContext for this activity. A null
        // result means the flag is absent and counts as off.
        String sys_debug = ApplicationContext.getCurrent(this).getValue( "sys_debug");

        // The null check comes first, so a missing key never causes a dereference. The test
        // ignores case, so "true" and "TRUE" both enable it, while "1" or "yes" do not.
        if ( sys_debug != null && sys_debug.equalsIgnoreCase( "true"))
        {
			// Reached only when the flag passes the test above, and always before any view has
			// been created.
			UMPDebugClient.waitForDebug();
        }
		
		// Passes this activity as both the context and the binder group, so it must be an
		// IBinderGroup as well as a UMActivity. The returned window is kept in the inherited
		// currentPage, which onLoad later checks.
		currentPage  = this.getCurrentWindow(this, this);
		
		// Installs the root window; every get...View builder has finished by this point, so all
		// control fields are set.
		super.setContentView(currentPage);		
			
	}	
	
	/**
	 * Fills the inherited idmap with one entry per control, 40 in all. Each key is the field name
	 * with its exact case, and each value matches the ID_ constant and the id given to
	 * createControl for that control.
	 */
	private void registerControl(){
	
		// The root window entry; it pairs with ID_UDNHOME and the id used in getCurrentWindow.
		idmap.put("UdnHome",495274848);
		idmap.put("viewPage0",600711003);
		idmap.put("navigatorbar0",1634655500);
		idmap.put("imagebutton0",1993648351);
		idmap.put("label10",200915114);
		idmap.put("searchimg",2147235786);
		idmap.put("panelVisible",1308195752);
		idmap.put("listviewdefine0",497220667);
		idmap.put("header0",1280111455);
		idmap.put("imageflipper0",1156460620);
		idmap.put("list",618253682);
		idmap.put("panel0",332668525);
		idmap.put("listleft",1723021665);
		// A list-row control. Its builder runs once for each call of getListView, but its name is
		// registered here only once.
		idmap.put("threadphoto",1222504913);
		idmap.put("listright",1011687522);
		idmap.put("listright1",257802272);
		idmap.put("threadtitle",1033012023);
		idmap.put("listright2",1162109062);
		idmap.put("threadchief",1916781038);
		idmap.put("listright3",365627355);
		idmap.put("panel1",1897930270);
		idmap.put("panelLoad",749072836);
		idmap.put("image0",1428290969);
		idmap.put("panelBottom",1252148217);
		idmap.put("panelbottomnavbar",955816800);
		idmap.put("tabbarUView",1501482744);
		idmap.put("imageUView",851343955);
		idmap.put("labelUView",619182699);
		idmap.put("tabbarForum",472693541);
		idmap.put("imageForum",1506959077);
		idmap.put("labelForum",390407290);
		idmap.put("tabbarMessage",751227611);
		idmap.put("imageMessage",1693981429);
		idmap.put("labelMessage",1291452612);
		idmap.put("tabbarIM",592965621);
		idmap.put("imageIM",2039610614);
		idmap.put("labelIM",200387758);
		idmap.put("tabbarActivity",370072911);
		idmap.put("imageActivity",678230872);
		// The last entry. A control added to the tree needs a line here, a matching ID_ constant
		// and the same id in its createControl call.
		idmap.put("labelActivity",1550338347);
	}
	
	public void onLoad() {

		// Runs after onInit, because onAfterInit is the only caller shown here.
		ULog.logLC("onLoad", this);
		
		// Skips the page's own onLoad if the window was never built, but the action below still
		// runs.
		if ( currentPage != null ) currentPage.onLoad();
		 
		// A fresh args object is made for each load, so the keys the action method adds do not
		// carry over between loads.
		UMEventArgs args=new UMEventArgs(this);

		// Fires the same action that the "onload" attribute on viewPage0 names. viewPage0 is
		// assigned only in getViewPage0View, so this depends on onInit having run.
		actionViewpage0_onload(viewPage0, args);        																	
	}

	public void onDatabinding() {

		// Logs the stage; the binding itself is left to the superclass.
		ULog.logLC("onDatabinding", this);
		
		super.onDatabinding();
	}

	 /**	
	 * @param methodName 
	 * @param returnValue 
	 */
	public void onReturn(String methodName, Object returnValue) {

		
	} 
	
	public void onAfterInit(){

		// This is the only call to onLoad inside this class, so the initial data load depends on
		// the framework calling onAfterInit.
		ULog.logLC("onAfterInit", this);
		this.onLoad();
	} 

    
	public Map<String, String> getPlugout(String id)
	{
		// The result of getUMContext is discarded; the call simply runs before the superclass
		// lookup.
		this.getUMContext();		
		// The map from the superclass is returned as it is, with no changes, and may be null if
		// the superclass returns null.
		Map<String, String> r=super.getPlugout(id);
		
		return r;
		
	}
		

	
	public View getNavigatorbar0View(UMActivity context, IBinderGroup binderGroup)
	{
			
		// Each attribute array alternates key and value, so its length must be even. The trailing
		// comma in the initializer adds no element. This bar is 44 high, which matches the
		// 44-by-44 buttons on either side of the title.
		navigatorbar0 = (XHorizontalLayout)ThirdControl.createControl (new XHorizontalLayout(context), 1634655500, new String[]{"halign","LEFT","height","44.0","color","#323232","layout-type","vbox","background","#c72b2c","font-size","17","width","fill","gradient-orientation","TOP_BOTTOM","font-family","default","valign","center",});	

		// Has no "onclick" attribute and no icon image, so no action method here handles it.
		imagebutton0 = (UMImageButton)ThirdControl.createControl (new UMImageButton(context), 1993648351, new String[]{"halign","center","width","44","icon-width","25","istogglebutton","false","font-pressed-color","#e50011","imagebuttontype","icon","icon-height","25","height","44","color","#919191","layout-type","hbox","font-size","10","value","图标名称","font-family","default","valign","center","checked","false","icon-text-spacing","0",});
		navigatorbar0.addView(imagebutton0 );

		// width 0 with weight 1 sizes this title by weight between the two fixed 44-wide buttons,
		// the same pairing used for the stretching children elsewhere in this tree.
		label10 = (UMLabel)ThirdControl.createControl (new UMLabel(context), 200915114, new String[]{"content","UDN技术社区","halign","center","height","fill","weight","1","color","#ffffff","layout-type","hbox","font-size","18","width","0","font-family","default","valign","center",});
		navigatorbar0.addView(label10 );

		// Its onclick id "searchimg_onclick" matches actionSearchimg_onclick, which runs
		// this.openSearch(). The two image attributes give the normal and pressed icons.
		searchimg = (UMImageButton)ThirdControl.createControl (new UMImageButton(context), 2147235786, new String[]{"halign","center","width","44","icon-width","25","istogglebutton","false","font-pressed-color","#e50011","imagebuttontype","icon","icon-height","25","height","44","color","#919191","layout-type","hbox","font-size","10","icon-background-image","udn_topbar_search.png","value","图标名称","icon-pressed-image","udn_topbar_search_highlight.png","onclick","action:searchimg_onclick","font-family","default","valign","center","checked","false","icon-text-spacing","0",});
		navigatorbar0.addView(searchimg );
		
		return navigatorbar0;

	}


	
	public View getHeader0View(UMActivity context, IBinderGroup binderGroup)
	{
			
		// "list-type" header marks this block as the list header; getListviewdefine0View adds it
		// to the list before the row template.
		header0 = (XVerticalLayout)ThirdControl.createControl (new XVerticalLayout(context), 1280111455, new String[]{"halign","center","list-type","header","height","170","layout-type","vbox","width","fill","valign","TOP",});	

		// Bound to the "imagedetails" field and set to flip automatically and loop at the given
		// interval. Its onclick id matches actionImageflipper0_onclick, which runs
		// this.imageClick().
		imageflipper0 = (UMImageFlipper)ThirdControl.createControl (new UMImageFlipper(context), 1156460620, new String[]{"bindfield","imagedetails","descheight","0","doto-distance","5","titletext-color","#ffffff","interval","10000","flipperbtnvisible","true","width","fill","isloop","true","doto-visible","true","turnimage-visible","false","autoflip","true","title-visible","false","titleheight","30","titletext-visible","false","height","170","titletext-size","12","doto-size","10","layout-type","vbox","onclick","action:imageflipper0_onclick","scaletype","fitxy","title-height","20",});
		header0.addView(imageflipper0 );
		
		return header0;

	}


	
	public View getListleftView(UMActivity context, IBinderGroup binderGroup)
	{
			
		// width 100 leaves room for the photo: its margin-left 10 plus width 86 totals 96.
		listleft = (XHorizontalLayout)ThirdControl.createControl (new XHorizontalLayout(context), 1723021665, new String[]{"halign","LEFT","height","fill","layout-type","hbox","width","100","valign","center",});	

		// Bound to the "photo" field of each row's data and stretched to 86 by 66 with fitxy.
		threadphoto = (UMImage)ThirdControl.createControl (new UMImage(context), 1222504913, new String[]{"bindfield","photo","height","66","layout-type","hbox","width","86","margin-left","10","scaletype","fitxy","src","",});
		listleft.addView(threadphoto );
		
		return listleft;

	}


	
	public View getListright1View(UMActivity context, IBinderGroup binderGroup)
	{
			
		// The first row line; its title is bound to "title" and has 10 margins on both sides.
		listright1 = (XHorizontalLayout)ThirdControl.createControl (new XHorizontalLayout(context), 257802272, new String[]{"halign","LEFT","height","40","layout-type","vbox","width","fill","margin-top","5","valign","center",});	

		// width 0 with weight 1 lets the title share the line's width by weight instead of a fixed
		// width.
		threadtitle = (UMLabel)ThirdControl.createControl (new UMLabel(context), 1033012023, new String[]{"bindfield","title","halign","left","weight","1","width","0","margin-right","10","height","26.0","color","#090909","font-size","18","layout-type","hbox","margin-left","10","font-family","default","valign","center",});
		listright1.addView(threadtitle );
		
		return listright1;

	}


	
	public View getListright2View(UMActivity context, IBinderGroup binderGroup)
	{
			
		// The summary line is 50 high, the same as the multiline label inside it.
		listright2 = (XHorizontalLayout)ThirdControl.createControl (new XHorizontalLayout(context), 1162109062, new String[]{"halign","LEFT","height","50.0","layout-type","vbox","width","fill","valign","center",});	

		// Bound to "summary" and set to multiline so longer text wraps within its 50 height.
		threadchief = (UMLabel)ThirdControl.createControl (new UMLabel(context), 1916781038, new String[]{"bindfield","summary","halign","left","width","fill","type","multiline","margin-right","10","height","50","color","#9b9da1","font-size","14","layout-type","hbox","margin-left","10","font-family","default","valign","center",});
		listright2.addView(threadchief );
		
		return listright2;

	}


	
	public View getListrightView(UMActivity context, IBinderGroup binderGroup)
	{
			
		// Stacks three lines vertically: the title line, the summary line and an empty 30-high
		// line, listright3, which has no children.
		listright = (XVerticalLayout)ThirdControl.createControl (new XVerticalLayout(context), 1011687522, new String[]{"halign","center","height","fill","weight","1","layout-type","hbox","width","0","valign","TOP",});	

		// Each call rebuilds the child and overwrites the listright1 and threadtitle fields, so
		// those fields always point at the most recently built row.
		View listright1 = this.getListright1View(context, binderGroup); //ctrl.listright1			
		listright.addView(listright1);
		
		View listright2 = this.getListright2View(context, binderGroup); //ctrl.listright2			
		listright.addView(listright2);

		listright3 = (XHorizontalLayout)ThirdControl.createControl (new XHorizontalLayout(context), 365627355, new String[]{"halign","LEFT","height","30","layout-type","vbox","width","fill","valign","center",});
		listright.addView(listright3 );
		
		return listright;

	}


	
	public View getPanel0View(UMActivity context, IBinderGroup binderGroup)
	{
			
		// One row body 100 high: the photo column on the left and the text column on the right.
		panel0 = (XHorizontalLayout)ThirdControl.createControl (new XHorizontalLayout(context), 332668525, new String[]{"halign","CENTER","height","100","layout-type","vbox","width","fill","valign","top",});	

		View listleft = this.getListleftView(context, binderGroup); //ctrl.listleft			
		panel0.addView(listleft);
		
		View listright = this.getListrightView(context, binderGroup); //ctrl.listright			
		panel0.addView(listright);
		
		return panel0;

	}


	
	public View getListView(UMActivity context, IBinderGroup binderGroup)
	{
			
		// The row template is 101 high: panel0 (100) plus the 1-high panel1 divider (1).
		list = (XVerticalLayout)ThirdControl.createControl (new XVerticalLayout(context), 618253682, new String[]{"halign","left","height","101","layout-type","vbox","width","fill","valign","CENTER",});	

		// Each call builds a complete new row and overwrites every row field (list, panel0,
		// listleft, threadphoto and the rest), so after repeated calls the fields hold only the
		// latest row's controls.
		View panel0 = this.getPanel0View(context, binderGroup); //ctrl.panel0			
		list.addView(panel0);

		// A 1-high strip with background #F1F1F1 that acts as the divider under each row.
		panel1 = (XHorizontalLayout)ThirdControl.createControl (new XHorizontalLayout(context), 1897930270, new String[]{"halign","LEFT","height","1","layout-type","vbox","background","#F1F1F1","width","fill","valign","center",});
		list.addView(panel1 );
		
		return list;

	}


	
	public View getListviewdefine0View(UMActivity context, IBinderGroup binderGroup)
	{
			
		// Bound to "article_list". Its three event ids map to methods here: onuprefersh runs
		// loadUView, ondownrefersh runs getNext, and onitemclick runs rowClick.
		listviewdefine0 = (UMListViewBase)ThirdControl.createControl (new UMListViewBase(context), 497220667, new String[]{"onuprefersh","action:listviewdefine0_onuprefersh","bindfield","article_list","halign","center","height","fill","ondownrefersh","action:listviewdefine0_ondownrefersh","footertext","","layout-type","vbox","layout","vbox","width","fill","onitemclick","action:listviewdefine0_onitemclick","valign","TOP",});	

		View header0 = this.getHeader0View(context, binderGroup); //ctrl.header0			
		// The header, with the image flipper, is added as a direct child, while rows come from the
		// template named below.
		listviewdefine0.addView(header0);
		// The string names getListView, the row builder in this class; the two must stay in step
		// if either is renamed.
		listviewdefine0.addListItemView("getListView");
		
		return listviewdefine0;

	}


	
	public View getPanelVisibleView(UMActivity context, IBinderGroup binderGroup)
	{
			
		// height 0 with weight 1 makes this panel fill the vertical space left between the 44-high
		// top bar and the 50-high bottom bar.
		panelVisible = (XVerticalLayout)ThirdControl.createControl (new XVerticalLayout(context), 1308195752, new String[]{"halign","center","height","0","weight","1","layout-type","vbox","width","fill","valign","TOP",});	

		View listviewdefine0 = this.getListviewdefine0View(context, binderGroup); //ctrl.listviewdefine0			
		panelVisible.addView(listviewdefine0);
		
		return panelVisible;

	}


	
	public View getPanelLoadView(UMActivity context, IBinderGroup binderGroup)
	{
			
		// Sized the same way as panelVisible but starts with display none, so only the list panel
		// shows at first. The two panels are siblings in viewPage0.
		panelLoad = (XVerticalLayout)ThirdControl.createControl (new XVerticalLayout(context), 749072836, new String[]{"halign","center","weight","1","height","0","layout-type","vbox","width","fill","display","none","valign","TOP",});	

		// A fixed 120-by-120 loading image, pushed down by a top margin of 100.
		image0 = (UMImage)ThirdControl.createControl (new UMImage(context), 1428290969, new String[]{"height","120","layout-type","vbox","width","120","scaletype","fitcenter","margin-top","100","src","udn_loading_background_icon.png",});
		panelLoad.addView(image0 );
		
		return panelLoad;

	}


	
	public View getTabbarUViewView(UMActivity context, IBinderGroup binderGroup)
	{
			
		// Its onclick id matches actionTabbaruview_onclick, which runs this.openHome(). This is
		// the one tab built with a "highlight" icon and a #f2f2f2 label; the other tabs use
		// "normal" icons and #999999, so it is shown as the selected tab.
		tabbarUView = (XVerticalLayout)ThirdControl.createControl (new XVerticalLayout(context), 1501482744, new String[]{"halign","center","height","fill","weight","1","layout-type","hbox","width","0","onclick","action:tabbaruview_onclick","valign","TOP",});	

		imageUView = (UMImage)ThirdControl.createControl (new UMImage(context), 851343955, new String[]{"height","28","layout-type","vbox","width","28","scaletype","fitcenter","margin-top","6","src","udn_icon_home_highlight.png",});
		tabbarUView.addView(imageUView );

		labelUView = (UMLabel)ThirdControl.createControl (new UMLabel(context), 619182699, new String[]{"content","U视野","halign","center","height","wrap","widthwrap","34.0","color","#f2f2f2","heightwrap","18.0","layout-type","vbox","font-size","12","width","wrap","font-family","default","valign","center",});
		tabbarUView.addView(labelUView );
		
		return tabbarUView;

	}


	
	public View getTabbarForumView(UMActivity context, IBinderGroup binderGroup)
	{
			
		// Its onclick id leads to this.openForum() through actionTabbarforum_onclick.
		tabbarForum = (XVerticalLayout)ThirdControl.createControl (new XVerticalLayout(context), 472693541, new String[]{"halign","center","height","fill","weight","1","layout-type","hbox","width","0","onclick","action:tabbarforum_onclick","valign","TOP",});	

		imageForum = (UMImage)ThirdControl.createControl (new UMImage(context), 1506959077, new String[]{"height","28","layout-type","vbox","width","28","scaletype","fitcenter","margin-top","6","src","udn_icon_forum_normal.png",});
		tabbarForum.addView(imageForum );

		labelForum = (UMLabel)ThirdControl.createControl (new UMLabel(context), 390407290, new String[]{"content","论坛","halign","center","height","wrap","widthwrap","26.0","color","#999999","heightwrap","18.0","layout-type","vbox","font-size","12","width","wrap","font-family","default","valign","center",});
		tabbarForum.addView(labelForum );
		
		return tabbarForum;

	}


	
	public View getTabbarMessageView(UMActivity context, IBinderGroup binderGroup)
	{
			
		// Its onclick id leads to this.openInformation() through actionTabbarmessage_onclick.
		tabbarMessage = (XVerticalLayout)ThirdControl.createControl (new XVerticalLayout(context), 751227611, new String[]{"halign","center","height","fill","weight","1","layout-type","hbox","width","0","onclick","action:tabbarmessage_onclick","valign","TOP",});	

		imageMessage = (UMImage)ThirdControl.createControl (new UMImage(context), 1693981429, new String[]{"height","28","layout-type","vbox","width","28","scaletype","fitcenter","margin-top","6","src","udn_icon_information_normal.png",});
		tabbarMessage.addView(imageMessage );

		labelMessage = (UMLabel)ThirdControl.createControl (new UMLabel(context), 1291452612, new String[]{"content","消息","halign","center","height","wrap","widthwrap","26.0","color","#999999","heightwrap","18.0","layout-type","vbox","font-size","12","width","wrap","font-family","default","valign","center",});
		tabbarMessage.addView(labelMessage );
		
		return tabbarMessage;

	}


	
	public View getTabbarIMView(UMActivity context, IBinderGroup binderGroup)
	{
			
		// Built with display none, so it starts hidden even though it is added to the bar. Its
		// onclick id leads to this.openIM().
		tabbarIM = (XVerticalLayout)ThirdControl.createControl (new XVerticalLayout(context), 592965621, new String[]{"halign","center","height","fill","weight","1","layout-type","hbox","width","0","onclick","action:tabbarim_onclick","display","none","valign","TOP",});	

		// Uses the same icon file as the message tab.
		imageIM = (UMImage)ThirdControl.createControl (new UMImage(context), 2039610614, new String[]{"height","28","layout-type","vbox","width","28","scaletype","fitcenter","margin-top","6","src","udn_icon_information_normal.png",});
		tabbarIM.addView(imageIM );

		labelIM = (UMLabel)ThirdControl.createControl (new UMLabel(context), 200387758, new String[]{"content","IM","halign","center","height","wrap","widthwrap","13.0","color","#999999","heightwrap","18.0","layout-type","vbox","font-size","12","width","wrap","font-family","default","valign","center",});
		tabbarIM.addView(labelIM );
		
		return tabbarIM;

	}


	
	public View getTabbarActivityView(UMActivity context, IBinderGroup binderGroup)
	{
			
		// Its onclick id leads to this.openUserCenter() through actionTabbaractivity_onclick.
		tabbarActivity = (XVerticalLayout)ThirdControl.createControl (new XVerticalLayout(context), 370072911, new String[]{"halign","center","height","fill","weight","1","layout-type","hbox","width","0","onclick","action:tabbaractivity_onclick","valign","TOP",});	

		imageActivity = (UMImage)ThirdControl.createControl (new UMImage(context), 678230872, new String[]{"height","28","layout-type","vbox","width","28","scaletype","fitcenter","margin-top","6","src","udn_icon_me_normal.png",});
		tabbarActivity.addView(imageActivity );

		labelActivity = (UMLabel)ThirdControl.createControl (new UMLabel(context), 1550338347, new String[]{"content","我的","halign","center","height","wrap","widthwrap","26.0","color","#999999","heightwrap","18.0","layout-type","vbox","font-size","12","width","wrap","font-family","default","valign","center",});
		tabbarActivity.addView(labelActivity );
		
		return tabbarActivity;

	}


	
	public View getPanelbottomnavbarView(UMActivity context, IBinderGroup binderGroup)
	{
			
		// Tabs are added left to right in the order below. Each tab has width 0 and weight 1, so
		// the visible tabs split the 50-high bar evenly.
		panelbottomnavbar = (XHorizontalLayout)ThirdControl.createControl (new XHorizontalLayout(context), 955816800, new String[]{"halign","LEFT","height","50","layout-type","hbox","width","fill","gradient-orientation","TOP_BOTTOM","valign","center","gradient","#191919,#171717",});	

		View tabbarUView = this.getTabbarUViewView(context, binderGroup); //ctrl.tabbarUView			
		panelbottomnavbar.addView(tabbarUView);
		
		View tabbarForum = this.getTabbarForumView(context, binderGroup); //ctrl.tabbarForum			
		panelbottomnavbar.addView(tabbarForum);
		
		View tabbarMessage = this.getTabbarMessageView(context, binderGroup); //ctrl.tabbarMessage			
		panelbottomnavbar.addView(tabbarMessage);
		
		View tabbarIM = this.getTabbarIMView(context, binderGroup); //ctrl.tabbarIM			
		panelbottomnavbar.addView(tabbarIM);
		
		View tabbarActivity = this.getTabbarActivityView(context, binderGroup); //ctrl.tabbarActivity			
		panelbottomnavbar.addView(tabbarActivity);
		
		return panelbottomnavbar;

	}


	
	public View getPanelBottomView(UMActivity context, IBinderGroup binderGroup)
	{
			
		// A 50-high wrapper whose only child is the navigation bar.
		panelBottom = (XHorizontalLayout)ThirdControl.createControl (new XHorizontalLayout(context), 1252148217, new String[]{"halign","LEFT","height","50","layout-type","vbox","width","fill","valign","center",});	

		View panelbottomnavbar = this.getPanelbottomnavbarView(context, binderGroup); //ctrl.panelbottomnavbar			
		panelBottom.addView(panelbottomnavbar);
		
		return panelBottom;

	}


	
	public View getViewPage0View(UMActivity context, IBinderGroup binderGroup)
	{
			
		// The "onload" attribute names viewpage0_onload, the same action that onLoad calls
		// directly with this view.
		viewPage0 = (XVerticalLayout)ThirdControl.createControl (new XVerticalLayout(context), 600711003, new String[]{"halign","center","height","fill","onload","action:viewpage0_onload","layout-type","vbox","background","#ffffff","width","fill","valign","TOP",});	

		// Children are added top to bottom: title bar, list panel, hidden loading panel, bottom
		// tab bar.
		View navigatorbar0 = this.getNavigatorbar0View(context, binderGroup); //ctrl.navigatorbar0			
		viewPage0.addView(navigatorbar0);
		
		View panelVisible = this.getPanelVisibleView(context, binderGroup); //ctrl.panelVisible			
		viewPage0.addView(panelVisible);
		
		View panelLoad = this.getPanelLoadView(context, binderGroup); //ctrl.panelLoad			
		viewPage0.addView(panelLoad);
		
		View panelBottom = this.getPanelBottomView(context, binderGroup); //ctrl.panelBottom			
		viewPage0.addView(panelBottom);
		
		return viewPage0;

	}


	
	public UMWindow getCurrentWindow(UMActivity context, IBinderGroup binderGroup)
	{
			
		// The window's "controller", "context" and "namespace" attributes repeat the strings
		// returned by getControllerName, getContextName and getNameSpace.
		UdnHome = (UMWindow)ThirdControl.createControl (new UMWindow(context), 495274848, new String[]{"halign","center","height","600","layout-type","linear","layout","vbox","width","fill","context","UdnHome","controller","UdnHomeController","valign","TOP","namespace","sns.udn.mobile",});	

		// Builds the entire subtree, which fills every control field, before it is attached to the
		// window.
		View viewPage0 = this.getViewPage0View(context, binderGroup); //ctrl.viewPage0			
		UdnHome.addView(viewPage0);
		
		return UdnHome;

	}

	/**
	 * Every action method follows the same steps: it tags args, runs ActionProcessor with the
	 * action id, then runs a fixed script on the container with the source view's id. This one
	 * runs this.openIM().
	 */
	public void actionTabbarim_onclick(View control, UMEventArgs args)
	{
	  String actionid="tabbarim_onclick";
	  // Writes into the caller's args, so the caller sees these two keys after the call returns.
	  args.put("language", "javascript");
	  args.put("containerName", "");	  
 	  // Runs before the container script below, so whatever ActionProcessor does with the action
 	  // id happens first.
 	  ActionProcessor.exec(this, actionid, args);
	
 	  String js="this.openIM()";
	  // Passes the same action id and args to the container, together with the id of the view that
	  // raised the event.
	  this.getContainer().exec(actionid, js, UMActivity.getViewId(control),args);      	       
	}    								
							

	/**
	 * Raised by a tap on the header image flipper; runs this.imageClick().
	 */
	public void actionImageflipper0_onclick(View control, UMEventArgs args)
	{
	   //imageflipper  		
	  String actionid="imageflipper0_onclick";
	  args.put("language", "javascript");
	  args.put("containerName", "");	  
 	  ActionProcessor.exec(this, actionid, args);
	
 	  String js="this.imageClick()";
	  this.getContainer().exec(actionid, js, UMActivity.getViewId(control),args);      	       
	}    								
							

	/**
	 * Raised by the forum tab; runs this.openForum().
	 */
	public void actionTabbarforum_onclick(View control, UMEventArgs args)
	{
	  String actionid="tabbarforum_onclick";
	  args.put("language", "javascript");
	  args.put("containerName", "");	  
 	  ActionProcessor.exec(this, actionid, args);
	
 	  String js="this.openForum()";
	  this.getContainer().exec(actionid, js, UMActivity.getViewId(control),args);      	       
	}    								
							

	/**
	 * Raised by the search button in the title bar; runs this.openSearch().
	 */
	public void actionSearchimg_onclick(View control, UMEventArgs args)
	{
	   //imagebutton  		
	  String actionid="searchimg_onclick";
	  args.put("language", "javascript");
	  args.put("containerName", "");	  
 	  ActionProcessor.exec(this, actionid, args);
	
 	  String js="this.openSearch()";
	  this.getContainer().exec(actionid, js, UMActivity.getViewId(control),args);      	       
	}    								
							

	/**
	 * Raised by the home tab; runs this.openHome().
	 */
	public void actionTabbaruview_onclick(View control, UMEventArgs args)
	{
	  String actionid="tabbaruview_onclick";
	  args.put("language", "javascript");
	  args.put("containerName", "");	  
 	  ActionProcessor.exec(this, actionid, args);
	
 	  String js="this.openHome()";
	  this.getContainer().exec(actionid, js, UMActivity.getViewId(control),args);      	       
	}    								
							

	/**
	 * Raised by the list's up-refresh event and runs this.loadUView(), the same script as the
	 * page's load action, so this refresh repeats the initial load.
	 */
	public void actionListviewdefine0_onuprefersh(View control, UMEventArgs args)
	{
	   //listviewdefine  		
	  String actionid="listviewdefine0_onuprefersh";
	  args.put("language", "javascript");
	  args.put("containerName", "");	  
 	  ActionProcessor.exec(this, actionid, args);
	
 	  String js="this.loadUView()";
	  this.getContainer().exec(actionid, js, UMActivity.getViewId(control),args);      	       
	}    								
							

	/**
	 * Raised by the last tab; runs this.openUserCenter().
	 */
	public void actionTabbaractivity_onclick(View control, UMEventArgs args)
	{
	  String actionid="tabbaractivity_onclick";
	  args.put("language", "javascript");
	  args.put("containerName", "");	  
 	  ActionProcessor.exec(this, actionid, args);
	
 	  String js="this.openUserCenter()";
	  this.getContainer().exec(actionid, js, UMActivity.getViewId(control),args);      	       
	}    								
							

	/**
	 * Raised by the list's down-refresh event; runs this.getNext(), unlike the up-refresh, which
	 * reloads.
	 */
	public void actionListviewdefine0_ondownrefersh(View control, UMEventArgs args)
	{
	   //listviewdefine  		
	  String actionid="listviewdefine0_ondownrefersh";
	  args.put("language", "javascript");
	  args.put("containerName", "");	  
 	  ActionProcessor.exec(this, actionid, args);
	
 	  String js="this.getNext()";
	  this.getContainer().exec(actionid, js, UMActivity.getViewId(control),args);      	       
	}    								
							

	/**
	 * Raised when a list row is clicked; runs this.rowClick().
	 */
	public void actionListviewdefine0_onitemclick(View control, UMEventArgs args)
	{
	   //listviewdefine  		
	  String actionid="listviewdefine0_onitemclick";
	  args.put("language", "javascript");
	  args.put("containerName", "");	  
 	  ActionProcessor.exec(this, actionid, args);
	
 	  String js="this.rowClick()";
	  this.getContainer().exec(actionid, js, UMActivity.getViewId(control),args);      	       
	}    								
							

	/**
	 * Raised by the message tab; runs this.openInformation().
	 */
	public void actionTabbarmessage_onclick(View control, UMEventArgs args)
	{
	  String actionid="tabbarmessage_onclick";
	  args.put("language", "javascript");
	  args.put("containerName", "");	  
 	  ActionProcessor.exec(this, actionid, args);
	
 	  String js="this.openInformation()";
	  this.getContainer().exec(actionid, js, UMActivity.getViewId(control),args);      	       
	}    								
							

	/**
	 * Called directly by onLoad with viewPage0 and a fresh args object, and also named by
	 * viewPage0's "onload" attribute.
	 */
	public void actionViewpage0_onload(View control, UMEventArgs args)
	{
	   //viewpage  		
	  String actionid="viewpage0_onload";
	  args.put("language", "javascript");
	  args.put("containerName", "");	  
 	  ActionProcessor.exec(this, actionid, args);
	
 	  // The same script the list's up-refresh runs, so the first load and that refresh use one
 	  // entry point.
 	  String js="this.loadUView()";
	  this.getContainer().exec(actionid, js, UMActivity.getViewId(control),args);      	       
	}    								
							

	
}
