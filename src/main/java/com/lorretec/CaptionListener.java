package com.lorretec;

import com.google.android.exoplayer2.text.Cue;

import java.util.List;

/**
 * Receives caption updates.
 */

public interface CaptionListener {
  /**
   * Updates a list of styled {@link Cue}s to be displayed on screen.
   *
   * @param cues The styled {@link Cue}s to displayed on screen.
   */
  void onCues(List<Cue> cues);

  /**
   * Updates the caption text currently being displayed.
   *
   * @param captionText The caption text currently being displayed.
   */
  void onCaptionText(String captionText);
}
