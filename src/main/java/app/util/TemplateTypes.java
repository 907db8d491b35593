package app.util;

import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.ad.interstitial.InterstitialTemplateType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

public class TemplateTypes {

    public static boolean isKnownTemplate(BaseAdInfo Imgs) {
        if (Imgs == null) {
            return false;
        }
        String template_type = Imgs.getTemplateType();
        if (TextUtils.isEmpty(template_type)) {
            return false;
        }
        if (template_type.equals(StringDecoder2.decode(new byte[]{}, 146))
                || template_type.equals(StringDecoder2.decode(new byte[]{}, 205))
                || template_type.equals(StringDecoder.decode(new byte[]{}, 76))
                || template_type.equals(StringDecoder.decode(new byte[]{}, 8))
                || template_type.equals(StringDecoder2.decode(new byte[]{}, 60))
                || template_type.equals(StringDecoder2.decode(new byte[]{}, 184))
                || template_type.equals(StringDecoder.decode(new byte[]{}, 181))
                || template_type.equals(StringDecoder.decode(new byte[]{}, 244))) {
            return true;
        }
        return false;
    }

    public static boolean isCdInterstitial(BaseAdInfo Imgs) {
        if (Imgs == null) {
            return false;
        }
        InterstitialTemplateType type = InterstitialTemplateType.typeOf(Imgs);
        if (type == null) {
            return false;
        }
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
