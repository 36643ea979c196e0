/*
 * Contract for subscribing to data-change notifications, which deliver either one model or a list,
 * plus the listener shapes used to report an operation's success or a failure reason.
 */
package com.dradatix.tidy.domain.services;

import com.dradatix.tidy.domain.models.data.DataModel;

import java.util.List;

public interface DataManager {
    public interface DataUpdateListener {
        public void onDataDidUpdate(DataModel updatedModel);
        public void onDataDidUpdate(List<DataModel> updatedModels);
    }

    public interface DataManagerListener {
        public void onManagerSuccess();
        public void onManagerFailure(String reason);
    }

    /**
     * Base for callers that only care about failure, since success is ignored.
     */
    public static abstract class DataManagerErrorListener implements DataManagerListener {
        @Override
        public void onManagerSuccess() {
            // do nothing
        }
    }

    public void subscribe(DataUpdateListener listener);

    public void unsubscribe(DataUpdateListener listener);

}
