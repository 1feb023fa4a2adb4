/*
 * Wraps a lambda so it can be registered as a LiveData Observer and matched later by the lambda it
 * wraps. Two wrappers around the same lambda therefore compare equal and share a hash code.
 */
package app.ui.handlers

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapts a [Function1] lambda to an [Observer]: [onChanged] invokes the lambda,
 * and [equals]/[hashCode] delegate to it.
 */
class FunctionObserver(val kind: Int, val function: Function1<*, *>) :
    Observer<Any?>, FunctionAdapter {
    override fun onChanged(t: Any?) {
        @Suppress("UNCHECKED_CAST")
        (function as Function1<Any?, *>).invoke(t)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun equals(`object`: Any?): Boolean {
        // Only an object that is both an Observer and a FunctionAdapter can match. Anything else,
        // including null, is unequal.
        val hasFunction = `object` is Observer<*> && `object` is FunctionAdapter
        if (!hasFunction) {
            return false
        }
        val other = `object` as FunctionAdapter
        val otherDelegate = other.getFunctionDelegate()
        // Both branches compare the delegates with equals, so kind does not change the result.
        return when (kind) {
            12 -> {
                function == otherDelegate
            }

            else -> function.equals(otherDelegate)
        }
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

}
