/*
 * Unchecked exception holding the nested fragment, whose message names that fragment, the intended
 * parent and the container id.
 */
package app.ui.fragment

import androidx.fragment.app.Fragment

class FragmentNestingException(
    val fragment: Fragment,
    private val expectedParentFragment: Fragment,
    private val containerId: Int
) : RuntimeException("Attempting to nest fragment $fragment " +
        "within the view of parent fragment $expectedParentFragment via container " +
        "with ID $containerId without using parent's childFragmentManager")
