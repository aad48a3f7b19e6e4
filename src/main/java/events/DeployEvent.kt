package events

/**
 * The channel on which posted events reach the current activity.
 */
object DeployEvent
