/*
 * Launches an activity-result request for a fixed registration key and contract through an
 * ActivityResultRegistry, and passes that key to the registry's unregister on request. launch2
 * reads the request code stored for the key through the registry's b lookup, adds the key to d,
 * then calls b with the code, contract and input. If that call throws, launch2 takes the key back
 * out of d.
 */
package app.activityresult;

import androidx.activity.result.ActivityResultRegistry;

import contracts.ResultContract;

/**
 * Launcher
 *
 */
public final class ActivityResultLauncherImpl extends LauncherBase {


    /**
     * Selects a branch in launch2, but both branches run identical steps, so any value behaves the
     * same.
     */
    public final int mode;

    public final ActivityResultRegistry registry;

    public final String key;

    public final ResultContract contract;

    /**
     * Creates a launcher registered under the given key.
     *
     * @param registry the registry that launches the request
     * @param s the registration key
     * @param contract the contract of the launch
     * @param mode the launcher variant
     */
    public ActivityResultLauncherImpl(final ActivityResultRegistry registry, final String s, final ResultContract contract, int mode) {
        super();
        this.mode = mode;
        this.registry = registry;
        this.key = s;
        this.contract = contract;
    }



    /**
     * launch implementation
     *
     * @param obj the launch input
     */
    @Override
    public void launch2(final Object obj) {
        switch (mode) {
            case 0: {
                final ActivityResultRegistry resultRegistry = this.registry;
                final String str = this.key;
                final Integer intObj = (Integer) resultRegistry.b.get(str);
                final ResultContract invoke = this.contract;
                // A null lookup means no code is stored for this key, so the launch fails with an
                // IllegalStateException naming the contract and input rather than reaching b.
                if (intObj == null) {
                    String message =
                            "Attempting to launch an unregistered ActivityResultLauncher with contract " + invoke + " and input " + obj + ". You must ensure the ActivityResultLauncher is registered before calling launch().";

                    throw new IllegalStateException(message.toString());
                }
                final int code = ((Number) intObj).intValue();
                // The key is added to d before b runs; the catch removes it and rethrows, so a
                // failed launch does not leave the key in d.
                resultRegistry.d.add(str);
                try {
                    resultRegistry.b(code, invoke, obj);
                } catch (Exception e) {
                    resultRegistry.d.remove(str);
                    throw e;
                }
                break;
            }
            default: {
                final ActivityResultRegistry resultRegistry = this.registry;
                final String str = this.key;
                final Integer intObj = (Integer) resultRegistry.b.get(str);
                final ResultContract invoke = this.contract;
                if (intObj == null) {
                    String message =
                            "Attempting to launch an unregistered ActivityResultLauncher with contract " + invoke + " and input " + obj + ". You must ensure the ActivityResultLauncher is registered before calling launch().";

                    throw new IllegalStateException(message.toString());
                }
                final int code = ((Number) intObj).intValue();
                resultRegistry.d.add(str);
                try {
                    resultRegistry.b(code, invoke, obj);
                } catch (Exception e) {
                    resultRegistry.d.remove(str);
                    throw e;
                }
                break;
            }
        }

    }



    public void unregister() {
        this.registry.unregister(this.key);
    }
}
