/*
 * Obtains a signed value for the calling app from a remote service, and must run on a background
 * thread. fetchSignedValue binds on first use and blocks up to three seconds while the connection
 * callback fills the shared service field and notifies the lock. computeSignedResult then sends
 * the app's package name, a hex digest of its first signing certificate and the caller's value
 * through the proxy. The package name and digest are cached on the singleton once they are
 * computed.
 */
package security.signature;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.strings.StringDecoder;

public class SignatureHelper {

    /**
     * Holder idiom: the JVM creates INSTANCE lazily, only once, on first access to Holder.
     */
    public static class Holder {
        public static final SignatureHelper INSTANCE = new SignatureHelper();
    }

    public RemoteService service;
    public String packageName = null;
    public String signature = null;

    /**
     * Monitor used only to hand off from onServiceConnected to the thread waiting in
     * fetchSignedValue.
     */
    public final Object lock = new Object();
    public ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The field is assigned before the lock is released by notify, so the woken waiter
            // sees the new value.
            SignatureHelper.this.service = RemoteService.Stub.asInterface(service);
            synchronized (lock) {
                lock.notify();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clearing the field makes the next fetchSignedValue call bind again.
            SignatureHelper.this.service = null;
        }
    };


    private SignatureHelper() {

    }

    /**
     * Returns true only when the fixed package is installed with a version code of at least 1. A
     * missing package lands in the catch and yields false.
     */
    public boolean isInstalled(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageInfo(StringDecoder.decode(new byte[]{}, 69), 0);
            // getLongVersionCode exists from API 28 (P); older releases read the int versionCode
            // field instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                if (info != null && info.getLongVersionCode() >= 1) {
                    return true;
                }
            } else {
                if (info != null && info.versionCode >= 1) {
                    return true;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Synchronized on the instance, so only one thread binds or calls at a time. Returns an empty
     * string when binding fails, the wait times out or the remote call throws.
     */
    public synchronized  String fetchSignedValue(Context context, String value) {
        // ServiceConnection callbacks arrive on the main thread, so waiting there would block the
        // very callback that ends the wait. Main-thread calls are therefore rejected.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException(StringDecoder.decode(new byte[]{}, 200));
        }

        if (service == null) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(StringDecoder.decode(new byte[]{}, 90),
                    StringDecoder.decode(new byte[]{}, 221)));
            intent.setAction(StringDecoder.decode(new byte[]{}, 244));
            // BIND_AUTO_CREATE starts the service if needed. A false return means no binding was
            // made, so the wait is skipped.
            boolean bound = context.bindService(intent, conn, Context.BIND_AUTO_CREATE);
            if (bound) {
                // 等待服务连接，最多3秒
                synchronized (lock) {
                    try {
                        // The wait ends on notify, after 3000 ms, or spuriously, and the null
                        // check below handles each case the same way.
                        lock.wait(3000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (service != null) {
                try {
                    return computeSignedResult(context, value);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    return "";
                }
            }
            return "";
        } else  {
            // An already connected service is reused without binding again.
            try {
                return computeSignedResult(context, value);
            } catch (RemoteException e) {
                e.printStackTrace();
                return "";
            }
        }
    }

    /**
     * Lazily fills packageName and signature, then makes the remote call. A RemoteException
     * propagates to fetchSignedValue, which turns it into an empty string.
     */
    public final String computeSignedResult(Context context, String value) throws RemoteException {
        if (TextUtils.isEmpty(packageName)) {
            packageName = context.getPackageName();
        }
        if (TextUtils.isEmpty(signature)) {
            Signature[] signatures = null;
            String hexString = null;
            try {
                PackageInfo packageInfo = context.
                        getPackageManager().
                        getPackageInfo(packageName,
                                PackageManager.GET_SIGNATURES);
                // A failed lookup leaves signatures null, so signature stays null and the digest
                // is attempted again on the next call.
                signatures = packageInfo.signatures;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // 对首个签名计算摘要并转为十六进制字符串
            if (signatures != null && signatures.length > 0) {
                byte[] signatureBytes = signatures[0].toByteArray();
                MessageDigest messageDigest;
                try {
                    messageDigest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, 227));
                    if (messageDigest != null) {
                        byte[] digestBytes = messageDigest.digest(signatureBytes);
                        StringBuilder stringBuilder = new StringBuilder();
                        for (byte digestByte : digestBytes) {
                            // Adding 0x100 forces three hex digits, so substring(1, 3) keeps a
                            // zero-padded byte. For example, 0x0A becomes 0x10A, which is "10a",
                            // which becomes "0a".
                            stringBuilder.append(Integer.toHexString(0x0100 + (digestByte & 0xff)).substring(1, 3));
                        }
                        hexString = stringBuilder.toString();
                    }
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }
            }
            // When no digest was made, hexString is null, so the empty check above retries on a
            // later call.
            signature = hexString;
        }
        // callRemote is declared only on Proxy2, so the cast is how this call reaches it.
        String result = ((RemoteService.Stub.Proxy2) service).callRemote(packageName, signature, value);
        // A null or empty reply becomes an empty string, so this path never returns null.
        if (TextUtils.isEmpty(result)) {
            return "";
        } else {
            return result;
        }
    }
}
