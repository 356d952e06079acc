/*
 * Builds and drives a forum thread list screen whose layout is a tree of framework controls made
 * in code, each set up by a flat array of alternating attribute names and values. onCreate hands
 * off to onInit, which registers every control name against its integer id in idmap, fetches the
 * script container, may wait for a debugger, then builds the whole tree from getCurrentWindow down
 * and sets it as the content view. Inside the window, a sliding layout holds a main panel (title
 * bar, thread list, empty-state panel, divider, bottom bar) and a right-hand panel with a grouped
 * filter list. onAfterInit triggers onLoad, which fires the page's onload action. Each action
 * method except actionCloseSelf passes its id to ActionProcessor.exec and then runs one script
 * function in the container. The builder methods also fill the protected fields, so a subclass
 * reads the controls from the most recent build.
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
 * Abstract: this class fixes the controller, context and namespace names and the control tree, and
 * a concrete subclass completes it.
 */
public abstract class UdnForumThreadListActivity extends UMWindowActivity {

	/**
	 * Integer ids, one per control. registerControl maps each control's name to its constant, and
	 * each builder passes the same constant to ThirdControl.createControl, so a renamed or
	 * renumbered control must be changed in both places.
	 */
	protected static final int ID_PANELFILTER = 2040391301;
	protected static final int ID_IMAGE2 = 828995956;
	protected static final int ID_LABEL0 = 943039728;
	protected static final int ID_PANEL13 = 1782311491;
	protected static final int ID_LISTVIEWDEFINE0 = 1126077868;
	protected static final int ID_PANEL9 = 121974005;
	protected static final int ID_PANEL6 = 1468374359;
	protected static final int ID_PANEL5 = 1143151804;
	protected static final int ID_LABEL2 = 1481741345;
	protected static final int ID_PANEL2 = 1484269380;
	protected static final int ID_LABEL11 = 565376928;
	protected static final int ID_SEARCHIMG = 1576191175;
	protected static final int ID_IMAGEBUTTON2 = 1598225312;
	protected static final int ID_PANEL4 = 1644783267;
	protected static final int ID_LISTVIEWDEFINE1 = 1457570322;
	protected static final int ID_IMAGE5 = 1455464618;
	protected static final int ID_SLIDINGVIEWDEFINE0 = 1886110974;
	protected static final int ID_PANELNOCONTENT = 1088820524;
	protected static final int ID_PANELRIGHT = 479297679;
	protected static final int ID_IMAGEBUTTON0 = 1331047934;
	protected static final int ID_LABEL3 = 377995845;
	protected static final int ID_PANEL12 = 681799462;
	protected static final int ID_PANELGROUP = 35742884;
	protected static final int ID_PANEL8 = 916150349;
	protected static final int ID_IMAGE4 = 213446838;
	protected static final int ID_CLOSEIMG = 321455839;
	protected static final int ID_LABEL6 = 329716867;
	protected static final int ID_PANELROW = 37711080;
	protected static final int ID_LABEL7 = 135300180;
	protected static final int ID_PANEL7 = 1409232264;
	protected static final int ID_PANEL0 = 2134701779;
	protected static final int ID_IMAGE3 = 786138790;
	protected static final int ID_IMAGEBUTTON1 = 1633820526;
	protected static final int ID_IMAGECOLLECTED = 1921236387;
	protected static final int ID_PANEL3 = 656271825;
	protected static final int ID_PANEL1 = 1956410687;
	protected static final int ID_LABEL8 = 814349679;
	protected static final int ID_IMAGE0 = 790523732;
	protected static final int ID_LABEL5 = 1757582275;
	protected static final int ID_PANELMAIN = 1816707404;
	protected static final int ID_LABEL10 = 614751585;
	protected static final int ID_PANELMENU = 110823293;
	protected static final int ID_LABEL4 = 1941007210;
	protected static final int ID_IMAGE1 = 1189712768;
	protected static final int ID_LABEL1 = 1726556886;
	protected static final int ID_LABEL9 = 1097518434;
	protected static final int ID_UDNFORUMTHREADLIST = 919064258;
	protected static final int ID_VIEWPAGE0 = 733411278;
	protected static final int ID_NAVIGATORBAR0 = 1728373111;
	

	/**
	 * References to the built controls, null until the matching builder method runs. Each builder
	 * call overwrites its fields, so for controls inside a list row template the field points at
	 * whichever copy was built last.
	 */
	protected UMWindow UdnForumThreadList = null;
	protected XVerticalLayout viewPage0 = null;
	protected UmpSlidingLayout slidingviewdefine0 = null;
	protected UmpSlidingLinearLayout panelMain = null;
	protected XHorizontalLayout navigatorbar0 = null;
	protected UMImageButton closeimg = null;
	protected UMImageButton imagebutton1 = null;
	protected UMLabel label0 = null;
	protected UMImageButton searchimg = null;
	protected UMImageButton imagebutton2 = null;
	protected UMListViewBase listviewdefine0 = null;
	protected XVerticalLayout panelrow = null;
	protected XVerticalLayout panel0 = null;
	protected XHorizontalLayout panel2 = null;
	protected XHorizontalLayout panel4 = null;
	protected UMLabel label11 = null;
	protected XVerticalLayout panel8 = null;
	protected UMImage image3 = null;
	protected XHorizontalLayout panel3 = null;
	protected UMLabel label3 = null;
	protected UMLabel label6 = null;
	protected UMLabel label5 = null;
	protected UMImage image0 = null;
	protected UMLabel label7 = null;
	protected UMImage image1 = null;
	protected UMLabel label8 = null;
	protected XVerticalLayout panel1 = null;
	protected XVerticalLayout panelNoContent = null;
	protected UMImage image5 = null;
	protected UMLabel label1 = null;
	protected XRelativeLayout panel6 = null;
	protected XHorizontalLayout panel5 = null;
	protected XHorizontalLayout panel7 = null;
	protected UMImage imageCollected = null;
	protected UMLabel label2 = null;
	protected UMImageButton imagebutton0 = null;
	protected UmpSlidingLinearLayout panelRight = null;
	protected XVerticalLayout panelMenu = null;
	protected UMListViewBase listviewdefine1 = null;
	protected XVerticalLayout panelGroup = null;
	protected XHorizontalLayout panel9 = null;
	protected UMLabel label4 = null;
	protected XVerticalLayout panelFilter = null;
	protected XHorizontalLayout panel12 = null;
	protected UMImage image4 = null;
	protected UMLabel label9 = null;
	protected UMLabel label10 = null;
	protected UMImage image2 = null;
	protected XHorizontalLayout panel13 = null;
	/**
	 *控制器名称
	 * @return controllerName
	 */
	@Override
	public String getControllerName(){
		 // Same string as the controller attribute given to the root window in getCurrentWindow;
		 // change both together.
		 return "UdnForumThreadListController";
	}
	/**
	 *表单域名
	 * @return contextName
	 */
	@Override
	public String getContextName() {
		// Same string as the context attribute on the root window in getCurrentWindow.
		return "UdnForumThreadList";
	}
	/**
	 *命名空间
	 * @return nameSpace
	 */
	@Override
	public String getNameSpace() {
		// Same string as the namespace attribute on the root window and as the Java package of
		// this class.
		return "sns.udn.mobile";
	}
	
	
	/**
	 * 被创建
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Each lifecycle override logs its stage through ULog.logLC before calling the base class,
		// so the log records the order in which the activity moves through its states.
		ULog.logLC("onCreate", UdnForumThreadListActivity.this);
		super.onCreate(savedInstanceState);
		// onInit runs only after super.onCreate has returned, so the base class setup is in place
		// before controls are registered and built.
		this.onInit(savedInstanceState);
	}
	
	/**
	 * 被启动
	 */
	@Override
	protected void onStart() {
		ULog.logLC("onStart", UdnForumThreadListActivity.this);
		super.onStart();
	}
	
