/*
 * Builds an entire login screen in Java from attribute arrays, with no layout file, and routes its
 * load and click events to script calls in a container. During onCreate, onInit fills the
 * inherited idmap with name-to-id pairs. It then builds the control tree from getCurrentWindow
 * down through the nested get…View builders, each of which stores its controls in the protected
 * fields, and makes that tree the content view. When the framework calls onAfterInit, onLoad runs
 * the page's own onLoad and then the viewpage0_onload action. Each action method tags its
 * UMEventArgs, passes them to ActionProcessor and then to the container or a runtime service.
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
import com.galnovex.uap.um.control.UMPassword;
import com.galnovex.uap.um.control.UMTextbox;
import com.galnovex.uap.um.control.XHorizontalLayout;
import com.galnovex.uap.um.control.XVerticalLayout;
import com.galnovex.uap.um.core.ActionProcessor;
import com.galnovex.uap.um.core.UMActivity;
import com.galnovex.uap.um.core.UMPDebugClient;
import com.galnovex.uap.um.core.UMWindow;
import com.galnovex.uap.um.core.UMWindowActivity;
import com.galnovex.uap.um.log.ULog;
import com.galnovex.uap.um.runtime.UMService;
import com.galnovex.uap.um.runtime.UMView;
import com.galnovex.uap.um.third.ThirdControl;

import java.util.Map;

/**
 * Abstract screen base whose fields, ids and builders are protected or public, so concrete
 * subclasses can reach every control built here once onInit has run.
 */
public abstract class UdnLoginActivity extends UMWindowActivity {
	
	/**
	 * Each id constant is stored in idmap under the matching control name by registerControl and
	 * passed to ThirdControl.createControl for that control, so a control's idmap entry and its
	 * created id are the same number.
	 */
	protected static final int ID_UDNLOGIN = 558341212;
	protected static final int ID_VIEWPAGE0 = 1338801209;
	protected static final int ID_NAVIGATORBAR0 = 250005617;
	protected static final int ID_IMAGEBUTTON0 = 1427466739;
	protected static final int ID_LABEL0 = 1803371246;
	protected static final int ID_PANEL1 = 232433940;
	protected static final int ID_PANEL2 = 1769306346;
	protected static final int ID_IMAGE1 = 1971592135;
	protected static final int ID_TEXTBOXACCOUNT = 1963482214;
	protected static final int ID_PANEL3 = 821031945;
	protected static final int ID_PANEL4 = 1814919847;
	protected static final int ID_IMAGE2 = 890644501;
	protected static final int ID_PASSWORDBLOCK = 357381089;
	protected static final int ID_PASSWORDNONE = 1567125082;
	protected static final int ID_PANELPASSWORDVISIBLE = 863063020;
	protected static final int ID_PASSWORDVISIBLE = 1385992869;
	protected static final int ID_PANEL13 = 144703903;
	protected static final int ID_BUTTON0 = 147061521;
	protected static final int ID_PANEL9 = 1737505854;
	protected static final int ID_PANEL7 = 541514889;
	protected static final int ID_PANEL8 = 1430342733;
	protected static final int ID_PANEL10 = 2114297800;
	protected static final int ID_IMAGE4 = 621831514;
	protected static final int ID_LABEL5 = 1138580127;
	protected static final int ID_LABEL6 = 2078995396;
	protected static final int ID_PANEL11 = 23258066;
	protected static final int ID_IMAGE5 = 536989749;
	protected static final int ID_LABEL7 = 447279290;
	protected static final int ID_LABEL8 = 1462272895;
	protected static final int ID_PANEL12 = 549684503;
	protected static final int ID_IMAGE6 = 539736714;
	protected static final int ID_LABEL9 = 537125153;
	protected static final int ID_PANEL5 = 1662797881;
	protected static final int ID_LABEL2 = 1521471470;
	protected static final int ID_PANEL6 = 898871823;
	protected static final int ID_LABEL3 = 1481976773;
	protected static final int ID_LABEL4 = 1535634070;
	/**
	 * Root window of the tree. It and every view field below stay null until getCurrentWindow runs
	 * inside onInit, and each call to a builder replaces the field it owns.
	 */
	protected UMWindow UdnLogin = null;
	protected XVerticalLayout viewPage0 = null;
	protected XHorizontalLayout navigatorbar0 = null;
	protected UMImageButton imagebutton0 = null;
	protected UMLabel label0 = null;
	protected XHorizontalLayout panel1 = null;
	protected XHorizontalLayout panel2 = null;
	protected UMImage image1 = null;
	protected UMTextbox textboxaccount = null;
	protected XHorizontalLayout panel3 = null;
	protected XHorizontalLayout panel4 = null;
	protected UMImage image2 = null;
	/**
	 * passwordblock and passwordnone both bind to the field "password"; passwordblock is a plain
	 * textbox built with display none, and passwordnone is the password control shown at first.
	 */
	protected UMTextbox passwordblock = null;
	protected UMPassword passwordnone = null;
	protected XHorizontalLayout panelPasswordvisible = null;
	protected UMImage passwordvisible = null;
	protected XHorizontalLayout panel13 = null;
	protected UMButton button0 = null;
	protected XHorizontalLayout panel9 = null;
	protected XHorizontalLayout panel7 = null;
	protected XHorizontalLayout panel8 = null;
	protected XVerticalLayout panel10 = null;
	protected UMImage image4 = null;
	protected UMLabel label5 = null;
	protected UMLabel label6 = null;
	protected XVerticalLayout panel11 = null;
	protected UMImage image5 = null;
	protected UMLabel label7 = null;
	protected UMLabel label8 = null;
	protected XVerticalLayout panel12 = null;
	protected UMImage image6 = null;
	protected UMLabel label9 = null;
	protected XVerticalLayout panel5 = null;
	protected UMLabel label2 = null;
	protected XHorizontalLayout panel6 = null;
	protected UMLabel label3 = null;
	protected UMLabel label4 = null;

