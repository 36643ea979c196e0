package au.com.melmeren.application.model.event.checkout;

import java.io.Serializable;
import java.util.Date;

/**
 * Base of the check-in and check-out records sent to the server; serializable so unsent ones can
 * be stored.
 */
public abstract class CheckoutRequest implements Serializable
{
    private String id;
    private Date date;

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public Date getDate()
    {
        return date;
    }

    public void setDate(Date date)
    {
        this.date = date;
    }
}
