/*
 * Queue entry for an ad's app install popup, filled from a BaseAdInfo and its Parameters by
 * fromAdInfo. Most fields are stored as given. The timing and scene fields stay raw strings and
 * are parsed only by their getters. Those getters fall back to fixed defaults when the text is
 * empty, not a number, or not positive, so callers always get a usable value.
 */
package ad.popup.queue;

import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import app.config.Logger;
import app.util.TimeConstants;
import app.strings.StringDecoder2;

public class InstallRecord {

    /**
     * 广告id
     */
    public long id;
    /**
     * 下载包名
     */
    public String packageName;
    /**
     * 进入队列的时间
     */
    public long queueTime;
    /**
     * 应用名
     */
    public String brand;
    /**
     * 应用图标
     */
    public String iconUrl;
    /**
     * deeplink
     */
    public String deeplink;
    /**
     * 安装校验信息
     */
    public String validationInfo;
    /**
     * 流量来源
     */
    public String upId;
    /**
     * 弹窗样式
     */
    public String popStyle;
    /**
     * 弹窗的曝光时间，单位秒
     */
    public String popExposedTime;
    /**
     * 弹窗重置时间，单位秒
     */
    public String popExposedIntervalTime;
    /**
     * 安装后的记录缓存时间，单位秒
     */
    public String installCacheTime;
    /**
     * 队列使用范围，取值 0 或 1
     */
    public String popScene;
    /**
     * 下载启动的activity
     */
    public String downloadActivity;

    /**
     * Returns null when either the ad or its Parameters object is null, so no record is built from
     * partial data. The time argument becomes queueTime, which lets the caller choose the enqueue
     * moment. Identity and display fields come from the ad itself, while the popup timing and
     * scene strings come from its Parameters and are copied unparsed.
     */
    public static InstallRecord fromAdInfo(BaseAdInfo item, long time) {
        if (item == null) return null;

        BaseAdInfo.Parameters parameters = item.getParameters();
        if (parameters == null) return null;

        InstallRecord record = new InstallRecord();
        record.setId(item.getId());
        record.setPackageName(item.getPackageName());
        record.setQueueTime(time);
        record.setBrand(item.getBrand());
        record.setIconUrl(item.getIconUrl());
        record.setDeeplink(item.getDeeplink());
        record.setValidationInfo(item.getValidationInfo());
        record.setUpId(item.getUpId());
        record.setDownloadActivity(item.getDownloadStartActivityClassName());

        record.setPopStyle(parameters.popStyle);
        record.setPopExposedTime(parameters.popExposedTime);
        record.setPopExposedIntervalTime(parameters.popExposedIntervalTime);
        record.setInstallCacheTime(parameters.installCacheTime);
        record.setPopScene(parameters.popScene);

        return record;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getQueueTime() {
        return queueTime;
    }

    /**
     * Maps popScene to 0 or 1. Empty text gives 0, and so does anything unparsable or out of
     * range, because value starts at -1 and the final check turns every result outside 0..1 into
     * 0. Example: "1" gives 1, "2" gives 0, and "abc" logs the error and gives 0.
     */
    public int getPopSceneValue() {
        if (TextUtils.isEmpty(popScene)) return 0;

        int value = -1;
        try {
            value = Integer.parseInt(popScene);
        } catch (Exception e) {
            // Logging does not rethrow, so value keeps -1 and the range check below resolves it.
            Logger.error(StringDecoder2.decode(new byte[]{}, 51), e.getMessage());
        }

        return (value < 0 || value > 1) ? 0 : value;
    }

    public void setQueueTime(long queueTime) {
        this.queueTime = queueTime;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public void setDeeplink(String deeplink) {
        this.deeplink = deeplink;
    }

    public String getValidationInfo() {
        return validationInfo;
    }

    public void setValidationInfo(String validationInfo) {
        this.validationInfo = validationInfo;
    }

    public String getUpId() {
        return upId;
    }

    public void setUpId(String upId) {
        this.upId = upId;
    }

    public String getPopStyle() {
        return popStyle;
    }

    public void setPopStyle(String popStyle) {
        this.popStyle = popStyle;
    }

    /**
     * Parses popExposedTime as seconds and scales it by TimeConstants.secondMillis. Empty,
     * unparsable, zero or negative input returns five seconds instead. Example: "8" gives 8 times
     * secondMillis, while "0" gives the default.
     */
    public long getPopExposedTimeMillis() {
        if (!TextUtils.isEmpty(popExposedTime)) {
            long millis = -1;
            try {
                long time = Long.parseLong(popExposedTime);
                millis = TimeConstants.secondMillis * time;
            } catch (Exception e) {
                Logger.error(StringDecoder2.decode(new byte[]{}, 31), e.getMessage());
            }

            // millis stays -1 when parsing fails, so this test also covers errors, and a product
            // that overflows to a negative number falls back too.
            if (millis > 0) {
                return millis;
            }
        }

        // 轮播弹窗默认展示5秒
        return TimeConstants.secondMillis * 5;
    }

    public void setPopExposedTime(String popExposedTime) {
        this.popExposedTime = popExposedTime;
    }

    /**
     * Same parsing rules as getPopExposedTimeMillis, but with a fifteen-second default; for
     * example "-3" or "x" both yield 15 times secondMillis.
     */
    public long getPopExposedIntervalTimeMillis() {
        if (!TextUtils.isEmpty(popExposedIntervalTime)) {
            long millis = -1;
            try {
                long time = Long.parseLong(popExposedIntervalTime);
                millis = TimeConstants.secondMillis * time;
            } catch (Exception e) {
                Logger.error(StringDecoder2.decode(new byte[]{}, 171), e.getMessage());
            }

            if (millis > 0) {
                return millis;
            }
        }

        // 间隔展示默认15秒
        return TimeConstants.secondMillis * 15;
    }

    public void setPopExposedIntervalTime(String popExposedIntervalTime) {
        this.popExposedIntervalTime = popExposedIntervalTime;
    }

    /**
     * Same seconds-to-millis parsing, but the fallback is one TimeConstants.dayMillis rather than
     * a multiple of secondMillis.
     */
    public long getInstallCacheTimeMillis() {
        if (!TextUtils.isEmpty(installCacheTime)) {
            long millis = -1;
            try {
                long time = Long.parseLong(installCacheTime);
                millis = TimeConstants.secondMillis * time;
            } catch (Exception e) {
                Logger.error(StringDecoder2.decode(new byte[]{}, 120), e.getMessage());
            }

            if (millis > 0) {
                return millis;
            }
        }

        // 安装缓存默认1天
        return TimeConstants.dayMillis;
    }

    public void setInstallCacheTime(String installCacheTime) {
        this.installCacheTime = installCacheTime;
    }

    public void setPopScene(String popScene) {
        this.popScene = popScene;
    }

    public String getDownloadActivity() {
        return downloadActivity;
    }

    public void setDownloadActivity(String downloadActivity) {
        this.downloadActivity = downloadActivity;
    }

}
