package app.listeners

import androidx.core.util.Consumer

/**
 * A wrapper of a listener.
 *
 * Make sure you set the listener before using.
 */
open class ListenerHolder<T> : Consumer<T> {

    private var listener : Consumer<T>? = null

    /**
     * Forward an event.
     *
     * @throws NullPointerException - thrown when the listener was not set
     */
    override fun accept(value: T) {
        (listener ?: throw NullPointerException("Listener is not set.")).accept(value)
    }

    /**
     * Set the delegate listener.
     */
    fun setListener(listener: Consumer<T>?){
        this.listener = listener
    }
}