	/**
	 * These three names equal the "controller", "context" and "namespace" entries in the window
	 * attributes built by getCurrentWindow.
	 */
	@Override
	public String getControllerName() { return "UdnLoginController"; }
	@Override
	public String getContextName() { return "UdnLogin"; }
	@Override
	public String getNameSpace() { return "sns.udn.mobile"; }
	/**
	 * onInit runs only after super.onCreate has returned, so the base activity is set up before
	 * any control is built or the content view is set.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ULog.logLC("onCreate", this);
		super.onCreate(savedInstanceState);
		onInit(savedInstanceState);
	}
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
	 * Runs in a fixed order: register the ids, call getContainer, optionally block for the
	 * debugger, then build and show the tree. The debugger wait comes before any control is built.
	 */
	@Override
	public void onInit(Bundle savedInstanceState) {
		ULog.logLC("onInit", this);
		registerControl();
		getContainer();
		// Only the exact value "true", in any letter case, triggers the wait; a null or any other
		// value skips it.
		String sys_debug = ApplicationContext.getCurrent(this).getValue("sys_debug");
		if (sys_debug != null && sys_debug.equalsIgnoreCase("true")) {
			UMPDebugClient.waitForDebug();
		}
		// currentPage holds the built window, which onLoad later needs; until this line it may be
		// null.
		currentPage = getCurrentWindow(this, this);
		super.setContentView(currentPage);
	}
	
