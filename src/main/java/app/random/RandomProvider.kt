/*
 * Hands out the Random held by randomHolder, which is built with 0.
 */
package app.random

import java.util.Random

class RandomProvider : RecoveryHelper() {

	val randomHolder = RandomHolder(0)

	override fun currentRandom(): Random {
		return randomHolder.get() as Random
	}

}
