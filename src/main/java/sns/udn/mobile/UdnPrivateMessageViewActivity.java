/*
 * Builds and drives a private-message screen: a header bar with a back button and a title, a
 * message list whose items use two bubble row layouts, and a bottom bar with a text area and a
 * send button. onCreate hands off to onInit, which fills idmap, optionally blocks for a debugger,
 * builds the whole view tree through getCurrentWindow and sets it as the content view. The
 * getXxxView builders nest from the top down: each creates its control with
 * ThirdControl.createControl, stores it in the matching field and adds the views returned by
 * further builders. Action ids named in control attributes match the actionid strings of the
 * action methods at the end, which run ActionProcessor.exec and then either close the page or run
 * a script call on the container.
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
import com.galnovex.uap.um.control.UMTextArea;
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
 * 私信页面Activity
 * 
 */
public abstract class UdnPrivateMessageViewActivity extends UMWindowActivity {
    /**
     * UI控件
     **/
    protected UMWindow UdnPrivateMessageView = null; //UdnPrivateMessageView
    /**
     * Each control field stays null until its builder runs, which happens through getCurrentWindow
     * during onInit; from then on it holds the control that builder created.
     */
    protected XVerticalLayout viewPage0 = null;
    protected XHorizontalLayout navigatorbar0 = null;
    protected UMImageButton closeimg = null;
    protected UMLabel label0 = null;
    protected UMImageButton imagebutton0 = null;
    protected UMListViewBase listviewdefine0 = null;
    /**
     * The fields from row1 through image2 belong to the list item layouts, and each call of
     * getRow1View or getRow2View assigns them again, so they hold the most recently built row, not
     * one fixed row.
     */
    protected XVerticalLayout row1 = null; //row1
    protected XVerticalLayout panel2 = null; //panel2
    protected UMLabel label1 = null; //label1
    protected XHorizontalLayout panel5 = null; //panel5
    protected XVerticalLayout panel7 = null; //panel7
    protected UMImage image1 = null; //image1
    protected XHorizontalLayout panel8 = null; //panel8
    protected UMLabel label3 = null; //label3
    protected XVerticalLayout row2 = null; //row2
    protected XVerticalLayout panel4 = null; //panel4
    protected UMLabel label2 = null; //label2
    protected XHorizontalLayout panel6 = null; //panel6
    protected XHorizontalLayout panel9 = null; //panel9
    protected UMLabel label4 = null; //label4
    protected XVerticalLayout panel10 = null; //panel10
    protected UMImage image2 = null; //image2
    /**
     * The fields from panel1 through imagebutton1 make up the bottom input bar, which
     * getPanel1View builds once for the page.
     */
    protected XVerticalLayout panel1 = null; //panel1
    protected XHorizontalLayout panel3 = null; //panel3
    protected XHorizontalLayout panel11 = null; //panel11
    protected XHorizontalLayout panel12 = null; //panel12
    protected UMTextArea textareaMessage = null; //textareaMessage
    protected XHorizontalLayout panel13 = null; //panel13
    protected UMImageButton imagebutton1 = null;

