/*
 * Immutable snapshot of the Linux environment setup: whether it is ready, its progress as a
 * fraction, an error message and whether it is running.
 */
package app.setup

data class LinuxSetupState(val ready: Boolean = false, val progress: Float = 0.0f, val error: String? = null, val running: Boolean = false) {
    override fun toString(): String {
        return "LinuxSetup(ready=$ready, progress=$progress, error=$error, running=$running)"
    }
}
