package app.tutorial

/**
 * Told when the action line of a tutorial card is tapped, with the card's position in the list.
 */
interface TutorialCardListener {
    fun onCardSelected(position: Int, item: TutorialCompletedCardData)
}
