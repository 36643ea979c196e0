// Stand-in for AndroidAnnotations 3.3.2's HasViews, with the generic findViewById of View/Activity (SDK 26+); same erasure as the jar's.
package org.androidannotations.api.view;

import android.view.View;

public interface HasViews {
    <T extends View> T findViewById(int id);
}
