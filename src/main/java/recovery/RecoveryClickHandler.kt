package recovery

import clicker.MediaItemClicker

/**
 * Takes the recovered-media list's taps for [owner], the screen that lists them and opens the
 * tapped item.
 */
class RecoveryClickHandler(val owner: Any) : MediaItemClicker
