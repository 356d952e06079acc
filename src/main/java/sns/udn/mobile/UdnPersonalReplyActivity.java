/*
 * Builds and drives a single screen in the UM UI framework. The screen has a red navigation bar
 * with close and search buttons. Below it sit a hidden empty-state placeholder and a hidden
 * pull-to-refresh list bound to the "reply_thread_list" field. Android creation runs onCreate,
 * then onInit, which fills idmap, builds the control tree through the chained get...View builders
 * starting at getCurrentWindow, and installs it as the content view. onAfterInit then calls
 * onLoad, which fires the page's "initValue" script. Each action... method stamps fixed arguments
 * onto the event, runs it through ActionProcessor and then, except for CloseSelf, hands a script
 * call to the container. Every builder stores the controls it creates in the protected fields, so
 * those fields hold whichever instances were built most recently.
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
 * Abstract base for the screen; it supplies the layout, ids and event wiring, and its lifecycle
 * overrides only log before delegating to UMWindowActivity.
 */
public abstract class UdnPersonalReplyActivity extends UMWindowActivity  {
  /**
   * Each ID constant equals the number registered under the same name in registerControl and the
   * number passed to createControl in the matching builder, so changing one means changing all
   * three.
   */
  protected static final int ID_UDNPERSONALREPLY = 928520041;
  protected static final int ID_VIEWPAGE0 = 1558996966;
  protected static final int ID_NAVIGATORBAR0 = 110956894;
  protected static final int ID_CLOSEIMG = 210789908;
  protected static final int ID_TITLELABEL = 1350347722;
  protected static final int ID_SEARCHIMG = 627311695;
  protected static final int ID_PANEL10 = 1641881162;
  protected static final int ID_PANELNOCONTENT = 1651170072;
  protected static final int ID_IMAGENOCONTENT = 1027701406;
  protected static final int ID_LABEL6 = 1671103681;
  protected static final int ID_LISTVIEWDEFINE0 = 2048929622;
  protected static final int ID_PANEL0 = 249932922;
  protected static final int ID_PANEL1 = 1256328077;
  protected static final int ID_IMAGE0 = 2097388046;
  protected static final int ID_PANEL3 = 1503497110;
  protected static final int ID_PANEL4 = 849401242;
  protected static final int ID_LABEL0 = 1198249511;
  protected static final int ID_LABEL1 = 491085903;
  protected static final int ID_LABEL2 = 1860657428;
  protected static final int ID_PANEL5 = 222002589;
  protected static final int ID_LABEL4 = 1475631287;
  protected static final int ID_PANEL6 = 646816319;
  protected static final int ID_LABEL3 = 1017625537;
  protected static final int ID_PANEL2 = 1814228305;
  protected static final int ID_PANEL9 = 1959847014;
  protected static final int ID_PANEL7 = 335533127;
  protected static final int ID_IMAGE1 = 469092634;
  protected static final int ID_LABEL5 = 537805621;
  protected static final int ID_PANEL8 = 468748199;
  
  /**
   * Every control field starts null and is set only when its builder runs; reading one before
   * getCurrentWindow has run in onInit yields null.
   */
  protected UMWindow UdnPersonalReply = null;
  protected XVerticalLayout viewPage0 = null;
  protected XHorizontalLayout navigatorbar0 = null;
  protected UMImageButton closeimg = null;
  protected UMLabel titlelabel = null;
  protected UMImageButton searchimg = null;
  protected XVerticalLayout panel10 = null;
  protected XVerticalLayout panelNoContent = null;
  protected UMImage imageNoContent = null;
  protected UMLabel label6 = null;
  protected UMListViewBase listviewdefine0 = null;
  protected XHorizontalLayout panel0 = null;
  protected XHorizontalLayout panel1 = null;
  protected UMImage image0 = null;
  protected XVerticalLayout panel3 = null;
  protected XHorizontalLayout panel4 = null;
  protected UMLabel label0 = null;
  protected UMLabel label1 = null;
  protected UMLabel label2 = null;
  protected XHorizontalLayout panel5 = null;
  protected UMLabel label4 = null;
  protected XHorizontalLayout panel6 = null;
  protected UMLabel label3 = null;
  protected XVerticalLayout panel2 = null;
  protected XHorizontalLayout panel9 = null;
  protected XHorizontalLayout panel7 = null;
  protected UMImage image1 = null;
  protected UMLabel label5 = null;
  protected XHorizontalLayout panel8 = null;
  
