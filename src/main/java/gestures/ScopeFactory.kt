package gestures

typealias ScopeFactory = scopes.ScopeSlots
