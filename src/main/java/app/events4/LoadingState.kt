package app.events4

import androidx.lifecycle.MutableLiveData

/**
 * The app-wide "work in progress" flag. Screens raise it before a join, a host start or a search
 * and lower it when that ends; an EventSpinnerFragment stays on screen while it is true.
 */
object LoadingState {

    val loading = MutableLiveData<Boolean>(false)
}
