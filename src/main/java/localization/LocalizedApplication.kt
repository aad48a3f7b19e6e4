/*
 * Application base that first initialises the preference store, then serves assets and resources
 * from a context wrapped with the stored language. On configuration changes the incoming
 * configuration's locale is overwritten and the wrapped context rebuilt, so a system locale change
 * does not replace the chosen language.
 */
package localization

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import prefs.AppPref

open class LocalizedApplication : Application() {

    private lateinit var localizedContext: Context

    override fun attachBaseContext(newBase: Context) {
        AppPref.init(newBase, "lang_pref")
        localizedContext = LocaleContextWrapper.wrapContext(newBase, currentLanguageCode())
        super.attachBaseContext(newBase)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        val localeConfig = Configuration(newConfig)
        val currentLanguage = currentLanguageCode()
        LocaleContextWrapper.applyLocale(currentLanguage, localeConfig)
        localizedContext = LocaleContextWrapper.wrapContext(baseContext, currentLanguage)
        super.onConfigurationChanged(localeConfig)
    }

    private fun currentLanguageCode(): String {
        return if (AppPref.getBoolean(LocaleLanguage.IsCurrentLangRu)) "ru" else "en"
    }

    override fun getAssets() = localizedContext.assets
    override fun getResources() = localizedContext.resources
}
