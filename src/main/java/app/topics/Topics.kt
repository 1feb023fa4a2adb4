/*
 * Holds a list of topics whose equality ignores order: the sizes must match and both lists must
 * hold the same distinct elements.
 */
package app.topics

import java.util.Objects

class Topics(
    val topics: List<PageChangeListener>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Topics) {
            return false
        }
        // For example, [a, a, b] equals [a, b, b], since both sizes are 3 and both sets are {a,
        // b}.
        return (topics.size == other.topics.size) &&
                (HashSet(topics) == HashSet(other.topics))
    }

    override fun hashCode(): Int {
        return Objects.hash(HashSet(topics))
    }

    override fun toString(): String {
        return "Topics=$topics"
    }
}
