/*
 * Builds a screen with a top bar, a scrollable list of five tappable rows and a five-tab bottom
 * bar, then forwards taps and the page load to script actions. onCreate calls onInit, which fills
 * the inherited idmap, optionally waits for a debugger, builds the whole control tree through
 * getCurrentWindow and its nested get...View builders, and sets the result as the content view.
 * onAfterInit then calls onLoad, which fires the page's load action. Each builder stores its
 * controls in the protected fields as it runs, so those fields are null until getCurrentWindow has
 * run. The onclick and onload attributes name action ids that match the action... methods, and
 * each of those methods hands its id to ActionProcessor and a script expression to the container.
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
import com.galnovex.uap.um.third.ThirdControl;

import java.util.Map;

/**
 * Declared abstract, so only a subclass can be instantiated; that subclass inherits the builders,
 * control fields and action methods below.
 */
public abstract class UdnInfomationActivity extends UMWindowActivity
{

    /**
     * Numeric ids, one per named control. Each value equals the literal used for the same name in
     * registerControl and the literal passed to ThirdControl.createControl in the matching
     * builder. The builders and registerControl repeat the literals instead of reading these
     * constants, so changing an id means editing all three places to keep name lookup and the
     * built control in agreement.
     */
    protected static final int ID_ATDIV = 730976613;
    protected static final int ID_COUNTATME = 1453472684;
    protected static final int ID_COUNTNEWFRIEND = 1981251125;
    protected static final int ID_COUNTPRIVATEMESSAGE = 2140567803;
    protected static final int ID_COUNTREPLY = 1666075996;
    protected static final int ID_COUNTSYSTEM = 1612364828;
    protected static final int ID_IMAGEACTIVITY = 24075033;
    protected static final int ID_IMAGEAT = 1593279349;
    protected static final int ID_IMAGEBUTTON0 = 2018087642;
    protected static final int ID_IMAGEBUTTON1 = 60735035;
    protected static final int ID_IMAGEFORUM = 130999122;
    protected static final int ID_IMAGEIM = 482336519;
    protected static final int ID_IMAGEMESSAGE = 559036936;
    protected static final int ID_IMAGENEWFRIEND = 1990315301;
    protected static final int ID_IMAGEPRIMSG = 900044191;
    protected static final int ID_IMAGEREPLY = 440925682;
    protected static final int ID_IMAGESYSTEM = 486016076;
    protected static final int ID_IMAGEUVIEW = 1080340414;
    protected static final int ID_LABEL0 = 391515232;
    protected static final int ID_LABEL1 = 453093569;
    protected static final int ID_LABEL10 = 1547471376;
    protected static final int ID_LABEL11 = 735900709;
    protected static final int ID_LABEL2 = 1986545181;
    protected static final int ID_LABEL3 = 594588093;
    protected static final int ID_LABEL4 = 1431602680;
    protected static final int ID_LABEL6 = 108942733;
    protected static final int ID_LABEL7 = 324698388;
    protected static final int ID_LABEL8 = 78444779;
    protected static final int ID_LABEL9 = 983396026;
    protected static final int ID_LABELACTIVITY = 652277997;
    protected static final int ID_LABELFORUM = 306843880;
    protected static final int ID_LABELIM = 1914559472;
    protected static final int ID_LABELMESSAGE = 636971886;
    protected static final int ID_LABELUVIEW = 1197788242;
    protected static final int ID_NAVIGATORBAR0 = 1313963469;
    protected static final int ID_NEWFRIENDDIV = 885006908;
    protected static final int ID_PANEL0 = 3853217;
    protected static final int ID_PANEL1 = 1291065767;
    protected static final int ID_PANEL11 = 1905670541;
    protected static final int ID_PANEL12 = 1895017024;
    protected static final int ID_PANEL14 = 1183966725;
    protected static final int ID_PANEL16 = 1501359971;
    protected static final int ID_PANEL5 = 877527849;
    protected static final int ID_PANEL7 = 1126434381;
    protected static final int ID_PANEL9 = 1995420995;
    protected static final int ID_PANELBOTTOMNAVBAR = 1450855717;
    protected static final int ID_PRIMSGDIV = 1006570916;
    protected static final int ID_REPLYDIV = 793453797;
    protected static final int ID_SCROLLVIEW_PANEL5 = 378801987;
    protected static final int ID_SYSTEMDIV = 1503517406;
    protected static final int ID_TABBARACTIVITY = 1940359985;
    protected static final int ID_TABBARFORUM = 783228617;
    protected static final int ID_TABBARIM = 183414151;
    protected static final int ID_TABBARMESSAGE = 1186113972;
    protected static final int ID_TABBARUVIEW = 1642664753;
    protected static final int ID_UDNINFOMATION = 1854820785;
    protected static final int ID_VIEWPAGE0 = 1884751652;

    /**
     * No controls are created here; the whole tree is built later, in onInit through
     * getCurrentWindow.
     */
    public UdnInfomationActivity()
    {
        super();
    }

    /**
     * The three names returned by this method and the next two match the controller, context and
     * namespace attributes given to the UMWindow in getCurrentWindow, so they must change
     * together.
     */
    public String getControllerName()
    {
        return "UdnInfomationController";
    }

    public String getContextName()
    {
        return "UdnInfomation";
    }

    public String getNameSpace()
    {
        return "sns.udn.mobile";
    }

