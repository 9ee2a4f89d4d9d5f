package app.events

class ErrorResult(
    val cause: Throwable
) : HighlightAdapter {
    /**
     * Errors carry no id, so this is always null.
     */
    override val id : String? = null
}
