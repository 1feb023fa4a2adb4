package notification;

import android.app.Notification;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class NotificationSideChannelProxy implements NotificationSideChannel {
    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    @Override
    public final void postNotification(String str, Notification notification) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeString(str);
            // The fields are written in this exact order, which the receiving side must read back
            // the same way.
            data.writeInt(202);
            data.writeString(null);
            data.writeInt(1);
            // notification is dereferenced directly, so it must not be null.
            notification.writeToParcel(data, 0);
            // One way: the call does not wait, and no reply parcel is needed.
            remote.transact(1, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            // Recycling in finally returns the parcel to the pool even when transact throws.
            data.recycle();
        }
    }

    @Override
    public final void cancel() {
        transactToken(2);
    }

    @Override
    public final void cancelAll() {
        transactToken(3);
    }

    /** Sends transaction [code] one way, with the interface token alone. */
    private void transactToken(int code) {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            remote.transact(code, data, null, IBinder.FLAG_ONEWAY);
        } catch (RemoteException e) {
            // A one-way call to a dead binder is dropped, as the interface declares no failure.
        } finally {
            data.recycle();
        }
    }
}
