/*
 * Supplies a player state rebuilt from a captured state with only its playlist metadata replaced,
 * building a new one on every get call from the values fixed at construction.
 */
package com.lorretec;

import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.SimpleBasePlayer;

public final class PlaylistMetadataUpdate implements FactorySupplier {
    public final SimpleBasePlayer.State state;
    public final MediaMetadata mediaMetadata;

    @Override
    public final Object get() {
        return this.state.buildUpon().setPlaylistMetadata(this.mediaMetadata).build();
    }

    public PlaylistMetadataUpdate(SimpleBasePlayer.State state, MediaMetadata mediaMetadata) {
        this.state = state;
        this.mediaMetadata = mediaMetadata;
    }
}
