/*
 * Converts a Snippet to JSON using the keys Snippet.fromJson reads.
 */
package app.ssh

import org.json.JSONObject

internal val SnippetToJsonFunction: (Snippet) -> JSONObject = { snippet ->
    JSONObject()
    .put("id", snippet.id)
    .put("name", snippet.name)
    .put("code", snippet.code)
}
