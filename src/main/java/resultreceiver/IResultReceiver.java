/*
 * Binder interface whose DESCRIPTOR uses dots in place of dollar signs.
 */
package resultreceiver;

import android.os.IInterface;

public interface IResultReceiver extends IInterface {
    public static final String DESCRIPTOR = "android$support$v4$os$IResultReceiver".replace('$', '.');
}
