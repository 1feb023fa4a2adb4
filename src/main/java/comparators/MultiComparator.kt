package comparators

import android.view.View
import androidx.constraintlayout.core.SolverVariable
import androidx.core.view.ViewCompat
import java.io.File

/**
 * key picks the element type, and a mismatched element throws ClassCastException. Key 3 (the
 * pager's own page records, which its library keeps to itself) and any key outside 0 to 5 are
 * treated as SolverVariable.
 */
class MultiComparator(val key: Int) : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int {
        return when (key) {
            0 -> MultiComparator.compare((o1 as File), (o2 as File))
            1 -> MultiComparator.compare((o1 as IntArray), (o2 as IntArray))
            2 -> MultiComparator.compare((o1 as View), (o2 as View))
            4 -> {
                @Suppress("UNCHECKED_CAST")
                (o1 as Comparable<Any?>).compareTo(o2 as Comparable<*>)
            }
            5 -> MultiComparator.compare((o1 as String), (o2 as String))
            else -> MultiComparator.compare((o1 as SolverVariable), (o2 as SolverVariable))
        }
    }

    companion object {
        private fun compare(a: SolverVariable, b: SolverVariable): Int {
            return a.id - b.id
        }

        private fun compare(lhs: IntArray, rhs: IntArray): Int {
            // Orders by the first element only; an empty array throws.
            return lhs[0] - rhs[0]
        }

        // Newest file first
        private fun compare(a: File, b: File): Int {
            val afm = a.lastModified()
            val bfm = b.lastModified()
            // A file that does not exist reports 0, so it sorts last.
            return if (afm == bfm) 0 else if (afm < bfm) 1 else -1
        }

        private fun compare(left: View, right: View): Int {
            val z1 = ViewCompat.getZ(left)
            val z2 = ViewCompat.getZ(right)
            // Higher Z sorts first, so the topmost view leads.
            return if (z1 > z2) -1 else if (z1 < z2) 1 else 0
        }

        // Compares the strings from index 4 on, then by length
        private fun compare(a: String, b: String): Int {
            val len1 = a.length
            val len2 = b.length
            val lim = Math.min(len1, len2)
            // The first four characters never matter. For example, "img_a" and "vid_a" compare
            // equal, and any two strings of length 4 or less differ by length alone.
            var k = 4
            while (k < lim) {
                val c1 = a[k]
                val c2 = b[k]
                if (c1 != c2) {
                    return if (c1 < c2) -1 else 1
                }
                k++
            }
            return if (len1 == len2) 0 else if (len1 < len2) -1 else 1
        }
    }
}
