/*
 * Represents absent data. isNull reports true, so callers can test for missing data through the
 * DataModel API instead of comparing with null.
 */
package com.dradatix.tidy.domain.models.data;

public class NullDataModel extends DataModel {

    @Override
    public boolean isNull() {
        return true;
    }
}