	/**
	 * Keys are the same control names used for the fields, so code that looks a control up by name
	 * gets the id that createControl received.
	 */
	private void registerControl() {
		idmap.put("UdnLogin", ID_UDNLOGIN);
		idmap.put("viewPage0", ID_VIEWPAGE0);
		idmap.put("navigatorbar0", ID_NAVIGATORBAR0);
		idmap.put("imagebutton0", ID_IMAGEBUTTON0);
		idmap.put("label0", ID_LABEL0);
		idmap.put("panel1", ID_PANEL1);
		idmap.put("panel2", ID_PANEL2);
		idmap.put("image1", ID_IMAGE1);
		idmap.put("textboxaccount", ID_TEXTBOXACCOUNT);
		idmap.put("panel3", ID_PANEL3);
		idmap.put("panel4", ID_PANEL4);
		idmap.put("image2", ID_IMAGE2);
		idmap.put("passwordblock", ID_PASSWORDBLOCK);
		idmap.put("passwordnone", ID_PASSWORDNONE);
		idmap.put("panelPasswordvisible", ID_PANELPASSWORDVISIBLE);
		idmap.put("passwordvisible", ID_PASSWORDVISIBLE);
		idmap.put("panel13", ID_PANEL13);
		idmap.put("button0", ID_BUTTON0);
		idmap.put("panel9", ID_PANEL9);
		idmap.put("panel7", ID_PANEL7);
		idmap.put("panel8", ID_PANEL8);
		idmap.put("panel10", ID_PANEL10);
		idmap.put("image4", ID_IMAGE4);
		idmap.put("label5", ID_LABEL5);
		idmap.put("label6", ID_LABEL6);
		idmap.put("panel11", ID_PANEL11);
		idmap.put("image5", ID_IMAGE5);
		idmap.put("label7", ID_LABEL7);
		idmap.put("label8", ID_LABEL8);
		idmap.put("panel12", ID_PANEL12);
		idmap.put("image6", ID_IMAGE6);
		idmap.put("label9", ID_LABEL9);
		idmap.put("panel5", ID_PANEL5);
		idmap.put("label2", ID_LABEL2);
		idmap.put("panel6", ID_PANEL6);
		idmap.put("label3", ID_LABEL3);
		idmap.put("label4", ID_LABEL4);
	}
	/**
	 * The null check on currentPage covers a call made before onInit has built the tree. The
	 * page's own onLoad always runs before the screen's load action.
	 */
	@Override
	public void onLoad() {
		ULog.logLC("onLoad", this);
		if (currentPage != null) {
			currentPage.onLoad();
		}
		// A fresh UMEventArgs is built for each call, so keys put by the action method do not
		// carry over between loads.
		UMEventArgs args = new UMEventArgs(this);
		actionViewpage0_onload(viewPage0, args);
	}
	@Override
	public void onDatabinding() {
		ULog.logLC("onDatabinding", this);
		super.onDatabinding();
	}
	@Override
	public void onReturn(String methodName, Object returnValue) {
	}
	/**
	 * Delegates straight to onLoad, so the load script runs once each time the framework calls
	 * this hook.
	 */
	@Override
	public void onAfterInit() {
		ULog.logLC("onAfterInit", this);
		onLoad();
	}
	@Override
	public Map<String, String> getPlugout(String id) {
		this.getUMContext();
		Map<String, String> r = super.getPlugout(id);
		return r;
	}
	/**
	 * Top bar: a 44-tall row holding the back image button, the title label and an empty 44-wide
	 * panel, added left to right in that order.
	 */
	public View getNavigatorbar0View(UMActivity context, IBinderGroup binderGroup) {
		
		{			
			// Each attrs array alternates key and value, so it always has an even length; here
			// "height" is paired with "44.0". In every control in this class, layout-type names
			// the orientation of the container the control is added to (vbox under a vertical
			// layout, hbox under a horizontal one).
			String[] attrs = {"halign","LEFT","height","44.0","color","#323232","layout-type","vbox","background","#c72b2c","font-size","17","width","fill","gradient-orientation","TOP_BOTTOM","font-family","default","valign","center"};
			navigatorbar0 = new XHorizontalLayout(context);
				navigatorbar0 = ((XHorizontalLayout) ThirdControl.createControl(navigatorbar0, ID_NAVIGATORBAR0, attrs));
		}
		
		{			
			// The onclick value "CloseSelf" has no "action:" prefix, unlike the other click
			// handlers here; it names the action id used by actionCloseSelf.
			String[] attrs = {"halign","center","width","44","icon-width","25","istogglebutton","false","font-pressed-color","#e50011","imagebuttontype","icon","icon-height","25","height","44","color","#919191","layout-type","hbox","font-size","10","icon-background-image","udn_topbar_back_normal.png","value","图标名称","icon-pressed-image","udn_topbar_back_highlight.png","onclick","CloseSelf","font-family","default","valign","center","checked","false","icon-text-spacing","3"};
			imagebutton0 = new UMImageButton(context);
			imagebutton0 = ((UMImageButton) ThirdControl.createControl(imagebutton0, ID_IMAGEBUTTON0, attrs));
			XHorizontalLayout layout = navigatorbar0;
			
		layout.addView(imagebutton0);
		}
		
		{			
			// Width 0 with weight 1 makes the title take the row's leftover width. On the 320
			// canvas, the two 44-wide ends leave 232 for it, which keeps it centred.
			String[] attrs = {"content","登录","halign","center","height","fill","weight","1","color","#ffffff","layout-type","hbox","font-size","18","width","0","font-family","default","valign","center"};
			label0 = new UMLabel(context);
			label0 = ((UMLabel) ThirdControl.createControl(label0, ID_LABEL0, attrs));
			XHorizontalLayout layout = navigatorbar0;
			
		layout.addView(label0);
		}
		
		{			
			// panel1 has no children. It only matches imagebutton0's 44 width so the title stays
			// balanced.
			String[] attrs = {"halign","LEFT","height","44","layout-type","hbox","width","44","valign","center"};
			panel1 = new XHorizontalLayout(context);
			panel1 = ((XHorizontalLayout) ThirdControl.createControl(panel1, ID_PANEL1, attrs));
			XHorizontalLayout layout = navigatorbar0;
			
		layout.addView(panel1);
		}
		return navigatorbar0;
	}
	/**
	 * Account row: a 52-tall row, 10 below the bar, holding an icon and the account textbox. The
	 * textbox starts at 15 + 30 + 10 = 55 from the left edge and ends 25 from the right.
	 */
	public View getPanel2View(UMActivity context, IBinderGroup binderGroup) {
		
		{			
			String[] attrs = {"halign","LEFT","height","52","layout-type","vbox","width","fill","margin-top","10","valign","center"};
			panel2 = new XHorizontalLayout(context);
			panel2 = ((XHorizontalLayout) ThirdControl.createControl(panel2, ID_PANEL2, attrs));
		}
		
		{			
			String[] attrs = {"height","30","layout-type","hbox","width","30","margin-left","15","scaletype","fitcenter","src","udn_icon_account.png"};
			image1 = new UMImage(context);
			image1 = ((UMImage) ThirdControl.createControl(image1, ID_IMAGE1, attrs));
			XHorizontalLayout layout = panel2;
			
		layout.addView(image1);
		}
		
		{			
			// bindfield "userName" is the same string actionLoadDefault passes as last_name, so
			// both refer to one field.
			String[] attrs = {"bindfield","userName","padding-left","4","halign","LEFT","weight","1","placeholder","用户名","width","0","margin-right","25","maxlength","256","height","44","color","#333333","layout-type","hbox","font-size","14","margin-left","10","font-family","default"};
			textboxaccount = new UMTextbox(context);
			textboxaccount = ((UMTextbox) ThirdControl.createControl(textboxaccount, ID_TEXTBOXACCOUNT, attrs));
			XHorizontalLayout layout = panel2;
			
		layout.addView(textboxaccount);
		}
		return panel2;
	}
	/**
	 * Builds the 40 by 40 tappable panel around the visibility icon; taps go to the
	 * panelpasswordvisible_onclick action, which runs the script changePasswordStatus.
	 */
	public View getPanelPasswordvisibleView(UMActivity context, IBinderGroup binderGroup) {
		
		{			
			String[] attrs = {"margin-right","10","halign","LEFT","height","40","layout-type","hbox","width","40","onclick","action:panelpasswordvisible_onclick","valign","center"};
			panelPasswordvisible = new XHorizontalLayout(context);
			panelPasswordvisible = ((XHorizontalLayout) ThirdControl.createControl(panelPasswordvisible, ID_PANELPASSWORDVISIBLE, attrs));
		}
		
		{			
			String[] attrs = {"height","24","layout-type","hbox","width","24","margin-left","8","scaletype","fitcenter","src","udn_icon_password_visible.png"};
			passwordvisible = new UMImage(context);
			passwordvisible = ((UMImage) ThirdControl.createControl(passwordvisible, ID_PASSWORDVISIBLE, attrs));
			XHorizontalLayout layout = panelPasswordvisible;
			
		layout.addView(passwordvisible);
		}
		return panelPasswordvisible;
	}
	/**
	 * Password row: icon, then both password inputs, then the visibility panel, all in one
	 * horizontal row. Both inputs have weight 1, so they share the free width whenever both are
	 * displayed.
	 */
	public View getPanel4View(UMActivity context, IBinderGroup binderGroup) {
		
		{			
			String[] attrs = {"halign","LEFT","height","52","layout-type","vbox","width","fill","valign","center"};
			panel4 = new XHorizontalLayout(context);
			panel4 = ((XHorizontalLayout) ThirdControl.createControl(panel4, ID_PANEL4, attrs));
		}
		
		{			
			String[] attrs = {"height","30","layout-type","hbox","width","30","margin-left","15","scaletype","fitcenter","src","udn_icon_password.png"};
			image2 = new UMImage(context);
			image2 = ((UMImage) ThirdControl.createControl(image2, ID_IMAGE2, attrs));
			XHorizontalLayout layout = panel4;
			
		layout.addView(image2);
		}
		
		{			
			String[] attrs = {"bindfield","password","padding-left","4","halign","LEFT","weight","1","placeholder","密码","width","0","display","none","maxlength","256","height","44","color","#333333","layout-type","hbox","font-size","14","margin-left","10","font-family","default"};
			passwordblock = new UMTextbox(context);
			passwordblock = ((UMTextbox) ThirdControl.createControl(passwordblock, ID_PASSWORDBLOCK, attrs));
			XHorizontalLayout layout = panel4;
			
		layout.addView(passwordblock);
		}
		
		{			
			String[] attrs = {"bindfield","password","padding-left","4","halign","LEFT","weight","1","placeholder","密码","width","0","maxlength","256","height","44","color","#333333","layout-type","hbox","font-size","14","margin-left","10","font-family","default"};
			passwordnone = new UMPassword(context);
			passwordnone = ((UMPassword) ThirdControl.createControl(passwordnone, ID_PASSWORDNONE, attrs));
			XHorizontalLayout layout = panel4;
			
		layout.addView(passwordnone);
		}
		{
			// The local panelPasswordvisible shadows the field of the same name; the field itself
			// is assigned inside getPanelPasswordvisibleView.
			View panelPasswordvisible = getPanelPasswordvisibleView(context, binderGroup);
			XHorizontalLayout layout = panel4;
			
		layout.addView(panelPasswordvisible);
		}
		return panel4;
	}
	/**
	 * One 60-wide column of icon over caption for the social row; it adds the 20 left margin that
	 * panel12 mirrors on the right.
	 */
	public View getPanel10View(UMActivity context, IBinderGroup binderGroup) {
		
		{			
			String[] attrs = {"halign","center","height","fill","layout-type","hbox","width","60","margin-left","20","margin-top","15","valign","TOP"};
			panel10 = new XVerticalLayout(context);
			panel10 = ((XVerticalLayout) ThirdControl.createControl(panel10, ID_PANEL10, attrs));
		}
		
		{			
			String[] attrs = {"height","52","layout-type","vbox","width","52","scaletype","fitcenter","src","udn_icon_weixin.png"};
			image4 = new UMImage(context);
			image4 = ((UMImage) ThirdControl.createControl(image4, ID_IMAGE4, attrs));
			XVerticalLayout layout = panel10;
			
		layout.addView(image4);
		}
		
		{			
			String[] attrs = {"halign","center","widthwrap","26.0","width","wrap","content","微信","height","wrap","color","#7b7b7b","heightwrap","18.0","font-size","12","layout-type","vbox","font-family","default","margin-top","10","valign","center"};
			label5 = new UMLabel(context);
			label5 = ((UMLabel) ThirdControl.createControl(label5, ID_LABEL5, attrs));
			XVerticalLayout layout = panel10;
			
		layout.addView(label5);
		}
		return panel10;
	}
	public View getPanel11View(UMActivity context, IBinderGroup binderGroup) {
		
		{			
			String[] attrs = {"halign","center","height","fill","layout-type","hbox","width","60","margin-top","15","valign","TOP"};
			panel11 = new XVerticalLayout(context);
			panel11 = ((XVerticalLayout) ThirdControl.createControl(panel11, ID_PANEL11, attrs));
		}
		
		{			
			String[] attrs = {"height","52","layout-type","vbox","width","52","scaletype","fitcenter","src","udn_icon_qq.png"};
			image5 = new UMImage(context);
			image5 = ((UMImage) ThirdControl.createControl(image5, ID_IMAGE5, attrs));
			XVerticalLayout layout = panel11;
			
		layout.addView(image5);
		}
		
		{			
			String[] attrs = {"halign","center","widthwrap","18.0","width","wrap","content","QQ","height","wrap","color","#7b7b7b","heightwrap","18.0","font-size","12","layout-type","vbox","font-family","default","margin-top","10","valign","center"};
			label7 = new UMLabel(context);
			label7 = ((UMLabel) ThirdControl.createControl(label7, ID_LABEL7, attrs));
			XVerticalLayout layout = panel11;
			
		layout.addView(label7);
		}
		return panel11;
	}
	public View getPanel12View(UMActivity context, IBinderGroup binderGroup) {
		
		{			
			String[] attrs = {"margin-right","20","halign","center","height","fill","layout-type","hbox","width","60","margin-top","15","valign","TOP"};
			panel12 = new XVerticalLayout(context);
			panel12 = ((XVerticalLayout) ThirdControl.createControl(panel12, ID_PANEL12, attrs));
		}
		
		{			
			String[] attrs = {"height","52","layout-type","vbox","width","52","scaletype","fitcenter","src","udn_icon_weibo.png"};
			image6 = new UMImage(context);
			image6 = ((UMImage) ThirdControl.createControl(image6, ID_IMAGE6, attrs));
			XVerticalLayout layout = panel12;
			
		layout.addView(image6);
		}
		
		{			
			String[] attrs = {"halign","center","widthwrap","26.0","width","wrap","content","微博","height","wrap","color","#7b7b7b","heightwrap","18.0","font-size","12","layout-type","vbox","font-family","default","margin-top","10","valign","center"};
			label9 = new UMLabel(context);
			label9 = ((UMLabel) ThirdControl.createControl(label9, ID_LABEL9, attrs));
			XVerticalLayout layout = panel12;
			
		layout.addView(label9);
		}
		return panel12;
	}
	/**
	 * Social row, built with display none: three 60-wide columns separated by two weighted empty
	 * labels. On the 320 canvas, 320 − 20 − 20 − 3 × 60 = 100 is split between label6 and label8,
	 * giving 50 each.
	 */
	public View getPanel8View(UMActivity context, IBinderGroup binderGroup) {
		
		{			
			String[] attrs = {"halign","LEFT","height","100","layout-type","vbox","width","fill","display","none","valign","center"};
			panel8 = new XHorizontalLayout(context);
			panel8 = ((XHorizontalLayout) ThirdControl.createControl(panel8, ID_PANEL8, attrs));
		}
		{
			View panel10 = getPanel10View(context, binderGroup);
			XHorizontalLayout layout = panel8;
			
		layout.addView(panel10);
		}
		
		{			
			// label6 and label8 have no content; width 0 with weight 1 makes them spacers only.
			String[] attrs = {"halign","center","height","wrap","weight","1","color","#000000","heightwrap","20.0","layout-type","hbox","font-size","14","width","0","font-family","default","valign","center"};
			label6 = new UMLabel(context);
			label6 = ((UMLabel) ThirdControl.createControl(label6, ID_LABEL6, attrs));
			XHorizontalLayout layout = panel8;
			
		layout.addView(label6);
		}
		{
			View panel11 = getPanel11View(context, binderGroup);
			XHorizontalLayout layout = panel8;
			
		layout.addView(panel11);
		}
		
		{			
			String[] attrs = {"halign","center","height","wrap","weight","1","color","#000000","heightwrap","20.0","layout-type","hbox","font-size","14","width","0","font-family","default","valign","center"};
			label8 = new UMLabel(context);
			label8 = ((UMLabel) ThirdControl.createControl(label8, ID_LABEL8, attrs));
			XHorizontalLayout layout = panel8;
			
		layout.addView(label8);
		}
		{
			View panel12 = getPanel12View(context, binderGroup);
			XHorizontalLayout layout = panel8;
			
		layout.addView(panel12);
		}
		return panel8;
	}
	/**
	 * Right-aligned 30-tall strip with a single label, built with display none and with no click
	 * handler attached.
	 */
	public View getPanel5View(UMActivity context, IBinderGroup binderGroup) {
		
		{			
			String[] attrs = {"halign","right","height","30","layout-type","vbox","width","fill","display","none","margin-top","5","valign","TOP"};
			panel5 = new XVerticalLayout(context);
			panel5 = ((XVerticalLayout) ThirdControl.createControl(panel5, ID_PANEL5, attrs));
		}
		
		{			
			String[] attrs = {"content","忘记密码","margin-right","25","halign","center","height","fill","widthwrap","52.0","color","#7b7b7b","layout-type","vbox","font-size","12","width","wrap","font-family","default","valign","center"};
			label2 = new UMLabel(context);
			label2 = ((UMLabel) ThirdControl.createControl(label2, ID_LABEL2, attrs));
			XVerticalLayout layout = panel5;
			
		layout.addView(label2);
		}
		return panel5;
	}
	/**
	 * 30-tall strip holding one label, also built with display none.
	 */
	public View getPanel6View(UMActivity context, IBinderGroup binderGroup) {
		
		{			
			String[] attrs = {"halign","LEFT","height","30","layout-type","vbox","width","fill","display","none","valign","center"};
			panel6 = new XHorizontalLayout(context);
			panel6 = ((XHorizontalLayout) ThirdControl.createControl(panel6, ID_PANEL6, attrs));
		}
		
		{			
			String[] attrs = {"content","还可以选择以下方式登录","halign","center","height","fill","widthwrap","143.0","color","#7b7b7b","layout-type","hbox","font-size","12","width","wrap","margin-left","10","font-family","default","valign","center"};
			label3 = new UMLabel(context);
			label3 = ((UMLabel) ThirdControl.createControl(label3, ID_LABEL3, attrs));
			XHorizontalLayout layout = panel6;
			
		layout.addView(label3);
		}
		return panel6;
	}
	/**
	 * Builds the page body from top to bottom in addView order: bar, account row, divider,
	 * password row, divider, button, flexible gap, hidden social block and bottom link. Reordering
	 * the blocks reorders the screen.
	 */
	public View getViewPage0View(UMActivity context, IBinderGroup binderGroup) {
		
		{			
			// The onload entry names the same action id, viewpage0_onload, that
			// actionViewpage0_onload uses.
			String[] attrs = {"halign","center","height","fill","onload","action:viewpage0_onload","layout-type","vbox","background","#f6f6f6","width","fill","valign","TOP"};
			viewPage0 = new XVerticalLayout(context);
			viewPage0 = ((XVerticalLayout) ThirdControl.createControl(viewPage0, ID_VIEWPAGE0, attrs));
		}
		{
			View navigatorbar0 = getNavigatorbar0View(context, binderGroup);
			XVerticalLayout layout = viewPage0;
			
		layout.addView(navigatorbar0);
		}
		{
			View panel2 = getPanel2View(context, binderGroup);
			XVerticalLayout layout = viewPage0;
			
		layout.addView(panel2);
		}
		
		{			
			// panel3 and panel13 are 1-tall filled strips with no children, drawn as divider lines
			// under the account and password rows.
			String[] attrs = {"halign","LEFT","height","1","layout-type","vbox","background","#d0d0d0","width","fill","valign","center"};
			panel3 = new XHorizontalLayout(context);
			panel3 = ((XHorizontalLayout) ThirdControl.createControl(panel3, ID_PANEL3, attrs));
			XVerticalLayout layout = viewPage0;
			
		layout.addView(panel3);
		}
		{
			View panel4 = getPanel4View(context, binderGroup);
			XVerticalLayout layout = viewPage0;
			
		layout.addView(panel4);
		}
		
		{			
			String[] attrs = {"halign","LEFT","height","1","layout-type","vbox","background","#d0d0d0","width","fill","valign","center"};
			panel13 = new XHorizontalLayout(context);
			panel13 = ((XHorizontalLayout) ThirdControl.createControl(panel13, ID_PANEL13, attrs));
			XVerticalLayout layout = viewPage0;
			
		layout.addView(panel13);
		}
		
		{			
			// The 25 side margins line up with the textbox's 25 right margin. A click runs the
			// button0_onclick action, which calls the script loginCheck.
			String[] attrs = {"border-bottom-width","1","font-pressed-color","#333333","pressed-color","#d0d0d0","margin-right","25","height","44","border-right-color","#e1e1e1","font-size","18","value","登录","border-right-width","1","border-left-width","1","halign","center","border-radius","2","width","fill","border-bottom-color","#e1e1e1","border-top-width","1","border-left-color","#e1e1e1","border-top-color","#e1e1e1","color","#333333","layout-type","vbox","background","#ffffff","margin-left","25","onclick","action:button0_onclick","font-family","default","margin-top","20","valign","center"};
			button0 = new UMButton(context);
			button0 = ((UMButton) ThirdControl.createControl(button0, ID_BUTTON0, attrs));
			XVerticalLayout layout = viewPage0;
			
		layout.addView(button0);
		}
		
		{			
			// Height 0 with weight 1 lets panel9 absorb the vertical space left over, which pushes
			// the blocks after it toward the bottom of the page.
			String[] attrs = {"halign","LEFT","height","0","weight","1","layout-type","vbox","width","120.0","valign","center"};
			panel9 = new XHorizontalLayout(context);
			panel9 = ((XHorizontalLayout) ThirdControl.createControl(panel9, ID_PANEL9, attrs));
			XVerticalLayout layout = viewPage0;
			
		layout.addView(panel9);
		}
		
		{			
			// A hidden 1-tall divider, inset 10 on each side, placed just before the hidden social
			// row.
			String[] attrs = {"margin-right","10","halign","LEFT","height","1","layout-type","vbox","background","#d0d0d0","width","fill","margin-left","10","display","none","valign","center"};
			panel7 = new XHorizontalLayout(context);
			panel7 = ((XHorizontalLayout) ThirdControl.createControl(panel7, ID_PANEL7, attrs));
			XVerticalLayout layout = viewPage0;
			
		layout.addView(panel7);
		}
		{
			View panel8 = getPanel8View(context, binderGroup);
			XVerticalLayout layout = viewPage0;
			
		layout.addView(panel8);
		}
		{
			View panel5 = getPanel5View(context, binderGroup);
			XVerticalLayout layout = viewPage0;
			
		layout.addView(panel5);
		}
		{
			View panel6 = getPanel6View(context, binderGroup);
			XVerticalLayout layout = viewPage0;
			
		layout.addView(panel6);
		}
		
		{			
			// The only visible control after the gap; its 15 bottom margin keeps it off the page
			// edge, and a tap runs label4_onclick.
			String[] attrs = {"halign","center","widthwrap","75.0","width","wrap","margin-bottom","15","content","注册新账号","height","wrap","color","#4879ce","heightwrap","20.0","font-size","14","layout-type","vbox","onclick","action:label4_onclick","font-family","default","valign","center"};
			label4 = new UMLabel(context);
			label4 = ((UMLabel) ThirdControl.createControl(label4, ID_LABEL4, attrs));
			XVerticalLayout layout = viewPage0;
			
		layout.addView(label4);
		}
		return viewPage0;
	}
	
