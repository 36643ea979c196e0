package au.com.melmeren.application.model.geo;

/**
 * This enum class contains the possible accuracies of a Fence.
 * 
 *
 */
public enum Fence$Accuracy
{

    /** Low accuracy. */
    Low(0),
    /** High accuracy. */
    High(1);

    private int accuracy;

    Fence$Accuracy(int accuracy)
    {
        // Each constant stores a fixed code: 0 for Low, 1 for High.
        this.accuracy = accuracy;
    }

}