    /**
     * UI控件ID定义
     **/
    protected final static int ID_UDNPRIVATEMESSAGEVIEW = 1166239153;
    /**
     * Each id equals the number passed to createControl for the same control and the value
     * registerControl puts in idmap under its name. The builders and registerControl repeat these
     * numbers as literals instead of reading the constants, so changing an id means changing it in
     * all three places.
     */
    protected final static int ID_VIEWPAGE0 = 1324979627;
    protected final static int ID_NAVIGATORBAR0 = 165514762;
    protected final static int ID_CLOSEIMG = 2135184006;
    protected final static int ID_LABEL0 = 1438751508;
    protected final static int ID_IMAGEBUTTON0 = 375945492;
    protected final static int ID_LISTVIEWDEFINE0 = 1472377112;
    protected final static int ID_ROW1 = 1048701334;
    protected final static int ID_PANEL2 = 1994011698;
    protected final static int ID_LABEL1 = 1868808626;
    protected final static int ID_PANEL5 = 661150276;
    protected final static int ID_PANEL7 = 704834497;
    protected final static int ID_IMAGE1 = 1174135475;
    protected final static int ID_PANEL8 = 273045893;
    protected final static int ID_LABEL3 = 534083929;
    protected final static int ID_ROW2 = 481228923;
    protected final static int ID_PANEL4 = 2006331215;
    protected final static int ID_LABEL2 = 1341303757;
    protected final static int ID_PANEL6 = 1343582485;
    protected final static int ID_PANEL9 = 615567917;
    protected final static int ID_LABEL4 = 177301680;
    protected final static int ID_PANEL10 = 1137402606;
    protected final static int ID_IMAGE2 = 496091670;
    protected final static int ID_PANEL1 = 1599232062;
    protected final static int ID_PANEL3 = 738290329;
    protected final static int ID_PANEL11 = 10539545;
    protected final static int ID_PANEL12 = 1189862143;
    protected final static int ID_TEXTAREAMESSAGE = 158319805;
    protected final static int ID_PANEL13 = 290832832;
    protected final static int ID_IMAGEBUTTON1 = 1593366291;

    /**
     * Must equal the "controller" attribute that getCurrentWindow gives the root window, or the
     * two names disagree.
     */
    @Override
    public String getControllerName() {
        return "UdnPrivateMessageViewController";
    }

    /**
     * Must equal the "context" attribute set on the root window in getCurrentWindow.
     */
    @Override
    public String getContextName() {
        return "UdnPrivateMessageView";
    }

    /**
     * Must equal the "namespace" attribute on the root window and this class's package.
     */
    @Override
    public String getNameSpace() {
        return "sns.udn.mobile";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The lifecycle event is logged before the superclass handles it, so the log shows each
        // step as it begins.
        ULog.logLC("onCreate", this);
        super.onCreate(savedInstanceState);
        // onInit runs only after super.onCreate returns, so idmap and the view tree are built on
        // an activity the superclass has already set up.
        onInit(savedInstanceState);
    }

    /**
     * This override and the other lifecycle overrides below only add a ULog.logLC line before
     * delegating to the superclass.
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
        // idmap is filled before any control is created, so every name-to-id entry already exists
        // by the time the view tree is built.
        registerControl();
        // The returned container is not kept; each script action method calls getContainer() again
        // when it runs.
        getContainer();
        String sys_debug = ApplicationContext.getCurrent(this)
                .getValue("sys_debug");
        // The null check stops a missing setting from throwing, and equalsIgnoreCase accepts any
        // case: "TRUE" or "True" blocks in waitForDebug, while null, "false" or "1" skip it.
        if (sys_debug != null && sys_debug.equalsIgnoreCase("true")) {
            UMPDebugClient.waitForDebug();
        }
        // currentPage is an inherited field. onLoad reads it later and skips its page-level call
        // while it is still null.
        currentPage = getCurrentWindow(this, this);

        // The root window returned by getCurrentWindow becomes the whole content of the activity.
        super.setContentView(currentPage);
    }

    /**
     * Puts 30 entries, one for each ID_ constant, with matching names and numbers. The names are
     * distinct, so no entry overwrites another.
     */
    private void registerControl() {
        idmap.put("UdnPrivateMessageView", 1166239153);
        idmap.put("viewPage0", 1324979627);
        idmap.put("navigatorbar0", 165514762);
        idmap.put("closeimg", 2135184006);
        idmap.put("label0", 1438751508);
        idmap.put("imagebutton0", 375945492);
        idmap.put("listviewdefine0", 1472377112);
        idmap.put("row1", 1048701334);
        idmap.put("panel2", 1994011698);
        idmap.put("label1", 1868808626);
        idmap.put("panel5", 661150276);
        idmap.put("panel7", 704834497);
        idmap.put("image1", 1174135475);
        idmap.put("panel8", 273045893);
        idmap.put("label3", 534083929);
        idmap.put("row2", 481228923);
        idmap.put("panel4", 2006331215);
        idmap.put("label2", 1341303757);
        idmap.put("panel6", 1343582485);
        idmap.put("panel9", 615567917);
        idmap.put("label4", 177301680);
        idmap.put("panel10", 1137402606);
        idmap.put("image2", 496091670);
        idmap.put("panel1", 1599232062);
        idmap.put("panel3", 738290329);
        idmap.put("panel11", 10539545);
        idmap.put("panel12", 1189862143);
        idmap.put("textareaMessage", 158319805);
        idmap.put("panel13", 290832832);
        idmap.put("imagebutton1", 1593366291);
    }

