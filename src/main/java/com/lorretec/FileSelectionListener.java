/*
 * Callbacks that report a list of strings being selected or deselected, each with a flag.
 */
package com.lorretec;

import java.util.List;

public interface FileSelectionListener {
    void onSelect(List<String> list, boolean z);
    void onDeselect(List<String> list, boolean z);
}
