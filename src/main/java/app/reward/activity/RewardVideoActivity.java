/*
 * An activity that only runs the base Activity creation and sets no content or state of its own.
 */
package app.reward.activity;

import android.app.Activity;
import android.os.Bundle;

public class RewardVideoActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState
        );
    }
}
