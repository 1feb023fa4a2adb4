package app.di

/**
 * 콜백 함수를 담는 데이터 클래스
 */
data class Callbacks(
	val onClose: ((Any?) -> Unit)? = null,

	)
