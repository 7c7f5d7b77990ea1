package app.speech

import android.os.Handler
import app.setup2.SettingsStore
import sh.codetor.App

/** The main-thread handler whose posted ResumeTask SpeechLambda 0 removes. */
class HandlerScheduler(@JvmField val handler: Handler)

/** App's settings as SpeechLambda reads them. */
fun App.settings(): SettingsStore = prefs
