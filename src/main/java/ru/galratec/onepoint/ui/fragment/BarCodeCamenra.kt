/*
 * Fragment that shows a camera barcode scanner. The camera runs only between onResume and onPause.
 * Each decoded result is logged, stored in the activity-scoped BarCodeEventBus, and followed by a
 * posted PlaceholderEvent.
 */
package ru.galratec.onepoint.ui.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import barcode.BarCodeEventBus
import com.google.zxing.Result
import app.analytics.PlaceholderEvent
import me.dm7.barcodescanner.zxing.ZXingScannerView

class BarCodeCamenra : Fragment(), ZXingScannerView.ResultHandler {

    private lateinit var scannerView: ZXingScannerView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // scannerView is lateinit and is built only here, so onResume, onPause and handleResult throw if they run before
        // onCreateView.
        scannerView = ZXingScannerView(inflater.context)
        scannerView.setResultHandler(this)
        return scannerView
    }

    override fun onResume() {
        super.onResume()
        scannerView.startCamera()
    }

    override fun onPause() {
        super.onPause()
        scannerView.stopCamera()
    }

    override fun handleResult(rawResult: Result) {
        Log.v("BarCodeCamenra", rawResult.text) // Prints scan results
        Log.v("BarCodeCamenra", rawResult.barcodeFormat.toString()) // Prints the scan format

        // The view model is scoped to the activity, so any fragment of the same activity that asks
        // for BarCodeEventBus gets this instance and sees the code.
        ViewModelProvider(requireActivity()).get(BarCodeEventBus::class.java).updateCode(rawResult.text)
        PlaceholderEvent().post()
    }
}
