package composable

/** rememberComposableLambda(key, tracked = true, block) for lowered callers. */
typealias Lambdas = lambdas.ComposableLambdas
