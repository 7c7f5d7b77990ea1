package resultcompose

typealias KeyFactories = LocalRegistryOwner.KeyFactories
