package shape

import com.google.android.material.shape.ShapeAppearanceModel

/**
 * Builds the shape of a Material view.
 */
class ShapeBuilder {
    /**
     * Every corner rounded with the given radius, in pixels.
     */
    fun withCornerRadius(radius: Float): ShapeAppearanceModel =
        ShapeAppearanceModel.builder().setAllCornerSizes(radius).build()
}
