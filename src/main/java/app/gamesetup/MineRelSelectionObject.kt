/*
 * Holds up to six option values, of which only the first is required.
 */
package app.gamesetup

data class MineRelSelectionObject (
    val optionOne: Int,
    val optionTwo: Int?,
    val optionThree: Int?,
    val optionFour: Int?,
    val optionFive: Int?,
    val optionSix: Int?
)
