/*
 * Shows a fixed list of articles in a RecyclerView. Each new row inflates the news-article item
 * layout and wraps it in an ArticleBinder built with the parent's context. Each bind passes the
 * article at that position, together with the one shared AuthModel, to that binder.
 */
package com.misatix.winter_orb.features.homescreen.fragments.contentfulhomepage

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.auth.AuthModel
import app.databinding.NewsArticleItemBinding
import com.misatix.winter_orb.features.contentful.CustomObjectsForContentful

class ArticleAdapter(
    private val articles: List<CustomObjectsForContentful.Article>,
    private val clickListener: AuthModel?
) : RecyclerView.Adapter<ArticleAdapter.ArticleViewHolder>() {

    class ArticleViewHolder(private val view: ArticleBinder) : RecyclerView.ViewHolder(view.binding.root) {
        fun bind(article: CustomObjectsForContentful.Article, clickListener: AuthModel?) {
            view.bind(article, clickListener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArticleViewHolder {
        // False because RecyclerView attaches the row itself.
        val binding = NewsArticleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ArticleViewHolder(ArticleBinder(binding, parent.context))
    }

    override fun onBindViewHolder(holder: ArticleViewHolder, position: Int) {
        val article = articles[position]
        holder.bind(article, clickListener)
    }

    /**
     * The row count is the size of the list given at construction.
     */
    override fun getItemCount(): Int = articles.size
}
