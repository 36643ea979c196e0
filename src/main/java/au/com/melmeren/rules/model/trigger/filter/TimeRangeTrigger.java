/*
 * Immutable filter node holding one TimeRange; it only carries the range and does no time checks
 * itself.
 */
package au.com.melmeren.rules.model.trigger.filter;

import au.com.melmeren.rules.model.trigger.Trigger;
import au.com.melmeren.schedule.model.range.TimeRange;

/**
 * Holds inside a daily time window.
 */
public class TimeRangeTrigger extends Trigger
{
    private final TimeRange timeRange;

    public TimeRangeTrigger(TimeRange timeRange)
    {
        this.timeRange = timeRange;
    }

    public TimeRange getTimeRange()
    {
        return timeRange;
    }
}
