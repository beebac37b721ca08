/*
 * Collection of MatchGroupResult items that adds lookup by index.
 */
package com.lorretec;

import java.util.Collection;

public interface ItemList extends Collection<MatchGroupResult>, TagInterface {
    MatchGroupResult get(int i);
}
