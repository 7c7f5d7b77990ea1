/*
 * Loads on-device speech models and plays their output. Per-voice ONNX sessions are built from
 * each voice's model.onnx.json and cached. The engine also holds the shared synthesizer that
 * LocalSpeakJob fills, and it downloads missing model files in the background with retries.
 * Playback writes 16-bit mono PCM to a static AudioTrack. The current track is kept in track, so
 * stop() can halt playback from another thread.
 */
package app.translit

import ai.onnxruntime.OrtEnvironment
import ai.onnxruntime.OrtSession
import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioTrack
import app.setup2.modelBaseUrls
import app.setup2.modelFiles
import app.setup2.ttsBaseUrl
import app.setup2.ttsFiles
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.io.File

class TtsEngine(val app: Context) {
    val ortEnvironment: OrtEnvironment by lazy { OrtEnvironment.getEnvironment() }
    val models = HashMap<String, VoiceModel>()

    @Volatile var modelCache: OnnxSpeechSynthesizer? = null
    var job: Job? = null
    val scope = CoroutineScope(Job() + Dispatchers.Default)
    @Volatile var track: AudioTrack? = null
    @Volatile var isDownloading = false

    /**
     * The lock covers the whole lookup and load, so two callers asking for one voice create one
     * session; any other voice waits meanwhile.
     */
    fun loadVoice(s: String): VoiceModel = synchronized(this) {
        models[s] ?: run {
            val dir = getVoiceDir(s)
            val cfg = JSONObject(File(dir, "model.onnx.json").readText())
            // Each phoneme key keeps only the first id of its array, so "a": [14] becomes "a" to
            // 14.
            val map = cfg.getJSONObject("phoneme_id_map").let { o ->
                o.keys().asSequence().associateWith { o.getJSONArray(it).getLong(0) }
            }
            val inf = cfg.optJSONObject("inference")
            val prm = floatArrayOf(
                inf?.optDouble("noise_scale", .667)?.toFloat() ?: .667f,
                inf?.optDouble("length_scale", 1.0)?.toFloat() ?: 1f,
                inf?.optDouble("noise_w", .8)?.toFloat() ?: .8f,
            )
            val opts = OrtSession.SessionOptions().apply { setIntraOpNumThreads(2) }
            val session = ortEnvironment.createSession(File(dir, "model.onnx").absolutePath, opts)
            // If audio.sample_rate is missing, this throws before anything is cached, so the next
            // call retries the load.
            VoiceModel(session, map, cfg.getJSONObject("audio").getInt("sample_rate"), prm)
                .also { models[s] = it }
        }
    }

    fun getVoiceDir(s: String) = File(app.filesDir, "tts/$s")
    fun getSupertonicDir() = File(app.filesDir, "tts/supertonic3")

    /* ---- Indirme ---- */
    fun startDownload() {
        if (allAylaFilesPresent() && allSupertonicFilesPresent()) return
        if (isDownloading) return
        isDownloading = true
        scope.launch(Dispatchers.IO) {
            // Up to six rounds are tried. After each failed round the loop waits attempt minutes
            // (1, then 2, up to 6).
            for (attempt in 1 until 7) {
                // Short-circuit: downloadModelFiles runs only when some file of that set is missing.
                val ayla = allAylaFilesPresent() || downloadModelFiles("Ayla", getVoiceDir("az"), ttsBaseUrl, ttsFiles.keys.toList(), ttsFiles)
                val supertonic = allSupertonicFilesPresent() || downloadModelFiles("Supertonic", getSupertonicDir(), modelBaseUrls, modelFiles, emptyMap())
                if (ayla && supertonic) break
                delay(attempt * 60000L)
            }
            // The flag is cleared whatever the outcome, so a later startDownload can start again.
            isDownloading = false
        }
    }
    fun stop() {
        job?.cancel(); job = null
        // runCatching absorbs errors from a track that playSamples has already released.
        track?.runCatching { pause(); flush(); release() }
        track = null
    }

    /* ---- Yardımcılar ---- */
    fun playSamples(samples: ShortArray, rate: Int) {
        // Each buffer gets a new static track sized to exactly two bytes per sample, and it is
        // published in track so stop() can reach it.
        val t = AudioTrack.Builder()
            .setAudioAttributes(AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ASSISTANT).setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build())
            .setAudioFormat(AudioFormat.Builder().setEncoding(AudioFormat.ENCODING_PCM_16BIT).setSampleRate(rate).setChannelMask(AudioFormat.CHANNEL_OUT_MONO).build())
            .setTransferMode(AudioTrack.MODE_STATIC)
            .setBufferSizeInBytes(samples.size * 2)
            .build().also { track = it }
        t.write(samples, 0, samples.size)
        t.play()
        // Blocks for the clip length plus 60 ms, so 22050 samples at 22050 Hz wait 1060 ms.
        Thread.sleep((samples.size * 1000L) / rate + 60)
        t.runCatching { stop(); release() }
        // The identity check leaves alone any track that stop() or a newer playSamples call has
        // already replaced.
        if (track === t) track = null
    }
    fun allAylaFilesPresent(): Boolean =
        ttsFiles.keys.all { File(getVoiceDir("az"), it).isFile }
    /**
     * Entries are looked up flat, so "onnx/model.onnx" is checked as "model.onnx", and a name
     * without a slash is kept whole.
     */
    fun allSupertonicFilesPresent(): Boolean =
        modelFiles.all { File(getSupertonicDir(), it.substringAfter('/', it)).isFile }
}
