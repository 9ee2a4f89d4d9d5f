package app.draft;

import androidx.lifecycle.ViewModel;

/**
 * The host round screen's tab state, kept across configuration changes: the selected tab (0 for
 * pairings, 1 for standings) and whether the current round has been certified.
 */
public class TabViewModel extends ViewModel {
    public int selectedTab = 0;
    public boolean roundCertified = false;
}
