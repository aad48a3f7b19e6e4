package switching

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat

/**
 * A switch that starts in the state isDefaultOn gives and reports each change to onToggle.
 */
abstract class BaseSwitcher(context: Context, attrs: AttributeSet) : SwitchCompat(context, attrs) {
    init {
        isChecked = isDefaultOn()
        setOnCheckedChangeListener { _, isChecked -> onToggle(isChecked) }
    }

    abstract fun isDefaultOn(): Boolean

    abstract fun onToggle(isBarCode: Boolean)
}
