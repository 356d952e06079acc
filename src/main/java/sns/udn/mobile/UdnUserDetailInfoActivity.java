/*
 * Builds a user-detail screen and links its controls to a script container and to named actions.
 * The activity's onCreate calls onInit, which registers a name-to-id entry for every control in
 * idmap, optionally waits for a debug client, builds the whole view tree through getCurrentWindow
 * and installs it as the content view. The builder methods nest: each one creates its container,
 * calls the builders of its child panels and returns the container to its caller. Each builder
 * also stores the controls it creates in the protected fields, so subclasses can reach them
 * afterwards. The load path goes onAfterInit → onLoad → actionViewpage0_onload, which runs the
 * page's load script; the back button's CloseSelf action closes the window.
 */
package sns.udn.mobile;

import android.os.Bundle;
import android.view.View;

import com.galnovex.uap.um.application.ApplicationContext;
import com.galnovex.uap.um.base.UMEventArgs;
import com.galnovex.uap.um.binder.IBinderGroup;
import com.galnovex.uap.um.control.UMImage;
import com.galnovex.uap.um.control.UMImageButton;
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
 * Base activity for the screen; it supplies the layout, the id table and the action handlers. The
 * methods take the activity itself as both the UMActivity context and the IBinderGroup, since
 * onInit passes this twice to getCurrentWindow.
 */
public abstract class UdnUserDetailInfoActivity  extends  UMWindowActivity {
	
	
	/**
	 * Each constant is used twice: registerControl maps the control's name to it, and its builder
	 * passes it to createControl. Keep both uses in step when a control is added, renamed or
	 * removed, or a name lookup will not find the view that was built.
	 */
	protected static final int ID_UDNUSERDETAILINFO=1657619702;
	protected static final int ID_VIEWPAGE0=1928867068;
	protected static final int ID_PANEL0=1068130946;
	protected static final int ID_IMAGEBUTTON0=357910326;
	protected static final int ID_LABEL0=1441747019;
	protected static final int ID_LABEL1=707648315;
	protected static final int ID_PANEL2=522790166;
	protected static final int ID_SCROLLVIEW_PANEL3=1846170286;
	protected static final int ID_PANEL3=2103565196;
	protected static final int ID_PANEL4=726915499;
	protected static final int ID_PANELAVATAR=97573237;
	protected static final int ID_LABEL2=651286066;
	protected static final int ID_LABEL3=44118849;
	protected static final int ID_IMAGE0=1294423330;
	protected static final int ID_IMAGE1=1222111584;
	protected static final int ID_PANEL6=950926659;
	protected static final int ID_PANELUSERNAME=756838633;
	protected static final int ID_LABEL4=1712137434;
	protected static final int ID_LABEL5=1748167978;
	protected static final int ID_LABEL6=1978911590;
	protected static final int ID_IMAGE3=1391120802;
	protected static final int ID_PANEL8=1347418133;
	protected static final int ID_PANELGENDER=1461903133;
	protected static final int ID_LABEL7=369108009;
	protected static final int ID_LABEL8=816976929;
	protected static final int ID_LABEL9=303408848;
	protected static final int ID_IMAGE2=1717470461;
	protected static final int ID_PANEL7=1204402682;
	protected static final int ID_PANELRESIDE=153253394;
	protected static final int ID_LABEL10=1608055336;
	protected static final int ID_LABEL11=782029999;
	protected static final int ID_LABEL12=1158084812;
	protected static final int ID_IMAGE4=443317818;
	protected static final int ID_PANEL10=1698706293;
	protected static final int ID_PANELSIGN=63399507;
	protected static final int ID_LABEL13=1307864727;
	protected static final int ID_LABEL14=214700360;
	protected static final int ID_LABEL15=1635268410;
	protected static final int ID_IMAGE5=1653779073;
	protected static final int ID_PANEL12=814450759;
	protected static final int ID_PANELREALNAME=460977886;
	protected static final int ID_LABEL16=241233183;
	protected static final int ID_LABEL17=384057120;
	protected static final int ID_LABEL18=1672421159;
	protected static final int ID_IMAGE6=656359192;
	protected static final int ID_PANEL14=771911018;
	protected static final int ID_PANELEMAIL=663331577;
	protected static final int ID_LABEL19=852752103;
	protected static final int ID_LABEL20=1321927900;
	protected static final int ID_LABEL21=1308594262;
	protected static final int ID_IMAGE7=68409032;
	protected static final int ID_PANEL16=27646230;
	protected static final int ID_PANELQQ=271663148;
	protected static final int ID_LABEL22=600998010;
	protected static final int ID_LABEL23=1790815611;
	protected static final int ID_LABEL24=851078360;
	protected static final int ID_IMAGE8=314945189;
	protected static final int ID_PANEL18=336687110;
	protected static final int ID_PANELCOMPANY=1307342430;
	protected static final int ID_LABEL25=384373143;
	protected static final int ID_LABEL26=1120737212;
	protected static final int ID_LABEL27=195074330;
	protected static final int ID_IMAGE9=1856855033;
	protected static final int ID_PANEL20=1358410839;
	protected static final int ID_PANELOCCUPATION=1058014031;
	protected static final int ID_LABEL28=1242042212;
	protected static final int ID_LABEL29=245160803;
	protected static final int ID_LABEL30=2009510428;
	protected static final int ID_IMAGE10=1198492558;
	/**
	 * These fields stay null until getCurrentWindow has run. After that each one holds the control
	 * its builder created, and calling a builder again replaces the field with the new instance.
	 */
	protected UMWindow  UdnUserDetailInfo =null;
	protected XVerticalLayout viewPage0 = null;
	protected XHorizontalLayout panel0 = null;
	protected UMImageButton imagebutton0 = null;
	protected UMLabel label0 = null;
	protected UMLabel label1 = null;
	protected XVerticalLayout panel2 = null;
	protected UMScrollView Scrollview_panel3 = null;
	protected XVerticalLayout panel3 = null;
	protected XVerticalLayout panel4 = null;
	protected XHorizontalLayout panelAvatar = null;
	protected UMLabel label2 = null;
	protected UMLabel label3 = null;
	protected UMImage image0 = null;
	protected UMImage image1 = null;
	protected XHorizontalLayout panel6 = null;
	protected XHorizontalLayout panelUsername = null;
	protected UMLabel label4 = null;
	protected UMLabel label5 = null;
	protected UMLabel label6 = null;
	protected UMImage image3 = null;
	protected XHorizontalLayout panel8 = null;
	protected XHorizontalLayout panelGender = null;
	protected UMLabel label7 = null;
	protected UMLabel label8 = null;
	protected UMLabel label9 = null;
	protected UMImage image2 = null;
	protected XHorizontalLayout panel7 = null;
	protected XHorizontalLayout panelReside = null;
	protected UMLabel label10 = null;
	protected UMLabel label11 = null;
	protected UMLabel label12 = null;
	protected UMImage image4 = null;
	protected XHorizontalLayout panel10 = null;
	protected XHorizontalLayout panelSign = null;
	protected UMLabel label13 = null;
	protected UMLabel label14 = null;
	protected UMLabel label15 = null;
	protected UMImage image5 = null;
	protected XVerticalLayout panel12 = null;
	protected XHorizontalLayout panelRealname = null;
	protected UMLabel label16 = null;
	protected UMLabel label17 = null;
	protected UMLabel label18 = null;
	protected UMImage image6 = null;
	protected XHorizontalLayout panel14 = null;
	protected XHorizontalLayout panelEmail = null;
	protected UMLabel label19 = null;
	protected UMLabel label20 = null;
	protected UMLabel label21 = null;
	protected UMImage image7 = null;
	protected XHorizontalLayout panel16 = null;
	protected XHorizontalLayout panelQQ = null;
	protected UMLabel label22 = null;
	protected UMLabel label23 = null;
	protected UMLabel label24 = null;
	protected UMImage image8 = null;
	protected XVerticalLayout panel18 = null;
	protected XHorizontalLayout panelCompany = null;
	protected UMLabel label25 = null;
	protected UMLabel label26 = null;
	protected UMLabel label27 = null;
	protected UMImage image9 = null;
	protected XHorizontalLayout panel20 = null;
	protected XHorizontalLayout panelOccupation = null;
	protected UMLabel label28 = null;
	protected UMLabel label29 = null;
	protected UMLabel label30 = null;
	protected UMImage image10 = null;
    