	/**
	 * 被重启
	 */
	@Override
	protected void onRestart() {
		ULog.logLC("onRestart", UdnForumThreadListActivity.this);
		super.onRestart();
		
	}
	
	/**
	 * 被唤醒
	 */
	@Override
	protected void onResume() {
		ULog.logLC("onResume", UdnForumThreadListActivity.this);
		super.onResume();
		
	}
	
	/**
	 * 被休眠
	 */
	@Override
	protected void onPause() {
		ULog.logLC("onPause", UdnForumThreadListActivity.this);
		super.onPause();
	}
	
	/**
	 * 被停止
	 */
	@Override
	protected void onStop() {
		ULog.logLC("onStop", UdnForumThreadListActivity.this);
		super.onStop();
	}
	
	/**
	 * 被销毁
	 */
	@Override
	protected void onDestroy() {
		ULog.logLC("onDestroy", UdnForumThreadListActivity.this);
		// The log entry is written before super.onDestroy runs, while the activity has not yet
		// been torn down.
		super.onDestroy();
	}

	/**
	 * 初始化，创建当前的UI容器
	 */
	@Override
	public void onInit(Bundle savedInstanceState) {
		// The order matters: names go into idmap first, then the container is fetched, then the
		// tree is built and shown.
		ULog.logLC("onInit", UdnForumThreadListActivity.this);
		//注册所有控件
		registerControl();
		//获取当前的容器实例
		getContainer();
		//判断是否调试状态
        String sys_debug= ApplicationContext.getCurrent(this).getValue("sys_debug");
        // The debug wait happens only when sys_debug is present and equals true ignoring case, so
        // TRUE also counts; a null value or any other text skips it. It runs before any control
        // exists.
        if(sys_debug!=null && sys_debug.equalsIgnoreCase("true")){
        	UMPDebugClient.waitForDebug();
        } 
		//创建并初始化控件 
        currentPage=getCurrentWindow(this,this);
        // getCurrentWindow builds the entire tree in one pass. currentPage keeps the root window,
        // so onLoad can forward to it.
        super.setContentView(currentPage);
	}
/*
 * 注册控件
 */
	private void registerControl(){
		// The names registered here include panelMain and panelRight, which the sliding layout's
		// mainview and rightview attributes use as the same strings. Every ID_ constant appears
		// here exactly once.
		idmap.put("UdnForumThreadList", ID_UDNFORUMTHREADLIST);
		idmap.put("viewPage0", ID_VIEWPAGE0);
		idmap.put("slidingviewdefine0", ID_SLIDINGVIEWDEFINE0);
		idmap.put("panelMain", ID_PANELMAIN);
		idmap.put("navigatorbar0", ID_NAVIGATORBAR0);
		idmap.put("closeimg", ID_CLOSEIMG);
		idmap.put("imagebutton1", ID_IMAGEBUTTON1);
		idmap.put("label0", ID_LABEL0);
		idmap.put("searchimg", ID_SEARCHIMG);
		idmap.put("imagebutton2", ID_IMAGEBUTTON2);
		idmap.put("listviewdefine0", ID_LISTVIEWDEFINE0);
		idmap.put("panelrow", ID_PANELROW);
		idmap.put("panel0", ID_PANEL0);
		idmap.put("panel2", ID_PANEL2);
		idmap.put("panel4", ID_PANEL4);
		idmap.put("label11", ID_LABEL11);
		idmap.put("panel8", ID_PANEL8);
		idmap.put("image3", ID_IMAGE3);
		idmap.put("panel3", ID_PANEL3);
		idmap.put("label3", ID_LABEL3);
		idmap.put("label6", ID_LABEL6);
		idmap.put("label5", ID_LABEL5);
		idmap.put("image0", ID_IMAGE0);
		idmap.put("label7", ID_LABEL7);
		idmap.put("image1", ID_IMAGE1);
		idmap.put("label8", ID_LABEL8);
		idmap.put("panel1", ID_PANEL1);
		idmap.put("panelNoContent", ID_PANELNOCONTENT);
		idmap.put("image5", ID_IMAGE5);
		idmap.put("label1", ID_LABEL1);
		idmap.put("panel6", ID_PANEL6);
		idmap.put("panel5", ID_PANEL5);
		idmap.put("panel7", ID_PANEL7);
		idmap.put("imageCollected", ID_IMAGECOLLECTED);
		idmap.put("label2", ID_LABEL2);
		idmap.put("imagebutton0", ID_IMAGEBUTTON0);
		idmap.put("panelRight", ID_PANELRIGHT);
		idmap.put("panelMenu", ID_PANELMENU);
		idmap.put("listviewdefine1", ID_LISTVIEWDEFINE1);
		idmap.put("panelGroup", ID_PANELGROUP);
		idmap.put("panel9", ID_PANEL9);
		idmap.put("label4", ID_LABEL4);
		idmap.put("panelFilter", ID_PANELFILTER);
		idmap.put("panel12", ID_PANEL12);
		idmap.put("image4", ID_IMAGE4);
		idmap.put("label9", ID_LABEL9);
		idmap.put("label10", ID_LABEL10);
		idmap.put("image2", ID_IMAGE2);
		idmap.put("panel13", ID_PANEL13);
	}

