/*
 * Tests the offline speech parts end to end against a loopback HTTP server. Voice files are
 * fetched from a list of mirrors and checked against SHA-256 digests, then loaded and run, and
 * numbers are spelled out in Azerbaijani. The server answers only from the served map, so each
 * test fills that map before calling downloadModelFiles. The ONNX models are tiny graphs built by
 * castModel and pb below. They return their input ids as floats, so the synthesized samples can be
 * predicted exactly.
 */
package app.translit

import android.app.Application
import app.setup2.modelFiles
import app.ui.ActionHandler
import com.sun.net.httpserver.HttpServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.security.MessageDigest

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocalVoicesTest {
    private val served = HashMap<String, ByteArray>()
    /**
     * Port 0 lets the system pick a free port, which base reads back. A path not in served gets
     * 404 with length -1, meaning no body. A known path gets 200 with its exact length.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { ex ->
            val body = served[ex.requestURI.path]
            if (body == null) ex.sendResponseHeaders(404, -1) else { ex.sendResponseHeaders(200, body.size.toLong()); ex.responseBody.write(body) }
            ex.close()
        }
        start()
    }
    private val base = "http://127.0.0.1:${server.address.port}"
    /**
     * JUnit builds a new instance for each test, so every test gets its own server, served map and
     * engine.
     */
    private val engine = TtsEngine(RuntimeEnvironment.getApplication())

    @After fun stop() = server.stop(0)

    private fun sha(b: ByteArray) = MessageDigest.getInstance("SHA-256").digest(b).joinToString("") { "%02x".format(it) }

    @Test
    fun voiceDownloadedFromSecondMirrorThenSpeaksText() {
        val model = castModel()
        val cfg = """{"audio":{"sample_rate":16000},"phoneme_id_map":{"_":[0],"^":[1],"$":[2],"a":[5],"b":[7]}}""".toByteArray()
        served["/ayla/model.onnx"] = model
        served["/ayla/model.onnx.json"] = cfg
        val files = mapOf("model.onnx" to sha(model), "model.onnx.json" to sha(cfg))
        // Nothing is served under /none/, so the first mirror returns 404 for both files and the
        // second mirror has to supply them.
        assertTrue(engine.downloadModelFiles("Ayla", engine.getVoiceDir("az"), listOf("$base/none/", "$base/ayla/"), files.keys.toList(), files))
        assertTrue(engine.allAylaFilesPresent())

        val voice = engine.loadVoice("az")
        // "!" is not in the voice: BOS, pad, a, pad, b, pad, EOS scaled so 7 is full range.
        val pcm = ActionHandler(engine, voice, { it }, 3)("a!b")!!
        assertArrayEquals(shortArrayOf(4681, 0, 23405, 0, 32767, 0, 9362), pcm)
        // A text with no character in the voice's map yields null instead of samples.
        assertNull(ActionHandler(engine, voice, { it }, 3)("?"))
    }

    @Test
    fun supertonicFilesLandFlattenedAndLoad() {
        val json = mapOf(
            "tts.json" to """{"ae":{"sample_rate":44100,"base_chunk_size":512},"ttl":{"chunk_compress_factor":6,"latent_dim":24}}""",
            "unicode_indexer.json" to "[-1, 3, 4]",
            "F1.json" to """{"style_ttl":{"dims":[1,2,2],"data":[[[1,2],[3,4]]]},"style_dp":{"dims":[1,1,2],"data":[[[5,6]]]}}""",
        )
        // Each file is looked up by the part after its first slash. Any name without JSON here
        // gets the cast model bytes.
        for (f in modelFiles) served["/st/$f"] = json[f.substringAfter('/')]?.toByteArray() ?: castModel()
        assertFalse(engine.allSupertonicFilesPresent())
        // The download still succeeds here with an empty digest map.
        assertTrue(engine.downloadModelFiles("Supertonic", engine.getSupertonicDir(), listOf("$base/st/"), modelFiles, emptyMap()))
        assertTrue(engine.allSupertonicFilesPresent())

        val synth = OnnxSpeechSynthesizer(engine.getSupertonicDir())
        // 3072 is base_chunk_size 512 times chunk_compress_factor 6, and 144 is latent_dim 24
        // times the same 6.
        assertEquals(listOf(3072, 144), listOf(synth.chunkSize, synth.latentSize))
        assertArrayEquals(floatArrayOf(1f, 2f, 3f, 4f), synth.styleTensors.ttl, 0f)
        assertArrayEquals(longArrayOf(1, 1, 2), synth.styleTensors.dpShape)
    }

    @Test
    fun fileWithWrongDigestOrOnNoMirrorIsNotKept() {
        served["/v/model.onnx"] = byteArrayOf(1, 2, 3)
        val dir = engine.getVoiceDir("bad")
        assertFalse(engine.downloadModelFiles("Ayla", dir, listOf("$base/v/"), listOf("model.onnx"), mapOf("model.onnx" to sha(byteArrayOf(9)))))
        assertFalse(engine.downloadModelFiles("Ayla", dir, listOf("$base/none/"), listOf("model.onnx.json"), emptyMap()))
        // Neither the wrong-digest file nor the 404 leaves anything in the voice folder.
        assertEquals(emptyList<String>(), dir.list()!!.toList())
    }

    @Test
    fun azerbaijaniNumbersAsWords() {
        assertEquals("sıfır", AzerbaijaniText.toWords(0))
        assertEquals("min iki yüz otuz dörd", AzerbaijaniText.toWords(1_234))
        assertEquals("iki milyon yüz beş", AzerbaijaniText.toWords(2_000_105))
        // A 13-digit timestamp and the largest Long stay within the hundreds table.
        assertEquals("bir trilyon yeddi yüz milyard", AzerbaijaniText.toWords(1_700_000_000_000))
        // Long.MAX_VALUE is 9,223,372,036,854,775,807, so the words open with 9 quintillion and
        // 223 quadrillion.
        assertTrue(AzerbaijaniText.toWords(Long.MAX_VALUE).startsWith("doqquz kvintilyon iki yüz iyirmi üç kvadrilyon"))
    }
}

