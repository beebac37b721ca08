/*
 * LoadSir callback whose view is the loading layout resource from the app's resources.
 */
package com.lorretec;

import com.github.tvbox.keshimax.R;
import com.kingja.loadsir.callback.Callback;

public class LoadingCallback extends Callback {

    @Override
    public int onCreateView() {
        return R.layout.loadsir_loading_layout;
    }
}
