/*
 * Data class pairing a module value with a factory value, compared by both.
 */
package app.di

data class KoinDefinition(
	val module: K7.a_2,
	val factory: I7.b_2

)
