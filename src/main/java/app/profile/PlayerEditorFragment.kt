/*
 * Builds the screen for creating or editing a player profile, with a name field and a profile
 * picture picked from a gallery. The mode is passed as an enum ordinal in the arguments and handed
 * to PlayerEditorViewModel, which holds the profile, the chosen image and whether saving is
 * allowed. Picking a picture is a round trip: the current choice goes into BackgroundStateHolder,
 * a GalleryFragment is added over this screen, and the picked image comes back through the
 * holder's gallery LiveData. The fields are filled whenever ProfileStore publishes a profile, and
 * that includes the update this screen publishes itself on save.
 */
package app.profile

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.databinding.FragmentProfileEditorBinding
import app.diceroller.DiceBaseFragment
import app.minerel.background.BackgroundCatalog
import app.minerel.background.BackgroundStateHolder
import app.minerel.background.GalleryFragment
import app.shared.SnackbarHelper
import com.misatix.winter_orb.R
import app.shared.ContextColorUtils

class PlayerEditorFragment : DiceBaseFragment() {

    companion object {
        enum class EditorMode { EDIT_MODE, CREATE_MODE }

        /**
         * The mode is stored as its ordinal under "editorMode", and onCreateView maps it back to
         * the enum.
         */
        fun create(mode: EditorMode) = PlayerEditorFragment().apply {
            arguments = Bundle().apply {
                putInt("editorMode", mode.ordinal)
            }
        }
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so callbacks that run after the view is
     * gone find null and do nothing.
     */
    private var binding: FragmentProfileEditorBinding? = null
    private val viewModel: PlayerEditorViewModel by viewModels()


    /**
     *
     * Hide the keyboard and clear the focus from the nameEditInput text field.
     */
    private fun hideKeyboard() {
        // Does nothing if the fragment is detached or the view is destroyed.
        context?.let {ctx ->
            binding?.let {
                val inputMethodManager =
                    ctx.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(it.nameEditInput.windowToken, 0)
                it.nameEditInput.clearFocus()
            }
        }
    }

    /**
     * Opens the gallery, not a home screen, and this name is used by the image button.
     */
    private fun openHomeScreen() {

        // Look up the selection matching the currently selected image
        val pair = BackgroundCatalog.findImageForType(
            viewModel.getSelectedImage()?.type,
            viewModel.getSelectedImage()?.name
        )

        // The matching catalog entry is put in the shared holder before the gallery opens over this
        // screen, which takes the picked image when it comes back.
        BackgroundStateHolder.imageSelection().value = pair

        // commit() returns an Int, so transaction is non-null whenever an activity is attached.
        // With a profile, the gallery opens without newProfile and the method returns; with no
        // profile, it falls through and opens with newProfile = true.
        if(viewModel.profile != null) {
            val transaction = activity?.supportFragmentManager?.beginTransaction()?.add(
                R.id.fragmentContainerHomeScreen,
                GalleryFragment.newInstance(fromEditor = true)
            )?.commit()

            if(transaction != null) {
                return
            }
        }

        activity?.supportFragmentManager?.beginTransaction()?.add(
            R.id.fragmentContainerHomeScreen,
            GalleryFragment.newInstance(fromEditor = true, newProfile = true)
        )?.commit()

    }

    /**
     * In edit mode the picture comes from the profile's stored path and type. In create mode it
     * comes from the view model's selected image, which is the first no-background image unless
     * one was picked.
     */
    private fun populateFields() {
        if (viewModel.isEditMode()) {
            viewModel.profile?.let { profile ->
                binding?.let { bind ->
                    // Player name
                    bind.nameEditInput.setText(profile.playerName)

                    // Player image
                    val customImageId = BackgroundCatalog.findResourceId(
                        profile.playerPathImage,
                        profile.playerImageType
                    )
                    bind.profileImage.setImageResource(customImageId)
                }
            }
        } else {
            viewModel.getSelectedImage()?.let { selectedImage ->
                binding?.let {
                    it.profileImage?.setImageResource(selectedImage.resourceId)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This inflates with the fragment's own layoutInflater rather than the inflater parameter,
        // and passes no container.
        binding = FragmentProfileEditorBinding.inflate(layoutInflater)

        // Extract the mode from arguments
        arguments?.getInt("editorMode")?.let { modeOrdinal ->
            viewModel.editorMode = EditorMode.values().find { it.ordinal == modeOrdinal }
                ?: EditorMode.EDIT_MODE
        }
        binding?.setModel(viewModel)

        // Hide the keyboard if the background of the binding screen is tapped.
        binding?.editorContainer?.setOnClickListener { hideKeyboard() }

        binding?.confirmButton?.setOnClickListener {
            // The Editable is checked for blankness before the save. The snackbar branch covers a
            // blank name even though saveEnabled normally keeps the button disabled then.
            val name = binding?.nameEditInput?.text ?: ""
            if(!name.isBlank()) {
                activity?.let {
                    // The save runs only while an activity is attached, but the screen is removed
                    // either way.
                    viewModel.saveProfile(it, name.toString())
                }
                removeSelf()
            } else {
                binding?.root?.let { root ->
                    SnackbarHelper.showShortSnackbar(root, R.string.please_try_again_error_text)
                }
            }

        }

        // Update the enable state of the save button, and just set the background.
        viewModel.saveEnabled.observe(viewLifecycleOwner, Observer { enabled: Boolean ->

            binding?.confirmButton?.let {
                it.isEnabled = enabled
            }

            context?.let { ctx ->

                val drawableId = if(binding?.confirmButton?.isEnabled == true) {
                    R.drawable.orange_rounded_corners
                } else {
                    R.drawable.orange_disable_rounded_corners
                }

                binding?.confirmButton?.let {
                    it.background = ContextColorUtils.getDrawable(
                        ctx,
                        drawableId
                    )
                }

            }
        })

        binding?.chooseImageButton?.setOnClickListener {
            hideKeyboard()
            openHomeScreen()
        }

        binding?.profileImage?.setOnClickListener {
            hideKeyboard()
        }

        binding?.cancelButton?.setOnClickListener {
            removeSelf()
        }

        // A non-null image is applied and then reset to null so it is consumed once. The null it
        // writes back reaches this same observer and is ignored.
        BackgroundStateHolder.galleryImage().observe(viewLifecycleOwner, Observer{ image ->
            if(image != null) {
                viewModel.selectImage(image)
                binding?.let{
                    it.profileImage?.setImageResource(image.resourceId)

                }
                BackgroundStateHolder.galleryImage().value = null
            }
        })

        // AllCaps is appended to the existing filters so that any filters set in the layout still
        // apply.
        binding?.nameEditInput?.apply {
            // Auto capitalize
            filters = filters + InputFilter.AllCaps()

            // TextWatcher to enable/disable the confirm button
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // Each edit recomputes saveEnabled from the full text.
                    s?.let { viewModel.onNameChanged(it.toString()) }
                }
            })

            // IME_NULL covers an Enter key press and IME_ACTION_DONE covers the keyboard's done
            // action. The event is consumed only when a context is available, and other actions
            // return false so default handling runs.
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_DONE) {
                    this@PlayerEditorFragment.context?.let {ctx ->
                        binding?.let {
                            val inputMethodManager =
                                ctx.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            inputMethodManager.hideSoftInputFromWindow(it.nameEditInput.windowToken, 0)
                            it.nameEditInput.clearFocus()
                        }
                        true
                    } ?: false
                } else {
                    false
                }
            }
        }

        // Here we will get the updated profile, and can update the screen fields.
        ProfileStore.profileUpdates().observe(viewLifecycleOwner, Observer { livePlayerProfile ->
            viewModel.profile = livePlayerProfile
            // Assigning profile first lets the view model's setter update selectedImage before
            // populateFields reads it.
            populateFields()
        })

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view is gone but the fragment may live on, so the binding is dropped here.
        binding = null
    }

}
