/*
 * Holds the inflated bullet row binding so BulletAdapter can fill its views directly.
 */
package app.norbenix

import androidx.recyclerview.widget.RecyclerView
import app.databinding.MaNorbeNixBulletItemBinding

class BulletViewHolder(val binding: MaNorbeNixBulletItemBinding) :
    RecyclerView.ViewHolder(binding.root)
