/*
 * Packs several unrelated callbacks into one function object: the integer id given at construction
 * picks the behaviour, target and arg hold the captured objects, and input is the runtime
 * argument. Ids 0 to 8 do small UI, settings, sync, tunnel and terminal actions; ids 6 and 7
 * return disposable objects and the rest return Unit. Any other id runs speech synthesis. Text is
 * normalized and mapped to character ids, a duration model sizes the output, and an encoder embeds
 * the text. An estimator then refines a Gaussian latent over six steps, a vocoder turns it into
 * audio, and the result is scaled to 16-bit PCM, with every ONNX tensor and result closed through
 * use.
 */
package app.speech

import ai.onnxruntime.OnnxTensor
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.ui.ServiceToggleJob
import app.settings.SettingsSheet
import app.setup2.pageUrl
import app.ssh.ItemStore
import app.ssh.Snippet
import app.sync.SyncItem
import app.sync.SyncTarget
import app.tasks.ResumeTask
import app.terminal.TerminalInputClient
import app.terminal.TerminalSessionManager
import app.translit.OnnxSpeechSynthesizer
import app.site.ConnectionState
import app.site.Site
import app.site.SiteLink
import app.site.TunnelManager
import app.ui.input.InputDisposable
import app.ui.input.KeepScreenDisposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import sh.codetor.App
import java.nio.FloatBuffer
import java.nio.LongBuffer
import java.text.Normalizer
import java.util.Random
import kotlin.math.abs
import kotlin.math.ceil

/**
 * Single-argument callback that dispatches on [id] to one of several behaviours,
 * using the captured [target] and [arg].
 */
