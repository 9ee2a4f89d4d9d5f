package app.minerel.background

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AssetGalleryImageBinding

/**
 * One horizontal row of background images in GalleryFragment. The selected image is shown
 * selected, an image that needs a log in (enabled) is dimmed, and a tap reports the image with its
 * position in the row.
 */
class GalleryAdapter(
    private val images: List<BackgroundImage>,
    private val listener: Listener
) : RecyclerView.Adapter<GalleryAdapter.ViewHolder>() {

    interface Listener {
        fun onItemClicked(id: Int, item: BackgroundImage)
    }

    class ViewHolder(val binding: AssetGalleryImageBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = AssetGalleryImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val image = images[position]
        holder.binding.assetImage.setImageResource(image.resourceId)
        holder.binding.outerLayout.isSelected = image.selected
        holder.binding.assetImage.alpha = if (image.enabled) LOCKED_ALPHA else 1f
        holder.binding.itemLayout.setOnClickListener {
            listener.onItemClicked(holder.bindingAdapterPosition, image)
        }
    }

    override fun getItemCount(): Int = images.size

    private companion object {
        const val LOCKED_ALPHA = 0.5f
    }
}