    /**
     * Returns the same controller string that getCurrentWindow sets as the window's "controller"
     * attribute; change both together.
     */
    public String getControllerName(){ 
		return "UdnUserDetailInfoController"; 
	} 
	
	/**
	 * Must match the "context" attribute set on the window in getCurrentWindow.
	 */
	public String getContextName(){ 
		return "UdnUserDetailInfo"; 
	} 
	
	/**
	 * Must match the "namespace" attribute set on the window and the package this class is
	 * declared in.
	 */
	public String getNameSpace(){ 
		return "sns.udn.mobile"; 
	} 
	
    //lifecycle start
	@Override
	protected void onCreate(Bundle savedInstanceState){
		ULog.logLC("onCreate",this);
		// super.onCreate has to run before onInit, because Android requires the activity to be
		// created before setContentView is called at the end of onInit.
		super.onCreate(savedInstanceState);
		// onInit builds and installs the whole screen, so every control field is set once onCreate
		// returns.
		onInit(savedInstanceState);
	}
	
	/**
	 * The remaining lifecycle overrides add no behaviour of their own. Each one logs the stage
	 * through ULog.logLC and then calls the matching superclass method.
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
    //lifecycle end
	
	public void onInit(Bundle savedInstanceState){
		ULog.logLC("onInit",this);
		
		// Fills idmap first, so name-to-id lookups work as soon as the controls exist.
		this.registerControl();
		
		// Called only for its side effect; the return value is not used here.
		this.getContainer();
		
		// The flag comes from the application context by name. A missing value is null, and the
		// null check on the next line handles it.
		String sys_debug = ApplicationContext.getCurrent(this).getValue("sys_debug");
 
		// The check ignores case, so "TRUE" and "True" also turn on debug waiting. The null test
		// comes first so that equalsIgnoreCase is never called on null.
		if(sys_debug!=null&&sys_debug.equalsIgnoreCase("true")){
			UMPDebugClient.waitForDebug();
		}
		// Builds the full tree: window, page, top bar, scroll area and three cards. The result is
		// kept in the inherited currentPage, which onLoad later uses.
		currentPage = getCurrentWindow(this, this);
		
		super.setContentView(currentPage); 
	}

	// maps control names to their view ids
	private void registerControl(){
		// Every control created by the builders below has exactly one entry here. Its key is the
		// same string as its field name, for example "panelQQ" maps to ID_PANELQQ.
		idmap.put("UdnUserDetailInfo",ID_UDNUSERDETAILINFO);
		idmap.put("viewPage0",ID_VIEWPAGE0);
		idmap.put("panel0",ID_PANEL0);
		idmap.put("imagebutton0",ID_IMAGEBUTTON0);
		idmap.put("label0",ID_LABEL0);
		idmap.put("label1",ID_LABEL1);
		idmap.put("panel2",ID_PANEL2);
		idmap.put("Scrollview_panel3",ID_SCROLLVIEW_PANEL3);
		idmap.put("panel3",ID_PANEL3);
		idmap.put("panel4",ID_PANEL4);
		idmap.put("panelAvatar",ID_PANELAVATAR);
		idmap.put("label2",ID_LABEL2);
		idmap.put("label3",ID_LABEL3);
		idmap.put("image0",ID_IMAGE0);
		idmap.put("image1",ID_IMAGE1);
		idmap.put("panel6",ID_PANEL6);
		idmap.put("panelUsername",ID_PANELUSERNAME);
		idmap.put("label4",ID_LABEL4);
		idmap.put("label5",ID_LABEL5);
		idmap.put("label6",ID_LABEL6);
		idmap.put("image3",ID_IMAGE3);
		idmap.put("panel8",ID_PANEL8);
		idmap.put("panelGender",ID_PANELGENDER);
		idmap.put("label7",ID_LABEL7);
		idmap.put("label8",ID_LABEL8);
		idmap.put("label9",ID_LABEL9);
		idmap.put("image2",ID_IMAGE2);
		idmap.put("panel7",ID_PANEL7);
		idmap.put("panelReside",ID_PANELRESIDE);
		idmap.put("label10",ID_LABEL10);
		idmap.put("label11",ID_LABEL11);
		idmap.put("label12",ID_LABEL12);
		idmap.put("image4",ID_IMAGE4);
		idmap.put("panel10",ID_PANEL10);
		idmap.put("panelSign",ID_PANELSIGN);
		idmap.put("label13",ID_LABEL13);
		idmap.put("label14",ID_LABEL14);
		idmap.put("label15",ID_LABEL15);
		idmap.put("image5",ID_IMAGE5);
		idmap.put("panel12",ID_PANEL12);
		idmap.put("panelRealname",ID_PANELREALNAME);
		idmap.put("label16",ID_LABEL16);
		idmap.put("label17",ID_LABEL17);
		idmap.put("label18",ID_LABEL18);
		idmap.put("image6",ID_IMAGE6);
		idmap.put("panel14",ID_PANEL14);
		idmap.put("panelEmail",ID_PANELEMAIL);
		idmap.put("label19",ID_LABEL19);
		idmap.put("label20",ID_LABEL20);
		idmap.put("label21",ID_LABEL21);
		idmap.put("image7",ID_IMAGE7);
		idmap.put("panel16",ID_PANEL16);
		idmap.put("panelQQ",ID_PANELQQ);
		idmap.put("label22",ID_LABEL22);
		idmap.put("label23",ID_LABEL23);
		idmap.put("label24",ID_LABEL24);
		idmap.put("image8",ID_IMAGE8);
		idmap.put("panel18",ID_PANEL18);
		idmap.put("panelCompany",ID_PANELCOMPANY);
		idmap.put("label25",ID_LABEL25);
		idmap.put("label26",ID_LABEL26);
		idmap.put("label27",ID_LABEL27);
		idmap.put("image9",ID_IMAGE9);
		idmap.put("panel20",ID_PANEL20);
		idmap.put("panelOccupation",ID_PANELOCCUPATION);
		idmap.put("label28",ID_LABEL28);
		idmap.put("label29",ID_LABEL29);
		idmap.put("label30",ID_LABEL30);
		idmap.put("image10",ID_IMAGE10);
	}
	
	/**
	 * Runs once initialisation is done; onAfterInit calls it. The view tree has to exist already,
	 * because viewPage0 is passed on as the control of the load action.
	 */
	public void onLoad(){
		ULog.logLC("onLoad",this);
		// The guard skips the window's own onLoad when the window has not been built. The load
		// action below still runs in that case.
		if(currentPage!=null){
			currentPage.onLoad();
		}  
		// One fresh argument object per load. actionViewpage0_onload fills it in before handing it
		// to the processor and the container.
		UMEventArgs args = new UMEventArgs(this);
 		//viewPage0
 		actionViewpage0_onload(viewPage0,args);
	}
	
	
	/**
	 * Adds only a log line; all data binding is done by the superclass.
	 */
	public void onDatabinding(){
		ULog.logLC("onDatabinding",this);
		super.onDatabinding();
	}

