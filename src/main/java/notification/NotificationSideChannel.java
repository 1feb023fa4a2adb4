/*
 * Binder interface for posting and cancelling notifications through a remote side channel.
 */
package notification;

import android.app.Notification;
import android.os.IInterface;
import android.os.RemoteException;

public interface NotificationSideChannel extends IInterface {
    /**
     * Replacing each $ with a dot yields the dotted interface name, which the proxy writes as the
     * token at the head of each transaction.
     */
    public static final String DESCRIPTOR = "android$support$v4$app$INotificationSideChannel".replace('$', '.');

    void cancel();

    void cancelAll();

    void postNotification(String str, Notification notification) throws RemoteException;
}
