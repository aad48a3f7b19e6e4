/*
 * Lists preference keys with their default values; each key name is the constant's own name.
 */
package app.res

import app.level.Level
import prefs.PrefKey

enum class PreferenceKey(
    override val defaultValue: Any,
) : PrefKey<Any> {

    Login(""),
    Password(""),
    A4(true),
    AutoDownloadingDocs(false),
    /**
     * The default is the percent of the level that levelForPercent returns for 75.
     */
    QualityCompress(Level.levelForPercent(75).percent),
    ;

    override val keyName get() = name
}