	/**
	 * Empty on purpose in this class: data returned from a pop-up is ignored unless a subclass
	 * overrides this method.
	 */
	public void onReturn(String popname,Object returndata){
	}

	/**
	 * Loading starts here, after initialisation, so that onLoad always sees the tree that onInit
	 * built.
	 */
	public void onAfterInit(){
		ULog.logLC("onAfterInit",this);
		this.onLoad(); 
	}
	
	public Map<String, String> getPlugout(String evtTag){
		// Called before the superclass lookup, with its return value ignored. super.getPlugout
		// then produces the map that is returned unchanged.
		getUMContext(); 
		Map<String, String> r = super.getPlugout(evtTag);
 		return r;
	}
	
	// ---------- < View定义 > ----------
	public View getPanel0View(UMActivity context,IBinderGroup binderGroup){
		// Top bar, 44 high with a white background. It holds, from left to right, the back button,
		// the title and a trailing label. Each createControl call takes a flat array of
		// alternating attribute names and values, so the array length must stay even. The
		// "layout-type" value names the kind of box the control sits in: vbox here, because panel0
		// sits in the vertical page.
		this.panel0 = (XHorizontalLayout)ThirdControl.createControl(new XHorizontalLayout(context),ID_PANEL0,new String[] {
	    "halign","LEFT",
	    "height","44",
	    "layout-type","vbox",
	    "background","#ffffff",
	    "width","fill",
	    "valign","center"
		});
		// A 44×44 icon-only back button with a normal image and a pressed image. Its "onclick"
		// value matches the action id used in actionCloseSelf, so tapping it closes the screen.
		this.imagebutton0 = (UMImageButton)ThirdControl.createControl(new UMImageButton(context),ID_IMAGEBUTTON0,new String[] {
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
	    "icon-background-image","udn_topbar_back.png",
	    "value","图标名称",
	    "icon-pressed-image","udn_topbar_back_highlight.png",
	    "onclick","CloseSelf",
	    "font-family","default",
	    "valign","center",
	    "checked","false",
	    "icon-text-spacing","0"
		});
		this.panel0.addView(imagebutton0);
		// Title label. Width 0 with weight 1 gives it all the width the two 44-wide neighbours
		// leave over, and it centres the text within that space.
		this.label0 = (UMLabel)ThirdControl.createControl(new UMLabel(context),ID_LABEL0,new String[] {
	    "content","个人资料",
	    "halign","center",
	    "height","fill",
	    "weight","1",
	    "color","#000000",
	    "layout-type","hbox",
	    "font-size","18",
	    "width","0",
	    "font-family","default",
	    "valign","center"
		});
		this.panel0.addView(label0);
		// Has no content, but its width of 44 equals the back button's. With equal widths on both
		// sides, the weighted title between them stays centred on the bar.
		this.label1 = (UMLabel)ThirdControl.createControl(new UMLabel(context),ID_LABEL1,new String[] {
	    "halign","center",
	    "height","wrap",
	    "color","#000000",
	    "heightwrap","20.0",
	    "layout-type","hbox",
	    "font-size","14",
	    "width","44",
	    "font-family","default",
	    "valign","center"
		});
		this.panel0.addView(label1);
		// The caller adds this to viewPage0 ahead of panel2, which keeps the bar above the scroll
		// area.
		return panel0;
	}

	public View getPanelAvatarView(UMActivity context,IBinderGroup binderGroup){
		// Avatar row, 90 high, created with "display" set to "none". Its image1 arrow is the only
		// one in the tree that does not start hidden.
		this.panelAvatar = (XHorizontalLayout)ThirdControl.createControl(new XHorizontalLayout(context),ID_PANELAVATAR,new String[] {
	    "halign","LEFT",
	    "height","90",
	    "layout-type","vbox",
	    "width","fill",
	    "display","none",
	    "valign","center"
		});
		// Caption label, sized to its text and indented 10 from the left edge.
		this.label2 = (UMLabel)ThirdControl.createControl(new UMLabel(context),ID_LABEL2,new String[] {
	    "halign","center",
	    "widthwrap","38.0",
	    "width","wrap",
	    "content","头像",
	    "height","wrap",
	    "color","#090909",
	    "heightwrap","26.0",
	    "font-size","18",
	    "layout-type","hbox",
	    "margin-left","10",
	    "font-family","default",
	    "valign","center"
		});
		this.panelAvatar.addView(label2);
		// Empty spacer: width 0 with weight 1, so it pushes the avatar image and the arrow to the
		// right end of the row.
		this.label3 = (UMLabel)ThirdControl.createControl(new UMLabel(context),ID_LABEL3,new String[] {
	    "halign","center",
	    "height","wrap",
	    "weight","1",
	    "color","#000000",
	    "heightwrap","20.0",
	    "layout-type","hbox",
	    "font-size","14",
	    "width","0",
	    "font-family","default",
	    "valign","center"
		});
		this.panelAvatar.addView(label3);
		// The avatar image slot is 70×70 and scales with fitcenter, so any picture fits inside the
		// square.
		this.image0 = (UMImage)ThirdControl.createControl(new UMImage(context),ID_IMAGE0,new String[] {
	    "height","70",
	    "layout-type","hbox",
	    "width","70",
	    "scaletype","fitcenter",
	    "src",""
		});
		this.panelAvatar.addView(image0);
		// Right-arrow icon, 44×44, with a right margin of 10.
		this.image1 = (UMImage)ThirdControl.createControl(new UMImage(context),ID_IMAGE1,new String[] {
	    "margin-right","10",
	    "height","44",
	    "layout-type","hbox",
	    "width","44",
	    "scaletype","fitcenter",
	    "src","udn_icon_right_arrow.png"
		});
		this.panelAvatar.addView(image1);
		return panelAvatar;
	}

