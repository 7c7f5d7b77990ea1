package flows

typealias StateFlowSource = kotlinx.coroutines.flow.StateFlow<*>
