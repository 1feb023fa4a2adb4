/*
 * Value object for a topics request: an ads SDK name, empty by default, and whether to record the
 * observation, false by default.
 */
package app.topics

/** 주제 가져오기 요청에 대한 구성을 명시합니다. */
class TopicsRequest(

	val adsSdkName: String = "",

	val shouldRecordObservation: Boolean = false
) {
	class Builder

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is TopicsRequest) {
			return false
		}
		return adsSdkName == other.adsSdkName &&
				shouldRecordObservation == other.shouldRecordObservation
	}

	override fun hashCode(): Int {
		// The name's hash times 31 plus the flag's hash, so equal requests always hash the same.
		return adsSdkName.hashCode() * 31 + shouldRecordObservation.hashCode()
	}

	override fun toString(): String {
		return "GetTopicsRequest: adsSdkName=$adsSdkName, shouldRecordObservation=$shouldRecordObservation"
	}
}