	/**
	 * Every data row follows the same four-part pattern: a fixed 100-wide caption, a weighted
	 * spacer, a value label with a "bindfield", and a hidden arrow. Only the caption text and the
	 * bind field change from row to row.
	 */
	public View getPanelUsernameView(UMActivity context,IBinderGroup binderGroup){
		// Rows are 50 high and take the full width. Their "vbox" layout-type reflects that they
		// sit inside the vertical card panel4.
		this.panelUsername = (XHorizontalLayout)ThirdControl.createControl(new XHorizontalLayout(context),ID_PANELUSERNAME,new String[] {
	    "halign","LEFT",
	    "height","50",
	    "layout-type","vbox",
	    "width","fill",
	    "valign","center"
		});
		// The caption has a fixed width of 100, so the captions line up in one column across all
		// rows and all cards.
		this.label4 = (UMLabel)ThirdControl.createControl(new UMLabel(context),ID_LABEL4,new String[] {
	    "halign","left",
	    "width","100",
	    "content","用户名",
	    "margin-right","10",
	    "height","wrap",
	    "color","#090909",
	    "heightwrap","23.0",
	    "font-size","16",
	    "layout-type","hbox",
	    "margin-left","10",
	    "font-family","default",
	    "valign","center"
		});
		this.panelUsername.addView(label4);
		// The spacer soaks up the free width, which keeps the bound value pushed to the right.
		this.label5 = (UMLabel)ThirdControl.createControl(new UMLabel(context),ID_LABEL5,new String[] {
	    "halign","center",
	    "height","wrap",
	    "weight","1",
	    "color","#000000",
	    "heightwrap","23.0",
	    "layout-type","hbox",
	    "font-size","16",
	    "width","0",
	    "font-family","default",
	    "valign","center"
		});
		this.panelUsername.addView(label5);
		// Shows the bound "user_name" field in grey, sized to its text, 10 in from the right edge.
		this.label6 = (UMLabel)ThirdControl.createControl(new UMLabel(context),ID_LABEL6,new String[] {
	    "bindfield","user_name",
	    "halign","center",
	    "widthwrap","42.0",
	    "width","wrap",
	    "margin-right","10",
	    "height","wrap",
	    "color","#888888",
	    "heightwrap","23.0",
	    "font-size","16",
	    "layout-type","hbox",
	    "font-family","default",
	    "valign","center"
		});
		this.panelUsername.addView(label6);
		// The arrow is created hidden. It keeps its 44 width in the layout code, so showing it
		// later moves the value label left by that amount.
		this.image3 = (UMImage)ThirdControl.createControl(new UMImage(context),ID_IMAGE3,new String[] {
	    "margin-right","10",
	    "height","44",
	    "layout-type","hbox",
	    "width","44",
	    "display","none",
	    "scaletype","fitcenter",
	    "src","udn_icon_right_arrow.png"
		});
		this.panelUsername.addView(image3);
		return panelUsername;
	}

	/**
	 * Gender row. Its bound value comes from the "gender" field, and its parts follow the row
	 * pattern described at getPanelUsernameView.
	 */
	public View getPanelGenderView(UMActivity context,IBinderGroup binderGroup){
		this.panelGender = (XHorizontalLayout)ThirdControl.createControl(new XHorizontalLayout(context),ID_PANELGENDER,new String[] {
	    "halign","LEFT",
	    "height","50",
	    "layout-type","vbox",
	    "width","fill",
	    "valign","center"
		});
		this.label7 = (UMLabel)ThirdControl.createControl(new UMLabel(context),ID_LABEL7,new String[] {
	    "halign","left",
	    "width","100",
	    "content","性别",
	    "margin-right","10",
	    "height","wrap",
	    "color","#090909",
	    "heightwrap","23.0",
	    "font-size","16",
	    "layout-type","hbox",
	    "margin-left","10",
	    "font-family","default",
	    "valign","center"
		});
		this.panelGender.addView(label7);
		this.label8 = (UMLabel)ThirdControl.createControl(new UMLabel(context),ID_LABEL8,new String[] {
	    "halign","center",
	    "height","wrap",
	    "weight","1",
	    "color","#000000",
	    "heightwrap","23.0",
	    "layout-type","hbox",
	    "font-size","16",
	    "width","0",
	    "font-family","default",
	    "valign","center"
		});
		this.panelGender.addView(label8);
		// Shows the bound "gender" field, styled like the other value labels.
		this.label9 = (UMLabel)ThirdControl.createControl(new UMLabel(context),ID_LABEL9,new String[] {
	    "bindfield","gender",
	    "halign","center",
	    "widthwrap","42.0",
	    "width","wrap",
	    "margin-right","10",
	    "height","wrap",
	    "color","#888888",
	    "heightwrap","23.0",
	    "font-size","16",
	    "layout-type","hbox",
	    "font-family","default",
	    "valign","center"
		});
		this.panelGender.addView(label9);
		this.image2 = (UMImage)ThirdControl.createControl(new UMImage(context),ID_IMAGE2,new String[] {
	    "margin-right","10",
	    "height","44",
	    "layout-type","hbox",
	    "width","44",
	    "display","none",
	    "scaletype","fitcenter",
	    "src","udn_icon_right_arrow.png"
		});
		this.panelGender.addView(image2);
		return panelGender;
	}

