/*
 * Loads plugin classes named in XML asset content, creates each one that extends PluginBase, and
 * routes Activity lifecycle events and account, sharing and invite requests to the plugin whose
 * agent type matches. init() runs once: it collects class names, loads each class, and then reads
 * a separate asset to choose the default agent type. A plugin joins the shared agents list only
 * when its initPlugin callback runs, so a lookup before that returns null. Several request methods
 * post their work through ThreadUtils.post and return results through the caller's ReportCallback
 * or as a map passed to GameBridge. A separate queue holds StringCallback listeners until
 * setWxAppid supplies a value.
 */
package com.us.agent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.dradanix.plugin.PluginBase;
import com.telvirix.GameBridge;

import app.tracking.report.ReportCallback;
import app.tracking.report.ReportParams;
import app.tracking.report.StringCallback;
import app.config.Logger;
import app.config.ResourceLoader;
import app.config.ThreadUtils;
import app.config.delegate.ConfigDelegate;
import app.sdk.init.SdkBridge;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class AgentManager {
    /**
     * Lazily created by getInstance; there is no lock around the null check.
     */
    private static AgentManager instance = null;
    private boolean initialized = false;
    /**
     * Listeners waiting for wxAppId. It stays null until the first registerWxConfigCallback call.
     * Being copy-on-write lets flushWxCallbacks remove entries while it iterates.
     */
    private CopyOnWriteArrayList<StringCallback> wxCallbacks;
    /**
     * Volatile, so a value written by setWxAppid on one thread is seen by registerWxConfigCallback
     * on another.
     */
    private volatile String wxAppId;
    /**
     * Stays 0 until init runs. init sets it to 1 and may then change it to a value from 1 to 4
     * read from an asset.
     */
    private int defaultAgentType = 0;


    /**
     * Static, so every AgentManager shares it. loadAgentClasses clears it and refills it, and init
     * reads it in insertion order.
     */
    private static final List<String> agentClassNames = new ArrayList<String>(){
    };

    /**
     * Filled asynchronously by initPlugin callbacks. getAgent searches it and the lifecycle
     * methods iterate it in the order the callbacks fired.
     */
    private List<PluginBase> agents = new ArrayList<PluginBase>();
    /**
     * Collects one class name per XML document returned by ResourceLoader.listAssetsByMode and
     * stores it in agentClassNames. A null context leaves the previous names in place.
     */
    private void loadAgentClasses(Context ctx)
    {

        // read xml file
        Logger.debugTrace(StringDecoder2.decode(new byte[]{}, 129),StringDecoder2.decode(new byte[]{}, 144));


        if(ctx==null)
        {
            return;
        }

        // Clearing happens only after the context check, so a null context keeps the earlier list
        // instead of emptying it.
        agentClassNames.clear();

        try {


            // The resource name is the decoded string after ConfigDelegate.convertOne maps it.
            String resName = ConfigDelegate.getSharedInstance().convertOne(StringDecoder.decode(new byte[]{}, 92));

            Logger.debugTrace(StringDecoder2.decode(new byte[]{}, 112),StringDecoder.decode(new byte[]{}, 125)+resName);

            List<String> files = ResourceLoader.listAssetsByMode(ctx,resName);

            Logger.debugTrace(StringDecoder2.decode(new byte[]{}, 60),StringDecoder.decode(new byte[]{}, 136)+files);

            // A null or empty list adds no names, so init later loads no plugins.
            if (files !=null && files.size()!=0) {
                for(String xml : files)
                {
                    DocumentBuilderFactory factory =
                            DocumentBuilderFactory.newInstance();
                    DocumentBuilder builder = factory.newDocumentBuilder();
                    // getBytes() uses the platform default charset to turn the text into bytes for
                    // the parser.
                    InputStream is = new ByteArrayInputStream(xml.getBytes());
                    Document document = builder.parse(is);

                    Element root = document.getDocumentElement();
                    if(root==null)
                    {
                        continue;
                    }

                    Logger.debugTrace(StringDecoder.decode(new byte[]{}, 124),StringDecoder2.decode(new byte[]{}, 106));


                    // Only the first matching element is used; further matches in the same
                    // document are ignored.
                    NodeList nodes = root.getElementsByTagName(StringDecoder.decode(new byte[]{}, 2));
                    Element classNode = (Element) nodes.item(0);
                    if(classNode==null)
                    {
                        continue;
                    }
                    String  value = classNode.getTextContent();

                    // Duplicates are not filtered, so the same name listed twice leads to two
                    // loadAgent calls.
                    agentClassNames.add(value);

                    Logger.debugTrace(StringDecoder.decode(new byte[]{}, 175),StringDecoder.decode(new byte[]{}, 26)+value);

                }
            }

        }catch(IOException e) {
            // The try wraps the whole loop, so a parse failure in one entry stops the loop and
            // keeps the names collected before it.
            e.printStackTrace();
        }catch(ParserConfigurationException e){
            e.printStackTrace();
        }catch(SAXException e){
            e.printStackTrace();
        }finally {

            Logger.debugTrace(StringDecoder2.decode(new byte[]{}, 244),StringDecoder2.decode(new byte[]{}, 44));
        }
    }

    /**
     * Creates one plugin by class name and lets it initialise. A missing class, a class that is
     * not a PluginBase, or any exception during construction or initPlugin is skipped silently.
     */
    private void loadAgent(final String className)
    {
        String msg = StringDecoder.decode(new byte[]{}, 125)+className;
        Logger.debugTrace(StringDecoder2.decode(new byte[]{}, 145),msg);


        if(className==null)
        {
            return;
        }

        Class base = PluginBase.class;
        Class agentClass;

        // Uses the class loader that loaded AgentManager, so the plugin classes must be visible to
        // it.
        ClassLoader loader = this.getClass().getClassLoader();

        try {

            agentClass = loader.loadClass(className);
            // Classes that do not extend PluginBase are ignored without any log entry.
            if(base.isAssignableFrom(agentClass))
            {
                // newInstance needs an accessible no-argument constructor; otherwise the exception
                // is swallowed below.
                final PluginBase plugin = (PluginBase) agentClass.newInstance();


                Logger.debugTrace(StringDecoder2.decode(new byte[]{}, 178),StringDecoder.decode(new byte[]{}, 251));


                // The plugin is not yet usable for lookups. It is added to agents only when it
                // runs this Runnable, and never if it does not call it.
                plugin.initPlugin(SdkBridge.getDefault().getContext(),new Runnable() {
                    @Override
                    public void run() {
                        String msg = StringDecoder2.decode(new byte[]{}, 56)+className;
                        Logger.debugTrace(StringDecoder2.decode(new byte[]{}, 68),msg);

                        // Goes through the static getAgents accessor to reach this manager's list
                        // from inside the anonymous class.
                        getAgents(AgentManager.this).add(plugin);

                    }
                });
            }

        }catch (Exception e)
        {
            // plugin class missing or not instantiable: skip it
        }

    }

    public static AgentManager getInstance() {
        if(instance == null)
        {
            instance = new AgentManager();
        }

        return instance;
    }


    /**
     * Linear search of agents. The first plugin whose getAgentType equals type wins, and null
     * means none has been added yet.
     */
    public PluginBase getAgent(int type)
    {
        for(PluginBase plugin : agents)
        {
            if(plugin.getAgentType()==type)
            {
                return plugin;
            }
        }

        return null;
    }

    /**
     * Before init this looks up type 0.
     */
    public PluginBase getDefaultAgent()
    {
        return getAgent(this.defaultAgentType);
    }

    /**
     * Hands the current wxAppId, which may be null or empty, to every queued listener and then
     * removes each one. Each listener is called at most once.
     */
    private void flushWxCallbacks()
    {
        // Locks on the class object, not on this, so it does not contend with init.
        synchronized(AgentManager.class)
        {

            if(wxCallbacks == null || wxCallbacks.size()==0)
            {
                Logger.debugLog(StringDecoder.decode(new byte[]{}, 138),StringDecoder.decode(new byte[]{}, 48));
                return;
            }
            for(StringCallback cb: wxCallbacks)
            {
                cb.onResult(wxAppId);
                wxCallbacks.remove(cb);
            }

        }
    }



    ////////// public ////////////
    public void setWxAppid(String appid)
    {
        // Assigning before flushing means listeners queued earlier receive this new value.
        this.wxAppId = appid;
        flushWxCallbacks();
    }

    /**
     * If wxAppId is already non-empty the callback runs immediately on the caller's thread.
     * Otherwise it waits for setWxAppid. A null callback only has the side effect of creating the
     * list.
     */
    public void registerWxConfigCallback(StringCallback callback)
    {
        // Creating the list before the null check means a later flushWxCallbacks finds a list even
        // if only null was registered.
        if(wxCallbacks==null)
        {
            wxCallbacks = new CopyOnWriteArrayList<StringCallback>();
        }

        if(callback==null)
        {
            return;
        }

        // TextUtils.isEmpty treats both null and "" as not yet set.
        if(!TextUtils.isEmpty(wxAppId))
        {
            callback.onResult(wxAppId);
        }else
        {
            wxCallbacks.add(callback);
        }


    }

    /**
     * Runs its body at most once per instance. Further calls return at once, even if the first run
     * loaded no plugins.
     */
    public void init()
    {

        synchronized(this) {
            // The flag is set before the loading starts, so a re-entrant call during loading
            // returns instead of loading twice.
            if (initialized == false) {

                initialized = true;
            } else {
                return;
            }

            // The steps must run in order: class names first, then plugin creation, then choosing
            // the default agent.
            loadAgentClasses(SdkBridge.getDefault().getContext());

            for(String className : agentClassNames)
            {
                loadAgent(className);
            }

            // Reset to 1 before the asset is read, so a missing or unreadable asset leaves type 1
            // as the default.
            this.defaultAgentType = 1;

            // parse default plugin from xml

            try {

                // The asset stream is read from the SdkBridge context, so SdkBridge must hold a
                // context before init runs.
                InputStream is = SdkBridge.getDefault().getContext().getAssets().open(StringDecoder2.decode(new byte[]{}, 152));
                DocumentBuilderFactory factory =
                        DocumentBuilderFactory.newInstance();
                DocumentBuilder builder ;

                builder = factory.newDocumentBuilder();
                Document document = builder.parse(is);

                Element root = document.getDocumentElement();
                if(root!=null)
                {
                    // Only the first matching element counts. Its text is compared
                    // case-insensitively against four decoded strings, which map to types 1, 2, 3
                    // and 4 in that order.
                    NodeList nodes = root.getElementsByTagName(StringDecoder.decode(new byte[]{}, 83));
                    Element defaultNode = (Element) nodes.item(0);
                    if(defaultNode!=null) {
                        String value = defaultNode.getTextContent();

                        // A value matching none of the four leaves defaultAgentType at 1.
                        if (value.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 99)))
                            this.defaultAgentType = 1;
                        else if (value.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 51)))
                            this.defaultAgentType = 2;
                        else if (value.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 204)))
                            this.defaultAgentType = 3;
                        else if (value.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 154)))
                            this.defaultAgentType = 4;
                    }
                }
            }catch(Exception e) {
                // keep the built-in default agent
            }
        }

    }



    //------------------Activity 生命周期函数发送消息到插件----------------------------//

    public void activityOnActivityResult(Activity act, int requestCode, int resultCode, Intent data) {
        // Each lifecycle method forwards the event to every plugin in the order it joined agents.
        // Plugins whose callback has not fired yet miss the event.
        for(PluginBase plugin : agents)
        {
            plugin.onActivityResult(act,requestCode,resultCode,data);
        }
    }

    public void activityOnConfigurationChanged(Activity act, Configuration newConfig) {
        for(PluginBase plugin : agents)
        {
            plugin.onActivityConfigChanged(act,newConfig);
        }

    }

    /**
     * Calls init first so the plugins are being created before onCreate is forwarded. Plugins that
     * join later miss this call.
     */
    public void activityOnCreate(Activity act) {
        init();
        for(PluginBase plugin : agents)
        {
            // Plugins always receive a null Bundle here, never the saved instance state.
            plugin.onActivityCreate(act, null);
        }
    }

    public void activityOnDestroy(Activity act) {
        for(PluginBase plugin : agents)
        {
            plugin.onActivityDestroy(act);
        }
    }

    public void activityOnNewIntent(Activity act, Intent intent) {
        for(PluginBase plugin : agents)
        {
            plugin.onActivityNewIntent(act,intent);
        }
    }

    public void activityOnPause(Activity act) {
        for(PluginBase plugin : agents)
        {
            plugin.onActivityPause(act);
        }
    }

    public void activityOnRestart(Activity act) {
        for(PluginBase plugin : agents)
        {
            plugin.onActivityRestart(act);
        }
    }

    public void activityOnResume(Activity act) {
        for(PluginBase plugin : agents)
        {
            plugin.onActivityResume(act);
        }
    }

    public void activityOnSaveInstanceState(Activity act, Bundle outState) {
        for(PluginBase plugin : agents)
        {
            plugin.onActivitySaveInstanceState(act,outState);
        }
    }

    public void activityOnStop(Activity act) {
        for(PluginBase plugin : agents)
        {
            plugin.onActivityStop(act);
        }
    }

    public void activityonStart(Activity act) {
        for(PluginBase plugin : agents)
        {
            plugin.onActivityStart(act);
        }

    }

    /**
     * Runs on the caller's thread. It forwards the permission result to the plugin with type
     * agentId and does nothing if there is none.
     */
    public void askPeopleForSomething(
            int requestCode,
            String[] permissions,
            String soName,
            String methodName,
            int agentId)
    {

        PluginBase agent = AgentManager.getInstance().getAgent(agentId);

        if(agent!=null)
        {
            agent.onRequestPermissionsResult(
                    requestCode,
                    permissions,
                    soName,
                    methodName,
                    new ReportCallback() {
                        @Override
                        public void onReport(ReportParams report) {
                            // Each report is copied into a new map before GameBridge.onAskResult
                            // receives it.
                            HashMap<String ,String> reportMap = new HashMap<String ,String >();
                            report.fillMap(reportMap);
                            GameBridge.onAskResult(reportMap);
                        }
                    }
            );
        }
    }



    /////////////////public methods/////////////////////


    public HashMap<String, String> getLoginResult(int agentId)
    {

        // Returns null both when no plugin has type agentId and when the plugin has no login
        // report.
        PluginBase agent = AgentManager.getInstance().getAgent(agentId);

        if(agent!=null)
        {
            ReportParams report = agent.getLoginResult();
            if(report!=null) {
                HashMap<String, String> map = new HashMap<String, String>();
                report.fillMap(map);
                return map;
            }
        }

        return null;
    }

    /**
     * Same pattern as getLoginResult: a new map filled from the report, or null.
     */
    public HashMap<String,String> getUserInfo(int agentType)
    {
        PluginBase agent = AgentManager.getInstance().getAgent(agentType);

        if(agent!=null)
        {
            ReportParams report = agent.getUserInfo();
            if(report!=null) {
                HashMap<String, String> map = new HashMap<String, String>();
                report.fillMap(map);
                return map;
            }
        }
        return null;
    }


    /**
     * Acts only for agentType 3; any other type returns without doing anything.
     */
    public void launchPage(int agentType,String url,String defUrl)
    {
        if(agentType == 3){

            boolean facebook = true;//默认是有安装facebook
            // getPackageInfo throws when the named package is not installed, and that clears the
            // facebook flag.
            try {
                SdkBridge.getDefault().getContext().getPackageManager().getPackageInfo(StringDecoder2.decode(new byte[]{}, 148), 0);
            }catch (Exception e){
                facebook = false;
            }

            // When the package exists, the first Intent is tried with url. If starting it throws,
            // the second Intent is tried with defUrl instead.
            if(facebook) {
                try {
                    SdkBridge.getDefault().getContext().startActivity(new Intent(StringDecoder2.decode(new byte[]{}, 176), Uri.parse(StringDecoder.decode(new byte[]{}, 211) + url)));
                }catch (Exception e){
                    // An exception from this fallback is not caught and reaches the caller.
                    SdkBridge.getDefault().getContext().startActivity(new Intent(StringDecoder2.decode(new byte[]{}, 122), Uri.parse(StringDecoder2.decode(new byte[]{}, 165) + defUrl)));
                }
            }else{
                SdkBridge.getDefault().getContext().startActivity(new Intent(StringDecoder2.decode(new byte[]{}, 122), Uri.parse(StringDecoder2.decode(new byte[]{}, 165) + defUrl)));
            }
        }

    }


    /**
     * Always uses agent type 1, whatever appId is given. The work runs through ThreadUtils.post.
     */
    public void openWxCustomer(final String appId,final String url, final ReportCallback callback)
    {
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {

                PluginBase agent = AgentManager.getInstance().getAgent(1);

                if(agent!=null)
                {
                    agent.openWxCustomer(appId,url,callback);
                }else
                {
                    // The callback receives a null report when type 1 is not loaded, so it must
                    // accept null.
                    callback.onReport(null);
                }
            }
        });
    }





    /**
     * Runs on the caller's thread and does nothing if no plugin has this type.
     */
    public void launchMiniProgram(int agentType,String appId, String mini)
    {
        PluginBase agent = AgentManager.getInstance().getAgent(agentType);

        if(agent!=null)
        {
            agent.launchMiniProgram(appId,mini);
        }

    }


    /**
     * false covers both a missing plugin and one that reports it is not initialised.
     */
    public boolean isInited(int agentType)
    {
        PluginBase agent = AgentManager.getInstance().getAgent(agentType);

        if(agent!=null)
        {
            return  agent.isInitialized();
        }

        return false;
    }

    public boolean isLogined(int agentType)
    {
        PluginBase agent = AgentManager.getInstance().getAgent(agentType);

        if(agent!=null)
        {
            return  agent.isLoggedIn();
        }

        return false;
    }

    public boolean isSupportSocialAgent(int agentType)
    {
        PluginBase agent = AgentManager.getInstance().getAgent(agentType);

        if(agent!=null)
        {
            return  agent.isSupportSocial();
        }

        return false;
    }


    /**
     * agentType is final but used only here. The map is passed to the plugin as given.
     */
    public void setUserInfo(final int agentType, HashMap<String, String> map)
    {
        PluginBase agent = AgentManager.getInstance().getAgent(agentType);

        if(agent!=null)
        {
            agent.setUserInfo(map);
        }

    }

    /**
     * Posted through ThreadUtils. A missing plugin gets the callback called with null instead of
     * nothing.
     */
    public void updateUserInfo(final int agentId, final ReportCallback callback)
    {
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {

                PluginBase agent = AgentManager.getInstance().getAgent(agentId);

                if(agent!=null)
                {
                    agent.updateUserInfo(callback);
                }else
                {
                    callback.onReport(null);
                }
            }
        });
    }

    /**
     * The result goes to GameBridge.onUserInfoResult, not to a caller callback. A missing plugin
     * produces no result at all.
     */
    public void updateUserInfo(final int agentId, final int gold)
    {
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {

                final PluginBase agent = AgentManager.getInstance().getAgent(agentId);

                if(agent!=null)
                 {
                        // gold 0 selects the plain updateUserInfo. Any other value, including
                        // negatives, is passed to updateUserInfoByType.
                        if(gold == 0) {
                            agent.updateUserInfo(new ReportCallback() {
                                @Override
                                public void onReport(ReportParams report) {

                                    HashMap<String, String> map = new HashMap<String, String>();

                                    report.fillMap(map);

                                    GameBridge.onUserInfoResult(agentId, map);
                                }
                            });
                        }
                            else {
                                // Both paths turn the report into a new map the same way, so
                                // GameBridge sees the same shape either way.
                                agent.updateUserInfoByType(new ReportCallback() {
                                    @Override
                                    public void onReport(ReportParams report) {

                                        HashMap<String, String> map = new HashMap<String, String>();

                                        report.fillMap(map);

                                        GameBridge.onUserInfoResult(agentId, map);

                                    }
                                },gold);

                        }
                }
            }
        });
    }

    /**
     * This overload reports to the caller's callback. The one-argument overload reports to
     * GameBridge.onLoginResult.
     */
    public void login(final int agentId, final ReportCallback callback)
    {
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {

                PluginBase agent = AgentManager.getInstance().getAgent(agentId);

                if(agent!=null)
                {
                    agent.login(callback);
                }else
                {
                    callback.onReport(null);
                }
            }
        });
    }






    /**
     * Posted through ThreadUtils. The invite result is dropped, and a null map or missing key does
     * nothing.
     */
    public void invite(final HashMap<String, String> map){

        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                // One decoded key must be present, and then the agent id is parsed from the value
                // under the key produced by a second decode call.
                if(map!=null && map.get(StringDecoder.decode(new byte[]{}, 187)) != null) {
                    // A non-numeric value makes Integer.parseInt throw on the posted thread, and
                    // the invite is skipped.
                    final PluginBase agent = AgentManager.getInstance().getAgent(Integer.parseInt(map.get(StringDecoder2.decode(new byte[]{}, 41))));

                    if(agent!=null)
                    {
                        agent.invite(map, new ReportCallback() {
                            @Override
                            public void onReport(ReportParams report) {
                                // invite result is not forwarded
                            }
                        });
                    }
                }

            }
        });

    }

    /**
     * Posted through ThreadUtils. It does nothing if no plugin has this type.
     */
    public void logout(final int agentId)
    {

        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {

                PluginBase agent = AgentManager.getInstance().getAgent(agentId);
                if(agent!=null)
                {
                    agent.logout();
                }
            }
        });
    }

    /**
     * Posted through ThreadUtils with the same silent skip when the plugin is missing.
     */
    public void openApplication(final int agentId){
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                PluginBase agent = AgentManager.getInstance().getAgent(agentId);
                if(agent!=null) {
                    agent.openApplication();
                }
            }
        });
    }

    /**
     * Login results are converted to a map and sent to GameBridge.onLoginResult tagged with
     * agentId.
     */
    public void login(final int agentId)
    {

        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {

                PluginBase agent = AgentManager.getInstance().getAgent(agentId);
                if(agent!=null)
                {
                    agent.login(new ReportCallback() {
                        @Override
                        public void onReport(ReportParams report) {

                            HashMap<String, String> map = new HashMap<String, String>();

                            report.fillMap(map);

                            GameBridge.onLoginResult(agentId, map);

                        }
                    });

                }
            }
        });
    }

    /**
     * Like login(agentId), but it passes loginType through loginWithType.
     */
    public void login(final int agentId, final int loginType)
    {
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {

                PluginBase agent = AgentManager.getInstance().getAgent(agentId);
                if(agent!=null)
                {

                    agent.loginWithType(loginType,new ReportCallback() {
                        @Override
                        public void onReport(ReportParams report) {

                            HashMap<String,String> map = new HashMap<String,String>();

                            report.fillMap(map);

                            GameBridge.onLoginResult(agentId,map);

                        }
                    });
                }
            }
        });
    }

