/*
 * Adapts one BaseAdInfo to the NativeAdData interface that the SDK load listener receives,
 * forwarding each getter to the held info. Every getter returns null, or 0 for the two int
 * getters, while no info is set, so the object can be read before setAdInfo. The five app getters
 * (developer, name, permission, privacy, version) also return null when the info reports that app
 * elements are not used.
 */
package ad.nativead;

import com.miui.zeus.mimo.sdk.NativeAdData;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.List;

public class NativeAdDataWrapper implements NativeAdData {
    /**
     * Public and mutable, so each getter copies it into a local first; the null test and the
     * forwarded call then use the same reference even if the field is reassigned in between.
     */
    public BaseAdInfo adInfo;

    @Override // com.miui.zeus.mimo.sdk.NativeAdData
    public String getButtonText() {
        BaseAdInfo baseAdInfo = this.adInfo;
        if (baseAdInfo != null) {
            return baseAdInfo.getButtonName();
        }
        return null;
    }

    @Override // com.miui.zeus.mimo.sdk.NativeAdData
    public String getDesc() {
        BaseAdInfo baseAdInfo = this.adInfo;
        if (baseAdInfo != null) {
            return baseAdInfo.getSummary();
        }
        return null;
    }

    @Override // com.miui.zeus.mimo.sdk.NativeAdData
    public String getIconUrl() {
        BaseAdInfo baseAdInfo = this.adInfo;
        if (baseAdInfo != null) {
            return baseAdInfo.getIconUrl();
        }
        return null;
    }

    @Override // com.miui.zeus.mimo.sdk.NativeAdData
    public String getTitle() {
        BaseAdInfo baseAdInfo = this.adInfo;
        if (baseAdInfo != null) {
            return baseAdInfo.getTitle();
        }
        return null;
    }

    @Override // com.miui.zeus.mimo.sdk.NativeAdData
    public String getVideoUrl() {
        BaseAdInfo baseAdInfo = this.adInfo;
        if (baseAdInfo != null) {
            return baseAdInfo.getVideoUrl();
        }
        return null;
    }

    @Override // com.miui.zeus.mimo.sdk.NativeAdData
    public String getAdMark() {
        BaseAdInfo baseAdInfo = this.adInfo;
        if (baseAdInfo != null) {
            return baseAdInfo.getAdMark();
        }
        return null;
    }

    @Override // com.miui.zeus.mimo.sdk.NativeAdData
    public int getAdType() {
        BaseAdInfo baseAdInfo = this.adInfo;
        if (baseAdInfo != null) {
            return baseAdInfo.getTargetType();
        }
        return 0;
    }

    @Override // com.miui.zeus.mimo.sdk.NativeAdData
    public List<String> getImageList() {
        BaseAdInfo baseAdInfo = this.adInfo;
        if (baseAdInfo != null) {
            return baseAdInfo.getImageList();
        }
        return null;
    }

    @Override // com.miui.zeus.mimo.sdk.NativeAdData
    public String getAppDeveloper() {
        // Null results come from two paths: an info whose isUseAppElements is false stops here,
        // and a null info passes this guard but fails the check below. For example, an info with
        // an app name set but app elements off still yields null.
        if (this.adInfo != null && !this.adInfo.isUseAppElements()) {
            return null;
        }
        BaseAdInfo baseAdInfo = this.adInfo;
        if (baseAdInfo != null) {
            return baseAdInfo.getAppDeveloper();
        }
        return null;
    }

    @Override // com.miui.zeus.mimo.sdk.NativeAdData
    public String getAppName() {
        if (this.adInfo != null && !this.adInfo.isUseAppElements()) {
            return null;
        }
        BaseAdInfo baseAdInfo = this.adInfo;
        if (baseAdInfo != null) {
            return baseAdInfo.getAppName();
        }
        return null;
    }

    @Override // com.miui.zeus.mimo.sdk.NativeAdData
    public String getAppPermission() {
        if (this.adInfo != null && !this.adInfo.isUseAppElements()) {
            return null;
        }
        BaseAdInfo baseAdInfo = this.adInfo;
        if (baseAdInfo != null) {
            return baseAdInfo.getAppPermission();
        }
        return null;
    }

    @Override // com.miui.zeus.mimo.sdk.NativeAdData
    public String getAppPrivacy() {
        if (this.adInfo != null && !this.adInfo.isUseAppElements()) {
            return null;
        }
        BaseAdInfo baseAdInfo = this.adInfo;
        if (baseAdInfo != null) {
            return baseAdInfo.getAppPrivacy();
        }
        return null;
    }

    @Override // com.miui.zeus.mimo.sdk.NativeAdData
    public String getAppVersion() {
        if (this.adInfo != null && !this.adInfo.isUseAppElements()) {
            return null;
        }
        BaseAdInfo baseAdInfo = this.adInfo;
        if (baseAdInfo != null) {
            return baseAdInfo.getAppVersion();
        }
        return null;
    }

    @Override // com.miui.zeus.mimo.sdk.NativeAdData
    public int getAdStyle() {
        BaseAdInfo baseAdInfo = this.adInfo;
        if (baseAdInfo != null) {
            return baseAdInfo.getAdStyle();
        }
        return 0;
    }

    /**
     * Stores the reference without copying, so the wrapper sees the same BaseAdInfo instance that
     * NativeAdLoader also gives its presenter.
     */
    public void setAdInfo(BaseAdInfo baseAdInfo) {
        this.adInfo = baseAdInfo;
    }
}
