/*
 * Shared 300-second (300000 ms) connect, read and write timeout.
 */
package app.network2

import java.util.concurrent.TimeUnit

private val timeoutLong = TimeUnit.SECONDS.toMillis(300)

val timeoutMillis: Long
    get() = timeoutLong
