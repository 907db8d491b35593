package com.plugin.base;

import android.app.Activity;
import android.content.Context;

import app.config.util.ConfigSettings;
import app.config.util.PaymentManager;
import app.config.util.XmlConfigReader;

/**
 * A pay channel plugin: it reads the app's fee items, is started once available, takes an order in
 * {@link #handleRequest} and hands the order's result back through {@link #dispatchResponse}.
 */
public abstract class BaseModule {

    public interface ResponseListener {
        void onResult(ConfigSettings config);
    }

    private boolean started;
    private XmlConfigReader sdk;
    private ResponseListener listener;

    /** The channel's type. */
    public abstract int getChannelId();

    public abstract String getPlatformName();

    public abstract boolean isAvailable(Context context);

    /** The channel's id, the pay type orders name it by. */
    public abstract int getSdkVersion();

    public abstract void handleRequest(Activity activity, ConfigSettings config);

    /** Reads the fee items; false when the app carries no fee config. */
    public boolean init(Context context) {
        sdk = XmlConfigReader.fromAssets(context);
        return sdk != null;
    }

    public void activate() {
        started = true;
    }

    public boolean isStarted() {
        return started;
    }

    public XmlConfigReader getSdk() {
        return sdk;
    }

    public void setListener(ResponseListener listener) {
        this.listener = listener;
    }

    public void dispatchResponse(ConfigSettings config) {
        if (listener != null) {
            listener.onResult(config);
        }
        PaymentManager.obtainInstance().notifyOrderResult(config);
    }
}
