package au.com.melmeren.rules.model.trigger.filter;

import au.com.melmeren.rules.model.trigger.Trigger;

/**
 * A trigger kind this SDK cannot evaluate; a zone with one is dropped.
 */
public class UnsupportedTrigger extends Trigger
{
}