    @Override
    public void onLoad() {
        ULog.logLC("onLoad", this);
        // The guard covers an onLoad call before onInit has set currentPage; in that case only the
        // list action below runs.
        if (currentPage != null) {
            currentPage.onLoad();
        }
        UMEventArgs args = new UMEventArgs(this);
        // Passing listviewdefine0 as the control makes this the same path as the list's own onload
        // action, ending in the "this.loadFirst()" script call.
        actionListviewdefine0_onload(listviewdefine0, args);
    }

    @Override
    public void onDatabinding() {
        ULog.logLC("onDatabinding", this);
        super.onDatabinding();
    }

    @Override
    public void onReturn(String methodname, Object o) {

    }

    @Override
    public void onAfterInit() {
        // Calling onLoad here starts the first data load right after initialisation.
        ULog.logLC("onAfterInit", this);
        onLoad();
    }

    /**
     * 参数数组传递
     */
    @Override
    public Map<String, String> getPlugout(String id) {
        // The result of getUMContext() is discarded; the map returned is whatever the superclass
        // builds for id.
        getUMContext();
        Map<String, String> r = super.getPlugout(id);
        return r;
    }

    /**
     * 页面布局代码
     **/
    public View getNavigatorbar0View(UMActivity context,
            IBinderGroup binderGroup) {
        // Every attribute array passed to createControl holds alternating key and value strings.
        // Here the bar is 44 high, fills the width and has the red background the header uses.
        navigatorbar0 = (XHorizontalLayout) ThirdControl.createControl(
                new XHorizontalLayout(context), 165514762, new String[] {
                        "halign", "LEFT", "height", "44.0", "color", "#323232",
                        "layout-type", "vbox", "font-size", "17", "width",
                        "fill", "background", "#c72b2c",
                        "gradient-orientation", "TOP_BOTTOM", "font-family",
                        "default", "valign", "center" });
        // Its onclick value "CloseSelf" matches the actionid in actionCloseSelf. Normal and
        // pressed back images are swapped through the two icon image keys.
        closeimg = (UMImageButton) ThirdControl.createControl(
                new UMImageButton(context), 2135184006, new String[] { "halign",
                        "center", "width", "44", "icon-width", "25",
                        "istogglebutton", "false", "font-pressed-color",
                        "#e50011", "imagebuttontype", "icon", "icon-height",
                        "25", "height", "44", "color", "#919191",
                        "layout-type", "hbox", "font-size", "10",
                        "icon-background-image", "udn_topbar_back_normal.png",
                        "value", "图标名称", "icon-pressed-image",
                        "udn_topbar_back_highlight.png", "onclick",
                        "CloseSelf", "font-family", "default", "valign",
                        "center", "checked", "false", "icon-text-spacing", "3" });
        navigatorbar0.addView(closeimg);
        // Width 0 with weight 1 lets the title take the width left over after the 44-wide close
        // button and the 50-wide button that follows.
        label0 = (UMLabel) ThirdControl.createControl(new UMLabel(context),
                1438751508, new String[] { "content", "私信", "halign",
                        "center", "height", "fill", "weight", "1", "color",
                        "#ffffff", "layout-type", "hbox", "font-size", "18",
                        "width", "0", "font-family", "default", "valign",
                        "center" });
        navigatorbar0.addView(label0);
        imagebutton0 = (UMImageButton) ThirdControl.createControl(
                new UMImageButton(context), 375945492, new String[] { "halign",
                        "center", "width", "50", "icon-width", "25",
                        "istogglebutton", "false", "font-pressed-color",
                        "#e50011", "imagebuttontype", "text", "icon-height",
                        "25", "height", "fill", "color", "#ffffff",
                        "layout-type", "hbox", "font-size", "18",
                        "icon-background-image", "button_image",
                        "icon-pressed-image", "button_image_touch",
                        "font-family", "default", "valign", "center",
                        "checked", "false", "icon-text-spacing", "3" });
        navigatorbar0.addView(imagebutton0);
        return navigatorbar0;
    }

