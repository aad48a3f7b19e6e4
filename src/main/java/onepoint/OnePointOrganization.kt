/*
 * Organization guid and name, read from a JsonObject under those two keys.
 */
package onepoint

import com.google.gson.JsonObject

data class OnePointOrganization(
    val guid: String,
    val name: String,
) {
    constructor(json: JsonObject) : this(
        json.get("guid").asString,
        json.get("name").asString,
    )
}
