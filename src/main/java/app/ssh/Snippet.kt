/*
 * Holds a named code snippet; the two-argument constructor gives it a fresh random UUID as id, and
 * fromJson requires all three fields.
 */
package app.ssh

import org.json.JSONObject
import java.util.UUID

data class Snippet(
    val id: String,
    val name: String,
    val code: String,
) {
    constructor(name: String, code: String) : this(
        id = UUID.randomUUID().toString(),
        name = name,
        code = code
    )

    companion object {
        fun fromJson(o: JSONObject): Snippet {
            return Snippet(o.getString("id"), o.getString("name"), o.getString("code"))
        }
    }
}
