/*
 * Frame layout that wraps an AppCompatTextView created from the button's own attributes and style,
 * so text and compound drawables declared in XML show on the inner view. After inflation the inner
 * view is centred, given 12 text size and square icons, and then added as a child. Its visibility
 * follows the button's own.
 */
package ru.galratec.onepoint.ui.view.control

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import arrays.nonNullItems
import ru.galratec.onepoint.R

open class ControlButton @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    var main: AppCompatTextView? = AppCompatTextView(context, attrs, defStyle)

    override fun onFinishInflate() {
        super.onFinishInflate()

        main!!.gravity = Gravity.CENTER
        main!!.textSize = 12F

        nonNullItems(main!!.compoundDrawables).forEach {
            val size = resources.getDimensionPixelSize(R.dimen.control_icon_size)
            it.setBounds(0, 0, size, size)
        }

        // The bounds set above take effect only once the drawables are set again, so the same four
        // drawables are reapplied in place.
        main!!.setCompoundDrawables(main!!.compoundDrawables[0], // left
                main!!.compoundDrawables[1], // top
                main!!.compoundDrawables[2], // right
                main!!.compoundDrawables[3] // bottom
        )

        addView(main, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.CENTER
        })
    }

    fun setLabel(text: String) {
        main!!.text = text
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (changedView == this) {
            main?.visibility = visibility
        }
    }

}
