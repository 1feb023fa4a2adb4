/*
 * Topics manager built on the system TopicsManager service taken from the given Context.
 */
package app.topics

import android.adservices.topics.TopicsManager
import android.content.Context
import androidx.privacysandbox.ads.adservices.topics.TopicsManagerImplCommon

class FrameworkTopicsManager(
    context: Context
): TopicsManagerImplCommon(
    context.getSystemService(TopicsManager::class.java)
)