    /**
     * Handles to the built controls, with one field per name registered in registerControl. Each
     * field is assigned inside its get...View builder and holds the instance from the most recent
     * build, so a second call to getCurrentWindow replaces every one of them.
     */
    protected UMWindow UdnInfomation;
    /**
     * Root content column; onLoad passes it as the source control of the load action, so it must
     * be built before onLoad runs.
     */
    protected XVerticalLayout viewPage0;
    protected XHorizontalLayout navigatorbar0;
    /**
     * Left top-bar button, created with icon sizes but no icon image and no onclick entry.
     */
    protected UMImageButton imagebutton1;
    protected UMLabel label10;
    protected UMImageButton imagebutton0;
    protected XVerticalLayout panel0;
    protected XVerticalLayout panel1;
    protected UMScrollView Scrollview_panel5;
    protected XVerticalLayout panel5;
    protected XHorizontalLayout newfrienddiv;
    protected UMImage imagenewfriend;
    protected UMLabel label2;
    protected UMLabel label4;
    /**
     * Count label of the first row; like countPrivateMessage, countReply, countAtMe and
     * countSystem, it is created hidden with content 0.
     */
    protected UMLabel countNewFriend;
    protected XHorizontalLayout panel7;
    protected XHorizontalLayout primsgdiv;
    protected UMImage imageprimsg;
    protected UMLabel label0;
    protected UMLabel label7;
    protected UMLabel countPrivateMessage;
    protected XHorizontalLayout panel9;
    protected XHorizontalLayout replydiv;
    protected UMImage imagereply;
    protected UMLabel label1;
    protected UMLabel label8;
    protected UMLabel countReply;
    protected XHorizontalLayout panel11;
    protected XHorizontalLayout atdiv;
    protected UMImage imageat;
    protected UMLabel label3;
    protected UMLabel label9;
    protected UMLabel countAtMe;
    protected XHorizontalLayout panel14;
    protected XHorizontalLayout systemdiv;
    protected UMImage imagesystem;
    protected UMLabel label6;
    protected UMLabel label11;
    protected UMLabel countSystem;
    protected XHorizontalLayout panel16;
    protected XHorizontalLayout panel12;
    /**
     * Bottom tab bar holding the five tab columns below it, of which tabbarIM starts hidden.
     */
    protected XHorizontalLayout panelbottomnavbar;
    protected XVerticalLayout tabbarUView;
    protected UMImage imageUView;
    protected UMLabel labelUView;
    protected XVerticalLayout tabbarForum;
    protected UMImage imageForum;
    protected UMLabel labelForum;
    protected XVerticalLayout tabbarMessage;
    protected UMImage imageMessage;
    protected UMLabel labelMessage;
    protected XVerticalLayout tabbarIM;
    protected UMImage imageIM;
    protected UMLabel labelIM;
    protected XVerticalLayout tabbarActivity;
    protected UMImage imageActivity;
    protected UMLabel labelActivity;

    /**
     * Fills the inherited idmap with one name-to-id pair for each control field, using the same
     * literals as the builders. onInit calls it before the window is built, so the names are
     * registered before any control exists.
     */
    private void registerControl()
    {
        idmap.put("UdnInfomation", Integer.valueOf(1854820785));
        idmap.put("viewPage0", Integer.valueOf(1884751652));
        idmap.put("navigatorbar0", Integer.valueOf(1313963469));
        idmap.put("imagebutton1", Integer.valueOf(60735035));
        idmap.put("label10", Integer.valueOf(1547471376));
        idmap.put("imagebutton0", Integer.valueOf(2018087642));
        idmap.put("panel0", Integer.valueOf(3853217));
        idmap.put("panel1", Integer.valueOf(1291065767));
        idmap.put("Scrollview_panel5", Integer.valueOf(378801987));
        idmap.put("panel5", Integer.valueOf(877527849));
        idmap.put("newfrienddiv", Integer.valueOf(885006908));
        idmap.put("imagenewfriend", Integer.valueOf(1990315301));
        idmap.put("label2", Integer.valueOf(1986545181));
        idmap.put("label4", Integer.valueOf(1431602680));
        idmap.put("countNewFriend", Integer.valueOf(1981251125));
        idmap.put("panel7", Integer.valueOf(1126434381));
        idmap.put("primsgdiv", Integer.valueOf(1006570916));
        idmap.put("imageprimsg", Integer.valueOf(900044191));
        idmap.put("label0", Integer.valueOf(391515232));
        idmap.put("label7", Integer.valueOf(324698388));
        idmap.put("countPrivateMessage", Integer.valueOf(2140567803));
        idmap.put("panel9", Integer.valueOf(1995420995));
        idmap.put("replydiv", Integer.valueOf(793453797));
        idmap.put("imagereply", Integer.valueOf(440925682));
        idmap.put("label1", Integer.valueOf(453093569));
        idmap.put("label8", Integer.valueOf(78444779));
        idmap.put("countReply", Integer.valueOf(1666075996));
        idmap.put("panel11", Integer.valueOf(1905670541));
        idmap.put("atdiv", Integer.valueOf(730976613));
        idmap.put("imageat", Integer.valueOf(1593279349));
        idmap.put("label3", Integer.valueOf(594588093));
        idmap.put("label9", Integer.valueOf(983396026));
        idmap.put("countAtMe", Integer.valueOf(1453472684));
        idmap.put("panel14", Integer.valueOf(1183966725));
        idmap.put("systemdiv", Integer.valueOf(1503517406));
        idmap.put("imagesystem", Integer.valueOf(486016076));
        idmap.put("label6", Integer.valueOf(108942733));
        idmap.put("label11", Integer.valueOf(735900709));
        idmap.put("countSystem", Integer.valueOf(1612364828));
        idmap.put("panel16", Integer.valueOf(1501359971));
        idmap.put("panel12", Integer.valueOf(1895017024));
        idmap.put("panelbottomnavbar", Integer.valueOf(1450855717));
        idmap.put("tabbarUView", Integer.valueOf(1642664753));
        idmap.put("imageUView", Integer.valueOf(1080340414));
        idmap.put("labelUView", Integer.valueOf(1197788242));
        idmap.put("tabbarForum", Integer.valueOf(783228617));
        idmap.put("imageForum", Integer.valueOf(130999122));
        idmap.put("labelForum", Integer.valueOf(306843880));
        idmap.put("tabbarMessage", Integer.valueOf(1186113972));
        idmap.put("imageMessage", Integer.valueOf(559036936));
        idmap.put("labelMessage", Integer.valueOf(636971886));
        idmap.put("tabbarIM", Integer.valueOf(183414151));
        idmap.put("imageIM", Integer.valueOf(482336519));
        idmap.put("labelIM", Integer.valueOf(1914559472));
        idmap.put("tabbarActivity", Integer.valueOf(1940359985));
        idmap.put("imageActivity", Integer.valueOf(24075033));
        idmap.put("labelActivity", Integer.valueOf(652277997));
    }

    /**
     * super.onCreate runs before onInit, so the activity's own setup is done before onInit calls
     * setContentView; onInit is the only path here that builds the UI.
     */
    protected void onCreate(Bundle savedInstanceState)
    {
        ULog.logLC("onCreate", this);
        super.onCreate(savedInstanceState);
        onInit(savedInstanceState);
    }

    /**
     * This override and the other lifecycle overrides below only log their callback name through
     * ULog.logLC and then call super; the log entry is written before the superclass runs.
     */
    protected void onStart()
    {
        ULog.logLC("onStart", this);
        super.onStart();
    }

    protected void onRestart()
    {
        ULog.logLC("onRestart", this);
        super.onRestart();
    }

