package app.events

/**
 * A request sent over the event connection. FetchRequest and SubmitRequest are its kinds.
 */
interface RequestEvent
