package app.carddetail

import android.content.Context
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cardsearch.SearchAnalytics
import cardsearch.observeReplacing
import app.ui.ScreenMetrics
import app.cardsearch.CompositeCardMapper
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.snackbar.Snackbar
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.homescreen.cardsearch.cardservice.returnobjects.Item
import com.yuyakaido.android.cardstackview.CardStackLayoutManager
import com.yuyakaido.android.cardstackview.CardStackListener
import com.yuyakaido.android.cardstackview.CardStackView
import com.yuyakaido.android.cardstackview.Direction
import com.yuyakaido.android.cardstackview.StackFrom
import logging.Logger

/**
 * Adapter responsible for displaying and managing a list of cards in a card detail view.
 *
 * This adapter provides functionality to display cards in a stack view, manage card flips between
 * oracle and printed versions, and display detailed card information
 * including mana costs, power/toughness, card text, rulings, and legalities.
 *
 * @property fragmentActivity The fragment activity that owns this adapter
 * @property cardDetailsFragment The CardDetailsFragment whose presenter provides analytics context
 */
class CardDetailAdapter(
        private var cardDataList: List<Item?>,
        private val fragmentActivity: FragmentActivity,
        private val cardDetailsFragment: CardDetailsFragment,
    ) : RecyclerView.Adapter<CardDetailAdapter.CardDetailViewHolder>() {
        /**
         * This is only ever set to true, by adjustCardHeight when the screen height is under 1200.
         * Nothing in this adapter sets it back to false.
         */
        private var compactLayout = false

        /**
         * A list to cache and associate each card at a specific position in the `cardDataList` with its set code,
         * ensuring that each card in `cardDataList` has a corresponding set code in this list.
         *
         * This list is populated with set codes retrieved from `cardDataList` and padded with default values
         * to match the size of `cardDataList` if necessary. It provides quick access to the set context for
         * cards during operations like flip or redisplay.
         */
        private val setCodes: MutableList<String?> =
            getSetCodes(cardDataList)

        /**
         * The language setting for card display (e.g., "en" for English).
         * Defaults to English.
         */
        private var language: String = "en"

        /**
         * Pads the `setCodes` list to ensure its size matches the `cardDataList`
         * size for consistent mapping between cards and their set codes.
         * Adds "-1" as a placeholder for missing set codes.
         */
        private fun padSetCodes() {
            // If the new list is the same size or shorter, the difference is zero or negative.
            // Then nothing is mapped, nothing is appended, and setCodes keeps its current length.
            val setCodeDifference = cardDataList.size - setCodes.size
            val currentSetCodeCount = setCodes.size

            // If there is a set code at the end of the list then make sure it corresponds to the card before it
            if (setCodeDifference > 0 && currentSetCodeCount > 0) {
                // The card checked is the last one that already had a slot, at index
                // currentSetCodeCount - 1. None of the newly added cards is checked.
                val searchedCard =
                    CompositeCardMapper().map(
                        cardDataList[currentSetCodeCount - 1],
                    )

                // If the card cannot be mapped, its placeholder stays as it is.
                if (searchedCard != null) {
                    // Only a "-1" placeholder is replaced here. A set code already cached for that
                    // position is kept.
                    if (setCodes[setCodes.size -
                        1].equals("-1", ignoreCase = true)
                    ) {
                        setCodes[setCodes.size - 1] = searchedCard.setCode
                    }
                }
            }

            // Pad the incomplete list with -1s
            for (i in 0 until setCodeDifference) {
                // Adding one "-1" per new card keeps setCodes aligned by index with cardDataList,
                // because bindCardStack and bindCardDetails read both with the same position. With
                // 3 cached codes and 5 cards, the difference is 2. The card at index 2 is mapped,
                // and two placeholders bring the list to 5.
                setCodes.add("-1")
            }
        }

        /**
         * Creates a click listener for legality details that shows the legality explanation in a snackbar.
         * @param context The context for string resources and theme attributes
         * @param view The view to attach the snackbar to
         * @param legalityEntry The legality entry containing format information
         * @param oracleName The name of the card for context in the legality message
         * @return View.OnClickListener that displays the legality explanation
         */
        private fun createLegalityClickListener(
            context: Context,
            view: View,
            legalityEntry: LegalityEntry,
            oracleName: String,
        ): View.OnClickListener = View.OnClickListener { showMessage(context, view, legalityEntry, oracleName) }

        /**
         * Displays a snackbar with a legality explanation message.
         * @param context Android context for theme and resources
         * @param view View to anchor the snackbar to
         * @param legalityEntry Contains format and status information
         * @param oracleName Card name for context in the message
         */
        private fun showMessage(
            context: Context,
            view: View,
            legalityEntry: LegalityEntry,
            oracleName: String,
        ) {
            // The duration is in milliseconds, so the message shows for two seconds.
            val snackbar = Snackbar.make(view, legalityEntry.getToastMessage(context, oracleName), 2000)
            snackbar.view.setBackgroundResource(R.drawable.purple_rounded_corners)

            snackbar.show()
        }

        /**
         * Adds rows of legality items to the provided holder, organized in groups of three per row.
         * Each legality is displayed with its format name, status icon, and click listener.
         * @param holder View holder containing the group to hold rows
         * @param legalityList List of format/status pairs to display
         * @param oracleName Card name for context in click handlers
         */
        private fun addLegalityRows(
            holder: CardDetailViewHolder,
            legalityList: List<LegalityEntry>,
            oracleName: String,
        ) {
            // bindCardDetails runs again on every swipe and on every printed/oracle change, so the
            // container must be emptied first or rows would pile up.
            val availableFormats = holder.availableFormatList
            availableFormats.removeAllViews() // Clear any existing views
            val inflater = LayoutInflater.from(holder.itemView.context)

            var i = 0
            while (i < legalityList.size) {
                val rowView = inflater.inflate(R.layout.legality_list_layout, availableFormats, false)

                // The remainder decides how many of the row's three slots are filled, so 7 entries
                // give rows of 3, 3 and 1. Slots left unfilled keep whatever the row layout
                // defines.
                when (legalityList.size - i) {
                    1 -> {
                        // One remaining item, add it to the left slot
                        rowView.findViewById<TextView>(R.id.leftText).setText(legalityList[i].nameResId)
                        rowView.findViewById<ImageView>(R.id.leftIcon)
                            .setImageDrawable(
                                ResourcesCompat.getDrawable(holder.itemView.resources, legalityList[i].legalityIcon, null),
                            )
                        // The whole slot is clickable. The message anchors to the page's root
                        // view, not to the tapped slot.
                        rowView.findViewById<ConstraintLayout>(R.id.leftConstraintLayout).setOnClickListener(
                            createLegalityClickListener(
                                holder.itemView.context,
                                holder.itemView,
                                legalityList[i],
                                oracleName,
                            ),
                        )
                    }
                    2 -> {
                        // Two remaining items, add them to left and middle slots respectively
                        rowView.findViewById<TextView>(R.id.leftText).setText(legalityList[i].nameResId)
                        rowView.findViewById<ImageView>(R.id.leftIcon)
                            .setImageDrawable(
                                ResourcesCompat.getDrawable(holder.itemView.resources, legalityList[i].legalityIcon, null),
                            )
                        rowView.findViewById<ConstraintLayout>(R.id.leftConstraintLayout).setOnClickListener(
                            createLegalityClickListener(
                                holder.itemView.context,
                                holder.itemView,
                                legalityList[i],
                                oracleName,
                            ),
                        )

                        rowView.findViewById<TextView>(R.id.middleText).setText(legalityList[i + 1].nameResId)
                        rowView.findViewById<ImageView>(R.id.middleIcon)
                            .setImageDrawable(
                                ResourcesCompat.getDrawable(holder.itemView.resources, legalityList[i + 1].legalityIcon, null),
                            )
                        rowView.findViewById<ConstraintLayout>(R.id.middleConstraintLayout).setOnClickListener(
                            createLegalityClickListener(
                                holder.itemView.context,
                                holder.itemView,
                                legalityList[i + 1],
                                oracleName,
                            ),
                        )
                    }
                    else -> {
                        // Three or more remaining items, add them to left, middle, and right slots respectively
                        rowView.findViewById<TextView>(R.id.leftText).setText(legalityList[i].nameResId)
                        rowView.findViewById<ImageView>(R.id.leftIcon)
                            .setImageDrawable(
                                ResourcesCompat.getDrawable(holder.itemView.resources, legalityList[i].legalityIcon, null),
                            )
                        rowView.findViewById<ConstraintLayout>(R.id.leftConstraintLayout).setOnClickListener(
                            createLegalityClickListener(
                                holder.itemView.context,
                                holder.itemView,
                                legalityList[i],
                                oracleName,
                            ),
                        )

                        rowView.findViewById<TextView>(R.id.middleText).setText(legalityList[i + 1].nameResId)
                        rowView.findViewById<ImageView>(R.id.middleIcon)
                            .setImageDrawable(
                                ResourcesCompat.getDrawable(holder.itemView.resources, legalityList[i + 1].legalityIcon, null),
                            )
                        rowView.findViewById<ConstraintLayout>(R.id.middleConstraintLayout).setOnClickListener(
                            createLegalityClickListener(
                                holder.itemView.context,
                                holder.itemView,
                                legalityList[i + 1],
                                oracleName,
                            ),
                        )

                        rowView.findViewById<TextView>(R.id.rightText).setText(legalityList[i + 2].nameResId)
                        rowView.findViewById<ImageView>(R.id.rightIcon)
                            .setImageDrawable(
                                ResourcesCompat.getDrawable(holder.itemView.resources, legalityList[i + 2].legalityIcon, null),
                            )
                        rowView.findViewById<ConstraintLayout>(R.id.rightConstraintLayout).setOnClickListener(
                            createLegalityClickListener(
                                holder.itemView.context,
                                holder.itemView,
                                legalityList[i + 2],
                                oracleName,
                            ),
                        )
                    }
                }

                // Generate and apply a unique ID for the row
                rowView.id = View.generateViewId()
                availableFormats.addView(rowView)

                // The step of 3 matches the three slots per row. The last row takes only what is
                // left, so no index past the end is read.
                i += 3
            }
        }

        /**
         * The count follows cardDataList only. setCodes may be longer after the list shrinks.
         */
        override fun getItemCount(): Int = cardDataList.size

        /**
         * Adjust a View's height so the full card is shown on screen
         */
        private fun adjustCardHeight(
            holder: View?,
            context: Context?,
        ) {
            // If either argument is null, nothing is resized and compactLayout is left as it was.
            if (holder != null && context != null) {
                // Get the screen width and height
                val screenWidth = ScreenMetrics().getScreenWidth(context)
                val screenHeight = ScreenMetrics().getScreenHeight(context)

                // Once any bind sees a short screen, every later two-card and multi-card stack
                // uses the compact margins.
                if (screenHeight < 1200) {
                    compactLayout = true
                }

                // Calculate the new height as 1.4 times the width
                val newHeight = (screenWidth * 1.4).toInt()

                // Set the new size: screen width and 140% of that as height
                val layoutParams = ConstraintLayout.LayoutParams(screenWidth, newHeight)
                layoutParams.topToTop = 0
                layoutParams.startToStart = 0
                layoutParams.endToEnd = 0
                // A fresh LayoutParams replaces whatever the layout file gave the container. The
                // height is 1.4 times the width, so a 1080-wide screen gives 1080 by 1512.
                holder.layoutParams = layoutParams
            }
        }

        /**
         * Binds card stack view from a [ViewHolder].
         *
         * This method sets up a card stack interface for the given position, allowing users to view and interact with
         * multiple cards. A [CardStackView] is populated with card data and configured
         * with a [CardStackLayoutManager] and [CardStackListener] to handle user swipes.
         * The method also manages additional UI elements including buttons for toggling between printed and oracle text,
         * a cycle button, and reactive observers to handle changes in card state.
         */
        private fun bindCardStack(
            holder: CardDetailViewHolder,
            adapterPosition: Int,
        ) {
            val item = cardDataList[adapterPosition]

            // Reading setCodes at this position relies on padSetCodes keeping it at least as long
            // as cardDataList.
            val setCode = setCodes[adapterPosition]

            val currentLanguage = language

            val cardList = buildCardList(item, setCode, currentLanguage)
            // A one-element array gives the swipe listener, the text switch buttons and the
            // observer below one shared, mutable swipe count for this bind. The card shown is
            // always that count modulo the list size, so swiping wraps around. With 3 cards, after
            // 4 swipes the card at index 1 is shown. The count restarts at 0 each time this
            // position is bound.
            val mutableInt = intArrayOf(0)

            val manager =
                CardStackLayoutManager(
                    holder.itemView.context,
                    object : CardStackListener {
                        override fun onCardSwiped(direction: Direction) {
                            Logger.instance.log("Card Swiped: %s", direction.name)
                            // Increment the card position each time a card is swiped
                            mutableInt[0] += 1
                            // A preference with no value yet counts as oracle, matching the first
                            // bind below.
                            var isOracle = FlipPreferences.oracleSelected().value

                            if (isOracle == null) {
                                isOracle = true
                            }
                            bindCardDetails(
                                holder,
                                cardList[mutableInt[0] % cardList.size],
                                isOracle,
                                language,
                                adapterPosition,
                            )
                        }

                        override fun onCardRewound() {}

                        override fun onCardCanceled() {}

                        override fun onCardDisappeared(
                            view: View,
                            position: Int,
                        ) {
                            Logger.instance.log("Card Disappeared: %s", position)
                        }

                        override fun onCardAppeared(
                            view: View,
                            position: Int,
                        ) {}

                        override fun onCardDragging(
                            direction: Direction,
                            ratio: Float,
                        ) {}
                    },
                )

            // Check and set the UI for if cards are loaded or not
            if (cardList.isNotEmpty()) {
                // With cards, the details show and the spinner hides. With an empty list the
                // reverse holds, and the stack, cycle button and text switch buttons are left
                // unconfigured.
                holder.scrollView.visibility = View.VISIBLE
                holder.detailsLoadSpinner.visibility = View.GONE
                val isOracle = FlipPreferences.oracleSelected().value

                bindCardDetails(
                    holder,
                    cardList[mutableInt[0] % cardList.size],
                    isOracle ?: true,
                    language,
                    adapterPosition,
                )

                // adjustCardHeight runs after this line and before the stack is configured,
                // because it sets compactLayout. The two-card and multi-card configurations read
                // that flag to pick their top margin.
                holder.stackContainer.bringToFront()

                // Set size according to the card size
                adjustCardHeight(holder.stackContainer, holder.itemView.context)

                // Configure the stack for a single card, two cards or more cards
                when (cardList.size) {
                    // Top margins depend on stack size. One card gets none, two cards get 70 (60
                    // when compact), and three or more get 160 (120 when compact). setMargins
                    // takes raw pixels.
                    1 -> {
                        configureSingleCardStack(
                            holder,
                            manager,
                            cardList,
                        )
                    }
                    2 -> {
                        configureTwoCardStack(holder, manager, cardList)
                    }
                    else -> configureMultiCardStack(holder, manager, cardList)
                }

                // Only show the cycle button when there is more than one card
                if (cardList.size < 2) {
                    holder.cycleButton.visibility = View.GONE
                } else {
                    holder.cycleButton.visibility = View.VISIBLE
                    holder.cycleButton.setOnClickListener { v: View? ->
                        holder.cardStackView.swipe()
                    }
                }

                // Bind the text switch buttons, listen on change in the LiveData from the buttons
                // to change the card display
                holder.printedButton.setOnClickListener {
                    // The button only sets the preference. The observer registered below rebinds
                    // the details and moves the highlight. Analytics records the card whose
                    // details are currently shown.
                    FlipPreferences.setOracleSelected(false)
                    SearchAnalytics().trackAlternateSelected(
                        "printed",
                        cardList[mutableInt[0] % cardList.size].magicCard,
                        cardDetailsFragment.presenter,
                        fragmentActivity.application,
                    )
                }

                holder.oracleButton.setOnClickListener {
                    FlipPreferences.setOracleSelected(true)
                    SearchAnalytics().trackAlternateSelected(
                        "oracle",
                        cardList[mutableInt[0] % cardList.size].magicCard,
                        cardDetailsFragment.presenter,
                        fragmentActivity.application,
                    )
                }

                // This observer is the only place that sets the printed/oracle highlight. LiveData
                // hands an already-set value to a new observer as soon as the owner is active, so
                // one bind can run bindCardDetails twice: once directly above and once here. The
                // registration is tied to the fragment's view lifecycle, so it ends when that view
                // is destroyed, and it replaces the one an earlier bind of this holder left.
                holder.oracleObserver = FlipPreferences.oracleSelected().observeReplacing(
                    holder.oracleObserver,
                    cardDetailsFragment.viewLifecycleOwner,
                    Observer<Boolean> { value ->
                        if (value != null) {
                            bindCardDetails(
                                holder,
                                cardList[mutableInt[0] % cardList.size],
                                value,
                                language,
                                adapterPosition,
                            )
                            updateSelectionBackground(holder, value)
                        }
                    },
                )
            } else {
                holder.scrollView.visibility = View.GONE
                holder.detailsLoadSpinner.visibility = View.VISIBLE
            }
        }

        /**
         * Configures the card stack view for a single card scenario.
         *
         * This method sets up the stack with a free swipe direction,
         * disables scrolling, and prepares the view for a single card display.
         *
         * @param holder View holder containing the card stack view
         * @param manager Card stack layout manager to configure
         * @param cardList List of cards to be displayed
         */
        private fun configureSingleCardStack(
            holder: CardDetailViewHolder,
            manager: CardStackLayoutManager,
            cardList: List<CardData>,
        ) {
            // Configure the manager
            manager.setStackFrom(StackFrom.TopAndLeft)
            manager.setCanScrollHorizontal(false)
            manager.setCanScrollVertical(false)
            manager.setTranslationInterval(30f)
            manager.setDirections(Direction.FREEDOM)
            manager.setVisibleCount(cardList.size)
            // Each bind gives the stack a new layout manager, built with this bind's listener, and
            // a new adapter over this bind's card list.
            holder.cardStackView.setLayoutManager(manager)

            // Attach the cards to the stack
            val adapter = CardCarouselAdapter(cardList, fragmentActivity)
            holder.cardStackView.setAdapter(adapter)

            // Adjust the margins of the stack view
            val params = holder.cardStackView.getLayoutParams() as ConstraintLayout.LayoutParams

            // Zero margins keep a lone card at the top of its container.
            params.setMargins(0, 0, 0, 0)

            // Apply the new layout parameters
            holder.cardStackView.setLayoutParams(params)
        }

        /**
         * Configures the card stack view for multiple cards scenario.
         *
         * This method sets up the stack with swipe directions, and
         * prepares the view for a multiple card display.
         *
         * @param holder View holder containing the card stack view
         * @param manager Card stack layout manager to configure
         * @param cardList List of cards to be displayed
         */
        private fun configureMultiCardStack(
            holder: CardDetailViewHolder,
            manager: CardStackLayoutManager,
            cardList: List<CardData>,
        ) {
            // Configure the manager
            manager.setStackFrom(StackFrom.TopAndLeft)
            manager.setTranslationInterval(30f)
            manager.setDirections(Direction.FREEDOM)
            holder.cardStackView.setLayoutManager(manager)

            // Attach the cards to the stack
            val adapter = CardCarouselAdapter(cardList, fragmentActivity)
            holder.cardStackView.setAdapter(adapter)

            // Adjust the margins of the stack view
            val params = holder.cardStackView.getLayoutParams() as ConstraintLayout.LayoutParams

            // Move down the cards in the stack
            if (compactLayout) {
                params.setMargins(0, 120, 0, 0)
            } else {
            params.setMargins(0, 160, 0, 0)
            }

            // Apply the new layout parameters
            holder.cardStackView.setLayoutParams(params)
        }

        private fun configureTwoCardStack(
            holder: CardDetailViewHolder,
            manager: CardStackLayoutManager,
            cardList: List<CardData>,
        ) {
            // Configure the manager
            manager.setStackFrom(StackFrom.TopAndLeft)
            manager.setTranslationInterval(30f)
            manager.setDirections(Direction.FREEDOM)
            manager.setVisibleCount(cardList.size)
            holder.cardStackView.setLayoutManager(manager)

            // Attach the cards to the stack
            val adapter = CardCarouselAdapter(cardList, fragmentActivity)
            holder.cardStackView.setAdapter(adapter)

            // Adjust the margins of the stack view
            val params = holder.cardStackView.getLayoutParams() as ConstraintLayout.LayoutParams

            // Move down the cards in the stack
            if (compactLayout) {
            params.setMargins(0, 60, 0, 0)
            } else {
                params.setMargins(0, 70, 0, 0)
            }

            // Apply the new layout parameters
            holder.cardStackView.setLayoutParams(params)
        }

        /**
         * Binds card details from a [ViewHolder] to display relevant information for a specific card. The method
         * updates fields such as name, type, power/toughness, description, legalities, rulings,
         * and other attributes based on the presence of printed card data and visibility preferences.
         *
         * @param holder The ViewHolder instance to bind the card details to.
         * @param cardData The CardData object containing information for the primary (oracle) side of the card.
         * @param isOracle Boolean indicating whether to prioritize oracle data (true) or printed data (false) when available.
         * @param adapterPosition The adapter position of the card being bound, used for set code retrieval.
         *
         */
        private fun bindCardDetails(
            holder: CardDetailViewHolder,
            cardData: CardData,
            isOracle: Boolean,
            language: String,
            adapterPosition: Int,
        ) {
            // With no printed card data, every field below uses oracle data. With printed data,
            // each field follows its own fallback rule.
            val cachedCard = cardData.magicCard

            // Set the card name text
            if (isOracle || cachedCard == null || cachedCard.instanceName == null) {
                holder.cardTitle.setText(
                    appendHtmlLines(cardData.oracleName, SpannableStringBuilder()),
                )
            } else {
                holder.cardTitle.setText(
                    appendHtmlLines(cachedCard.instanceName.orEmpty(), SpannableStringBuilder()),
                )
            }

            // Set the power and toughness text
            holder.powerAndToughness.setText(
                joinPowerToughness(
                    cardData.oraclePower,
                    cardData.oracleToughness,
                ),
            )

            // Set the mana cost recycler
            bindLanguages(holder, cardData.oracleManaText)

            // Set power and toughness visibility based on whether there are values
            if (holder.powerAndToughness.text != "" &&
                holder.powerAndToughness.text != "/"
            ) {
                holder.powerAndToughness.visibility = View.VISIBLE
            } else if (
                cardData.oracleManaText.length > 0
            ) {
                // If there is a mana cost then manually set the visibility
                holder.powerAndToughness.visibility = View.VISIBLE
            } else {
                holder.powerAndToughness.visibility = View.GONE
            }

            // Set the type text
            if (isOracle) {
                holder.creatureType.setText(cardData.oracleTypeLine)
            } else {
                // In printed mode a missing printed type line gives empty text and hides the row.
                // It does not fall back to the oracle type line as the name does.
                holder.creatureType.setText(
                    if (cachedCard == null || cachedCard.instanceTypeLine == null) {
                        ""
                    } else {
                        cachedCard.instanceTypeLine
                    },
                )
            }

            // Set type creature text visibility
            if (holder.creatureType.text.toString().equals(
                    "",
                    ignoreCase = true,
                )
            ) {
                holder.creatureType.visibility = View.GONE
            } else {
                holder.creatureType.visibility = View.VISIBLE
            }

            // Set the description text
            var description: String?
            if (isOracle) {
                if (cardData.oracleText != null &&
                    cardData.oracleText.length > 0
                ) {
                    description = cardData.oracleText
                } else {
                    description = ""
                }
            } else {
                // In printed mode the printed text is used whenever printed card data exists, even
                // if that text is null. Oracle text is the fallback only when there is no printed
                // card data.
                description =
                    if (cachedCard != null) {
                        cachedCard.instanceText
                    } else if (cardData.oracleText != null && cardData.oracleText.length > 0) {
                        cardData.oracleText
                    } else {
                        ""
                    }
            }

            // Apply the trim operation on the non-null `description`
            description = description?.let { toDoubleNewlines(it).trim { char -> char.code <= 32 }.toString() }

            holder.creatureDescription.setText(
                ManaTextFormatter().toSpannedText(description, holder.itemView.context),
            )

            // Set visibility of description text
            if (holder.creatureDescription.text.toString().equals(
                    "",
                    ignoreCase = true,
                )
            ) {
                holder.creatureDescription.visibility = View.GONE
            } else {
                holder.creatureDescription.visibility = View.VISIBLE
            }

            // Hide the horizontal line between the name/description if both are absent
            if (holder.creatureType.visibility == View.GONE &&
                holder.creatureDescription.visibility == View.GONE
            ) {
                holder.titleAndDescriptionDivider.visibility = View.GONE
            } else {
                holder.titleAndDescriptionDivider.visibility = View.VISIBLE
            }

            // Show the card rarity
            holder.cardRarity.setText(
                if (cachedCard == null) {
                    cardData.rarityName
                } else {
                    cachedCard.rarityName
                },
            )

            // Show the card set name and number
            holder.cardNumberInformation.setText(
                formatCardTitle(
                    (
                        if (cachedCard == null || cachedCard.setName == null) {
                            cardData.setName
                        } else {
                            cachedCard.setName
                        }
                    ),
                    if (cachedCard == null) {
                        cardData.cardNumber
                    } else {
                        cachedCard.cardNumber
                    },
                    null,
                ),
            )

            // Set visibility of the card number text view
            if (holder.cardNumberInformation.text.toString().equals(
                    "",
                    ignoreCase = true,
                )
            ) {
                holder.cardNumberInformation.visibility = View.GONE
            } else {
                holder.cardNumberInformation.visibility = View.VISIBLE
            }

            // Set the text for rulings
            holder.rulingsText.setText(
                if (cardData.rulings
                        .isNotEmpty()
                ) {
                    formatRulings(cardData.rulings, holder.itemView.context)
                } else {
                    ""
                },
            )
            // Set visibility of rulings text
            if (holder.rulingsText.text.toString().equals(
                    "",
                    ignoreCase = true,
                )
            ) {
                holder.rulingsText.visibility = View.GONE
                holder.rulingsTitle.visibility = View.GONE
            } else {
                holder.rulingsText.visibility = View.VISIBLE
                holder.rulingsTitle.visibility = View.VISIBLE
            }

            // Set the image credit text
            holder.illustratedBy.setText(
                if (cachedCard?.artistName != null) {
                    concatWithSpace(holder.itemView.resources.getString(R.string.illustrated_by), cachedCard.artistName)
                } else {
                    ""
                },
            )

            // Set visibility of illustrated by
            val illustratedByText = holder.illustratedBy.text

            // Hide horizontal line if text is not present and visa versa
            if (illustratedByText == "") {
                holder.illustratedBy.visibility = View.GONE
                holder.descriptionAndIllustratedByDivider.visibility = View.GONE
            } else {
                holder.illustratedBy.visibility = View.VISIBLE
                holder.descriptionAndIllustratedByDivider.visibility = View.VISIBLE
            }

            val setCode = setCodes[adapterPosition]

            // Build the legalities text
            val legalityList = buildLegalityList(cardData.formats)

            // The section shows only when both the built list and the raw formats are non-empty.
            if (legalityList.isNotEmpty() && cardData.formats.isNotEmpty()) {
                holder.availableFormats.visibility = View.VISIBLE
                holder.availableFormatList.visibility = View.VISIBLE
                addLegalityRows(holder, legalityList, cardData.oracleName)
            } else {
                holder.availableFormats.visibility = View.GONE
                holder.availableFormatList
                    .visibility = View.GONE
            }
        }

        private fun bindLanguages(
            holder: CardDetailViewHolder,
            oracleManaText: String?,
        ) {
            // A null mana text gives an empty list, so the previous card's cost is not left
            // showing. A new adapter and layout manager are made on every bind.
            var languages = if (oracleManaText != null) ManaTextFormatter().parseManaCost(oracleManaText) else mutableListOf()
            val languagesAdapter =
                ManaAdapter(languages)
            val layoutManager =
                LinearLayoutManager(
                    holder.itemView.context,
                    LinearLayoutManager.HORIZONTAL,
                    false,
                )
            holder.manaCostRecycler.layoutManager = layoutManager
            holder.manaCostRecycler.adapter = languagesAdapter
        }

        /**
         * Highlights the text switch button that matches the text being shown for the card,
         * printed or oracle.
         */
        private fun updateSelectionBackground(
            holder: CardDetailViewHolder,
            isOracle: Boolean,
        ) {
            // setBackgroundColor replaces the drawable, so the selected button loses its border
            // and the other gets the bordered transparent drawable back. The two buttons are
            // always set as a pair.
            if (isOracle) {
                holder.oracleButton.setBackgroundColor(
                    holder.itemView.resources.getColor(
                        R.color.selected_purple_background,
                        null,
                    ),
                )
                holder.printedButton.background =
                    ResourcesCompat.getDrawable(
                        holder.itemView.resources,
                        R.drawable.purple_border_transparent_background,
                        null,
                    )
            } else {
                holder.printedButton.setBackgroundColor(
                    holder.itemView.resources.getColor(
                        R.color.selected_purple_background,
                        null,
                    ),
                )
                holder.oracleButton.background =
                    ResourcesCompat.getDrawable(
                        holder.itemView.resources,
                        R.drawable.purple_border_transparent_background,
                        null,
                    )
            }
        }

        /**
         * Updates the card data list. Use when the underlying list changes.
         *
         * @param cardDataList new card data list of items
         */
        fun setCardData(cardDataList: List<Item?>) {
            // The list must be replaced before padSetCodes, which measures the new size against
            // the cached set codes. Padding must finish before notifyDataSetChanged triggers
            // rebinds that index setCodes by position.
            this.cardDataList = cardDataList
            padSetCodes()
            notifyDataSetChanged()
        }

        /**
         * Binds a card instance to the corresponding view holder at the specified position in the list.
         *
         * @param holder The view holder responsible for managing the display of a card.
         * @param position The position of the card in the list to bind to the view holder.
         */
        fun bindCard(
            holder: CardDetailViewHolder,
            position: Int,
        ) {
            // Display the cards
            bindCardStack(holder, position)
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): CardDetailViewHolder {
            // The view is not attached here, because RecyclerView adds item views itself.
            val view =
                LayoutInflater.from(parent.context).inflate(
                    R.layout.card_detail_page,
                    parent,
                    false,
                )
            return CardDetailViewHolder(view)
        }

        override fun onBindViewHolder(
            holder: CardDetailViewHolder,
            position: Int,
        ) {
            bindCard(holder, position)
        }

        /**
         * ViewHolder class for card details that holds references to all UI components.
         */
        class CardDetailViewHolder(
            itemView: View,
        ) : RecyclerView.ViewHolder(itemView) {
            val cardStackView: CardStackView = itemView.findViewById(R.id.cardStackView)
            val cycleButton: ImageButton = itemView.findViewById(R.id.cycleImageButton)
            val printedButton: Button = itemView.findViewById(R.id.printedTextButton)
            val oracleButton: Button = itemView.findViewById(R.id.oracleTextButton)
            val stackContainer: ConstraintLayout = itemView.findViewById(R.id.stackViewContainer)
            val languagesList: ConstraintLayout =
                itemView.findViewById(R.id.languagesList)
            val cardTitle: TextView = itemView.findViewById(R.id.cardTitle)
            val powerAndToughness: TextView = itemView.findViewById(R.id.powerAndToughness)
            val creatureType: TextView = itemView.findViewById(R.id.creatureType)
            val creatureDescription: TextView =
                itemView.findViewById(R.id.creatureDescription)
            val cardRarity: TextView = itemView.findViewById(R.id.cardRarity)
            val cardNumberInformation: TextView =
                itemView.findViewById(R.id.cardNumberInformation)
            val rulingsText: TextView = itemView.findViewById(R.id.rulingsText)
            val rulingsTitle: TextView = itemView.findViewById(R.id.rulingsTitle)
            val illustratedBy: TextView = itemView.findViewById(R.id.illustratedBy)
            val availableFormats: TextView = itemView.findViewById(R.id.availableFormats)
            val availableFormatList: LinearLayout =
                itemView.findViewById(R.id.availableFormatList)
            val scrollView: ScrollView = itemView.findViewById(R.id.scrollView)
            val titleAndDescriptionDivider: View =
                itemView.findViewById(R.id.titleAndDescriptionDivider)
            val descriptionAndIllustratedByDivider: View =
                itemView.findViewById(R.id.descriptionAndIllustratedByDivider)
            val detailsLoadSpinner: CircularProgressIndicator =
                itemView.findViewById(R.id.detailsLoadSpinner)
            val manaCostRecycler: RecyclerView = itemView.findViewById(R.id.manaCostRecycler)
            var oracleObserver: Observer<Boolean>? = null
        }
    }
