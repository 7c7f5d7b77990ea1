package app.ssh

import java.util.UUID

data class Snippet(
    val id: String,
    val name: String,
    val code: String,
) {
    /**
     * A new snippet gets a fresh random UUID as its id.
     */
    constructor(name: String, code: String) : this(
        id = UUID.randomUUID().toString(),
        name = name,
        code = code
    )
}
