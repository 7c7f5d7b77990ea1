/*
 * Looks up Throwable's public addSuppressed method reflectively, holding null when the running
 * Java runtime has none.
 */
package reflectapi

import java.lang.reflect.Method

object SuppressedApi {
    @JvmField val addSuppressed: Method? = Throwable::class.java.methods.firstOrNull { it.name == "addSuppressed" }
}
