package app.minerel.background

import androidx.lifecycle.MutableLiveData

/**
 * Background choices passed between the profile editor and the background gallery.
 */
object BackgroundStateHolder {

    /**
     * The image tapped in the gallery with its position in its list; GalleryFragment rebuilds its
     * lists on each value.
     */
    val positionEvents = MutableLiveData<Pair<BackgroundImage, Int>?>()

    private val galleryImage = MutableLiveData<BackgroundImage?>()

    /**
     * The catalog entry of the editor's image, with its position, set before the gallery opens: the
     * same value as positionEvents, so the gallery builds its lists from it.
     */
    fun imageSelection(): MutableLiveData<Pair<BackgroundImage, Int>?> = positionEvents

    /**
     * The image picked in the gallery; the editor applies it and clears it.
     */
    fun galleryImage(): MutableLiveData<BackgroundImage?> = galleryImage

    fun selectImage(image: BackgroundImage) {
        galleryImage.value = image
    }
}
