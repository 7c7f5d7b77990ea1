package app.projects

import app.assistant.VoiceAssistant
import util.shellQuote

/** A project folder in the guest: its name, path and when it was last opened (ms since epoch). */
class RecentProject(val name: String, val path: String, val lastOpened: Long)

/** Opens [project] in a new terminal tab, started in its folder, and selects that tab. */
fun VoiceAssistant.open(project: RecentProject) =
    selectTerminal(terminals.createSession(project.name, "cd " + project.path.shellQuote() + " && exec /bin/sh -l").tabId)
