/*
 * Defines the contract an analytics backend implements: setup, activity lifecycle hooks, event
 * logging with no extra data, a label or a map, activity results, and payment reporting.
 */
package app.tracking;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

public abstract class AnalyticsAdapter {
    public abstract boolean init(Context context);

    public abstract void onCreate(Activity activity);

    public abstract void onPause(Activity activity);

    public abstract void onResume(Activity activity);

    public abstract void onDestroy(Activity activity);

    public abstract void event(Context context, String eventKey);

    public abstract void event(Context context, String eventKey, String label);

    public abstract void event(Context context, String eventKey, HashMap<String, String> hashMap);

    /**
     * This is the only member with a body, and it does nothing unless a subclass overrides it.
     */
    public void trackEvent(Context context, String eventKey, HashMap<String, String> hashMap) {
    }

    public abstract void onActivityResult(Activity activityPay, int requestCode, int resultCode, Intent data);

    public abstract void pay(double money, double virtualCurrencyAmount, int orderId);

    /**
     * This overload adds order amount, currency and a payment code to the virtual-currency amount
     * and order id of the shorter form.
     */
    public abstract void pay(double orderAmount, String currency, int payment, double virtualCurrencyAmount, int orderId);
}