  /**
   * The controller, context and namespace strings returned here match the "controller", "context"
   * and "namespace" attributes set on the root window in getCurrentWindow and should stay
   * identical to them.
   */
  public String getControllerName() {
    return "UdnPersonalReplyController";
  }
  
  public String getContextName() {
    return "UdnPersonalReply";
  }
  
  public String getNameSpace() {
    return "sns.udn.mobile";
  }
  
  /**
   * onInit runs only after super.onCreate, so the base activity is set up before idmap is filled
   * and the view tree is built.
   */
  protected void onCreate(Bundle savedInstanceState) {
    ULog.logLC("onCreate", this);
    super.onCreate(savedInstanceState);
    onInit(savedInstanceState);
  }
  
  protected void onStart() {
    ULog.logLC("onStart", this);
    super.onStart();
  }
  
  protected void onRestart() {
    ULog.logLC("onRestart", this);
    super.onRestart();
  }
  
  protected void onResume() {
    ULog.logLC("onResume", this);
    super.onResume();
  }
  
  protected void onPause() {
    ULog.logLC("onPause", this);
    super.onPause();
  }
  
  protected void onStop() {
    ULog.logLC("onStop", this);
    super.onStop();
  }
  
  protected void onDestroy() {
    ULog.logLC("onDestroy", this);
    super.onDestroy();
  }
  
  /**
   * Runs registerControl before any control is built, then fetches the container and discards the
   * returned value. The debug wait is entered only when the "sys_debug" value equals "true" in any
   * letter case; null or any other text skips it. The window tree is built last and stored in
   * currentPage before it becomes the content view.
   */
  public void onInit(Bundle savedInstanceState) {
    ULog.logLC("onInit", this);
    registerControl();
    getContainer();
    String sys_debug = ApplicationContext.getCurrent(this).getValue("sys_debug");
    if (sys_debug != null && sys_debug.equalsIgnoreCase("true"))
    {
      UMPDebugClient.waitForDebug();
    }
    currentPage = getCurrentWindow(this, this);
    super.setContentView(currentPage);
  }
  
  /**
   * Maps each control name to its numeric id, using the same numbers as the ID constants and the
   * createControl calls; names here must match the names used in the layout.
   */
  private void registerControl() {
    idmap.put("UdnPersonalReply", 928520041);
    idmap.put("viewPage0", 1558996966);
    idmap.put("navigatorbar0", 110956894);
    idmap.put("closeimg", 210789908);
    idmap.put("titlelabel", 1350347722);
    idmap.put("searchimg", 627311695);
    idmap.put("panel10", 1641881162);
    idmap.put("panelNoContent", 1651170072);
    idmap.put("imageNoContent", 1027701406);
    idmap.put("label6", 1671103681);
    idmap.put("listviewdefine0", 2048929622);
    idmap.put("panel0", 249932922);
    idmap.put("panel1", 1256328077);
    idmap.put("image0", 2097388046);
    idmap.put("panel3", 1503497110);
    idmap.put("panel4", 849401242);
    idmap.put("label0", 1198249511);
    idmap.put("label1", 491085903);
    idmap.put("label2", 1860657428);
    idmap.put("panel5", 222002589);
    idmap.put("label4", 1475631287);
    idmap.put("panel6", 646816319);
    idmap.put("label3", 1017625537);
    idmap.put("panel2", 1814228305);
    idmap.put("panel9", 1959847014);
    idmap.put("panel7", 335533127);
    idmap.put("image1", 469092634);
    idmap.put("label5", 537805621);
    idmap.put("panel8", 468748199);
  }
  
