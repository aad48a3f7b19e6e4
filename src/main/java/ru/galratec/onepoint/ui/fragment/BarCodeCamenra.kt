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
import events.CodeScannedEvent
import u8.a_2

class BarCodeCamenra : Fragment(), a_2.b_2 {

    private lateinit var scannerView: a_2

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // scannerView is lateinit and is built only here, so N0, I0 and b throw if they run before
        // onCreateView.
        scannerView = a_2(inflater.context)
        scannerView.setResultHandler(this)
        return scannerView
    }

    override fun N0() {
        super.N0()
        scannerView.e()
    }

    override fun I0() {
        super.I0()
        scannerView.g()
    }

    override fun b(rawResult: Result) {
        Log.v("BarCodeCamenra", rawResult.text) // Prints scan results
        Log.v("BarCodeCamenra", rawResult.barcodeFormat.toString()) // Prints the scan format

        // The code is stored before the event is posted, so listeners that read currentCode() from
        // the same BarCodeEventBus get the new value.
        ViewModelProvider(r1()).get(BarCodeEventBus::class.java).updateCode(rawResult.text)
        CodeScannedEvent().post()
    }
}
