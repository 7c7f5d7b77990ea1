package handlers

import android.os.Handler
import android.os.Looper

object AsyncHandlers {
    @JvmStatic fun create(looper: Looper): Handler = Handler.createAsync(looper)
}
