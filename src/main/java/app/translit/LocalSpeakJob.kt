/*
 * Speaks a text aloud with on-device synthesis in two concurrent stages. invoke picks a
 * synthesizer for the voice, then launches a producer coroutine that normalizes the text into
 * sentences and turns each into a PCM array, while the calling coroutine plays those arrays in
 * order through the engine. A small channel links the stages, and the producer closes it to end
 * playback. onFinished is called after playback ends or after runCatching catches a failure.
 */
package app.translit

import android.util.Log
import app.assistant.PromptDone
import app.setup2.azOnly
import app.speech.SpeechLambda
import app.ui.ActionHandler
import app.ui.SwitchMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.util.regex.Pattern

/** Runs a synthesized-speech job; invokes [onFinished] when playback ends or fails. */
class LocalSpeakJob(
    val onFinished: PromptDone,
    val voice: String,
    val engine: TtsEngine,
    val text: String,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        runCatching {
            val s = voice
            val startMs = System.currentTimeMillis()
            // Load the synthesis engine (may block on first model load)
            val (rate, call) = if (s in azOnly) {
                // Voices in azOnly use a per-voice model from loadVoice, which caches it, so only
                // the first call pays the load cost.
                val vm = engine.loadVoice(s)
                val phonemizer = if (s == "az") SwitchMapper(9) else null
                vm.sampleRate to ActionHandler(engine, vm, phonemizer!!, 3)
            } else {
                // All other voices share one synthesizer in engine.modelCache; the second read
                // inside synchronized(engine) means concurrent first calls build only one
                // instance.
                val synth = engine.modelCache ?: synchronized(engine) {
                    engine.modelCache ?: OnnxSpeechSynthesizer(engine.getSupertonicDir()).also {
                        engine.modelCache = it
                    }
                }
                synth.sampleRate to SpeechLambda(synth, 9, s)
            }
            Log.i("Codetor", "LocalTts[$s] hazır ${System.currentTimeMillis() - startMs}ms")
            // With capacity 2, synthesis can run up to two sentences ahead; send suspends when
            // both slots are full, holding the producer to playback pace.
            val buffer = Channel<ShortArray>(2)
            // Pipeline stage: synthesize → prefetch into output channel
            scope.launch {
                // Prepare text → sentence list
                val sentences = run {
                    val lang = SpeechRules.localeRules[s] ?: SpeechRules.localeRules.getValue("en")
                    // Fenced code blocks are dropped, including an unclosed one that runs to the
                    // end of the text, and inline code keeps only its content.
                    text.replace("```[\\s\\S]*?(```|$)".toRegex(), " ")
                        .replace("`([^`]*)`".toRegex(), "$1")
                        .replace("https?://\\S+|www\\.\\S+".toRegex(), " ${lang.link} ")
                        .replace("""(?<![\p{L}\d])(?:~|\.{1,2})?(?:/[\w.@-]+)+/?""".toRegex()) { SwitchMapper(11)(it) as String }
                        .let { t ->
                            // Apply the language's term overrides, compiling their patterns once per language
                            val termRegexes = SpeechRules.cache[s] ?: run {
                                // The compiled list is cached under the voice key. The lookarounds
                                // match whole words only, so a term "ui" replaces "UI" but not the
                                // "ui" inside "build".
                                lang.terms.map { (term, rep) ->
                                    val p = "(?<![\\p{L}\\d])" + java.util.regex.Pattern.quote(term) + "(?![\\p{L}\\d])"
                                    Pattern.compile(p, Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE).toRegex() to rep
                                }.also { SpeechRules.cache[s] = it }
                            }

                            var ti = t
                            termRegexes.forEach { (re, rep) ->
                                ti = re.replace(ti, rep)
                            }
                            ti
                        }
                        .replace(Regex("(?<=\\p{L})\\.(?=[\\p{L}\\d])"), " ${lang.dotWord} ")
                        .let { t ->
                            if (lang.letters.isEmpty()) t else
                                t.replace("(?<![\\p{L}\\d])[A-Z]{2,6}(?![\\p{L}\\d])".toRegex()) { r ->
                                    r.value.map { c -> lang.letters.getOrDefault(c, c.toString()) }.joinToString("")
                                }
                        }
                        .let { t ->
                            val defs = lang.transliterate
                            // Before this step, an acronym such as "API" has already been replaced
                            // by its letter names joined without spaces; runs of ASCII letters now
                            // go through transliterate when the language has one.
                            defs ?.let { t.replace("[A-Za-z]+".toRegex()) { r -> it(r.value) } }
                                ?: t
                        }
                        .replace("[_/\\\\|<>{}\\[\\]()=+*#$&@^~]+".toRegex(), " ")
                        .replace("[ \\t]+".toRegex(), " ")
                        .trim()
                        .split("(?<=[.!?;:])\\s+".toRegex())
                        .map { it.trim() }
                        .filter { it.isNotEmpty() }
                }
                // Splitting after . ! ? ; or : followed by whitespace turns "Hi. See x!" into
                // "Hi." and "See x!".
                for (sentence in sentences) {
                    val ts = System.currentTimeMillis()
                    // A null result skips that sentence without ending the job.
                    val pcm = call(sentence) as ShortArray? ?: continue
                    val sMs = System.currentTimeMillis() - ts
                    val duration = pcm.size * 1000L / rate
                    Log.i("Codetor", "LocalTts sintez ${sMs}ms → ${duration}ms səs")
                    buffer.send(pcm)
                }
                // Closing the channel ends the playback loop once the buffered arrays have
                // drained.
                buffer.close()
            }
            // Playback loop (coroutine suspends per PCM buffer)
            for (pcm in buffer) {
                // This is checked once per array, so the array already inside playSamples still
                // plays to its end.
                if (!scope.isActive) break
                engine.playSamples(pcm, rate)
            }
        }.onFailure { Log.w("Codetor", "LocalTts: ${it.message}") }
        onFinished()
    }
}
