/*
 * A single-method callback that receives a Boolean checked state.
 */
package switching

interface BarCodeCallback {
    fun onSwitch(isChecked: Boolean)
}
