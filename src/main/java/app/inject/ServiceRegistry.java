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

    public static ActivityCallback instanceStore = SdkConfig.INSTANCE.get(ActivityCallback.class);

    public static EventTrackCallback dispatcher = SdkConfig.INSTANCE.get(EventTrackCallback.class);

    public static LifecycleListener notifications = SdkConfig.INSTANCE.get(LifecycleListener.class);

    public static ActivityResultCallback sync = SdkConfig.INSTANCE.get(ActivityResultCallback.class);

    public static IntentCallback messaging = SdkConfig.INSTANCE.get(IntentCallback.class);

    public static ScreenCallback settings = SdkConfig.INSTANCE.get(ScreenCallback.class);

    public static FragmentCallback tracking = SdkConfig.INSTANCE.get(FragmentCallback.class);

    public static ProfileCallback accounts = SdkConfig.INSTANCE.get(ProfileCallback.class);


    public static IntegralCallback container = SdkConfig.INSTANCE.get(IntegralCallback.class);

    public static LostOrderCallback downloads = SdkConfig.INSTANCE.get(LostOrderCallback.class);

    public static OrderCallback session = SdkConfig.INSTANCE.get(OrderCallback.class);


    public static QuestionCallback scheduler = SdkConfig.INSTANCE.get(QuestionCallback.class);

    public static QuestionStateCallback analytics = SdkConfig.INSTANCE.get(QuestionStateCallback.class);

    public static PlayerCallback keys = SdkConfig.INSTANCE.get(PlayerCallback.class);


    public static ConfigCallback database = SdkConfig.INSTANCE.get(ConfigCallback.class);

    public static DialogCallback storage = SdkConfig.INSTANCE.get(DialogCallback.class);


    public static SwitchCallback images = SdkConfig.INSTANCE.get(SwitchCallback.class);


    public static ServiceCallback cache = SdkConfig.INSTANCE.get(ServiceCallback.class);

    public static BannerCallback banner = SdkConfig.INSTANCE.get(BannerCallback.class);


    public static RewardCallback preferences = SdkConfig.INSTANCE.get(RewardCallback.class);



    public static PayCallback permissions = SdkConfig.INSTANCE.get(PayCallback.class);
    public static ShareCallback crypto = SdkConfig.INSTANCE.get(ShareCallback.class);

    public static NotificationCallback sensors = SdkConfig.INSTANCE.get(NotificationCallback.class);

    public static LoginCallback network = SdkConfig.INSTANCE.get(LoginCallback.class);

    public static SettingsCallback config = SdkConfig.INSTANCE.get(SettingsCallback.class);

    public static UiCallback reports = SdkConfig.INSTANCE.get(UiCallback.class);


    /** The services that follow the application and activity lifecycle, those registered only. */
    public static List<AppLifecycleCallback> lifecycleServices() {
        List<AppLifecycleCallback> services = new ArrayList<>();
        for (AppLifecycleCallback service : new AppLifecycleCallback[]{instanceStore, dispatcher, notifications, sync, messaging, settings, tracking, accounts}) {
            if (service != null) {
                services.add(service);
            }
        }
        return services;
    }

    /** Manifest meta-data value, e.g. the channel. */
    public static String getValue(Context context, String key) {
        return AppUtils.getMetaData(context, key);
    }

    /** Type of the active network (ConnectivityManager.TYPE_*), -1 when offline. */
    public static int getNetworkCode(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info == null ? -1 : info.getType();
    }
}
