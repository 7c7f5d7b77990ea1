package app.assistant

/** The speaking bar's buttons: kind 8 stops speaking, 9 mutes voice replies. */
class SpeakerLambda(private val kind: Int, private val speaker: VoiceAssistant) : () -> Unit {
    override fun invoke() = if (kind == 8) speaker.stopSpeaking() else speaker.muteVoice()
}
