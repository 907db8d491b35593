/*
 * Turns install-status broadcasts into calls on an InstallCallback. It keeps only broadcasts whose
 * action matches a decoded constant and whose token extra equals the token given at construction.
 * It then reads three integer extras on the shared IO executor and maps a status code to one or
 * two callbacks. onReceive picks a static dispatch method, which calls the matching report method
 * on the same instance. Each report method logs and then calls the listener if one is set.
 */
package com.ads.sdk.install.core.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.strings.StringDecoder;
import app.strings.TextDecoder;
import app.config.Logger;
import app.util.ThreadPools;
import ads.install.manager.InstallCallback;

/**
 * Receives install status broadcasts for one token and forwards them to an {@link InstallCallback}.
 */
public class AdManager extends BroadcastReceiver {

    /**
     * The token is compared with TextUtils.equals, so a null token matches only broadcasts that
     * carry no token extra, since two nulls compare equal.
     */
    public String token;
    /**
     * This field is written by setListener or clearListener and read on the executor thread by
     * every report method.
     */
    public InstallCallback listener;

    public AdManager(String token) {
        this.token = token;
    }

    @Override
    public void onReceive(Context context, final Intent intent) {
        // A null intent or an empty action ends handling before any extra is read.
        if (null == intent
                || TextUtils.isEmpty(intent.getAction())) {
            return;
        }

        String action = intent.getAction();
        if (TextDecoder.decode(new byte[]{}, 117).equals(action)) {
            // Only broadcasts carrying this receiver's token are handled
            String token = intent.getStringExtra(StringDecoder.decode(new byte[]{}, 210));
            if (!TextUtils.equals(this.token, token)) {
                return;
            }

            // The extras are read and the callbacks run on the executor, not in onReceive; the
            // intent is final so the Runnable can capture it.
            ThreadPools.ioExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    // Integer.MIN_VALUE is the default for each absent extra. A missing code
                    // matches no case, so nothing beyond the log line is dispatched.
                    int code = intent.getIntExtra(StringDecoder.decode(new byte[]{}, 83), Integer.MIN_VALUE);
                    int event = intent.getIntExtra(StringDecoder.decode(new byte[]{}, 252), Integer.MIN_VALUE);
                    int progress = intent.getIntExtra(TextDecoder.decode(new byte[]{}, 48), Integer.MIN_VALUE);

                    Logger.debugArgs(StringDecoder.decode(new byte[]{}, 34), new Object[]{});

                    // Each code maps to one callback except 4, which gives two. For example, code
                    // 2 reaches onDownloadStart through reportRetry, and code -8 reaches
                    // onDownloadSuccess through reportDone.
                    switch (code) {
                        case 1: {
                            dispatchCancel(AdManager.this);
                        } break;
                        case -3: {
                            dispatchProgress(AdManager.this, progress);
                        } break;
                        case 2: {
                            dispatchRetry(AdManager.this);
                        } break;
                        case -2: {
                            // The progress value is passed on here, but reportWarning calls
                            // onDownloadPaused without it.
                            dispatchWarning(AdManager.this, progress);
                        } break;
                        case 3: {
                            dispatchStart(AdManager.this);
                        } break;
                        case 4: {
                            // Success is followed by a start notification
                            dispatchSuccess(AdManager.this);
                            dispatchStart(AdManager.this);
                        } break;
                        case -8: {
                            dispatchDone(AdManager.this);
                        } break;
                        case 5: {
                            // For code 5 the progress extra acts as a sub-status: -2 reports an
                            // error carrying the event extra, and -3 reports a failure. Any other
                            // value, including a missing extra, dispatches nothing.
                            switch (progress) {
                                case -2: {
                                    dispatchError(AdManager.this, event);
                                } break;
                                case -3: {
                                    dispatchFailure(AdManager.this);
                                } break;
                            }
                        } break;
                    }
                }
            });
        }
    }

    public void clearListener() {
        listener = null;
    }

    /**
     * A null argument is ignored and the current listener stays; only clearListener removes it.
     */
    public void setListener(InstallCallback listener) {
        if (null == listener) {
            return;
        }

        this.listener = listener;
    }

    /**
     * Each static dispatch helper forwards to exactly one report method on the given instance.
     */
    public static void dispatchFailure(final AdManager manager) {
        manager.reportFailure();
    }

    public static void dispatchProgress(final AdManager manager, final int progress) {
        manager.reportProgress(progress);
    }

    public static void dispatchCancel(final AdManager manager) {
        manager.reportCancel();
    }

    public static void dispatchWarning(final AdManager manager, final int progress) {
        manager.reportWarning(progress);
    }

    public static void dispatchError(final AdManager manager, final int errorCode) {
        manager.reportError(errorCode);
    }

    public static void dispatchStart(final AdManager manager) {
        manager.reportStart();
    }

    public static void dispatchRetry(final AdManager manager) {
        manager.reportRetry();
    }

    public static void dispatchSuccess(final AdManager manager) {
        manager.reportSuccess();
    }

    public static void dispatchDone(final AdManager manager) {
        manager.reportDone();
    }

    public final void reportError(int errorCode) {
        Logger.debug(TextDecoder.decode(new byte[]{}, 187), TextDecoder.decode(new byte[]{}, 197));
        // Copying the field into a local means a clearListener between the null check and the call
        // cannot lead to a call on null.
        InstallCallback callback = listener;
        if (null != callback) {
            // The event extra arrives here as errorCode, and the first argument is always null.
            callback.onDownloadError(null, errorCode);
        }
    }

    public final void reportProgress(int progress) {
        Logger.debug(TextDecoder.decode(new byte[]{}, 146), StringDecoder.decode(new byte[]{}, 21));
        InstallCallback callback = listener;
        if (null != callback) {
            callback.onProgressUpdated(null, progress);
        }
    }

    public final void reportWarning(int progress) {
        Logger.debug(StringDecoder.decode(new byte[]{}, 137), TextDecoder.decode(new byte[]{}, 75));
        InstallCallback callback = listener;
        if (null != callback) {
            callback.onDownloadPaused(null);
        }
    }

    public final void reportSuccess() {
        Logger.debug(StringDecoder.decode(new byte[]{}, 70), TextDecoder.decode(new byte[]{}, 121));
        InstallCallback callback = listener;
        if (null != callback) {
            callback.onInstallSuccess();
        }
    }

    public final void reportFailure() {
        Logger.debug(StringDecoder.decode(new byte[]{}, 58), StringDecoder.decode(new byte[]{}, 228));
        InstallCallback callback = listener;
        if (null != callback) {
            // The fixed -3 matches the sub-status that selects this path in onReceive.
            callback.onInstallFailed(-3);
        }
    }

    public final void reportCancel() {
        Logger.debug(TextDecoder.decode(new byte[]{}, 222), TextDecoder.decode(new byte[]{}, 170));
        InstallCallback callback = listener;
        if (null != callback) {
            callback.onDownloadCancel();
        }
    }

    public final void reportRetry() {
        Logger.debug(TextDecoder.decode(new byte[]{}, 247), StringDecoder.decode(new byte[]{}, 50));
        InstallCallback callback = listener;
        if (null != callback) {
            // A retry code is reported to the listener as a fresh download start.
            callback.onDownloadStart(null);
        }
    }

    public final void reportStart() {
        Logger.debug(StringDecoder.decode(new byte[]{}, 94), StringDecoder.decode(new byte[]{}, 170));
        InstallCallback callback = listener;
        if (null != callback) {
            // Codes 3 and 4 both end here, with code 4 calling onInstallSuccess first.
            callback.onInstallStart();
        }
    }

    public final void reportDone() {
        Logger.debug(TextDecoder.decode(new byte[]{}, 243), StringDecoder.decode(new byte[]{}, 0));
        InstallCallback callback = listener;
        if (null != callback) {
            // Code -8 is reported as a download success with both arguments null.
            callback.onDownloadSuccess(null, null);
        }
    }
}
