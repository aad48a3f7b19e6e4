/*
 * Switcher that reports its default as on and forwards each toggle to the registered
 * BarCodeCallback; toggles before setCallback are dropped.
 */
package ru.galratec.onepoint.ui.view.switcher

import android.content.Context
import android.util.AttributeSet
import switching.BarCodeCallback
import switching.BaseSwitcher

class BarCodeSwitcher(context: Context, attrs: AttributeSet) : BaseSwitcher(context, attrs) {

    private var callback: BarCodeCallback? = null

    override fun isDefaultOn(): Boolean = true

    override fun onToggle(isBarCode: Boolean) {
        callback?.onSwitch(isBarCode)
    }

    fun setCallback(cb: BarCodeCallback) {
        callback = cb
    }
}