    protected void onResume()
    {
        ULog.logLC("onResume", this);
        super.onResume();
    }

    protected void onPause()
    {
        ULog.logLC("onPause", this);
        super.onPause();
    }

    protected void onStop()
    {
        ULog.logLC("onStop", this);
        super.onStop();
    }

    protected void onDestroy()
    {
        ULog.logLC("onDestroy", this);
        super.onDestroy();
    }

    /**
     * The order of steps matters. idmap is filled first, then getContainer is called (its result
     * is discarded here), then the optional debug wait happens, and only after that is the tree
     * built and shown. This means a debugger can attach before any control is created.
     */
    public void onInit(Bundle savedInstanceState)
    {
        ULog.logLC("onInit", this);
        registerControl();
        getContainer();
        // sys_debug is read from the current ApplicationContext. A null value skips the wait, and
        // the comparison ignores case, so "true" or "TRUE" triggers UMPDebugClient.waitForDebug
        // while "1", "yes" or an absent key do not.
        String sys_debug = ApplicationContext.getCurrent(this).getValue("sys_debug");
        if(sys_debug != null && sys_debug.equalsIgnoreCase("true"))
            UMPDebugClient.waitForDebug();
        // getCurrentWindow assigns every control field and returns the root window, which is kept
        // in the inherited currentPage and then passed to super.setContentView.
        currentPage = getCurrentWindow(this, this);
        super.setContentView(currentPage);
    }

    /**
     * Lets the current window run its own onLoad when one was built, then fires the page load
     * action with viewPage0 as the source control. viewPage0 is passed on without a null check, so
     * onInit must already have built the tree; onAfterInit is the caller shown here.
     */
    public void onLoad()
    {
        ULog.logLC("onLoad", this);
        if(currentPage != null)
            currentPage.onLoad();
        // A new UMEventArgs bound to this activity is made for each load, and
        // actionViewpage0_onload adds its language and containerName entries to it.
        UMEventArgs args = new UMEventArgs(this);
        actionViewpage0_onload(viewPage0, args);
    }

    /**
     * Adds only the lifecycle log entry before the superclass data binding runs.
     */
    public void onDatabinding()
    {
        ULog.logLC("onDatabinding", this);
        super.onDatabinding();
    }

    /**
     * Left empty, so any method result delivered here is ignored by this class.
     */
    public void onReturn(String methodName, Object returnValue)
    {
    }

    /**
     * Starts the load sequence once initialization is done; onLoad, and with it the
     * viewpage0_onload action, is reached from here and not from onCreate.
     */
    public void onAfterInit()
    {
        ULog.logLC("onAfterInit", this);
        onLoad();
    }

    /**
     * getUMContext is called for its effect before the superclass lookup, and its return value is
     * dropped. The map from super.getPlugout is returned unchanged for the given id.
     */
    public Map<String, String> getPlugout(String id)
    {
        getUMContext();
        Map<String, String> r = super.getPlugout(id);
        return r;
    }

    /**
     * Builds the 44-high top bar with a red background. Its children are the left image button, a
     * title label and the search image button, added in that order. The title has weight 1 and
     * width 0, the same pairing used elsewhere here to give a child the space its siblings leave,
     * while both buttons are fixed at 44 by 44.
     */
    public View getNavigatorbar0View(UMActivity context, IBinderGroup binderGroup)
    {
        // Every control in this class is made the same way: a new instance goes to
        // ThirdControl.createControl together with its numeric id and a flat array of alternating
        // attribute names and values, and the result is cast back to the concrete type.
        navigatorbar0 = (XHorizontalLayout)ThirdControl.createControl(new XHorizontalLayout(context), 1313963469, new String[] {
            "halign", "LEFT", "height", "44.0", "color", "#323232", "layout-type", "vbox", "font-size", "17", 
            "background", "#c72b2c", "width", "fill", "gradient-orientation", "TOP_BOTTOM", "font-family", "default", 
            "valign", "center"
        });
        imagebutton1 = (UMImageButton)ThirdControl.createControl(new UMImageButton(context), 60735035, new String[] {
            "halign", "center", "width", "44", "icon-width", "25", "istogglebutton", "false", "font-pressed-color", "#e50011", 
            "imagebuttontype", "icon", "icon-height", "25", "height", "44", "color", "#919191", "layout-type", "hbox", 
            "font-size", "10", "value", "\u56FE\u6807\u540D\u79F0", "font-family", "default", "valign", "center", 
            "checked", "false", "icon-text-spacing", "0"
        });
        navigatorbar0.addView(imagebutton1);
        // Title label of the bar; its text is given as Unicode escapes, with white 18-size font
        // centred both ways.
        label10 = (UMLabel)ThirdControl.createControl(new UMLabel(context), 1547471376, new String[] {
            "content", "\u6D88\u606F", "halign", "center", "height", "fill", "weight", "1", "color", "#ffffff", 
            "layout-type", "hbox", "font-size", "18", "width", "0", "font-family", "default", "valign", "center"
        });
        navigatorbar0.addView(label10);
        // The search button's onclick value action:imagebutton0_onclick uses the same action id
        // that actionImagebutton0_onclick passes on, and that method runs openSearch. Separate
        // images are set for the normal and pressed icon states.
        imagebutton0 = (UMImageButton)ThirdControl.createControl(new UMImageButton(context), 2018087642, new String[] {
            "halign", "center", "width", "44", "icon-width", "25", "istogglebutton", "false", "font-pressed-color", "#e50011", 
            "imagebuttontype", "icon", "icon-height", "25", "height", "44", "color", "#919191", "layout-type", "hbox", 
            "font-size", "10", "icon-background-image", "udn_topbar_search.png", "value", "\u56FE\u6807\u540D\u79F0", "icon-pressed-image", "udn_topbar_search_highlight.png", 
            "onclick", "action:imagebutton0_onclick", "font-family", "default", "valign", "center", "checked", "false", 
            "icon-text-spacing", "0"
        });
        navigatorbar0.addView(imagebutton0);
        return navigatorbar0;
    }

