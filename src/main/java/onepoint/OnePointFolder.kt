package onepoint

import e6.n_2

data class OnePointFolder(
    val guid: String,
    val name: String,
) {
    /**
     * Writes the same two keys the json constructor reads, so values round-trip.
     */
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
