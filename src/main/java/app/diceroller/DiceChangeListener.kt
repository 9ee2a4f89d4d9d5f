package app.diceroller

/**
 * Told by a DiceSelector after each tap on its add or remove button.
 */
fun interface DiceChangeListener {
    fun onChanged()
}
