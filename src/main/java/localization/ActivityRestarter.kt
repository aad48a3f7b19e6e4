/*
 * Launches the target activity with flags that clear its task first, so it becomes the new task's
 * root.
 */
@file:JvmName("ActivityRestarter")

package localization

import android.content.Context
import android.content.Intent

fun restart(fromActivity: Context, toActivity: Class<*>) {
    val intent = Intent(fromActivity, toActivity).apply {
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }

    fromActivity.startActivity(intent)
}
