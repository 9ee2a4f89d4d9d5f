/*
 * Shows a camera preview: the view is inflated and handed to a CameraPreviewController tied to the
 * view lifecycle.
 */
package app.lobby

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.CameraFragmentBinding

class WaitingFragment : Fragment() {

    private var binding: CameraFragmentBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = CameraFragmentBinding.inflate(layoutInflater)
        binding?.let {
            val previewController = CameraPreviewController()
            // The preview is started on every view creation, and each time a new controller is
            // made.
            previewController.startCamera(activity, it, viewLifecycleOwner)
        }
        return binding?.root
    }

    companion object {

        fun create(): WaitingFragment {
            return WaitingFragment()
        }
    }
}