class SpeechLambda(
    val target: Any?,
    val id: Int,
    val arg: Any?,
) : (Any?) -> Any? {

    /**
     * The unchecked casts are needed because ItemStore and MutableState are generic and their type
     * arguments cannot be checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? {
        // Each id expects specific runtime types for target, arg and input, so pairing an id with
        // the wrong objects throws ClassCastException instead of falling through.
        return when (id) {
            0 -> {
                (target as HandlerScheduler).handler.removeCallbacks(arg as ResumeTask)
                Unit
            }
            1 -> {
                // The value is read from the SyncItem at invocation time rather than at
                // construction, so later changes to the item are passed on.
                val value = (arg as SyncItem).value
                (target as SyncTarget).accept(value)
                Unit
            }
            2 -> {
                val line = input as String
                // Only the first match found from the start of the line is used, and lines with no
                // tunnel URL are ignored without changing any status.
                val match = TunnelManager.TUNNEL_URL_PATTERN.find(line, 0)
                if (match != null) {
                    val site = arg as Site
                    (target as TunnelManager).setStatus(site.id, SiteLink(match.value, ConnectionState.URL))
                }
                Unit
            }
            3 -> {
                val context = target as Context
                val baseUrl = arg as String
                val page = input as String
                // runCatching discards any exception from startActivity, so a failure to open the
                // page leaves the callback returning Unit as usual.
                runCatching {
                    context.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse(pageUrl(page, baseUrl)))
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                }
                Unit
            }
            4 -> {
                val enabled = input as Boolean
                val app = target as App
                val settings = app.prefs
                // The preference is written to storage first, then the in-memory state is updated,
                // and only then is the job launched with the same flag.
                settings.prefs.edit().putBoolean("ssh_server", enabled).apply()
                settings.sshServerEnabled.value = enabled
                (arg as CoroutineScope).launch(block = ServiceToggleJob(enabled, app, null))
                Unit
            }
            5 -> {
                val snippet = input as Snippet
                (target as ItemStore<Snippet>).upsert(snippet)
                (arg as MutableState<Any?>).value = null
                Unit
            }
            6 -> {
                val manager = target as TerminalSessionManager
                val client = arg as TerminalInputClient
                // The client becomes active before the disposable is built, so the returned
                // InputDisposable receives the manager that already points at this client.
                manager.activeClient = client
                InputDisposable(manager, 2, client)
            }
            7 -> {
                val client = target as TerminalInputClient
                // The current state value is copied once when this runs, so later changes to the
                // state are not seen by this assignment.
                client.view.keepScreenOn = (arg as MutableState<Boolean>).value
                KeepScreenDisposable(client, 5)
            }
            8 -> {
                (arg as MutableState<Boolean>).value = true
                (target as SettingsSheet).dismiss()
                Unit
            }
            else -> synthesizeToPcm(input as String)
        }
    }

    /**
     * Text cleanup + inference pipeline producing mono PCM shorts.
     * Returns null if synthesis can't produce audio (empty text, etc.).
     */
    private fun synthesizeToPcm(text: String): ShortArray? {
        val synth = target as OnnxSpeechSynthesizer
        val channels = synth.latentSize
        val style = synth.styleTensors
        val lang = arg as String

        // NFKD splits composed characters into a base letter plus combining marks before
        // CLEANUP_REGEX runs, so the regex sees the decomposed form.
        var cleaned = OnnxSpeechSynthesizer.CLEANUP_REGEX.replace(Normalizer.normalize(text, Normalizer.Form.NFKD), "")
        for ((from, to) in OnnxSpeechSynthesizer.REPLACEMENTS) cleaned = cleaned.replace(from, to)
        cleaned = Regex("[♥☆♡©\\\\]").replace(cleaned, "")
            .replace("@", " at ")
        var withPunct = cleaned
        // Drops one space before each listed mark, so "hi , there" becomes "hi, there".
        for (p in listOf(",", ".", "!", "?", ";", ":", "'")) withPunct = withPunct.replace(" $p", p)
        // Runs of the same quote character collapse to one, so "''" becomes "'", while mixed
        // quotes such as "'\"" are kept.
        withPunct = Regex("([\"'`])\\1+").replace(withPunct, "$1")
        withPunct = Regex("\\s+").replace(withPunct, " ").trim()

        // Text made only of removed symbols or whitespace yields no audio, returned as null.
        if (withPunct.isEmpty()) return null

        // A final period is added only when no listed closing mark ends the text, so "hello"
        // becomes "hello." and "hello?" is left alone.
        val styled = if (!Regex("[.!?;:,'\")\\]}…]$").containsMatchIn(withPunct)) "$withPunct." else withPunct
        // With lang "en" the string is "<en>hello.</en>"; characters whose code falls outside
        // charIndex, or whose entry is negative, are dropped.
        val textIds = ("<$lang>$styled</$lang>").map {
            if (it.code in synth.charIndex.indices) synth.charIndex[it.code] else -1
        }.filter { it >= 0 }.map { it.toLong() }.toLongArray()

        if (textIds.isEmpty()) return null

        val tokenCount = textIds.size.toLong()
        val env = synth.environment
        OnnxTensor.createTensor(env, LongBuffer.wrap(textIds), longArrayOf(1, tokenCount)).use { tIds ->
            OnnxTensor.createTensor(env, FloatBuffer.wrap(FloatArray(textIds.size) { 1f }), longArrayOf(1, 1, tokenCount)).use { tMask ->
                OnnxTensor.createTensor(env, FloatBuffer.wrap(style.dp), style.dpShape).use { tDp ->
                    OnnxTensor.createTensor(env, FloatBuffer.wrap(style.ttl), style.ttlShape).use { tTtl ->
                        val durSec = synth.durationSession.run(mapOf("text_ids" to tIds, "style_dp" to tDp, "text_mask" to tMask)).use { out ->
                            (out[0] as OnnxTensor).floatBuffer.get(0) / 1.05f
                        }
                        // The duration output is in seconds after the division by 1.05, so a raw
                        // 2.1 gives 2.0 s before it is multiplied by sampleRate.
                        var durSamples = (durSec * synth.sampleRate).toInt()
                        val chunkSize = synth.chunkSize
                        // Very short text still gets one full chunk of samples.
                        if (durSamples < chunkSize) durSamples = chunkSize
                        // For example 1300 samples with a chunkSize of 512 gives ceil(2.54), which
                        // is 3 latent frames.
                        val chunkCount = ceil(durSamples.toDouble() / chunkSize).toInt()

                        synth.encoderSession.run(mapOf("text_ids" to tIds, "style_ttl" to tTtl, "text_mask" to tMask)).use { encOut ->
                            val textEmb = encOut[0] as OnnxTensor
                            val rng = Random()
                            // The starting latent is standard Gaussian noise from an unseeded
                            // Random, so repeated calls on the same text give different audio.
                            var latB = FloatArray(channels * chunkCount) { rng.nextGaussian().toFloat() }
                            val latShape = longArrayOf(1, channels.toLong(), chunkCount.toLong())
                            OnnxTensor.createTensor(env, FloatBuffer.wrap(FloatArray(chunkCount) { 1f }), longArrayOf(1, 1, chunkCount.toLong())).use { tLatMask ->
                                OnnxTensor.createTensor(env, FloatBuffer.wrap(floatArrayOf(6f)), longArrayOf(1)).use { tNumSteps ->
                                    // Refine the random latent over a fixed number of steps
                                    for (step in 0 until 6) {
                                        OnnxTensor.createTensor(env, FloatBuffer.wrap(latB), latShape).use { tz ->
                                            OnnxTensor.createTensor(env, FloatBuffer.wrap(floatArrayOf(step.toFloat())), longArrayOf(1)).use { tStep ->
                                                synth.estimatorSession.run(
                                                    mapOf(
                                                        "noisy_latent" to tz,
                                                        "text_emb" to textEmb,
                                                        "style_ttl" to tTtl,
                                                        "text_mask" to tMask,
                                                        "latent_mask" to tLatMask,
                                                        "current_step" to tStep,
                                                        "total_step" to tNumSteps,
                                                    )
                                                ).use { out ->
                                                    val buf = (out[0] as OnnxTensor).floatBuffer
                                                    // Each step's output replaces latB, so the next
                                                    // iteration's noisy_latent input is the previous
                                                    // step's result.
                                                    latB = FloatArray(buf.remaining()).also { buf.get(it) }
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            // latB now holds the latent after the sixth step, reshaped with the
                            // same channels by chunkCount shape.
                            OnnxTensor.createTensor(env, FloatBuffer.wrap(latB), latShape).use { tLat ->
                                synth.vocoderSession.run(mapOf("latent" to tLat)).use { vocOut ->
                                    val wavBuf = (vocOut[0] as OnnxTensor).floatBuffer
                                    // Vocoder output is cut to the duration estimate, because
                                    // chunk rounding can make it longer than durSamples.
                                    val wavLen = minOf(wavBuf.remaining(), durSamples)
                                    val wav = FloatArray(wavLen).also { wavBuf.get(it) }
                                    // An empty waveform has no peak, so the method returns null
                                    // instead of building a zero-length array.
                                    val peak = wav.maxOfOrNull { abs(it) } ?: return null
                                    // Scale down only when the peak would clip
                                    val level = peak.coerceAtLeast(1e-6f)
                                    // With a peak of 2.0 the gain becomes 0.475, so the peak maps
                                    // to 0.95 of full scale, about 31128; a peak at or below 1.0
                                    // keeps the gain at 0.95.
                                    var gain = 0.95f
                                    if (level > 1.0f) gain = 0.95f / level
                                    return ShortArray(wavLen) { i ->
                                        (wav[i] * gain * 32767).toInt().coerceIn(-32767, 32767).toShort()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
