package com.dradatix.tidy.ui.help;

import android.view.View;

/**
 * Represents an element that can be highlighted by leaving a hole in the
 * darkened background of a {@link HelpOverlay}.
 */
public interface HighlightableView {
  /**
   * Gets the radius of corner for the highlightable view.
   *
   * @return Float value representing pixel corner radii.
   */
  float getHighlightRadius();

  /**
   * Gets the view to highlight in the overlay.
   *
   * @return {@link View} for the view to highlight.
   */
  View getHighlightView();

  /**
   * Gets the highlight text for the highlightable view.
   *
   * @return String to set to the highlight textview.
   */
  String getHighlightText();
}
