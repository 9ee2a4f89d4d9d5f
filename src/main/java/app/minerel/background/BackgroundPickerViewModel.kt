/*
 * Backs a background picker screen by passing through the catalog's shared image lists and keeping
 * the picked image. selectImage records the choice and forwards it to BackgroundStateHolder.
 * enableImages and disableImages then toggle the four artwork categories and re-sync each entry's
 * selected flag against that record by name. Because the catalog hands out its own list instances,
 * these flag changes show up for every holder of those lists, not only this view model.
 */
package app.minerel.background

import androidx.lifecycle.ViewModel
import app.auth.AuthModel
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.minerel.ui.profiles.PlayerProfile

class BackgroundPickerViewModel : ViewModel() {
    private var expanded: Boolean = false
    private var locked: Boolean = false
    private var profile: PlayerProfile? = null
    /**
     * Set only through selectImage. While it is null, enableImages and disableImages leave every
     * selected flag unchanged.
     */
    private var selectedImage: BackgroundImage? = null

    /**
     * Each getter returns the catalog's shared list, so edits to its items are global.
     */
    fun getDefaultImages(): List<BackgroundImage> {
        return BackgroundCatalog.getDefaultImages()
    }

    fun getLandImages(): List<BackgroundImage> {
        return BackgroundCatalog.getLandImages()
    }

    fun getLegendaryCreatureImages(): List<BackgroundImage> {
        return BackgroundCatalog.getLegendaryCreatureImages()
    }

    fun getNoBackgroundImages(): List<BackgroundImage> {
        return BackgroundCatalog.getNoBackgroundImages()
    }

    fun getOtherImages(): List<BackgroundImage> {
        return BackgroundCatalog.getOtherImages()
    }

    fun getPlanesWalkerImages(): List<BackgroundImage> {
        return BackgroundCatalog.getPlanesWalkerImages()
    }

    fun isRegistered(authModel: AuthModel): Boolean {
        // The comparison ignores case, so registered and REGISTERED both count.
        return authModel.accountType.equals("REGISTERED", ignoreCase = true)
    }

    fun enableImages() {
        // Sets enabled on each entry. When a choice exists, selected becomes true only for the
        // entry whose name equals it, which clears stale flags left by catalog lookups.
        BackgroundCatalog.getPlanesWalkerImages().forEach { image ->
            image.enabled = true
            if (this.selectedImage != null) {
                image.selected = this.selectedImage?.name == image.name
            }
        }
        BackgroundCatalog.getLegendaryCreatureImages().forEach { image ->
            image.enabled = true
            if (this.selectedImage != null) {
                image.selected = this.selectedImage?.name == image.name
            }
        }
        BackgroundCatalog.getOtherImages().forEach { image ->
            image.enabled = true
            if (this.selectedImage != null) {
                image.selected = this.selectedImage?.name == image.name
            }
        }
        BackgroundCatalog.getLandImages().forEach { image ->
            image.enabled = true
            if (this.selectedImage != null) {
                image.selected = this.selectedImage?.name == image.name
            }
        }
        // Default and no-background entries keep their enabled value; only their selected flag is
        // re-synced.
        BackgroundCatalog.getDefaultImages().forEach { image ->
            if (this.selectedImage != null) {
                image.selected = this.selectedImage?.name == image.name
            }
        }
        BackgroundCatalog.getNoBackgroundImages().forEach { image ->
            if (this.selectedImage != null) {
                image.selected = this.selectedImage?.name == image.name
            }
        }
    }

    fun getVersionTwoResourceId(): Int {
        return R.drawable.life_tracker_background_version_two
    }

    fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
    }

    fun setLocked(locked: Boolean) {
        this.locked = locked
    }

    fun setProfile(profile: PlayerProfile?) {
        this.profile = profile
    }

    fun disableImages() {
        // Mirrors enableImages with enabled set to false. Default and no-background entries change
        // only in their selected flag.
        BackgroundCatalog.getPlanesWalkerImages().forEach { image ->
            image.enabled = false
            if (this.selectedImage != null) {
                image.selected = this.selectedImage?.name == image.name
            }
        }
        BackgroundCatalog.getLegendaryCreatureImages().forEach { image ->
            image.enabled = false
            if (this.selectedImage != null) {
                image.selected = this.selectedImage?.name == image.name
            }
        }
        BackgroundCatalog.getOtherImages().forEach { image ->
            image.enabled = false
            if (this.selectedImage != null) {
                image.selected = this.selectedImage?.name == image.name
            }
        }
        BackgroundCatalog.getLandImages().forEach { image ->
            image.enabled = false
            if (this.selectedImage != null) {
                image.selected = this.selectedImage?.name == image.name
            }
        }
        BackgroundCatalog.getDefaultImages().forEach { image ->
            if (this.selectedImage != null) {
                image.selected = this.selectedImage?.name == image.name
            }
        }
        BackgroundCatalog.getNoBackgroundImages().forEach { image ->
            if (this.selectedImage != null) {
                image.selected = this.selectedImage?.name == image.name
            }
        }
    }

    fun selectImage(image: BackgroundImage) {
        // Stored before forwarding so that a later enableImages or disableImages call syncs the
        // flags to this image. The catalog flags themselves are not changed here.
        this.selectedImage = image
        BackgroundStateHolder.selectImage(image)
    }
}
