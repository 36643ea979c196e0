/*
 * Keeps unsent check-in and check-out requests as one serialized ArrayList in a single file.
 * Callers add one with saveCheckout, read the whole list with getCheckouts and drop all of them
 * with clearCheckouts. All three lock the same instance, so an append cannot interleave with a
 * read or a delete.
 */
package au.com.melmeren.point.net.engine;

import android.content.Context;
import android.util.Log;

import au.com.melmeren.application.model.event.checkout.CheckoutRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

/**
 * Outbox of check-in and check-out records that could not be sent. They are kept in a private file
 * so they survive a restart.
 */
final class CheckoutStore {

    private static final String TAG = CheckoutStore.class.getSimpleName();
    /**
     * Created on the first getInstance call; later calls ignore their context and reuse the file
     * chosen then.
     */
    private static CheckoutStore instance;
    private final File file;

    private CheckoutStore(Context context) {
        file = new File(context.getFilesDir(), "bd_checkouts");
    }

    static synchronized CheckoutStore getInstance(Context context) {
        if (instance == null) {
            instance = new CheckoutStore(context);
        }
        return instance;
    }

    /**
     * An unreadable file counts as empty.
     */
    @SuppressWarnings("unchecked")
    synchronized ArrayList<CheckoutRequest> getCheckouts() {
        // A missing file, as before the first save or after clearCheckouts, yields a new empty
        // list, never null.
        if (file.exists()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                return (ArrayList<CheckoutRequest>) in.readObject();
            } catch (IOException | ClassNotFoundException e) {
                Log.e(TAG, "getCheckouts(): " + e);
            }
        }
        return new ArrayList<>();
    }

    synchronized void saveCheckout(CheckoutRequest checkout) throws StoreException {
        // Appends by reading the full list, adding one entry and rewriting the whole file, so the
        // file always holds one list object. If the old file cannot be read, the new file holds
        // only this checkout.
        ArrayList<CheckoutRequest> checkouts = getCheckouts();
        checkouts.add(checkout);
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(checkouts);
        } catch (IOException e) {
            // A failed write reaches the caller as a StoreException wrapping the IOException.
            throw new StoreException(e);
        }
    }

    synchronized void clearCheckouts() {
        file.delete();
    }
}
