/*
 * Handles a click on the automatic choice in the player's track-selection list. When a player is
 * attached and reports command 29 as available, it clears every override for track type 1 and
 * re-enables that type. It then shows the auto label as the subtext of settings row 1 and closes
 * the settings popup.
 */
package com.lorretec;

import android.view.View;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.ui.R;
import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.google.android.exoplayer2.util.Util;

public final class AutoAudioTrackClickListener implements View.OnClickListener {
    public final StyledPlayerControlView.AudioTrackSelectionAdapter adapter;

    @Override
    public final void onClick(View view) {
        StyledPlayerControlView.AudioTrackSelectionAdapter adapter2 = this.adapter;
        // The null check comes first, so isCommandAvailable is never called without a player; if
        // either test fails, the click does nothing and the popup stays open.
        if (adapter2.this$0.player != null && adapter2.this$0.player.isCommandAvailable(29)) {
            TrackSelectionParameters trackSelectionParameters = adapter2.this$0.player.getTrackSelectionParameters();
            ((Player) Util.castNonNull(adapter2.this$0.player)).setTrackSelectionParameters(trackSelectionParameters.buildUpon().clearOverridesOfType(1).setTrackTypeDisabled(1, false).build());
            adapter2.this$0.settingsAdapter.setSubTextAtPosition(1, adapter2.this$0.getResources().getString(R.string.exo_track_selection_auto));
            adapter2.this$0.settingsWindow.dismiss();
        }
    }

    public AutoAudioTrackClickListener(StyledPlayerControlView.AudioTrackSelectionAdapter adapter) {
        this.adapter = adapter;
    }
}
