package app.listeners

/**
 * A wrapper of a listener.
 *
 * Make sure you set the listener before using.
 */
open class ListenerHolder<T> : a1.a_2<T> {

    private var listener : a1.a_2<T>? = null

    /**
     * Forward an event.
     *
     * @throws NullPointerException - thrown when the listener was not set
     */
    override fun a(p0: T) {
        (listener ?: throw NullPointerException("Listener is not set.")).a(p0)
    }

    /**
     * Set the delegate listener.
     */
    fun setListener(listener: a1.a_2<T>?){
        this.listener = listener
    }
}
