package runtime

import androidx.compose.runtime.SnapshotMutationPolicy

/** Updater.set and mutableStateOf for lowered callers. */
object RuntimeFunctions {
    /** Applies [setter] to the current node on insert or when [value] differs from the remembered one. */
    @Suppress("UNCHECKED_CAST")
    fun updateNode(setter: Function2<*, *, *>, composer: Composer, value: Any?) {
        if (composer.inserting || composer.rememberedValue() != value) {
            composer.updateRememberedValue(value)
            composer.apply(value, setter as Any?.(Any?) -> Unit)
        }
    }

    fun mutableStateOf(value: Any?, policy: SnapshotMutationPolicy<Any?>) = androidx.compose.runtime.mutableStateOf(value, policy)
}
