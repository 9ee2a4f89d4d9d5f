/*
 * Shows the layout bound by FragmentUnableToFindMatchBinding as a fragment with no arguments and
 * no behaviour of its own, keeping the binding only between onCreateView and onDestroyView.
 */
package app.event.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.FragmentUnableToFindMatchBinding

class PlaceholderFragment : Fragment() {
    private var binding: FragmentUnableToFindMatchBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = FragmentUnableToFindMatchBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view hierarchy be released while the fragment
        // instance lives on.
        binding = null
    }

    companion object {
        fun newInstance() = PlaceholderFragment()
    }
}
