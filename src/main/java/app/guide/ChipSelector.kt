package app.guide

import com.google.android.material.chip.Chip

/** Shows the guide's progress on its chips, one chip a page. */
class ChipSelector {
    /**
     * Chips before page [n] are checked with their icon, the chip of page [n] is checked without
     * it, and later chips are cleared.
     */
    fun takeSelectedChip(chipList: List<Chip>, n: Int) {
        // Example, n = 1 of three chips: chip 0 is checked with its icon, chip 1 is checked, chip
        // 2 is cleared.
        chipList.forEachIndexed { index, chip ->
            chip.isChipIconVisible = index < n
            chip.isChecked = index <= n
        }
    }
}
