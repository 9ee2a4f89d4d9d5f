package app.config

/**
 * The deployment the app runs against, as named to Datadog by DaggerBaseApplication.
 */
enum class Environment {
    DEV,
    STAGE,
    PROD
}