    /**
     * Builds one list row. The same pattern is used by getPrimsgdivView, getReplydivView,
     * getAtdivView and getSystemdivView: a 50-high white horizontal row with a tap action, then a
     * 26 by 26 icon with 10 margins, a title label, a spacer label and a count label, added in
     * that order.
     */
    public View getNewfrienddivView(UMActivity context, IBinderGroup binderGroup)
    {
        // The onclick id newfrienddiv_onclick matches actionNewfrienddiv_onclick, which runs the
        // shared rowClick script.
        newfrienddiv = (XHorizontalLayout)ThirdControl.createControl(new XHorizontalLayout(context), 885006908, new String[] {
            "halign", "LEFT", "height", "50", "layout-type", "vbox", "background", "#ffffff", "width", "fill", 
            "onclick", "action:newfrienddiv_onclick", "valign", "center"
        });
        imagenewfriend = (UMImage)ThirdControl.createControl(new UMImage(context), 1990315301, new String[] {
            "margin-right", "10", "height", "26", "layout-type", "hbox", "width", "26", "margin-left", "10", 
            "scaletype", "fitcenter", "src", "udn_msg_icon_newfriend.png"
        });
        newfrienddiv.addView(imagenewfriend);
        // Title label with text in Unicode escapes and an empty bindfield. The widthwrap and
        // heightwrap values (68 by 23 here) go with width and height set to wrap.
        label2 = (UMLabel)ThirdControl.createControl(new UMLabel(context), 1986545181, new String[] {
            "bindfield", "", "halign", "center", "widthwrap", "68.0", "width", "wrap", "content", "\u65B0\u7684\u670B\u53CB", 
            "height", "wrap", "color", "#363636", "heightwrap", "23.0", "font-size", "16", "layout-type", "hbox", 
            "font-family", "default", "valign", "center"
        });
        newfrienddiv.addView(label2);
        // Spacer label with no content. Its weight 1 and width 0 make it the only weighted child
        // in the row, which places it between the title and the count.
        label4 = (UMLabel)ThirdControl.createControl(new UMLabel(context), 1431602680, new String[] {
            "halign", "center", "height", "wrap", "weight", "1", "color", "#000000", "heightwrap", "20.0", 
            "layout-type", "hbox", "font-size", "14", "width", "0", "font-family", "default", "valign", "center"
        });
        newfrienddiv.addView(label4);
        // The count is created with content 0 and display none, so the row shows no count until
        // something changes these attributes. Its margin-right of 10 mirrors the icon's left
        // margin.
        countNewFriend = (UMLabel)ThirdControl.createControl(new UMLabel(context), 1981251125, new String[] {
            "halign", "center", "widthwrap", "8.0", "width", "wrap", "display", "none", "content", "0", 
            "margin-right", "10", "height", "wrap", "color", "#8c8c8c", "heightwrap", "20.0", "font-size", "14", 
            "layout-type", "hbox", "font-family", "default", "valign", "center"
        });
        newfrienddiv.addView(countNewFriend);
        return newfrienddiv;
    }

    /**
     * Same row layout as getNewfrienddivView. Only the ids, the icon image, the title text with
     * its 34-wide widthwrap, and the action id primsgdiv_onclick differ.
     */
    public View getPrimsgdivView(UMActivity context, IBinderGroup binderGroup)
    {
        primsgdiv = (XHorizontalLayout)ThirdControl.createControl(new XHorizontalLayout(context), 1006570916, new String[] {
            "halign", "LEFT", "height", "50", "layout-type", "vbox", "background", "#ffffff", "width", "fill", 
            "onclick", "action:primsgdiv_onclick", "valign", "center"
        });
        imageprimsg = (UMImage)ThirdControl.createControl(new UMImage(context), 900044191, new String[] {
            "margin-right", "10", "height", "26", "layout-type", "hbox", "width", "26", "margin-left", "10", 
            "scaletype", "fitcenter", "src", "udn_msg_icon_primsg.png"
        });
        primsgdiv.addView(imageprimsg);
        label0 = (UMLabel)ThirdControl.createControl(new UMLabel(context), 391515232, new String[] {
            "bindfield", "", "halign", "center", "widthwrap", "34.0", "width", "wrap", "content", "\u79C1\u4FE1", 
            "height", "wrap", "color", "#363636", "heightwrap", "23.0", "font-size", "16", "layout-type", "hbox", 
            "font-family", "default", "valign", "center"
        });
        primsgdiv.addView(label0);
        label7 = (UMLabel)ThirdControl.createControl(new UMLabel(context), 324698388, new String[] {
            "halign", "center", "height", "wrap", "weight", "1", "color", "#000000", "heightwrap", "20.0", 
            "layout-type", "hbox", "font-size", "14", "width", "0", "font-family", "default", "valign", "center"
        });
        primsgdiv.addView(label7);
        // Hidden count for this row, created exactly like countNewFriend.
        countPrivateMessage = (UMLabel)ThirdControl.createControl(new UMLabel(context), 2140567803, new String[] {
            "halign", "center", "widthwrap", "8.0", "width", "wrap", "display", "none", "content", "0", 
            "margin-right", "10", "height", "wrap", "color", "#8c8c8c", "heightwrap", "20.0", "font-size", "14", 
            "layout-type", "hbox", "font-family", "default", "valign", "center"
        });
        primsgdiv.addView(countPrivateMessage);
        return primsgdiv;
    }

    /**
     * Same row layout again, here with the reply icon and the action id replydiv_onclick, which
     * actionReplydiv_onclick sends to the same rowClick script as the other rows.
     */
    public View getReplydivView(UMActivity context, IBinderGroup binderGroup)
    {
        replydiv = (XHorizontalLayout)ThirdControl.createControl(new XHorizontalLayout(context), 793453797, new String[] {
            "halign", "LEFT", "height", "50", "layout-type", "vbox", "background", "#ffffff", "width", "fill", 
            "onclick", "action:replydiv_onclick", "valign", "center"
        });
        imagereply = (UMImage)ThirdControl.createControl(new UMImage(context), 440925682, new String[] {
            "margin-right", "10", "height", "26", "layout-type", "hbox", "width", "26", "margin-left", "10", 
            "scaletype", "fitcenter", "src", "udn_msg_icon_reply.png"
        });
        replydiv.addView(imagereply);
        label1 = (UMLabel)ThirdControl.createControl(new UMLabel(context), 453093569, new String[] {
            "bindfield", "", "halign", "center", "widthwrap", "34.0", "width", "wrap", "content", "\u56DE\u590D", 
            "height", "wrap", "color", "#363636", "heightwrap", "23.0", "font-size", "16", "layout-type", "hbox", 
            "font-family", "default", "valign", "center"
        });
        replydiv.addView(label1);
        label8 = (UMLabel)ThirdControl.createControl(new UMLabel(context), 78444779, new String[] {
            "halign", "center", "height", "wrap", "weight", "1", "color", "#000000", "heightwrap", "20.0", 
            "layout-type", "hbox", "font-size", "14", "width", "0", "font-family", "default", "valign", "center"
        });
        replydiv.addView(label8);
        countReply = (UMLabel)ThirdControl.createControl(new UMLabel(context), 1666075996, new String[] {
            "halign", "center", "widthwrap", "8.0", "width", "wrap", "display", "none", "content", "0", 
            "margin-right", "10", "height", "wrap", "color", "#8c8c8c", "heightwrap", "20.0", "font-size", "14", 
            "layout-type", "hbox", "font-family", "default", "valign", "center"
        });
        replydiv.addView(countReply);
        return replydiv;
    }

