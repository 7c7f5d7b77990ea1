package app.textfield

/** The semantics receiver a text field's set-text action is built in. */
typealias FieldOptions = androidx.compose.ui.semantics.SemanticsPropertyReceiver
