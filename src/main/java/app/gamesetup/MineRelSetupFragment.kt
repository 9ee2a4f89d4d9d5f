/*
 * Builds the life tracker setup screen. It shows a format spinner parsed from a string resource,
 * player-count and starting-life pickers, an orientation selector and a start button. Picker and
 * spinner changes are written into MineRelPrefs. onViewCreated restores the saved choices after
 * onCreateView has built the controllers. The start button saves the prefs, resets the runtime and
 * launches the game. The spinner listener replaces lifeSelectionPicker on every selection, and two
 * flags stop the first callbacks from overriding the restored values.
 */
package app.gamesetup

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.Spinner
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.auth.AuthModel
import app.billing.RemoteConfigManager
import app.zaltemex.MineRelRuntime
import logging.Logger
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.common.dagger.DaggerBaseApplication
import com.misatix.winter_orb.features.common.services.SwarmIntelligenceService.SwarmSession
import java.util.Locale
import java.util.regex.Pattern
import javax.inject.Inject

class MineRelSetupFragment : Fragment() {

  private var playerCountPicker: SelectionController? = null
  private var lifeSelectionPicker: SelectionController? = null
  private var trackerController: OrientationSelector? = null

  /**
   * Stays true until the first spinner callback; while true, updatePickers is skipped so the
   * restored life choice is kept.
   */
  private var ignoreNextSelection = true
  /**
   * The first player-count emission only clears this flag and leaves the life option untouched.
   */
  private var firstSelection = true

  @Inject
  lateinit var authModel: AuthModel