	/**
	 * Place-of-residence row. It binds the "reside" field, and its spacer uses font-size 14 where
	 * the username and gender spacers use 16.
	 */
	public View getPanelResideView(UMActivity context,IBinderGroup binderGroup){
		this.panelReside = (XHorizontalLayout)ThirdControl.createControl(new XHorizontalLayout(context),ID_PANELRESIDE,new String[] {
	    "halign","LEFT",
	    "height","50",
	    "layout-type","vbox",
	    "width","fill",
	    "valign","center"
		});
		this.label10 = (UMLabel)ThirdControl.createControl(new UMLabel(context),ID_LABEL10,new String[] {
	    "halign","left",
	    "width","100",
	    "content","所在地",
	    "margin-right","10",
	    "height","wrap",
	    "color","#090909",
	    "heightwrap","23.0",
	    "font-size","16",
	    "layout-type","hbox",
	    "margin-left","10",
	    "font-family","default",
	    "valign","center"
		});
		this.panelReside.addView(label10);
		this.label11 = (UMLabel)ThirdControl.createControl(new UMLabel(context),ID_LABEL11,new String[] {
	    "halign","center",
	    "height","wrap",
	    "weight","1",
	    "color","#000000",
	    "heightwrap","20.0",
	    "layout-type","hbox",
	    "font-size","14",
	    "width","0",
	    "font-family","default",
	    "valign","center"
		});
		this.panelReside.addView(label11);
		// Shows the bound "reside" field.
		this.label12 = (UMLabel)ThirdControl.createControl(new UMLabel(context),ID_LABEL12,new String[] {
	    "bindfield","reside",
	    "halign","center",
	    "widthwrap","42.0",
	    "width","wrap",
	    "margin-right","10",
	    "height","wrap",
	    "color","#888888",
	    "heightwrap","23.0",
	    "font-size","16",
	    "layout-type","hbox",
	    "font-family","default",
	    "valign","center"
		});
		this.panelReside.addView(label12);
		this.image4 = (UMImage)ThirdControl.createControl(new UMImage(context),ID_IMAGE4,new String[] {
	    "margin-right","10",
	    "height","44",
	    "layout-type","hbox",
	    "width","44",
	    "display","none",
	    "scaletype","fitcenter",
	    "src","udn_icon_right_arrow.png"
		});
		this.panelReside.addView(image4);
		return panelReside;
	}

	/**
	 * Personal-introduction row. It binds "sign" into a label that wraps its width, so the row's
	 * layout depends on how long that text is.
	 */
	public View getPanelSignView(UMActivity context,IBinderGroup binderGroup){
		this.panelSign = (XHorizontalLayout)ThirdControl.createControl(new XHorizontalLayout(context),ID_PANELSIGN,new String[] {
	    "halign","LEFT",
	    "height","50",
	    "layout-type","vbox",
	    "width","fill",
	    "valign","center"
		});
		this.label13 = (UMLabel)ThirdControl.createControl(new UMLabel(context),ID_LABEL13,new String[] {
	    "halign","left",
	    "width","100",
	    "content","个人介绍",
	    "margin-right","10",
	    "height","wrap",
	    "color","#090909",
	    "heightwrap","23.0",
	    "font-size","16",
	    "layout-type","hbox",
	    "margin-left","10",
	    "font-family","default",
	    "valign","center"
		});
		this.panelSign.addView(label13);
		this.label14 = (UMLabel)ThirdControl.createControl(new UMLabel(context),ID_LABEL14,new String[] {
	    "halign","center",
	    "height","wrap",
	    "weight","1",
	    "color","#000000",
	    "heightwrap","20.0",
	    "layout-type","hbox",
	    "font-size","14",
	    "width","0",
	    "font-family","default",
	    "valign","center"
		});
		this.panelSign.addView(label14);
		// Shows the bound "sign" field.
		this.label15 = (UMLabel)ThirdControl.createControl(new UMLabel(context),ID_LABEL15,new String[] {
	    "bindfield","sign",
	    "halign","center",
	    "widthwrap","42.0",
	    "width","wrap",
	    "margin-right","10",
	    "height","wrap",
	    "color","#888888",
	    "heightwrap","23.0",
	    "font-size","16",
	    "layout-type","hbox",
	    "font-family","default",
	    "valign","center"
		});
		this.panelSign.addView(label15);
		this.image5 = (UMImage)ThirdControl.createControl(new UMImage(context),ID_IMAGE5,new String[] {
	    "margin-right","10",
	    "height","44",
	    "layout-type","hbox",
	    "width","44",
	    "display","none",
	    "scaletype","fitcenter",
	    "src","udn_icon_right_arrow.png"
		});
		this.panelSign.addView(image5);
		return panelSign;
	}

	public View getPanel4View(UMActivity context,IBinderGroup binderGroup){
		// First card: a white vertical panel with a 1-wide border in #e1e1e1 on all four sides.
		// Unlike the other two cards it has no top margin, so it sits directly under the scroll
		// area's top edge.
		this.panel4 = (XVerticalLayout)ThirdControl.createControl(new XVerticalLayout(context),ID_PANEL4,new String[] {
	    "border-bottom-width","1",
	    "halign","center",
	    "width","fill",
	    "border-bottom-color","#e1e1e1",
	    "border-top-width","1",
	    "border-left-color","#e1e1e1",
	    "border-top-color","#e1e1e1",
	    "height","wrap",
	    "border-right-color","#e1e1e1",
	    "heightwrap","320.0",
	    "layout-type","vbox",
	    "background","#ffffff",
	    "border-right-width","1",
	    "valign","TOP",
	    "border-left-width","1"
		});
		// The local variable shadows the field of the same name. Both point to the same view,
		// because the builder sets the field and then returns it.
		View panelAvatar = this.getPanelAvatarView(context,binderGroup);
panel4.addView(panelAvatar);
		// Separator under the avatar row: 1 high and indented 20. It is created hidden, like the
		// avatar row itself.
		this.panel6 = (XHorizontalLayout)ThirdControl.createControl(new XHorizontalLayout(context),ID_PANEL6,new String[] {
	    "halign","LEFT",
	    "height","1",
	    "layout-type","vbox",
	    "background","#F1F1F1",
	    "width","fill",
	    "margin-left","20",
	    "display","none",
	    "valign","center"
		});
		this.panel4.addView(panel6);
		View panelUsername = this.getPanelUsernameView(context,binderGroup);
panel4.addView(panelUsername);
		// A visible separator: a 1-high #F1F1F1 strip indented 10, so the line starts where the
		// captions begin.
		this.panel8 = (XHorizontalLayout)ThirdControl.createControl(new XHorizontalLayout(context),ID_PANEL8,new String[] {
	    "halign","LEFT",
	    "height","1",
	    "layout-type","vbox",
	    "background","#F1F1F1",
	    "width","fill",
	    "margin-left","10",
	    "valign","center"
		});
		this.panel4.addView(panel8);
		View panelGender = this.getPanelGenderView(context,binderGroup);
panel4.addView(panelGender);
		this.panel7 = (XHorizontalLayout)ThirdControl.createControl(new XHorizontalLayout(context),ID_PANEL7,new String[] {
	    "halign","LEFT",
	    "height","1",
	    "layout-type","vbox",
	    "background","#F1F1F1",
	    "width","fill",
	    "margin-left","10",
	    "valign","center"
		});
		this.panel4.addView(panel7);
		View panelReside = this.getPanelResideView(context,binderGroup);
panel4.addView(panelReside);
		this.panel10 = (XHorizontalLayout)ThirdControl.createControl(new XHorizontalLayout(context),ID_PANEL10,new String[] {
	    "halign","LEFT",
	    "height","1",
	    "layout-type","vbox",
	    "background","#F1F1F1",
	    "width","fill",
	    "margin-left","10",
	    "valign","center"
		});
		this.panel4.addView(panel10);
		View panelSign = this.getPanelSignView(context,binderGroup);
panel4.addView(panelSign);
		// Without the hidden avatar row and its separator, the visible content is four 50-high
		// rows and three 1-high separators: 4×50 + 3 = 203.
		return panel4;
	}

