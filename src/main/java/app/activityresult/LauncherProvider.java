package app.activityresult;

import androidx.activity.result.ActivityResultRegistry;

/**
 * Provides the activity result registry.
 *
 */
public interface LauncherProvider {

  /**
   * Returns the ActivityResultRegistry itself, not a launcher, despite the method name.
   */
  ActivityResultRegistry getLauncher();

}
