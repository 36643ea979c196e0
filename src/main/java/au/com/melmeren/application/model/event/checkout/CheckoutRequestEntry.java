package au.com.melmeren.application.model.event.checkout;

/**
 * A check-out record: the id of the check-in it closes and the time of leaving.
 */
public class CheckoutRequestEntry extends CheckoutRequest
{
}
