package speech

import app.assistant.ChoiceHandler

/** The assistant that speaks replies, under the name the speaking bar uses. */
typealias Speaker = ChoiceHandler

/** The speaking bar's buttons: kind 8 stops speaking, 9 mutes voice replies. */
class SpeakerLambda(private val kind: Int, private val speaker: Speaker) : () -> Unit {
    override fun invoke() = if (kind == 8) speaker.stopSpeaking() else speaker.muteVoice()
}
