/*
 * Wires up the simple search bar. It makes the bar's inner text field white, swaps the bar's
 * background when focus changes and, on submit, opens SearchFragment2 with the query in the home
 * screen container. The ViewModel stores nothing itself; the listeners capture everything they
 * need from the bindSearchView arguments.
 */
package cardsearch

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import app.auth.AuthModel
import com.misatix.winter_orb.R
import app.resources.DrawableLoader

class SearchViewModel : ViewModel() {
    fun bindSearchView(
        view: View?,
        activity: FragmentActivity?,
        authModel: AuthModel?,
    ) {
        // Without a view or an activity, no colours or listeners are set.
        if (view == null || activity == null) return
        val searchAutoComplete =
            view.findViewById<EditText>(androidx.appcompat.R.id.search_src_text)
        searchAutoComplete.setHintTextColor(activity.resources.getColor(R.color.white, null))
        searchAutoComplete.setTextColor(activity.resources.getColor(R.color.white, null))
        val searchView = view.findViewById<SearchView>(R.id.simpleSearchView)
        searchView.setOnQueryTextFocusChangeListener(createFocusListener(view))
        searchView.setOnQueryTextListener(
            object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String): Boolean {
                    // When blocked, this returns before clearing focus, so focus is left as it is.
                    if (ErrorNotifier.isBlocked()) return false
                    if (authModel != null) {
                        // Only the exact empty string is skipped, so a query made of spaces still
                        // opens results.
                        if (!query.equals("", ignoreCase = true)) {
                            ErrorNotifier.select(0)
                            val searchFragment = SearchFragment2.create()
                            val bundle = Bundle()
                            // The arguments carry the raw query, with advancedSearch set to false.
                            bundle.putBoolean("advancedSearch", false)
                            bundle.putString("query", query)
                            searchFragment.arguments = bundle
                            // The transaction replaces the current screen without adding it to the
                            // back stack.
                            activity.supportFragmentManager
                                .beginTransaction()
                                .replace(
                                    R.id.fragmentContainerHomeScreen,
                                    searchFragment,
                                ).commit()
                        }
                    }
                    searchView.clearFocus()
                    // Returning false lets SearchView also run its default submit handling.
                    return false
                }

                // Typing triggers nothing; only a submit acts.
                override fun onQueryTextChange(newText: String): Boolean = false
            },
        )
    }

    private fun createFocusListener(view: View) =
        View.OnFocusChangeListener { _, hasFocus ->
            onSearchFocusChanged(view, hasFocus)
        }

    private fun onSearchFocusChanged(
        view: View,
        hasFocus: Boolean,
    ) = if (hasFocus) {
        val searchView = view.findViewById<SearchView>(R.id.simpleSearchView)
        val background =
            DrawableLoader
                .getDrawable(
                    view.resources,
                    R.drawable.card_searchview_background_active,
                    null,
                )
        searchView.background = background
    } else {
        val searchView = view.findViewById<SearchView>(R.id.simpleSearchView)
        searchView.background =
            DrawableLoader.getDrawable(
                view.resources,
                R.drawable.card_searchview_background,
                null,
            )
    }
}
