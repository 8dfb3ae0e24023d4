package state

/** The state of a checkout the service serves: when it began. */
class StateHolder(val since: Long)
