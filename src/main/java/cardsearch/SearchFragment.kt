/*
 * Hosts the simple card search screen. On attach it gets its AuthModel from the application's
 * Dagger component. It then inflates the search layout and hands the view, activity and that model
 * to SearchViewModel to wire up.
 */
package cardsearch

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.auth.AuthModel
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.common.dagger.DaggerBaseApplication
import javax.inject.Inject

class SearchFragment : Fragment() {
    private val viewModel: SearchViewModel by viewModels()

    @set:Inject
    var searchNavigator: AuthModel? = null

    override fun onAttach(context: Context) {
        val applicationContext = activity?.applicationContext
        (applicationContext as DaggerBaseApplication).daggerComponent.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.simple_search_fragment, container, false)
        viewModel.bindSearchView(view, this.activity, searchNavigator)
        return view
    }

    companion object {
        /**
         * Takes no arguments and sets none.
         */
        fun newInstance(): SearchFragment {
            return SearchFragment()
        }
    }
}
