/*
 * Tests Level's table of percents and the two size formatters, which must give identical text.
 */
package app.level

import app.scan.ScanEngine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import ru.galratec.onepoint.OnePoint
import java.util.Locale

class LevelTest {
    @Test
    fun percentsMapToLevelsWhoseIndexAndLabelAgree() {
        // Through the companion first, as the app does.
        assertEquals(listOf(75, 50, 25, 100, 75), listOf(75, 50, 25, 100, 33).map { Level.levelForPercent(it).percent })
        assertEquals(listOf(100, 75, 50, 25), Level.levels.map { it.percent })
        for (level in Level.levels) {
            assertSame(level, Level.levels[Level.indexOfLevel(level.percent)])
            // Each label is 100 minus the percent, so 75 gives "25".
            assertEquals((100 - level.percent).toString(), Level.labels[Level.indexOfLevel(level.percent)])
        }
    }

    @Test
    fun sizesAreFormattedInPowersOf1024() {
        // Fixes the comma grouping and decimal point that the expected strings use.
        Locale.setDefault(Locale.US)
        val sizes = listOf(-5L, 0L, 1L, 1023L, 1024L, 1536L, 1048575L, 1048576L, 5L shl 30)
        // 1048575 bytes is 1023.999 Kb and is shown rounded as 1,024 Kb; a size of zero or less
        // shows 0.
        val expected = listOf("0", "0", "1 B", "1,023 B", "1 Kb", "1.5 Kb", "1,024 Kb", "1 Mb", "5 Gb")
        assertEquals(expected, sizes.map { ScanEngine.formatSize(it) })
        assertEquals(expected, sizes.map { OnePoint.FileUtils.formatSize(it) })
    }
}