    /**
     * Time header for a list row. label1 is bound to the item field "time" through "bindfield" and
     * sits centred in a 30-high strip.
     */
    public View getPanel2View(UMActivity context, IBinderGroup binderGroup) {
        panel2 = (XVerticalLayout) ThirdControl.createControl(
                new XVerticalLayout(context), 1994011698, new String[] {
                        "halign", "center", "height", "30", "layout-type",
                        "vbox", "width", "fill", "valign", "TOP" });
        label1 = (UMLabel) ThirdControl.createControl(new UMLabel(context),
                1868808626, new String[] { "content", "time", "bindfield",
                        "time", "halign", "center", "height", "fill",
                        "widthwrap", "25.0", "color", "#8e8e93",
                        "layout-type", "vbox", "font-size", "12", "width",
                        "wrap", "font-family", "default", "valign", "center" });
        panel2.addView(label1);
        return panel2;
    }

    /**
     * A 60-wide column holding the avatar at the left of a left-side row.
     */
    public View getPanel7View(UMActivity context, IBinderGroup binderGroup) {
        panel7 = (XVerticalLayout) ThirdControl.createControl(
                new XVerticalLayout(context), 704834497, new String[] {
                        "halign", "center", "height", "fill", "layout-type",
                        "hbox", "width", "60", "valign", "TOP" });
        // Bound to the item field "avatar". The same default image is both the initial src and the
        // errimage fallback. Tapping it fires image1_onclick, which actionImage1_onclick turns
        // into the "this.openUserInfo()" script call.
        image1 = (UMImage) ThirdControl.createControl(new UMImage(context),
                1174135475, new String[] { "errimage",
                        "udn_default_avatar.png", "bindfield", "avatar",
                        "height", "40", "layout-type", "vbox", "width", "40",
                        "onclick", "action:image1_onclick", "imagestyle",
                        "normal", "round", "20", "scaletype", "fitcenter",
                        "margin-top", "16", "src", "udn_default_avatar.png" });
        panel7.addView(image1);
        return panel7;
    }

    /**
     * Width 0 with weight 1 makes the bubble fill what remains beside the 60-wide avatar column,
     * and margin-right 80 keeps a gap on the far side. The .9.png background is an Android
     * nine-patch, so it stretches around the text.
     */
    public View getPanel8View(UMActivity context, IBinderGroup binderGroup) {
        panel8 = (XHorizontalLayout) ThirdControl.createControl(
                new XHorizontalLayout(context), 273045893, new String[] {
                        "margin-right", "80", "halign", "LEFT", "weight", "1",
                        "height", "wrap", "heightwrap", "120.0", "width", "0",
                        "layout-type", "hbox", "margin-bottom", "20",
                        "margin-top", "20", "valign", "center",
                        "background-image", "udn_primsg_left.9.png" });
        // Bound to the item field "content" and set to multiline, so long messages wrap inside the
        // bubble. Margins of 10 on each side keep the text inside the nine-patch edges.
        label3 = (UMLabel) ThirdControl.createControl(new UMLabel(context),
                534083929, new String[] { "bindfield", "content", "halign",
                        "left", "width", "fill", "margin-bottom", "10", "type",
                        "multiline", "content", "message", "margin-right",
                        "10", "height", "wrap", "color", "#000000",
                        "heightwrap", "100.0", "layout-type", "hbox",
                        "font-size", "14", "margin-left", "10", "font-family",
                        "default", "margin-top", "10", "valign", "center" });
        panel8.addView(label3);
        return panel8;
    }

