package playerprofile;

import androidx.lifecycle.ViewModel;

/**
 * Declares nothing of its own; every member comes from ViewModel.
 */
public final class EventsViewModel extends ViewModel {
}
