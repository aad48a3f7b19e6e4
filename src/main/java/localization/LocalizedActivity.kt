/*
 * Activity base that serves assets and resources from a context wrapped with the language picked
 * by the stored IsCurrentLangRu flag: Russian when true, English otherwise. The wrapped context is
 * built in attachBaseContext, rebuilt on configuration changes and dropped in onDestroy.
 * restartWithLanguage flips the flag and relaunches an activity so the other language takes
 * effect.
 */
package localization

import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatActivity
import prefs.AppPref

open class LocalizedActivity : AppCompatActivity() {

    private var localizedContext: Context? = null

    /**
     * Rebuilds the cached context when forced or when none is cached; otherwise returns the cache
     * unchanged, falling back to applicationContext when no base is given.
     */
    private fun getLocalContext(force: Boolean = false, base: Context? = null): Context? {
        if (force || localizedContext == null) {
            val baseContext = base ?: applicationContext
            localizedContext = LocaleContextWrapper.wrapContext(baseContext, currentLanguageCode())
        }
        return localizedContext
    }

    fun restartWithLanguage(activityToRestart: Class<*>) {
        val f = LocaleLanguage.IsCurrentLangRu
        AppPref.putBoolean(f, !AppPref.getBoolean(f))
        restart(this, activityToRestart)
    }

    override fun attachBaseContext(base: Context) {
        getLocalContext(true, base)
        super.attachBaseContext(base)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        val localeConfig = Configuration(newConfig).also {
            LocaleContextWrapper.applyLocale(currentLanguageCode(), it)
        }

        getLocalContext(true, baseContext)

        super.onConfigurationChanged(localeConfig)
    }

    override fun onDestroy() {
        localizedContext = null
        super.onDestroy()
    }

    private fun currentLanguageCode(): String {
        return if (AppPref.getBoolean(LocaleLanguage.IsCurrentLangRu)) "ru" else "en"
    }

    override fun getAssets() = getLocalContext()?.assets ?: applicationContext.assets

    override fun getResources() = getLocalContext()?.resources ?: applicationContext.resources
}
