package onepoint

import e6.n_2

/**
 * guid is private yet still part of equals, hashCode and toString.
 */
data class OnePointLocation(
    private val guid: String,
    val name: String,
) {
    fun toJson(): n_2 {
        val json = n_2()
        json.v("guid", guid)
        json.v("name", name)
        return json
    }

    constructor(json: n_2) : this(
        json.x("guid").n(),
        json.x("name").n(),
    )
}
