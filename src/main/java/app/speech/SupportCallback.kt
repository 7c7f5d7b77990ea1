/*
 * Records in owner.supportCache whether the recognition service lists a language, then destroys
 * the recognizer used for the query. This happens on both the success and the error path.
 */
package app.speech

import android.speech.RecognitionSupport
import android.speech.RecognitionSupportCallback
import android.speech.SpeechRecognizer
import android.util.Log

class SupportCallback(
    private val language: String,
    private val owner: SpeechController,
    val recognizer: SpeechRecognizer,
) : RecognitionSupportCallback {

    override fun onSupportResult(results: RecognitionSupport) {
        val subtag = language.substringBefore('-')
        val supported = results.installedOnDeviceLanguages + results.onlineLanguages
        // For language "en-US" the subtag is "en", so "en-GB" matches. startsWith is
        // case-sensitive, while the subtag compare ignores case.
        val ok = supported.any { it.startsWith(language) || it.substringBefore('-').equals(subtag, ignoreCase = true) }
        val cache = owner.supportCache
        cache[language] = ok
        Log.i("Codetor", "STT support $language=${cache[language]} installed=${results.installedOnDeviceLanguages.size} online=${results.onlineLanguages.size}")
        recognizer.destroy()
    }

    override fun onError(error: Int) {
        owner.supportCache[language] = false
        Log.i("Codetor", "STT support $language=false (error $error)")
        recognizer.destroy()
    }

}
