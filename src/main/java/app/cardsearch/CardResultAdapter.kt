/*
 * Shows card search results in a RecyclerView in one of four layouts picked by layoutType: 1 is a
 * full image, 2 is two small images per row, 3 is a text card, 4 is a text list, and any other
 * value falls back to the text list. getItemViewType returns layoutType for every row,
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder hands each holder to the
 * bind method for its class. A null entry in cardList marks the load-more row; binding it shows
 * the load-more button and preventBackClickLayout and gives the row to a new LoadMoreController.
 * Tapping a card reports it through SearchAnalytics and adds a CardDetailsFragment built from the
 * whole list and the tapped index. updateCards swaps in a new list and redraws every row.
 */
package app.cardsearch

import android.content.Context
import android.net.Uri
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import app.auth.AuthModel
import app.cards.CardSearch
import app.carddetail.CardDetailsFragment
import app.carddetail.ManaAdapter
import app.carddetail.ManaInfo
import app.carddetail.ManaTextFormatter
import app.carddetail.appendFormattedText
import app.carddetail.formatCardTitle
import app.carddetail.getOracleText
import app.carddetail.getRarityText
import app.carddetail.joinPowerToughness
import app.carddetail.toDoubleNewlines
import cardsearch.SearchAnalytics
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.homescreen.cardsearch.cardservice.returnobjects.Item
import de.mustafagercek.materialloadingbutton.LoadingButton
import logging.Logger
import app.resources.DrawableLoader

/**
 * layoutType is fixed for the adapter's lifetime, while cardList is replaced by updateCards;
 * activity and authModel are passed on to analytics, the load-more controller and the fragment
 * transactions.
 */
