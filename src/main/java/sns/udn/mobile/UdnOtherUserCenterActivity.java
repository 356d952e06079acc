/*
 * Builds one screen entirely in code: a profile page for another user, showing an avatar, name,
 * group, credit and counters, plus chat, add-friend and delete-friend buttons. On create, onInit
 * fills the superclass idmap with widget names and numeric ids, checks the sys_debug setting, then
 * calls getCurrentWindow and sets the result as the content view. getCurrentWindow starts a chain
 * of get...View builders, each of which creates its container, calls the builders of its child
 * panels and adds children in screen order. Every builder also stores its controls in the
 * protected fields. The action... methods handle the click and onload ids named in the controls'
 * attribute arrays, and most of them forward a script call such as this.addFriend() to
 * getContainer().exec.
 */
package sns.udn.mobile;

import android.os.Bundle;
import android.view.View;

import com.galnovex.uap.um.application.ApplicationContext;
import com.galnovex.uap.um.base.UMEventArgs;
import com.galnovex.uap.um.binder.IBinderGroup;
import com.galnovex.uap.um.control.UMButton;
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
 * Abstract, so the screen is only used through a subclass; that subclass inherits the fields,
 * builders and action handlers below.
 */
public abstract class UdnOtherUserCenterActivity extends UMWindowActivity {

	/**
	 * Each id literal appears three times: here, in registerControl and in the createControl call
	 * for the same widget, for example 1490781583 for backButton. Changing one copy means changing
	 * all three.
	 */
	protected static final int ID_UDNOTHERUSERCENTER = 1604838923; //UdnComponent.Widgetname=UdnOtherUserCenter
	protected static final int ID_VIEWPAGE0 = 944235686; //UdnComponent.Widgetname=viewPage0
	protected static final int ID_PANEL2 = 337990965; //UdnComponent.Widgetname=panel2
	protected static final int ID_SCROLLVIEW_PANEL6 = 560630548; //UdnComponent.Widgetname=Scrollview_panel6
	protected static final int ID_PANEL6 = 1702183496; //UdnComponent.Widgetname=panel6
	protected static final int ID_PANEL0 = 1197900866; //UdnComponent.Widgetname=panel0
	protected static final int ID_PANELDETAILINFO = 1092826965; //UdnComponent.Widgetname=panelDetailInfo
	protected static final int ID_BACKBUTTON = 1490781583; //UdnComponent.Widgetname=backButton
	protected static final int ID_IMAGE8 = 295274930; //UdnComponent.Widgetname=image8
	protected static final int ID_LABEL12 = 452005065; //UdnComponent.Widgetname=label12
	protected static final int ID_LABELDETAILINFO = 1555373068; //UdnComponent.Widgetname=labelDetailInfo
	protected static final int ID_PANEL27 = 1101883147; //UdnComponent.Widgetname=panel27
	protected static final int ID_IMAGEUSER = 544356510; //UdnComponent.Widgetname=imageUser
	protected static final int ID_PANELUSER = 887223510; //UdnComponent.Widgetname=panelUser
	protected static final int ID_LABELNAME = 1943613487; //UdnComponent.Widgetname=labelName
	protected static final int ID_PANEL7 = 633321968; //UdnComponent.Widgetname=panel7
	protected static final int ID_LABEL2 = 1837603997; //UdnComponent.Widgetname=label2
	protected static final int ID_LABEL3 = 1516718963; //UdnComponent.Widgetname=label3
	protected static final int ID_LABEL13 = 224975403; //UdnComponent.Widgetname=label13
	protected static final int ID_LABEL4 = 654046433; //UdnComponent.Widgetname=label4
	protected static final int ID_LABEL5 = 669312753; //UdnComponent.Widgetname=label5
	protected static final int ID_PANELME = 479936413; //UdnComponent.Widgetname=panelMe
	protected static final int ID_PANEL9 = 250893781; //UdnComponent.Widgetname=panel9
	protected static final int ID_LABEL8 = 1207746827; //UdnComponent.Widgetname=label8
	protected static final int ID_THREADCOUNT = 2015751883; //UdnComponent.Widgetname=threadcount
	protected static final int ID_LABEL6 = 1065408495; //UdnComponent.Widgetname=label6
	protected static final int ID_PANEL10 = 90632854; //UdnComponent.Widgetname=panel10
	protected static final int ID_LABEL10 = 520923030; //UdnComponent.Widgetname=label10
	protected static final int ID_REPLYCOUNT = 156866694; //UdnComponent.Widgetname=replycount
	protected static final int ID_LABEL7 = 2124282672; //UdnComponent.Widgetname=label7
	protected static final int ID_PANEL11 = 349048862; //UdnComponent.Widgetname=panel11
	protected static final int ID_LABEL11 = 785617339; //UdnComponent.Widgetname=label11
	protected static final int ID_FRIENDCOUNT = 150001247; //UdnComponent.Widgetname=friendcount
	protected static final int ID_PANELSTATISTICS = 1312557003; //UdnComponent.Widgetname=panelStatistics
	protected static final int ID_PANEL13 = 289524630; //UdnComponent.Widgetname=panel13
	protected static final int ID_PANEL14 = 701756712; //UdnComponent.Widgetname=panel14
	protected static final int ID_LABEL17 = 222579386; //UdnComponent.Widgetname=label17
	protected static final int ID_LABEL18 = 897625110; //UdnComponent.Widgetname=label18
	protected static final int ID_LABEL15 = 1174795974; //UdnComponent.Widgetname=label15
	protected static final int ID_PANEL15 = 1868722749; //UdnComponent.Widgetname=panel15
	protected static final int ID_LABEL19 = 1047648790; //UdnComponent.Widgetname=label19
	protected static final int ID_LABEL21 = 489326207; //UdnComponent.Widgetname=label21
	protected static final int ID_LABEL16 = 1618199015; //UdnComponent.Widgetname=label16
	protected static final int ID_PANEL16 = 1387295473; //UdnComponent.Widgetname=panel16
	protected static final int ID_LABEL20 = 2007471601; //UdnComponent.Widgetname=label20
	protected static final int ID_LABEL22 = 440019891; //UdnComponent.Widgetname=label22
	protected static final int ID_PANEL18 = 25751912; //UdnComponent.Widgetname=panel18
	protected static final int ID_PANELFRIEND = 1237545475; //UdnComponent.Widgetname=panelfriend
	protected static final int ID_SENDMESSAGE = 585474066; //UdnComponent.Widgetname=sendmessage
	protected static final int ID_ADDFRIEND = 1577938976; //UdnComponent.Widgetname=addfriend
	protected static final int ID_LABEL9 = 2021723483; //UdnComponent.Widgetname=label9
	protected static final int ID_DELETEFRIEND = 231065893; //UdnComponent.Widgetname=deletefriend

