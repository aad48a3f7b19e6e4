/*
 * Location reference whose guid stays private, yet toJson writes it and the JSON constructor reads
 * it under the "guid" key, next to "name".
 */
package onepoint

import com.google.gson.JsonObject

data class OnePointLocation(
    private val guid: String,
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
