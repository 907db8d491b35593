/*
 * Defines the contract that a platform SDK plugin fulfils. Abstract methods cover setup (init,
 * initSdk, initPlugin), login, payment, user info, config and teardown. Activity lifecycle hooks
 * and optional features default to doing nothing. Results come back through ReportCallback
 * arguments rather than return values. The capability queries isExitSupported, isSupportSocial and
 * isInviteEnabled default to false, so a subclass overrides both the query and its matching action
 * to expose a feature.
 */
package com.dradanix.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import app.tracking.report.ReportCallback;
import app.tracking.report.ReportParams;

import java.util.HashMap;

public abstract class PluginBase {

    public abstract boolean isSupported();

    public void onActivityAttach(Activity activity){}

    public abstract void initSdk(ReportCallback callback);

    public abstract void setListener(ReportCallback callback);

    public abstract boolean isInitialized();

    public abstract void onRequestPermissionsResult(int requestCode, String permissions[], String data, String extra, ReportCallback callback);

    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    public void onActivityStart(Activity activity){}

    public void onActivityCreate(Activity activity, Bundle bundle){}

    public void requestLogin(String uid, String extension, ReportCallback callback){}

    public void onActivityResume(Activity activity){}

    public void onActivityPause(Activity activity){}

    public void onActivityDestroy(Activity activity){}

    public void onActivityNewIntent(Activity activity, Intent intent){}

    public void onActivityConfigChanged(Activity activity, Configuration conf){}

    public abstract boolean isLoggedIn();

    public void queryOrder(int limit, ReportCallback callback){}

    /**
     * Returns null unless overridden, so callers must treat a null user id as unknown rather than
     * as an error.
     */
    public String getUserId(){
        return null;
    }

    public abstract void destroy();

    public void setExtraParameters(HashMap<String, String> parameters){}

    public void onBackPressed(){}

    public void onActivityRestart(Activity activity){}

    public abstract void init(ReportCallback callback, int channel);

    /**
     * Declared as a boxed Boolean rather than boolean; the default reports no exit support.
     */
    public Boolean isExitSupported(){
        return false;
    }

    public void postRunnable(Context context, Runnable runnable){}

    public void onWindowFocusChanged(Activity activity){}

    /**
     * The default is null, not an empty map, so callers must check it before iterating.
     */
    public HashMap<String, String> getExtraParameters(){
        return null;
    }

    public abstract ReportParams getConfig();
    public abstract ReportParams getSdkInfo();

    public abstract void requestPay(HashMap<String, String> params, ReportCallback callback);

    public void payWithParams(HashMap<String, String> params, ReportCallback callback){}

    public void setUserProperty(String property, String value){}

    public void setCommonParameters(HashMap<String, String> params){}

    public abstract int getVersionCode();

    public abstract int getAgentType();

    public abstract void initPlugin(Context context, Runnable onReady);

    public void onActivityStop(Activity activity){}

    public void onActivitySaveInstanceState(Activity activity, Bundle outState){}

    public abstract ReportParams getLoginResult();

    public abstract ReportParams getUserInfo();

    /**
     * The default answers at once by calling onReport with null, so callback must be non-null or
     * this throws NullPointerException.
     */
    public void openWxCustomer(String appId, String url, ReportCallback callback){
        callback.onReport(null);
    }

    public void launchMiniProgram(String appId, String path){}

    public boolean isSupportSocial(){
        return false;
    }

    public void setUserInfo(HashMap<String, String> info){}

    public abstract void updateUserInfo(ReportCallback callback);

    /**
     * The type is ignored by default and the call falls back to updateUserInfo, so a subclass
     * overrides this only when the type changes behaviour.
     */
    public void updateUserInfoByType(ReportCallback callback, int type){
        updateUserInfo(callback);
    }

    public abstract void login(ReportCallback callback);

    /**
     * Same fallback pattern: loginType is dropped and the plain login flow runs.
     */
    public void loginWithType(int loginType, ReportCallback callback){
        login(callback);
    }

    public void invite(HashMap<String, String> params, ReportCallback callback){}

    public void share(HashMap<String, String> params, ReportCallback callback){}

    public void logout(){}

    public void openApplication(){}

    public boolean isInviteEnabled(){
        return false;
    }
}
