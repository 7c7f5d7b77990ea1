package app.nsd

import app.ui.input.MultiHolder

/** The NsdManager a MultiHolder built for NSD discovery (kind 8) holds. */
val MultiHolder.value: Any? get() = target
