/*
 * Shows a single card image in a fragment whose image can be dragged and zoomed. onCreateView
 * inflates the binding and reads the "card_uri" argument. It then lets CardImageViewModel load the
 * image and calls showCardDetails to style the toolbar and install the touch listener. Touches on
 * the root layout go to the view model together with the display size, which serves as the
 * clamping bounds. The binding exists only between onCreateView and onDestroyView, and every use
 * of it is null-safe.
 */
package app.card

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import app.databinding.CardZoomFragmentBinding
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.loading.home.HomeViewActivity
import kotlin.math.max
import kotlin.math.min
import app.resources.DrawableLoader

class CardZoomFragment : Fragment() {
  /**
   * The view model is scoped to this fragment, so its matrix and scale belong to this screen.
   */
  private val viewModel: CardImageViewModel by viewModels()
  private var scaleDetector: ScaleGestureDetector? = null
  private var binding: CardZoomFragmentBinding? = null

  /**
   * Relies on binding already being inflated; onCreateView calls it after inflation.
   */
  fun showCardDetails(activity: FragmentActivity) {
    var toolBar = binding?.toolbar?.toolbar
    toolBar?.background = null
    toolBar?.setBackgroundColor(
        DrawableLoader.getColor(
            activity.resources, R.color.gatherer_card_details_tint, null))

    var text = binding?.toolbar?.headerText
    text?.setText(R.string.card_details_header)

    var tabsIcon = binding?.toolbar?.companionImage
    tabsIcon?.setVisibility(View.VISIBLE)
    tabsIcon?.setImageDrawable(
        DrawableLoader.getDrawable(activity.resources, R.drawable.ic_cards_selected, null))

    var backButton = binding?.toolbar?.backToHomeButton
    backButton?.setBackground(
        DrawableLoader.getDrawable(activity.resources, R.drawable.ic_cancel_x, null))
    backButton?.setVisibility(View.VISIBLE)
    // Only a HomeViewActivity host reacts to the back button. Other hosts ignore the click.
    backButton?.setOnClickListener { view -> closeHomeView(activity, view) }
    scaleDetector =
        ScaleGestureDetector(activity.applicationContext, PinchZoomListener())
    // Listening on the root layout means drags that start outside the image still move it.
    binding?.rootLayout?.setOnTouchListener { view, motionEvent ->
      onCardTouch(view, motionEvent)
    }
  }

  private fun closeHomeView(activity: FragmentActivity, view: View?) {
    if (activity is HomeViewActivity) {
      activity.handleBackNavigation()
    }
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View? {
    binding = CardZoomFragmentBinding.inflate(layoutInflater)
    // With no arguments, no image is loaded and the toolbar is left unstyled.
    arguments?.let {
      val cardUri = it.getString("card_uri")
      context?.let { context -> viewModel.loadImage(context, cardUri, binding?.zoomImage) }
      activity?.let { activity -> showCardDetails(activity) }
    }
    return binding?.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Clearing the binding keeps the fragment from holding views after its view is destroyed.
    binding = null
  }

  inner class PinchZoomListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
    override fun onScale(detector: ScaleGestureDetector): Boolean {
      viewModel.scale *= detector.scaleFactor
      // Keeps the cumulative scale between 1 and 10. For example, 8 × 1.5 = 12 becomes 10.
      viewModel.scale = max(1.0, min(viewModel.scale.toDouble(), 10.0)).toFloat()
      binding?.zoomImage?.scaleX = viewModel.scale
      binding?.zoomImage?.scaleY = viewModel.scale
      return true
    }
  }

  private fun onCardTouch(view: View?, event: MotionEvent): Boolean {
    // The screen size in pixels is passed on as the clamping bounds for dragging.
    context?.let { context ->
      binding?.zoomImage?.let { imageView ->
        viewModel.onTouch(
            event,
            context.resources.displayMetrics.widthPixels,
            context.resources.displayMetrics.heightPixels,
            imageView,
        )
      }
    }
    // Consuming every event keeps the following MOVE and UP events of the gesture coming to this
    // listener.
    return true
  }

  companion object {
    /**
     * Creates the fragment without arguments, so "card_uri" must be supplied through arguments for
     * an image to appear.
     */
    fun newInstance(): CardZoomFragment {
      return CardZoomFragment()
    }
  }
}
