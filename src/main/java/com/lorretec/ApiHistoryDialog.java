package com.lorretec;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.github.tvbox.keshimax.R;

/**
 * The dimmed style and the history layout are set in the constructor, before onCreate runs.
 */
public class ApiHistoryDialog extends BaseDialog {
    public ApiHistoryDialog(@NonNull Context context) {
        super(context, R.style.CustomDialogStyleDim);
        setContentView(R.layout.dialog_api_history);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
