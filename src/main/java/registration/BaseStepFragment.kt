/*
 * Fragment base whose next and previous step hooks do nothing unless a subclass overrides them.
 */
package registration

import androidx.fragment.app.Fragment

open class BaseStepFragment : Fragment() {
    open fun onNextStep() {}

    open fun onPreviousStep() {}
}
