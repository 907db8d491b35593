/*
 * Receives the SDK's interaction callbacks for one shown template ad and forwards them to its
 * AdParam. Clicks are reported as clicks, render failures and errors as failures, and dismissal is
 * handed to AdDismissTask on the main thread; load and show callbacks are only logged.
 */
package ad.banner2;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import app.config.Logger;
import app.config.MainThreadRunner;
import ad.slot.AdParam;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

public class TemplateInteractionListener implements MMTemplateAd.TemplateAdInteractionListener {
    /**
     * Public so AdDismissTask can read the ad name and report the dismissal.
     */
    public final AdParam adParam;

    public TemplateInteractionListener(AdManager adManager, AdParam adParam) {
        this.adParam = adParam;
    }

    @Override
    public void onAdClicked() {
        Logger.debugTrace(StringDecoder2.decode(new byte[]{}, 185), StringDecoder.decode(new byte[]{}, 53));
        adParam.reportClick();
    }

    @Override
    public void onAdDismissed() {
        Logger.debugTrace(StringDecoder.decode(new byte[]{}, 186), StringDecoder2.decode(new byte[]{}, 119));
        // The dismissal work runs later on the main thread rather than inside the SDK callback.
        MainThreadRunner.runOnMainThread(new AdDismissTask(this));
    }

    @Override
    public void onAdLoaded() {
        Logger.debugTrace(StringDecoder.decode(new byte[]{}, 237), StringDecoder.decode(new byte[]{}, 115));
    }

    @Override
    public void onAdRenderFailed() {
        Logger.dw(StringDecoder2.decode(new byte[]{}, 196), StringDecoder.decode(new byte[]{}, 32));
        // A render failure carries no codes, so the last two arguments are empty.
        adParam.reportFailure(StringDecoder.decode(new byte[]{}, 246), StringDecoder.decode(new byte[]{}, 223), "", "");
    }

    @Override
    public void onAdShow() {
        Logger.debugTrace(StringDecoder2.decode(new byte[]{}, 135), StringDecoder2.decode(new byte[]{}, 239));
    }

    @Override
    public void onError(MMAdError error) {
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder2.decode(new byte[]{}, 172)).append(error.errorCode);
        builder.append(StringDecoder2.decode(new byte[]{}, 197)).append(error.externalErrorCode);
        builder.append(StringDecoder2.decode(new byte[]{}, 97)).append(error.errorMessage);
        Logger.dw(StringDecoder.decode(new byte[]{}, 76), builder.toString());
        // Unlike a load error in AdManager, this is reported as a failure: the code alone, then
        // the external code and the message joined.
        adParam.reportFailure(StringDecoder2.decode(new byte[]{}, 35), "", String.valueOf(error.errorCode), StringDecoder2.decode(new byte[]{}, 21) + error.externalErrorCode + StringDecoder2.decode(new byte[]{}, 253) + error.errorMessage);
    }
}
