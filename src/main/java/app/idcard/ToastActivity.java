package app.idcard;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.widget.Toast;

import com.yh.gwhcq.mig.R;

/**
 * The base of the registration screen: its handler, the delayed hints it posts while the player
 * types (account, password repeat, ID number check result), the progress dialog, and the callback
 * that gets the registered account.
 */
public class ToastActivity extends Activity {

    /** Gets the account once the registration succeeded. */
    public interface AccountCallback {
        void deliver(String account);
    }

    public static AccountCallback callback;

    public Handler handler;
    public String message;
    public ProgressDialog progressDialog;

    public final Runnable showFirstTask = new Runnable() {
        @Override
        public void run() {
            showToast(getString(R.string.register_account_hint));
        }
    };

    public final Runnable showSecondTask = new Runnable() {
        @Override
        public void run() {
            showToast(getString(R.string.register_password_hint));
        }
    };

    public final Runnable showMessageTask = new Runnable() {
        @Override
        public void run() {
            showToast(message);
        }
    };

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }
}
