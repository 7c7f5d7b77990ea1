package app.assistant

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** The voice notification's Stop and Mute buttons, handed to the [VoiceNotifier] ([owner]) that registered it. */
class StatusReceiver(private val owner: Any, private val kind: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val notifier = owner as VoiceNotifier
        when (intent.action) {
            "sh.codetor.VOICE_STOP" -> notifier.stopAction()
            "sh.codetor.VOICE_MUTE" -> notifier.muteAction()
        }
    }
}