	/**
	 * Real-name row. It binds the "real_name" field in the second card.
	 */
	public View getPanelRealnameView(UMActivity context,IBinderGroup binderGroup){
		this.panelRealname = (XHorizontalLayout)ThirdControl.createControl(new XHorizontalLayout(context),ID_PANELREALNAME,new String[] {
	    "halign","LEFT",
	    "height","50",
	    "layout-type","vbox",
	    "width","fill",
	    "valign","center"
		});
		this.label16 = (UMLabel)ThirdControl.createControl(new UMLabel(context),ID_LABEL16,new String[] {
	    "halign","left",
	    "width","100",
	    "content","真实姓名",
	    "margin-right","10",
	    "height","wrap",
	    "color","#090909",
	    "heightwrap","23.0",
	    "font-size","16",
	    "layout-type","hbox",
	    "margin-left","10",
	    "font-family","default",
	    "valign","center"
		});
		this.panelRealname.addView(label16);
		this.label17 = (UMLabel)ThirdControl.createControl(new UMLabel(context),ID_LABEL17,new String[] {
	    "halign","center",
	    "height","wrap",
	    "weight","1",
	    "color","#000000",
	    "heightwrap","20.0",
	    "layout-type","hbox",
	    "font-size","14",
	    "width","0",
	    "font-family","default",
	    "valign","center"
		});
		this.panelRealname.addView(label17);
		// Shows the bound "real_name" field.
		this.label18 = (UMLabel)ThirdControl.createControl(new UMLabel(context),ID_LABEL18,new String[] {
	    "bindfield","real_name",
	    "halign","center",
	    "widthwrap","42.0",
	    "width","wrap",
	    "margin-right","10",
	    "height","wrap",
	    "color","#888888",
	    "heightwrap","23.0",
	    "font-size","16",
	    "layout-type","hbox",
	    "font-family","default",
	    "valign","center"
		});
		this.panelRealname.addView(label18);
		this.image6 = (UMImage)ThirdControl.createControl(new UMImage(context),ID_IMAGE6,new String[] {
	    "margin-right","10",
	    "height","44",
	    "layout-type","hbox",
	    "width","44",
	    "display","none",
	    "scaletype","fitcenter",
	    "src","udn_icon_right_arrow.png"
		});
		this.panelRealname.addView(image6);
		return panelRealname;
	}

	/**
	 * Email row. It binds the "email" field.
	 */
	public View getPanelEmailView(UMActivity context,IBinderGroup binderGroup){
		this.panelEmail = (XHorizontalLayout)ThirdControl.createControl(new XHorizontalLayout(context),ID_PANELEMAIL,new String[] {
	    "halign","LEFT",
	    "height","50",
	    "layout-type","vbox",
	    "width","fill",
	    "valign","center"
		});
		this.label19 = (UMLabel)ThirdControl.createControl(new UMLabel(context),ID_LABEL19,new String[] {
	    "halign","left",
	    "width","100",
	    "content","邮箱",
	    "margin-right","10",
	    "height","wrap",
	    "color","#090909",
	    "heightwrap","23.0",
	    "font-size","16",
	    "layout-type","hbox",
	    "margin-left","10",
	    "font-family","default",
	    "valign","center"
		});
		this.panelEmail.addView(label19);
		this.label20 = (UMLabel)ThirdControl.createControl(new UMLabel(context),ID_LABEL20,new String[] {
	    "halign","center",
	    "height","wrap",
	    "weight","1",
	    "color","#000000",
	    "heightwrap","20.0",
	    "layout-type","hbox",
	    "font-size","14",
	    "width","0",
	    "font-family","default",
	    "valign","center"
		});
		this.panelEmail.addView(label20);
		// Shows the bound "email" field.
		this.label21 = (UMLabel)ThirdControl.createControl(new UMLabel(context),ID_LABEL21,new String[] {
	    "bindfield","email",
	    "halign","center",
	    "widthwrap","42.0",
	    "width","wrap",
	    "margin-right","10",
	    "height","wrap",
	    "color","#888888",
	    "heightwrap","23.0",
	    "font-size","16",
	    "layout-type","hbox",
	    "font-family","default",
	    "valign","center"
		});
		this.panelEmail.addView(label21);
		this.image7 = (UMImage)ThirdControl.createControl(new UMImage(context),ID_IMAGE7,new String[] {
	    "margin-right","10",
	    "height","44",
	    "layout-type","hbox",
	    "width","44",
	    "display","none",
	    "scaletype","fitcenter",
	    "src","udn_icon_right_arrow.png"
		});
		this.panelEmail.addView(image7);
		return panelEmail;
	}

	/**
	 * Row for the "qq" field. It follows the same pattern as the other rows.
	 */
	public View getPanelQQView(UMActivity context,IBinderGroup binderGroup){
		this.panelQQ = (XHorizontalLayout)ThirdControl.createControl(new XHorizontalLayout(context),ID_PANELQQ,new String[] {
	    "halign","LEFT",
	    "height","50",
	    "layout-type","vbox",
	    "width","fill",
	    "valign","center"
		});
		this.label22 = (UMLabel)ThirdControl.createControl(new UMLabel(context),ID_LABEL22,new String[] {
	    "halign","left",
	    "width","100",
	    "content","QQ",
	    "margin-right","10",
	    "height","wrap",
	    "color","#090909",
	    "heightwrap","23.0",
	    "font-size","16",
	    "layout-type","hbox",
	    "margin-left","10",
	    "font-family","default",
	    "valign","center"
		});
		this.panelQQ.addView(label22);
		this.label23 = (UMLabel)ThirdControl.createControl(new UMLabel(context),ID_LABEL23,new String[] {
	    "halign","center",
	    "height","wrap",
	    "weight","1",
	    "color","#000000",
	    "heightwrap","20.0",
	    "layout-type","hbox",
	    "font-size","14",
	    "width","0",
	    "font-family","default",
	    "valign","center"
		});
		this.panelQQ.addView(label23);
		// Shows the bound "qq" field.
		this.label24 = (UMLabel)ThirdControl.createControl(new UMLabel(context),ID_LABEL24,new String[] {
	    "bindfield","qq",
	    "halign","center",
	    "widthwrap","42.0",
	    "width","wrap",
	    "margin-right","10",
	    "height","wrap",
	    "color","#888888",
	    "heightwrap","23.0",
	    "font-size","16",
	    "layout-type","hbox",
	    "font-family","default",
	    "valign","center"
		});
		this.panelQQ.addView(label24);
		this.image8 = (UMImage)ThirdControl.createControl(new UMImage(context),ID_IMAGE8,new String[] {
	    "margin-right","10",
	    "height","44",
	    "layout-type","hbox",
	    "width","44",
	    "display","none",
	    "scaletype","fitcenter",
	    "src","udn_icon_right_arrow.png"
		});
		this.panelQQ.addView(image8);
		return panelQQ;
	}

