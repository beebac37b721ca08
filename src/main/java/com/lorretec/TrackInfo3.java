/*
 * A Serializable holder for one track's group index, index within the group, name, language and
 * selection flag.
 */
package com.lorretec;

import java.io.Serializable;

public class TrackInfo3 implements Serializable {
  public int groupIndex;
  public int index;
  public String name;
  public String language;
  public boolean selected;
}
