package app.ui

import ai.onnxruntime.OnnxTensor
import app.translit.CodePointIdMapper
import app.translit.TtsEngine
import app.translit.VoiceModel
import java.nio.FloatBuffer
import java.nio.LongBuffer
import kotlin.math.abs

/**
 * Piper synthesis of one sentence with [model] ([kind] 3): [g2p] gives its phonemes, which become ids
 * as BOS, pad, then each phoneme followed by a pad, then EOS. Null when no phoneme is in the voice.
 */
class ActionHandler(val engine: TtsEngine, val model: VoiceModel, val g2p: (String) -> Any?, val kind: Int) : (String) -> ShortArray? {
    override fun invoke(text: String): ShortArray? {
        val ids = arrayListOf(model.idMap.getValue("^"), 0L)
        (g2p(text) as String).codePoints().forEach(CodePointIdMapper(model, ids))
        if (ids.size == 2) return null
        ids.add(model.idMap.getValue("$"))
        val env = engine.ortEnvironment
        val wav = OnnxTensor.createTensor(env, LongBuffer.wrap(ids.toLongArray()), longArrayOf(1, ids.size.toLong())).use { input ->
            OnnxTensor.createTensor(env, LongBuffer.wrap(longArrayOf(ids.size.toLong())), longArrayOf(1)).use { lengths ->
                OnnxTensor.createTensor(env, FloatBuffer.wrap(model.scales), longArrayOf(3)).use { scales ->
                    model.session.run(mapOf("input" to input, "input_lengths" to lengths, "scales" to scales)).use { out ->
                        val buf = (out[0] as OnnxTensor).floatBuffer
                        FloatArray(buf.remaining()).also { buf.get(it) }
                    }
                }
            }
        }
        // Scaled so the loudest sample reaches full range, as Piper does.
        val gain = 32767f / maxOf(0.01f, wav.maxOfOrNull { abs(it) } ?: 0f)
        return ShortArray(wav.size) { (wav[it] * gain).coerceIn(-32767f, 32767f).toInt().toShort() }
    }
}
