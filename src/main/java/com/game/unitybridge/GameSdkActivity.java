package com.game.unitybridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.us.agent.AgentManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ad.slot.AdManager2;
import app.config.util.PayFacade;
import app.inject.ServiceRegistry;
import app.sdk.bridge.BannerAdPresenter;
import app.sdk.bridge.EventCode;
import app.sdk.bridge.LifecycleDelegate;
import app.sdk.bridge.SdkBridge;
import app.sdk.callback.AppLifecycleCallback;

/**
 * Base of the game's activity: a LifecycleOwner through LifecycleDelegate, with SdkBridge as its
 * lifecycle observer (ON_CREATE inits the modules, ON_RESUME runs SdkBridge.init()). Every activity
 * callback is passed on to the delegate (whose SdkBootstrap hands created, resumed and paused to the
 * ServiceRegistry services; attach, started, stopped and destroyed are handed on here) and to the ad
 * plugin host, the social agents and the pay core; the events the
 * bridge posts on EventBus go to onEngineEvent and onEngineAdStatus.
 */
public class GameSdkActivity extends Activity implements LifecycleOwner {

    public final LifecycleDelegate lifecycleDelegate = new LifecycleDelegate(this);

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        for (AppLifecycleCallback service : ServiceRegistry.lifecycleServices()) {
            service.onAttachBaseContext(newBase);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SdkBridge.getInstance().initContext(this);
        getLifecycle().addObserver(SdkBridge.getInstance());
        EventBus.getDefault().register(this);
        lifecycleDelegate.onCreate(savedInstanceState, this);
        AdManager2.getManager().activityOnCreate(this);
        AgentManager.getInstance().activityOnCreate(this);
        PayFacade.getInstance().activityOnCreate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleDelegate.onStart();
        PayFacade.getInstance().activityOnStart(this);
        for (AppLifecycleCallback service : ServiceRegistry.lifecycleServices()) {
            service.onActivityStarted(this);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        lifecycleDelegate.onRestart();
        AgentManager.getInstance().activityOnRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleDelegate.onResume(this);
        AdManager2.getManager().activityOnResume(this);
        AgentManager.getInstance().activityOnResume(this);
        PayFacade.getInstance().activityOnResume(this);
    }

    @Override
    protected void onPause() {
        lifecycleDelegate.onPause(this);
        AdManager2.getManager().activityOnPause(this);
        AgentManager.getInstance().activityOnPause(this);
        PayFacade.getInstance().activityOnPause(this);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycleDelegate.onStop();
        AgentManager.getInstance().activityOnStop(this);
        for (AppLifecycleCallback service : ServiceRegistry.lifecycleServices()) {
            service.onActivityStopped(this);
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycleDelegate.onDestroy();
        AdManager2.getManager().activityOnDestroy(this);
        AgentManager.getInstance().activityOnDestroy(this);
        PayFacade.getInstance().activityOnDestroy(this);
        for (AppLifecycleCallback service : ServiceRegistry.lifecycleServices()) {
            service.onActivityDestroyed(this);
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        lifecycleDelegate.onNewIntent(this, intent);
        AgentManager.getInstance().activityOnNewIntent(this, intent);
        PayFacade.getInstance().activityOnNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        lifecycleDelegate.onActivityResult(this, requestCode, resultCode, data);
        AgentManager.getInstance().activityOnActivityResult(this, requestCode, resultCode, data);
        PayFacade.getInstance().activityOnActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AgentManager.getInstance().activityOnConfigurationChanged(this, newConfig);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        AgentManager.getInstance().activityOnSaveInstanceState(this, outState);
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleDelegate.getLifecycle();
    }

    public String getChannel() {
        String channel = SdkBridge.getInstance().getChannel();
        return channel == null ? "" : channel;
    }

    public String getPrjid() {
        String prjid = SdkBridge.getInstance().getPrjid();
        return prjid == null ? "" : prjid;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSdkEvent(EventCode event) {
        onEngineEvent(event.getCode(), event.getArgs());
    }

    /** Where the engine takes the bridge's results (event code and its values); the engine side overrides it. */
    public void onEngineEvent(int code, Object[] args) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdStatus(BannerAdPresenter status) {
        onEngineAdStatus(status);
    }

    /** Where the engine takes the ad states the bridge posts (loaded, shown, clicked, closed); the engine side overrides it. */
    public void onEngineAdStatus(BannerAdPresenter status) {
    }
}