	/**
	 * Every field starts as null and is assigned inside the builder that creates that control.
	 * They stay null until onInit runs getCurrentWindow, so reading them earlier gives null.
	 */
	protected UMWindow UdnOtherUserCenter = null;
	protected XVerticalLayout viewPage0 = null;
	protected XVerticalLayout panel2 = null;
	protected UMScrollView Scrollview_panel6 = null;
	protected XVerticalLayout panel6 = null;
	protected XVerticalLayout panel0 = null;
	protected XHorizontalLayout panelDetailInfo = null;
	protected XHorizontalLayout backButton = null;
	protected UMImage image8 = null;
	protected UMLabel label12 = null;
	protected UMLabel labelDetailInfo = null;
	protected XVerticalLayout panel27 = null;
	protected UMImage imageUser = null;
	protected XVerticalLayout panelUser = null;
	protected UMLabel labelName = null;
	protected XHorizontalLayout panel7 = null;
	protected UMLabel label2 = null;
	protected UMLabel label3 = null;
	protected UMLabel label13 = null;
	protected UMLabel label4 = null;
	protected UMLabel label5 = null;
	protected XHorizontalLayout panelMe = null;
	protected XVerticalLayout panel9 = null;
	protected UMLabel label8 = null;
	protected UMLabel threadcount = null;
	protected UMLabel label6 = null;
	protected XVerticalLayout panel10 = null;
	protected UMLabel label10 = null;
	protected UMLabel replycount = null;
	protected UMLabel label7 = null;
	protected XVerticalLayout panel11 = null;
	protected UMLabel label11 = null;
	protected UMLabel friendcount = null;
	protected XVerticalLayout panelStatistics = null;
	protected XHorizontalLayout panel13 = null;
	protected XVerticalLayout panel14 = null;
	protected UMLabel label17 = null;
	protected UMLabel label18 = null;
	protected UMLabel label15 = null;
	protected XVerticalLayout panel15 = null;
	protected UMLabel label19 = null;
	protected UMLabel label21 = null;
	protected UMLabel label16 = null;
	protected XVerticalLayout panel16 = null;
	protected UMLabel label20 = null;
	protected UMLabel label22 = null;
	protected XHorizontalLayout panel18 = null;
	protected XVerticalLayout panelfriend = null;
	protected UMButton sendmessage = null;
	protected UMButton addfriend = null;
	protected UMLabel label9 = null;
	protected UMImageButton deletefriend = null;

	
	/**
	 * Must return the same string as the "controller" attribute given to the window in
	 * getCurrentWindow.
	 */
	@Override
	public String getControllerName(){
		
		return "UdnOtherUserCenterController";
	}
    @Override
	public String getContextName(){
		
		return "";
	}
    /**
     * Matches both the package declaration and the "namespace" attribute set on the window in
     * getCurrentWindow.
     */
    @Override
	public String getNameSpace(){
		
		return "sns.udn.mobile";
	}
    