    /**
     * Same row layout with the at icon. The title content starts with a literal "@", followed by
     * escaped text, and the action id is atdiv_onclick.
     */
    public View getAtdivView(UMActivity context, IBinderGroup binderGroup)
    {
        atdiv = (XHorizontalLayout)ThirdControl.createControl(new XHorizontalLayout(context), 730976613, new String[] {
            "halign", "LEFT", "height", "50", "layout-type", "vbox", "background", "#ffffff", "width", "fill", 
            "onclick", "action:atdiv_onclick", "valign", "center"
        });
        imageat = (UMImage)ThirdControl.createControl(new UMImage(context), 1593279349, new String[] {
            "margin-right", "10", "height", "26", "layout-type", "hbox", "width", "26", "margin-left", "10", 
            "scaletype", "fitcenter", "src", "udn_msg_icon_at.png"
        });
        atdiv.addView(imageat);
        label3 = (UMLabel)ThirdControl.createControl(new UMLabel(context), 594588093, new String[] {
            "bindfield", "", "halign", "center", "widthwrap", "33.0", "width", "wrap", "content", "@\u6211", 
            "height", "wrap", "color", "#363636", "heightwrap", "23.0", "font-size", "16", "layout-type", "hbox", 
            "font-family", "default", "valign", "center"
        });
        atdiv.addView(label3);
        label9 = (UMLabel)ThirdControl.createControl(new UMLabel(context), 983396026, new String[] {
            "halign", "center", "height", "wrap", "weight", "1", "color", "#000000", "heightwrap", "20.0", 
            "layout-type", "hbox", "font-size", "14", "width", "0", "font-family", "default", "valign", "center"
        });
        atdiv.addView(label9);
        countAtMe = (UMLabel)ThirdControl.createControl(new UMLabel(context), 1453472684, new String[] {
            "halign", "center", "widthwrap", "8.0", "width", "wrap", "display", "none", "content", "0", 
            "margin-right", "10", "height", "wrap", "color", "#8c8c8c", "heightwrap", "20.0", "font-size", "14", 
            "layout-type", "hbox", "font-family", "default", "valign", "center"
        });
        atdiv.addView(countAtMe);
        return atdiv;
    }

    /**
     * Last row of the list, with the system icon, a 68-wide title and the action id
     * systemdiv_onclick. It follows the same layout as the other four rows.
     */
    public View getSystemdivView(UMActivity context, IBinderGroup binderGroup)
    {
        systemdiv = (XHorizontalLayout)ThirdControl.createControl(new XHorizontalLayout(context), 1503517406, new String[] {
            "halign", "LEFT", "height", "50", "layout-type", "vbox", "background", "#ffffff", "width", "fill", 
            "onclick", "action:systemdiv_onclick", "valign", "center"
        });
        imagesystem = (UMImage)ThirdControl.createControl(new UMImage(context), 486016076, new String[] {
            "margin-right", "10", "height", "26", "layout-type", "hbox", "width", "26", "margin-left", "10", 
            "scaletype", "fitcenter", "src", "udn_msg_icon_system.png"
        });
        systemdiv.addView(imagesystem);
        label6 = (UMLabel)ThirdControl.createControl(new UMLabel(context), 108942733, new String[] {
            "bindfield", "", "halign", "center", "widthwrap", "68.0", "width", "wrap", "content", "\u7CFB\u7EDF\u901A\u77E5", 
            "height", "wrap", "color", "#363636", "heightwrap", "23.0", "font-size", "16", "layout-type", "hbox", 
            "font-family", "default", "valign", "center"
        });
        systemdiv.addView(label6);
        label11 = (UMLabel)ThirdControl.createControl(new UMLabel(context), 735900709, new String[] {
            "halign", "center", "height", "wrap", "weight", "1", "color", "#000000", "heightwrap", "20.0", 
            "layout-type", "hbox", "font-size", "14", "width", "0", "font-family", "default", "valign", "center"
        });
        systemdiv.addView(label11);
        // Hidden count for the last row; like the other counts it starts at content 0 with display
        // none.
        countSystem = (UMLabel)ThirdControl.createControl(new UMLabel(context), 1612364828, new String[] {
            "halign", "center", "widthwrap", "8.0", "width", "wrap", "display", "none", "content", "0", 
            "margin-right", "10", "height", "wrap", "color", "#8c8c8c", "heightwrap", "20.0", "font-size", "14", 
            "layout-type", "hbox", "font-family", "default", "valign", "center"
        });
        systemdiv.addView(countSystem);
        return systemdiv;
    }

