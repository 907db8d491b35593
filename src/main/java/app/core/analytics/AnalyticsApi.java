/*
 * Declares the contract an analytics backend implements: application and activity lifecycle hooks,
 * named events with optional payloads, level progress, profile sign-in and sign-off, and in-game
 * currency and item flows. Most methods are abstract, so a concrete backend must supply each one.
 * The page, custom-parameter, account and first-launch hooks at the end have empty bodies and do
 * nothing unless a subclass overrides them. No state is held here.
 */
package app.core.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

/**
 * Abstract analytics API.
 */
public abstract class AnalyticsApi {

    public abstract void applicationAttachBaseContext(Application application);

    public abstract void applicationOnCreate(Application application);

    /**
     * The three event overloads carry a map of string pairs, a single string value, or no payload
     * at all; eventValue adds an integer beside the map.
     */
    public abstract void event(Context context, String type, HashMap<String, String> map);

    public abstract void event(Context context, String type, String value);

    public abstract void event(Context context, String type);

    public abstract void eventValue(Context context, String type, HashMap<String, String> map, int val);

    public abstract void onResume(Activity activity);

    public abstract void onPause(Activity activity);

    public abstract void onDestroy(Activity activity);

    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    public abstract void onCreate(Activity activity);

    public abstract void setDebugMode(boolean debug);

    public abstract void setOpenGLContext(GL10 gl10);

    public abstract void setPlayerLevel(int level);

    public abstract void startLevel(String levelId);

    public abstract void finishLevel(String levelId, String result);

    public abstract void failLevel(String levelId, String reason);

    public abstract void profileSignIn(String userId);

    public abstract void profileSignIn(String userId, String userIp);

    public abstract void profileSignOff();

    public abstract void bonus(double money, int quantity);

    public abstract void bonus(String bonusId, int money, double mission, int quantity);

    public abstract void buy(String itemId, int quantity, double price);

    public abstract void pay(double money, double virtualPrice, int quantity);

    public abstract void pay(double money, String itemId, int quantity, double mission, int buyCount);

    public abstract void use(String itemId, int quantity, double price);

    public abstract boolean init(Context context);

    /**
     * Default no-op, so a backend that does not track pages can leave this and onPageEnd alone.
     */
    public void onPageStart(String value) {
    }

    public void onPageEnd(String value) {
    }

    public void trackCustomParameter(String pageName) {
    }

    public void trackCommonParameter(Map<String, Object> params) {
    }

    public void setAccountId(String internalUserId) {
    }

    public void setFirstLaunchEvent(Context context, List<String> params) {
    }
}
