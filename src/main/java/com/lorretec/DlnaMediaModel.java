package com.lorretec;

/**
 * What is sent to a renderer: an id, a title and the media URL.
 */
public interface DlnaMediaModel {
    String getId();

    String getName();

    String getUri();
}
