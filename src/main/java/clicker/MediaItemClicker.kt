package clicker

/** What the recovered-media list hands an item's tap to. */
interface MediaItemClicker
