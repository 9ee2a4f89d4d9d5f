package app.zaltemex

import androidx.fragment.app.Fragment

open class BasePlayerFragment : Fragment() {

    // Returns value1 when clickable is 0, otherwise value2
    fun pickValue(value1: Int, value2: Int, clickable: Int): Int {
        // Any nonzero clickable, negative included, selects value2.
        if (clickable == 0) {
            return value1
        }
        return value2
    }
}