/** Protobuf fields: Int as varint, String or ByteArray length-delimited. */
private fun pb(vararg fields: Pair<Int, Any>): ByteArray {
    val o = ByteArrayOutputStream()
    // Writes a base-128 varint: the low 7 bits go in each byte, with the high bit set while more
    // bytes follow, so 300 becomes 0xAC then 0x02. Values are expected to be non-negative.
    fun varint(v: Long) { var x = v; while (x >= 0x80) { o.write(((x and 0x7f) or 0x80).toInt()); x = x ushr 7 }; o.write(x.toInt()) }
    for ((n, v) in fields) {
        // The field key is the field number shifted left by 3, with wire type 0 for an Int and 2
        // for a String or ByteArray.
        if (v is Int) { varint((n shl 3).toLong()); varint(v.toLong()); continue }
        val b = if (v is String) v.toByteArray() else v as ByteArray
        varint((n shl 3 or 2).toLong()); varint(b.size.toLong()); o.write(b)
    }
    return o.toByteArray()
}

/** An ONNX graph with Piper's inputs whose output is `input` cast to float. */
internal fun castModel(): ByteArray {
    fun value(name: String, type: Int) = pb(1 to name, 2 to pb(1 to pb(1 to type)))
    val cast = pb(1 to "input", 2 to "output", 4 to "Cast", 5 to pb(1 to "to", 3 to 1, 20 to 2))
    return pb(1 to 7, 8 to pb(2 to 13), 7 to pb(1 to cast, 2 to "g", 11 to value("input", 7), 11 to value("input_lengths", 7), 11 to value("scales", 1), 12 to value("output", 1)))
}