  /**
   * The currentPage null check only skips the page's own onLoad; the "initValue" script action
   * still fires with viewPage0 as its control.
   */
  public void onLoad() {
    ULog.logLC("onLoad", this);
    if (currentPage != null) 
    {
      currentPage.onLoad();
    }
    // A fresh UMEventArgs is built for each load, so values put into it by actionViewpage0_onload
    // do not carry over between loads.
    UMEventArgs args = new UMEventArgs(this);
    actionViewpage0_onload(viewPage0, args);
  }
  
  public void onDatabinding() {
    ULog.logLC("onDatabinding", this);
    super.onDatabinding();
  }
  
  /**
   * Return values from container calls are ignored on this screen.
   */
  public void onReturn(String methodName, Object returnValue) {}
  
  /**
   * onLoad is reached through this hook rather than from onCreate, so the initial script runs only
   * after the framework reports initialisation complete.
   */
  public void onAfterInit() {
    ULog.logLC("onAfterInit", this);
    onLoad();
  }
  
  /**
   * getUMContext is called and its result dropped before the plugout map is read from the
   * superclass, which is returned unchanged.
   */
  public Map<String, String> getPlugout(String id) {
    getUMContext();
    Map<String, String> r = super.getPlugout(id);
    return r;
  }
  
  /**
   * Builds the 44-high red top bar. Attribute arrays alternate key and value, so each array must
   * have an even length. The close button's onclick names the action id "CloseSelf", the same id
   * used in actionCloseSelf. The title label has width 0 and weight 1, so it takes the width left
   * between the two 44-wide buttons and centres its text there. Its bindfield is empty, so no data
   * field is bound to it.
   */
  public View getNavigatorbar0View(final UMActivity context, IBinderGroup binderGroup) {
    navigatorbar0 = (XHorizontalLayout)ThirdControl.createControl(new XHorizontalLayout(context), 110956894, new String[] { "halign", "LEFT", "height", "44.0", "color", "#323232", "layout-type", "vbox", "font-size", "17", "width", "fill", "background", "#c72b2c", "gradient-orientation", "TOP_BOTTOM", "font-family", "default", "valign", "center" });
    closeimg = (UMImageButton)ThirdControl.createControl(new UMImageButton(context), 210789908, new String[] { "halign", "center", "width", "44", "icon-width", "25", "istogglebutton", "false", "font-pressed-color", "#e50011", "imagebuttontype", "icon", "icon-height", "25", "height", "44", "color", "#919191", "layout-type", "hbox", "font-size", "10", "icon-background-image", "udn_topbar_back_normal.png", "value", "图标名称", "icon-pressed-image", "udn_topbar_back_highlight.png", "onclick", "CloseSelf", "font-family", "default", "valign", "center", "checked", "false", "icon-text-spacing", "3" });
    navigatorbar0.addView(closeimg);
    titlelabel = (UMLabel)ThirdControl.createControl(new UMLabel(context), 1350347722, new String[] { "bindfield", "", "halign", "center", "height", "fill", "weight", "1", "color", "#ffffff", "layout-type", "hbox", "font-size", "18", "width", "0", "font-family", "default", "valign", "center" });
    navigatorbar0.addView(titlelabel);
    searchimg = (UMImageButton)ThirdControl.createControl(new UMImageButton(context), 627311695, new String[] { "halign", "center", "width", "44", "icon-width", "25", "istogglebutton", "false", "font-pressed-color", "#e50011", "imagebuttontype", "icon", "icon-height", "25", "height", "44", "color", "#919191", "layout-type", "hbox", "font-size", "10", "value", "图标名称", "font-family", "default", "valign", "center", "checked", "false", "icon-text-spacing", "0" });
    navigatorbar0.addView(searchimg);
    return navigatorbar0;
  }
  