    /**
     * Adding the avatar column before the bubble places the avatar on the left, the mirror of
     * panel6.
     */
    public View getPanel5View(UMActivity context, IBinderGroup binderGroup) {
        panel5 = (XHorizontalLayout) ThirdControl.createControl(
                new XHorizontalLayout(context), 661150276, new String[] {
                        "halign", "LEFT", "height", "wrap", "heightwrap",
                        "150.0", "layout-type", "vbox", "width", "fill",
                        "valign", "center" });
        // The local variable shadows the field of the same name, but getPanel7View has just
        // assigned that field, so both refer to the same control.
        View panel7 = getPanel7View(context, binderGroup);
        panel5.addView(panel7);
        View panel8 = getPanel8View(context, binderGroup);
        panel5.addView(panel8);
        return panel5;
    }

    /**
     * Left-side message row: the time strip sits above the avatar-and-bubble line.
     * getListviewdefine0View registers this builder by name.
     */
    public View getRow1View(UMActivity context, IBinderGroup binderGroup) {
        row1 = (XVerticalLayout) ThirdControl.createControl(
                new XVerticalLayout(context), 1048701334, new String[] {
                        "halign", "center", "height", "wrap", "heightwrap",
                        "200.0", "layout-type", "vbox", "width", "fill",
                        "valign", "TOP" });
        View panel2 = getPanel2View(context, binderGroup);
        row1.addView(panel2);
        View panel5 = getPanel5View(context, binderGroup);
        row1.addView(panel5);
        return row1;
    }

    /**
     * Same time strip as getPanel2View, but stored in panel4 and label2 for the right-side row.
     */
    public View getPanel4View(UMActivity context, IBinderGroup binderGroup) {
        panel4 = (XVerticalLayout) ThirdControl.createControl(
                new XVerticalLayout(context), 2006331215, new String[] {
                        "halign", "center", "height", "30", "layout-type",
                        "vbox", "width", "fill", "valign", "TOP" });
        label2 = (UMLabel) ThirdControl.createControl(new UMLabel(context),
                1341303757, new String[] { "content", "time", "bindfield",
                        "time", "halign", "center", "height", "fill",
                        "widthwrap", "25.0", "color", "#8e8e93",
                        "layout-type", "vbox", "font-size", "12", "width",
                        "wrap", "font-family", "default", "valign", "center" });
        panel4.addView(label2);
        return panel4;
    }

    /**
     * Mirror of panel8: margin-left 80 leaves the gap on the left and uses the right bubble image.
     * label4 has a right margin of 4, where label3 uses 10.
     */
    public View getPanel9View(UMActivity context, IBinderGroup binderGroup) {
        panel9 = (XHorizontalLayout) ThirdControl.createControl(
                new XHorizontalLayout(context), 615567917, new String[] {
                        "halign", "LEFT", "weight", "1", "height", "wrap",
                        "heightwrap", "120.0", "width", "0", "layout-type",
                        "hbox", "margin-left", "80", "margin-bottom", "20",
                        "margin-top", "20", "valign", "center",
                        "background-image", "udn_primsg_right.9.png" });
        label4 = (UMLabel) ThirdControl.createControl(new UMLabel(context),
                177301680, new String[] { "bindfield", "content", "halign",
                        "left", "width", "fill", "margin-bottom", "10", "type",
                        "multiline", "content", "message", "margin-right",
                        "4", "height", "wrap", "color", "#000000",
                        "heightwrap", "100.0", "layout-type", "hbox",
                        "font-size", "14", "margin-left", "10", "font-family",
                        "default", "margin-top", "10", "valign", "center" });
        panel9.addView(label4);
        return panel9;
    }

    /**
     * Avatar column for the right-side row. Tapping image2 fires image2_onclick, which runs the
     * same script call as image1.
     */
    public View getPanel10View(UMActivity context, IBinderGroup binderGroup) {
        panel10 = (XVerticalLayout) ThirdControl.createControl(
                new XVerticalLayout(context), 1137402606, new String[] {
                        "halign", "center", "height", "fill", "layout-type",
                        "hbox", "width", "60", "valign", "TOP" });
        image2 = (UMImage) ThirdControl.createControl(new UMImage(context),
                496091670, new String[] { "errimage", "udn_default_avatar.png",
                        "bindfield", "avatar", "height", "40", "layout-type",
                        "vbox", "width", "40", "onclick", "action:image2_onclick", "imagestyle",
                        "normal", "round", "20", "scaletype", "fitcenter",
                        "margin-top", "16", "src", "udn_default_avatar.png" });
        panel10.addView(image2);
        return panel10;
    }

