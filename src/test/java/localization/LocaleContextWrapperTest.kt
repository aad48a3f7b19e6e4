/*
 * Tests LocaleContextWrapper: wrapContext applies a language to a context's resources, and
 * applyLocale writes a language into a Configuration.
 */
package localization

import android.content.res.Configuration
import android.content.res.Resources
import android.os.LocaleList
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class LocaleContextWrapperTest {
    @Test
    fun theRequestedLanguageIsAppliedAndABlankOneFallsBackToTheSystem() {
        val app = RuntimeEnvironment.getApplication()
        // "EN" is given in upper case, and the locale's language reads back as "en".
        val english = LocaleContextWrapper.wrapContext(app, "EN")
        assertEquals("en", english.resources.configuration.locales[0].language)
        // Wrapping also changes the process-wide default LocaleList.
        assertEquals(LocaleList(Locale("en")), LocaleList.getDefault())
        // Strings now come from the English resources.
        assertEquals("Sign in", english.getString(ru.galratec.onepoint.R.string.sign_in))

        val system = Resources.getSystem().configuration.locales[0].language
        // A blank language keeps the system's language.
        assertEquals(system, LocaleContextWrapper.wrapContext(app, " ").resources.configuration.locales[0].language)

        val config = Configuration()
        LocaleContextWrapper.applyLocale("de", config)
        assertEquals(Locale("de"), config.locales[0])
    }
}
