/*
 * Builds a Site from form text states when invoked as a no-argument function and hands it to
 * onSubmit. A blank name is replaced by one derived from the type: the last folder segment, the
 * repository name, or the port. The type text also decides whether the port is parsed and whether
 * the repository URL and branch are kept, while useAddress and useName gate the folder and label
 * texts. Each call passes a new random UUID string as the first Site argument.
 */
package app.ui

import androidx.compose.runtime.MutableState
import app.site.Site
import java.util.UUID

class AddServerAction(
    private val onSubmit: (Site) -> Unit,
    private val useAddress: Boolean,
    private val useName: Boolean,
    private val nameState: MutableState<String>,
    private val typeState: MutableState<String>,
    private val folderState: MutableState<String>,
    private val gitUrlState: MutableState<String>,
    private val portState: MutableState<String>,
    private val gitBranchState: MutableState<String>,
    private val labelState: MutableState<String>,
    private val optionState: MutableState<String>,
    private val noteState: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        var value = nameState.value
        val nameIsBlank = value.isBlank()
        // Without a name, derive one from the folder, the repository URL or the port
        if (nameIsBlank) {
            if (typeState.value == "folder") {
                val address = folderState.value.trimEnd('/')
                // For example "/storage/work/demo/" trims to "/storage/work/demo" and gives
                // "demo"; a path with no slash is kept whole.
                value = address.substringAfterLast('/', address)
            } else if (typeState.value == "git") {
                val urlPart = gitUrlState.value.trimEnd('/')
                value = urlPart.substringAfterLast('/', urlPart)
                if (value.endsWith(".git")) value = value.substring(0, value.length - 4)
            } else {
                value = "port " + portState.value
            }
        }

        // Parsed only for the port type or for git with a non-blank branch; toInt throws
        // NumberFormatException when that text is not a whole number.
        val port =
            if (typeState.value == "port" || (typeState.value == "git" && !gitBranchState.value.isBlank())
            ) portState.value.toInt() else 0
        val address = if (useAddress) folderState.value.trim() else ""
        val config =
            Site(
                UUID.randomUUID().toString(),
                value,
                port,
                address,
                if (useName) labelState.value else "",
                if (typeState.value == "git") gitUrlState.value else "",
                optionState.value,
                "",
                noteState.value,
                if (typeState.value == "git") gitBranchState.value.trim() else ""
            )

        onSubmit(config)
    }
}
