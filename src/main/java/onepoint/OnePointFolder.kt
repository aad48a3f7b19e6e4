/*
 * Folder reference holding a guid and a name, which toJson writes and the JsonObject constructor
 * reads under the same two keys.
 */
package onepoint

import com.google.gson.JsonObject

data class OnePointFolder(
    val guid: String,
    val name: String,
) {
    fun toJson(): JsonObject {
        val json = JsonObject()
        json.addProperty("guid", guid)
        json.addProperty("name", name)
        return json
    }

    constructor(json: JsonObject) : this(
        json.get("guid").asString,
        json.get("name").asString,
    )
}
