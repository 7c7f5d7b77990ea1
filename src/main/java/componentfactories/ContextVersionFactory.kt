/*
 * A Firebase component factory that builds a LibraryVersion named name, with the version string
 * the extractor reads from the container's Context.
 */
package componentfactories

import android.content.Context
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import contextfactories.VersionExtractor
import platforminfo.LibraryVersion

/** Builds the library version from the context. */
class ContextVersionFactory(private val name: String, unused: Int, private val extractor: VersionExtractor) : ComponentFactory<Any> {
    /**
     * Each create call gets the Context again and reruns the extractor.
     */
    override fun create(container: ComponentContainer): Any =
        LibraryVersion(name, extractor.extract(container.get(Context::class.java)))
}