	/**
	 * 完成页面渲染触发
	 */
	@Override
	public void onLoad() {
		// onAfterInit calls this method once initialization is complete.
		ULog.logLC("onLoad", UdnForumThreadListActivity.this);
		// The guard skips forwarding the load event when no window has been set as currentPage.
		if(currentPage!=null){
		currentPage.onLoad();
		}
		// A fresh UMEventArgs is made for each load and passed to actionViewpage0_onload. That
		// method adds language javascript and an empty containerName, passes the viewpage0_onload
		// id to ActionProcessor.exec, then runs this.initCtx() in the container with viewPage0's
		// id. viewPage0 is non-null here only because getCurrentWindow already ran in onInit.
		UMEventArgs args=new UMEventArgs(UdnForumThreadListActivity.this);
		//触发控件上绑定的事件action
		actionViewpage0_onload(viewPage0, args);
	}
	
	/**
	 *容器数据绑定完成
	 */
	@Override
	public void onDatabinding() {
		// Adds only a log line; the data binding itself is left to the base class.
		ULog.logLC("onDatabinding", UdnForumThreadListActivity.this);
		super.onDatabinding();
	}
	/**回调函数
	 * @param methodName
	 * @param result
	 */
	@Override
	public void onReturn(String methodName,Object result){	
		
	}
	/**
	 * 完成初始化
	 */
	@Override
	public void onAfterInit() {
		// Calling onLoad here ties the page's onload action to the end of initialization rather
		// than to an Android lifecycle callback.
		ULog.logLC("onAfterInit", UdnForumThreadListActivity.this);
		//触发页面完成渲染事件
		this.onLoad();
	}
	
	/**
	 *获取输出参数，支持产品扩展
	 * @param json
	 * @return
	 */
	@Override
	public Map<String, String> getPlugout(String json) {
		// getUMContext runs before the base map is built, and its return value is not kept.
		getUMContext();
		//获取基础数据
		Map<String,String> r= super.getPlugout(json);
		return r;
	}


