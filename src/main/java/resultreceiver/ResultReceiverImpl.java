/*
 * Binder stub that carries the ResultReceiver to which ResultReceiverStub.onTransact delivers
 * incoming results.
 */
package resultreceiver;

import android.support.v4.os.ResultReceiver;

public final class ResultReceiverImpl extends ResultReceiverStub {
    public final ResultReceiver resultReceiver;

    public ResultReceiverImpl(ResultReceiver resultReceiver) {
        this.resultReceiver = resultReceiver;
    }
}
