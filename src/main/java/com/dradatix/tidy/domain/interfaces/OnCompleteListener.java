package com.dradatix.tidy.domain.interfaces;

/**
 * A completion signal with no result and no error path, unlike AsyncCallback.
 */
public interface OnCompleteListener {

    void complete();
}
