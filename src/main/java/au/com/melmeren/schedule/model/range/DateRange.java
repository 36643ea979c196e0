/*
 * Immutable pair of Day values; the constructor checks neither that start comes before end nor
 * that either is non-null.
 */
package au.com.melmeren.schedule.model.range;

import au.com.melmeren.schedule.model.value.Day;

/**
 * A range of days from start to end.
 */
public class DateRange
{
    private final Day start;
    private final Day end;

    public DateRange(Day start, Day end)
    {
        this.start = start;
        this.end = end;
    }

    public Day getStart()
    {
        return start;
    }

    public Day getEnd()
    {
        return end;
    }
}
