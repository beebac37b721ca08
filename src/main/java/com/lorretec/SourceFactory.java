/*
 * Makes Sources from MediaItems, applies a SourceConfig, and yields new factory instances.
 */
package com.lorretec;

public interface SourceFactory {

    Source createSource(MediaItem mediaItem);

    void configure(MediaItem mediaItem, SourceConfig config);

    SourceFactory newInstance();

}
