package app.speech

import android.os.Handler

/** The main-thread handler whose posted ResumeTask SpeechLambda 0 removes. */
class HandlerScheduler(@JvmField val handler: Handler)

