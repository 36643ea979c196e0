/*
 * Callback that receives a completion result packed into an Android Bundle.
 */
package com.dradatix.tidy.presentation;

import android.os.Bundle;

public interface OnCompleteListener {
    void onComplete(Bundle data);
}
