/*
 * Preference key whose enum name is the key and whose default is true.
 */
package localization

import prefs.PrefKey

enum class LocaleLanguage(private val value: Any) : PrefKey<Any> {
    IsCurrentLangRu(true);

    override val keyName: String get() = name

    override val defaultValue: Any get() = value
}