	public View getPanel12View(UMActivity context,IBinderGroup binderGroup){
		// Second card. Its border matches the first card's, and a margin-top of 10 leaves a gap
		// above it in which the #F5F5F5 page background shows.
		this.panel12 = (XVerticalLayout)ThirdControl.createControl(new XVerticalLayout(context),ID_PANEL12,new String[] {
	    "border-bottom-width","1",
	    "halign","center",
	    "width","fill",
	    "border-bottom-color","#e1e1e1",
	    "border-top-width","1",
	    "border-left-color","#e1e1e1",
	    "border-top-color","#e1e1e1",
	    "height","wrap",
	    "border-right-color","#e1e1e1",
	    "heightwrap","200.0",
	    "layout-type","vbox",
	    "background","#ffffff",
	    "border-right-width","1",
	    "margin-top","10",
	    "valign","TOP",
	    "border-left-width","1"
		});
		// The rows and separators are added in display order: real name, separator, email,
		// separator, QQ. In total that is 3×50 + 2×1 = 152 high.
		View panelRealname = this.getPanelRealnameView(context,binderGroup);
panel12.addView(panelRealname);
		this.panel14 = (XHorizontalLayout)ThirdControl.createControl(new XHorizontalLayout(context),ID_PANEL14,new String[] {
	    "halign","LEFT",
	    "height","1",
	    "layout-type","vbox",
	    "background","#F1F1F1",
	    "width","fill",
	    "margin-left","10",
	    "valign","center"
		});
		this.panel12.addView(panel14);
		View panelEmail = this.getPanelEmailView(context,binderGroup);
panel12.addView(panelEmail);
		this.panel16 = (XHorizontalLayout)ThirdControl.createControl(new XHorizontalLayout(context),ID_PANEL16,new String[] {
	    "halign","LEFT",
	    "height","1",
	    "layout-type","vbox",
	    "background","#F1F1F1",
	    "width","fill",
	    "margin-left","10",
	    "valign","center"
		});
		this.panel12.addView(panel16);
		View panelQQ = this.getPanelQQView(context,binderGroup);
panel12.addView(panelQQ);
		return panel12;
	}

	/**
	 * Company row. It binds the "company" field in the third card.
	 */
	public View getPanelCompanyView(UMActivity context,IBinderGroup binderGroup){
		this.panelCompany = (XHorizontalLayout)ThirdControl.createControl(new XHorizontalLayout(context),ID_PANELCOMPANY,new String[] {
	    "halign","LEFT",
	    "height","50",
	    "layout-type","vbox",
	    "width","fill",
	    "valign","center"
		});
		this.label25 = (UMLabel)ThirdControl.createControl(new UMLabel(context),ID_LABEL25,new String[] {
	    "halign","left",
	    "width","100",
	    "content","公司",
	    "margin-right","10",
	    "height","wrap",
	    "color","#090909",
	    "heightwrap","23.0",
	    "font-size","16",
	    "layout-type","hbox",
	    "margin-left","10",
	    "font-family","default",
	    "valign","center"
		});
		this.panelCompany.addView(label25);
		this.label26 = (UMLabel)ThirdControl.createControl(new UMLabel(context),ID_LABEL26,new String[] {
	    "halign","center",
	    "height","wrap",
	    "weight","1",
	    "color","#000000",
	    "heightwrap","20.0",
	    "layout-type","hbox",
	    "font-size","14",
	    "width","0",
	    "font-family","default",
	    "valign","center"
		});
		this.panelCompany.addView(label26);
		// Shows the bound "company" field.
		this.label27 = (UMLabel)ThirdControl.createControl(new UMLabel(context),ID_LABEL27,new String[] {
	    "bindfield","company",
	    "halign","center",
	    "widthwrap","42.0",
	    "width","wrap",
	    "margin-right","10",
	    "height","wrap",
	    "color","#888888",
	    "heightwrap","23.0",
	    "font-size","16",
	    "layout-type","hbox",
	    "font-family","default",
	    "valign","center"
		});
		this.panelCompany.addView(label27);
		this.image9 = (UMImage)ThirdControl.createControl(new UMImage(context),ID_IMAGE9,new String[] {
	    "margin-right","10",
	    "height","44",
	    "layout-type","hbox",
	    "width","44",
	    "display","none",
	    "scaletype","fitcenter",
	    "src","udn_icon_right_arrow.png"
		});
		this.panelCompany.addView(image9);
		return panelCompany;
	}

	/**
	 * Occupation row. It binds the "occupation" field.
	 */
	public View getPanelOccupationView(UMActivity context,IBinderGroup binderGroup){
		this.panelOccupation = (XHorizontalLayout)ThirdControl.createControl(new XHorizontalLayout(context),ID_PANELOCCUPATION,new String[] {
	    "halign","LEFT",
	    "height","50",
	    "layout-type","vbox",
	    "width","fill",
	    "valign","center"
		});
		this.label28 = (UMLabel)ThirdControl.createControl(new UMLabel(context),ID_LABEL28,new String[] {
	    "halign","left",
	    "width","100",
	    "content","职业",
	    "margin-right","10",
	    "height","wrap",
	    "color","#090909",
	    "heightwrap","23.0",
	    "font-size","16",
	    "layout-type","hbox",
	    "margin-left","10",
	    "font-family","default",
	    "valign","center"
		});
		this.panelOccupation.addView(label28);
		this.label29 = (UMLabel)ThirdControl.createControl(new UMLabel(context),ID_LABEL29,new String[] {
	    "halign","center",
	    "height","wrap",
	    "weight","1",
	    "color","#000000",
	    "heightwrap","20.0",
	    "layout-type","hbox",
	    "font-size","14",
	    "width","0",
	    "font-family","default",
	    "valign","center"
		});
		this.panelOccupation.addView(label29);
		// Shows the bound "occupation" field.
		this.label30 = (UMLabel)ThirdControl.createControl(new UMLabel(context),ID_LABEL30,new String[] {
	    "bindfield","occupation",
	    "halign","center",
	    "widthwrap","42.0",
	    "width","wrap",
	    "margin-right","10",
	    "height","wrap",
	    "color","#888888",
	    "heightwrap","23.0",
	    "font-size","16",
	    "layout-type","hbox",
	    "font-family","default",
	    "valign","center"
		});
		this.panelOccupation.addView(label30);
		this.image10 = (UMImage)ThirdControl.createControl(new UMImage(context),ID_IMAGE10,new String[] {
	    "margin-right","10",
	    "height","44",
	    "layout-type","hbox",
	    "width","44",
	    "display","none",
	    "scaletype","fitcenter",
	    "src","udn_icon_right_arrow.png"
		});
		this.panelOccupation.addView(image10);
		return panelOccupation;
	}

