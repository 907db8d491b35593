/*
 * Classifies ad info by template type: one method compares the raw template string with a fixed
 * set of decoded values, the other asks the SDK's InterstitialTemplateType for the enum and
 * accepts its four CD variants.
 */
package app.util;

import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.ad.interstitial.InterstitialTemplateType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

public class TemplateTypes {

    public static boolean isKnownTemplate(BaseAdInfo adInfo) {
        if (adInfo == null) {
            return false;
        }
        String templateType = adInfo.getTemplateType();
        if (TextUtils.isEmpty(templateType)) {
            return false;
        }
        // Exact, case-sensitive comparison against eight decoded strings; any other value,
        // including one differing only in case, yields false.
        if (templateType.equals(StringDecoder2.decode(new byte[]{}, 146))
                || templateType.equals(StringDecoder2.decode(new byte[]{}, 205))
                || templateType.equals(StringDecoder.decode(new byte[]{}, 76))
                || templateType.equals(StringDecoder.decode(new byte[]{}, 8))
                || templateType.equals(StringDecoder2.decode(new byte[]{}, 60))
                || templateType.equals(StringDecoder2.decode(new byte[]{}, 184))
                || templateType.equals(StringDecoder.decode(new byte[]{}, 181))
                || templateType.equals(StringDecoder.decode(new byte[]{}, 244))) {
            return true;
        }
        return false;
    }

    public static boolean isCdInterstitial(BaseAdInfo adInfo) {
        if (adInfo == null) {
            return false;
        }
        // A null result from typeOf is treated as no match.
        InterstitialTemplateType type = InterstitialTemplateType.typeOf(adInfo);
        if (type == null) {
            return false;
        }
        // Switching on a null enum would throw, hence the check above; any constant outside these
        // four cases falls through to false.
        switch (type) {
            case TEMPLATE_CD:
            case TEMPLATE_CD_HORIZONTAL:
            case TEMPLATE_DEFAULT_CD:
            case TEMPLATE_DEFAULT_CD_HORIZONTAL:
                return true;
        }
        return false;
    }

}
