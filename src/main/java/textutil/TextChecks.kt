/*
 * Treats null, empty and whitespace-only text alike as blank.
 */
package textutil

object TextChecks {
    fun isBlank(text: CharSequence?): Boolean = text == null || text.isBlank()
}
