/*
 * Holds a game format's name and its optional starting life total.
 */
package app.gamesetup

data class FormatObject(val formatName: String, val startingLife: Int?)