class CardResultAdapter(
    private val activity: FragmentActivity,
    private var cardList: List<Item?>,
    private val layoutType: Int,
    private val authModel: AuthModel
) : RecyclerView.Adapter<CardResultAdapter.BaseCardViewHolder>() {
    /**
     * Returns the list the adapter currently holds, so after updateCards it yields the new list.
     */
    val cards: List<Item?>
        get() = cardList

    /**
     * Prefers the medium URL and falls back to small; returns null when the item or its imageUrls
     * is null. Example: medium null, small set gives the small URL.
     */
    private fun getMediumFirstImageUrl(item: Item?): String? {
        val imageUrls = item?.imageUrls ?: return null
        return imageUrls.medium ?: imageUrls.small
    }

    /**
     * Same lookup with the opposite order, used by the two-per-row layout, where smaller images
     * fit better.
     */
    private fun getSmallFirstImageUrl(item: Item?): String? {
        val imageUrls = item?.imageUrls ?: return null
        return imageUrls.small ?: imageUrls.medium
    }

    /**
     * In the full layout a URL is taken only when a medium image exists, so a card with just a
     * small URL gets the error drawable here.
     */
    private fun bindFullCard(holder: FullCardViewHolder, position: Int) {
        val item = cardList[position]
        val imageUrl: String? = if (item?.imageUrls?.medium != null) {
            getMediumFirstImageUrl(item)
        } else {
            null
        }

        if (imageUrl != null) {
            loadCardImage(
                holder.itemView.context,
                holder.cardImage,
                Uri.parse(imageUrl),
                position,
                item,
                "cards-full"
            )
        } else {
            // A null item also lands here, which sets the error drawable and a click listener on
            // an image that is hidden just below.
            loadCardImage(holder.itemView.context, holder.cardImage, null, position, item, "cards-full")
        }

        // A null item stands for the "load more" row at the end of the results
        if (item == null) {
            // The same holder can be recycled between a card and the load-more row, so each branch
            // sets every view it touches back to its own state.
            holder.cardImage.visibility = View.GONE
            holder.loadMoreButton.visibility = View.VISIBLE
            holder.preventBackClickLayout.visibility = View.VISIBLE

            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the load-more row is only as tall as
            // its content, while card rows fill the parent in both directions.
            holder.fullCardLayout.layoutParams =
                ConstraintLayout.LayoutParams(-1, -2)

            // A new controller is made on each bind and attached to the row view; nothing in this
            // adapter keeps a reference to it.
            val loadMoreController = LoadMoreController()
            loadMoreController.bindLoadMoreButton(holder.itemView, activity, authModel)
        } else {
            holder.cardImage.visibility = View.VISIBLE

            holder.fullCardLayout.layoutParams =
                ConstraintLayout.LayoutParams(-1, -1)
            holder.loadMoreButton.visibility = View.GONE
            holder.preventBackClickLayout.visibility = View.GONE
        }
    }

    /**
     * Shows a spinning placeholder while Glide loads the image, or, with no URI, shows the error
     * drawable instead. The click listener is set in both cases, so a card with no image can still
     * be opened. source is the label passed to analytics.
     */
    private fun loadCardImage(
        context: Context,
        view: ShapeableImageView,
        uri: Uri?,
        position: Int,
        item: Item?,
        source: String
    ) {
        if (uri != null) {
            val circularProgressDrawable =
                CircularProgressDrawable(context)
            circularProgressDrawable.strokeWidth = 10f
            circularProgressDrawable.centerRadius = 60f
            circularProgressDrawable.setColorSchemeColors(-0x1)
            // The drawable must be started to animate; Glide swaps it out when the image arrives.
            circularProgressDrawable.start()
            Glide.with(context)
                .load(uri)
                .placeholder(circularProgressDrawable)
                .into(view)
        } else {
            // Clearing first cancels any request still pending for a recycled view, so an older
            // image cannot land over the error drawable.
            Glide.with(context).clear(view)
            view.setImageDrawable(
                DrawableLoader.getDrawable(context.resources, R.drawable.feecher_creep_card_load_error_image, null)
            )
        }
        // The position and item are captured at bind time and used when the tap happens.
        view.setOnClickListener { openCardFromImage(source, item, this, position, it) }
    }

    /**
     * Adds the detail fragment on top of the results container rather than replacing it, and
     * passes the full list with the index so the detail screen opens at the tapped card.
     */
    private fun openCardFromImage(
        source: String,
        item: Item?,
        adapter: CardResultAdapter,
        position: Int,
        view: View?
    ) {
        SearchAnalytics().trackCardSelected(source, item?.setCode, item, adapter.authModel, adapter.activity.application)
        val cardDetailsFragment = CardDetailsFragment.newInstance(adapter.cardList, position)
        adapter.activity.supportFragmentManager.beginTransaction()
            .add(R.id.fragmentContainerHomeScreen, cardDetailsFragment)
            .commit()
    }

    // Each row holds two cards: the one at position * 2 and the one after it
    private fun bindSmallCards(holder: SmallCardViewHolder, position: Int) {
        // Example: row 3 shows the cards at indices 6 and 7.
        val firstPosition = position * 2
        // The first slot is filled only when the index is in range and not null. Otherwise the
        // load-more button is shown only when the current search state reports more pages; if not,
        // no visibility is changed in this branch.
        if (cardList.size > firstPosition && cardList[firstPosition] != null) {
            holder.loadMoreButton.visibility = View.GONE
            holder.preventBackClickLayout.visibility = View.GONE
            holder.cardOne.visibility = View.VISIBLE

            val image1Url = getSmallFirstImageUrl(cardList[firstPosition])
            if (image1Url != null) {
                loadCardImage(
                    holder.itemView.context,
                    holder.cardOne,
                    Uri.parse(image1Url),
                    firstPosition,
                    cardList[firstPosition],
                    "cards-small"
                )
            } else {
                loadCardImage(holder.itemView.context, holder.cardOne, null, firstPosition, cardList[firstPosition], "cards-small")
            }
        } else {
            Logger.log("null 1")
            val data = CardSearchState.currentData
            if (data != null && CardSearch.hasMorePages(data)) {
                holder.loadMoreButton.visibility = View.VISIBLE
                holder.preventBackClickLayout.visibility = View.VISIBLE
                holder.cardOne.visibility = View.GONE
            }
        }

        // Second slot. When it holds a card, the load-more views are hidden and the image is
        // re-enabled, because an earlier bind of this recycled row may have disabled it.
        if (cardList.size > firstPosition + 1 && cardList[firstPosition + 1] != null) {
            holder.loadMoreButton.visibility = View.GONE
            holder.preventBackClickLayout.visibility = View.GONE
            holder.cardTwo.visibility = View.VISIBLE
            holder.cardTwo.isEnabled = true

            val image2Url = getSmallFirstImageUrl(cardList[firstPosition + 1])
            if (image2Url != null) {
                loadCardImage(
                    holder.itemView.context,
                    holder.cardTwo,
                    Uri.parse(image2Url),
                    firstPosition + 1,
                    cardList[firstPosition + 1],
                    "cards-small"
                )
            } else {
                loadCardImage(
                    holder.itemView.context,
                    holder.cardTwo,
                    null,
                    firstPosition + 1,
                    cardList[firstPosition + 1],
                    "cards-small"
                )
            }
        } else {
            Logger.log("null 2")
            val data = CardSearchState.currentData
            if (data != null && CardSearch.hasMorePages(data)) {
                holder.loadMoreButton.visibility = View.VISIBLE
                holder.preventBackClickLayout.visibility = View.VISIBLE
            }

            // With the load-more button showing, the empty slot is removed. Without it, the slot
            // is INVISIBLE and disabled, so it keeps its space in the row but cannot be tapped.
            if (holder.loadMoreButton.visibility == View.VISIBLE) {
                holder.cardTwo.visibility = View.GONE
            } else {
                holder.cardTwo.visibility = View.INVISIBLE
                holder.cardTwo.isEnabled = false
            }
        }
        // The controller is bound only when one of the checks above left the button visible.
        if (holder.loadMoreButton.visibility == View.VISIBLE) {
            val loadMoreController = LoadMoreController()
            loadMoreController.bindLoadMoreButton(holder.itemView, activity, authModel)
        }
    }

    /**
     * A null item hides every card field and shows only the load-more views. A card first shows
     * all fields, then hides any that turn out empty.
     */
    private fun bindTextCard(holder: TextCardViewHolder, position: Int) {
        val item = cardList[position]
        if (cardList[position] == null) {
            holder.cardName.visibility = View.GONE
            holder.manaCostRecycler.visibility = View.GONE
            holder.cardType.visibility = View.GONE
            holder.powerAndToughness.visibility = View.GONE
            holder.cardNumberInformation.visibility = View.GONE
            holder.cardRarity.visibility = View.GONE
            holder.rulingsText.visibility = View.GONE
            holder.bottomLine.visibility = View.GONE
            holder.loadMoreButton.visibility = View.VISIBLE
            holder.preventBackClickLayout.visibility = View.VISIBLE
            val loadMoreController = LoadMoreController()
            loadMoreController.bindLoadMoreButton(holder.itemView, activity, authModel)
        } else {
            holder.cardName.visibility = View.VISIBLE
            holder.manaCostRecycler.visibility = View.VISIBLE
            holder.cardRarity.visibility = View.VISIBLE
            holder.rulingsText.visibility = View.VISIBLE
            holder.powerAndToughness.visibility = View.VISIBLE
            holder.cardType.visibility = View.VISIBLE
            holder.cardNumberInformation.visibility = View.VISIBLE
            // No divider under the last card, nor above a trailing "load more" row
            if (position != cardList.size - 1) {
                if (position == cardList.size - 2) {
                    if (cardList[cardList.size - 1] == null) {
                        holder.bottomLine.visibility = View.GONE
                    } else {
                        holder.bottomLine.visibility = View.VISIBLE
                    }
                } else {
                    holder.bottomLine.visibility = View.VISIBLE
                }
            } else {
                holder.bottomLine.visibility = View.GONE
            }
            holder.loadMoreButton.visibility = View.GONE
            holder.preventBackClickLayout.visibility = View.GONE
        }
        if (item != null) {
            holder.cardName.text = appendFormattedText(item.instanceName ?: "", SpannableStringBuilder())
            bindCardManaCost(holder, item)

            // Empty strings are handled the same way as null, so both arrive as "" at
            // joinPowerToughness.
            val powerDisplay = joinPowerToughness(
                (item.oraclePower?.takeIf { it.isNotEmpty() }) ?: "",
                (item.oracleToughness?.takeIf { it.isNotEmpty() }) ?: ""
            )
            holder.powerAndToughness.text = powerDisplay
            if (powerDisplay.isNotEmpty() || holder.manaCostRecycler.visibility == View.VISIBLE) {
                holder.powerAndToughness.visibility = View.VISIBLE
            } else {
                holder.powerAndToughness.visibility = View.GONE
            }

            holder.cardType.text = item.oracleTypeLine
            // equals("", ignoreCase = true) is just an empty-text test here; the same test hides
            // the set line and the rules text.
            if (holder.cardType.text.toString().equals("", ignoreCase = true)) {
                holder.cardType.visibility = View.GONE
            } else {
                holder.cardType.visibility = View.VISIBLE
            }
            // The text card builds this line from the set name, while the text list builds it from
            // the set code.
            holder.cardNumberInformation.text = formatCardTitle(item.setName, item.cardNumber, null)
            if (holder.cardNumberInformation.text.toString().equals("", ignoreCase = true)) {
                holder.cardNumberInformation.visibility = View.GONE
            } else {
                holder.cardNumberInformation.visibility = View.VISIBLE
            }

            // Paragraph breaks are doubled, then characters up to the space, which covers
            // whitespace and control characters, are trimmed from both ends before mana symbols
            // are turned into spans.
            val oracleText = toDoubleNewlines(getOracleText(item)).trim { it <= ' ' }.toString()
            holder.rulingsText.text = ManaTextFormatter().toSpannedText(oracleText, holder.itemView.context)
            if (holder.rulingsText.text.toString().equals("", ignoreCase = true)) {
                holder.rulingsText.visibility = View.GONE
            } else {
                holder.rulingsText.visibility = View.VISIBLE
            }
            holder.cardRarity.text = getRarityText(item)
            // The listener is set only for real cards; the load-more row relies on its button
            // instead.
            holder.itemView.setOnClickListener { openTextCardDetail(item, this, position, it) }
        }
    }

    /**
     * Same flow as the image tap, with "text-full" as the analytics source.
     */
    private fun openTextCardDetail(item: Item, adapter: CardResultAdapter, position: Int, view: View?) {
        SearchAnalytics().trackCardSelected("text-full", item.setCode, item, adapter.authModel, adapter.activity.application)
        val cardDetailsFragment = CardDetailsFragment.newInstance(adapter.cardList, position)
        adapter.activity.supportFragmentManager.beginTransaction()
            .add(R.id.fragmentContainerHomeScreen, cardDetailsFragment)
            .commit()
    }

    /**
     * The item's fields are filled first; the visibility pass below runs afterwards and sets the
     * final state of each view. A null item skips the fill and gets only the load-more state.
     */
    private fun bindTextList(holder: TextListViewHolder, position: Int) {
        val item = cardList[position]
        if (item != null) {
            holder.cardName.text = appendFormattedText(item.instanceName ?: "", SpannableStringBuilder())
            bindListManaCost(holder, item)

            val powerDisplay = joinPowerToughness(
                (item.oraclePower?.takeIf { it.isNotEmpty() }) ?: "",
                (item.oracleToughness?.takeIf { it.isNotEmpty() }) ?: ""
            )
            holder.powerAndToughness.text = powerDisplay

            holder.cardType.text = item.oracleTypeLine
            if (holder.cardType.text.toString().equals("", ignoreCase = true)) {
                holder.cardType.visibility = View.GONE
            } else {
                holder.cardType.visibility = View.VISIBLE
            }
            holder.cardNumber.text = formatCardTitle(item.setCode, item.cardNumber, null)
            if (holder.cardNumber.text.toString().equals("", ignoreCase = true)) {
                holder.cardNumber.visibility = View.GONE
            } else {
                holder.cardNumber.visibility = View.VISIBLE
            }
            // The arrow drawable is loaded on every bind, but the visibility pass below leaves
            // setImage INVISIBLE for a card, so it keeps its space in the row.
            Glide.with(holder.itemView.context)
                .load(R.drawable.dropdown_arrow)
                .into(holder.setImage)


            holder.itemView.setOnClickListener { openTextListDetail(item, this, position, it) }
        }
        if (cardList[position] == null) {
            holder.cardName.visibility = View.GONE
            holder.manaCostRecycler.visibility = View.GONE
            holder.cardType.visibility = View.GONE
            holder.powerAndToughness.visibility = View.GONE
            holder.setImage.visibility = View.GONE
            holder.cardNumber.visibility = View.GONE
            holder.bottomLine.visibility = View.GONE
            holder.loadMoreButton.visibility = View.VISIBLE
            holder.preventBackClickLayout.visibility = View.VISIBLE
            val loadMoreController = LoadMoreController()
            loadMoreController.bindLoadMoreButton(holder.itemView, activity, authModel)
        } else {
            holder.cardName.visibility = View.VISIBLE
            holder.manaCostRecycler.visibility = View.VISIBLE
            holder.cardType.visibility = View.VISIBLE
            holder.powerAndToughness.visibility = View.VISIBLE
            holder.setImage.visibility = View.INVISIBLE
            holder.cardNumber.visibility = View.VISIBLE
            // Divider rule as in bindTextCard: hidden on the last row and on the row just before a
            // trailing null.
            if (position != cardList.size - 1) {
                if (position == cardList.size - 2) {
                    if (cardList[cardList.size - 1] == null) {
                        holder.bottomLine.visibility = View.GONE
                    } else {
                        holder.bottomLine.visibility = View.VISIBLE
                    }
                } else {
                    holder.bottomLine.visibility = View.VISIBLE
                }
            } else {
                holder.bottomLine.visibility = View.GONE
            }
            holder.loadMoreButton.visibility = View.GONE
            holder.preventBackClickLayout.visibility = View.GONE
        }
    }

    /**
     * Same flow as the other taps, reported with "text-list" as the source.
     */
    private fun openTextListDetail(item: Item, adapter: CardResultAdapter, position: Int, view: View?) {
        SearchAnalytics().trackCardSelected("text-list", item.setCode, item, adapter.authModel, adapter.activity.application)
        val cardDetailsFragment = CardDetailsFragment.newInstance(adapter.cardList, position)
        adapter.activity.supportFragmentManager.beginTransaction()
            .add(R.id.fragmentContainerHomeScreen, cardDetailsFragment)
            .commit()
    }

    /**
     * Parses the mana text into symbols, with null text giving an empty list. A new ManaAdapter
     * and a horizontal layout manager (orientation 0) are set on each bind, and the recycler is
     * hidden when there are no symbols.
     */
    private fun bindCardManaCost(holder: TextCardViewHolder, item: Item) {
        val manaCost = if (item.oracleManaText != null) {
            ManaTextFormatter().parseManaCost(item.oracleManaText!!)
        } else {
            ArrayList<ManaInfo>()
        }
        val manaAdapter = ManaAdapter(manaCost)
        holder.manaCostRecycler.layoutManager =
            LinearLayoutManager(holder.itemView.context, 0, false)
        holder.manaCostRecycler.adapter = manaAdapter
        if (manaCost.isNotEmpty()) {
            holder.manaCostRecycler.visibility = View.VISIBLE
        } else {
            holder.manaCostRecycler.visibility = View.GONE
        }
    }

    /**
     * Uses parseManaCostForDisplay and does not change the recycler's visibility; bindTextList
     * sets that afterwards.
     */
    private fun bindListManaCost(holder: TextListViewHolder, item: Item) {
        val manaCost = if (item.oracleManaText != null) {
            ManaTextFormatter().parseManaCostForDisplay(item.oracleManaText!!)
        } else {
            ArrayList<ManaInfo>()
        }
        val manaAdapter = ManaAdapter(manaCost)
        holder.manaCostRecycler.layoutManager =
            LinearLayoutManager(holder.itemView.context, 0, false)
        holder.manaCostRecycler.adapter = manaAdapter
    }

    /**
     * Stores the given list itself and rebinds every row; the row count can change, for example
     * when a trailing null is added or removed.
     */
    fun updateCards(cardDataList: List<Item?>) {
        cardList = cardDataList
        notifyDataSetChanged()
    }

    /**
     * Two-per-row rounds up. Example: 5 entries give 3 rows, and the last row has index 4 and an
     * empty second slot; 4 cards plus a trailing null also give 3 rows.
     */
    override fun getItemCount(): Int {
        // Layout 2 shows two cards per row
        if (layoutType == 2) {
            return if (cardList.size % 2 == 0) {
                cardList.size / 2
            } else {
                cardList.size / 2 + 1
            }
        }
        return cardList.size
    }

    /**
     * Every row shares one view type, so all recycled holders fit any position.
     */
    override fun getItemViewType(position: Int): Int {
        return layoutType
    }

    /**
     * The holder classes are unrelated siblings, so at most one of these checks matches.
     */
    override fun onBindViewHolder(holder: BaseCardViewHolder, position: Int) {
        if (holder is FullCardViewHolder) {
            bindFullCard(holder, position)
        }
        if (holder is SmallCardViewHolder) {
            bindSmallCards(holder, position)
        }
        if (holder is TextListViewHolder) {
            bindTextList(holder, position)
        }
        if (holder is TextCardViewHolder) {
            bindTextCard(holder, position)
        }
    }

    /**
     * viewType is always layoutType, so one kind of holder is inflated for the whole list; values
     * other than 1 to 4 get the text list item.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseCardViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        when (viewType) {
            2 -> {
                return SmallCardViewHolder(
                    inflater.inflate(
                        R.layout.card_result_small_card_item,
                        parent,
                        false
                    )
                )
            }

            1 -> {
                return FullCardViewHolder(
                    inflater.inflate(
                        R.layout.card_result_full_card_item,
                        parent,
                        false
                    )
                )
            }

            4 -> {
                return TextListViewHolder(
                    inflater.inflate(R.layout.card_result_text_list_item, parent, false)
                )
            }

            3 -> {
                return TextCardViewHolder(
                    inflater.inflate(R.layout.card_result_text_card_item, parent, false)
                )
            }

            else -> {
                return TextListViewHolder(
                    inflater.inflate(R.layout.card_result_text_list_item, parent, false)
                )
            }
        }
    }

    /**
     * Common base so a single adapter can serve all four holder classes.
     */
    abstract class BaseCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * The views are looked up once when the holder is created and reused on every rebind.
     */
    class SmallCardViewHolder(itemView: View) : BaseCardViewHolder(itemView) {
        val cardOne: ShapeableImageView = itemView.findViewById(R.id.smallCardOne)
        val cardTwo: ShapeableImageView = itemView.findViewById(R.id.smallCardTwo)
        val loadMoreButton: LoadingButton = itemView.findViewById(R.id.loadMoreButton)
        val preventBackClickLayout: ConstraintLayout =
            itemView.findViewById(R.id.preventBackClickLayout)
    }

    /**
     * fullCardLayout is the layout whose params bindFullCard replaces to switch between card and
     * load-more sizing.
     */
    class FullCardViewHolder(itemView: View) : BaseCardViewHolder(itemView) {
        val cardImage: ShapeableImageView = itemView.findViewById(R.id.fullCardHolderImageView)
        val loadMoreButton: LoadingButton = itemView.findViewById(R.id.loadMoreButton)
        val preventBackClickLayout: ConstraintLayout =
            itemView.findViewById(R.id.preventBackClickLayout)
        val fullCardLayout: ConstraintLayout =
            itemView.findViewById(R.id.fullCardConstraintLayout)
    }

    /**
     * All fields are bound by bindTextCard; bottomLine is the divider under each card.
     */
    class TextCardViewHolder(itemView: View) : BaseCardViewHolder(itemView) {
        val cardName: TextView = itemView.findViewById(R.id.cardName)
        val cardType: TextView = itemView.findViewById(R.id.cardType)
        val powerAndToughness: TextView = itemView.findViewById(R.id.powerAndToughness)
        val cardNumberInformation: TextView =
            itemView.findViewById(R.id.cardNumberInformation)
        val rulingsText: TextView = itemView.findViewById(R.id.rulingsText)
        val cardRarity: TextView = itemView.findViewById(R.id.cardRarity)
        val manaCostRecycler: RecyclerView = itemView.findViewById(R.id.manaCostRecycler)
        val bottomLine: View = itemView.findViewById(R.id.bottomLine)
        val loadMoreButton: LoadingButton = itemView.findViewById(R.id.loadMoreButton)
        val preventBackClickLayout: ConstraintLayout =
            itemView.findViewById(R.id.preventBackClickLayout)
    }

    /**
     * setImage is only used by the text list; cardNumber holds the set code line.
     */
    class TextListViewHolder(itemView: View) : BaseCardViewHolder(itemView) {
        val cardName: TextView = itemView.findViewById(R.id.cardName)
        val cardType: TextView = itemView.findViewById(R.id.cardType)
        val powerAndToughness: TextView = itemView.findViewById(R.id.powerAndToughness)
        val cardNumber: TextView = itemView.findViewById(R.id.cardNumber)
        val setImage: ImageView = itemView.findViewById(R.id.setImage)
        val manaCostRecycler: RecyclerView = itemView.findViewById(R.id.manaCostRecycler)
        val bottomLine: View = itemView.findViewById(R.id.bottomLine)
        val loadMoreButton: LoadingButton = itemView.findViewById(R.id.loadMoreButton)
        val preventBackClickLayout: ConstraintLayout =
            itemView.findViewById(R.id.preventBackClickLayout)
    }
}
