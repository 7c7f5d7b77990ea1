package factories

import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory

/** A factory giving the same value every time. */
class ConstantFactory(private val value: Any, unused: Int) : ComponentFactory<Any> {
    override fun create(container: ComponentContainer): Any = value
}