//////////////// share //////////
    public void share(final HashMap<String, String> map){

        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                // Same key check and agent-id parsing as invite, with the same
                // NumberFormatException risk on a bad value.
                if(map!=null && map.get(StringDecoder.decode(new byte[]{}, 177)) != null) {
                    final PluginBase agent = AgentManager.getInstance().getAgent(Integer.parseInt(map.get(StringDecoder.decode(new byte[]{}, 161))));

                    if(agent!=null)
                    {
                        agent.share(map, new ReportCallback() {
                            @Override
                            public void onReport(ReportParams report) {

                                // Only non-null reports are logged, and report.getName() is
                                // written through Log.i.
                                if (report != null) {
                                    String json = report.getName();

                                    Log.i(StringDecoder.decode(new byte[]{}, 101),json);
                                }

                            }
                        });
                    }
                }

            }
        });

    }



    /**
     * Not posted: it runs synchronously and returns false for a null map, a missing key or an
     * unknown agent type.
     */
    public Boolean inviteEnable(HashMap<String, String> map){
        if(map!=null && map.get(StringDecoder.decode(new byte[]{}, 0)) != null){
            // A non-numeric id makes Integer.parseInt throw straight to the caller here, since
            // this runs on the caller's thread.
            PluginBase agent = AgentManager.getInstance().getAgent(Integer.parseInt(map.get(StringDecoder.decode(new byte[]{}, 63))));
            if(agent!=null)
            {
                return agent.isInviteEnabled();
            }
        }
        return false;
    }

    /**
     * Returns the manager's own list, not a copy, so any add through it changes what getAgent and
     * the lifecycle methods see.
     */
    public static List getAgents(AgentManager manager) {
        return manager.agents;
    }
}
