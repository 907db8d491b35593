package com.msifmi;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

import app.config.util.ConfigSettings;
import app.config.util.PaymentManager;

/** The game's pay entry: orders go to the pay manager, which hands them to the channel they name. */
public class GameSdk {

    public static void launchOrder(int index, int price, int payType, String label, String name) {
        ConfigSettings config = new ConfigSettings();
        config.setIndex(index);
        config.setFlags(price);
        config.setPriority(payType);
        config.setLabel(label);
        config.setName(name);
        PaymentManager.obtainInstance().pay(config);
    }

    /** Orders through the one channel left when the pay dialog has no choice to offer. */
    public static void reportResult(int index, int price, int payType, String label, String name) {
        launchOrder(index, price, payType, label, name);
    }

    public static void submitOrderJson(String json) {
        try {
            JSONObject object = new JSONObject(json);
            HashMap<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, object.get(key));
            }
            PaymentManager.obtainInstance().pay(new ConfigSettings(map));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void setResultListener(PaymentManager.StatusListener listener) {
        PaymentManager.obtainInstance().setStatusListener(listener);
    }

    public static void setGameListener(PaymentManager.OrderCallback listener) {
        PaymentManager.obtainInstance().setOrderCallback(listener);
    }

    public static int queryDefaultPayType() {
        return PaymentManager.obtainInstance().getDefaultPayType();
    }

    public static int queryPayOperator() {
        return PaymentManager.obtainInstance().getPayOperator();
    }

    public static int queryMarketType() {
        return PaymentManager.obtainInstance().getPayOperator();
    }
}
