/*
 * Add-card view contract that both emits and receives completion Bundles and adds no methods.
 */
package com.dradatix.tidy.presentation.astonclub.addcard;

import com.dradatix.tidy.presentation.OnCompleteEmitter;
import com.dradatix.tidy.presentation.OnCompleteListener;

public interface AstonAddCardBaseView extends OnCompleteEmitter, OnCompleteListener {
}
