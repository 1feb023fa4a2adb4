package app.activityresult;

import androidx.activity.result.ActivityResultRegistry;

/**
 * Provides the activity result registry.
 *
 */
public interface ActivityResultRegistryOwner {

  /**
   * Returns the ActivityResultRegistry.
   */
  ActivityResultRegistry getActivityResultRegistry();

}
