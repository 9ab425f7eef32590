package com.elsadex.radhiraqi.models;

/**
 * A bundled track: its display title and its raw audio resource.
 */
public class Track {
    private String title;
    private int rawId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getRawId() {
        return rawId;
    }

    public void setRawId(int rawId) {
        this.rawId = rawId;
    }
}
