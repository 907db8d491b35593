/*
 * Client side of a Binder interface with a single call. asInterface returns the local object when
 * the binder lives in this process and otherwise wraps it in Proxy2. The proxy writes a package
 * name, a signature value and a request value into a parcel, sends transaction code 1 and reads
 * back one string.
 */
package security.signature;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.strings.StringDecoder2;

public interface RemoteService extends IInterface {

    abstract class Stub extends Binder implements RemoteService {
        static public RemoteService asInterface(IBinder obj) {
            // A null binder maps to a null interface, so callers must check the result.
            if ((obj == null)) {
                return null;
            }
            // queryLocalInterface yields an object only for a binder created in this process under
            // the matching descriptor, which lets same-process callers skip parceling.
            IInterface iin = obj.queryLocalInterface(StringDecoder2.decode(new byte[]{}, 200));
            if (((iin != null) && (iin instanceof RemoteService))) {
                return ((RemoteService) iin);
            }
            return new Stub.Proxy2(obj);
        }

        static public class Proxy2 implements RemoteService {
            public IBinder remote;

            public Proxy2(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            public String callRemote(String packageName, String signatureValue, String value) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    // Under the standard AIDL convention the receiving stub checks this token
                    // first, then reads the three strings in this same order.
                    _data.writeInterfaceToken(StringDecoder2.decode(new byte[]{}, 25));
                    _data.writeString(packageName);
                    _data.writeString(signatureValue);
                    _data.writeString(value);
                    // Flags 0 make this a blocking two-way call, so the thread waits for the
                    // reply.
                    remote.transact(1, _data, _reply, 0);
                    // Any exception the service wrote into the reply is rethrown here before the
                    // result is read.
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    // Both parcels return to the pool on every path, including when transact or
                    // readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }

}
