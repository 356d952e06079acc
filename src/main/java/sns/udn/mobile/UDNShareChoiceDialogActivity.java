/*
 * Builds a share-choice dialog in code and routes its taps to script calls. onInit fills idmap
 * with control names, then builds the control tree through getCurrentWindow, which nests
 * getViewPage0View, getPanel7View, getPanel3View, getPanel0View, getPanel1View and getPanel6View.
 * Each of these creates its controls with ThirdControl.createControl from key/value attribute
 * arrays and stores them in the protected fields. The built window becomes currentPage and the
 * content view, and onAfterInit later calls onLoad on it. The onclick attributes of panel0,
 * panel1, button0 and panel5 name the action ids used by the four action methods, which hand each
 * id and a script call to ActionProcessor and the container.
 */
package sns.udn.mobile;

import android.os.Bundle;
import android.view.View;

import com.galnovex.uap.um.application.ApplicationContext;
import com.galnovex.uap.um.base.UMEventArgs;
import com.galnovex.uap.um.binder.IBinderGroup;
import com.galnovex.uap.um.control.UMButton;
import com.galnovex.uap.um.control.UMImage;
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
 * Declared abstract, so only a subclass is instantiated; this class supplies the controller name,
 * namespace, id table and the whole control tree.
 */
public abstract class UDNShareChoiceDialogActivity extends UMWindowActivity {
	/**
	 * One fixed id per control; registerControl maps control names to these, and each
	 * createControl call tags its control with one.
	 */
	protected final static int ID_BUTTON0 = 1336408663;
	protected final static int ID_IMAGE0 = 1694143212;
	protected final static int ID_IMAGE1 = 1822690010;
	protected final static int ID_LABEL0 = 2090689514;
	protected final static int ID_LABEL1 = 1391568396;
	protected final static int ID_LABEL2 = 473169442;
	protected final static int ID_LABEL3 = 1572849107;
	protected final static int ID_LABEL4 = 316618304;
	protected final static int ID_PANEL0 = 1906603500;
	protected final static int ID_PANEL1 = 330357146;
	protected final static int ID_PANEL3 = 578509901;
	protected final static int ID_PANEL4 = 790886439;
	protected final static int ID_PANEL5 = 1734171508;
	protected final static int ID_PANEL6 = 1852848497;
	protected final static int ID_PANEL7 = 297780273;
	protected final static int ID_UDNSHARECHOICEDIALOG = 903813778;
	protected final static int ID_VIEWPAGE0 = 762908227;
	/**
	 * Control references stay null until getCurrentWindow builds the tree; every build assigns
	 * them again, so they point at the most recent tree.
	 */
	protected UMWindow UDNShareChoiceDialog=null;
	protected XVerticalLayout viewPage0=null;
	protected XVerticalLayout panel5=null;
	protected XVerticalLayout panel7=null;
	protected XHorizontalLayout panel3=null;
	protected UMLabel label2=null;
	protected XVerticalLayout panel0=null;
	protected UMImage image0=null;
	protected UMLabel label0=null;
	protected UMLabel label3=null;
	protected XVerticalLayout panel1=null;
	protected UMImage image1=null;
	protected UMLabel label1=null;
	protected UMLabel label4=null;
	protected XHorizontalLayout panel4=null;
	protected XHorizontalLayout panel6=null;
	protected UMButton button0=null;
	/**
	 * Same name as the controller attribute that getCurrentWindow sets on the window.
	 */
	@Override
	public String getControllerName() {
		return "UDNShareChoiceDialogController";
	}
	@Override
	public String getContextName() {
		return "";
	}
	@Override
	public String getNameSpace() {
		// Matches the namespace attribute given to the window.
		return "sns.udn.mobile";
	}
	

    @Override
    protected void onCreate(Bundle savedInstanceState) {
       // onInit runs only after super.onCreate, so the activity is set up before the window is
       // built and set as content.
       ULog.logLC("onCreate", this);
       super.onCreate(savedInstanceState);
       onInit(savedInstanceState);// 界面初始化
    }
    
