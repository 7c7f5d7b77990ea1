package app.bridge

/** The guest's Claude Code CLI: installed, signed in, sign-out. */
class ClaudeAuth(private val runner: ProotRunner) {
    /** The guest whose files the Claude section reads. */
    val backend get() = runner

    fun isInstalled(): Boolean = runner.guestFile("/root/.local/bin/claude").exists()

    fun hasCredentials(): Boolean {
        val file = runner.guestFile("/root/.claude/.credentials.json")
        // An existing but empty file counts as having no credentials.
        return file.exists() && file.length() > 0L
    }

    /**
     * The file is deleted only after runScript returns, whatever the script did. If runScript
     * throws, the delete is skipped.
     */
    suspend fun logoutClaude() {
        runner.runScript("/root/.local/bin/claude auth logout", 30000L)
        runner.guestFile("/root/.claude/.credentials.json").delete()
    }
}
