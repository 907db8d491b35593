package com.adhost;

import android.app.Activity;

/**
 * The see-through screen the engine's native-ad layer opens in a new task (AppBridge.openActivity,
 * with the ad key as extra), so the ad views are laid over an activity of the app.
 */
public class TransparentActivity extends Activity {
}