    /**
     * Each lifecycle override logs its stage name before delegating, so the log follows the order
     * the platform calls them in.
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

	@Override
	public void onInit(Bundle savedInstanceState) {
		ULog.logLC("onInit", this);
		// Names are mapped to ids before any control is created.
		registerControl();
        // The action methods later run their scripts through getContainer as well.
        getContainer();
        // Only a sys_debug value of "true", in any letter case, calls waitForDebug before the
        // window is built; null or any other value skips it.
        String sys_debug = ApplicationContext.getCurrent(this)
				.getValue("sys_debug");
	    if (sys_debug != null && sys_debug.equalsIgnoreCase("true"))
	      UMPDebugClient.waitForDebug();
		// The window is kept in currentPage, which onLoad reads later.
		currentPage = getCurrentWindow(this, this);
		super.setContentView(currentPage);
	}
	/**
	 * Each key is the same as the matching field name, and each value is that control's id
	 * constant.
	 */
	private void registerControl() {
		idmap.put("UDNShareChoiceDialog", ID_UDNSHARECHOICEDIALOG);
		idmap.put("viewPage0", ID_VIEWPAGE0);
		idmap.put("panel5", ID_PANEL5);
		idmap.put("panel7", ID_PANEL7);
		idmap.put("panel3", ID_PANEL3);
		idmap.put("label2", ID_LABEL2);
		idmap.put("panel0", ID_PANEL0);
		idmap.put("image0", ID_IMAGE0);
		idmap.put("label0", ID_LABEL0);
		idmap.put("label3", ID_LABEL3);
		idmap.put("panel1", ID_PANEL1);
		idmap.put("image1", ID_IMAGE1);
		idmap.put("label1", ID_LABEL1);
		idmap.put("label4", ID_LABEL4);
		idmap.put("panel4", ID_PANEL4);
		idmap.put("panel6", ID_PANEL6);
		idmap.put("button0", ID_BUTTON0);

	}

	@Override
	public void onLoad() {
		ULog.logLC("onLoad", this);
    	// currentPage is set in onInit; the check keeps onLoad from failing if it runs before
    	// that.
    	if(currentPage!=null){
    		currentPage.onLoad();
    	}

	}

	@Override
	public void onDatabinding() {
		ULog.logLC("onDatabinding", this);
		super.onDatabinding();
	}

	@Override
	public void onReturn(String methodName, Object returnObject) {

	}

	@Override
	public void onAfterInit() {
		ULog.logLC("onAfterInit", this);
		// Loading is started here, after initialisation has finished, instead of from onCreate.
		onLoad();
	}