  /**
   * Empty-state panel: a 200x200 image 50 below the top, then a grey caption. "display" is "none",
   * so it starts hidden, as does the list beside it in panel10; neither appears until its display
   * is changed elsewhere.
   */
  public View getPanelNoContentView(final UMActivity context, IBinderGroup binderGroup) {
    panelNoContent = (XVerticalLayout)ThirdControl.createControl(new XVerticalLayout(context), 1651170072, new String[] { "halign", "center", "height", "fill", "layout-type", "vbox", "background", "#ffffff", "width", "fill", "display", "none", "valign", "TOP" });
    imageNoContent = (UMImage)ThirdControl.createControl(new UMImage(context), 1027701406, new String[] { "height", "200", "layout-type", "vbox", "width", "200", "margin-left", "20", "scaletype", "fitcenter", "margin-top", "50", "src", "udn_no_content.png" });
    panelNoContent.addView(imageNoContent);
    label6 = (UMLabel)ThirdControl.createControl(new UMLabel(context), 1671103681, new String[] { "content", "暂时没有个人回复", "halign", "center", "height", "wrap", "widthwrap", "152.0", "color", "#929292", "heightwrap", "26.0", "layout-type", "vbox", "font-size", "18", "width", "wrap", "font-family", "default", "valign", "center" });
    panelNoContent.addView(label6);
    return panelNoContent;
  }
  
  /**
   * Avatar column of a list item, 50 wide. The 36x36 image has round 18, half its side, so it is
   * drawn as a circle. It binds the item's "avatar" field and uses the default avatar both as its
   * initial source and as its error image. Clicks go to the image0_onclick action.
   */
  public View getPanel1View(final UMActivity context, IBinderGroup binderGroup) {
    panel1 = (XHorizontalLayout)ThirdControl.createControl(new XHorizontalLayout(context), 1256328077, new String[] { "halign", "LEFT", "height", "fill", "layout-type", "hbox", "width", "50", "valign", "center" });
    image0 = (UMImage)ThirdControl.createControl(new UMImage(context), 2097388046, new String[] { "bindfield", "avatar", "errimage", "udn_default_avatar.png", "width", "36", "imagestyle", "normal", "margin-bottom", "10", "round", "18", "height", "36", "layout-type", "hbox", "margin-left", "14", "onclick", "action:image0_onclick", "scaletype", "fitcenter", "src", "udn_default_avatar.png" });
    panel1.addView(image0);
    return panel1;
  }
  
  /**
   * First line of the item header, 35 high and aligned to the bottom. The author name sits on the
   * left and the forum name on the right. label1 has no bindfield or content, and with width 0 and
   * weight 1 it serves as an empty spacer that pushes the forum name to the right edge.
   */
  public View getPanel4View(final UMActivity context, IBinderGroup binderGroup) {
    panel4 = (XHorizontalLayout)ThirdControl.createControl(new XHorizontalLayout(context),  849401242,new String[] {
            "margin-right",  "10", "halign",  "LEFT",  "height",  "35", "layout-type",  "vbox", "width",  "fill", "margin-left",  "10", "valign",  "bottom" });
    label0 = (UMLabel)ThirdControl.createControl(new UMLabel(context), 1198249511, new String[] {
            "bindfield", "author", "halign", "center", "height", "wrap", "widthwrap", "36.0", "color", "#333333", "heightwrap", "23.0", "layout-type", "hbox", "font-size", "16", "width", "wrap", "font-family", "default", "valign", "center" });
    panel4.addView(label0);
    label1 = (UMLabel)ThirdControl.createControl(new UMLabel(context), 491085903, new String[] {
            "halign", "center", "height", "wrap", "weight", "1", "color", "#000000", "heightwrap", "20.0", "layout-type", "hbox", "font-size", "14", "width", "0", "font-family", "default", "valign", "center" });
    panel4.addView(label1);
    label2 = (UMLabel)ThirdControl.createControl(new UMLabel(context), 1860657428, new String[] {
            "bindfield", "forum_name", "halign", "center", "height", "wrap", "widthwrap", "27.0", "color", "#cacaca", "heightwrap", "18.0", "layout-type", "hbox", "font-size", "12", "width", "wrap", "font-family", "default", "valign", "center" });
    panel4.addView(label2);
    return panel4;
  }
  
