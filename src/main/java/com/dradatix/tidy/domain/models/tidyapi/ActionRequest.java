/*
 * Base for action requests that serialize a Type string and an optional Details object. Subclasses
 * pass an ActionType, and its string value is stored.
 */
package com.dradatix.tidy.domain.models.tidyapi;

import com.google.gson.annotations.Expose;
import com.dradatix.tidy.domain.models.tidy.Action;

public abstract class ActionRequest {

    /**
     * Package-private fields with capitalised names, so Gson's default naming writes the keys Type
     * and Details.
     */
    @Expose
    String Type;

    @Expose
    ActionDetails Details;

    /**
     * Details stays null here; Gson omits null fields unless it is configured to serialize nulls.
     */
    public ActionRequest(final Action.ActionType Type) {

        this.Type = Type.getVal();
    }

    /**
     * Delegates to the single-argument constructor first, so Type is set before Details.
     */
    public ActionRequest(final Action.ActionType Type, final ActionDetails Details) {

        this(Type);
        this.Details = Details;
    }

    public String getType() {

        return Type;
    }

    public void setType(final String type) {

        this.Type = type;
    }

    public ActionDetails getDetails() {

        return Details;
    }

    public void setDetails(final ActionDetails details) {

        this.Details = details;
    }
}
