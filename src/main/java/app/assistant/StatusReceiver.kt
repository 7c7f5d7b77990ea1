package app.assistant

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** Kind 0: the voice notification's Stop and Mute buttons, handed to the [VoiceNotifier] ([owner]) that registered it; kind 1: a [app.compat.ReceiverHost]'s broadcast, which refreshes it. */
class StatusReceiver(private val owner: Any, private val kind: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (kind == 1) return (owner as app.compat.ReceiverHost).refresh()
        val notifier = owner as VoiceNotifier
        when (intent.action) {
            "sh.codetor.VOICE_STOP" -> notifier.stopAction()
            "sh.codetor.VOICE_MUTE" -> notifier.muteAction()
        }
    }
}
