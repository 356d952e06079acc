/*
 * Process-wide singleton holding the enterprise key, app key and wall-space URL, backed by
 * YYIMPreferenceConfig. initConfig takes the keys from manifest meta-data or from arguments and
 * writes them to preferences, together with the default wall-space URL. Each getter fills its
 * in-memory field from preferences the first time it is empty and caches the value after that. It
 * also keeps Activity classes registered under fixed string keys, and replaceAppTag fills the
 * {etpId} and {appId} placeholders of URL templates from the current keys.
 */
package com.galnovex.sns.im.wallspace.wsconfig;

import android.app.Activity;
import android.content.Context;

import com.galnovex.sns.im.config.YYIMPreferenceConfig;
import com.galnovex.sns.im.util.common.MetaReader;

import java.util.HashMap;
import java.util.Map;

import org.jump.util.StringUtils;

public class WSSettings {

    private static final String TAG = "WSSettings";
    
    private static final String ETPKEYNAME = "com.galnovex.sns.im.etpid";
    
    private static final String APPKEYNAME = "com.galnovex.sns.im.appid";
    
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static WSSettings settings = new WSSettings();

    
    /**
     * Null until a setter, initConfig or the first getEtpKey call fills it; once it is non-empty
     * the getter never re-reads preferences.
     */
    private String etpKey = null;
    
    private String appKey = null;
    
    private String wallspaceUrl = null;
    
    /**
     * Maps the fixed keys "album_activty_class" and "filechoose_activity_class" to Activity
     * classes.
     */
    private Map<String, Class<? extends Activity>> components = new HashMap<String, Class<? extends Activity>>();
    
    private WSSettings() {
        
    }
    
    public static synchronized WSSettings getInstance() {
        return settings;
    }
    
    public void initConfig(Context context) throws Exception {
        // Meta-data is read only for keys that are still empty, so keys set earlier through
        // setEtpKey or setAppKey take precedence.
        if(StringUtils.isEmpty(etpKey)) {
            etpKey = MetaReader.readMetaData(context, ETPKEYNAME);
        }
        
        if(StringUtils.isEmpty(appKey)) {
            appKey = MetaReader.readMetaData(context, APPKEYNAME);
        }
        // If either key is still empty this throws before setOthers, so the wall-space URL
        // preference is not written in that case.
        if(StringUtils.isEmpty(etpKey) || StringUtils.isEmpty(appKey)) {
            throw new Exception("com.galnovex.sns.im.etpid   com.galnovex.sns.im.appid没有正确获取到，请检查代码配置或者manifest配置, manifest是否正确配置<application>的<meta-data>");
        } else {
            setPreferenceKey(ETPKEYNAME, etpKey);
            setPreferenceKey(APPKEYNAME, appKey);
        }
        
        setOthers();
    }
    
    public void initConfig(Context context, String settedEtpKey, String settedAppKey) {
        // Only the preferences change here, not the fields; a getter whose field is already
        // non-empty keeps returning its old cached value. Values are stored without checking for
        // empty.
        setPreferenceKey(ETPKEYNAME, settedEtpKey);
        setPreferenceKey(APPKEYNAME, settedAppKey);
        setOthers();
    }
    
    private void setOthers() {
        // Rewrites the wall-space URL preference on every initConfig, replacing a value stored
        // earlier by setWallspaceUrl; an already cached wallspaceUrl field is left unchanged.
        setPreferenceKey("wallspaceUrl", "http://im.example/sysadmin/plugins");
    }
    
    private void setPreferenceKey(String key, String value) {
        YYIMPreferenceConfig.getInstance().setString(key, value);
    }
    
    private String getPreferenceValue(String key){
        // Missing keys come back as "" rather than null.
        return YYIMPreferenceConfig.getInstance().getString(key, "");
    }
    
    public String getEtpKey() {
        if(StringUtils.isEmpty(etpKey)){
            etpKey = getPreferenceValue(ETPKEYNAME);
        }
        return etpKey;
    }
    
    public void setEtpKey(String etpKey) {
        // Updates the cache and the preference together, so this value survives a restart.
        this.etpKey = etpKey;
        setPreferenceKey(ETPKEYNAME, etpKey);
    }
    
    public String getAppKey() {
        if(StringUtils.isEmpty(appKey)) {
            appKey = getPreferenceValue(APPKEYNAME);
        }
        return appKey;
    }
    
    public void setAppKey(String appKey) {
        this.appKey = appKey;
        setPreferenceKey(APPKEYNAME, appKey);
    }

    public String getWallspaceUrl() {
        if(StringUtils.isEmpty(wallspaceUrl)) {
            wallspaceUrl = getPreferenceValue("wallspaceUrl");
        }
        // Placeholders are replaced on each call, so the stored URL keeps its template form and
        // follows later key changes.
        return replaceAppTag(wallspaceUrl);
    }
    
    public void setWallspaceUrl(String wallspaceUrl) {
        this.wallspaceUrl = wallspaceUrl;
        setPreferenceKey("wallspaceUrl", wallspaceUrl);
    }

    public Class getAlbumActivityClass(){
        // Returns null when no class has been registered for the key.
        return components == null ? null :components.get("album_activty_class");
    }
    
    public  void setAlbumActivityClass( Class<? extends Activity> albumActivityClass){
        if(components != null){
            components.put("album_activty_class", albumActivityClass);
        }
    }
    
    public Class getFilechooseActivityClass(){
        return components == null ? null :components.get("filechoose_activity_class");
    }
    
    public void setFilechooseActivityClass(Class<? extends Activity> filechooseActivityClass){
        if(components != null){
            components.put("filechoose_activity_class", filechooseActivityClass);
        }
    }
    
    /**
     * 替换URL中的{etpId}和{appId}
     */
    public static  String replaceAppTag(final  String templateUrl){
        final String etp = WSSettings.getInstance().getEtpKey();
        final String app = WSSettings.getInstance().getAppKey();
        String replacedUrl = templateUrl;
        // A null or blank template is returned unchanged. Example: ".../{etpId}/{appId}/upload"
        // with etp "e1" and app "a1" becomes ".../e1/a1/upload".
        if(templateUrl != null && templateUrl.trim().length() > 0){
            replacedUrl = templateUrl.replace("{etpId}", etp).replace("{appId}", app);
        }
        return replacedUrl;
    }

}
