package app.compat

import app.suppression.ThrowableSuppressor

internal open class SuppressionCompat : ThrowableSuppressor() {
    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        // Throwable.addSuppressed exists only from API 19, so older devices use the superclass
        // fallback.
        if (isAtLeastSdk(19)) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressed(cause, exception)
        }
    }

    // An unknown SDK version (not running on Android) counts as new enough.
    private fun isAtLeastSdk(version: Int): Boolean {
        val sdkVersion = SdkVersionHolder.sdkVersion
        return sdkVersion == null || sdkVersion >= version
    }

    // Reads Build.VERSION.SDK_INT by reflection; null when unavailable or not positive.
    private object SdkVersionHolder {
        @JvmField
        val sdkVersion: Int? = try {
            // A non-Int field value becomes null through the safe cast.
            Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int
        } catch (e: Throwable) {
            null
        }?.takeIf { it > 0 }
    }
}
