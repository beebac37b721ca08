/*
 * Declares what a flexbox-style layout calculation needs from its host view: child access by index
 * and in reordered order, direction, wrap and alignment settings, padding, child measure specs,
 * and storage for the computed flex lines.
 */
package com.lorretec;

import android.view.View;

import java.util.List;

public interface FlexContainer {
    public int getFlexItemCount();

    View getFlexItemAt(int index);

    int getFlexDirection();

    int getFlexWrap();

    int getAlignItems();

    int getAlignContent();

    /**
     * Read side of the line list; setFlexLines and addFlexLine are the ways to replace or extend
     * it.
     */
    List<FlexLine> getFlexLinesInternal();

    void setFlexLines(List<FlexLine> flexLines);

    View getReorderedFlexItemAt(int i);

    void onNewFlexItemAdded(View view, int index, int indexInLine, FlexLine flexLine);

    void addFlexLine(FlexLine flexLine);

    int getSumOfCrossSize();

    int getLargestMainSize();

    int getIndexOfChild(View child);

    int getPaddingLeft();

    int getPaddingRight();

    int getPaddingTop();

    int getPaddingBottom();

    int getPaddingStart();

    int getPaddingEnd();

    boolean isMainAxisDirectionHorizontal();

    int getChildWidthMeasureSpec(int widthSpec, int padding, int childDimension);

    int getChildHeightMeasureSpec(int heightSpec, int padding, int childDimension);

    int getMaxLine();

    void addViewAt(int index,View view);

    int getChildMeasuredSize(View view,int length,int crossSize);

}
