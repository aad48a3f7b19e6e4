/*
 * Tests AppPref through its static helpers, which take PrefKey objects, and through a fresh
 * instance that stores values only after init.
 */
package prefs

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppPrefTest {
    /** A key whose text differs from its stored name. */
    private object Count : PrefKey<Any> {
        override val keyName = "count"
        override val defaultValue: Any = 7
        override fun toString() = "Count key"
    }

    private object Name : PrefKey<Any> {
        override val keyName = "name"
        override val defaultValue: Any = "none"
    }

    @Test
    fun valuesAreReadUnderTheNameTheyAreWrittenWith() {
        // Nothing is stored under count yet, so the key's default, 7, is read.
        assertEquals(7, AppPref.getInt(Count))
        // A default passed in takes precedence over the key's own default.
        assertEquals(9, AppPref.getInt(Count, 9))
        AppPref.putInt(Count, 3)
        assertEquals(3, AppPref.getInt(Count))
        AppPref.putString(Name, "x")
        assertEquals("x", AppPref.getString(Name))
        // Writes the key's defaultValue, "none", over "x".
        AppPref.putDefaultString(Name)
        assertEquals("none", AppPref.getString(Name))
    }

    @Test
    fun beforeInitDefaultsAreReadAndWritesDropped() {
        val prefs = AppPref()
        prefs.putBoolean("flag", false)
        // Before init the write is dropped, and the given default, true, comes back.
        assertEquals(true, prefs.getBoolean("flag", true))
        prefs.init(RuntimeEnvironment.getApplication(), "test")
        prefs.putBoolean("flag", false)
        assertEquals(false, prefs.getBoolean("flag", true))
    }
}
