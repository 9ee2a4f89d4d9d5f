/*
 * Maps each TracingPropagationStyle value to the PropagationStyle value of the same name.
 */
package app.tracing4

import app.telemetry.PropagationStyle
import app.tracing.TracingPropagationStyle

/**
 * Because this when is an expression with no else branch, it must cover every
 * TracingPropagationStyle value to compile.
 */
fun TracingPropagationStyle.toPropagationStyle(): PropagationStyle =
    when (this) {
        TracingPropagationStyle.DATADOG -> PropagationStyle.DATADOG
        TracingPropagationStyle.B3 -> PropagationStyle.B3
        TracingPropagationStyle.B3MULTI -> PropagationStyle.B3MULTI
        TracingPropagationStyle.TRACECONTEXT -> PropagationStyle.TRACECONTEXT
    }
