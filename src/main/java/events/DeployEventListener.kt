/*
 * Gets each Event posted while ActivityTracker holds it, through handleEvent.
 */
package events

interface DeployEventListener {
    val label: String

    fun handleEvent(event: DeployEvent, data: Any?)
}
