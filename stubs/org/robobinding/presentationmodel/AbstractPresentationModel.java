// Stand-in for RoboBinding 0.8's AbstractPresentationModel: firePropertyChange tells the views bound to that property to read it again.
package org.robobinding.presentationmodel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractPresentationModel {
    private final Map<String, List<Runnable>> mListeners = new HashMap<>();

    public void addPropertyChangeListener(String property, Runnable listener) {
        synchronized (mListeners) {
            List<Runnable> listeners = mListeners.get(property);
            if (listeners == null) mListeners.put(property, listeners = new ArrayList<>());
            listeners.add(listener);
        }
    }

    protected void firePropertyChange(String property) {
        List<Runnable> listeners;
        synchronized (mListeners) {
            if (!mListeners.containsKey(property)) return;
            listeners = new ArrayList<>(mListeners.get(property));
        }
        for (Runnable listener : listeners) listener.run();
    }
}
