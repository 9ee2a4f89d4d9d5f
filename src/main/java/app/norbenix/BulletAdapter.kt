/*
 * Shows a fixed list of BulletItems in a RecyclerView, inflating one row binding per holder and
 * filling it per position. Each row gets a "•" marker, a title parsed as HTML and an optional
 * plain-text extra line.
 */
package app.norbenix

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding.MaNorbeNixBulletItemBinding
import com.misatix.winter_orb.features.common.magicacademy.BulletItems

class BulletAdapter(private val bulletList: List<BulletItems>) :
    RecyclerView.Adapter<BulletViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BulletViewHolder {
        val binding =
            MaNorbeNixBulletItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BulletViewHolder(binding)
    }

    /**
     * Both branches of the check below set visibility and text, because a recycled holder may
     * still show the extra line from an earlier item.
     */
    override fun onBindViewHolder(holder: BulletViewHolder, position: Int) {
        val bulletItem = bulletList[position]
        holder.binding.apply {
            bulletImage.text = "•"
            // Flag 0 is the legacy HTML parsing mode.
            bullet.text = HtmlCompat.fromHtml(bulletItem.bulletTitle, 0)
            // An empty extra hides bulletExtra and clears its text.
            if (bulletItem.bulletDescription != "") {
                bulletExtra.visibility = View.VISIBLE
                bulletExtra.text = bulletItem.bulletDescription
            } else {
                bulletExtra.visibility = View.GONE
                bulletExtra.text = ""
            }
        }
    }

    override fun getItemCount(): Int = bulletList.size
}
