/*
 * LoadSir callback that supplies the loadsir_empty_layout resource as its view.
 */
package com.lorretec;

import com.github.tvbox.keshimax.R;
import com.kingja.loadsir.callback.Callback;

public class EmptyCallback extends Callback {

    @Override
    public int onCreateView() {
        return R.layout.loadsir_empty_layout;
    }
}
