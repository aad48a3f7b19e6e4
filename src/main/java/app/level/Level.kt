/*
 * Defines four fixed levels, each pairing a percent with a display label. The lookup maps a
 * percent to a level, and maps a level to its position in levels and labels.
 */
package app.level

sealed class Level(
    val percent: Int,
    private val label: String
) {
    companion object LevelLookup {
        /**
         * Список уровней
         */
        val levels: Array<Level> = arrayOf(FullLevel, QuarterLevel, HalfLevel, ThreeQuarterLevel)

        /**
         * Массив со строковым представлением уровней
         */
        val labels: Array<CharSequence> = Array(levels.size) { i -> levels[i].label }

        /**
         * Получить уровень по коэффициенту
         */
        fun levelForPercent(percent: Int) = when (percent) {
            // Any percent not listed, e.g. 60, falls back to QuarterLevel, so indexOfLevel(60)
            // returns 1.
            75 -> QuarterLevel
            50 -> HalfLevel
            25 -> ThreeQuarterLevel
            100 -> FullLevel
            else -> QuarterLevel
        }

        /**
         * Получить индекс уровня по коэффициенту
         */
        fun indexOfLevel(percent: Int) = when (levelForPercent(percent)) {
            // These indices match the order of levels and labels: FullLevel 0, QuarterLevel 1,
            // HalfLevel 2, ThreeQuarterLevel 3.
            QuarterLevel -> 1
            HalfLevel -> 2
            ThreeQuarterLevel -> 3
            FullLevel -> 0
        }
    }

    /**
     * 75 %
     */
    object QuarterLevel : Level(75, "25")

    /**
     * 50 %
     */
    object HalfLevel : Level(50, "50")

    /**
     * 25 %
     */
    object ThreeQuarterLevel : Level(25, "75")

    /**
     * 100 %
     */
    object FullLevel : Level(100, "0")
}
