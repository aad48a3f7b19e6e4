/*
 * Document type parsed from JSON. enablePackage is true when the system_attributes array holds the
 * string "package", and that key must be present as an array.
 */
package onepoint

import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

data class OnePointType(
    val enablePackage: Boolean,
    val guid: String,
    val name: String,
    val code: String,
) {
    constructor(json: JsonObject) : this(
        json.get("system_attributes").asJsonArray.contains(JsonPrimitive("package")),
        json.get("guid").asString,
        json.get("name").asString,
        json.get("code").asString,
    )
}
