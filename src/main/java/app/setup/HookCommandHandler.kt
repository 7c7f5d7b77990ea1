/*
 * Routes a hook command by name to the part of the app that handles it and returns a text reply.
 * Speech commands start their work on the assistant's scope and answer "ok" right away, without
 * waiting for speech to finish; "choice", "service" and any unrecognised command return whatever
 * their handler produces.
 */
package app.setup

import android.util.Log
import app.assistant.SpeakTextJob
import app.assistant.SummaryExtractor
import app.assistant.ServiceStatusLine
import app.setup2.AppLocale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import sh.codetor.App
import sh.codetor.R

class HookCommandHandler(private val app: App) {

    suspend fun handle(command: String, payload: String, args: List<String>): String {
        when (command) {
            "ask" -> {
                withContext(Dispatchers.Main, AskHandler(app, payload, null))
                return "ok"
            }
            "speak" -> {
                val assistant = app.assistant
                // A blank payload is acknowledged without calling beforeSpeak or starting any
                // speech.
                if (payload.isBlank()) return "ok"
                Log.i("Codetor", "speakResult(hook): " + payload.take(80))
                assistant.beforeSpeak.invoke()
                assistant.scope.launch(Dispatchers.Main, block = SummaryExtractor(assistant, payload, null))
                return "ok"
            }
            "notify" -> {
                val assistant = app.assistant
                // The payload is "type<TAB>name", split at the first tab only, so
                // "permission\tBash" gives type "permission" and name "Bash"; with no tab the name
                // is empty.
                val parts = payload.split('\t', limit = 2)
                val type = parts[0]
                val name = (if (1 < parts.size) parts[1] else "").trim()
                val msg = if (type == "permission") {
                    AppLocale.localizedString(R.string.perm_notify, if (name.isBlank()) "?" else name)
                } else if (type == "waiting") {
                    AppLocale.localizedString(R.string.speech_input_waiting_notify)
                } else {
                    return "ok"
                }
                assistant.beforeSpeak.invoke()
                assistant.scope.launch(Dispatchers.Main, block = SpeakTextJob(assistant, msg, null))
                return "ok"
            }
            "choice" -> {
                val assistant = app.assistant
                return assistant.handleChoice(JSONObject(payload))
            }
            "service" -> {
                val services = app.services
                // The first argument is the service id; with no arguments it is empty, which
                // matches no service in the "auto" branch.
                val id = args.firstOrNull() ?: ""
                return when (payload) {
                    "status" -> services.items.joinToString("\n", transform = ServiceStatusLine(services, 3))
                    "start" -> services.start(id)
                    "stop" -> services.stop(id)
                    "restart" -> {
                        services.stop(id)
                        services.start(id)
                    }
                    "auto" -> {
                        val svc = services.items.firstOrNull { it.id == id }
                        if (svc != null) {
                            val mode = args.getOrNull(1)
                            // Only an explicit "off" turns auto-start off; a missing or different
                            // second argument turns it on and is saved under "auto_<id>".
                            val isOff = mode == "off"
                            services.prefs.edit().putBoolean("auto_$id", !isOff).apply()
                            val status = if (!isOff) "on" else "off"
                            "${svc.title}: auto=$status"
                        } else {
                            AppLocale.localizedString(R.string.service_unknown, id)
                        }
                    }
                    else -> {
                        // An unknown subcommand replies with a usage message listing the known
                        // service ids joined by "|".
                        val available = services.items.joinToString("|") { it.id }
                        AppLocale.localizedString(R.string.service_usage, available)
                    }
                }
            }
            else -> {
                val tunnels = app.tunnels
                return tunnels.handleCommand(payload, args)
            }
        }
    }
}

/** launch with a lowered coroutine lambda (a Java SuspendLambda such as SpeakTextJob) as its block. */
private fun CoroutineScope.launch(context: kotlin.coroutines.CoroutineContext, block: suspending.SuspendLambda) =
    lowered.CoroutineBuilders.launch(this, context, null, block, 2)
