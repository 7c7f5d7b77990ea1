/*
 * Builds a four-stage ONNX speech model from one directory: duration, text-encoder,
 * vector-estimator and vocoder sessions. It also reads a character index table, audio and latent
 * sizes from tts.json, and one voice's style tensors from F1.json. Everything is read eagerly at
 * construction, so a missing or malformed file makes the constructor throw.
 */
package app.translit

import app.ui.KeyUtil
import ai.onnxruntime.OrtEnvironment
import ai.onnxruntime.OrtSession
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import style.VoiceStyle

class OnnxSpeechSynthesizer(
	val modelDir: File
) {
	/**
	 * Keep this and sessionOptions above the session fields, because property initializers run in
	 * declaration order and loadSession reads both.
	 */
	val environment = OrtEnvironment.getEnvironment()
	val sessionOptions = OrtSession.SessionOptions().apply { setIntraOpNumThreads(2) }

	val durationSession = loadSession("duration_predictor.onnx")
	val encoderSession = loadSession("text_encoder.onnx")
	val estimatorSession = loadSession("vector_estimator.onnx")
	val vocoderSession = loadSession("vocoder.onnx")

	val charIndex: IntArray = JSONArray(File(modelDir, "unicode_indexer.json").readText()).let { array ->
		IntArray(array.length()) { i -> array.getInt(i) }
	}
	val sampleRate: Int
	val chunkSize: Int
	val latentSize: Int

	val styleTensors: VoiceStyle

	init {
		val tts = JSONObject(File(modelDir, "tts.json").readText())
		sampleRate = tts.getJSONObject("ae").getInt("sample_rate")
		// Both sizes are scaled by chunk_compress_factor, so a base chunk of 512 with a factor of
		// 6 gives 3072.
		chunkSize = tts.getJSONObject("ae").getInt("base_chunk_size") *
			tts.getJSONObject("ttl").getInt("chunk_compress_factor")
		latentSize = tts.getJSONObject("ttl").getInt("latent_dim") *
			tts.getJSONObject("ttl").getInt("chunk_compress_factor")

		val voice = JSONObject(File(modelDir, "F1.json").readText())
		val (ttlData, ttlShape) = KeyUtil.parseTensor(voice, "style_ttl")
		val (dpData, dpShape) = KeyUtil.parseTensor(voice, "style_dp")
		styleTensors = VoiceStyle().also {
			it.ttl = ttlData
			it.ttlShape = ttlShape
			it.dp = dpData
			it.dpShape = dpShape
		}
	}

	fun loadSession(fileName: String): OrtSession =
		environment.createSession(File(modelDir, fileName).absolutePath, sessionOptions)

	companion object {
		// Matches runs of emoji and pictograph code points, plus the regional-indicator letters
		// used in flags.
		val CLEANUP_REGEX = Regex("[\\x{1F300}-\\x{1FAFF}\\x{2600}-\\x{27BF}\\x{1F1E6}-\\x{1F1FF}]+")
		// Dashes become hyphens and typographic quotes become straight ones. Brackets, slashes and
		// arrows become spaces.
		val REPLACEMENTS = listOf(
			"\u2013" to "-",
			"\u2011" to "-",
			"\u2014" to "-",
			"\u00af" to " ",
			"_" to " ",
			"\u201C" to "\"",
			"\u201D" to "\"",
			"\u2018" to "'",
			"\u2019" to "'",
			"\u00b4" to "'",
			"`" to "'",
			"[" to " ",
			"]" to " ",
			"|" to " ",
			"/" to " ",
			"#" to " ",
			"\u2192" to " ",
			"\u2190" to " "
		)
	}
}