	/**
	 * The platform calls onCreate first, and the whole view tree is built from here.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ULog.logLC("onCreate", this);

		super.onCreate(savedInstanceState);
		
		// Runs after super.onCreate, so onInit builds the view and calls setContentView only after
		// the base activity has finished its own setup.
		onInit(savedInstanceState);
	}

	/**
	 * The lifecycle overrides from onStart to onDestroy only log through ULog.logLC, then hand off
	 * to the superclass; none of them changes any state here.
	 */
	@Override
	protected void onStart() {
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
	
	/**
	 * The order matters. registerControl fills idmap before any control exists, the debug wait
	 * happens before any view is built, and setContentView runs only after the whole tree has been
	 * assembled.
	 */
	@Override
	public void onInit(Bundle savedInstanceState) {
		ULog.logLC("onInit", this);
		
    	registerControl();

    	getContainer();
	    	
		// The setting is read from the current ApplicationContext of this activity. Only its value
		// is compared; nothing else is derived from it.
		String sys_debug = ApplicationContext.getCurrent(this).getValue("sys_debug");

		// The null check comes first, so a missing setting skips the wait. The comparison ignores
		// case, so "TRUE" or "True" also block in waitForDebug, while "yes" or "1" do not.
		if(sys_debug != null && sys_debug.equalsIgnoreCase("true")) {
			UMPDebugClient.waitForDebug();
		}
		
	    // The activity is passed both as the UMActivity context and as the IBinderGroup. The tree
	    // returned here is kept in currentPage, which onLoad later reads.
	    currentPage = getCurrentWindow(this,this); 
		
	    super.setContentView(currentPage);
	}
	
	
	/**
	 * Maps each widget name to the same id its constant and its createControl call use. A widget
	 * added to the layout needs an entry here under the same name.
	 */
	private void registerControl() {
		idmap.put("UdnOtherUserCenter", 1604838923);
		idmap.put("viewPage0", 944235686);
		idmap.put("panel2", 337990965);
		idmap.put("Scrollview_panel6", 560630548);
		idmap.put("panel6", 1702183496);
		idmap.put("panel0", 1197900866);
		idmap.put("panelDetailInfo", 1092826965);
		idmap.put("backButton", 1490781583);
		idmap.put("image8", 295274930);
		idmap.put("label12", 452005065);
		idmap.put("labelDetailInfo", 1555373068);
		idmap.put("panel27", 1101883147);
		idmap.put("imageUser", 544356510);
		idmap.put("panelUser", 887223510);
		idmap.put("labelName", 1943613487);
		idmap.put("panel7", 633321968);
		idmap.put("label2", 1837603997);
		idmap.put("label3", 1516718963);
		idmap.put("label13", 224975403);
		idmap.put("label4", 654046433);
		idmap.put("label5", 669312753);
		idmap.put("panelMe", 479936413);
		idmap.put("panel9", 250893781);
		idmap.put("label8", 1207746827);
		idmap.put("threadcount", 2015751883);
		idmap.put("label6", 1065408495);
		idmap.put("panel10", 90632854);
		idmap.put("label10", 520923030);
		idmap.put("replycount", 156866694);
		idmap.put("label7", 2124282672);
		idmap.put("panel11", 349048862);
		idmap.put("label11", 785617339);
		idmap.put("friendcount", 150001247);
		idmap.put("panelStatistics", 1312557003);
		idmap.put("panel13", 289524630);
		idmap.put("panel14", 701756712);
		idmap.put("label17", 222579386);
		idmap.put("label18", 897625110);
		idmap.put("label15", 1174795974);
		idmap.put("panel15", 1868722749);
		idmap.put("label19", 1047648790);
		idmap.put("label21", 489326207);
		idmap.put("label16", 1618199015);
		idmap.put("panel16", 1387295473);
		idmap.put("label20", 2007471601);
		idmap.put("label22", 440019891);
		idmap.put("panel18", 25751912);
		idmap.put("panelfriend", 1237545475);
		idmap.put("sendmessage", 585474066);
		idmap.put("addfriend", 1577938976);
		idmap.put("label9", 2021723483);
		idmap.put("deletefriend", 231065893);
	}
	 

	/**
	 * Runs the page's own onLoad if a page was built, then raises the viewPage0 onload action
	 * directly.
	 */
	@Override
	public void onLoad() {
		ULog.logLC("onLoad", this);

			// The guard means that if onLoad runs before onInit has set currentPage, the page step
			// is skipped. The action below still runs in that case.
			if(currentPage!=null){
				currentPage.onLoad();
			}
			
			// A fresh UMEventArgs is made for each call, so the entries added inside
			// actionViewpage0_onload never carry over between loads.
			UMEventArgs args = new UMEventArgs(this);
				actionViewpage0_onload(viewPage0 , args);	
	}
	
	@Override
	public void onDatabinding() {
		ULog.logLC("onDatabinding", this);
		super.onDatabinding();
	}
	

	@Override
	public void onReturn(String methodName,Object retObj) {

	}
	

	/**
	 * Each call to onAfterInit leads to one onLoad, and therefore to one run of the
	 * viewpage0_onload action and its this.initParam() script.
	 */
	@Override
	public void onAfterInit() {
		ULog.logLC("onAfterInit", this);
		onLoad();
		
	}
	

	/**
	 * Returns the superclass map for uri as it is; nothing in this override adds to it or filters
	 * it.
	 */
	@Override
    public Map<String,String> getPlugout(String uri){
		

		this.getUMContext();

		Map<String,String> r= super.getPlugout(uri);
		
		return r;
	}
	
	
/**
 * Builds the 44 by 44 back button with a 24 by 24 image centred inside. Its onclick value
 * "CloseSelf" is the same string as the action id used by actionCloseSelf.
 */
public View getBackButtonView(UMActivity context,IBinderGroup binderGroup )
{
// Every attribute array is a flat list of key and value pairs: even positions hold keys and odd
// positions hold values. Here "height","44" sets height to 44, so an odd-length list would pair
// the wrong strings.
backButton = (XHorizontalLayout)ThirdControl.createControl(new XHorizontalLayout(context),1490781583, new String[]{"halign","CENTER","height","44","layout-type","hbox","width","44","onclick","CloseSelf","valign","center",}
);
image8 = (UMImage)ThirdControl.createControl(new UMImage(context),295274930, new String[]{"height","24","layout-type","hbox","width","24","scaletype","fitcenter","src","udn_topbar_back_normal.png",}
);
backButton.addView(image8);
return backButton;}

/**
 * Builds the 44-high top bar from left to right: the back button, then label12, then
 * labelDetailInfo.
 */
public View getPanelDetailInfoView(UMActivity context,IBinderGroup binderGroup )
{
panelDetailInfo = (XHorizontalLayout)ThirdControl.createControl(new XHorizontalLayout(context),1092826965, new String[]{"halign","LEFT","height","44","layout-type","vbox","width","fill","valign","center",}
);
// This local variable hides the backButton field inside this method only. The field itself is
// still set inside getBackButtonView.
View backButton=getBackButtonView(context,binderGroup);
panelDetailInfo.addView(backButton);
// label12 has width 0 and weight 1 and no content, so it takes up the free width of the bar. That
// pushes labelDetailInfo to the right edge.
label12 = (UMLabel)ThirdControl.createControl(new UMLabel(context),452005065, new String[]{"halign","center","height","wrap","weight","1","color","#000000","heightwrap","20.0","layout-type","hbox","font-size","14","width","0","font-family","default","valign","center",}
);
panelDetailInfo.addView(label12);
// Its onclick "action:labeldetailinfo_onclick" carries the action id of
// actionLabeldetailinfo_onclick. The margin-right of 5 keeps it off the screen edge.
labelDetailInfo = (UMLabel)ThirdControl.createControl(new UMLabel(context),1555373068, new String[]{"halign","center","widthwrap","34.0","width","wrap","content","资料","margin-right","5","height","wrap","color","#ffffff","heightwrap","23.0","layout-type","hbox","font-size","16","onclick","action:labeldetailinfo_onclick","font-family","default","margin-top","5","valign","center",}
);
panelDetailInfo.addView(labelDetailInfo);
return panelDetailInfo;}

/**
 * A 72 by 72 frame with 1-wide white borders on all sides and border-radius 36, which is half of
 * 72, so the corners round into a circle.
 */
public View getPanel27View(UMActivity context,IBinderGroup binderGroup )
{
panel27 = (XVerticalLayout)ThirdControl.createControl(new XVerticalLayout(context),1101883147, new String[]{"border-bottom-width","1","halign","center","border-radius","36","width","72","border-bottom-color","#ffffff","border-top-width","1","border-left-color","#ffffff","border-top-color","#ffffff","height","72","border-right-color","#ffffff","layout-type","vbox","border-right-width","1","margin-top","10","valign","TOP","border-left-width","1",}
);
// 70 plus a margin of 1 on each side gives 72, so the avatar exactly fills panel27. A round value
// of 35 is half of 70. The image is tied by bindfield to "photo", and the same default file serves
// as both src and errimage.
imageUser = (UMImage)ThirdControl.createControl(new UMImage(context),544356510, new String[]{"bindfield","photo","errimage","udn_default_avatar.png","width","70","imagestyle","normal","margin-bottom","1","round","35","margin-right","1","height","70","layout-type","vbox","margin-left","1","onclick","action:imageuser_onclick","scaletype","fitcenter","margin-top","1","src","udn_default_avatar.png",}
);
panel27.addView(imageUser);
return panel27;}

/**
 * A 24-high row holding four labels and a "|" separator. label3 and label5 take their text from
 * the bound fields user_group and credit, while label2 and label4 show fixed captions.
 */
public View getPanel7View(UMActivity context,IBinderGroup binderGroup )
{
panel7 = (XHorizontalLayout)ThirdControl.createControl(new XHorizontalLayout(context),633321968, new String[]{"halign","CENTER","height","24","layout-type","vbox","width","fill","valign","center",}
);
label2 = (UMLabel)ThirdControl.createControl(new UMLabel(context),1837603997, new String[]{"content","用户组：","halign","center","height","wrap","widthwrap","60.0","color","#bababa","heightwrap","20.0","layout-type","hbox","font-size","14","width","wrap","font-family","default","valign","center",}
);
panel7.addView(label2);
label3 = (UMLabel)ThirdControl.createControl(new UMLabel(context),1516718963, new String[]{"bindfield","user_group","halign","center","widthwrap","30.0","width","wrap","font-weight","bold","margin-right","5","height","wrap","color","#ffffff","heightwrap","20.0","layout-type","hbox","font-size","14","font-family","default","valign","center",}
);
panel7.addView(label3);
label13 = (UMLabel)ThirdControl.createControl(new UMLabel(context),224975403, new String[]{"content","|","halign","center","height","wrap","widthwrap","3.0","color","#bababa","heightwrap","20.0","layout-type","hbox","font-size","14","width","wrap","font-family","default","valign","center",}
);
panel7.addView(label13);
// The margin-left of 5 here and the margin-right of 5 on label3 leave equal gaps on either side of
// the label13 separator.
label4 = (UMLabel)ThirdControl.createControl(new UMLabel(context),654046433, new String[]{"halign","center","widthwrap","45.0","width","wrap","content","积分：","height","wrap","color","#bababa","heightwrap","20.0","font-size","14","layout-type","hbox","margin-left","5","font-family","default","valign","center",}
);
panel7.addView(label4);
label5 = (UMLabel)ThirdControl.createControl(new UMLabel(context),669312753, new String[]{"bindfield","credit","halign","center","widthwrap","24.0","width","wrap","font-weight","bold","margin-right","5","height","wrap","color","#ffffff","heightwrap","20.0","layout-type","hbox","font-size","14","font-family","default","valign","center",}
);
panel7.addView(label5);
return panel7;}

/**
 * One of three equal columns in panelMe, each with width 0 and weight 1. It puts the bound
 * thread_count value above a fixed caption, and its onclick id matches actionPanel9_onclick.
 */
public View getPanel9View(UMActivity context,IBinderGroup binderGroup )
{
panel9 = (XVerticalLayout)ThirdControl.createControl(new XVerticalLayout(context),250893781, new String[]{"halign","center","height","fill","weight","1","layout-type","hbox","width","0","onclick","action:panel9_onclick","valign","TOP",}
);
label8 = (UMLabel)ThirdControl.createControl(new UMLabel(context),1207746827, new String[]{"bindfield","thread_count","halign","center","widthwrap","33.0","width","wrap","height","wrap","color","#ffffff","heightwrap","29.0","font-size","20","layout-type","vbox","font-family","default","margin-top","10","valign","center",}
);
panel9.addView(label8);
threadcount = (UMLabel)ThirdControl.createControl(new UMLabel(context),2015751883, new String[]{"content","TA的主题","halign","center","height","wrap","widthwrap","60.0","color","#bababa","heightwrap","20.0","layout-type","vbox","font-size","14","width","wrap","font-family","default","valign","center",}
);
panel9.addView(threadcount);
return panel9;}

/**
 * Same shape as panel9, but bound to reply_count. Its onclick id matches actionPanel10_onclick.
 */
public View getPanel10View(UMActivity context,IBinderGroup binderGroup )
{
panel10 = (XVerticalLayout)ThirdControl.createControl(new XVerticalLayout(context),90632854, new String[]{"halign","center","height","fill","weight","1","layout-type","hbox","width","0","onclick","action:panel10_onclick","valign","TOP",}
);
label10 = (UMLabel)ThirdControl.createControl(new UMLabel(context),520923030, new String[]{"bindfield","reply_count","halign","center","widthwrap","33.0","width","wrap","height","wrap","color","#ffffff","heightwrap","29.0","font-size","20","layout-type","vbox","font-family","default","margin-top","10","valign","center",}
);
panel10.addView(label10);
replycount = (UMLabel)ThirdControl.createControl(new UMLabel(context),156866694, new String[]{"content","TA的回复","halign","center","height","wrap","widthwrap","60.0","color","#bababa","heightwrap","20.0","layout-type","vbox","font-size","14","width","wrap","font-family","default","valign","center",}
);
panel10.addView(replycount);
return panel10;}

/**
 * Same shape as panel9, but bound to friend_count. Its onclick id matches actionPanel11_onclick.
 */
public View getPanel11View(UMActivity context,IBinderGroup binderGroup )
{
panel11 = (XVerticalLayout)ThirdControl.createControl(new XVerticalLayout(context),349048862, new String[]{"halign","center","height","fill","weight","1","layout-type","hbox","width","0","onclick","action:panel11_onclick","valign","TOP",}
);
label11 = (UMLabel)ThirdControl.createControl(new UMLabel(context),785617339, new String[]{"bindfield","friend_count","halign","center","widthwrap","22.0","width","wrap","height","wrap","color","#ffffff","heightwrap","29.0","font-size","20","layout-type","vbox","font-family","default","margin-top","10","valign","center",}
);
panel11.addView(label11);
friendcount = (UMLabel)ThirdControl.createControl(new UMLabel(context),150001247, new String[]{"content","TA的好友","halign","center","height","wrap","widthwrap","60.0","color","#bababa","heightwrap","20.0","layout-type","vbox","font-size","14","width","wrap","font-family","default","valign","center",}
);
panel11.addView(friendcount);
return panel11;}

/**
 * An 80-high row made of panel9, a divider, panel10, a divider and panel11. The addView order
 * below is the order on screen.
 */
public View getPanelMeView(UMActivity context,IBinderGroup binderGroup )
{
panelMe = (XHorizontalLayout)ThirdControl.createControl(new XHorizontalLayout(context),479936413, new String[]{"halign","LEFT","height","80","layout-type","vbox","width","fill","margin-top","10","valign","center",}
);
View panel9=getPanel9View(context,binderGroup);
panelMe.addView(panel9);
// label6 and label7 are 1 wide and 40 high with a white background and no content, so each one
// draws only a thin vertical line between two columns.
label6 = (UMLabel)ThirdControl.createControl(new UMLabel(context),1065408495, new String[]{"halign","center","height","40","color","#000000","layout-type","hbox","font-size","14","background","#ffffff","width","1","margin-bottom","8","font-family","default","valign","center",}
);
panelMe.addView(label6);
View panel10=getPanel10View(context,binderGroup);
panelMe.addView(panel10);
label7 = (UMLabel)ThirdControl.createControl(new UMLabel(context),2124282672, new String[]{"halign","center","height","40","color","#000000","layout-type","hbox","font-size","14","background","#ffffff","width","1","margin-bottom","8","font-family","default","valign","center",}
);
panelMe.addView(label7);
View panel11=getPanel11View(context,binderGroup);
panelMe.addView(panel11);
return panelMe;}

/**
 * Stacks the bound userName label, the panel7 info row and the panelMe counter row, in that order.
 */
public View getPanelUserView(UMActivity context,IBinderGroup binderGroup )
{
panelUser = (XVerticalLayout)ThirdControl.createControl(new XVerticalLayout(context),887223510, new String[]{"halign","center","height","wrap","heightwrap","676.0","layout-type","vbox","width","fill","valign","TOP",}
);
labelName = (UMLabel)ThirdControl.createControl(new UMLabel(context),1943613487, new String[]{"bindfield","userName","halign","center","height","wrap","widthwrap","70.0","color","#ffffff","heightwrap","26.0","layout-type","vbox","font-size","18","width","wrap","font-family","default","valign","center",}
);
panelUser.addView(labelName);
View panel7=getPanel7View(context,binderGroup);
panelUser.addView(panel7);
View panelMe=getPanelMeView(context,binderGroup);
panelUser.addView(panelMe);
return panelUser;}

/**
 * The top block: title bar, avatar frame and user details, drawn over a top-to-bottom gradient
 * between the two listed colours.
 */
public View getPanel0View(UMActivity context,IBinderGroup binderGroup )
{
panel0 = (XVerticalLayout)ThirdControl.createControl(new XVerticalLayout(context),1197900866, new String[]{"halign","center","height","wrap","heightwrap","1078.0","layout-type","vbox","width","fill","gradient-orientation","TOP_BOTTOM","valign","TOP","gradient","#1F1F30,#2a1e3b",}
);
View panelDetailInfo=getPanelDetailInfoView(context,binderGroup);
panel0.addView(panelDetailInfo);
View panel27=getPanel27View(context,binderGroup);
panel0.addView(panel27);
View panelUser=getPanelUserView(context,binderGroup);
panel0.addView(panelUser);
return panel0;}

/**
 * panel14, panel15 and panel16 share one layout: width 0 and weight 1, with a bold bound value
 * (contribution, expert_points or wealth) above a grey fixed caption. None of them has an onclick.
 */
public View getPanel14View(UMActivity context,IBinderGroup binderGroup )
{
panel14 = (XVerticalLayout)ThirdControl.createControl(new XVerticalLayout(context),701756712, new String[]{"halign","center","height","fill","weight","1","layout-type","hbox","width","0","valign","TOP",}
);
label17 = (UMLabel)ThirdControl.createControl(new UMLabel(context),222579386, new String[]{"bindfield","contribution","halign","center","widthwrap","10.0","width","wrap","font-weight","bold","height","wrap","color","#363636","heightwrap","26.0","layout-type","vbox","font-size","18","font-family","default","margin-top","8","valign","center",}
);
panel14.addView(label17);
label18 = (UMLabel)ThirdControl.createControl(new UMLabel(context),897625110, new String[]{"content","贡献","halign","center","height","wrap","widthwrap","30.0","color","#666666","heightwrap","20.0","layout-type","vbox","font-size","14","width","wrap","font-family","default","valign","center",}
);
panel14.addView(label18);
return panel14;}

public View getPanel15View(UMActivity context,IBinderGroup binderGroup )
{
panel15 = (XVerticalLayout)ThirdControl.createControl(new XVerticalLayout(context),1868722749, new String[]{"halign","center","height","fill","weight","1","layout-type","hbox","width","0","valign","TOP",}
);
label19 = (UMLabel)ThirdControl.createControl(new UMLabel(context),1047648790, new String[]{"bindfield","expert_points","halign","center","widthwrap","30.0","width","wrap","font-weight","bold","height","wrap","color","#363636","heightwrap","26.0","layout-type","vbox","font-size","18","font-family","default","margin-top","8","valign","center",}
);
panel15.addView(label19);
label21 = (UMLabel)ThirdControl.createControl(new UMLabel(context),489326207, new String[]{"content","专家分","halign","center","height","wrap","widthwrap","45.0","color","#666666","heightwrap","20.0","layout-type","vbox","font-size","14","width","wrap","font-family","default","valign","center",}
);
panel15.addView(label21);
return panel15;}

public View getPanel16View(UMActivity context,IBinderGroup binderGroup )
{
panel16 = (XVerticalLayout)ThirdControl.createControl(new XVerticalLayout(context),1387295473, new String[]{"halign","center","height","fill","weight","1","layout-type","hbox","width","0","valign","TOP",}
);
label20 = (UMLabel)ThirdControl.createControl(new UMLabel(context),2007471601, new String[]{"bindfield","wealth","halign","center","widthwrap","30.0","width","wrap","font-weight","bold","height","wrap","color","#363636","heightwrap","26.0","layout-type","vbox","font-size","18","font-family","default","margin-top","8","valign","center",}
);
panel16.addView(label20);
label22 = (UMLabel)ThirdControl.createControl(new UMLabel(context),440019891, new String[]{"content","财富值","halign","center","height","wrap","widthwrap","45.0","color","#666666","heightwrap","20.0","layout-type","vbox","font-size","14","width","wrap","font-family","default","valign","center",}
);
panel16.addView(label22);
return panel16;}

/**
 * The white row inside panelStatistics. Its height of 0 and weight of 1 make it fill the 60 height
 * of panelStatistics. The three statistic columns alternate with two 1-wide dividers.
 */
public View getPanel13View(UMActivity context,IBinderGroup binderGroup )
{
panel13 = (XHorizontalLayout)ThirdControl.createControl(new XHorizontalLayout(context),289524630, new String[]{"halign","LEFT","height","0","weight","1","layout-type","vbox","background","#ffffff","width","fill","valign","center",}
);
View panel14=getPanel14View(context,binderGroup);
panel13.addView(panel14);
// label15 and label16 are grey 1-wide, 40-high lines between the statistic columns, in the same
// way label6 and label7 divide panelMe.
label15 = (UMLabel)ThirdControl.createControl(new UMLabel(context),1174795974, new String[]{"halign","center","height","40","color","#000000","layout-type","hbox","font-size","14","background","#d0d0d0","width","1","font-family","default","valign","center",}
);
panel13.addView(label15);
View panel15=getPanel15View(context,binderGroup);
panel13.addView(panel15);
label16 = (UMLabel)ThirdControl.createControl(new UMLabel(context),1618199015, new String[]{"halign","center","height","40","color","#000000","layout-type","hbox","font-size","14","background","#d0d0d0","width","1","font-family","default","valign","center",}
);
panel13.addView(label16);
View panel16=getPanel16View(context,binderGroup);
panel13.addView(panel16);
return panel13;}

/**
 * A fixed 60-high container set 10 below panel0, holding only panel13.
 */
public View getPanelStatisticsView(UMActivity context,IBinderGroup binderGroup )
{
panelStatistics = (XVerticalLayout)ThirdControl.createControl(new XVerticalLayout(context),1312557003, new String[]{"halign","center","height","60","layout-type","vbox","width","fill","margin-top","10","valign","TOP",}
);
View panel13=getPanel13View(context,binderGroup);
panelStatistics.addView(panel13);
return panelStatistics;}

/**
 * A fixed 200-high column containing the chat button, the add-friend button, the label9 spacer and
 * the delete-friend button.
 */
public View getPanelfriendView(UMActivity context,IBinderGroup binderGroup )
{
panelfriend = (XVerticalLayout)ThirdControl.createControl(new XVerticalLayout(context),1237545475, new String[]{"halign","center","height","200","layout-type","vbox","width","fill","valign","TOP",}
);
// Fills the width apart from the side margins of 20. Its onclick id matches
// actionSendmessage_onclick, which runs this.openMessageView().
sendmessage = (UMButton)ThirdControl.createControl(new UMButton(context),585474066, new String[]{"padding-right","6","padding-left","6","padding-top","6","halign","center","border-radius","6","width","fill","font-pressed-color","#ffffff","padding-bottom","6","pressed-color","#298508","margin-right","20","height","44","color","#ffffff","layout-type","vbox","background","#0ab513","font-size","18","margin-left","20","value","开始聊天","onclick","action:sendmessage_onclick","font-family","default","margin-top","20","valign","center",}
);
panelfriend.addView(sendmessage);
// Same size and margins as sendmessage, but with a light background and grey borders. Its onclick
// id matches actionAddfriend_onclick.
addfriend = (UMButton)ThirdControl.createControl(new UMButton(context),1577938976, new String[]{"border-bottom-width","1","font-pressed-color","#333333","pressed-color","#d0d0d0","margin-right","20","height","44","border-right-color","#e1e1e1","font-size","18","border-right-width","1","value","加为好友","border-left-width","1","padding-right","6","padding-left","6","padding-top","6","halign","center","border-radius","6","width","fill","padding-bottom","6","border-bottom-color","#e1e1e1","border-top-width","1","border-left-color","#e1e1e1","border-top-color","#e1e1e1","color","#333333","layout-type","vbox","background","#fcfcfc","margin-left","20","onclick","action:addfriend_onclick","font-family","default","margin-top","20","valign","center",}
);
panelfriend.addView(addfriend);
// Has no content, and its height of 0 with weight 1 makes it take whatever height of the 200 the
// other controls leave over.
label9 = (UMLabel)ThirdControl.createControl(new UMLabel(context),2021723483, new String[]{"halign","center","height","0","weight","1","widthwrap","34.0","color","#000000","layout-type","vbox","font-size","18","width","wrap","font-family","default","valign","center",}
);
panelfriend.addView(label9);
// Built with display "none", so it is created and added but not shown when the page first appears.
// Its onclick id matches actionDeletefriend_onclick.
deletefriend = (UMImageButton)ThirdControl.createControl(new UMImageButton(context),231065893, new String[]{"halign","center","width","275","icon-width","25","istogglebutton","false","display","none","font-pressed-color","#4879ce","imagebuttontype","text","icon-height","25","height","44","color","#4879ce","layout-type","vbox","font-size","18","icon-background-image","button_image","value","删除好友","icon-pressed-image","button_image_touch","onclick","action:deletefriend_onclick","font-family","default","margin-top","20","valign","center","checked","false","icon-text-spacing","3",}
);
panelfriend.addView(deletefriend);
return panelfriend;}

/**
 * The single child of the scroll view. In order it holds the top block, the statistics, the 1-high
 * panel18 rule and the friend buttons.
 */
public View getPanel6View(UMActivity context,IBinderGroup binderGroup )
{
panel6 = (XVerticalLayout)ThirdControl.createControl(new XVerticalLayout(context),1702183496, new String[]{"halign","center","height","wrap","layout-type","vbox","width","fill","valign","TOP",}
);
View panel0=getPanel0View(context,binderGroup);
panel6.addView(panel0);
View panelStatistics=getPanelStatisticsView(context,binderGroup);
panel6.addView(panelStatistics);
// 1 high, filling the width, with an #e1e1e1 background, so it shows only as a horizontal line
// between the statistics and the buttons.
panel18 = (XHorizontalLayout)ThirdControl.createControl(new XHorizontalLayout(context),25751912, new String[]{"halign","LEFT","height","1","layout-type","vbox","background","#e1e1e1","width","fill","valign","center",}
);
panel6.addView(panel18);
View panelfriend=getPanelfriendView(context,binderGroup);
panel6.addView(panelfriend);
return panel6;}

/**
 * Wraps panel6 with horizontal scrolling disabled, so the content moves only vertically.
 */
public View getScrollview_panel6View(UMActivity context,IBinderGroup binderGroup )
{
Scrollview_panel6 = (UMScrollView)ThirdControl.createControl(new UMScrollView(context),560630548, new String[]{"height","fill","layout-type","vbox","layout","vbox","width","fill","hscrollenabled","disabled",}
);
View panel6=getPanel6View(context,binderGroup);
Scrollview_panel6.addView(panel6);
return Scrollview_panel6;}

/**
 * Its height of 0 with weight 1 makes it fill all of viewPage0 below anything placed before it.
 */
public View getPanel2View(UMActivity context,IBinderGroup binderGroup )
{
panel2 = (XVerticalLayout)ThirdControl.createControl(new XVerticalLayout(context),337990965, new String[]{"halign","center","height","0","weight","1","layout-type","vbox","width","fill","valign","TOP",}
);
View Scrollview_panel6=getScrollview_panel6View(context,binderGroup);
panel2.addView(Scrollview_panel6);
return panel2;}

/**
 * Its onload attribute "action:viewpage0_onload" carries the same id that onLoad also raises
 * directly through actionViewpage0_onload.
 */
public View getViewPage0View(UMActivity context,IBinderGroup binderGroup )
{
viewPage0 = (XVerticalLayout)ThirdControl.createControl(new XVerticalLayout(context),944235686, new String[]{"halign","center","height","fill","onload","action:viewpage0_onload","layout-type","vbox","background","#f5f5f5","width","fill","valign","TOP",}
);
View panel2=getPanel2View(context,binderGroup);
viewPage0.addView(panel2);
return viewPage0;}

/**
 * The root builder that onInit calls. Building viewPage0 starts the whole chain of nested
 * builders, so one call assigns every control field.
 */
public UMWindow getCurrentWindow(UMActivity context,IBinderGroup binderGroup )
{
// The "controller" and "namespace" values must stay equal to what getControllerName and
// getNameSpace return.
UdnOtherUserCenter = (UMWindow)ThirdControl.createControl(new UMWindow(context),1604838923, new String[]{"orientation","vertical","canvasheight","1600","canvaswidth","320","halign","center","height","fill","layout-type","linear","layout","vbox","width","fill","controller","UdnOtherUserCenterController","valign","TOP","namespace","sns.udn.mobile",}
);
View viewPage0=getViewPage0View(context,binderGroup);
UdnOtherUserCenter.addView(viewPage0);
return UdnOtherUserCenter;}
/**
 * Handles clicks on labelDetailInfo. It runs the same this.openUserDetail() script as
 * actionImageuser_onclick.
 */
public void actionLabeldetailinfo_onclick(View control,UMEventArgs args){
	
	String actionid = "labeldetailinfo_onclick";

	// The entries are added before both exec calls, so ActionProcessor.exec and the container exec
	// see the same args.
	args.put("language", "javascript");
	args.put("containerName", "");
	ActionProcessor.exec(this, actionid, args);
	// Passes the action id, the script text to run and the id of the clicked view. Passing a
	// different control changes the id given here.
	getContainer().exec(actionid,"this.openUserDetail()",UMActivity.getViewId(control),args);


}

/**
 * The only handler that runs no script. It records "0" under resultcode and closes through
 * UMView.close with the same args.
 */
public void actionCloseSelf(View control,UMEventArgs args){
	
	String actionid = "CloseSelf";

	args.put("resultcode", "0");
	args.put("containerName", "");
	ActionProcessor.exec(this, actionid, args);
	UMView.close(args);


}

/**
 * Handles the delete-friend button, which is built hidden. The container runs this.deleteFriend().
 */
public void actionDeletefriend_onclick(View control,UMEventArgs args){
	
	String actionid = "deletefriend_onclick";

	args.put("language", "javascript");
	args.put("containerName", "");
	ActionProcessor.exec(this, actionid, args);
	getContainer().exec(actionid,"this.deleteFriend()",UMActivity.getViewId(control),args);


}

/**
 * Handles the add-friend button by running this.addFriend() in the container.
 */
public void actionAddfriend_onclick(View control,UMEventArgs args){
	
	String actionid = "addfriend_onclick";

	args.put("language", "javascript");
	args.put("containerName", "");
	ActionProcessor.exec(this, actionid, args);
	getContainer().exec(actionid,"this.addFriend()",UMActivity.getViewId(control),args);


}

/**
 * Handles the chat button. The container runs this.openMessageView().
 */
public void actionSendmessage_onclick(View control,UMEventArgs args){
	
	String actionid = "sendmessage_onclick";

	args.put("language", "javascript");
	args.put("containerName", "");
	ActionProcessor.exec(this, actionid, args);
	getContainer().exec(actionid,"this.openMessageView()",UMActivity.getViewId(control),args);


}

/**
 * Handles taps on the panel9 thread column, running this.clickScanThread().
 */
public void actionPanel9_onclick(View control,UMEventArgs args){
	
	String actionid = "panel9_onclick";

	args.put("language", "javascript");
	args.put("containerName", "");
	ActionProcessor.exec(this, actionid, args);
	getContainer().exec(actionid,"this.clickScanThread()",UMActivity.getViewId(control),args);


}

/**
 * Handles taps on the avatar. It uses the same script as the labelDetailInfo click, so both open
 * the same detail view.
 */
public void actionImageuser_onclick(View control,UMEventArgs args){
	
	String actionid = "imageuser_onclick";

	args.put("language", "javascript");
	args.put("containerName", "");
	ActionProcessor.exec(this, actionid, args);
	getContainer().exec(actionid,"this.openUserDetail()",UMActivity.getViewId(control),args);


}

/**
 * Handles taps on the panel11 friend-count column, running this.clickFriend().
 */
public void actionPanel11_onclick(View control,UMEventArgs args){
	
	String actionid = "panel11_onclick";

	args.put("language", "javascript");
	args.put("containerName", "");
	ActionProcessor.exec(this, actionid, args);
	getContainer().exec(actionid,"this.clickFriend()",UMActivity.getViewId(control),args);


}

/**
 * Raised both by the onload attribute on viewPage0 and directly by onLoad. It runs
 * this.initParam() once for each raise.
 */
public void actionViewpage0_onload(View control,UMEventArgs args){
	
	String actionid = "viewpage0_onload";

	args.put("language", "javascript");
	args.put("containerName", "");
	ActionProcessor.exec(this, actionid, args);
	getContainer().exec(actionid,"this.initParam()",UMActivity.getViewId(control),args);


}

/**
 * Handles taps on the panel10 reply column, running this.clickReply().
 */
public void actionPanel10_onclick(View control,UMEventArgs args){
	
	String actionid = "panel10_onclick";

	args.put("language", "javascript");
	args.put("containerName", "");
	ActionProcessor.exec(this, actionid, args);
	getContainer().exec(actionid,"this.clickReply()",UMActivity.getViewId(control),args);


}
}
