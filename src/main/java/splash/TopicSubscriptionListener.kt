package splash

import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/** Logs the outcome of the splash's subscription to the app's messaging topic. */
class TopicSubscriptionListener : OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {
        // This only logs; a failed subscription is not retried here.
        Log.d("TAG_MyTag", "subscribeToTopic: ${if (task.isSuccessful) "subscribed" else "failed"}")
    }
}
