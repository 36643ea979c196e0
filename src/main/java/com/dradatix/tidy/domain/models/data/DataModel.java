/*
 * Serializable base class; each subclass must implement isNull.
 */
package com.dradatix.tidy.domain.models.data;

import java.io.Serializable;

public abstract class DataModel implements Serializable {

    public abstract boolean isNull();

}
