/*
 * Pairs an error's data string with its message as a value type.
 */
package onepoint

data class OnePointError(
    val data: String,
    val message: String,
)
