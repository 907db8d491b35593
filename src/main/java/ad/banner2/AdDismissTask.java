/*
 * Runnable that, when run, hides the listener's ad by name through AdManager2 and then tells its
 * AdParam it was dismissed.
 */
package ad.banner2;

import ad.slot.AdManager2;

public class AdDismissTask implements Runnable {
    public final TemplateInteractionListener listener;

    public AdDismissTask(TemplateInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        AdManager2.getManager().hideAd(listener.adParam.getAdName());
        listener.adParam.onDismissed();
    }
}
