/*
 * Holds a playlist's database id and name, as DbHelper reads them. Neither can change after
 * construction.
 */
package com.elsadex.radhiraqi.models;

/**
 * A playlist row of the database.
 */
public class Playlist {
    private int id;
    private String name;

    public Playlist(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
