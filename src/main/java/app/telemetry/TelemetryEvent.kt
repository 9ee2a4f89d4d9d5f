/*
 * Sealed hierarchy of telemetry messages: an unset marker, configuration, metrics, errors, and
 * property or sampling events. Because it is sealed, a `when` over it can be exhaustive. Error and
 * properties events are nested sealed groups, so callers can match a whole group or a single
 * variant.
 */
package app.telemetry

import app.util2.ThrowableUtils

sealed class TelemetryEvent {
    object UnsetEvent : TelemetryEvent()

    data class Configuration(
        val trackErrors: Boolean,
        val batchSize: Long,
        val batchUploadFrequency: Long,
        val useProxy: Boolean,
        val useLocalEncryption: Boolean,
        val batchProcessingLevel: Int,
    ) :
        TelemetryEvent()


    data class Metric(
        val message: String,
        val additionalProperties: Map<String, Any?>?,
    ) :
        TelemetryEvent()

    sealed class ErrorEvent(
        val message: String,
        val additionalProperties: Map<String, Any?>?,
    ) : TelemetryEvent() {
        /**
         * getStackTrace prefers the explicit string, otherwise it formats the throwable, and is
         * null if neither is given. getExceptionName falls back from exceptionType to the
         * canonical name, then to the simple name when canonicalName is null (as for anonymous or
         * local classes). getExceptionType has no fallback.
         */
        class ThrowableError(
            message: String,
            additionalProperties: Map<String, Any?>? = null,
            private val throwable: Throwable? = null,
            private val stackTrace: String? = null,
            // Explicit exception type; takes precedence over the throwable's class name.
            private val exceptionType: String? = null,
        ) : ErrorEvent(message, additionalProperties) {

            fun getStackTrace(): String? {
                return stackTrace ?: throwable?.let { ThrowableUtils.formatStackTrace(it) }
            }

            fun getExceptionType(): String? {
                return exceptionType
            }

            fun getExceptionName(): String? {
                return exceptionType
                    ?: throwable?.javaClass?.canonicalName ?: throwable?.javaClass?.simpleName
            }
        }

        class SimpleError(message: String, additionalProperties: Map<String, Any?>?) :
            ErrorEvent(message, additionalProperties)
    }

    sealed class PropertiesEvent(val additionalProperties: Map<String, Any?>?) : TelemetryEvent() {
        /**
         * With no argument, it gets a new empty mutable map rather than null.
         */
        class DefaultPropertiesEvent(
            additionalProperties: MutableMap<String, Any?> = mutableMapOf(),
        ) : PropertiesEvent(additionalProperties)

        /**
         * Always passes null properties. The protected constructor means only subclasses can
         * create it.
         */
        abstract class SamplingOptions protected constructor() : PropertiesEvent(null) {
            abstract val message: Boolean
            abstract val isFiltered: Boolean
            abstract val isBlocked: Boolean
        }
    }
}