  override fun onAttach(context: Context) {
    activity?.let { (it.applicationContext as DaggerBaseApplication).daggerComponent.inject(this) }
    super.onAttach(context)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    containers: ViewGroup?,
    bundle: Bundle?
  ): View? {
    val v = inflater.inflate(R.layout.life_tracker_set_up_fragment, containers, false)

    //Selection List Objects
    val selectables: ArrayList<String> = ArrayList()
    // Each picker offers six options, addressed by index 0 to 5.
    val pickableCount: MineRelSelectionObject = MineRelSelectionObject(1, 2, 3, 4, 5, 6)
    val pickLife: MineRelSelectionObject = MineRelSelectionObject(20, 25, 30, 40, 50, 60)
    val formats: ArrayList<FormatObject> = ArrayList()

    //Views
    val formatSpinner: Spinner = v.findViewById(R.id.formatSpinner)
    val playerCountSelectionLayout: ConstraintLayout = v.findViewById(R.id.playerCountSelectionLayout)
    val lifeSelectionLayout: ConstraintLayout = v.findViewById(R.id.lifeSelectionLayout)
    val startGame: Button = v.findViewById(R.id.startMineRelBTN)

    val event_format_csv = getString(R.string.life_tracker_csv_format)
    // For example, "Standard,20|Commander,40|" gives two entries; dropLastWhile drops the empty
    // piece left by a trailing separator.
    val event_formats = event_format_csv.split(Pattern.quote("|").toRegex()).dropLastWhile { it.isEmpty() }

    for (i in event_formats.indices) {
      val eventData = event_formats[i].split(",".toRegex()).dropLastWhile { it.isEmpty() }
      formats.add(parseFormat(eventData))
      // formats and selectables stay index-aligned, so spinner position i maps to formats[i].
      selectables.add(localize(formats[i].formatName))
    }

    val loaded: Boolean = RemoteConfigManager().loadRemoteConfigValues().customFormatFlag

    // Unless remote config enables the custom format, every "custom" entry (case-insensitive) is removed from both
    // lists.
    if (!loaded) {
      val iterator = formats.iterator().withIndex()
      val customIndices = ArrayList<Int>()
      // Find the indices of the custom formats and remove them from the formats list
      while (iterator.hasNext()) {
        val indexedValue = iterator.next()
        if (indexedValue.value.formatName.equals("custom", true)) {
          customIndices.add(indexedValue.index)
        }
      }

      // Reverse it so you don't remove out of order
      customIndices.reverse()
      for (index in customIndices) {
        formats.removeAt(index)
        selectables.removeAt(index)
      }
    }

    // The adapter is null when the fragment has no context, and the spinner is then left without
    // an adapter.
    val adapter = context?.let { createSpinnerAdapter(selectables.toTypedArray(), it) }
    if (adapter != null) {
      formatSpinner.adapter = adapter
      formatSpinner.setSelection(0)
    }

    playerCountPicker = SelectionController(playerCountSelectionLayout, pickableCount)
    lifeSelectionPicker = SelectionController(lifeSelectionLayout, pickLife)
    trackerController = OrientationSelector(v)

    formatSpinner.onItemSelectedListener = SpinnerItemListener(formatSpinner, formats, this, lifeSelectionLayout)

    playerCountPicker?.selectionState?.observe(viewLifecycleOwner, FunctionObserver { value: Int? ->
      MineRelPrefs.playerCount = value ?: 3

      // At spinner position 7, after the first emission, the life option becomes index 1 for two
      // or fewer players and index 2 otherwise; it becomes 2 if there is no picker.
      if (formatSpinner.selectedItemPosition == 7 && !firstSelection) {
        val onCustom = playerCountPicker?.selectedOption
        onCustom?.let {
          lifeSelectionPicker?.setSelectedOption(
            if (it <= 2)
              1
            else
              2
          )
        } ?: lifeSelectionPicker?.setSelectedOption(2)
      } else {
        firstSelection = false
      }

      refreshTracker()
    })

    lifeSelectionPicker?.selectionState?.observe(viewLifecycleOwner, FunctionObserver { value: Int? -> MineRelPrefs.startingLife = value ?: 3 })

    startGame.setOnClickListener { view ->

      activity?.let {
        // Clears the shared SwarmSession config before each locally started game.
        SwarmSession.getInstance().config = null
        val runtime = MineRelRuntime

        // Falls back to 0 when there is no life picker; the player count falls back to 2.
        runtime.startingLifeTotal = lifeSelectionPicker?.selectedOption ?: 0
        runtime.resetLifeTotals()
        runtime.loadPlayerProfiles()

        MineRelPrefs.savePreferences(it)
        // The format passed is the spinner's displayed, localized text rather than the
        // FormatObject name.
        GameLauncher.startGame(
          activity,
          playerCountPicker?.selectedOption ?: 2,
          runtime.startingLifeTotal,
          authModel,
          -1,
          -1,
          formatSpinner.selectedItem.toString(),
          "",
          false,
          trackerController?.getOrientation() ?: 0,
          false)
      }

    }

    return v
  }

  override fun onViewCreated(view: View, bundle: Bundle?) {
    super.onViewCreated(view, bundle)
    // Runs after onCreateView, so the spinner adapter and pickers already exist.
    restoreSelections(view)
  }


  /**
   * For brawl (case-insensitive), the life index follows player count as in the player-count
   * observer. Otherwise the format's life maps to an index in the default list: 25→1 up to 60→5,
   * any other value such as 20→0, and null leaves the selection unchanged.
   */
  private fun updatePickers(format: FormatObject) {
    val life: Int? = format.startingLife

    lifeSelectionPicker?.let {
      if (format.formatName.equals("brawl", true)) {

        playerCountPicker?.let {
          if (it.selectedOption <= 2)
            lifeSelectionPicker?.setSelectedOption(1)
          else
            lifeSelectionPicker?.setSelectedOption(2)
        } ?: lifeSelectionPicker?.setSelectedOption(2)

      } else {
        when(life) {
          null->{}
          25->it.setSelectedOption(1)
          30->it.setSelectedOption(2)
          40->it.setSelectedOption(3)
          50->it.setSelectedOption(4)
          60->it.setSelectedOption(5)
          else->it.setSelectedOption(0)
        }
      }
    }
  }

  private fun createSpinnerAdapter(objects: Array<out Any>, context: Context): DropdownAdapter<Any>? {
    val adapter: DropdownAdapter<Any>? = DropdownAdapter(context, R.layout.spinner_selected_item, ArrayList(listOf<Any>(*objects)))
    adapter?.setDropDownViewResource(R.layout.spinner_item)
    return adapter
  }

