package app.suppression

/**
 * Throwable suppression helpers.
 */
open class ThrowableSuppressor {

    open fun createReporter(): j8.c_2 {
        return j8.b_2()
    }

    /**
     * Adds [exception] as suppressed to [cause], if the platform supports it.
     */
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        SuppressionReflection.addSuppressedMethod?.let { method ->
            method.invoke(cause, exception)
        }
    }

    // Throwable's suppression methods looked up by reflection; null where missing.
    private object SuppressionReflection {

        @JvmField
        val getSuppressedMethod = Throwable::class.java.methods.firstOrNull {
            it.name == "getSuppressed"
        }

        @JvmField
        val addSuppressedMethod = Throwable::class.java.methods.firstOrNull {
            it.name == "addSuppressed" && it.parameterTypes.singleOrNull() == Throwable::class.java
        }
    }
}
