package app.topics

/**
 * Subclasses supply getTopics; it suspends, so callers need a coroutine.
 */
abstract class TopicsManagerBase {
    companion object

    /**
     * 토픽 목록을 가져옵니다.
     *
     * @param request 토픽 요청
     */
    abstract suspend fun getTopics(request: TopicsRequest) : Any
}