	public View getPanel18View(UMActivity context,IBinderGroup binderGroup){
		// Third card, styled like the second one with a top margin of 10. It holds two rows and
		// one separator, 50 + 1 + 50 = 101 high in total.
		this.panel18 = (XVerticalLayout)ThirdControl.createControl(new XVerticalLayout(context),ID_PANEL18,new String[] {
	    "border-bottom-width","1",
	    "halign","center",
	    "width","fill",
	    "border-bottom-color","#e1e1e1",
	    "border-top-width","1",
	    "border-left-color","#e1e1e1",
	    "border-top-color","#e1e1e1",
	    "height","wrap",
	    "border-right-color","#e1e1e1",
	    "heightwrap","150.0",
	    "layout-type","vbox",
	    "background","#ffffff",
	    "border-right-width","1",
	    "margin-top","10",
	    "valign","TOP",
	    "border-left-width","1"
		});
		View panelCompany = this.getPanelCompanyView(context,binderGroup);
panel18.addView(panelCompany);
		this.panel20 = (XHorizontalLayout)ThirdControl.createControl(new XHorizontalLayout(context),ID_PANEL20,new String[] {
	    "halign","LEFT",
	    "height","1",
	    "layout-type","vbox",
	    "background","#F1F1F1",
	    "width","fill",
	    "margin-left","10",
	    "valign","center"
		});
		this.panel18.addView(panel20);
		View panelOccupation = this.getPanelOccupationView(context,binderGroup);
panel18.addView(panelOccupation);
		return panel18;
	}

	public View getPanel3View(UMActivity context,IBinderGroup binderGroup){
		// A vertical stack that wraps its height around the three cards. Because it wraps instead
		// of filling, the scroll view around it can scroll once the cards grow taller than the
		// space available.
		this.panel3 = (XVerticalLayout)ThirdControl.createControl(new XVerticalLayout(context),ID_PANEL3,new String[] {
	    "halign","center",
	    "height","wrap",
	    "layout-type","vbox",
	    "width","fill",
	    "valign","TOP"
		});
		// The cards are added in fixed order (panel4, panel12, panel18), which sets their order on
		// screen from top to bottom.
		View panel4 = this.getPanel4View(context,binderGroup);
panel3.addView(panel4);
		View panel12 = this.getPanel12View(context,binderGroup);
panel3.addView(panel12);
		View panel18 = this.getPanel18View(context,binderGroup);
panel3.addView(panel18);
		return panel3;
	}

	public View getScrollview_panel3View(UMActivity context,IBinderGroup binderGroup){
		// Scroll container for the cards, with horizontal scrolling turned off. A single child,
		// panel3, is added to it.
		this.Scrollview_panel3 = (UMScrollView)ThirdControl.createControl(new UMScrollView(context),ID_SCROLLVIEW_PANEL3,new String[] {
	    "height","fill",
	    "layout-type","vbox",
	    "layout","vbox",
	    "width","fill",
	    "hscrollenabled","disabled"
		});
		View panel3 = this.getPanel3View(context,binderGroup);
Scrollview_panel3.addView(panel3);
		return Scrollview_panel3;
	}

	public View getPanel2View(UMActivity context,IBinderGroup binderGroup){
		// Height 0 with weight 1 makes this panel take whatever height remains below the 44-high
		// top bar. Against the window's declared height of 800, that would be 800 − 44 = 756.
		this.panel2 = (XVerticalLayout)ThirdControl.createControl(new XVerticalLayout(context),ID_PANEL2,new String[] {
	    "halign","center",
	    "height","0",
	    "weight","1",
	    "layout-type","vbox",
	    "width","fill",
	    "valign","TOP"
		});
		View Scrollview_panel3 = this.getScrollview_panel3View(context,binderGroup);
panel2.addView(Scrollview_panel3);
		return panel2;
	}

	public View getViewPage0View(UMActivity context,IBinderGroup binderGroup){
		// Root page: a light grey background that fills its parent. Its "onload" attribute names
		// the same action id that actionViewpage0_onload uses.
		this.viewPage0 = (XVerticalLayout)ThirdControl.createControl(new XVerticalLayout(context),ID_VIEWPAGE0,new String[] {
	    "halign","center",
	    "height","fill",
	    "onload", "action:viewpage0_onload",
	    "layout-type","vbox",
	    "background","#F5F5F5",
	    "width","fill",
	    "valign","TOP"
		});
		// The top bar is added before panel2, which puts it above the scroll area. panel2's weight
		// then gives it all the remaining height.
		View panel0 = this.getPanel0View(context,binderGroup);
viewPage0.addView(panel0);
		View panel2 = this.getPanel2View(context,binderGroup);
viewPage0.addView(panel2);
		return viewPage0;
	}

	public UMWindow getCurrentWindow(UMActivity context, IBinderGroup binderGroup) {
	// Creates the window and sets its controller, context and namespace attributes to the values
	// returned by the three getters above. The whole tree is then built beneath it, one builder
	// calling the next.
	this.UdnUserDetailInfo = (UMWindow)ThirdControl.createControl(new UMWindow(context),ID_UDNUSERDETAILINFO,new String[] {
    "halign","center",
    "height","800",
    "layout-type","linear",
    "layout", "vbox",
    "width","fill",
    "context", "UdnUserDetailInfo",
    "controller", "UdnUserDetailInfoController",
    "valign","TOP",
    "namespace", "sns.udn.mobile"
	});
	// Building viewPage0 runs every other builder in turn, so all control fields are set once this
	// returns.
	View viewPage0 = this.getViewPage0View(context,binderGroup);
UdnUserDetailInfo.addView(viewPage0);
	// onInit stores the return value in currentPage and installs it as the content view.
	return UdnUserDetailInfo;
	}

	    /**
	     * Handles the back button's CloseSelf action. It puts "resultcode" "0" and "containerName"
	     * into args before anything reads them.
	     */
	    public void actionCloseSelf(View control,UMEventArgs args){
			String actionid = "CloseSelf";
			args.put("resultcode", "0");
			args.put("containerName", "");
			  
			// The named action is run through the processor before the view closes, and it
			// receives the same args.
			ActionProcessor.exec(this, actionid, args);
			// UMView.close is called with the same args, including the result code set above.
			UMView.close(args);
	    }

	    /**
	     * Runs the page-load action for viewPage0. onLoad calls it with a fresh UMEventArgs.
	     */
	    public void actionViewpage0_onload(View control,UMEventArgs args){
			String actionid = "viewpage0_onload";
			// Marks the action as a javascript action, before either the processor or the
			// container receives args.
			args.put("language", "javascript");
			args.put("containerName", "");
			  
			// The processor runs first, and then the container evaluates "this.onload()". Both
			// receive the same args object.
			ActionProcessor.exec(this, actionid, args);
			// getViewId turns the control into the id the container uses. That control is
			// viewPage0, so the script runs against ID_VIEWPAGE0 once onInit has built the tree.
			getContainer().exec(actionid, "this.onload()", UMActivity.getViewId(control),args);
	    }
}
