/*
 * Callback that processNextDocument runs once every selected document is processed.
 */
package app.deploy

interface EmptyListListener {

    fun onEmptyList()

}
