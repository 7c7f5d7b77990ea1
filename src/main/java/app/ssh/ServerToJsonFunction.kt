/*
 * Converts a Server to a JSONObject with one key per property, matching the names Server.fromJson
 * reads.
 */
package app.ssh

import org.json.JSONObject

internal val ServerToJsonFunction: (Server) -> JSONObject = { server ->
    JSONObject()
    .put("id", server.id)
    .put("name", server.name)
    .put("host", server.host)
    .put("port", server.port)
    .put("user", server.user)
    .put("keyName", server.keyName)
    .put("extraArgs", server.extraArgs)
}
