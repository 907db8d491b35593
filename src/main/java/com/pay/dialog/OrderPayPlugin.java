/*
 * Shows a two-button payment choice dialog for an order, sends the chosen payment to PayFacade,
 * and reports analytics events along the way. handleRequest builds the dialog with
 * createPayDialog. It then has setupSecondaryPayment and setupPrimaryPayment bind the left and
 * right buttons to the modules that PaymentManager holds under ids 11 and 10. The dialog is shown
 * only when both modules exist and are started. A button click copies the request, calls orderPay
 * and sends an event built from PayFacade's order info; the close control instead answers with
 * status 2 through dispatchResponse. Each bound module also gets a listener that dismisses the
 * shared dialog whenever it reports a result.
 */
package com.pay.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.valvavex.device.DeviceInfo;
import com.msifmi.GameSdk;
import com.plugin.base.BaseModule;
import com.solrazo.analytics.AnalyticsHub;

import app.sdk.init.SdkBridge;
import app.config.Logger;
import app.config.PrefsHelper;
import app.config.util.ConfigSettings;
import app.config.util.MessageDialog;
import app.config.util.PayFacade;
import app.config.util.PaymentManager;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * A BaseModule that adds no payment of its own: it routes each request to the modules registered
 * under ids 10 and 11 through the dialog, or answers directly when it is not started.
 */
public class OrderPayPlugin extends BaseModule {

    public static final String DEFAULT_TITLE = null;
    /**
     * Returned by getSdkVersion.
     */
    public static final int PLUGIN_ID = 13;
    /**
     * Returned by getChannelId and written as the version of every request copy made in the two
     * setup methods.
     */
    public static final int PLUGIN_TYPE = 2;

    @Override
    public int getChannelId() {
        return PLUGIN_TYPE;
    }

    @Override
    public String getPlatformName() {
        // The platform name is whatever StringDecoder returns for this lookup; nothing else feeds
        // it.
        return StringDecoder.lookup(new byte[]{}, 221);
    }

    @Override
    public boolean isAvailable(Context context) {
        // Once the module is started, this returns true without calling init again, so later calls
        // skip initialisation and the status notification.
        if (isStarted()) {
            return true;
        }
        // On a successful init, PaymentManager is told about this module before activate() runs; a
        // failed init returns false and sends no notification.
        if (init(context)) {
            PaymentManager.obtainInstance().notifyStatusListener(this);
            activate();
            return true;
        }
        return false;
    }

    @Override
    public int getSdkVersion() {
        return PLUGIN_ID;
    }

    @Override
    public void handleRequest(Activity activity, ConfigSettings config) {
        // A request that comes in before the module is started gets status -2 through
        // dispatchResponse straight away, and no dialog is built.
        if (!isStarted()) {
            config.setStatus(-2);
            dispatchResponse(config);
            return;
        }

        final MessageDialog messageDialog = createPayDialog(config);
        // Both setup calls run before the check below, so each available module gets its button
        // listener and dismiss listener even when the dialog is never shown.
        boolean setupSecondaryPayment = setupSecondaryPayment(messageDialog, config);
        boolean setupPrimaryPayment = setupPrimaryPayment(messageDialog, config);

        // Both true shows the dialog. With exactly one true, reportResult gets that module's id:
        // secondary true and primary false gives 11, the reverse gives 10. With both false,
        // nothing is reported or dispatched from here.
        if (!setupSecondaryPayment || !setupPrimaryPayment) {
            // 只有一个支付渠道可用时，直接返回结果
            if (setupSecondaryPayment || setupPrimaryPayment) {
                GameSdk.reportResult(config.getIndex(), config.getFlags(), setupSecondaryPayment ? 11 : 10, config.getLabel(), config.getName());
            }
        } else {
            messageDialog.show();

            // 获取订单信息并上报事件
            HashMap<String, String> hashMap = PayFacade.getInstance().getOrderTempInfo();
            // The event is sent only when PayFacade holds non-empty order info; its entries pair
            // two DeviceInfo values and several copied order fields under keys taken from
            // StringDecoder lookups.
            if (hashMap != null && !hashMap.isEmpty()) {
                HashMap<String, String> eventParams = new HashMap<>();
                eventParams.put(StringDecoder.lookup(new byte[]{}, 91), DeviceInfo.getAppVersionInfo());
                eventParams.put(StringDecoder.lookup(new byte[]{}, 115), DeviceInfo.getAppIdentifier());
                eventParams.put(StringDecoder2.lookup(new byte[]{}, 242), hashMap.get(StringDecoder2.lookup(new byte[]{}, 94)));
                eventParams.put(StringDecoder.lookup(new byte[]{}, 201), hashMap.get(StringDecoder.lookup(new byte[]{}, 72)));
                eventParams.put(StringDecoder.lookup(new byte[]{}, 156), hashMap.get(StringDecoder.lookup(new byte[]{}, 154)));
                eventParams.put(StringDecoder2.lookup(new byte[]{}, 3), hashMap.get(StringDecoder2.lookup(new byte[]{}, 80)));
                eventParams.put(StringDecoder2.lookup(new byte[]{}, 125), hashMap.get(StringDecoder.lookup(new byte[]{}, 110)));
                // An optional extra-info string is parsed by PrefsHelper.parseStringMap and merged
                // in after the fixed entries, so a parsed key equal to a fixed key replaces it. A
                // parse failure is only logged, and the event is still sent without those entries.
                String extInfo = hashMap.get(StringDecoder.lookup(new byte[]{}, 62));
                if (extInfo != null && extInfo.length() > 0) {
                    try {
                        eventParams.putAll(PrefsHelper.parseStringMap(extInfo));
                    } catch (Exception e) {
                        Logger.debugLog(StringDecoder2.lookup(new byte[]{}, 12), StringDecoder.lookup(new byte[]{}, 51) + e.toString());
                    }
                }
                // The event goes out with the context held by SdkBridge, not the activity passed
                // to handleRequest.
                AnalyticsHub.getInstance().event(SdkBridge.getDefault().getContext(), StringDecoder2.lookup(new byte[]{}, 157), eventParams);
            }
        }
    }

