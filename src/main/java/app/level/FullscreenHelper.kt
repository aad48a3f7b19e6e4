/*
 * Shows an AlertDialog with the system bars hidden in sticky immersive mode. The window is made
 * non-focusable, the visibility flags are set on its decor view, and then the dialog is shown.
 */
package app.level

import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog

fun AlertDialog.enterFullscreen() {
    window?.setFlags(
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
    )
    window?.decorView?.systemUiVisibility = (
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LOW_PROFILE
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN)

    show()
    // Clearing the flag after show() lets the dialog take focus and input again.
    window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
}
