package util

import org.json.JSONArray
import org.json.JSONObject

object ToolSchemas {
    /** A tool schema: {name, description, parameters: {type: object, properties: {p: {type: string, description}}, required: [every p]}}. */
    fun tool(name: String, description: String, vararg params: Pair<String, String>): JSONObject {
        val properties = JSONObject()
        for ((p, desc) in params) properties.put(p, JSONObject().put("type", "string").put("description", desc))
        val parameters = JSONObject().put("type", "object").put("properties", properties)
            .put("required", JSONArray(params.map { it.first }))
        return JSONObject().put("name", name).put("description", description).put("parameters", parameters)
    }
}
