/*
 * Declares a class with no members that nothing outside it can instantiate.
 */
package app.internal.marker

class SyntheticCtorMarker private constructor()
