/*
 * Builds the rows of an advanced card-search list, one cell per AdvancedSearchRecyclerObject, and
 * picks each cell's kind from the runtime type of the item's controller. getItemViewType maps that
 * type to a number, and onCreateViewHolder turns the number into a matching DeferredLayoutView
 * subclass and holder and starts its inflation. onBindViewHolder dispatches on the holder class to
 * a helper that waits for inflation; the holder then casts the controller, binds it and records
 * the item's viewName as its key. Attaching a cell publishes that key to
 * CardSearchState.selectedKey and flips the holder's attachedState, which slider cells watch to
 * refresh themselves.
 */
package cardsearch

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.annotation.LayoutRes
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.misatix.winter_orb.R

/**
 * lifecycleOwner scopes every observer and controller binding the holders make. listOfItems is
 * indexed by adapter position when a bind callback runs, so its contents must match what
 * RecyclerView has been told.
 */
class AdvancedSearchAdapter(
    private var lifecycleOwner : LifecycleOwner,
    private var listOfItems : MutableList<AdvancedSearchRecyclerObject>
) :
    RecyclerView.Adapter<AdvancedSearchAdapter.CellHolder>() {

    companion object{
        const val VIEW_TYPE_COUNT = 8
    }

    /**Cell view that inflates the blank item layout; it carries no controls of its own.*/
    private inner class EmptyCellView(context : Context) : DeferredLayoutView(context){
        @LayoutRes override fun getLayoutId() = R.layout.advanced_search_empty_item

        /**
         * Returns the topmost view of the hierarchy the inflated content belongs to, not the
         * content view itself; the other cell views do the same.
         */
        override fun createContent(content: View): View {
            return content.rootView
        }
    }

    /**Holder for the blank cell; binding only records the item's key.*/
    class EmptyCellHolder(private var cellFrame : DeferredLayoutView) : CellHolder(cellFrame) {
        fun bind(searchObject: AdvancedSearchRecyclerObject) {
            cellFrame.runWhenInflated {
                itemKey = searchObject.viewName
            }
        }
    }

    private inner class FormatCellView(context: Context) : DeferredLayoutView(context){
        @LayoutRes override fun getLayoutId() = R.layout.advanced_search_check_group_formats

        override fun createContent(content: View): View {
            return content.rootView
        }
    }

    /**
     * The cast to FormatFilterPanel holds because getItemViewType sends only items with that
     * controller type to view type 5, which is the only type built with this holder.
     */
    class FormatCellHolder(private var cellFrame : DeferredLayoutView) : CellHolder(cellFrame) {
        fun bind(searchObject: AdvancedSearchRecyclerObject, lifecycleOwner : LifecycleOwner) {
            cellFrame.runWhenInflated {
                (searchObject.controller as FormatFilterPanel).bind(itemView, lifecycleOwner)
                // The key is stored only after the controller is bound, inside the same deferred
                // block.
                itemKey = searchObject.viewName
            }
        }
    }

    private inner class ManaControlCellView(context : Context) : DeferredLayoutView(context){
        @LayoutRes override fun getLayoutId() = R.layout.custom_mana_controller

        override fun createContent(content: View): View {
            return content.rootView
        }
    }

    /**
     * Unlike the format and rarity cells, the mana controller also receives the item's viewName.
     */
    class ManaControlCellHolder(private var cellFrame : DeferredLayoutView) : CellHolder(cellFrame) {
        fun bind(searchObject: AdvancedSearchRecyclerObject, lifecycleOwner: LifecycleOwner) {
            cellFrame.runWhenInflated {
                (searchObject.controller as ManaSelectorController).bind(
                    cellFrame,
                    lifecycleOwner,
                    searchObject.viewName
                )
                itemKey = searchObject.viewName
            }
        }
    }

    private inner class RarityCellView(context: Context) : DeferredLayoutView(context){
        @LayoutRes override fun getLayoutId() = R.layout.advanced_search_check_group_rarity

        override fun createContent(content: View): View {
            return content.rootView
        }
    }

    /**
     * Paired with view type 4; the rarity controller binds to itemView, which is the same frame
     * passed to the constructor.
     */
    class RarityCellHolder(private var cellFrame : DeferredLayoutView) : CellHolder(cellFrame) {
        fun bind(searchObject: AdvancedSearchRecyclerObject, lifecycleOwner: LifecycleOwner) {
            cellFrame.runWhenInflated {
                (searchObject.controller as RarityFilterBinder).bind(itemView, lifecycleOwner)
                itemKey = searchObject.viewName
            }
        }
    }

    private inner class SliderCellView(context : Context) : DeferredLayoutView(context){
        @LayoutRes override fun getLayoutId() = R.layout.custom_view_slider

        override fun createContent(content: View): View {
            return content.rootView
        }
    }

    /**
     * Besides binding its controller, this holder refreshes the slider whenever the cell becomes
     * attached or the shared reset signal turns true.
     */
    class SliderCellHolder(private var cellFrame : DeferredLayoutView) : CellHolder(cellFrame) {
        /**
         * The same object as cellFrame, exposed under another name for the layout listener below.
         */
        val sliderView get() = cellFrame

        /**
         * Holds the reset observer from the previous bind so it can be handed to observeReplacing
         * on the next bind of this recycled holder.
         */
        private var resetObserver: Observer<Boolean>? = null

        fun bind(searchObject: AdvancedSearchRecyclerObject, lifecycleOwner: LifecycleOwner) {
            cellFrame.runWhenInflated {
                (searchObject.controller as RangeSliderDecorator).setTitle(
                    searchObject.title,
                    cellFrame
                )
                (searchObject.controller as RangeSliderDecorator).attach(cellFrame, lifecycleOwner)
                itemKey = searchObject.viewName

                // A recycled holder keeps its attachedState, so observers added by earlier binds
                // for other items are dropped first; without this each rebind would stack another
                // refresh on the same cell.
                attachedState.removeObservers(lifecycleOwner)
                // LiveData gives a new observer the latest value once the owner is active, so a
                // cell that is already attached refreshes right after rebinding.
                attachedState.observe(lifecycleOwner) {
                    if (it) {
                        (searchObject.controller as RangeSliderDecorator).enable(cellFrame)
                        (searchObject.controller as RangeSliderDecorator).drawAttemptBackground(
                            cellFrame
                        )
                        (searchObject.controller as RangeSliderDecorator).refreshState(cellFrame)
                    }
                }

                // Passes in the old observer and keeps the one returned, so each bind leaves a
                // single tracked reset observer on this holder.
                resetObserver = CardSearchState.resetSignal().observeReplacing(resetObserver, lifecycleOwner, Observer<Boolean> {
                    if (it) {
                        (searchObject.controller as RangeSliderDecorator).enable(cellFrame)
                        (searchObject.controller as RangeSliderDecorator).drawAttemptBackground(
                            cellFrame
                        )
                        (searchObject.controller as RangeSliderDecorator).refreshState(cellFrame)
                    }
                })

                //after the first layout pass, raise the reset signal once and stop listening
                sliderView.viewTreeObserver
                    .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        // A cell off the screen hands out another observer than the one holding
                        // this listener, so the removal below can miss: it raises the signal once.
                        private var raised = false

                        // Every bind adds a new listener, and each one carries its own raised
                        // flag.
                        override fun onGlobalLayout() {
                            if (raised) return
                            raised = true
                            // Setting the shared signal to true makes every active reset observer,
                            // in this cell and in other slider cells, run enable, draw the attempt
                            // background and refresh.
                            CardSearchState.resetSignal().value = true
                            sliderView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        }
                    })
            }
        }
    }

    private inner class TextInputCellView(context: Context) : DeferredLayoutView(context){
        @LayoutRes override fun getLayoutId() = R.layout.advanced_search_text_input

        override fun createContent(content: View): View {
            return content.rootView
        }
    }

    class TextInputCellHolder(private var cellFrame : DeferredLayoutView) : CellHolder(cellFrame) {
        fun bind(searchObject: AdvancedSearchRecyclerObject, lifecycleOwner: LifecycleOwner) {
            cellFrame.runWhenInflated {
                (searchObject.controller as AdvancedSearchFieldController).bind(
                    cellFrame,
                    searchObject,
                    lifecycleOwner
                )
                itemKey = searchObject.viewName
            }
        }
    }

    private inner class TextInputDropDownCellView(context: Context) : DeferredLayoutView(context){
        @LayoutRes override fun getLayoutId() = R.layout.advanced_search_text_input_with_dropdown

        override fun createContent(content: View): View {
            return content.rootView
        }
    }

    /**
     * Paired with view type 1; the controller receives the item's title, hint, multiLine flag and
     * viewName, plus a list built from the item's selection rather than the selection itself.
     */
    class TextInputDropDownCellHolder(private var cellFrame : DeferredLayoutView) : CellHolder(cellFrame) {
        fun bind(searchObject: AdvancedSearchRecyclerObject, lifecycleOwner: LifecycleOwner) {
            cellFrame.runWhenInflated {
                (searchObject.controller as ChipSelectionBinder).bind(
                    cellFrame,
                    searchObject.title,
                    searchObject.hint,
                    lifecycleOwner,
                    searchObject.selection.toList(),
                    searchObject.multiLine,
                    searchObject.viewName
                )
                itemKey = searchObject.viewName
            }
        }
    }

    override fun getItemCount(): Int {
        return listOfItems.size
    }

    /**
     * The checks run in order and the first match wins, so a controller that is several of these
     * types takes the earliest number. A null controller or any other type falls to 6, the empty
     * cell. For example, a RangeSliderDecorator gives 3, which onCreateViewHolder builds as a
     * SliderCellView.
     */
    override fun getItemViewType(position: Int): Int {
        val controller = listOfItems[position].controller
        return when(controller) {
            is AdvancedSearchFieldController -> 0
            is ChipSelectionBinder -> 1
            is ManaSelectorController -> 2
            is RangeSliderDecorator -> 3
            is RarityFilterBinder -> 4
            is FormatFilterPanel -> 5
            else -> 6
        }
    }

    /**
     * The bind helpers all follow one pattern: cast itemView to the view class the holder was
     * built with, then wait for inflation. The item is looked up by position inside the callback,
     * so the lookup happens when the callback runs.
     */
    private fun bindTextInputCell(holder: TextInputCellHolder, position: Int, lifecycleOwner : LifecycleOwner) {
        (holder.itemView as TextInputCellView).runWhenInflated {
            holder.bind(listOfItems[position], lifecycleOwner)
        }
    }

    private fun bindTextInputDropDownCell(
        holder: TextInputDropDownCellHolder,
        position: Int,
        lifecycleOwner: LifecycleOwner
    ) {
        (holder.itemView as TextInputDropDownCellView).runWhenInflated {
            holder.bind(listOfItems[position], lifecycleOwner)
        }
    }

    private fun bindSliderCell(holder: SliderCellHolder, position: Int, lifecycleOwner : LifecycleOwner) {
        (holder.itemView as SliderCellView).runWhenInflated {
            holder.bind(listOfItems[position], lifecycleOwner)
        }
    }

    private fun bindManaControlCell(holder: ManaControlCellHolder, position: Int, lifecycleOwner : LifecycleOwner) {
        (holder.itemView as ManaControlCellView).runWhenInflated {
            holder.bind(listOfItems[position], lifecycleOwner)
        }
    }

    private fun bindRarityCell(holder: RarityCellHolder, position: Int, lifecycleOwner : LifecycleOwner) {
        (holder.itemView as RarityCellView).runWhenInflated {
            holder.bind(listOfItems[position], lifecycleOwner)
        }
    }

    private fun bindFormatCell(holder: FormatCellHolder, position : Int, lifecycleOwner : LifecycleOwner) {
        (holder.itemView as FormatCellView).runWhenInflated {
            holder.bind(listOfItems[position], lifecycleOwner)
        }
    }

    /**
     * The empty cell binds without the lifecycle owner because it registers no observers.
     */
    private fun bindEmptyCell(holder: EmptyCellHolder, position : Int) {
        (holder.itemView as EmptyCellView).runWhenInflated {
            holder.bind(listOfItems[position])
        }
    }

    /**
     * Each view inflates its layout as soon as it is created. Bind steps wait on
     * runWhenInflated so they never touch child views before they exist.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CellHolder {
        // These numbers must match getItemViewType; any value other than 0 to 5 builds an empty
        // cell.
        return when (viewType) {
            0 -> {
                return TextInputCellHolder(TextInputCellView(parent.context).apply {
                    inflateLayout()
                })
            }
            1 -> {
                return TextInputDropDownCellHolder(TextInputDropDownCellView(parent.context).apply {
                    inflateLayout()
                })
            }
            2 -> {
                return ManaControlCellHolder(ManaControlCellView(parent.context).apply {
                    inflateLayout()
                })
            }
            3 -> {
                return SliderCellHolder(SliderCellView(parent.context).apply {
                    inflateLayout()
                })
            }
            4 -> {
                return RarityCellHolder(RarityCellView(parent.context).apply {
                    inflateLayout()
                })
            }
            5 -> {
                return FormatCellHolder(FormatCellView(parent.context).apply {
                    inflateLayout()
                })
            }
            else -> {
                return EmptyCellHolder(EmptyCellView(parent.context).apply {
                    inflateLayout()
                })
            }
        }
    }

    /**
     * Dispatches on the holder class instead of the view type. This matches the item because
     * RecyclerView reuses a holder only for the view type it was created with.
     */
    override fun onBindViewHolder(holder: CellHolder, position: Int) {
        when(holder){
            is TextInputCellHolder -> bindTextInputCell(holder, position, lifecycleOwner)
            is TextInputDropDownCellHolder -> bindTextInputDropDownCell(holder, position, lifecycleOwner)
            is SliderCellHolder -> bindSliderCell(holder, position, lifecycleOwner)
            is ManaControlCellHolder -> bindManaControlCell(holder, position, lifecycleOwner)
            is RarityCellHolder -> bindRarityCell(holder, position, lifecycleOwner)
            is FormatCellHolder -> bindFormatCell(holder, position, lifecycleOwner)
            is EmptyCellHolder -> bindEmptyCell(holder, position)
        }
    }

    override fun onViewAttachedToWindow(holder: CellHolder) {
        super.onViewAttachedToWindow(holder)
        holder.attachedState.value = true
        // Publishes the key from the holder's last completed bind, so the most recently attached
        // cell becomes the selected key.
        CardSearchState.selectedKey().value = holder.itemKey
    }

    /**
     * Only marks the holder detached; the selected key is left as the last attached cell set it.
     */
    override fun onViewDetachedFromWindow(holder: CellHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.attachedState.value = false
    }

    /**
     * Base for every holder here, carrying the attach flag and key that the window attach and
     * detach callbacks update.
     */
    abstract class CellHolder(itemViewFrame: DeferredLayoutView) : RecyclerView.ViewHolder(itemViewFrame) {
        /**
         * The private setter stops the LiveData from being replaced, so observers added in bind
         * stay attached to the same instance the adapter updates.
         */
        var attachedState = MutableLiveData<Boolean>()
            private set
        /**
         * Set to the item's viewName by each holder's bind once its layout is inflated.
         */
        var itemKey: String = String()
    }
}
