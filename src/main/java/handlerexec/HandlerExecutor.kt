package handlerexec

import android.os.Handler
import androidx.core.os.ExecutorCompat
import java.util.concurrent.Executor

/** An executor posting to the handler. */
class HandlerExecutor(handler: Handler, unused: Int) : Executor by ExecutorCompat.create(handler)
