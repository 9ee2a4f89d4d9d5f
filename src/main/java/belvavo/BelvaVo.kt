package belvavo

import q0.F0_2
import q0.c2_2

/**
 * The value is read and the result discarded; only the read happens.
 */
fun F0_2<Unit>.noOpReadValue() {
    value
}

/**
 * Returns the passed state, or a new one holding Unit.
 */
fun stateOrDefault(state: F0_2<Unit> = c2_2.e(Unit, c2_2.g())): F0_2<Unit> {
    return state
}

fun F0_2<Unit>.safeReset() {
    value = Unit
}
