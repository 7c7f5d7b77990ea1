/*
 * Turns raw mono 16-bit 16 kHz PCM into text. toWavBytes prepends a WAV header, transcribe embeds
 * the WAV as base64 inline data in a generateContent request with a language-specific prompt, post
 * sends it and turns payment or error replies into exceptions, and textOf joins the reply's text
 * parts. errorMessage maps any failure from this path to a localized message.
 */
package app.assistant

import android.util.Base64
import app.account.backendUrl
import app.setup2.AppLocale
import app.setup2.languageName
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.nio.ByteBuffer
import java.nio.ByteOrder
import javax.net.ssl.SSLException
import sh.codetor.R
import org.json.JSONArray
import org.json.JSONObject
import java.security.GeneralSecurityException

class SpeechTranscriber(private val onPaymentRequired: () -> Unit, private val apiToken: () -> String) {
    /**
     * Volatile so a write from one thread is seen by another without locking.
     */
    @Volatile
    internal var stopRequested = false

    @Volatile
    internal var cancelled = false

    /**
     * The first matching check wins, so an SSLException, itself an IOException, gets the TLS
     * message, not the generic network one; anything else quotes at most 80 characters of its
     * message, or nothing if it has none.
     */
    internal fun errorMessage(t: Throwable, starting: Boolean): String {
        return if (t is VoiceException) AppLocale.localizedString(R.string.voice_proxy_error)
        else if (t is SecurityException) AppLocale.localizedString(R.string.voice_mic_perm)
        else if (t is SSLException || t is GeneralSecurityException || t.cause is GeneralSecurityException) AppLocale.localizedString(R.string.voice_network_tls_error)
        else if (t is IOException) AppLocale.localizedString(R.string.voice_network_error)
        else if (starting) AppLocale.localizedString(R.string.voice_couldn_t_start, t.message?.take(80) ?: "")
        else AppLocale.localizedString(R.string.voice_transcription_failed, t.message?.take(80) ?: "")
    }

    internal fun transcribe(wav: ByteArray): String {
        val language = AppLocale.resolveLanguage()
        val langName = languageName(language)
        val body = JSONObject()
            .put("contents", JSONArray().put(JSONObject()
                .put("parts", JSONArray()
                    .put(JSONObject().put("text",
                        "The speaker's language is $langName. " +
                        "Transcribe this audio verbatim in $langName using the ${when (language) {
                            "az" -> "Azerbaijani Latin alphabet (ə, ğ, ı, ö, ş, ü, ç, q, x)"
                            "tr" -> "Turkish alphabet (ç, ğ, ı, İ, ö, ş, ü). Turkish has NO letters ə, q, x — write e, k, h as in standard Turkish spelling, NOT Azerbaijani"
                            "ru" -> "Russian Cyrillic"
                            else -> "English spelling"
                        }}. " +
                        "Only if the speech is clearly a different language (Azerbaijani, Turkish, Russian or English), " +
                        "write that language instead. Do NOT translate. " +
                        "Keep names of people, places, apps and servers exactly as pronounced. " +
                        "Return only the text, no comments. If there is no speech, return an empty response."))
                    .put(JSONObject().put("inlineData", JSONObject()
                        .put("mimeType", "audio/wav")
                        .put("data", Base64.encodeToString(wav, Base64.NO_WRAP)))))))
        return textOf(post(body))
    }

    /** Sends a Gemini generateContent [body] to the proxy and returns the reply. */
    internal fun post(body: JSONObject): JSONObject {
        // Each call opens a fresh connection; no connection is reused between requests.
        val conn = (URL(backendUrl("https://api.assistant.example/api/v1/ai/gemini-flash-lite-latest"))
            .openConnection() as HttpURLConnection).apply {
            requestMethod = "POST"
            doOutput = true
            connectTimeout = 15000
            readTimeout = 45000
            setRequestProperty("Content-Type", "application/json")
            // The token is fetched on every request, so a changed token applies to the next call.
            setRequestProperty("x-app-token", apiToken())
        }
        // Kotlin's toByteArray encodes UTF-8, matching what the JSON body needs for non-ASCII
        // prompt text.
        conn.outputStream.use { it.write(body.toString().toByteArray()) }
        // The callback runs before the throw; errorMessage then shows the proxy error for this
        // VoiceException.
        if (conn.responseCode == 402) { onPaymentRequired(); throw VoiceException("payment required") }
        // A null error stream gives an empty string, which JSONObject rejects with a
        // JSONException.
        val text = (if (conn.responseCode in 200..299) conn.inputStream else conn.errorStream)
            ?.bufferedReader()?.readText().orEmpty()
        val json = JSONObject(text)
        // The error may arrive as an object with a message or as a plain string; either becomes an
        // IllegalStateException.
        json.optJSONObject("error")?.let { throw IllegalStateException(it.optString("message")) }
        json.optString("error").takeIf { it.isNotBlank() }?.let { throw IllegalStateException(it) }
        return json
    }

    private fun textOf(json: JSONObject): String {
        // Only the first candidate is read; missing candidates or parts yield an empty string.
        val candidate = json.optJSONArray("candidates")?.optJSONObject(0)
        val parts = candidate?.optJSONObject("content")?.optJSONArray("parts")
        return (0 until (parts?.length() ?: 0)).joinToString(" ") { parts?.optJSONObject(it)?.optString("text").orEmpty() }.trim()
    }

    internal fun toWavBytes(pcm: ByteArray): ByteArray {
        // 16000 samples/s × 1 channel × 2 bytes = 32000 bytes/s.
        val byteRate = 16000 * 1 * 16 / 8
        val header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN).apply {
            // RIFF size excludes its first 8 bytes: 32000 PCM bytes give 32036, for a 32044-byte
            // file.
            put("RIFF".toByteArray()); putInt(36 + pcm.size); put("WAVE".toByteArray())
            // fmt chunk length 16, format 1 (uncompressed PCM), one channel.
            put("fmt ".toByteArray()); putInt(16); putShort(1.toShort()); putShort(1.toShort())
            // Block align is 2 bytes, one 16-bit sample per frame.
            putInt(16000); putInt(byteRate); putShort((1 * 16 / 8).toShort())
            putShort(16.toShort()); put("data".toByteArray()); putInt(pcm.size)
        }.array()
        // The PCM is not converted, so callers must pass 16 kHz mono 16-bit little-endian samples
        // for the header to describe it correctly.
        return header + pcm
    }
}