    /**
     * Stacks the five rows in a fixed order and adds a 1-high #F1F1F1 divider after each one,
     * including the last, so the list holds ten children. Each local View variable shadows the
     * field of the same name; the field was already set inside the row builder, so both refer to
     * the same control.
     */
    public View getPanel5View(UMActivity context, IBinderGroup binderGroup)
    {
        panel5 = (XVerticalLayout)ThirdControl.createControl(new XVerticalLayout(context), 877527849, new String[] {
            "halign", "left", "height", "wrap", "layout-type", "vbox", "width", "fill", "valign", "TOP"
        });
        View newfrienddiv = getNewfrienddivView(context, binderGroup);
        panel5.addView(newfrienddiv);
        // Divider with height 1 and margin-left 10, so it starts in line with the 10 left margin
        // of the row icons. panel9, panel11, panel14 and panel16 are built the same way.
        panel7 = (XHorizontalLayout)ThirdControl.createControl(new XHorizontalLayout(context), 1126434381, new String[] {
            "halign", "LEFT", "height", "1", "layout-type", "vbox", "background", "#F1F1F1", "width", "fill", 
            "margin-left", "10", "valign", "top"
        });
        panel5.addView(panel7);
        View primsgdiv = getPrimsgdivView(context, binderGroup);
        panel5.addView(primsgdiv);
        panel9 = (XHorizontalLayout)ThirdControl.createControl(new XHorizontalLayout(context), 1995420995, new String[] {
            "halign", "LEFT", "height", "1", "layout-type", "vbox", "background", "#F1F1F1", "width", "fill", 
            "margin-left", "10", "valign", "top"
        });
        panel5.addView(panel9);
        View replydiv = getReplydivView(context, binderGroup);
        panel5.addView(replydiv);
        panel11 = (XHorizontalLayout)ThirdControl.createControl(new XHorizontalLayout(context), 1905670541, new String[] {
            "halign", "LEFT", "height", "1", "layout-type", "vbox", "background", "#F1F1F1", "width", "fill", 
            "margin-left", "10", "valign", "top"
        });
        panel5.addView(panel11);
        View atdiv = getAtdivView(context, binderGroup);
        panel5.addView(atdiv);
        panel14 = (XHorizontalLayout)ThirdControl.createControl(new XHorizontalLayout(context), 1183966725, new String[] {
            "halign", "LEFT", "height", "1", "layout-type", "vbox", "background", "#F1F1F1", "width", "fill", 
            "margin-left", "10", "valign", "top"
        });
        panel5.addView(panel14);
        View systemdiv = getSystemdivView(context, binderGroup);
        panel5.addView(systemdiv);
        panel16 = (XHorizontalLayout)ThirdControl.createControl(new XHorizontalLayout(context), 1501359971, new String[] {
            "halign", "LEFT", "height", "1", "layout-type", "vbox", "background", "#F1F1F1", "width", "fill", 
            "margin-left", "10", "valign", "top"
        });
        panel5.addView(panel16);
        return panel5;
    }

    /**
     * Wraps panel5 in a scroll view that fills its parent and has hscrollenabled set to disabled.
     * panel5 wraps its height, so its size follows the five rows rather than the screen.
     */
    public View getScrollview_panel5View(UMActivity context, IBinderGroup binderGroup)
    {
        Scrollview_panel5 = (UMScrollView)ThirdControl.createControl(new UMScrollView(context), 378801987, new String[] {
            "height", "fill", "layout-type", "vbox", "layout", "vbox", "width", "fill", "hscrollenabled", 
            "disabled"
        });
        View panel5 = getPanel5View(context, binderGroup);
        Scrollview_panel5.addView(panel5);
        return Scrollview_panel5;
    }

    /**
     * Height 0 with weight 1 gives panel1 the height that panel0 leaves after the fixed 50-high
     * panel12, so the scrollable list occupies the middle of the screen.
     */
    public View getPanel1View(UMActivity context, IBinderGroup binderGroup)
    {
        panel1 = (XVerticalLayout)ThirdControl.createControl(new XVerticalLayout(context), 1291065767, new String[] {
            "halign", "left", "height", "0", "weight", "1", "layout-type", "vbox", "width", "fill", 
            "valign", "TOP"
        });
        View Scrollview_panel5 = getScrollview_panel5View(context, binderGroup);
        panel1.addView(Scrollview_panel5);
        return panel1;
    }

    /**
     * Builds a tab column. Like the other four tabs, it has height fill, width 0 and weight 1, and
     * holds a 28 by 28 icon placed 6 below the top, followed by a 12-size caption. Its action id
     * tabbaruview_onclick leads to openHome.
     */
    public View getTabbarUViewView(UMActivity context, IBinderGroup binderGroup)
    {
        tabbarUView = (XVerticalLayout)ThirdControl.createControl(new XVerticalLayout(context), 1642664753, new String[] {
            "halign", "center", "height", "fill", "weight", "1", "layout-type", "hbox", "width", "0", 
            "onclick", "action:tabbaruview_onclick", "valign", "TOP"
        });
        imageUView = (UMImage)ThirdControl.createControl(new UMImage(context), 1080340414, new String[] {
            "height", "28", "layout-type", "vbox", "width", "28", "scaletype", "fitcenter", "margin-top", "6", 
            "src", "udn_icon_home_normal.png"
        });
        tabbarUView.addView(imageUView);
        labelUView = (UMLabel)ThirdControl.createControl(new UMLabel(context), 1197788242, new String[] {
            "content", "U\u89C6\u91CE", "halign", "center", "height", "wrap", "widthwrap", "34.0", "color", "#999999", 
            "heightwrap", "18.0", "layout-type", "vbox", "font-size", "12", "width", "wrap", "font-family", "default", 
            "valign", "center"
        });
        tabbarUView.addView(labelUView);
        return tabbarUView;
    }

    /**
     * Forum tab, built like the home tab; its action id tabbarforum_onclick leads to openForum.
     */
    public View getTabbarForumView(UMActivity context, IBinderGroup binderGroup)
    {
        tabbarForum = (XVerticalLayout)ThirdControl.createControl(new XVerticalLayout(context), 783228617, new String[] {
            "halign", "center", "height", "fill", "weight", "1", "layout-type", "hbox", "width", "0", 
            "onclick", "action:tabbarforum_onclick", "valign", "TOP"
        });
        imageForum = (UMImage)ThirdControl.createControl(new UMImage(context), 130999122, new String[] {
            "height", "28", "layout-type", "vbox", "width", "28", "scaletype", "fitcenter", "margin-top", "6", 
            "src", "udn_icon_forum_normal.png"
        });
        tabbarForum.addView(imageForum);
        labelForum = (UMLabel)ThirdControl.createControl(new UMLabel(context), 306843880, new String[] {
            "content", "\u8BBA\u575B", "halign", "center", "height", "wrap", "widthwrap", "26.0", "color", "#999999", 
            "heightwrap", "18.0", "layout-type", "vbox", "font-size", "12", "width", "wrap", "font-family", "default", 
            "valign", "center"
        });
        tabbarForum.addView(labelForum);
        return tabbarForum;
    }

