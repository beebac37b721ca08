/*
 * Dialog that sets the select layout as its content in the constructor, so its views exist before
 * onCreate, which only calls the base class.
 */
package com.lorretec;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.github.tvbox.keshimax.R;

public class SelectDialog2<T> extends BaseDialog {


    public SelectDialog2(@NonNull Context context) {
        super(context);
        setContentView(R.layout.dialog_select);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