	/*
	 * 创建控件Navigatorbar0
	 */
	public View getNavigatorbar0View(UMActivity context,IBinderGroup binderGroup) { 

		//创建控件
		 navigatorbar0=(XHorizontalLayout)ThirdControl.createControl(new XHorizontalLayout(context),ID_NAVIGATORBAR0, 
				new String[]{"halign","LEFT","height","44.0","color","#323232","layout-type","vbox","font-size","17","width","fill","background","#c72b2c","gradient-orientation","TOP_BOTTOM","font-family","default","valign","center"});
        //创建控件CloseImg
        closeimg= (UMImageButton)ThirdControl.createControl(new UMImageButton(context),ID_CLOSEIMG, 
        		new String[]{"halign","center","width","44","icon-width","25","istogglebutton","false","font-pressed-color","#e50011","imagebuttontype","icon","icon-height","25","height","44","color","#919191","layout-type","hbox","font-size","10","icon-background-image","udn_topbar_back_normal.png","value","图标名称","icon-pressed-image","udn_topbar_back_highlight.png","onclick","CloseSelf","font-family","default","valign","center","checked","false","icon-text-spacing","3"}); 
		// closeimg's onclick value is CloseSelf, without the action: prefix the other buttons use.
		// CloseSelf is the id actionCloseSelf passes to ActionProcessor.exec, with resultcode 0,
		// before calling UMView.close.
		navigatorbar0.addView(closeimg);
        //创建控件ImageButton1
        imagebutton1= (UMImageButton)ThirdControl.createControl(new UMImageButton(context),ID_IMAGEBUTTON1, 
        		new String[]{"halign","center","width","44","icon-width","25","istogglebutton","false","font-pressed-color","#e50011","imagebuttontype","icon","icon-height","25","height","44","color","#919191","layout-type","hbox","font-size","10","value","图标名称","font-family","default","valign","center","checked","false","icon-text-spacing","0"}); 
		navigatorbar0.addView(imagebutton1);
        //创建控件Label0
        label0= (UMLabel)ThirdControl.createControl(new UMLabel(context),ID_LABEL0, 
        		new String[]{"bindfield","forum_name","halign","center","height","fill","weight","1","color","#ffffff","layout-type","hbox","font-size","18","width","0","font-family","default","valign","center"}); 
		// label0 shows the bound forum_name field. With width 0 and weight 1 it takes the bar
		// width left over after the four 44-wide buttons; for example, on a 360-wide bar it gets
		// 360 − 4 × 44 = 184.
		navigatorbar0.addView(label0);
        //创建控件SearchImg
        searchimg= (UMImageButton)ThirdControl.createControl(new UMImageButton(context),ID_SEARCHIMG, 
        		new String[]{"halign","center","width","44","icon-width","25","istogglebutton","false","font-pressed-color","#e50011","imagebuttontype","icon","icon-height","25","height","44","color","#919191","layout-type","hbox","font-size","10","icon-background-image","udn_topbar_search.png","value","图标名称","icon-pressed-image","udn_topbar_search_highlight.png","onclick","action:searchimg_onclick","font-family","default","valign","center","checked","false","icon-text-spacing","0"}); 
		// The onclick names searchimg_onclick, the id used by actionSearchimg_onclick, which runs
		// this.openSearch() in the container.
		navigatorbar0.addView(searchimg);
      //创建控件ImageButton2
        imagebutton2= (UMImageButton)ThirdControl.createControl(new UMImageButton(context),ID_IMAGEBUTTON2, 
        		new String[]{"halign","center","width","44","icon-width","25","istogglebutton","false","font-pressed-color","#e50011","imagebuttontype","icon","icon-height","25","height","44","color","#919191","layout-type","hbox","font-size","10","icon-background-image","udn_topbar_flip.png","value","图标名称","icon-pressed-image","udn_topbar_flip_highlight.png","onclick","action:imagebutton2_onclick","font-family","default","valign","center","checked","false","icon-text-spacing","0"}); 
		// The onclick names imagebutton2_onclick, the id used by actionImagebutton2_onclick, which
		// runs this.ClickMenuButton() in the container.
		navigatorbar0.addView(imagebutton2);
		// The bar is returned without a parent; getPanelMainView adds it as panelMain's first
		// child.
		return navigatorbar0; 
	} 
	/*
	 * 创建控件Panel4
	 */
	public View getPanel4View(UMActivity context,IBinderGroup binderGroup) { 

		//创建控件
		 panel4=(XHorizontalLayout)ThirdControl.createControl(new XHorizontalLayout(context),ID_PANEL4, 
				new String[]{"halign","LEFT","height","wrap","weight","1","heightwrap","60.0","layout-type","hbox","width","0","margin-bottom","6","margin-top","9","valign","center"});
        //创建控件Label11
        label11= (UMLabel)ThirdControl.createControl(new UMLabel(context),ID_LABEL11, 
        		new String[]{"bindfield","title","halign","left","height","wrap","color","#090909","heightwrap","60.0","layout-type","hbox","font-size","18","width","fill","font-family","default","valign","center","type","multiline"}); 
		// label11 is multiline and bound to title. Because panel4 has width 0 and weight 1, the
		// title gets whatever part of panel2's width the 26-wide panel8 column leaves.
		panel4.addView(label11);
		return panel4; 
	} 
	/*
	 * 创建控件Panel8
	 */
	public View getPanel8View(UMActivity context,IBinderGroup binderGroup) { 

		//创建控件
		 panel8=(XVerticalLayout)ThirdControl.createControl(new XVerticalLayout(context),ID_PANEL8, 
				new String[]{"halign","center","height","fill","layout-type","hbox","width","26","valign","TOP"});
        //创建控件Image3
        image3= (UMImage)ThirdControl.createControl(new UMImage(context),ID_IMAGE3, 
        		new String[]{"bindfield","type_src","height","25","layout-type","vbox","width","26","scaletype","fitcenter","src",""}); 
		// image3 has an empty src and takes its picture from the bound type_src field.
		panel8.addView(image3);
		return panel8; 
	} 
	/*
	 * 创建控件Panel2
	 */
	public View getPanel2View(UMActivity context,IBinderGroup binderGroup) { 

		//创建控件
		 panel2=(XHorizontalLayout)ThirdControl.createControl(new XHorizontalLayout(context),ID_PANEL2, 
				new String[]{"halign","LEFT","height","wrap","heightwrap","90.0","layout-type","vbox","width","fill","margin-left","10","valign","center"});
		// Builders nest: each parent calls its children's builders and adds the returned views in
		// call order, so the order of these calls sets the order of the children.
		View panel4 = getPanel4View(context,binderGroup); 
		panel2.addView(panel4);
		// panel8 is the 26-wide column to the right of the title, holding the bound type icon.
		View panel8 = getPanel8View(context,binderGroup); 
		panel2.addView(panel8);
		return panel2; 
	} 
	/*
	 * 创建控件Panel3
	 */
	public View getPanel3View(UMActivity context,IBinderGroup binderGroup) { 

		//创建控件
		 panel3=(XHorizontalLayout)ThirdControl.createControl(new XHorizontalLayout(context),ID_PANEL3, 
				new String[]{"margin-right","10","halign","LEFT","height","30","layout-type","vbox","width","fill","margin-left","10","valign","center"});
        //创建控件Label3
        label3= (UMLabel)ThirdControl.createControl(new UMLabel(context),ID_LABEL3, 
        		new String[]{"bindfield","author_name","halign","center","widthwrap","32.0","width","wrap","margin-right","10","height","wrap","color","#4e6bab","heightwrap","18.0","font-size","12","layout-type","hbox","font-family","default","valign","center"}); 
		// The row's meta line runs as follows: author_name, time, an unbound spacer, then the view
		// count and the reply count, each after its icon.
		panel3.addView(label3);
        //创建控件Label6
        label6= (UMLabel)ThirdControl.createControl(new UMLabel(context),ID_LABEL6, 
        		new String[]{"bindfield","time","halign","center","height","wrap","widthwrap","25.0","color","#8c8c8c","heightwrap","18.0","layout-type","hbox","font-size","12","width","wrap","font-family","default","valign","center"}); 
		panel3.addView(label6);
        //创建控件Label5
        label5= (UMLabel)ThirdControl.createControl(new UMLabel(context),ID_LABEL5, 
        		new String[]{"halign","center","height","wrap","weight","1","color","#000000","heightwrap","20.0","layout-type","hbox","font-size","14","width","0","font-family","default","valign","center"}); 
		// label5 has no bindfield or content. With width 0 and weight 1 it acts as the spacer that
		// pushes the icons and counts to the right end of panel3.
		panel3.addView(label5);
        //创建控件Image0
        image0= (UMImage)ThirdControl.createControl(new UMImage(context),ID_IMAGE0, 
        		new String[]{"height","24","layout-type","hbox","width","24","scaletype","fitcenter","src","udn_icon_scan_count.png"}); 
		panel3.addView(image0);
        //创建控件Label7
        label7= (UMLabel)ThirdControl.createControl(new UMLabel(context),ID_LABEL7, 
        		new String[]{"bindfield","scan_count","halign","center","widthwrap","7.0","width","wrap","content","0","margin-right","10","height","wrap","color","#8c8c8c","heightwrap","18.0","font-size","12","layout-type","hbox","font-family","default","valign","center"}); 
		// label7 starts with content 0 and is bound to scan_count.
		panel3.addView(label7);
        //创建控件Image1
        image1= (UMImage)ThirdControl.createControl(new UMImage(context),ID_IMAGE1, 
        		new String[]{"height","24","layout-type","hbox","width","24","scaletype","fitcenter","margin-top","2","src","udn_icon_reply_count.png"}); 
		panel3.addView(image1);
        //创建控件Label8
        label8= (UMLabel)ThirdControl.createControl(new UMLabel(context),ID_LABEL8, 
        		new String[]{"bindfield","reply_count","halign","center","widthwrap","7.0","width","wrap","content","0","height","wrap","color","#8c8c8c","heightwrap","18.0","font-size","12","layout-type","hbox","font-family","default","valign","center"}); 
		// label8 also starts with content 0 and is bound to reply_count.
		panel3.addView(label8);
		return panel3; 
	} 
	/*
	 * 创建控件Panel0
	 */
	public View getPanel0View(UMActivity context,IBinderGroup binderGroup) { 

		//创建控件
		 panel0=(XVerticalLayout)ThirdControl.createControl(new XVerticalLayout(context),ID_PANEL0, 
				new String[]{"halign","left","height","wrap","heightwrap","120.0","layout-type","vbox","width","fill","valign","TOP"});
		// Stacks the title line (panel2) above the meta line (panel3).
		View panel2 = getPanel2View(context,binderGroup); 
		panel0.addView(panel2);
		View panel3 = getPanel3View(context,binderGroup); 
		panel0.addView(panel3);
		return panel0; 
	} 
	/*
	 * 创建控件Panelrow
	 */
	public View getPanelrowView(UMActivity context,IBinderGroup binderGroup) { 

		//创建控件
		 panelrow=(XVerticalLayout)ThirdControl.createControl(new XVerticalLayout(context),ID_PANELROW, 
				new String[]{"halign","center","height","wrap","heightwrap","121.0","layout-type","vbox","width","fill","valign","TOP"});
		// Each row is panel0, the content, followed by panel1, the separator.
		View panel0 = getPanel0View(context,binderGroup); 
		panelrow.addView(panel0);
        //创建控件Panel1
        panel1=(XVerticalLayout)ThirdControl.createControl(new XVerticalLayout(context),ID_PANEL1, 
        		new String[]{"halign","left","height","1","layout-type","vbox","background","#F1F1F1","width","fill","valign","TOP"}); 
		// panel1 is a 1-high, fill-width strip in #F1F1F1 that closes each row.
		panelrow.addView(panel1);
		return panelrow; 
	} 
	/*
	 * 创建控件Listviewdefine0
	 */
	public View getListviewdefine0View(UMActivity context,IBinderGroup binderGroup) { 

		//创建控件
		 listviewdefine0=(UMListViewBase)ThirdControl.createControl(new UMListViewBase (context),ID_LISTVIEWDEFINE0, 
				new String[]{"bindfield","thread_list","halign","center","height","0","weight","1","ondownrefersh","action:listviewdefine0_ondownrefersh","footertext","","layout-type","vbox","layout","vbox","width","fill","onitemclick","action:listviewdefine0_onitemclick","valign","TOP"});
		// The string names getPanelrowView, the builder for one thread row; keep the two in step
		// when renaming. If the template is built once per row, the row fields such as panelrow,
		// label11 and label3 end up referring to the last row built, not to any particular thread.
		listviewdefine0.addListItemView("getPanelrowView");
		// The list is bound to thread_list. Its ondownrefersh action runs this.nextPage() and its
		// onitemclick action runs this.RowClick(), through the matching action methods. With
		// height 0 and weight 1 it shares panelMain's leftover height with panelNoContent.
		return listviewdefine0; 
	} 
	/*
	 * 创建控件PanelNoContent
	 */
	public View getPanelNoContentView(UMActivity context,IBinderGroup binderGroup) { 

		//创建控件
		 panelNoContent=(XVerticalLayout)ThirdControl.createControl(new XVerticalLayout(context),ID_PANELNOCONTENT, 
				new String[]{"halign","center","height","0","weight","1","layout-type","vbox","background","#ffffff","width","fill","display","none","valign","TOP"});
        //创建控件Image5
        image5= (UMImage)ThirdControl.createControl(new UMImage(context),ID_IMAGE5, 
        		new String[]{"height","200","layout-type","vbox","width","200","margin-left","20","scaletype","fitcenter","margin-top","50","src","udn_no_content.png"}); 
		// panelNoContent starts with display none and has the same height 0 and weight 1 as the
		// thread list, so it can take the list's space when shown.
		panelNoContent.addView(image5);
        //创建控件Label1
        label1= (UMLabel)ThirdControl.createControl(new UMLabel(context),ID_LABEL1, 
        		new String[]{"content","本版块或指定的范围内尚无主题","halign","center","height","wrap","widthwrap","266.0","color","#929292","heightwrap","26.0","layout-type","vbox","font-size","18","width","wrap","font-family","default","valign","center"}); 
		// A fixed, unbound message saying there are no threads yet in this board or in the chosen
		// range.
		panelNoContent.addView(label1);
		return panelNoContent; 
	} 
	/*
	 * 创建控件Panel7
	 */
	public View getPanel7View(UMActivity context,IBinderGroup binderGroup) { 

		//创建控件
		 panel7=(XHorizontalLayout)ThirdControl.createControl(new XHorizontalLayout(context),ID_PANEL7, 
				new String[]{"halign","LEFT","height","40","layout-type","hbox","width","40","margin-left","27","onclick","action:panel7_onclick","valign","center"});
        //创建控件ImageCollected
        imageCollected= (UMImage)ThirdControl.createControl(new UMImage(context),ID_IMAGECOLLECTED, 
        		new String[]{"height","20","layout-type","hbox","width","20","margin-left","10","scaletype","fitcenter","src","udn_icon_collect_normal.png"}); 
		// panel7 is a 40 by 40 tap target around a 20 by 20 icon, so its onclick, panel7_onclick,
		// which runs this.collectClick(), fires over a larger area than the icon.
		panel7.addView(imageCollected);
		return panel7; 
	} 
	/*
	 * 创建控件Panel5
	 */
	public View getPanel5View(UMActivity context,IBinderGroup binderGroup) { 

		//创建控件
		 panel5=(XHorizontalLayout)ThirdControl.createControl(new XHorizontalLayout(context),ID_PANEL5, 
				new String[]{"halign","LEFT","height","40","layout-type","vbox","background","#f7f7f7","width","fill","valign","center"});
		// This bottom bar is 40 high on #f7f7f7: the collect area is at the left, a spacer in the
		// middle, and the publish button at the right.
		View panel7 = getPanel7View(context,binderGroup); 
		panel5.addView(panel7);
        //创建控件Label2
        label2= (UMLabel)ThirdControl.createControl(new UMLabel(context),ID_LABEL2, 
        		new String[]{"halign","center","height","wrap","weight","1","color","#000000","heightwrap","20.0","layout-type","hbox","font-size","14","width","0","font-family","default","valign","center"}); 
		// label2 is an unbound spacer with width 0 and weight 1, keeping panel7 at the left and
		// imagebutton0 at the right of the bar.
		panel5.addView(label2);
        //创建控件ImageButton0
        imagebutton0= (UMImageButton)ThirdControl.createControl(new UMImageButton(context),ID_IMAGEBUTTON0, 
        		new String[]{"halign","center","width","100","icon-width","93","istogglebutton","false","font-pressed-color","#e50011","imagebuttontype","icon","margin-right","27","icon-height","22","height","40","color","#919191","layout-type","hbox","font-size","10","icon-background-image","udn_btn_publish_normal.png","value","图标名称","icon-pressed-image","udn_btn_publish_highlight.png","onclick","action:imagebutton0_onclick","font-family","default","valign","center","checked","false","icon-text-spacing","3"}); 
		// imagebutton0's onclick names imagebutton0_onclick, whose action method runs
		// this.openPublish() in the container.
		panel5.addView(imagebutton0);
		return panel5; 
	} 
	/*
	 * 创建控件PanelMain
	 */
	public View getPanelMainView(UMActivity context,IBinderGroup binderGroup) { 

		//创建控件
		 panelMain=(UmpSlidingLinearLayout)ThirdControl.createControl(new UmpSlidingLinearLayout(context),ID_PANELMAIN, 
				new String[]{"halign","center","title","标题1","height","fill","layout-type","vbox","layout","vbox","background","#ffffff","width","fill","valign","TOP","slidingtype","main"});
		// panelMain's children, from top to bottom, are the title bar, thread list, empty-state
		// panel, a 1-high #d5d5d5 divider (panel6) and the bottom bar. Its slidingtype main
		// matches the sliding layout's mainview panelMain.
		View navigatorbar0 = getNavigatorbar0View(context,binderGroup); 
		panelMain.addView(navigatorbar0);
		View listviewdefine0 = getListviewdefine0View(context,binderGroup); 
		panelMain.addView(listviewdefine0);
		View panelNoContent = getPanelNoContentView(context,binderGroup); 
		panelMain.addView(panelNoContent);
        //创建控件Panel6
        panel6=(XRelativeLayout)ThirdControl.createControl(new XRelativeLayout(context),ID_PANEL6, 
        		new String[]{"height","1","layout-type","vbox","background","#d5d5d5","width","fill"}); 
		panelMain.addView(panel6);
		View panel5 = getPanel5View(context,binderGroup); 
		panelMain.addView(panel5);
		return panelMain; 
	} 
	/*
	 * 创建控件Panel9
	 */
	public View getPanel9View(UMActivity context,IBinderGroup binderGroup) { 

		//创建控件
		 panel9=(XHorizontalLayout)ThirdControl.createControl(new XHorizontalLayout(context),ID_PANEL9, 
				new String[]{"halign","LEFT","height","0","weight","1","layout-type","vbox","width","fill","valign","center"});
        //创建控件Label4
        label4= (UMLabel)ThirdControl.createControl(new UMLabel(context),ID_LABEL4, 
        		new String[]{"bindfield","group_name","halign","center","widthwrap","110.0","width","wrap","content","group_name","height","wrap","color","#31ce7f","heightwrap","26.0","font-size","18","layout-type","hbox","margin-left","10","font-family","default","valign","center"}); 
		panel9.addView(label4);
		return panel9; 
	} 
	/*
	 * 创建控件PanelGroup
	 */
	public View getPanelGroupView(UMActivity context,IBinderGroup binderGroup) { 

		//创建控件
		 panelGroup=(XVerticalLayout)ThirdControl.createControl(new XVerticalLayout(context),ID_PANELGROUP, 
				new String[]{"halign","center","height","44","layout-type","vbox","background","#1a1021","width","fill","valign","TOP"});
		// panelGroup is the 44-high header template for a filter group, drawn on #1a1021, with
		// group_name shown in label4.
		View panel9 = getPanel9View(context,binderGroup); 
		panelGroup.addView(panel9);
		return panelGroup; 
	} 
	/*
	 * 创建控件Panel12
	 */
	public View getPanel12View(UMActivity context,IBinderGroup binderGroup) { 

		//创建控件
		 panel12=(XHorizontalLayout)ThirdControl.createControl(new XHorizontalLayout(context),ID_PANEL12, 
				new String[]{"halign","LEFT","height","0","weight","1","layout-type","vbox","width","fill","valign","center"});
        //创建控件Image4
        image4= (UMImage)ThirdControl.createControl(new UMImage(context),ID_IMAGE4, 
        		new String[]{"bindfield","filter_icon","margin-right","10","height","24","layout-type","hbox","width","24","margin-left","20","scaletype","fitcenter","src",""}); 
		// image4 and image2 both have an empty src and take filter_icon and filter_image from the
		// bound item; label9 between them shows filter_name.
		panel12.addView(image4);
        //创建控件Label9
        label9= (UMLabel)ThirdControl.createControl(new UMLabel(context),ID_LABEL9, 
        		new String[]{"bindfield","filter_name","halign","center","widthwrap","36.0","width","wrap","content","label","height","wrap","color","#ffffff","heightwrap","23.0","font-size","16","layout-type","hbox","font-family","default","valign","center"}); 
		panel12.addView(label9);
        //创建控件Label10
        label10= (UMLabel)ThirdControl.createControl(new UMLabel(context),ID_LABEL10, 
        		new String[]{"halign","center","height","wrap","weight","1","color","#000000","heightwrap","20.0","layout-type","hbox","font-size","14","width","0","font-family","default","valign","center"}); 
		// label10 is the unbound weight-1 spacer that pushes image2 to the right edge of panel12.
		panel12.addView(label10);
        //创建控件Image2
        image2= (UMImage)ThirdControl.createControl(new UMImage(context),ID_IMAGE2, 
        		new String[]{"bindfield","filter_image","margin-right","10","height","26","layout-type","hbox","width","26","scaletype","fitcenter","src",""}); 
		panel12.addView(image2);
		return panel12; 
	} 
	/*
	 * 创建控件PanelFilter
	 */
	public View getPanelFilterView(UMActivity context,IBinderGroup binderGroup) { 

		//创建控件
		 panelFilter=(XVerticalLayout)ThirdControl.createControl(new XVerticalLayout(context),ID_PANELFILTER, 
				new String[]{"halign","center","height","45","layout-type","vbox","width","fill","valign","TOP"});
		// Each filter entry is panel12 (icon, name, spacer, image) above the 1-high panel13 line.
		View panel12 = getPanel12View(context,binderGroup); 
		panelFilter.addView(panel12);
        //创建控件Panel13
        panel13=(XHorizontalLayout)ThirdControl.createControl(new XHorizontalLayout(context),ID_PANEL13, 
        		new String[]{"halign","CENTER","height","1","layout-type","vbox","background","#272739","width","fill","gradient-orientation","LEFT_RIGHT","valign","top"}); 
		panelFilter.addView(panel13);
		return panelFilter; 
	} 
	/*
	 * 创建控件Listviewdefine1
	 */
	public View getListviewdefine1View(UMActivity context,IBinderGroup binderGroup) { 

		//创建控件
		 listviewdefine1=(UMListViewBase)ThirdControl.createControl(new UMListViewBase (context),ID_LISTVIEWDEFINE1, 
				new String[]{"bindfield","filter_groups,filter_list","halign","center","list-type","group","height","fill","layout-type","vbox","layout","vbox","width","fill","onitemclick","action:listviewdefine1_onitemclick","isshrinklist","false","valign","TOP"});
		// The two templates are registered in this order: getPanelGroupView for group headers,
		// then getPanelFilterView for entries. The list is bound to filter_groups and filter_list,
		// uses list-type group with isshrinklist false, and its item clicks run this.filterClick()
		// through actionListviewdefine1_onitemclick.
		listviewdefine1.addListItemView("getPanelGroupView");
		listviewdefine1.addListItemView("getPanelFilterView");
		return listviewdefine1; 
	} 
	/*
	 * 创建控件PanelMenu
	 */
	public View getPanelMenuView(UMActivity context,IBinderGroup binderGroup) { 

		//创建控件
		 panelMenu=(XVerticalLayout)ThirdControl.createControl(new XVerticalLayout(context),ID_PANELMENU, 
				new String[]{"halign","center","height","fill","layout-type","vbox","width","280","valign","TOP"});
		// panelMenu is 280 wide inside the fill-width panelRight, whose halign is right.
		View listviewdefine1 = getListviewdefine1View(context,binderGroup); 
		panelMenu.addView(listviewdefine1);
		return panelMenu; 
	} 
	/*
	 * 创建控件PanelRight
	 */
	public View getPanelRightView(UMActivity context,IBinderGroup binderGroup) { 

		//创建控件
		 panelRight=(UmpSlidingLinearLayout)ThirdControl.createControl(new UmpSlidingLinearLayout(context),ID_PANELRIGHT, 
				new String[]{"halign","right","title","标题2","height","fill","layout-type","vbox","layout","vbox","width","fill","opacity","100","valign","TOP","slidingtype","right"});
		// panelRight's slidingtype right matches the sliding layout's rightview panelRight.
		View panelMenu = getPanelMenuView(context,binderGroup); 
		panelRight.addView(panelMenu);
		return panelRight; 
	} 
	/*
	 * 创建控件Slidingviewdefine0
	 */
	public View getSlidingviewdefine0View(UMActivity context,IBinderGroup binderGroup) { 

		//创建控件
		 slidingviewdefine0=(UmpSlidingLayout)ThirdControl.createControl(new UmpSlidingLayout (context),ID_SLIDINGVIEWDEFINE0, 
				new String[]{"halign","center","height","fill","layout-type","vbox","layout","vbox","width","fill","gradient-orientation","TOP_BOTTOM","mainview","panelMain","slidepadding","120","valign","TOP","gradient","#1F1F30,#2a1e3b","rightview","panelRight"});
		// The sliding layout receives panelMain first and then panelRight. Its mainview and
		// rightview attributes name these same two controls, and it has slidepadding 120 and a
		// #1F1F30 to #2a1e3b top-to-bottom gradient.
		View panelMain = getPanelMainView(context,binderGroup); 
		slidingviewdefine0.addView(panelMain);
		View panelRight = getPanelRightView(context,binderGroup); 
		slidingviewdefine0.addView(panelRight);
		return slidingviewdefine0; 
	} 
	/*
	 * 创建控件ViewPage0
	 */
	public View getViewPage0View(UMActivity context,IBinderGroup binderGroup) { 

		//创建控件
		 viewPage0=(XVerticalLayout)ThirdControl.createControl(new XVerticalLayout(context),ID_VIEWPAGE0, 
				new String[]{"halign","center","height","fill","onload","action:viewpage0_onload","layout-type","vbox","background","#f5f5f5","width","fill","valign","TOP"});
		// viewPage0 carries onload viewpage0_onload, the same action that onLoad fires directly
		// through actionViewpage0_onload.
		View slidingviewdefine0 = getSlidingviewdefine0View(context,binderGroup); 
		viewPage0.addView(slidingviewdefine0);
		return viewPage0; 
	} 
	/*
	UdnForumThreadList
	*/
	public UMWindow getCurrentWindow(UMActivity context,IBinderGroup binderGroup) { 

		//创建控件
		 UdnForumThreadList=(UMWindow)ThirdControl.createControl(new UMWindow(context),ID_UDNFORUMTHREADLIST, 
				new String[]{"halign","center","height","fill","layout-type","linear","layout","vbox","width","fill","context","UdnForumThreadList","controller","UdnForumThreadListController","valign","TOP","namespace","sns.udn.mobile"});
		// This is the root of the tree. The window carries the same context, controller and
		// namespace strings that getContextName, getControllerName and getNameSpace return, and it
		// is the object onInit stores in currentPage.
		View viewPage0 = getViewPage0View(context,binderGroup); 
		UdnForumThreadList.addView(viewPage0);
		return UdnForumThreadList; 
	} 
//----------------------------------Event Function begin-------------------------------	
	
