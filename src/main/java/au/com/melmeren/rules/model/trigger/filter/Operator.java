package au.com.melmeren.rules.model.trigger.filter;

/**
 * How the children of an AndOrTrigger combine.
 */
public enum Operator
{
    AND,
    OR
}
