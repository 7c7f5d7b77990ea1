/*
 * Routes one text command from the guest-side bridge to an app action and returns the reply text.
 * The command is split into tokens, and the first token picks the branch. Most actions are passed
 * to HookCommandHandler, while "open" calls App.openSite on the main dispatcher. Failures become
 * localized error replies, except "choice", which only logs.
 */
package app.bridge

import android.util.Base64
import android.util.Log
import app.setup.HookCommandHandler
import app.setup2.AppLocale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sh.codetor.App
import sh.codetor.R

/**
 * Bridge reads commands from in/, writes responses to out/.
 */
class CommandBridge(
    private val app: App,
    prootRunner: ProotRunner,
    val scope: CoroutineScope,
    private val onChange: () -> Unit
) {
    private val executor = HookCommandHandler(app)
    val inboxDir = prootRunner.guestFile("/tmp/.brterminal-bridge/in")
    val outboxDir = prootRunner.guestFile("/tmp/.brterminal-bridge/out")
    var watcher: DirectoryWatcher? = null

    /** Route one bridge command. */
    internal suspend fun handleCommand(command: String): String {
        // Splitting on runs of whitespace turns "site a b c" into name "site", argument "a" and
        // rest ["b","c"]; a leading space gives an empty first token, which falls to the
        // unknown-command reply.
        val parts = command.split(Regex("\\s+"))
        return when (parts.firstOrNull().orEmpty()) {
            "site",
            "service" -> try {
                // A missing second token becomes an empty argument, and any Throwable is turned
                // into a localized error reply instead of propagating.
                executor.handle(parts[0], parts.getOrNull(1).orEmpty(), parts.drop(2))
            } catch (e: Throwable) {
                AppLocale.localizedString(R.string.bridge_error_command, e.message.orEmpty())
            }
            "open" -> {
                val url = parts.getOrNull(1).orEmpty()
                // Only http and https URLs pass; a missing argument is an empty string and gets
                // the unsupported-URL reply.
                if (urlPrefixes.any(url::startsWith)) {
                    withContext(Dispatchers.Main) {
                        // On success the reply is empty.
                        app.openSite(url)
                        ""
                    }
                } else {
                    AppLocale.localizedString(R.string.bridge_error_unsupported_url)
                }
            }
            "ask", "speak", "notify" -> try {
                val base64 = parts.getOrNull(1).orEmpty()
                // Decoding a single Base64 token lets the text hold spaces that the split would
                // otherwise cut apart; invalid Base64 throws and is reported by the catch.
                val arg = String(Base64.decode(base64, Base64.DEFAULT), Charsets.UTF_8)
                executor.handle(parts[0], arg, emptyList())
            } catch (e: Throwable) {
                AppLocale.localizedString(R.string.bridge_error_command, e.message.orEmpty())
            }
            "choice" -> try {
                val base64 = parts.getOrNull(1).orEmpty()
                val arg = String(Base64.decode(base64, Base64.DEFAULT), Charsets.UTF_8)
                executor.handle(parts[0], arg, emptyList())
            } catch (e: Throwable) {
                // A failing choice is only logged, and the reply is empty.
                Log.w("Codetor", "bridge choice", e)
                ""
            }
            else -> AppLocale.localizedString(R.string.bridge_error_unknown_command, parts.firstOrNull() ?: "")
        }
    }

    companion object {
        // URL schemes accepted by the open command.
        private val urlPrefixes = listOf("https://", "http://")
    }
}