	 /**
	 * action Closeself实现
	 */
	public void actionCloseSelf(View view,UMEventArgs args){
		//定义actionid		
		String actionid = "CloseSelf";
		//action 的输出参数
		args.put("resultcode", "0");
		//action 的容器名称
		args.put("containerName", "");
		//触发action事件
		ActionProcessor.exec(UdnForumThreadListActivity.this, actionid, args);
		//action处理完关闭当前的activity
		UMView.close(args);
	}
	 /**
	 * action searchimg_onclick实现
	 */
	public void actionSearchimg_onclick(View view,UMEventArgs args){
		//定义actionid		
		String actionid = "searchimg_onclick";
		//action 的输出参数
		args.put("language", "javascript");
		//action 的容器名称
		args.put("containerName", "");
		//触发action事件
		ActionProcessor.exec(UdnForumThreadListActivity.this, actionid, args);
		//在容器中调用脚本后台脚本
		getContainer().exec(actionid,"this.openSearch()",UMActivity.getViewId(view),args);
	}
	 /**
	 * action listviewdefine1_onitemclick实现
	 */
	public void actionListviewdefine1_onitemclick(View view,UMEventArgs args){
		//定义actionid		
		String actionid = "listviewdefine1_onitemclick";
		//action 的输出参数
		args.put("language", "javascript");
		//action 的容器名称
		args.put("containerName", "");
		//触发action事件
		ActionProcessor.exec(UdnForumThreadListActivity.this, actionid, args);
		//在容器中调用脚本后台脚本
		getContainer().exec(actionid,"this.filterClick()",UMActivity.getViewId(view),args);
	}
	 /**
	 * action listviewdefine0_ondownrefersh实现
	 */
	public void actionListviewdefine0_ondownrefersh(View view,UMEventArgs args){
		//定义actionid		
		String actionid = "listviewdefine0_ondownrefersh";
		//action 的输出参数
		args.put("language", "javascript");
		//action 的容器名称
		args.put("containerName", "");
		//触发action事件
		ActionProcessor.exec(UdnForumThreadListActivity.this, actionid, args);
		//在容器中调用脚本后台脚本
		getContainer().exec(actionid,"this.nextPage()",UMActivity.getViewId(view),args);
	}
	 /**
	 * action imagebutton0_onclick实现
	 */
	public void actionImagebutton0_onclick(View view,UMEventArgs args){
		//定义actionid		
		String actionid = "imagebutton0_onclick";
		//action 的输出参数
		args.put("language", "javascript");
		//action 的容器名称
		args.put("containerName", "");
		//触发action事件
		ActionProcessor.exec(UdnForumThreadListActivity.this, actionid, args);
		//在容器中调用脚本后台脚本
		getContainer().exec(actionid,"this.openPublish()",UMActivity.getViewId(view),args);
	}
	 /**
	 * action panel7_onclick实现
	 */
	public void actionPanel7_onclick(View view,UMEventArgs args){
		//定义actionid		
		String actionid = "panel7_onclick";
		//action 的输出参数
		args.put("language", "javascript");
		//action 的容器名称
		args.put("containerName", "");
		//触发action事件
		ActionProcessor.exec(UdnForumThreadListActivity.this, actionid, args);
		//在容器中调用脚本后台脚本
		getContainer().exec(actionid,"this.collectClick()",UMActivity.getViewId(view),args);
	}
	 /**
	 * action listviewdefine0_onitemclick实现
	 */
	public void actionListviewdefine0_onitemclick(View view,UMEventArgs args){
		//定义actionid		
		String actionid = "listviewdefine0_onitemclick";
		//action 的输出参数
		args.put("language", "javascript");
		//action 的容器名称
		args.put("containerName", "");
		//触发action事件
		ActionProcessor.exec(UdnForumThreadListActivity.this, actionid, args);
		//在容器中调用脚本后台脚本
		getContainer().exec(actionid,"this.RowClick()",UMActivity.getViewId(view),args);
	}
	 /**
	 * action imagebutton2_onclick实现
	 */
	public void actionImagebutton2_onclick(View view,UMEventArgs args){
		//定义actionid		
		String actionid = "imagebutton2_onclick";
		//action 的输出参数
		args.put("language", "javascript");
		//action 的容器名称
		args.put("containerName", "");
		//触发action事件
		ActionProcessor.exec(UdnForumThreadListActivity.this, actionid, args);
		//在容器中调用脚本后台脚本
		getContainer().exec(actionid,"this.ClickMenuButton()",UMActivity.getViewId(view),args);
	}
	 /**
	 * action viewpage0_onload实现
	 */
	public void actionViewpage0_onload(View view,UMEventArgs args){
		//定义actionid		
		String actionid = "viewpage0_onload";
		//action 的输出参数
		args.put("language", "javascript");
		//action 的容器名称
		args.put("containerName", "");
		//触发action事件
		ActionProcessor.exec(UdnForumThreadListActivity.this, actionid, args);
		//在容器中调用脚本后台脚本
		getContainer().exec(actionid,"this.initCtx()",UMActivity.getViewId(view),args);
	}

}
