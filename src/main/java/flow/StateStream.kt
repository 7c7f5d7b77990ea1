package flow

typealias StateStream = kotlinx.coroutines.flow.StateFlow<*>
