/*
 * Lets the user enter a barcode with either the camera or the keyboard, each shown as a
 * destination in a navigation host. The BarCodeSwitcher callback goes to the camera when checked
 * and to the keyboard when unchecked. A PlaceholderEvent also forces the keyboard destination.
 */
package ru.galratec.onepoint.ui.activity

import android.os.Bundle
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.deploy.DeployActivity
import switching.BarCodeCallback
import events.DeployEvent
import app.analytics.PlaceholderEvent
import ru.galratec.onepoint.R
import ru.galratec.onepoint.ui.view.switcher.BarCodeSwitcher

class CreateBarCode : DeployActivity() {

    private lateinit var finalHost: NavController

    override fun getLayoutResId(): Int {
        return R.layout.activity_create_barcode
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Because finalHost is lateinit, using it before this assignment throws. That includes the
        // switch callback and handleEvent.
        finalHost = Navigation.findNavController(this, R.id.host_fragment)

        // Clicks on the switcher itself are consumed without action
        findViewById<BarCodeSwitcher>(R.id.barCodeSwitcher).setOnClickListener { }

        findViewById<BarCodeSwitcher>(R.id.barCodeSwitcher).setCallback(
            object : BarCodeCallback {
                override fun onSwitch(isChecked: Boolean) {
                    finalHost.navigate(
                        if (isChecked)
                            R.id.navigation_barcode_camera
                        else
                            R.id.navigation_barcode_keyboard
                    )
                }
            })

        // The progress view is hidden as soon as the screen is created. The safe call skips this
        // when no progress view exists.
        progressView?.visibility = View.GONE
    }


    override fun handleEvent(o: DeployEvent, data: Any?) {
        // A PlaceholderEvent is handled here and never reaches the base class. All other events
        // are passed on.
        if (data is PlaceholderEvent) {
            finalHost.navigate(R.id.navigation_barcode_keyboard)
        } else {
            super.handleEvent(o, data)
        }
    }
}