	@Override
	public Map<String, String> getPlugout(String ctxName) {
		getUMContext();
		// The superclass map is returned as it is.
		Map<String, String> r = super.getPlugout(ctxName);
		return r;
	}
			public View getPanel0View(UMActivity context, IBinderGroup binderGroup) {
		
		// Attribute arrays alternate key and value. The onclick value action:panel0_onclick
		// carries the same id that actionPanel0_onclick passes on.
		panel0= (XVerticalLayout)ThirdControl.createControl(new XVerticalLayout(context),ID_PANEL0,new String[]{"halign", "center", "height", "70", "layout-type", "hbox", "width", "70", "margin-left", "10", "onclick", "action:panel0_onclick", "margin-top", "10", "valign", "TOP"});
		// 10 left margin plus 50 width plus 10 right margin is 70, the panel's full width, so the
		// image is centred in it.
		image0= (UMImage)ThirdControl.createControl(new UMImage(context),ID_IMAGE0,new String[]{"margin-right", "10", "height", "50", "layout-type", "vbox", "width", "50", "margin-left", "10", "scaletype", "fitcenter", "src", "udn_share_wechat.png"});
		panel0.addView(image0);
		label0= (UMLabel)ThirdControl.createControl(new UMLabel(context),ID_LABEL0,new String[]{"content", "\u5fae\u4fe1\u597d\u53cb", "halign", "center", "height", "wrap", "widthwrap", "52.0", "color", "#8c8c8c", "heightwrap", "18.0", "layout-type", "vbox", "font-size", "12", "width", "wrap", "font-family", "default", "valign", "center"});
		panel0.addView(label0);
		return panel0;
	}
			public View getPanel1View(UMActivity context, IBinderGroup binderGroup) {
		
		// Same 70 by 70 shape as panel0, but with a right margin instead of a left one, so the two
		// tiles mirror each other in the row.
		panel1= (XVerticalLayout)ThirdControl.createControl(new XVerticalLayout(context),ID_PANEL1,new String[]{"margin-right", "10", "halign", "center", "height", "70", "layout-type", "hbox", "width", "70", "onclick", "action:panel1_onclick", "margin-top", "10", "valign", "TOP"});
		image1= (UMImage)ThirdControl.createControl(new UMImage(context),ID_IMAGE1,new String[]{"margin-right", "10", "height", "50", "layout-type", "vbox", "width", "50", "margin-left", "10", "scaletype", "fitcenter", "src", "udn_share_wechatmoments.png"});
		panel1.addView(image1);
		label1= (UMLabel)ThirdControl.createControl(new UMLabel(context),ID_LABEL1,new String[]{"content", "\u5fae\u4fe1\u670b\u53cb\u5708", "halign", "center", "height", "wrap", "widthwrap", "65.0", "color", "#8c8c8c", "heightwrap", "18.0", "layout-type", "vbox", "font-size", "12", "width", "wrap", "font-family", "default", "valign", "center"});
		panel1.addView(label1);
		return panel1;
	}
			public View getPanel3View(UMActivity context, IBinderGroup binderGroup) {
		
		panel3= (XHorizontalLayout)ThirdControl.createControl(new XHorizontalLayout(context),ID_PANEL3,new String[]{"halign", "LEFT", "height", "100", "layout-type", "vbox", "background", "#ffffff", "width", "fill", "valign", "top"});
		// label2, label3 and label4 have width 0 and weight 1, so they split the row's spare width
		// equally; in a 320 wide row, 320 minus 70, 70 and the two 10 margins leaves 160, about 53
		// each.
		label2= (UMLabel)ThirdControl.createControl(new UMLabel(context),ID_LABEL2,new String[]{"halign", "center", "height", "wrap", "weight", "1", "color", "#000000", "heightwrap", "20.0", "layout-type", "hbox", "font-size", "14", "width", "0", "font-family", "default", "valign", "center"});
		panel3.addView(label2);
	// The order of addView calls sets the left-to-right order: label2, panel0, label3, panel1,
	// label4.
	View panel0 = getPanel0View(context,binderGroup);
		panel3.addView(panel0);
		label3= (UMLabel)ThirdControl.createControl(new UMLabel(context),ID_LABEL3,new String[]{"halign", "center", "height", "wrap", "weight", "1", "color", "#000000", "heightwrap", "20.0", "layout-type", "hbox", "font-size", "14", "width", "0", "font-family", "default", "valign", "center"});
		panel3.addView(label3);
	View panel1 = getPanel1View(context,binderGroup);
		panel3.addView(panel1);
		label4= (UMLabel)ThirdControl.createControl(new UMLabel(context),ID_LABEL4,new String[]{"halign", "center", "height", "wrap", "weight", "1", "color", "#000000", "heightwrap", "20.0", "layout-type", "hbox", "font-size", "14", "width", "0", "font-family", "default", "valign", "center"});
		panel3.addView(label4);
		return panel3;
	}
			public View getPanel6View(UMActivity context, IBinderGroup binderGroup) {
		
		panel6= (XHorizontalLayout)ThirdControl.createControl(new XHorizontalLayout(context),ID_PANEL6,new String[]{"halign", "LEFT", "height", "50", "layout-type", "vbox", "background", "#ffffff", "width", "fill", "valign", "center"});
		// The button's onclick id button0_onclick matches actionButton0_onclick.
		button0= (UMButton)ThirdControl.createControl(new UMButton(context),ID_BUTTON0,new String[]{"halign", "center", "width", "fill", "font-pressed-color", "#0694df", "pressed-color", "#f2f2f2", "height", "40", "color", "#0694df", "layout-type", "hbox", "font-size", "17", "background", "#ffffff", "value", "\u53d6\u6d88", "onclick", "action:button0_onclick", "font-family", "default", "margin-top", "5", "valign", "center"});
		panel6.addView(button0);
		return panel6;
	}
			public View getPanel7View(UMActivity context, IBinderGroup binderGroup) {
		
		// The 160 height equals panel3's 100, panel4's 10 and panel6's 50 stacked inside it.
		panel7= (XVerticalLayout)ThirdControl.createControl(new XVerticalLayout(context),ID_PANEL7,new String[]{"halign", "center", "width", "fill", "border-bottom-color", "#e8e8e8", "border-top-width", "1", "border-top-color", "#e8e8e8", "border-left-color", "#e8e8e8", "height", "160", "border-right-color", "#e8e8e8", "layout-type", "vbox", "border-right-width", "1", "valign", "TOP", "border-left-width", "1"});
	View panel3 = getPanel3View(context,binderGroup);
		panel7.addView(panel3);
		// A 10 high strip in a grey background colour between the icon row and the button row.
		panel4= (XHorizontalLayout)ThirdControl.createControl(new XHorizontalLayout(context),ID_PANEL4,new String[]{"halign", "LEFT", "height", "10", "layout-type", "vbox", "background", "#f2f2f2", "width", "fill", "valign", "center"});
		panel7.addView(panel4);
	View panel6 = getPanel6View(context,binderGroup);
		panel7.addView(panel6);
		return panel7;
	}
			public View getViewPage0View(UMActivity context, IBinderGroup binderGroup) {
		
		viewPage0= (XVerticalLayout)ThirdControl.createControl(new XVerticalLayout(context),ID_VIEWPAGE0,new String[]{"halign", "left", "height", "fill", "layout-type", "vbox", "width", "fill", "valign", "TOP"});
		// Height 0 with weight 1 lets panel5 take whatever height panel7 leaves in the fill-height
		// page, and its onclick id panel5_onclick matches actionPanel5_onclick.
		panel5= (XVerticalLayout)ThirdControl.createControl(new XVerticalLayout(context),ID_PANEL5,new String[]{"halign", "center", "height", "0", "weight", "1", "layout-type", "vbox", "width", "fill", "onclick", "action:panel5_onclick", "valign", "TOP"});
		viewPage0.addView(panel5);
	View panel7 = getPanel7View(context,binderGroup);
		viewPage0.addView(panel7);
		return viewPage0;
	}
    public UMWindow getCurrentWindow(UMActivity context, IBinderGroup binderGroup) {
    	// The window is typed as a dialog with a 320 by 480 canvas and names the same controller
    	// and namespace as the getters above.
    	UDNShareChoiceDialog = (UMWindow)ThirdControl.createControl(new UMWindow(context), ID_UDNSHARECHOICEDIALOG,new String[]{"orientation", "vertical", "halign", "center", "width", "fill", "type", "dialog", "namespace", "sns.udn.mobile", "canvaswidth", "320", "canvasheight", "480", "height", "fill", "layout", "vbox", "layout-type", "linear", "controller", "UDNShareChoiceDialogController", "valign", "TOP"});
	View viewPage0 = getViewPage0View(context,binderGroup);
		UDNShareChoiceDialog.addView(viewPage0);
		return UDNShareChoiceDialog;
	}
	public void actionPanel0_onclick(final View control, final UMEventArgs e) {
		// ActionProcessor runs the action id first, then the container runs the script call with
		// the id of the tapped view.
		String actionid = "panel0_onclick";
		e.put("language", "javascript");
		e.put("containerName","");
		ActionProcessor.exec(this, actionid, e);
        this.getContainer().exec(actionid,"this.shareWeChat()", UMActivity.getViewId(control), e);
	}
	public void actionPanel1_onclick(final View control, final UMEventArgs e) {
		String actionid = "panel1_onclick";
		e.put("language", "javascript");
		e.put("containerName","");
		ActionProcessor.exec(this, actionid, e);
        this.getContainer().exec(actionid,"this.shareWechatMoments()", UMActivity.getViewId(control), e);
	}
	public void actionButton0_onclick(final View control, final UMEventArgs e) {
		String actionid = "button0_onclick";
		e.put("language", "javascript");
		e.put("containerName","");
		ActionProcessor.exec(this, actionid, e);
        // button0 and panel5 both run this.cancle(), so a tap on the button or on the area above
        // the panel leads to the same script.
        this.getContainer().exec(actionid,"this.cancle()", UMActivity.getViewId(control), e);
	}
	public void actionPanel5_onclick(final View control, final UMEventArgs e) {
		String actionid = "panel5_onclick";
		e.put("language", "javascript");
		e.put("containerName","");
		ActionProcessor.exec(this, actionid, e);
        this.getContainer().exec(actionid,"this.cancle()", UMActivity.getViewId(control), e);
	}
}
