package dispatch

import androidx.emoji2.text.EmojiCompat

/** emoji2's ListenerDispatcher: tells each init callback the load state EmojiCompat reached. */
class ListenerDispatch(
    private val callbacks: Collection<EmojiCompat.InitCallback>,
    private val loadState: Int,
    private val throwable: Throwable?,
) : Runnable {
    override fun run() {
        for (callback in callbacks) {
            if (loadState == EmojiCompat.LOAD_STATE_SUCCEEDED) callback.onInitialized() else callback.onFailed(throwable)
        }
    }
}
