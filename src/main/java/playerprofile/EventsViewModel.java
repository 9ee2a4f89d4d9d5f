package playerprofile;

import androidx.lifecycle.f0_2;

/**
 * Declares nothing of its own; every member comes from f0_2.
 */
public final class EventsViewModel extends f0_2 {
}
