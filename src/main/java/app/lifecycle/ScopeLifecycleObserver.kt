/*
 * Closes the given Koin scope when the observed lifecycle owner is destroyed, so the scope lives
 * only as long as that owner.
 */
package app.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import org.koin.core.scope.Scope

class ScopeLifecycleObserver(val scope: Scope) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        scope.close()
    }
}
