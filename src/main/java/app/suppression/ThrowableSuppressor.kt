package app.suppression

import kotlin.random.Random
import kotlin.random.asKotlinRandom

/**
 * Throwable suppression helpers.
 */
open class ThrowableSuppressor {

    open fun createReporter(): Random {
        return java.util.Random().asKotlinRandom()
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
