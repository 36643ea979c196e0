/*
 * Describes a user action by a type string plus string attributes, with ActionType supplying the
 * allowed type strings.
 */
package com.dradatix.tidy.domain.models.tidy;

import com.google.gson.annotations.Expose;
import com.google.gson.internal.LinkedTreeMap;

public class Action {

    @Expose
    private String type;

    /**
     * Gson's LinkedTreeMap iterates in insertion order, so attributes keep the order in which they
     * were added.
     */
    @Expose
    private LinkedTreeMap<String, String> attrs;

    /**
     * Copies the type, but the attrs map is shared with the source action, so adding an attribute
     * to either action shows up in both.
     */
    public Action(final Action action) {

        this.type = action.getType();
        this.attrs = action.getAttrs();
    }

    /**
     * Starts with an empty attribute map, so getAttrs never returns null for actions built this
     * way.
     */
    public Action(final ActionType type) {

        this.type = type.getVal();
        attrs = new LinkedTreeMap<String, String>();
	}

    public String getType() {

        return type;
    }

    public LinkedTreeMap<String, String> getAttrs() {

        return attrs;
    }

    public enum ActionType {

        /**
         * Each constant's value string equals its own name.
         */
        FACEBOOK_CHECKIN("FACEBOOK_CHECKIN"), FACEBOOK_APP_SHARE("FACEBOOK_APP_SHARE");

        private String val;

        ActionType(final String val) {

            this.val = val;
        }

        public String getVal() {

            return val;
        }
	}
}