    /**
     * The bubble is added before the avatar column, so in this row the avatar ends up on the
     * right.
     */
    public View getPanel6View(UMActivity context, IBinderGroup binderGroup) {
        panel6 = (XHorizontalLayout) ThirdControl.createControl(
                new XHorizontalLayout(context), 1343582485, new String[] {
                        "halign", "LEFT", "height", "wrap", "heightwrap",
                        "150.0", "layout-type", "vbox", "width", "fill",
                        "valign", "center" });
        View panel9 = getPanel9View(context, binderGroup);
        panel6.addView(panel9);
        View panel10 = getPanel10View(context, binderGroup);
        panel6.addView(panel10);
        return panel6;
    }

    /**
     * Right-side message row, built like getRow1View from a time strip and a bubble line. It is
     * registered by name with the list view.
     */
    public View getRow2View(UMActivity context, IBinderGroup binderGroup) {
        row2 = (XVerticalLayout) ThirdControl.createControl(
                new XVerticalLayout(context), 481228923, new String[] {
                        "halign", "center", "height", "wrap", "heightwrap",
                        "200.0", "layout-type", "vbox", "width", "fill",
                        "valign", "TOP" });
        View panel4 = getPanel4View(context, binderGroup);
        row2.addView(panel4);
        View panel6 = getPanel6View(context, binderGroup);
        row2.addView(panel6);
        return row2;
    }

    /**
     * Bound to the data field "message_list". Height 0 with weight 1 lets the list take the
     * vertical space left between the header bar and the input bar. Its onload and onuprefersh
     * values match the actionid strings of actionListviewdefine0_onload and
     * actionListviewdefine0_onuprefersh.
     */
    public View getListviewdefine0View(UMActivity context,
            IBinderGroup binderGroup) {
        listviewdefine0 = (UMListViewBase) ThirdControl.createControl(
                new UMListViewBase(context), 1472377112, new String[] {
                        "onuprefersh", "action:listviewdefine0_onuprefersh", "bindfield",
                        "message_list", "halign", "center", "height", "0",
                        "weight", "1", "onload", "action:listviewdefine0_onload", "layout-type", "vbox",
                        "layout", "vbox", "width", "fill", "valign", "TOP", "hasselectedstate", "false" });
        // 绑定数据列表项
        listviewdefine0.addListItemView("getRow1View");
        // Item layouts are registered by builder method name as plain strings, so renaming
        // getRow1View or getRow2View breaks this link without any compile error.
        listviewdefine0.addListItemView("getRow2View");
        return listviewdefine0;
    }

    /**
     * Width 0 with weight 1 gives the text area all of the bar's width except the 80 taken by
     * panel13.
     */
    public View getPanel12View(UMActivity context, IBinderGroup binderGroup) {
        panel12 = (XHorizontalLayout) ThirdControl.createControl(
                new XHorizontalLayout(context), 1189862143, new String[] {
                        "halign", "LEFT", "height", "wrap", "weight", "1",
                        "heightwrap", "60.0", "layout-type", "hbox", "width",
                        "0", "valign", "center" });
        // Starts empty and shows the "输入信息" placeholder. Height wraps the content, starting from
        // 40. A 1-wide grey border on all four sides and a radius of 2 frame it on a white
        // background.
        textareaMessage = (UMTextArea) ThirdControl.createControl(
                new UMTextArea(context), 158319805, new String[] {
                        "border-bottom-width", "1", "margin-right", "10",
                        "height", "wrap", "border-right-color", "#d0d0d0",
                        "font-size", "17", "border-right-width", "1",
                        "border-left-width", "1", "padding-left", "4",
                        "padding-top", "14", "halign", "LEFT", "border-radius",
                        "2", "placeholder", "输入信息", "width", "fill",
                        "margin-bottom", "10", "min-height", "1",
                        "padding-bottom", "14", "border-bottom-color",
                        "#d0d0d0", "border-top-width", "1",
                        "border-left-color", "#d0d0d0", "border-top-color",
                        "#d0d0d0", "color", "#363636", "heightwrap", "40.0",
                        "layout-type", "hbox", "background", "#ffffff",
                        "margin-left", "10", "font-family", "default",
                        "margin-top", "10" });
        panel12.addView(textareaMessage);
        return panel12;
    }

