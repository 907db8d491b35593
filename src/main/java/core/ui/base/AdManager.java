package core.ui.base;

import android.app.Activity;

/**
 * The Activity base of the centred dialog and the agreement prompt screens. They use nothing of it
 * but what an Activity has.
 */
public class AdManager extends Activity {
}
