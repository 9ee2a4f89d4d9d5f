package app.ui.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.strictmode.Violation

/**
 * Thrown when a fragment is put into a parent's view container through a manager other than that
 * parent's childFragmentManager.
 */
class FragmentNestingException(
    fragment: Fragment,
    private val expectedParentFragment: Fragment,
    private val containerId: Int
) : Violation(fragment, "Attempting to nest fragment $fragment " +
        "within the view of parent fragment $expectedParentFragment via container " +
        "with ID $containerId without using parent's childFragmentManager")