    /**
     * The message tab differs from the other four: its icon is the highlight image and its caption
     * colour is #f2f2f2 instead of #999999. Its action id tabbarmessage_onclick leads to
     * openInformation.
     */
    public View getTabbarMessageView(UMActivity context, IBinderGroup binderGroup)
    {
        tabbarMessage = (XVerticalLayout)ThirdControl.createControl(new XVerticalLayout(context), 1186113972, new String[] {
            "halign", "center", "height", "fill", "weight", "1", "layout-type", "hbox", "width", "0", 
            "onclick", "action:tabbarmessage_onclick", "valign", "TOP"
        });
        imageMessage = (UMImage)ThirdControl.createControl(new UMImage(context), 559036936, new String[] {
            "height", "28", "layout-type", "vbox", "width", "28", "scaletype", "fitcenter", "margin-top", "6", 
            "src", "udn_icon_information_highlight.png"
        });
        tabbarMessage.addView(imageMessage);
        labelMessage = (UMLabel)ThirdControl.createControl(new UMLabel(context), 636971886, new String[] {
            "content", "\u6D88\u606F", "halign", "center", "height", "wrap", "widthwrap", "26.0", "color", "#f2f2f2", 
            "heightwrap", "18.0", "layout-type", "vbox", "font-size", "12", "width", "wrap", "font-family", "default", 
            "valign", "center"
        });
        tabbarMessage.addView(labelMessage);
        return tabbarMessage;
    }

    /**
     * Built and added like the other tabs but with display none, so it starts hidden. Its handler
     * actionTabbarim_onclick, which runs openIM, is still defined, and it uses the normal
     * information icon.
     */
    public View getTabbarIMView(UMActivity context, IBinderGroup binderGroup)
    {
        tabbarIM = (XVerticalLayout)ThirdControl.createControl(new XVerticalLayout(context), 183414151, new String[] {
            "halign", "center", "height", "fill", "weight", "1", "layout-type", "hbox", "width", "0", 
            "onclick", "action:tabbarim_onclick", "display", "none", "valign", "TOP"
        });
        imageIM = (UMImage)ThirdControl.createControl(new UMImage(context), 482336519, new String[] {
            "height", "28", "layout-type", "vbox", "width", "28", "scaletype", "fitcenter", "margin-top", "6", 
            "src", "udn_icon_information_normal.png"
        });
        tabbarIM.addView(imageIM);
        labelIM = (UMLabel)ThirdControl.createControl(new UMLabel(context), 1914559472, new String[] {
            "content", "IM", "halign", "center", "height", "wrap", "widthwrap", "13.0", "color", "#999999", 
            "heightwrap", "18.0", "layout-type", "vbox", "font-size", "12", "width", "wrap", "font-family", "default", 
            "valign", "center"
        });
        tabbarIM.addView(labelIM);
        return tabbarIM;
    }

    /**
     * Last tab, with the me icon and the action id tabbaractivity_onclick, which leads to
     * openUserCenter.
     */
    public View getTabbarActivityView(UMActivity context, IBinderGroup binderGroup)
    {
        tabbarActivity = (XVerticalLayout)ThirdControl.createControl(new XVerticalLayout(context), 1940359985, new String[] {
            "halign", "center", "height", "fill", "weight", "1", "layout-type", "hbox", "width", "0", 
            "onclick", "action:tabbaractivity_onclick", "valign", "TOP"
        });
        imageActivity = (UMImage)ThirdControl.createControl(new UMImage(context), 24075033, new String[] {
            "height", "28", "layout-type", "vbox", "width", "28", "scaletype", "fitcenter", "margin-top", "6", 
            "src", "udn_icon_me_normal.png"
        });
        tabbarActivity.addView(imageActivity);
        labelActivity = (UMLabel)ThirdControl.createControl(new UMLabel(context), 652277997, new String[] {
            "content", "\u6211\u7684", "halign", "center", "height", "wrap", "widthwrap", "26.0", "color", "#999999", 
            "heightwrap", "18.0", "layout-type", "vbox", "font-size", "12", "width", "wrap", "font-family", "default", 
            "valign", "center"
        });
        tabbarActivity.addView(labelActivity);
        return tabbarActivity;
    }

    /**
     * Fixed 50-high bar filled with a top-to-bottom gradient between two near-black colours. The
     * tabs are added in the order UView, Forum, Message, IM, Activity, which is the order they
     * appear in.
     */
    public View getPanelbottomnavbarView(UMActivity context, IBinderGroup binderGroup)
    {
        panelbottomnavbar = (XHorizontalLayout)ThirdControl.createControl(new XHorizontalLayout(context), 1450855717, new String[] {
            "halign", "LEFT", "height", "50", "layout-type", "hbox", "width", "fill", "gradient-orientation", 
            "TOP_BOTTOM", "valign", "center", "gradient", "#191919,#171717"
        });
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
        return panelbottomnavbar;
    }

    /**
     * Fixed 50-high holder whose only child is the bottom bar of the same height.
     */
    public View getPanel12View(UMActivity context, IBinderGroup binderGroup)
    {
        panel12 = (XHorizontalLayout)ThirdControl.createControl(new XHorizontalLayout(context), 1895017024, new String[] {
            "halign", "LEFT", "height", "50", "layout-type", "vbox", "width", "fill", "valign", "center"
        });
        View panelbottomnavbar = getPanelbottomnavbarView(context, binderGroup);
        panel12.addView(panelbottomnavbar);
        return panel12;
    }

    /**
     * Takes the space under the top bar through height 0 and weight 1. It holds the flexible
     * panel1 above the fixed panel12, which keeps the tab bar at the bottom.
     */
    public View getPanel0View(UMActivity context, IBinderGroup binderGroup)
    {
        panel0 = (XVerticalLayout)ThirdControl.createControl(new XVerticalLayout(context), 3853217, new String[] {
            "halign", "center", "height", "0", "weight", "1", "layout-type", "vbox", "width", "fill", 
            "valign", "TOP"
        });
        View panel1 = getPanel1View(context, binderGroup);
        panel0.addView(panel1);
        View panel12 = getPanel12View(context, binderGroup);
        panel0.addView(panel12);
        return panel0;
    }

    /**
     * Root content column. Its onload id viewpage0_onload matches actionViewpage0_onload, which
     * onLoad also calls directly. The top bar is built before panel0, so it sits above the list
     * and the tabs.
     */
    public View getViewPage0View(UMActivity context, IBinderGroup binderGroup)
    {
        viewPage0 = (XVerticalLayout)ThirdControl.createControl(new XVerticalLayout(context), 1884751652, new String[] {
            "halign", "center", "height", "fill", "onload", "action:viewpage0_onload", "layout-type", "vbox", 
            "background", "#ffffff", "width", "fill", "valign", "TOP"
        });
        View navigatorbar0 = getNavigatorbar0View(context, binderGroup);
        viewPage0.addView(navigatorbar0);
        View panel0 = getPanel0View(context, binderGroup);
        viewPage0.addView(panel0);
        return viewPage0;
    }

