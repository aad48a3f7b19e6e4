/*
 * Names a preference key and its default value, as read by AppPref's companion.
 */
package prefs

interface PrefKey<Type> {
    val keyName: String
    val defaultValue: Type
}
