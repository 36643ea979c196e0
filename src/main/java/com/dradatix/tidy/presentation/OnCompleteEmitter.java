/*
 * Lets a caller register the listener that is told when work completes.
 */
package com.dradatix.tidy.presentation;

public interface OnCompleteEmitter {
    void setOnCompleteListener(OnCompleteListener listener);
}
