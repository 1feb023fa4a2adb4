/*
 * Binder endpoint for results: onTransact checks the interface token, answers descriptor queries,
 * and for code 1 reads a result code and an optional Bundle and delivers them to the
 * ResultReceiver of the ResultReceiverImpl subclass.
 */
package resultreceiver;

import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.support.v4.os.ResultReceiver;

import androidx.appcompat.widget.X_2;

public abstract class ResultReceiverStub extends Binder implements IResultReceiver {
    public static final int NONE = 0;

    public ResultReceiverStub() {
        attachInterface(this, IResultReceiver.DESCRIPTOR);
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this;
    }

    @Override // android.os.Binder
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        String descriptor = IResultReceiver.DESCRIPTOR;
        // Codes 1 through 16777215 are user transaction codes, so their parcels must begin with
        // this interface's token.
        if (code >= 1 && code <= 16777215) {
            data.enforceInterface(descriptor);
        }
        // Interface descriptor query
        if (code == 1598968902) {
            reply.writeString(descriptor);
            return true;
        }
        if (code != 1) {
            return super.onTransact(code, data, reply, flags);
        }
        int resultCode = data.readInt();
        // A zero flag int means no Bundle was written, which gives null.
        Bundle resultBundle = data.readInt() != 0 ? (Bundle) Bundle.CREATOR.createFromParcel(data) : null;
        ResultReceiver resultReceiver = ((ResultReceiverImpl) this).resultReceiver;
        Handler handler = resultReceiver.b;
        // With a handler set, delivery is posted to it; otherwise resultReceiver.b runs directly
        // inside this call.
        if (handler != null) {
            handler.post(new X_2(resultReceiver, resultCode, resultBundle, 1));
            return true;
        }
        resultReceiver.b(resultCode, resultBundle);
        return true;
    }
}
