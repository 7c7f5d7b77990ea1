package app.settings

/** A settings sheet as its callbacks see it: closing it runs [onDismiss]. */
class SettingsSheet(private val onDismiss: () -> Unit) {
    fun dismiss() = onDismiss()
}