    /**
     * Entry point of the build. It creates the UMWindow root, then builds everything under it
     * through getViewPage0View, and in doing so assigns every control field. Calling it again
     * creates a new tree and repoints all fields to the new instances.
     */
    public UMWindow getCurrentWindow(UMActivity context, IBinderGroup binderGroup)
    {
        // The window's context, controller and namespace attributes repeat the strings returned by
        // getContextName, getControllerName and getNameSpace; the window height is given as 600.
        UdnInfomation = (UMWindow)ThirdControl.createControl(new UMWindow(context), 1854820785, new String[] {
            "halign", "center", "height", "600", "layout-type", "linear", "layout", "vbox", "width", 
            "fill", "context", "UdnInfomation", "controller", "UdnInfomationController", "valign", "TOP", 
            "namespace", "sns.udn.mobile"
        });
        View viewPage0 = getViewPage0View(context, binderGroup);
        UdnInfomation.addView(viewPage0);
        return UdnInfomation;
    }

    /**
     * Every action method follows the same steps. It writes language javascript and an empty
     * containerName into the caller's args, runs its action id through ActionProcessor, and then
     * asks the container to run a script expression with the same id, the id of the firing control
     * and the same args. ActionProcessor always runs before the container script.
     */
    public void actionAtdiv_onclick(final View control, final UMEventArgs args)
    {
        String actionid = "atdiv_onclick";
        args.put("language", "javascript");
        args.put("containerName", "");
        ActionProcessor.exec(this, actionid, args);
        // All five list rows run the same rowClick script, so the view id passed here is the only
        // thing that tells the script which row was tapped.
        getContainer().exec(actionid, "this.rowClick()", UMActivity.getViewId(control), args);
    }

    /**
     * Handler for the hidden IM tab; it runs openIM whenever it is invoked, whether or not the tab
     * is visible.
     */
    public void actionTabbarim_onclick(final View control, final UMEventArgs args)
    {
        String actionid = "tabbarim_onclick";
        args.put("language", "javascript");
        args.put("containerName", "");
        ActionProcessor.exec(this, actionid, args);
        getContainer().exec(actionid, "this.openIM()", UMActivity.getViewId(control), args);
    }

    /**
     * Forum tab handler; the script call openForum is the only part that differs from the other
     * tab handlers.
     */
    public void actionTabbarforum_onclick(final View control, final UMEventArgs args)
    {
        String actionid = "tabbarforum_onclick";
        args.put("language", "javascript");
        args.put("containerName", "");
        ActionProcessor.exec(this, actionid, args);
        getContainer().exec(actionid, "this.openForum()", UMActivity.getViewId(control), args);
    }

    /**
     * The UView tab runs openHome, matching the home icon set on imageUView.
     */
    public void actionTabbaruview_onclick(final View control, final UMEventArgs args)
    {
        String actionid = "tabbaruview_onclick";
        args.put("language", "javascript");
        args.put("containerName", "");
        ActionProcessor.exec(this, actionid, args);
        getContainer().exec(actionid, "this.openHome()", UMActivity.getViewId(control), args);
    }

    /**
     * The Activity tab runs openUserCenter, matching the me icon set on imageActivity.
     */
    public void actionTabbaractivity_onclick(final View control, final UMEventArgs args)
    {
        String actionid = "tabbaractivity_onclick";
        args.put("language", "javascript");
        args.put("containerName", "");
        ActionProcessor.exec(this, actionid, args);
        getContainer().exec(actionid, "this.openUserCenter()", UMActivity.getViewId(control), args);
    }

    /**
     * Reply row handler, using the shared rowClick script told apart by view id.
     */
    public void actionReplydiv_onclick(final View control, final UMEventArgs args)
    {
        String actionid = "replydiv_onclick";
        args.put("language", "javascript");
        args.put("containerName", "");
        ActionProcessor.exec(this, actionid, args);
        getContainer().exec(actionid, "this.rowClick()", UMActivity.getViewId(control), args);
    }

    /**
     * Private message row handler, using the shared rowClick script told apart by view id.
     */
    public void actionPrimsgdiv_onclick(final View control, final UMEventArgs args)
    {
        String actionid = "primsgdiv_onclick";
        args.put("language", "javascript");
        args.put("containerName", "");
        ActionProcessor.exec(this, actionid, args);
        getContainer().exec(actionid, "this.rowClick()", UMActivity.getViewId(control), args);
    }

    /**
     * Search button handler, reached through the onclick entry of imagebutton0; it runs
     * openSearch.
     */
    public void actionImagebutton0_onclick(final View control, final UMEventArgs args)
    {
        String actionid = "imagebutton0_onclick";
        args.put("language", "javascript");
        args.put("containerName", "");
        ActionProcessor.exec(this, actionid, args);
        getContainer().exec(actionid, "this.openSearch()", UMActivity.getViewId(control), args);
    }

    /**
     * First row handler, using the shared rowClick script told apart by view id.
     */
    public void actionNewfrienddiv_onclick(final View control, final UMEventArgs args)
    {
        String actionid = "newfrienddiv_onclick";
        args.put("language", "javascript");
        args.put("containerName", "");
        ActionProcessor.exec(this, actionid, args);
        getContainer().exec(actionid, "this.rowClick()", UMActivity.getViewId(control), args);
    }

    /**
     * Handler of the highlighted message tab; it runs openInformation, even though that tab is the
     * one marked as the current screen.
     */
    public void actionTabbarmessage_onclick(final View control, final UMEventArgs args)
    {
        String actionid = "tabbarmessage_onclick";
        args.put("language", "javascript");
        args.put("containerName", "");
        ActionProcessor.exec(this, actionid, args);
        getContainer().exec(actionid, "this.openInformation()", UMActivity.getViewId(control), args);
    }

    /**
     * Page load action, reached from onLoad with viewPage0 as the control and a fresh args object.
     * It runs the getInfos script once per onLoad call.
     */
    public void actionViewpage0_onload(final View control, final UMEventArgs args)
    {
        String actionid = "viewpage0_onload";
        args.put("language", "javascript");
        args.put("containerName", "");
        ActionProcessor.exec(this, actionid, args);
        getContainer().exec(actionid, "this.getInfos()", UMActivity.getViewId(control), args);
    }

    /**
     * Last row handler, using the same rowClick script as the other rows.
     */
    public void actionSystemdiv_onclick(final View control, final UMEventArgs args)
    {
        String actionid = "systemdiv_onclick";
        args.put("language", "javascript");
        args.put("containerName", "");
        ActionProcessor.exec(this, actionid, args);
        getContainer().exec(actionid, "this.rowClick()", UMActivity.getViewId(control), args);
    }
}
