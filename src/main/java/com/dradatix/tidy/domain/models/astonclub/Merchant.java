/*
 * Club merchant summary: its name, rating, whether a limit is required, and its check-in. Of
 * these, only the name and the limit flag have getters; the rest are only set.
 */
package com.dradatix.tidy.domain.models.astonclub;

public class Merchant {
    private String id;
    private String name;
    private float rating;
    /**
     * Read through isRequireLimit and false until set.
     */
    private boolean requireLimit;
    private CheckIn checkIn;

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public boolean isRequireLimit() {
        return requireLimit;
    }

    public void setRequireLimit(boolean requireLimit) {
        this.requireLimit = requireLimit;
    }

    public void setCheckIn(CheckIn checkIn) {
        this.checkIn = checkIn;
    }
}
