package app.scope

/** The screens' view model, whose scope runs their jobs. */
typealias CoroutineScopeHolder = app.navigation.Navigator