  /**
   * Second header line, 30 high, showing only the item's "publish_time" field in light grey.
   */
  public View getPanel5View(final UMActivity context, IBinderGroup binderGroup) {
    panel5 = (XHorizontalLayout)ThirdControl.createControl(new XHorizontalLayout(context), 222002589, new String[] {
            "margin-right", "10", "halign", "LEFT", "height", "30", "layout-type", "vbox", "width", "fill", "margin-left", "10", "valign", "center" });
    label4 = (UMLabel)ThirdControl.createControl(new UMLabel(context), 1475631287, new String[] {
            "bindfield", "publish_time", "halign", "center", "height", "wrap", "widthwrap", "27.0", "color", "#999999", "heightwrap", "18.0", "layout-type", "hbox", "font-size", "12", "width", "wrap", "font-family", "default", "valign", "center" });
    panel5.addView(label4);
    return panel5;
  }
  
  /**
   * Third header line, 35 high and aligned to the top, showing the item's "title" field.
   */
  public View getPanel6View(final UMActivity context, IBinderGroup binderGroup) {
    panel6 = (XHorizontalLayout)ThirdControl.createControl(new XHorizontalLayout(context), 646816319, new String[] {
            "margin-right",  "10", "halign",  "LEFT",  "height",  "35", "layout-type",  "vbox", "width",  "fill", "margin-left",  "10", "valign",  "top" });
    label3 = (UMLabel)ThirdControl.createControl(new UMLabel(context), 1017625537, new String[] {
            "bindfield",  "title",  "halign",  "center",  "height",  "wrap", "widthwrap",  "36.0", "color",  "#333333", "heightwrap",  "23.0", "layout-type",  "hbox", "font-size",  "16", "width",  "wrap", "font-family",  "default", "valign",  "center" });
    panel6.addView(label3);
    return panel6;
  }
  
  /**
   * Text column of the item header: 35 + 30 + 35 = 100, which matches the 100 height of panel0.
   * Width 0 with weight 1 lets it fill whatever panel0 leaves after the 50-wide avatar column. The
   * local View variables shadow the fields of the same name, and the fields are still set inside
   * the called builders.
   */
  public View getPanel3View(final UMActivity context, IBinderGroup binderGroup) {
    panel3 = (XVerticalLayout)ThirdControl.createControl(new XVerticalLayout(context), 1503497110, new String[] {
            "halign",  "center", "height",  "fill", "weight",  "1", "layout-type",  "hbox", "width",  "0", "valign",  "TOP" });
    View panel4 = getPanel4View(context, binderGroup);
    panel3.addView(panel4);
    View panel5 = getPanel5View(context, binderGroup);
    panel3.addView(panel5);
    View panel6 = getPanel6View(context, binderGroup);
    panel3.addView(panel6);
    return panel3;
  }
  
  /**
   * Item header row, 100 high on white: avatar column on the left, text column filling the rest.
   */
  public View getPanel0View(final UMActivity context, IBinderGroup binderGroup) {
    panel0 = (XHorizontalLayout)ThirdControl.createControl(new XHorizontalLayout(context), 249932922, new String[] { "halign", "LEFT", "height", "100", "layout-type", "vbox", "background", "#ffffff", "width", "fill", "valign", "center" });
    View panel1 = getPanel1View(context, binderGroup);
    panel0.addView(panel1);
    View panel3 = getPanel3View(context, binderGroup);
    panel0.addView(panel3);
    return panel0;
  }
  
  /**
   * Reply line, 50 high: a 30x30 reply icon with 15 margins on each side, followed by the item's
   * "content" field in grey.
   */
  public View getPanel7View(final UMActivity context, IBinderGroup binderGroup) {
    panel7 = (XHorizontalLayout)ThirdControl.createControl(new XHorizontalLayout(context), 335533127, new String[] { "halign", "LEFT", "height", "50", "layout-type", "vbox", "width", "fill", "valign", "center" });
    image1 = (UMImage)ThirdControl.createControl(new UMImage(context), 469092634, new String[] { "margin-right", "15", "height", "30", "layout-type", "hbox", "width", "30", "margin-left", "15", "scaletype", "fitcenter", "src", "udn_icon_reply.png" });
    panel7.addView(image1);
    label5 = (UMLabel)ThirdControl.createControl(new UMLabel(context), 537805621, new String[] { "bindfield", "content", "halign", "center", "height", "wrap", "widthwrap", "36.0", "color", "#999999", "heightwrap", "23.0", "layout-type", "hbox", "font-size", "16", "width", "wrap", "font-family", "default", "valign", "center" });
    panel7.addView(label5);
    return panel7;
  }
  
