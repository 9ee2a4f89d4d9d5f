/*
 * Shows a fixed list of products in a RecyclerView. Each new row inflates the product card layout
 * and wraps it in a ProductCardBinder built with the parent's context. Each bind hands the product
 * at that position, and the one shared AuthModel, to that binder, which fills the card and wires
 * its button.
 */
package com.misatix.winter_orb.features.homescreen.fragments.contentfulhomepage

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.auth.AuthModel
import app.databinding.ProductLayoutBinding
import com.misatix.winter_orb.features.contentful.CustomObjectsForContentful

class ProductAdapter(
    private val products: List<CustomObjectsForContentful.Products>,
    private val clickListener: AuthModel?
) : RecyclerView.Adapter<ProductAdapter.ProductViewHolder>() {

    class ProductViewHolder(private val view: ProductCardBinder) : RecyclerView.ViewHolder(view.binding.root) {
        fun bind(product: CustomObjectsForContentful.Products, clickListener: AuthModel?) {
            view.bind(product, clickListener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        // False because RecyclerView attaches the row itself.
        val binding = ProductLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ProductViewHolder(ProductCardBinder(binding, parent.context))
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        val product = products[position]
        holder.bind(product, clickListener)
    }

    override fun getItemCount(): Int = products.size
}