	/**
	 * Entry point of the tree: creates the window, then attaches the whole page from
	 * getViewPage0View as its single child. onInit passes the activity itself as both context and
	 * binder group.
	 */
	public UMWindow getCurrentWindow(UMActivity context, IBinderGroup binderGroup) {
		{
			// canvaswidth 320 and canvasheight 600 are the design size that the fixed sizes in the
			// builders are measured against.
			String[] attrs = {"orientation","vertical","halign","center","width","fill","namespace","sns.udn.mobile","canvaswidth","320","canvasheight","600","height","fill","layout","vbox","layout-type","linear","context","UdnLogin","controller","UdnLoginController","valign","TOP"};
			UdnLogin = new UMWindow(context);
			UdnLogin = (UMWindow)ThirdControl.createControl(UdnLogin, ID_UDNLOGIN, attrs);		}
		{
			View viewPage0 = getViewPage0View(context, binderGroup);
			UMWindow layout = UdnLogin;
			
		layout.addView(viewPage0);
		}
		return UdnLogin;
	}
	
	/**
	 * Like the other script actions below: tags the args as javascript with an empty
	 * containerName, runs ActionProcessor with the action id, then has the container run the
	 * script string for the clicked control's id.
	 */
	public void actionLabel4_onclick(View control, UMEventArgs args) {		
	// push params		
	final String actionid = "label4_onclick";
	args.put("language", "javascript");
	args.put("containerName", "");
	ActionProcessor.exec(this, actionid, args);
	getContainer().exec(actionid, "this.openRegister()", UMActivity.getViewId(control), args);
	}
	/**
	 * Takes no script. It passes the bound field names "userName" and "password" as last_name and
	 * last_password to UMService.loadConfigure after ActionProcessor runs.
	 */
	public void actionLoadDefault(View control, UMEventArgs args) {		
	// push params		
	final String actionid = "LoadDefault";
	args.put("last_name", "userName");
	args.put("last_password", "password");
	args.put("containerName", "");
	ActionProcessor.exec(this, actionid, args);
	UMService.loadConfigure(args);
	}
	/**
	 * Invoked for the back button's CloseSelf click; it sets resultcode "0" in the args before
	 * calling UMView.close.
	 */
	public void actionCloseSelf(View control, UMEventArgs args) {		
	// push params		
	final String actionid = "CloseSelf";
	args.put("resultcode", "0");
	args.put("containerName", "");
	ActionProcessor.exec(this, actionid, args);
	UMView.close(args);
	}
	/**
	 * Runs the script loginCheck for the button; the bound field values are not read here in Java.
	 */
	public void actionButton0_onclick(View control, UMEventArgs args) {		
	// push params		
	final String actionid = "button0_onclick";
	args.put("language", "javascript");
	args.put("containerName", "");
	ActionProcessor.exec(this, actionid, args);
	getContainer().exec(actionid, "this.loginCheck()", UMActivity.getViewId(control), args);
	}
	/**
	 * Runs the script changePasswordStatus; this class itself never changes the display of either
	 * password input.
	 */
	public void actionPanelpasswordvisible_onclick(View control, UMEventArgs args) {		
	// push params		
	final String actionid = "panelpasswordvisible_onclick";
	args.put("language", "javascript");
	args.put("containerName", "");
	ActionProcessor.exec(this, actionid, args);
	getContainer().exec(actionid, "this.changePasswordStatus()", UMActivity.getViewId(control), args);
	}
	/**
	 * Called directly from onLoad with viewPage0 as the control, so getViewId receives the page
	 * id; it runs the script loadDefault.
	 */
	public void actionViewpage0_onload(View control, UMEventArgs args) {		
	// push params		
	final String actionid = "viewpage0_onload";
	args.put("language", "javascript");
	args.put("containerName", "");
	ActionProcessor.exec(this, actionid, args);
	getContainer().exec(actionid, "this.loadDefault()", UMActivity.getViewId(control), args);
	}
}
