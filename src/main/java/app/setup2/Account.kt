/*
 * Immutable account record holding an email, a photo string and an optional name, compared by
 * value.
 */
package app.setup2

data class Account(
    val email: String,
    val name: String?,
    val photo: String,
)
