/*
 * Loads startup modules named in asset JSON files and reports when loading is done.
 * loadModuleConfig fills the static class-name list from those assets. init then creates each
 * named AppModule once and, if any names exist, schedules a 5-second timeout that reports stage 2;
 * with no names it reports stage 1 at once. notifyLoadStage posts the completion callback once and
 * then clears it, and stage 0 also drops the exit callback. When run, the exit callback finishes
 * the bridge's activity and ends the process on the main thread.
 */
package app.startup2;

import android.app.Application;
import android.text.TextUtils;

import app.base.singleton.Singleton;
import app.config.Logger;
import app.config.MainThreadRunner;
import app.config.ResourceLoader;
import app.config.ThreadUtils;
import app.config.delegate.ConfigDelegate;
import app.sdk.init.SdkBridge;
import app.strings.StringCipher;
import app.strings.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ModuleLoader extends Singleton{
    /**
     * Holds only enabled module instances. loadModule appends to it, so a class name listed twice
     * yields two instances.
     */
    public final List<AppModule> modules = new ArrayList<>();
    /**
     * Static, so it is shared by all loader instances; each loadModuleConfig call clears and
     * refills it.
     */
    public static final List<String> moduleClassNames = new ArrayList<>();
    public static final String CONFIG_KEY = StringDecoder.decode(new byte[]{}, 112);
    public CompletionCallback completionCallback;
    public ExitCallback exitCallback;
    /**
     * Guards init so that modules load and a stage is reported at most once per loader instance.
     */
    public boolean initialized;
    public static ModuleLoader getLoader(){
        return (ModuleLoader) getInstance(ModuleLoader.class);
    }
    public ModuleLoader() {
        this.initialized = false;
        // The default exit callback finishes the bridge's current activity if there is one, then
        // terminates the process with status 0, all on the main thread.
        this.exitCallback = new ExitCallback() {
            @Override
            public void onExit() {
                MainThreadRunner.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        Logger.debugMessage(StringCipher.decode(new byte[]{}, 87),StringDecoder.decode(new byte[]{}, 202));
                        if(SdkBridge.getDefault().getActivity()!=null){
                            SdkBridge.getDefault().getActivity().finish();
                        }
                        System.exit(0);
                    }
                });
            }
        };
        this.completionCallback = null;
    }

    public interface ExitCallback{
        void onExit();
    }

    public interface CompletionCallback{
        void onComplete();
    }

    /**
     * Returns true when the class exists and extends AppModule, even if isEnabled then rejects it.
     * Missing classes, non-module classes and construction failures return false. newInstance
     * needs an accessible no-argument constructor.
     */
    public final boolean loadModule(String className){
        boolean result = false;
        if(className==null){
            return result;
        }
        try {
            Class<?> clazz = Class.forName(className);
            if(AppModule.class.isAssignableFrom(clazz)){
                AppModule module = (AppModule) clazz.newInstance();
                if(module.isEnabled(SdkBridge.getDefault().getApplication())) {
                    modules.add(module);
                }
                result = true;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    public final void loadModules(){
        for (String className:moduleClassNames) {
            loadModule(className);
        }
    }

    public final void loadModuleConfig(){
        // Clearing first means an empty read leaves no names, and a read that fails partway keeps
        // only the names added before the failure.
        moduleClassNames.clear();
        try{
            String filePrefix = ConfigDelegate.getSharedInstance().convertOne(StringCipher.decode(new byte[]{}, 22));
            List<String> textList = ResourceLoader.listAssetsByMode(SdkBridge.getDefault().getContext(),filePrefix);
            if(textList==null || textList.size()==0){
                return;
            }
            for (String text:textList) {
                if(!TextUtils.isEmpty(text)){
                    JSONObject jsonObject = new JSONObject(text);
                    // Each asset text must parse as one JSON object; an entry without the checked
                    // key is skipped, and a parse error stops all remaining entries.
                    if(jsonObject.has(StringCipher.decode(new byte[]{}, 248))) {
                        moduleClassNames.add(jsonObject.getString(StringDecoder.decode(new byte[]{}, 99)));
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void applicationOnCreate(Application application){
        loadModuleConfig();
    }

    public void setCompletionCallback(CompletionCallback callback){
        this.completionCallback = callback;
    }

    public void runExitCallback(){
        // Clearing the callback after calling it makes the exit run at most once, and after stage
        // 0 has cleared it this does nothing.
        ExitCallback callback = exitCallback;
        if(callback!=null){
            callback.onExit();
            this.exitCallback = null;
        }
    }

    /**
     * Any stage triggers completion at most once. The callback is read again inside the posted
     * runnable, so a later notification finds it already cleared. Stage 2 comes from the timeout
     * and only adds an extra trace line.
     */
    public void notifyLoadStage(int stage){
        String stageStr = StringCipher.decode(new byte[]{}, 161)+stage;
        Logger.debugTrace(StringDecoder.decode(new byte[]{}, 63),stageStr);
        if(completionCallback!=null){
            if(stage==2){
                Logger.debugTrace(StringCipher.decode(new byte[]{}, 45),StringCipher.decode(new byte[]{}, 98));
            }
            ThreadUtils.post(new Runnable() {
                @Override
                public void run() {
                    CompletionCallback callback = completionCallback;
                    if(callback!=null){
                        callback.onComplete();
                        completionCallback = null;
                    }
                }
            });
        }
        // Stage 0 disables the exit path: later runExitCallback calls do nothing unless
        // setExitCallback installs a new callback.
        if(stage==0){
            this.exitCallback = null;
        }
    }

    /**
     * The timeout always fires after 5000 ms and reports stage 2, even if an earlier stage already
     * completed; in that case only the trace lines run.
     */
    public void scheduleTimeout(){
        ThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                notifyLoadStage(2);
            }
        },5000L);
    }

    public void setExitCallback(ExitCallback callback){
        this.exitCallback = callback;
    }

    public void init(){
        if(this.initialized){
            return;
        }
        initialized = true;
        loadModules();
        // moduleClassNames comes only from loadModuleConfig, so init loads whatever that last
        // read. With no names, stage 1 is reported at once instead of waiting for the 5-second
        // timeout.
        if(moduleClassNames.size()>0) {
            scheduleTimeout();
        }else{
            notifyLoadStage(1);
        }
    }
}
