/*
 * Immutable hour, minute and second triple; nothing checks the ranges, so for example 25:00:00 is
 * kept as given.
 */
package au.com.melmeren.schedule.model.value;

/**
 * A time of day, 24-hour.
 */
public class TimeOfDay
{
    private final int hour;
    private final int minute;
    private final int second;

    public TimeOfDay(int hour, int minute, int second)
    {
        this.hour = hour;
        this.minute = minute;
        this.second = second;
    }

    public int getHour()
    {
        return hour;
    }

    public int getMinute()
    {
        return minute;
    }

    public int getSecond()
    {
        return second;
    }
}