    /**
     * Fixed 80 wide and 60 high, so the send button keeps its size however wide the text area
     * grows.
     */
    public View getPanel13View(UMActivity context, IBinderGroup binderGroup) {
        panel13 = (XHorizontalLayout) ThirdControl.createControl(
                new XHorizontalLayout(context), 290832832, new String[] {
                        "halign", "LEFT", "height", "60.0", "layout-type",
                        "hbox", "width", "80", "valign", "center" });
        // Its onclick value matches the actionid in actionImagebutton1_onclick, which runs the
        // "this.sendClick()" script call.
        imagebutton1 = (UMImageButton) ThirdControl.createControl(
                new UMImageButton(context), 1593366291, new String[] {
                        "halign", "center", "width", "fill", "icon-width",
                        "25", "istogglebutton", "false",
                        "font-pressed-color", "#c7c7cc", "imagebuttontype",
                        "text", "icon-height", "25", "height", "wrap", "color",
                        "#d52829", "heightwrap", "30.0", "layout-type",
                        "hbox", "font-size", "16", "icon-background-image",
                        "button_image", "value", "发送", "icon-pressed-image",
                        "button_image_touch", "onclick", "action:imagebutton1_onclick",
                        "font-family", "default", "valign", "center",
                        "checked", "false", "icon-text-spacing", "3" });
        panel13.addView(imagebutton1);
        return panel13;
    }

    /**
     * Adding the text area before the send panel puts the input on the left and the button on the
     * right, on a light grey background.
     */
    public View getPanel11View(UMActivity context, IBinderGroup binderGroup) {
        panel11 = (XHorizontalLayout) ThirdControl.createControl(
                new XHorizontalLayout(context), 10539545, new String[] {
                        "halign", "LEFT", "height", "wrap", "heightwrap",
                        "60.0", "layout-type", "vbox", "background",
                        "#f7f7f7", "width", "fill", "valign", "center" });
        View panel12 = getPanel12View(context, binderGroup);
        panel11.addView(panel12);
        View panel13 = getPanel13View(context, binderGroup);
        panel11.addView(panel13);
        return panel11;
    }

    /**
     * Bottom input area: a divider line above the input row.
     */
    public View getPanel1View(UMActivity context, IBinderGroup binderGroup) {
        panel1 = (XVerticalLayout) ThirdControl.createControl(
                new XVerticalLayout(context), 1599232062, new String[] {
                        "halign", "center", "height", "wrap", "heightwrap",
                        "61.0", "layout-type", "vbox", "width", "fill",
                        "valign", "TOP" });
        // Built inline instead of by its own builder: a bar 1 high and the full width, in the same
        // grey as the text area border, that works as a divider.
        panel3 = (XHorizontalLayout) ThirdControl.createControl(
                new XHorizontalLayout(context), 738290329, new String[] {
                        "halign", "LEFT", "height", "1", "layout-type", "vbox",
                        "background", "#d0d0d0", "width", "fill", "valign",
                        "center" });
        panel1.addView(panel3);
        View panel11 = getPanel11View(context, binderGroup);
        panel1.addView(panel11);
        return panel1;
    }

    /**
     * Child order sets the screen from top to bottom: header bar, message list, input bar.
     */
    public View getViewPage0View(UMActivity context, IBinderGroup binderGroup) {
        viewPage0 = (XVerticalLayout) ThirdControl.createControl(
                new XVerticalLayout(context), 1324979627, new String[] {
                        "halign", "center", "height", "fill", "layout-type",
                        "vbox", "background", "#ffffff", "width", "fill",
                        "valign", "TOP" });
        View navigatorbar0 = getNavigatorbar0View(context, binderGroup);
        viewPage0.addView(navigatorbar0);
        View listviewdefine0 = getListviewdefine0View(context, binderGroup);
        viewPage0.addView(listviewdefine0);
        View panel1 = getPanel1View(context, binderGroup);
        viewPage0.addView(panel1);
        return viewPage0;
    }

