package barcode

import androidx.lifecycle.ViewModel

/**
 * Keeps the barcode that the camera page scanned or the keyboard page typed.
 */
class BarCodeEventBus : ViewModel() {
    private var code: String? = null

    fun updateCode(code: String?) {
        this.code = code
    }

    fun currentCode(): String? = code
}
