/*
 * Callback that receives a time value and a list of CostTimesModel results.
 */
package com.lorretec;

import java.util.List;

public interface ResultListener {
    void onResult(long time, List<CostTimesModel> list);
}
