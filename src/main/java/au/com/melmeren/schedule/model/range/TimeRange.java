package au.com.melmeren.schedule.model.range;

import au.com.melmeren.schedule.model.value.TimeOfDay;

/**
 * A daily window from start to end; an end before the start spans midnight.
 */
public class TimeRange
{
    private final TimeOfDay start;
    private final TimeOfDay end;
    private final boolean allDay;

    public TimeRange(TimeOfDay start, TimeOfDay end, boolean allDay)
    {
        this.start = start;
        this.end = end;
        this.allDay = allDay;
    }

    public TimeOfDay getStart()
    {
        return start;
    }

    public TimeOfDay getEnd()
    {
        return end;
    }

    public boolean isAllDay()
    {
        return allDay;
    }
}
