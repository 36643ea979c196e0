/*
 * Pairs a link with the resource id of the button that opens it; a network counts as active only
 * when its link is non-empty.
 */
package com.dradatix.tidy.domain.models;

public class SocialNetwork {
    private static final String TAG = SocialNetwork.class.getName();

    protected String link;

    protected int linkButtonResourceId;

    public SocialNetwork(String link, int linkButtonResourceId) {
        this.link = link;
        this.linkButtonResourceId = linkButtonResourceId;
    }

    public String getLink() {
        return link;
    }

    public int getLinkButtonResourceId() {
        return linkButtonResourceId;
    }

    /**
     * The link must not be null, or isEmpty throws NullPointerException.
     */
    public boolean isActive() {
        return !link.isEmpty();
    }
}
