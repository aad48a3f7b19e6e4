package onepoint

import e6.n_2
import e6.p_2

data class OnePointType(
    val enablePackage: Boolean,
    val guid: String,
    val name: String,
    val code: String,
) {
    /**
     * enablePackage is derived from system_attributes checked against "package"; the other fields
     * are read by name.
     */
    constructor(json: n_2) : this(
        json.x("system_attributes").e().v(p_2("package")),
        json.x("guid").n(),
        json.x("name").n(),
        json.x("code").n(),
    )
}
