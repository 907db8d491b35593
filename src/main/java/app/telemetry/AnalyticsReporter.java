/*
 * Builds custom analytics actions that describe a timed event, optionally tied to an ad, and hands
 * them to the analytics tracker on a background executor. A static initializer fetches the shared
 * Analytics instance once, with debug mode following the app's debug flag. Every report goes
 * through reportEvent or reportAdEvent, then buildAction, then addCommonParams, then track. The
 * static enabled flag gates track, so turning it off drops events before any task is queued. The
 * id type for each track call is chosen when the task runs, from a settings flag.
 */
package app.telemetry;

import android.content.Context;
import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.xiaomi.analytics.Action;
import com.xiaomi.analytics.Actions;
import com.xiaomi.analytics.Analytics;
import com.xiaomi.analytics.LogEvent;
import com.xiaomi.analytics.Tracker;

import app.util.AppContext;
import app.config.Logger;
import app.config.MainThreadRunner;
import app.util.SettingsHelper;
import app.ad.util.NetworkUtils;
import app.task.BaseTask;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

//  一个用于上报统计事件和行为的工具类。它使用了小米的分析服务，并提供了一些方法来记录和上传不同类型的事件。
public final class AnalyticsReporter {
    //  用于表示是否启用上报功能，默认情况下启用
    public static boolean enabled = true;
    /**
     * Set once in the static initializer; getAnalytics returns this same instance.
     */
    public static Analytics analytics;

    static {
        //  获取当前应用的上下文
        Context context = AppContext.getContext();
        //  singleton模式
        analytics = Analytics.getInstance(context);
        //  如果应用处于调试模式，启用调试功能
        analytics.setDebugOn(AppContext.isDebug());
    }

    public static Analytics getAnalytics() {
        return analytics;
    }

    /**
     * 根据给定的参数构建一个不带广告信息的 Action 对象，并将其上报到统计服务。
     */
    public static void reportEvent(String actionName, String type, String typeName, long beginTimeStamp, String trackerPublicConfig) {
        Context context = AppContext.getContext();

        // Empty strings stand in for the asset URL and ad id, so plain events carry the same key
        // set as ad events.
        Action action = buildAction(actionName, "", beginTimeStamp, context, type, typeName, "", trackerPublicConfig);

        // The tracker name here comes from StringDecoder2, while reportAdEvent takes its name from
        // StringDecoder; track drops the event if the name is empty.
        track(StringDecoder2.decode(new byte[]{}, 203), action);
    }

    /**
     * Delegates to resolveIdType, so the choice reflects the settings flag at the moment of the
     * call.
     */
    public static LogEvent.IdType getIdType() {
        return resolveIdType();
    }

    /**
     * Affects only later track calls; tasks already handed to the executor still run.
     */
    public static void setEnabled(boolean enabled) {
        AnalyticsReporter.enabled = enabled;
    }

    /**
     * 根据给定的参数和广告信息构建一个 Action 对象，以记录广告相关事件的信息。
     */
    public static void reportAdEvent(String actionName, BaseAdInfo baseAdInfo, String type, String typeName, long beginTimeStamp, String trackerPublicConfig) {
        // baseAdInfo must be non-null, because its asset URL and id are read directly and the id
        // is turned into text with String.valueOf.
        Context context = AppContext.getContext();
        /**
         * 从 BaseAdInfo 对象中获取第一个广告资源的 URL 地址，
         * 以及广告的唯一标识符（ID），并将其转换为字符串。
         */
        Action action = buildAction(actionName, baseAdInfo.getFirstAssetUrl(), beginTimeStamp, context, type, typeName, String.valueOf(baseAdInfo.getId()), trackerPublicConfig);

        track(StringDecoder.decode(new byte[]{}, 236), action);
    }

