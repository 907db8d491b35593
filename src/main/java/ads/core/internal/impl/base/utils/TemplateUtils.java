package ads.core.internal.impl.base.utils;

import android.text.TextUtils;

/** Whether an ad is drawn from a template (the template banner) rather than a plain picture. */
public final class TemplateUtils {
    public static boolean isTemplateType(String templateType) {
        return !TextUtils.isEmpty(templateType);
    }
}
