/*
 * Describes one document, built either from plain values or from a Gson JsonObject, with equals
 * and hashCode over all nine fields. The JSON constructor reads the file guid, name, size, page
 * count and load time from fixed keys and digs adoctype out of a nested object. A JsonNull or
 * blank package value becomes null, and packageOrBc then falls back to bc.
 */
package onepoint

import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

class OnePointDocument {
    val bc: String
    val pages: Int
    val size: Long
    val timestamp: String
    var adoctype: String? = null
        private set
    val guid: String
    val packageValue: String?
    val fileGuid: String
    private val name: String

    /**
     * Stores every value as given, so a blank packageValue stays blank here, unlike in the JSON
     * constructor.
     */
    constructor(guid: String, bc: String, packageValue: String?, file_guid: String, adoctype: String?, name: String, size: Long, pages: Int, timestump: String) {
        this.guid = guid
        this.bc = bc
        this.packageValue = packageValue
        fileGuid = file_guid
        this.name = name
        this.adoctype = adoctype
        this.size = size
        this.pages = pages
        this.timestamp = timestump
    }

    constructor(guid: String, bc: String, packageValue: JsonElement?, adoctype: JsonElement?, json: JsonObject) {
        this.guid = guid
        this.bc = bc
        this.packageValue = packageValueOf(packageValue)
        // Each json.get(...).asX call throws if the key is missing or cannot be converted, so
        // guid, name, size, pages_count and loaded must all be present.
        fileGuid = json.get("guid").asString
        name = json.get("name").asString
        // adoctype is set only for the shape {"adoctype": {"value": <primitive>}}. Any other
        // shape, including JsonNull, leaves it at its initial null.
        if (adoctype is JsonObject) {
            val adoctypeObject = adoctype.get("adoctype")
            if (adoctypeObject is JsonObject) {
                val adoctypeValue = adoctypeObject.asJsonObject.get("value")
                if (adoctypeValue is JsonPrimitive) {
                    this.adoctype = adoctypeValue.asString
                }
            }
        }
        size = json.get("size").asLong
        pages = json.get("pages_count").asInt
        timestamp = json.get("loaded").asString
    }

    /**
     * Returns packageValue when it is non-null, otherwise bc. For example, a blank package given
     * to the JSON constructor yields bc.
     */
    val packageOrBc: String
        get() = if (packageValue == null) bc else packageValue

    /**
     * Returns null for a JsonNull instance or a blank value, otherwise the value itself. Callers must
     * not pass null: null is not JsonNull, so it reaches !! and throws NullPointerException.
     */
    private fun packageValueOf(packageValue: JsonElement?): String? {
        return if (packageValue !is JsonNull) {
            if (packageValue!!.asString.isNotBlank()) packageValue.asString else null
        } else {
            null
        }
    }

    /**
     * Compares all nine fields, including the private name, so two documents that differ only in
     * timestamp are unequal.
     */
    override fun equals(`object`: Any?): Boolean {
        if (this === `object`) {
            return true
        }
        if (`object` !is OnePointDocument) {
            return false
        }
        return guid == `object`.guid &&
                bc == `object`.bc &&
                packageValue == `object`.packageValue &&
                fileGuid == `object`.fileGuid &&
                adoctype == `object`.adoctype &&
                name == `object`.name &&
                size == `object`.size &&
                pages == `object`.pages &&
                timestamp == `object`.timestamp
    }

    /**
     * Hashes the same fields that equals compares with the 31 multiplier, using 0 for a null
     * packageValue or adoctype, so equal documents always hash alike.
     */
    override fun hashCode(): Int {
        var result = guid.hashCode()
        result = 31 * result + bc.hashCode()
        result = 31 * result + (packageValue?.hashCode() ?: 0)
        result = 31 * result + fileGuid.hashCode()
        result = 31 * result + (adoctype?.hashCode() ?: 0)
        result = 31 * result + name.hashCode()
        result = 31 * result + size.hashCode()
        result = 31 * result + pages.hashCode()
        result = 31 * result + timestamp.hashCode()
        return result
    }

    override fun toString(): String {
        return "OnePointDocument(guid=$guid, bc=$bc, packageValue=$packageValue, file_guid=$fileGuid, adoctype=$adoctype, name=$name, size=$size, pages=$pages, timestump=$timestamp)"
    }
}
