/*
 * Holds shared login state (timeout, token, result callback) in one lazily created instance and
 * sends login through ServiceRegistry.dialogCallback. login shows a toast and then a dialog using
 * the timeout. Whichever way the dialog completes, its returned text is stored as the token and
 * the LoginCallback receives true or false. If no dialog callback is registered, login only logs
 * and the LoginCallback is never notified.
 */
package app.sdk.bridge;

import android.content.Context;
import android.util.Log;

import app.strings.SecondaryStringLookup;
import app.strings.StringLookup;
import app.config.Logger;
import app.inject.ServiceRegistry;
import app.net.callback.TextCallback;

public class LoginManager {
    public static LoginManager instance;

    public int timeout;

    public String token;

    public interface LoginCallback {
        void onResult(boolean success);
    }

    public LoginCallback callback;

    public LoginManager() {
        SecondaryStringLookup.decode(new byte[] {}, 36);
        // This default is passed to showDialog on every login unless code changes it through the
        // public field.
        timeout = 100;
        token = null;
        callback = null;
    }

    /**
     * Creates the instance on the first call and returns that same instance on later calls.
     */
    public static LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void reportResult(boolean success, String msg) {
        if (ServiceRegistry.dialogCallback != null) {
            ServiceRegistry.dialogCallback.showMessage(success, msg);
        }
    }

    public void setToken(String token) {
        this.token = token;
    }
    public void setCallback(LoginCallback callback) {
        this.callback = callback;
    }

    public void login(Context context, String message) {
        if (ServiceRegistry.dialogCallback != null) {
            ServiceRegistry.dialogCallback.showToast(context, message);

            ServiceRegistry.dialogCallback.showDialog(timeout, new TextCallback() {
                @Override
                public void onSuccess(String msg) {
                    Logger.debugMessage(StringLookup.decode(new byte[] {}, 86),
                            StringLookup.decode(new byte[] {}, 87) + msg);

                    LoginManager.storeToken(LoginManager.this, msg);
                    notifyResult(true);
                }

                @Override
                public void onFailure(String msg) {
                    // On failure the message still replaces the token, so getToken after a failed
                    // login returns the failure text rather than any earlier token.
                    LoginManager.storeToken(LoginManager.this, msg);
                    notifyResult(false);
                }
            });

        } else {
            Logger.debugMessage(SecondaryStringLookup.decode(new byte[] {}, 151),
                    StringLookup.decode(new byte[] {}, 119));
        }
    }

    public String getToken() {
        return token;
    }
    public static String storeToken(LoginManager manager, String token) {
        manager.token = token;
        return token;
    }

    public void notifyResult(boolean success) {
        // Without a callback, the result is only written to the error log.
        if (callback != null) {
            callback.onResult(success);
        } else {
            Log.e(StringLookup.decode(new byte[] {}, 5),
                    StringLookup.decode(new byte[] {}, 233));
        }
    }
}
