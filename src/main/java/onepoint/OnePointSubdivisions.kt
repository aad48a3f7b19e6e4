package onepoint

import e6.n_2

data class OnePointSubdivisions(
    val guid: String,
    val name: String,
) {
    /**
     * Only the guid and name entries of json are read; the rest are ignored.
     */
    constructor(json: n_2) : this(
        json.x("guid").n(),
        json.x("name").n(),
    )
}
