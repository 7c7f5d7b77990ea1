package tunnel

typealias SuccessCallback = () -> Unit
