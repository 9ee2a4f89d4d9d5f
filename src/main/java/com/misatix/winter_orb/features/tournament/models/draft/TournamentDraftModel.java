/*
 * Contract for the draft step of a tournament: observable pods, a call that starts the draft, and
 * saving or restoring that state through a Bundle.
 */
package com.misatix.winter_orb.features.tournament.models.draft;

import androidx.lifecycle.LiveData;
import android.os.Bundle;

import java.util.List;

public interface TournamentDraftModel {

    LiveData<List<Pod>> GetPods();

    void StartDraft();

    void saveState(Bundle outState);

    void restoreState(Bundle savedInstanceState);
}
