package au.com.melmeren.point.net.engine;

import android.os.Parcelable;

/**
 * Base of the errors the point service reports; parcelable so they travel in broadcast intents.
 */
public abstract class BDError implements Parcelable {
}
