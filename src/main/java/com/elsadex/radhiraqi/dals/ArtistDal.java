package com.elsadex.radhiraqi.dals;

/**
 * Artist data access. Nothing uses it yet beyond TrackActivity's field.
 */
public class ArtistDal {
}
