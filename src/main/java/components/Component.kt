package components

import com.google.firebase.components.ComponentFactory

/** A component: its name, the interfaces it provides, its dependencies, how it is instantiated, its type and its factory. */
class Component(
    val name: String?, val providedInterfaces: Set<Any?>, val dependencies: Set<Any?>, val instantiation: Int, val type: Int,
    val factory: ComponentFactory<*>, val publishedEvents: Set<Any?>,
)