  /**
   * Lower part of a list item, 52 high on light grey: a 1-high divider (panel9), the 50-high reply
   * line, and a second 1-high divider (panel8), so 1 + 50 + 1 = 52.
   */
  public View getPanel2View(final UMActivity context, IBinderGroup binderGroup) {
    panel2 = (XVerticalLayout)ThirdControl.createControl(new XVerticalLayout(context), 1814228305, new String[] { "halign", "center", "height", "52", "layout-type", "vbox", "background", "#f5f5f5", "width", "fill", "valign", "TOP" });
    panel9 = (XHorizontalLayout)ThirdControl.createControl(new XHorizontalLayout(context), 1959847014, new String[] { "halign", "LEFT", "height", "1", "layout-type", "vbox", "background", "#F1F1F1", "width", "fill", "valign", "center" });
    panel2.addView(panel9);
    View panel7 = getPanel7View(context, binderGroup);
    panel2.addView(panel7);
    panel8 = (XHorizontalLayout)ThirdControl.createControl(new XHorizontalLayout(context), 468748199, new String[] { "halign", "LEFT", "height", "1", "layout-type", "vbox", "background", "#F1F1F1", "width", "fill", "valign", "center" });
    panel2.addView(panel8);
    return panel2;
  }
  
  /**
   * List bound to "reply_thread_list". Up-refresh, down-refresh and item-click attributes name the
   * actions handled by actionListviewdefine0_onuprefersh, ..._ondownrefersh and ..._onitemclick;
   * the attribute spelling "onuprefersh" is the key as written and must stay as is. Like the
   * empty-state panel, it starts with display none.
   */
  public View getListviewdefine0View(final UMActivity context, IBinderGroup binderGroup) {
    listviewdefine0 = (UMListViewBase)ThirdControl.createControl(new UMListViewBase(context), 2048929622, new String[] { 
            "onuprefersh",  "action:listviewdefine0_onuprefersh", "bindfield",  "reply_thread_list", "halign", 
            "center",  "height",  "fill", "ondownrefersh",  "action:listviewdefine0_ondownrefersh", "layout-type", 
            "vbox",  "layout",  "vbox", "width",  "fill", "onitemclick",  "action:listviewdefine0_onitemclick", "display", 
            "none",  "valign",  "TOP" });
    // Item templates are passed by builder method name as strings, header first and then the reply
    // part. Renaming getPanel0View or getPanel2View therefore needs these strings changed too, and
    // reordering them changes the order inside each item.
    listviewdefine0.addListItemView("getPanel0View");
    listviewdefine0.addListItemView("getPanel2View");
    return listviewdefine0;
  }
  
  /**
   * Body area: height 0 with weight 1 makes it take all height below the 44-high bar. The
   * empty-state panel is added before the list, so it comes first in the vertical layout.
   */
  public View getPanel10View(final UMActivity context, IBinderGroup binderGroup) {
    panel10 = (XVerticalLayout)ThirdControl.createControl(new XVerticalLayout(context), 1641881162, new String[] { "halign", "center", "height", "0", "weight", "1", "layout-type", "vbox", "width", "fill", "valign", "TOP" });
    View panelNoContent = getPanelNoContentView(context, binderGroup);
    panel10.addView(panelNoContent);
    View listviewdefine0 = getListviewdefine0View(context, binderGroup);
    panel10.addView(listviewdefine0);
    return panel10;
  }
  
  /**
   * Page container under the window. Its "onload" attribute names the viewpage0_onload action,
   * which onLoad also calls directly through actionViewpage0_onload.
   */
  public View getViewPage0View(final UMActivity context, IBinderGroup binderGroup) {
    viewPage0 = (XVerticalLayout)ThirdControl.createControl(new XVerticalLayout(context), 1558996966, new String[] {
            "halign", "center",  "height", "fill", "onload",  "action:viewpage0_onload", "layout-type",  "vbox", "background", "#ffffff", "width",  "fill", "valign", "TOP" });
    View navigatorbar0 = getNavigatorbar0View(context, binderGroup);
    viewPage0.addView(navigatorbar0);
    View panel10 = getPanel10View(context, binderGroup);
    viewPage0.addView(panel10);
    return viewPage0;
  }
  
