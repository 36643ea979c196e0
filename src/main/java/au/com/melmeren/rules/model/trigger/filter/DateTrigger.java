/*
 * Immutable holder of the DateRange for a date filter node in a zone's trigger tree; it does no
 * date checks itself.
 */
package au.com.melmeren.rules.model.trigger.filter;

import au.com.melmeren.rules.model.trigger.Trigger;
import au.com.melmeren.schedule.model.range.DateRange;

/**
 * Holds inside a range of days.
 */
public class DateTrigger extends Trigger
{
    private final DateRange dateRange;

    public DateTrigger(DateRange dateRange)
    {
        this.dateRange = dateRange;
    }

    public DateRange getDateRange()
    {
        return dateRange;
    }
}
