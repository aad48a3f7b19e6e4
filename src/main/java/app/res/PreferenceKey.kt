package app.res

import app.level.Level
import prefs.PrefKey

enum class PreferenceKey(
    private val defaultValue: Any,
) : PrefKey<Any> {

    Login(""),
    Password(""),
    A4(true),
    AutoDownloadingDocs(false),
    QualityCompress(Level[75].value),
    ;

    override fun getDefaultValue() = defaultValue
    /**
     * Key is the constant's name, so renaming a constant loses saved values.
     */
    override fun getKeyName() = name
}
