package onepoint

import e6.n_2

data class OnePointOrganization(
    val guid: String,
    val name: String,
) {
    /**
     * Reads only the guid and name entries of json; other entries are ignored.
     */
    constructor(json: n_2) : this(
        json.x("guid").n(),
        json.x("name").n(),
    )
}