    /**
     * Root of the tree, where every builder call starts. Its context, controller and namespace
     * attributes repeat the values returned by getContextName, getControllerName and getNameSpace.
     */
    public UMWindow getCurrentWindow(UMActivity context,
            IBinderGroup binderGroup) {
        UdnPrivateMessageView = (UMWindow) ThirdControl
                .createControl(new UMWindow(context), 1166239153,
                        new String[] { "halign", "center", "height", "800",
                                "layout-type", "linear", "layout", "vbox",
                                "width", "fill", "context",
                                "UdnPrivateMessageView", "controller",
                                "UdnPrivateMessageViewController", "valign",
                                "TOP", "namespace", "sns.udn.mobile" });
        View viewPage0 = getViewPage0View(context, binderGroup);
        UdnPrivateMessageView.addView(viewPage0);
        return UdnPrivateMessageView;
    }

    /**
     * 事件处理代码
     * 
     **/
    public void actionCloseSelf(View control, UMEventArgs args) {
        // Runs when closeimg is tapped. Unlike the script handlers, it sets resultcode to "0" and
        // then closes the page with UMView.close, passing the same args that ActionProcessor.exec
        // received.
        String actionid = "CloseSelf";
        args.put("resultcode", "0");
        args.put("containerName", "");
        ActionProcessor.exec(this, actionid, args);

        // 关闭当前页面
        UMView.close(args);
    }

    /**
     * Each script handler fills args with "language" and an empty "containerName" before
     * ActionProcessor.exec. It then passes the same args to getContainer().exec, along with the
     * action id, a script call on this and the tapped control's view id.
     */
    public void actionImage2_onclick(View control, UMEventArgs args) {
        String actionid = "image2_onclick";
        args.put("language", "javascript");
        args.put("containerName", "");
        ActionProcessor.exec(this, actionid, args);

        // 默认启动脚本控制
        getContainer().exec(actionid, "this.openUserInfo()",
                UMActivity.getViewId(control), args);
    }

    /**
     * Fired by the list's onuprefersh attribute. It runs the "this.getNext()" script call.
     */
    public void actionListviewdefine0_onuprefersh(View control,
            UMEventArgs args) {
        String actionid = "listviewdefine0_onuprefersh";
        args.put("language", "javascript");
        args.put("containerName", "");
        ActionProcessor.exec(this, actionid, args);

        // 默认启动脚本控制
        getContainer().exec(actionid, "this.getNext()",
                UMActivity.getViewId(control), args);
    }

    /**
     * Same script call as actionImage2_onclick. The view id passed along is the only thing that
     * tells the left avatar from the right one.
     */
    public void actionImage1_onclick(View control, UMEventArgs args) {
        String actionid = "image1_onclick";
        args.put("language", "javascript");
        args.put("containerName", "");
        ActionProcessor.exec(this, actionid, args);

        // 默认启动脚本控制
        getContainer().exec(actionid, "this.openUserInfo()",
                UMActivity.getViewId(control), args);
    }

    /**
     * Reached both from the list's onload attribute and directly from onLoad. In either case it
     * runs the "this.loadFirst()" script call.
     */
    public void actionListviewdefine0_onload(View control, UMEventArgs args) {
        String actionid = "listviewdefine0_onload";
        args.put("language", "javascript");
        args.put("containerName", "");
        ActionProcessor.exec(this, actionid, args);

        // 默认启动脚本控制
        getContainer().exec(actionid, "this.loadFirst()",
                UMActivity.getViewId(control), args);
    }

    /**
     * Fired by the send button. It runs the "this.sendClick()" script call.
     */
    public void actionImagebutton1_onclick(View control, UMEventArgs args) {
        String actionid = "imagebutton1_onclick";
        args.put("language", "javascript");
        args.put("containerName", "");
        ActionProcessor.exec(this, actionid, args);

        // 默认启动脚本控制
        getContainer().exec(actionid, "this.sendClick()",
                UMActivity.getViewId(control), args);
    }

}