  private fun parseFormat(data: List<String>): FormatObject {
    // Requires at least two fields and a numeric second one; otherwise this throws.
    return FormatObject(data[0], data[1].toInt())
  }

  /**
   * Looks up a string resource named after the lowercased format name. It returns the raw name
   * when detached, and logs and returns it when no such resource exists.
   */
  private fun localize(s: String): String {
    return try {
      activity?.let {
        getResources()
          .getString(getResources().getIdentifier(s.lowercase(Locale.getDefault()), "string", it.packageName))
      } ?: s
    } catch (ex: Exception) {
      Logger.instance.logError(ex)
      s
    }
  }

  private fun restoreSelections(v: View) {
    val formatSpinner: Spinner = v.findViewById(R.id.formatSpinner)
    // The choices saved at the last start come back.
    activity?.let { MineRelPrefs.loadPreferences(it) }
    val savedFormat = MineRelPrefs.eventFormat
    val savedPlayerCount = MineRelPrefs.playerCount
    val savedStartingLife = MineRelPrefs.startingLife

    // The bound check is needed because removing custom entries can shrink the spinner below a
    // saved index.
    if (savedFormat != -1 && savedFormat < formatSpinner.adapter.count) {
      formatSpinner.setSelection(savedFormat)
    }

    if (savedPlayerCount != -1) {
      playerCountPicker?.setSelectedOption(savedPlayerCount)
    }

    if (savedStartingLife != -1) {
      lifeSelectionPicker?.setSelectedOption(savedStartingLife)
    }

    refreshTracker()
  }

  private fun refreshTracker() {
    trackerController?.showOrientationImages()
  }

  companion object {
    fun newInstance(): MineRelSetupFragment {
      return MineRelSetupFragment()
    }
  }

  /**
   * On each selection, stores the position in prefs and marks it in the adapter. It then rebuilds
   * the life picker with either the custom options (0 to 40, first preselected, fallback 0) or the
   * default options (fallback 3), and observes the new picker.
   */
  private class SpinnerItemListener(
    private val spinner: Spinner,
    private val list: ArrayList<FormatObject>,
    private val fragment: MineRelSetupFragment,
    private val layout: ConstraintLayout
  ) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
      Logger.instance.log("Format Spinner item selected: %s", position)

      MineRelPrefs.eventFormat = position
      (spinner.adapter as DropdownAdapter<*>).selectedPosition = position

      // Guards against spinner positions outside the parsed format list.
      if (position < list.size) {
        val selectedFormat = list[position]

        if (selectedFormat.formatName.equals("custom", true)) {

          // The custom format uses its own set of starting life options

          fragment.lifeSelectionPicker = SelectionController(layout, MineRelSelectionObject(0, 10, 20, 25, 30, 40))
          fragment.lifeSelectionPicker?.setSelectedOption(0)
          fragment.lifeSelectionPicker?.selectionState?.observe(fragment.viewLifecycleOwner, FunctionObserver {
            MineRelPrefs.startingLife = it ?: 0
          })
        } else {
          // Restore the default starting life options in case they changed from custom to something else
          fragment.lifeSelectionPicker = SelectionController(layout, MineRelSelectionObject(20, 25, 30, 40, 50, 60))
          fragment.lifeSelectionPicker?.selectionState?.observe(fragment.viewLifecycleOwner, FunctionObserver {
            MineRelPrefs.startingLife = it ?: 3
          })
          if(!fragment.ignoreNextSelection)
            fragment.updatePickers(selectedFormat)
        }
      }

      // Cleared after the first callback, so only that callback skips updatePickers.
      if (fragment.ignoreNextSelection)
        fragment.ignoreNextSelection = false
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
  }

  /**
   * Wraps a lambda as an [Observer].
   *
   * @param T Function Argument Type
   */
  class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T> {

    /**
     * Forwards each LiveData change unchanged to the wrapped lambda.
     */
    override fun onChanged(value: T) {
      function(value)
    }
  }

}
