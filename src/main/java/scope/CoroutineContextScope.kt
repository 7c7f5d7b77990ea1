package scope

typealias CoroutineContextScope = kotlinx.coroutines.CoroutineScope
