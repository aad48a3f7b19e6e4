package localization

import android.annotation.SuppressLint
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.content.res.Resources
import android.os.LocaleList
import textutil.TextChecks
import java.util.Locale

/**
 * Helpers that apply a requested locale to configurations and contexts;
 * used by the [LocalizedActivity] class and the [LocalizedApplication] class.
 *
 * @see LocalizedActivity
 * @see LocalizedApplication
 *
 */
class LocaleContextWrapper protected constructor() : ContextWrapper(null) {

    companion object {

        // Falls back to the system language when the requested one is blank
        private fun parseLocale(localeString: String): Locale {
            // Lowercased with the default locale; for example "RU" becomes "ru".
            val requestedLocale = localeString.lowercase(Locale.getDefault())
            val preferred: String = Resources.getSystem().configuration.locales.get(0).language.lowercase(Locale.getDefault())

            // A blank code falls back to the language of the first system locale.
            val toLocale = if (TextChecks.isBlank(requestedLocale)) preferred else requestedLocale
            return Locale(toLocale)
        }

        fun applyLocale(localeString: String, config: Configuration) {
            val toLocale = parseLocale(localeString)

            config.setLocale(toLocale)
        }

        @SuppressLint("ObsoleteSdkInt")
        fun wrapContext(base: Context, localeString: String): Context {
            val toLocale = parseLocale(localeString)
            val res = base.resources
            val configuration = res.configuration.apply {
                setLocale(toLocale)
                val localeList = LocaleList(toLocale)
                // Also replaces the process-wide default LocaleList, so locale-dependent
                // formatting elsewhere follows this language too.
                LocaleList.setDefault(localeList)
                locales = localeList
            }
            // The returned context serves resources and assets for toLocale.
            return ContextWrapper(base.createConfigurationContext(configuration))
        }
    }
}
