package components

import com.google.firebase.components.ComponentFactory

// firebase-components' component description under the names the library-version helpers use.
typealias Dependency = com.google.firebase.components.Dependency

val Dependency.type: Any get() = getInterface()

object Qualified {
    @JvmStatic fun of(type: Class<*>): com.google.firebase.components.Qualified<*> = com.google.firebase.components.Qualified.unqualified(type)
}

/** A component: its name, the interfaces it provides, its dependencies, how it is instantiated, its type and its factory. */
class Component(
    val name: String?, val providedInterfaces: Set<Any?>, val dependencies: Set<Any?>, val instantiation: Int, val type: Int,
    val factory: ComponentFactory<*>, val publishedEvents: Set<Any?>,
)
