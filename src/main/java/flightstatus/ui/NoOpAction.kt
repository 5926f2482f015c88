package flightstatus.ui

/**
 * A callback that does nothing.
 */
internal object NoOpAction : () -> Unit {
    /**
     * Passed where a completion callback is required but nothing should follow.
     */
    override fun invoke() {
    }

}
