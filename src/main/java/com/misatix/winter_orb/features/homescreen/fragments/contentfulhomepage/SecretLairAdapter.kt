/*
 * Feeds a RecyclerView from a list of items. Each holder wraps a freshly inflated
 * SecretLairItemView, and binding passes the item at that position, together with the shared
 * authModel, on to that view.
 */
package com.misatix.winter_orb.features.homescreen.fragments.contentfulhomepage

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.auth.AuthModel
import com.misatix.winter_orb.features.contentful.CustomObjectsForContentful

/**
 * Shows a fixed list of items. authModel is the AuthModel that is passed through to click tracking.
 */
class SecretLairAdapter(
        private val items: List<CustomObjectsForContentful.SecretLairItem>,
        private val authModel: AuthModel?
) : RecyclerView.Adapter<SecretLairAdapter.SecretLairViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): SecretLairViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        val viewHolder = SecretLairItemView(layoutInflater, parent)
        // The holder's item view is the inflated view, so RecyclerView recycles the
        // SecretLairItemView along with it.
        return SecretLairViewHolder(viewHolder)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: SecretLairViewHolder, position: Int) {
        bindItem(holder, position)
    }

    /**
     * Public so callers can bind directly; position must lie within items, or the list lookup
     * throws.
     */
    fun bindItem(holder: SecretLairViewHolder, position: Int) {
        holder.bind(items[position], authModel)
    }

    class SecretLairViewHolder(
            private val view: SecretLairItemView
    ) : RecyclerView.ViewHolder(view.view) {
        fun bind(
                item: CustomObjectsForContentful.SecretLairItem,
                authModel: AuthModel?
        ) {
            view.bind(item, authModel)
        }
    }
}
