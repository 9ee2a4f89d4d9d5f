/*
 * Checks the camera permission and, once a camera provider is ready, binds a preview and a QR code
 * analyzer to a lifecycle owner. startCamera gets the process camera provider future once, caches
 * it in cameraProviderFuture and adds a listener on the main executor. When the future completes,
 * the companion's onCameraReady gets the provider and hands it to bindPreview. If getting the
 * provider or binding fails, the error is logged and the cached future is cleared, so the next
 * startCamera call requests a new one. requestCameraPermission is separate from binding: when the
 * permission is already granted it sets chooserLiveData to true, and otherwise it asks the system
 * for the permission.
 */
package app.lobby

import android.Manifest
import android.util.Log
import android.content.pm.PackageManager
import androidx.camera.lifecycle.ProcessCameraProvider
import android.view.View
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.view.PreviewView
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import app.databinding.CameraFragmentBinding
import com.google.common.util.concurrent.ListenableFuture

class CameraPreviewController {

    private var cameraProviderFuture: ListenableFuture<ProcessCameraProvider>? = null

    /**
     * Only the already-granted case sets chooserLiveData. After a request, the user's answer
     * arrives through the activity's permission-result callback, not through this method.
     */
    fun requestCameraPermission(activity: FragmentActivity) {
        if (app.shared.ContextColorUtils.checkSelfPermission(
                activity,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            TwoHeadedGiantManager.chooserLiveData.value = true
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(
                activity, Manifest.permission.CAMERA
            )
        ) {
            ActivityCompat.requestPermissions(
                activity, arrayOf(
                    Manifest.permission.CAMERA
                ), 0
            )
        } else {
            ActivityCompat.requestPermissions(
                activity, arrayOf(
                    Manifest.permission.CAMERA
                ), 0
            )
        }
    }

    fun startCamera(
        activity: FragmentActivity?,
        binding: CameraFragmentBinding,
        lifecycleOwner: LifecycleOwner
    ) {
        activity ?: return
        // The future is created only once per controller and then reused. Repeated calls add more
        // listeners to the same future instead of asking for the provider again.
        if (cameraProviderFuture == null) {
            cameraProviderFuture = ProcessCameraProvider.getInstance(activity)
        }
        val future = cameraProviderFuture ?: return
        // The listener runs on the main executor after the future completes. If the future has
        // already completed, the listener is queued on that executor right away.
        future.addListener({
            onCameraReady(future, this, binding, lifecycleOwner)
        }, app.shared.ContextColorUtils.getMainExecutor(activity))
    }

    private fun bindPreview(
        binding: CameraFragmentBinding,
        lifecycleOwner: LifecycleOwner,
        cameraProvider: ProcessCameraProvider
    ) {
        binding.previewView.visibility = View.VISIBLE
        binding.previewView.setOnClickListener { onPreviewClick(it) }
        binding.previewView.setImplementationMode(PreviewView.ImplementationMode.COMPATIBLE)

        val preview = Preview.Builder().build()
        val cameraSelector = CameraSelector.Builder()
            .requireLensFacing(1)
            .build()
        preview.setSurfaceProvider(binding.previewView.surfaceProvider)

        val analysis = ImageAnalysis.Builder()
            .setBackpressureStrategy(0)
            .build()

        analysis.setAnalyzer(
            app.shared.ContextColorUtils.getMainExecutor(binding.root.context),
            QrCodeAnalyzer()
        )

        // Binds analysis and preview together, so both start and stop with the lifecycle owner.
        // Binding throws when no camera matches the selector, and onCameraReady catches that.
        cameraProvider.bindToLifecycle(
            lifecycleOwner, cameraSelector, analysis, preview
        )
    }

    private fun onPreviewClick(view: View) {
        // Intentionally empty; the listener only makes the preview clickable.
    }

    companion object {
        private fun onCameraReady(future: ListenableFuture<ProcessCameraProvider>, controller: CameraPreviewController, binding: CameraFragmentBinding, lifecycleOwner: LifecycleOwner) {
            try {
                val cameraProvider = future.get()
                controller.bindPreview(binding, lifecycleOwner, cameraProvider)
            } catch (e: Exception) {
                Log.e("CameraPreviewController", "Unable to start camera preview", e)
                // Clearing the cache makes the next startCamera call request a fresh provider
                // future instead of listening to the failed one again.
                controller.cameraProviderFuture = null
            }
        }
    }
}
