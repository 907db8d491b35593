/*
 * Holds one static reference per SDK callback interface, each looked up from SdkConfig.INSTANCE
 * once when this class is initialized, and offers small helpers for manifest meta-data and network
 * type. Other code reads the public fields directly; lifecycleServices collects the eight
 * lifecycle-related ones so they can be handled as one list. Because the lookups run in the static
 * initializer, anything registered in SdkConfig after this class is first touched is not seen
 * unless the field is reassigned.
 */
package app.inject;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.config.AppUtils;
import app.sdk.callback.ActivityCallback;
import app.sdk.callback.ActivityResultCallback;
import app.sdk.callback.AppLifecycleCallback;
import app.sdk.callback.BannerCallback;
import app.sdk.callback.ConfigCallback;
import app.sdk.callback.DialogCallback;
import app.sdk.callback.EventTrackCallback;
import app.sdk.callback.FragmentCallback;
import app.sdk.callback.IntegralCallback;
import app.sdk.callback.IntentCallback;
import app.sdk.callback.LifecycleListener;
import app.sdk.callback.LoginCallback;
import app.sdk.callback.LostOrderCallback;
import app.sdk.callback.NotificationCallback;
import app.sdk.callback.OrderCallback;
import app.sdk.callback.PayCallback;
import app.sdk.callback.PlayerCallback;
import app.sdk.callback.ProfileCallback;
import app.sdk.callback.QuestionCallback;
import app.sdk.callback.QuestionStateCallback;
import app.sdk.callback.RewardCallback;
import app.sdk.callback.ScreenCallback;
import app.sdk.callback.ServiceCallback;
import app.sdk.callback.SettingsCallback;
import app.sdk.callback.ShareCallback;
import app.sdk.callback.SwitchCallback;
import app.sdk.callback.UiCallback;

import java.util.ArrayList;
import java.util.List;

public class ServiceRegistry {

    /**
     * Fields are public and non-final, so any caller may replace a callback at runtime, and every
     * reader sees the new value from then on.
     */
    public static ActivityCallback activityCallback = SdkConfig.INSTANCE.get(ActivityCallback.class);

    public static EventTrackCallback eventTrackCallback = SdkConfig.INSTANCE.get(EventTrackCallback.class);

    public static LifecycleListener lifecycleListener = SdkConfig.INSTANCE.get(LifecycleListener.class);

    public static ActivityResultCallback activityResultCallback = SdkConfig.INSTANCE.get(ActivityResultCallback.class);

    public static IntentCallback intentCallback = SdkConfig.INSTANCE.get(IntentCallback.class);

    public static ScreenCallback screenCallback = SdkConfig.INSTANCE.get(ScreenCallback.class);

    public static FragmentCallback fragmentCallback = SdkConfig.INSTANCE.get(FragmentCallback.class);

    public static ProfileCallback profileCallback = SdkConfig.INSTANCE.get(ProfileCallback.class);


    public static IntegralCallback integralCallback = SdkConfig.INSTANCE.get(IntegralCallback.class);

    public static LostOrderCallback lostOrderCallback = SdkConfig.INSTANCE.get(LostOrderCallback.class);

    public static OrderCallback orderCallback = SdkConfig.INSTANCE.get(OrderCallback.class);


    public static QuestionCallback questionCallback = SdkConfig.INSTANCE.get(QuestionCallback.class);

    public static QuestionStateCallback questionStateCallback = SdkConfig.INSTANCE.get(QuestionStateCallback.class);

    public static PlayerCallback playerCallback = SdkConfig.INSTANCE.get(PlayerCallback.class);


    public static ConfigCallback configCallback = SdkConfig.INSTANCE.get(ConfigCallback.class);

    public static DialogCallback dialogCallback = SdkConfig.INSTANCE.get(DialogCallback.class);


    public static SwitchCallback switchCallback = SdkConfig.INSTANCE.get(SwitchCallback.class);


    public static ServiceCallback serviceCallback = SdkConfig.INSTANCE.get(ServiceCallback.class);

    public static BannerCallback bannerCallback = SdkConfig.INSTANCE.get(BannerCallback.class);


    public static RewardCallback rewardCallback = SdkConfig.INSTANCE.get(RewardCallback.class);



    public static PayCallback payCallback = SdkConfig.INSTANCE.get(PayCallback.class);
    public static ShareCallback shareCallback = SdkConfig.INSTANCE.get(ShareCallback.class);

    public static NotificationCallback notificationCallback = SdkConfig.INSTANCE.get(NotificationCallback.class);

    public static LoginCallback loginCallback = SdkConfig.INSTANCE.get(LoginCallback.class);

    public static SettingsCallback settingsCallback = SdkConfig.INSTANCE.get(SettingsCallback.class);

    public static UiCallback uiCallback = SdkConfig.INSTANCE.get(UiCallback.class);


    /** The services that follow the application and activity lifecycle, those registered only. */
    public static List<AppLifecycleCallback> lifecycleServices() {
        // A new list is built on each call, so callers may modify it without affecting the fields.
        List<AppLifecycleCallback> services = new ArrayList<>();
        // The order here fixes the order of the returned list: activity first, profile last.
        for (AppLifecycleCallback service : new AppLifecycleCallback[]{activityCallback, eventTrackCallback, lifecycleListener, activityResultCallback, intentCallback, screenCallback, fragmentCallback, profileCallback}) {
            // Unset fields are left out, so an empty list means none of the eight callbacks is
            // present.
            if (service != null) {
                services.add(service);
            }
        }
        return services;
    }

    /** Manifest meta-data value, e.g. the channel. */
    public static String getValue(Context context, String key) {
        // Delegates to AppUtils.getMetaData with the given key.
        return AppUtils.getMetaData(context, key);
    }

    /** Type of the active network (ConnectivityManager.TYPE_*), -1 when offline. */
    public static int getNetworkCode(Context context) {
        // Context.getSystemService is cast straight to ConnectivityManager, so the context must be
        // able to supply the connectivity service.
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // No active network gives -1; otherwise the raw type constant is returned, for example
        // ConnectivityManager.TYPE_WIFI (1) or TYPE_MOBILE (0).
        return info == null ? -1 : info.getType();
    }
}
