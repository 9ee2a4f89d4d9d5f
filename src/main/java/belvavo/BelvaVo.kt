/*
 * Reads and writes of a Unit MutableState; under neverEqualPolicy, the default state here, every
 * write of Unit counts as a change for readers.
 */
package belvavo

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy

fun MutableState<Unit>.noOpReadValue() {
    value
}

fun stateOrDefault(state: MutableState<Unit> = mutableStateOf(Unit, neverEqualPolicy())): MutableState<Unit> {
    return state
}

fun MutableState<Unit>.safeReset() {
    value = Unit
}
