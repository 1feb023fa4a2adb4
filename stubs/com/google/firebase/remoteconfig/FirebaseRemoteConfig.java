// Stand-in: Firebase Remote Config. There is no config server: a fetch activates nothing new, so
// each value is the default that the app set.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
  private static final FirebaseRemoteConfig instance = new FirebaseRemoteConfig();
  private final Map<String, Object> defaults = new HashMap<>();

  private FirebaseRemoteConfig() {}

  public static FirebaseRemoteConfig getInstance() {
    return instance;
  }

  public Task<Void> setDefaultsAsync(Map<String, Object> defaultsMap) {
    defaults.putAll(defaultsMap);
    return Tasks.forResult(null);
  }

  public Task<Boolean> fetchAndActivate() {
    // Always false: no server values ever arrive.
    return Tasks.forResult(false);
  }

  public String getString(String key) {
    Object value = defaults.get(key);
    return value == null ? "" : value.toString();
  }
}