  /**
   * Root of the builder chain. Each call creates a completely new control tree and overwrites
   * every field built along the way. onInit calls it once, and the result becomes currentPage.
   */
  public UMWindow getCurrentWindow(final UMActivity context, IBinderGroup binderGroup) {
    UdnPersonalReply = (UMWindow)ThirdControl.createControl(new UMWindow(context), 928520041, new String[] { "halign", "center", "height", "fill", "layout-type", "linear", "layout", "vbox", "width", "fill", "context", "UdnPersonalReply", "controller", "UdnPersonalReplyController", "valign", "TOP", "namespace", "sns.udn.mobile" });
    View viewPage0 = getViewPage0View(context, binderGroup);
    UdnPersonalReply.addView(viewPage0);
    return UdnPersonalReply;
  }
  
  /**
   * Sets result code "0" and an empty container name, runs the CloseSelf action through
   * ActionProcessor, then closes the view with the same args. No container script is called.
   */
  public void actionCloseSelf(final View control, final UMEventArgs args) {
    String actionid = "CloseSelf";
    args.put("resultcode", "0");
    args.put("containerName", "");
    ActionProcessor.exec(this, actionid, args);
    UMView.close(args);
  }
  
  /**
   * Pattern shared by the script actions below: mark the language as javascript, clear the
   * container name, run the action through ActionProcessor, then have the container run a script
   * expression tied to the firing control's view id. Up-refresh runs "this.firstLoad()".
   */
  public void actionListviewdefine0_onuprefersh(final View control, final UMEventArgs args) {
    String actionid = "listviewdefine0_onuprefersh";
    args.put("language", "javascript");
    args.put("containerName", "");
    ActionProcessor.exec(this, actionid, args);
    getContainer().exec(actionid, "this.firstLoad()", UMActivity.getViewId(control), args);
  }
  
  /**
   * Down-refresh runs "this.getNext()", while up-refresh reloads through firstLoad.
   */
  public void actionListviewdefine0_ondownrefersh(final View control, final UMEventArgs args) {
    String actionid = "listviewdefine0_ondownrefersh";
    args.put("language", "javascript");
    args.put("containerName", "");
    ActionProcessor.exec(this, actionid, args);
    getContainer().exec(actionid, "this.getNext()", UMActivity.getViewId(control), args);
  }
  
  /**
   * Runs "this.clickAvatar()" for a tap on the avatar image inside a list item; the view id passed
   * is that of the clicked image control.
   */
  public void actionImage0_onclick(final View control, final UMEventArgs args) {
    String actionid = "image0_onclick";
    args.put("language", "javascript");
    args.put("containerName", "");
    ActionProcessor.exec(this, actionid, args);
    getContainer().exec(actionid, "this.clickAvatar()", UMActivity.getViewId(control), args);
  }
  
  /**
   * Runs "this.rowClick()" for a tap on a list row; the control passed is whatever view the list
   * reports for the click.
   */
  public void actionListviewdefine0_onitemclick(final View control, final UMEventArgs args) {
    String actionid = "listviewdefine0_onitemclick";
    args.put("language", "javascript");
    args.put("containerName", "");
    ActionProcessor.exec(this, actionid, args);
    getContainer().exec(actionid, "this.rowClick()", UMActivity.getViewId(control), args);
  }
  
  /**
   * Runs "this.initValue()" when the page loads. onLoad calls it directly with viewPage0, which is
   * null if the window has not been built.
   */
  public void actionViewpage0_onload(final View control, final UMEventArgs args) {
    String actionid = "viewpage0_onload";
    args.put("language", "javascript");
    args.put("containerName", "");
    ActionProcessor.exec(this, actionid, args);
    getContainer().exec(actionid, "this.initValue()", UMActivity.getViewId(control), args);
  }
}
