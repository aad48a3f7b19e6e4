package fastadapter

interface NotifyStrategy {
    // Сообщает адаптеру об изменении числа элементов; offset - позиция первого элемента
    abstract fun notify(fastAdapter: FastAdapter<*>, newItemsCount: Int, previousItemsCount: Int, offset: Int): Boolean

    companion object {
        @JvmField
        val FORWARD: NotifyStrategy = ForwardNotifier()

        @JvmField
        val REVERSE: NotifyStrategy = ReverseNotifier()
    }
}
