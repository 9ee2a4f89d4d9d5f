/*
 * Abstract holder for the news feed screen's header text, call-to-action button and article
 * RecyclerView, set once through the protected constructor. It has no inflate methods and no root
 * field; NewsFeedBindingImpl keeps the root privately.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

@SuppressWarnings("unchecked")
public abstract class NewsFeedBinding extends ViewDataBinding {
	protected NewsFeedBinding(Object _bindingComponent, View _root, int _localFieldCount
		, com.google.android.material.button.MaterialButton callToActionButton, androidx.recyclerview.widget.RecyclerView newsArticleFeed, android.widget.TextView newsHeader) {
		super(_bindingComponent, _root, _localFieldCount);
	this.callToActionButton = callToActionButton;
	this.newsArticleFeed = newsArticleFeed;
	this.newsHeader = newsHeader;
	}

	public final com.google.android.material.button.MaterialButton callToActionButton;
	public final androidx.recyclerview.widget.RecyclerView newsArticleFeed;
	public final android.widget.TextView newsHeader;
}
