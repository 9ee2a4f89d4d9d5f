/*
 * Decodes QR codes from camera frames and reports the outcome through
 * TwoHeadedGiantManager.statusLiveData. For a frame of a listed format, the first plane is copied
 * into a byte array, wrapped as a luminance source, binarized and passed to a new QRCodeReader.
 * The first decoded text is posted once, and the detected flag then stops every later post,
 * failures included.
 */
package app.lobby

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.google.zxing.BinaryBitmap
import com.google.zxing.ChecksumException
import com.google.zxing.FormatException
import com.google.zxing.NotFoundException
import com.google.zxing.PlanarYUVLuminanceSource

/**
 * Analyzes the frames passed in from the camera and posts the first detected QR code's text.
 */
class QrCodeAnalyzer : ImageAnalysis.Analyzer {

    companion object {

        /**
         * Reads only plane 0 as luminance and maps it onto the full image width and height, with
         * no crop offset and no horizontal flip.
         */
        private fun toInputImage(image: ImageProxy): BinaryBitmap {

            val buf = image.planes[0].buffer

            val buffer = ByteArray(buf.capacity())

            buf.get(buffer)

            val src = PlanarYUVLuminanceSource(buffer, image.width, image.height, 0, 0, image.width, image.height, false)

            return BinaryBitmap(HybridBinarizer(src))
        }
    }

    /**
     * Set on the first successful decode and never cleared, so one analyzer instance posts at most
     * one decoded code.
     */
    private var detected: Boolean = false

    override fun analyze(image: ImageProxy) {

        // YUV_420_888, YUV_422_888 and YUV_444_888 frames only
        if (image.format in listOf(35, 39, 40)) {

            val inputImage = toInputImage(image)

            try {

                val results = QRCodeReader().decode(inputImage)

                if (!detected) {

                    detected = true

                    TwoHeadedGiantManager.statusLiveData.postValue(results.text)
                }

            } catch (e: FormatException) {

                // A failed frame posts "Failed" only while no code has been detected yet.
                if (!detected) TwoHeadedGiantManager.statusLiveData.postValue("Failed")

            } catch (e: ChecksumException) {

                if (!detected) TwoHeadedGiantManager.statusLiveData.postValue("Failed")

            } catch (e: NotFoundException) {

                if (!detected) TwoHeadedGiantManager.statusLiveData.postValue("Failed")
            }
        }

        // Runs after the format check and the three handled decode outcomes, and releases the
        // frame so CameraX can deliver the next one.
        image.close()
    }

}
