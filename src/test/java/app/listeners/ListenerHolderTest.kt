/*
 * Tests ListenerHolder.accept: it fails before a listener is set and forwards each value once one
 * is set.
 */
package app.listeners

import org.junit.Assert.assertEquals
import org.junit.Test

class ListenerHolderTest {
    @Test
    fun eventsGoToTheListenerAndFailWithoutOne() {
        val holder = ListenerHolder<String>()
        assertEquals("Listener is not set.", runCatching { holder.accept("x") }.exceptionOrNull()!!.message)
        val seen = ArrayList<String>()
        holder.setListener { seen.add(it) }
        holder.accept("a")
        assertEquals(listOf("a"), seen)
        // Clearing the listener gives a NullPointerException, not the not-set message.
        holder.setListener(null)
        assertEquals(NullPointerException::class.java, runCatching { holder.accept("b") }.exceptionOrNull()!!.javaClass)
    }
}
