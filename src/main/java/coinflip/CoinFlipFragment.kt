/*
 * Shows a coin-flip screen. Pressing flip disables both action buttons and plays a frame animation
 * chosen from the view model's current side; viewModel.flip() runs and the buttons come back on
 * only after the last frame's delay. The animation is built by parsing an animation-list resource
 * and decoding each frame's bitmap from raw bytes. It is then stepped by hand with main-looper
 * Handler posts instead of AnimationDrawable.start(). The view binding exists only between
 * onCreateView and onDestroyView, and every use of it goes through a null-safe call.
 */
package coinflip

import android.graphics.BitmapFactory
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.viewModels
import app.databinding.FlipperFragmentBinding
import app.diceroller.DiceBaseFragment
import app.zaltemex.MineRelRuntime
import logging.Logger
import app.shared.ContextColorUtils
import com.google.android.gms.common.util.IOUtils
import com.misatix.winter_orb.R
import org.xmlpull.v1.XmlPullParser

class CoinFlipFragment : DiceBaseFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so callbacks that arrive after the view is
     * gone find null and touch nothing.
     */
    private var binding: FlipperFragmentBinding? = null

    private val viewModel: CoinFlipViewModel by viewModels()

    // Reads the animation-list XML by hand and decodes each frame from its raw resource.
    private fun animateFrames(frame: Int, imageView: ImageView) {
        val animator = AnimationDrawable()
        val animatorDrawables = imageView.context.resources.getXml(frame)
        try {
            var eventType = animatorDrawables.eventType
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG) {
                    if (animatorDrawables.name == "item") {
                        val attributeCount = animatorDrawables.attributeCount
                        // Used when an item has no duration attribute; the 66 below applies only
                        // when the attribute exists but can't be read as an int.
                        var frameDuration = 1000
                        var drawable: BitmapDrawable? = null

                        for (i in 0 until attributeCount) {
                            if (animatorDrawables.getAttributeName(i) == "drawable") {
                                // The attribute value is a resource reference such as "@42";
                                // dropping the first character and parsing gives the id 42 that
                                // openRawResource needs.
                                val drawableId =
                                    animatorDrawables.getAttributeValue(i).substring(1).toInt()
                                val input = imageView.context.resources.openRawResource(drawableId)
                                // use closes the raw stream even if reading it throws.
                                val objectData = input.use { IOUtils.toByteArray(it) }
                                drawable = BitmapDrawable(
                                    imageView.context.resources,
                                    BitmapFactory.decodeByteArray(objectData, 0, objectData.size)
                                )

                            } else if (animatorDrawables.getAttributeName(i) == "duration") {
                                frameDuration = animatorDrawables.getAttributeIntValue(i, 66)
                            }
                        }

                        // Items with no drawable attribute add no frame, so their duration is
                        // dropped as well.
                        drawable?.let { animator.addFrame(it, frameDuration) }
                    }
                }
                eventType = animatorDrawables.next()
            }
        } catch (e: Exception) {
            Logger.e(e)
        } finally {
            // Runs after a parse error too, and the frames read up to that point are still played
            // by the call below.
            animatorDrawables.close()
        }
        // Starts playback at frame 0 and passes the flip and the button re-enable as callbacks
        // that run after the last frame.
        showFrame(animator, imageView, 0, { viewModel.flip() }, ::toggleButtons)
    }

    private fun showResultImage() {
        // The side is read before flip() runs, since flip() only runs once the animation ends.
        val image = if (viewModel.side() == 0) {
            R.drawable.heads_flip
        } else {
            R.drawable.tails_flip
        }
        binding?.flipperImageView?.let { imageView ->
            animateFrames(image, imageView)
        }
    }

    private fun showInitialImage() {
        this.context?.let {
            binding?.flipperImageView?.setImageDrawable(
                ContextColorUtils.getDrawable(
                    it,
                    R.drawable.heads_flip
                )
            )
        }
    }

    private fun toggleButtons() {
        binding?.let {
            // Disables only when both are enabled; any other mix enables both. A flip click turns
            // both off, and the animation's end turns them back on.
            if (it.flipCoinAction.isEnabled && it.clearFlipsAction.isEnabled) {
                it.flipCoinAction.isEnabled = false
                it.clearFlipsAction.isEnabled = false
            } else {
                it.flipCoinAction.isEnabled = true
                it.clearFlipsAction.isEnabled = true
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with the fragment's own layoutInflater rather than the passed inflater, and
        // attaches to no parent.
        binding = FlipperFragmentBinding.inflate(layoutInflater)
        binding?.setModel(viewModel)

        binding?.closeButton?.setOnClickListener {
            removeOtherFragments()
        }

        binding?.backButton?.setOnClickListener {
            removeSelf()
        }

        showInitialImage()

        // Both buttons are disabled before the animation starts, so no second flip or clear can be
        // clicked while a chain is running.
        binding?.flipCoinAction?.setOnClickListener {
            MineRelRuntime.commanderDamageIndex++
            toggleButtons()
            showResultImage()
        }

        binding?.clearFlipsAction?.setOnClickListener {
            viewModel.reset()
            showInitialImage()
        }

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {

        private fun showFrame(
            animation: AnimationDrawable,
            imageView: ImageView,
            index: Int,
            flipCoin: () -> Unit,
            toggleButtons: () -> Unit
        ) {
            // Each call shows one frame and schedules nextFrame after that frame's duration. For
            // example, three frames of 66 ms each finish about 198 ms after the start.
            val frame: Drawable = animation.getFrame(index)
            imageView.setImageDrawable(frame)
            val duration: Int = animation.getDuration(index)
            val mHandler = Handler(Looper.getMainLooper())
            mHandler.postDelayed(
                {
                    nextFrame(imageView, frame, index, animation, flipCoin, toggleButtons)
                },
                duration.toLong()
            )
        }

        private fun nextFrame(
            imageView: ImageView,
            frame: Drawable,
            index: Int,
            animation: AnimationDrawable,
            flipCoin: () -> Unit,
            toggleButtons: () -> Unit
        ) {
            // Identity check: if a different drawable was set in the meantime, the chain stops
            // silently and neither callback runs.
            if (imageView.drawable === frame) {
                val nextIndex = index + 1
                if (nextIndex < animation.numberOfFrames) {
                    showFrame(animation, imageView, nextIndex, flipCoin, toggleButtons)
                } else {
                    // flip() runs before toggleButtons, so the model already holds the new result
                    // when the buttons come back on.
                    flipCoin()
                    toggleButtons()
                }
            }
        }
        fun create(): CoinFlipFragment = CoinFlipFragment()
    }
}
