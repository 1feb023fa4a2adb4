/*
 * Topics manager on the system TopicsManager service that turns a TopicsRequest into the framework
 * GetTopicsRequest.
 */
package app.topics

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.TopicsManager
import android.content.Context
import androidx.privacysandbox.ads.adservices.topics.TopicsManagerImplCommon

class TopicsManagerImpl(context: Context) : TopicsManagerImplCommon(
    context.getSystemService(TopicsManager::class.java)
) {
    /**
     * Copies both request fields, the ads SDK name and the record-observation flag, into the
     * framework builder.
     */
    override fun b(request: TopicsRequest): GetTopicsRequest {
        return GetTopicsRequest.Builder()
            .setAdsSdkName(request.adsSdkName)
            .setShouldRecordObservation(request.shouldRecordObservation)
            .build()
    }
}
