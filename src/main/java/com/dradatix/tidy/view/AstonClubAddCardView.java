/*
 * Callbacks for a card-adding screen: it finished, was canceled, or failed with a message.
 */
package com.dradatix.tidy.view;

public interface AstonClubAddCardView {
    void onDone();

    void onCanceled();

    void onError(String message);
}
