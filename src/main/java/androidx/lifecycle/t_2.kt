package androidx.lifecycle

// LifecycleOwner under its minified name, and its lifecycle getter.
typealias t_2 = LifecycleOwner

fun LifecycleOwner.i(): Lifecycle = lifecycle
