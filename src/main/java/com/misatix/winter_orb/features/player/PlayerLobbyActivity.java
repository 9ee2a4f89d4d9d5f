/*
 * Shows the player lobby inside the navigation-drawer shell: onCreate loads the shared base
 * layout, runs injection, sets up the action bar and drawer, adjusts the title and empty-state
 * views, then places a new lobby fragment in the container.
 */
package com.misatix.winter_orb.features.player;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.misatix.winter_orb.R;
import com.misatix.winter_orb.features.common.dagger.DaggerBaseApplication;
import com.misatix.winter_orb.features.common.navigation.NavigationDrawerActivity;

import app.lobby2.PlayerLobbyFragment;

public class PlayerLobbyActivity extends NavigationDrawerActivity {

    private ImageView emptyStateImage;
    private TextView titleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity);
        ((DaggerBaseApplication) getApplication()).getDaggerComponent().inject(this);

        setUpActionBar();
        setUpNavigationDrawer();

        titleText = (TextView) findViewById(R.id.title);
        emptyStateImage = (ImageView) findViewById(R.id.empty_state_image);

        // The base layout's empty-state image stays hidden because the lobby content comes from
        // the fragment.
        emptyStateImage.setVisibility(View.GONE);
        titleText.setText(R.string.games_with_you);

        // Using replace means a recreated activity swaps in a fresh fragment instead of stacking a
        // second one, and commitAllowingStateLoss avoids an exception if state was already saved.
        getSupportFragmentManager()
            .beginTransaction()
            .replace(R.id.container, PlayerLobbyFragment.Companion.newInstance())
            .commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