    //  这个方法的主要目的是构建一个 Action 对象，该对象用于记录事件，包括事件名称、持续时间、自定义属性和通用参数。
    public static Action buildAction(String actionName, String assetUrl, long beginTimeStamp, Context context, String type, String typeName, String adId, String trackerPublicConfig) {
        //  用当前时间戳减去 beginTimeStamp，得到事件的持续时间。
        long duration = System.currentTimeMillis() - beginTimeStamp;
        // Duration is measured when the action is built, not when it is sent; for example, a begin
        // time of 1000 and a current time of 1750 give 750 ms. A begin time in the future yields a
        // negative value.
        Action action = Actions.newCustomAction()
                .addParam(StringDecoder2.decode(new byte[]{}, 92), type)
                .addParam(StringDecoder2.decode(new byte[]{}, 100), actionName)
                .addParam(StringDecoder.decode(new byte[]{}, 144), assetUrl)
                // duration 是持续时间。
                .addParam(StringDecoder.decode(new byte[]{}, 162), duration)
                .addParam(StringDecoder2.decode(new byte[]{}, 203), typeName)
                .addParam(StringDecoder2.decode(new byte[]{}, 63), adId)
                .addParam(StringDecoder.decode(new byte[]{}, 20), trackerPublicConfig);

        // Common parameters are appended to the same action after the event-specific ones.
        addCommonParams(context, action);
        // The returned object is the action built above, now also holding the common parameters.
        return action;
    }

    /**
     * 将一些通用参数添加到正在构建的 Action 对象中，包括应用包名、网络类型和 UUID 等。
     *
     * @param context
     * @param action
     */
    public static void addCommonParams(Context context, Action action) {
        // context must be non-null because the package name is read from it.
        String packageName = context.getPackageName();
        String packageNameKey = StringDecoder.decode(new byte[]{}, 227);
        Action action1 = action.addParam(packageNameKey, packageName);
        String staticKey = StringDecoder.decode(new byte[]{}, 84);
        String staticValue = StringDecoder2.decode(new byte[]{}, 138);
        Action action2 = action1.addParam(staticKey, staticValue);
        // 网络类型
        int networkType = NetworkUtils.getNetworkType(context);
        String networkTypeKey = StringDecoder2.decode(new byte[]{}, 172);

        // The network type is added as an int, not as text.
        Action action3 = action2.addParam(networkTypeKey, networkType);
        String uuid = AppContext.getUuid();
        String uuidKey = StringDecoder.decode(new byte[]{}, 251);
        Action action5 = action3.addParam(uuidKey, uuid);
        String extraKey = StringDecoder.decode(new byte[]{}, 236);
        String extraValue = StringDecoder2.decode(new byte[]{}, 62);
        action5.addParam(extraKey, extraValue);
    }


    /**
     * 将事件包装成任务交给执行器，在其中调用分析服务进行上报
     */
    public static void track(String trackerName, final Action actionToTrack) {

        // Checked on the caller's thread before validation, so a disabled reporter logs nothing
        // even for bad input.
        if (!enabled) {
            return;
        }
        // A null action or an empty tracker name is logged as an error and never queued.
        if (actionToTrack == null || TextUtils.isEmpty(trackerName)) {
            Logger.error(StringDecoder.decode(new byte[]{}, 203), StringDecoder2.decode(new byte[]{}, 31));
            return;
        }

        BaseTask baseTask = new BaseTask(StringDecoder.decode(new byte[]{}, 28), StringDecoder2.decode(new byte[]{}, 102)) {
            @Override
            public void execute() throws Exception {
                // 从小米的分析服务获取对应的追踪器
                Tracker tracker = getAnalytics().getTracker(trackerName);
                String trackKey = StringDecoder.decode(new byte[]{}, 116);
                // 调用小米的分析服务，进行事件记录
                tracker.track(trackKey, actionToTrack, getIdType());
            }
        };
        // Runs on the cached executor, so track returns at once; the tracker lookup and getIdType
        // happen later on a worker thread.
        MainThreadRunner.cachedExecutor.execute(baseTask);
    }

    /**
     * Same arguments and behaviour as reportAdEvent.
     */
    public static void report(String actionName, BaseAdInfo baseAdInfo, String type, String typeName, long beginTimeStamp, String trackerPublicConfig) {
        reportAdEvent(actionName, baseAdInfo, type, typeName, beginTimeStamp, trackerPublicConfig);
    }

    /**
     * Another pass-through to reportAdEvent with unchanged arguments.
     */
    public static void trackEvent(String actionName, BaseAdInfo baseAdInfo, String type, String typeName, long beginTimeStamp, String trackerPublicConfig) {
        reportAdEvent(actionName, baseAdInfo, type, typeName, beginTimeStamp, trackerPublicConfig);
    }

    public static LogEvent.IdType resolveIdType() {
        // Returns TYPE_GUID when SettingsHelper.isFeatureOneOn() is true and TYPE_DEFAULT
        // otherwise.
        return SettingsHelper.isFeatureOneOn() ? LogEvent.IdType.TYPE_GUID : LogEvent.IdType.TYPE_DEFAULT;
    }

}
