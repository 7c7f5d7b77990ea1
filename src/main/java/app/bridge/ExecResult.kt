package app.bridge

/** Result of a command execution: exit code and output. */
data class ExecResult(val exitCode: Int, val output: String) {
    /**
     * Only exit code zero counts as success; any other value fails.
     */
    val isSuccess: Boolean get() = exitCode == 0
}
