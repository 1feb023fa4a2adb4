package app.activityresult

/** Receives the result of the status folder's access request. */
interface FolderAccessResultListener {
    /**
     * result is typed Any, so the receiver must check its type before using it.
     */
    fun onFolderAccessResult(result: Any)
}
