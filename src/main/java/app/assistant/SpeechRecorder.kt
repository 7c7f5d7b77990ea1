package app.assistant

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.util.Log
import app.setup2.AppLocale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import sh.codetor.R
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder

/** A status line (String) or a mic level 0..1 (Float). */
internal typealias ValueCallback = (Any) -> Unit

/** Microphone capture with voice-activity detection. */
internal class SpeechRecorder(
    private val speech: SpeechTranscriber,
    private val onStatus: ValueCallback,
    private val onLevel: ValueCallback,
) {
    /** The mic button's second tap: ends the recording and keeps the audio. */
    var stopRequested by speech::stopRequested

    /**
     * Records until the user stops. End conditions: stop() arrives, the scope is
     * cancelled, 8 s pass without any speech, or a 3-minute cap.
     */
    suspend fun record(scope: CoroutineScope): VoiceResult {
        // Flags are reset per recording. stopRequested ends the loop and keeps the audio; cancelled makes
        // the result Cancelled.
        speech.stopRequested = false
        speech.cancelled = false
        val rate = 16000
        val minBuf = AudioRecord.getMinBufferSize(
            rate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT,
        )
        val recorder = runCatching {
            @Suppress("MissingPermission")
            AudioRecord(
                MediaRecorder.AudioSource.VOICE_RECOGNITION, rate,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, minBuf * 4,
            )
        }.getOrElse { e ->
            Log.w("Codetor", "STT mic error", e)
            return ErrorResult(speech.errorMessage(e, true))
        }
        if (recorder.state != AudioRecord.STATE_INITIALIZED) {
            recorder.release()
            return ErrorResult(AppLocale.localizedString(R.string.assistant_mic_open_error))
        }

        val out = ByteArrayOutputStream()
        // 1600 samples at 16000 Hz is 100 ms, so totalMs advances 100 per read, even for a short
        // read.
        val buf = ShortArray(1600) // 100 ms chunks
        var speechStarted = false
        var totalMs = 0
        var noise = 200.0 // adaptive ambient-noise floor (RMS)
        onStatus(AppLocale.localizedString(R.string.assistant_status_recording))
        recorder.startRecording()
        try {
            while (scope.isActive && !speech.stopRequested && totalMs < 180_000) {
                val n = recorder.read(buf, 0, buf.size)
                // A zero read is skipped without advancing time; a negative one (an AudioRecord
                // error code) ends the recording, as the microphone will not recover.
                if (n == 0) continue
                if (n < 0) break
                totalMs += 100
                // 16-bit PCM little-endian, the byte order WAV uses.
                val bytes = ByteBuffer.allocate(n * 2).order(ByteOrder.LITTLE_ENDIAN)
                bytes.asShortBuffer().put(buf, 0, n)
                out.write(bytes.array())

                var sum = 0.0
                for (i in 0 until n) sum += buf[i].toDouble() * buf[i]
                val rms = kotlin.math.sqrt(sum / n)
                // An RMS of 6000 or more shows as full level.
                onLevel((rms / 6000.0).toFloat().coerceIn(0f, 1f))

                // falls quickly in quiet periods, rises slowly while loud
                noise = if (rms < noise) noise * 0.5 + rms * 0.5 else noise * 0.995 + rms * 0.005
                // With a floor of 200, speech needs RMS above max(400, 500) = 500. The 400 minimum
                // applies while noise is under 160.
                if (rms > kotlin.math.max(400.0, noise * 2.5)) { // speech detected
                    speechStarted = true
                }
                // 8 s is 80 chunks.
                if (!speechStarted && totalMs >= 8_000) {
                    break // no speech for 8 s — the assistant was summoned by accident
                }
            }
        } finally {
            // stop() may throw if recording never started, and release must still run.
            runCatching { recorder.stop() }
            recorder.release()
        }
        // Cancel (the flag, or the scope cancelled by Stop) is checked first, so it wins even if
        // speech was heard.
        if (speech.cancelled || !scope.isActive) return Cancelled
        if (!speechStarted) return Silent // nothing said — no STT round-trip
        onStatus(AppLocale.localizedString(R.string.assistant_status_transcribing))
        return runCatching { TextResult(speech.transcribe(speech.toWavBytes(out.toByteArray()))) }
            .getOrElse { e -> Log.w("Codetor", "STT error", e); ErrorResult(speech.errorMessage(e, false)) }
    }
}
