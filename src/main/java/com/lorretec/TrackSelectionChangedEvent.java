/*
 * `ListenerSet` event reporting changed track selection parameters. `ListenerSet` calls `invoke`
 * for each listener, and each listener is cast to `Player.Listener` and given the parameters
 * captured at construction.
 */
package com.lorretec;

import com.google.android.exoplayer2.ExoPlayerImpl;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.util.ListenerSet;

public final class TrackSelectionChangedEvent implements ListenerSet.Event {
	public final TrackSelectionParameters parameters;

	public TrackSelectionChangedEvent(TrackSelectionParameters parameters) {
		this.parameters = parameters;
	}

	@Override
	public final void invoke(Object instance) {
		TrackSelectionParameters parameterSelector = this.parameters;
		Player.Listener listener = (Player.Listener) instance;
		int implConstant = ExoPlayerImpl.OooO00o;
		listener.onTrackSelectionParametersChanged(parameterSelector);
	}
}