    /**
     * Binds the dialog's right button to the module PaymentManager returns for id 10. Returns
     * false, touching neither the dialog nor the module, when that module is missing or not
     * started; handleRequest uses the result to decide whether to show the dialog.
     */
    public final boolean setupPrimaryPayment(MessageDialog messageDialog, ConfigSettings config) {
        BaseModule findChannel = PaymentManager.obtainInstance().findChannel(10);
        if (findChannel == null || !findChannel.isStarted()) {
            return false;
        }
        // Whatever result module 10 reports, success or not, the dialog is dismissed; the status
        // carried by the result is not looked at here.
        findChannel.setListener(new BaseModule.ResponseListener() {
            @Override
            public void onResult(ConfigSettings config) {
                if (messageDialog != null) {
                    messageDialog.dismiss();
                }
            }
        });
        // The copy is a new object built from the map form of config, so setting version 2 and
        // priority 10 on it leaves the caller's config unchanged.
        ConfigSettings clone = new ConfigSettings(ConfigSettings.toMap(config));
        clone.setVersion(PLUGIN_TYPE);
        clone.setPriority(10);
        messageDialog.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fixed fields go in first and the extras afterwards, so an extras entry whose
                // key matches a fixed key replaces that value. The path is read from the original
                // config rather than from the copy.
                Map<String, Object> payParams = new HashMap<>();
                payParams.put(StringDecoder2.lookup(new byte[]{}, 145), clone.getIndex());
                payParams.put(StringDecoder2.lookup(new byte[]{}, 170), clone.getFlags());
                payParams.put(StringDecoder2.lookup(new byte[]{}, 179), config.getPath());
                payParams.put(StringDecoder.lookup(new byte[]{}, 113), clone.getPayChannel());
                payParams.put(StringDecoder2.lookup(new byte[]{}, 96), clone.getLabel());
                payParams.put(StringDecoder.lookup(new byte[]{}, 12), clone.getName());
                HashMap extras = clone.getExtras();
                if (extras != null && !extras.isEmpty()) {
                    for (String key : (Set<String>) extras.keySet()) {
                        payParams.put(key, extras.get(key));
                    }
                }
                // orderPay runs before getOrderTempInfo is read, so the event reflects the order
                // info as it stands after the pay call.
                PayFacade.getInstance().orderPay(payParams);
                HashMap<String, String> hashMap = PayFacade.getInstance().getOrderTempInfo();
                if (hashMap != null && !hashMap.isEmpty()) {
                    HashMap<String, String> eventParams = new HashMap<>();
                    eventParams.put(StringDecoder2.lookup(new byte[]{}, 87), DeviceInfo.getAppVersionInfo());
                    eventParams.put(StringDecoder2.lookup(new byte[]{}, 65), DeviceInfo.getAppIdentifier());
                    eventParams.put(StringDecoder.lookup(new byte[]{}, 159), hashMap.get(StringDecoder2.lookup(new byte[]{}, 214)));
                    eventParams.put(StringDecoder.lookup(new byte[]{}, 155), hashMap.get(StringDecoder.lookup(new byte[]{}, 208)));
                    eventParams.put(StringDecoder.lookup(new byte[]{}, 27), hashMap.get(StringDecoder2.lookup(new byte[]{}, 112)));
                    eventParams.put(StringDecoder2.lookup(new byte[]{}, 14), hashMap.get(StringDecoder2.lookup(new byte[]{}, 147)));
                    eventParams.put(StringDecoder2.lookup(new byte[]{}, 74), hashMap.get(StringDecoder2.lookup(new byte[]{}, 251)));
                    // The module id is added as the text "10", which is how this event differs
                    // from the one sent by the left button.
                    eventParams.put(StringDecoder2.lookup(new byte[]{}, 129), String.valueOf(10));
                    // Same merge as in handleRequest: parse failures are logged and the event is
                    // still sent without the extra entries.
                    String extInfo = hashMap.get(StringDecoder.lookup(new byte[]{}, 177));
                    if (extInfo != null && extInfo.length() > 0) {
                        try {
                            eventParams.putAll(PrefsHelper.parseStringMap(extInfo));
                        } catch (Exception e) {
                            Logger.debugLog(StringDecoder.lookup(new byte[]{}, 129), StringDecoder2.lookup(new byte[]{}, 8) + e.toString());
                        }
                    }
                    AnalyticsHub.getInstance().event(SdkBridge.getDefault().getContext(), StringDecoder.lookup(new byte[]{}, 217), eventParams);
                }
            }
        });
        return true;
    }

    /**
     * Mirror of setupPrimaryPayment for the left button and the module under id 11, with the same
     * return rule.
     */
    public final boolean setupSecondaryPayment(MessageDialog messageDialog, ConfigSettings config) {
        BaseModule findChannel = PaymentManager.obtainInstance().findChannel(11);
        if (findChannel == null || !findChannel.isStarted()) {
            return false;
        }
        // Any result from module 11 dismisses the same shared dialog, whatever its status.
        findChannel.setListener(new BaseModule.ResponseListener() {
            @Override
            public void onResult(ConfigSettings config) {
                if (messageDialog != null) {
                    messageDialog.dismiss();
                }
            }
        });
        // New copy with version 2 and priority 11; config itself is not modified.
        ConfigSettings clone = new ConfigSettings(ConfigSettings.toMap(config));
        clone.setVersion(PLUGIN_TYPE);
        clone.setPriority(11);
        messageDialog.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built the same way as the right button's map: fixed fields first, then extras
                // that may replace them, with the path taken from the original config.
                Map<String, Object> payParams = new HashMap<>();
                payParams.put(StringDecoder2.lookup(new byte[]{}, 126), clone.getIndex());
                payParams.put(StringDecoder.lookup(new byte[]{}, 33), clone.getFlags());
                payParams.put(StringDecoder2.lookup(new byte[]{}, 50), config.getPath());
                payParams.put(StringDecoder2.lookup(new byte[]{}, 251), clone.getPayChannel());
                payParams.put(StringDecoder2.lookup(new byte[]{}, 5), clone.getLabel());
                payParams.put(StringDecoder.lookup(new byte[]{}, 48), clone.getName());
                HashMap extras = clone.getExtras();
                if (extras != null && !extras.isEmpty()) {
                    for (String key : (Set<String>) extras.keySet()) {
                        payParams.put(key, extras.get(key));
                    }
                }
                // The order info is read only after orderPay returns, as on the right button.
                PayFacade.getInstance().orderPay(payParams);
                HashMap<String, String> hashMap = PayFacade.getInstance().getOrderTempInfo();
                if (hashMap != null && !hashMap.isEmpty()) {
                    HashMap<String, String> eventParams = new HashMap<>();
                    eventParams.put(StringDecoder2.lookup(new byte[]{}, 199), DeviceInfo.getAppVersionInfo());
                    eventParams.put(StringDecoder.lookup(new byte[]{}, 2), DeviceInfo.getAppIdentifier());
                    eventParams.put(StringDecoder2.lookup(new byte[]{}, 105), hashMap.get(StringDecoder.lookup(new byte[]{}, 137)));
                    eventParams.put(StringDecoder.lookup(new byte[]{}, 88), hashMap.get(StringDecoder.lookup(new byte[]{}, 238)));
                    eventParams.put(StringDecoder.lookup(new byte[]{}, 87), hashMap.get(StringDecoder2.lookup(new byte[]{}, 113)));
                    eventParams.put(StringDecoder.lookup(new byte[]{}, 151), hashMap.get(StringDecoder2.lookup(new byte[]{}, 251)));
                    eventParams.put(StringDecoder.lookup(new byte[]{}, 240), hashMap.get(StringDecoder.lookup(new byte[]{}, 129)));
                    // The module id is added as the text "11", marking which button was used.
                    eventParams.put(StringDecoder2.lookup(new byte[]{}, 198), String.valueOf(11));
                    String extInfo = hashMap.get(StringDecoder.lookup(new byte[]{}, 40));
                    if (extInfo != null && extInfo.length() > 0) {
                        try {
                            eventParams.putAll(PrefsHelper.parseStringMap(extInfo));
                        } catch (Exception e) {
                            Logger.debugLog(StringDecoder2.lookup(new byte[]{}, 133), StringDecoder.lookup(new byte[]{}, 94) + e.toString());
                        }
                    }
                    AnalyticsHub.getInstance().event(SdkBridge.getDefault().getContext(), StringDecoder2.lookup(new byte[]{}, 237), eventParams);
                }
            }
        });
        return true;
    }

    /**
     * Builds the dialog from the SdkBridge context with config's flags and path and makes it
     * non-cancelable. Returns null if the dialog has no window, before any listener is bound or
     * progress set.
     */
    public final MessageDialog createPayDialog(ConfigSettings config) {
        MessageDialog messageDialog = new MessageDialog(SdkBridge.getDefault().getContext(), config.getFlags(), config.getPath());
        messageDialog.setCancelable(false);
        messageDialog.setTitle(StringDecoder.lookup(new byte[]{}, 177));
        if (messageDialog.getWindow() == null) {
            return null;
        }
        // 布局控件
        Window window = messageDialog.getWindow();
        Resources resources = SdkBridge.getDefault().getContext().getResources();
        String packageName = DeviceInfo.getPackageName();
        // The close control is looked up by resource name in the app package through
        // getIdentifier. If an ImageButton is found it gets the close handler; otherwise an
        // ImageView under another name is tried.
        ImageButton imageButton = (ImageButton) window.findViewById(resources.getIdentifier(StringDecoder.lookup(new byte[]{}, 212), StringDecoder2.lookup(new byte[]{}, 121), packageName));
        if (imageButton != null) {
            imageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The close handler first sends its event when order info is present, with the
                    // same parse-and-log handling of extra info as the other events.
                    HashMap<String, String> hashMap = PayFacade.getInstance().getOrderTempInfo();
                    if (hashMap != null && !hashMap.isEmpty()) {
                        HashMap<String, String> eventParams = new HashMap<>();
                        eventParams.put(StringDecoder.lookup(new byte[]{}, 214), DeviceInfo.getAppVersionInfo());
                        eventParams.put(StringDecoder.lookup(new byte[]{}, 193), DeviceInfo.getAppIdentifier());
                        eventParams.put(StringDecoder.lookup(new byte[]{}, 220), hashMap.get(StringDecoder.lookup(new byte[]{}, 97)));
                        eventParams.put(StringDecoder.lookup(new byte[]{}, 103), hashMap.get(StringDecoder.lookup(new byte[]{}, 85)));
                        eventParams.put(StringDecoder2.lookup(new byte[]{}, 123), hashMap.get(StringDecoder.lookup(new byte[]{}, 77)));
                        eventParams.put(StringDecoder2.lookup(new byte[]{}, 135), hashMap.get(StringDecoder.lookup(new byte[]{}, 118)));
                        eventParams.put(StringDecoder.lookup(new byte[]{}, 51), hashMap.get(StringDecoder2.lookup(new byte[]{}, 197)));
                        eventParams.put(StringDecoder2.lookup(new byte[]{}, 68), hashMap.get(StringDecoder.lookup(new byte[]{}, 221)));
                        String extInfo = hashMap.get(StringDecoder.lookup(new byte[]{}, 173));
                        if (extInfo != null && extInfo.length() > 0) {
                            try {
                                eventParams.putAll(PrefsHelper.parseStringMap(extInfo));
                            } catch (Exception e) {
                                Logger.debugLog(StringDecoder.lookup(new byte[]{}, 245), StringDecoder2.lookup(new byte[]{}, 32) + e.toString());
                            }
                        }
                        AnalyticsHub.getInstance().event(SdkBridge.getDefault().getContext(), StringDecoder.lookup(new byte[]{}, 232), eventParams);
                    }
                    // 关闭弹窗，返回结果
                    config.setStatus(2);
                    // dispatchResponse gets config with status 2 set just above, and only then is
                    // the dialog dismissed, so the caller learns of the close before the dialog
                    // goes away.
                    OrderPayPlugin.this.dispatchResponse(config);
                    messageDialog.dismiss();
                }
            });
        } else {
            // 没有按钮控件时改用图片控件
            Window imageWindow = messageDialog.getWindow();
            Resources imageResources = SdkBridge.getDefault().getContext().getResources();
            String imagePackageName = DeviceInfo.getPackageName();
            // The fallback looks up an ImageView by a second resource name and type in the same
            // package.
            ImageView imageView = (ImageView) imageWindow.findViewById(imageResources.getIdentifier(StringDecoder2.lookup(new byte[]{}, 107), StringDecoder.lookup(new byte[]{}, 222), imagePackageName));
            // This debug line is logged every time the fallback is taken, whether or not the view
            // is then found.
            Logger.debugMessage(StringDecoder.lookup(new byte[]{}, 208), StringDecoder.lookup(new byte[]{}, 95));
            // If neither control is found, no close handler is bound; within this code the dialog
            // is then dismissed only by the module listeners.
            if (imageView != null) {
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Logged on each tap of the image control, before the order info is read.
                        Logger.debugMessage(StringDecoder.lookup(new byte[]{}, 42), StringDecoder.lookup(new byte[]{}, 91));
                        HashMap<String, String> hashMap = PayFacade.getInstance().getOrderTempInfo();
                        if (hashMap != null && !hashMap.isEmpty()) {
                            HashMap<String, String> eventParams = new HashMap<>();
                            eventParams.put(StringDecoder.lookup(new byte[]{}, 115), DeviceInfo.getAppVersionInfo());
                            eventParams.put(StringDecoder.lookup(new byte[]{}, 138), DeviceInfo.getAppIdentifier());
                            eventParams.put(StringDecoder.lookup(new byte[]{}, 255), hashMap.get(StringDecoder2.lookup(new byte[]{}, 202)));
                            eventParams.put(StringDecoder2.lookup(new byte[]{}, 18), hashMap.get(StringDecoder2.lookup(new byte[]{}, 110)));
                            eventParams.put(StringDecoder.lookup(new byte[]{}, 199), hashMap.get(StringDecoder2.lookup(new byte[]{}, 176)));
                            eventParams.put(StringDecoder2.lookup(new byte[]{}, 6), hashMap.get(StringDecoder2.lookup(new byte[]{}, 235)));
                            eventParams.put(StringDecoder.lookup(new byte[]{}, 220), hashMap.get(StringDecoder2.lookup(new byte[]{}, 219)));
                            eventParams.put(StringDecoder2.lookup(new byte[]{}, 105), hashMap.get(StringDecoder2.lookup(new byte[]{}, 233)));
                            String extInfo = hashMap.get(StringDecoder.lookup(new byte[]{}, 133));
                            if (extInfo != null && extInfo.length() > 0) {
                                try {
                                    eventParams.putAll(PrefsHelper.parseStringMap(extInfo));
                                } catch (Exception e) {
                                    Logger.debugLog(StringDecoder.lookup(new byte[]{}, 192), StringDecoder2.lookup(new byte[]{}, 96) + e.toString());
                                }
                            }
                            // Same event construction as the button path; it is sent only when
                            // order info is non-empty.
                            AnalyticsHub.getInstance().event(SdkBridge.getDefault().getContext(), StringDecoder2.lookup(new byte[]{}, 18), eventParams);
                        }
                        // 关闭弹窗，返回结果
                        config.setStatus(2);
                        // As on the button path, status 2 is dispatched before the dialog is
                        // dismissed.
                        OrderPayPlugin.this.dispatchResponse(config);
                        messageDialog.dismiss();
                    }
                });
            }
        }
        // Progress is set from config's scale after the close handler is bound, on both the button
        // and the image path.
        messageDialog.setProgress(config.getScale());
        return messageDialog;
    }

}
