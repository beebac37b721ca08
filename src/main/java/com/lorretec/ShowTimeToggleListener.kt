package com.lorretec

import android.view.View
import android.widget.TextView
import com.github.tvbox.osc.ui.view.PlayerMoreFucPop
import com.orhanobut.hawk.Hawk

class ShowTimeToggleListener(private val pop: PlayerMoreFucPop) : View.OnClickListener {

    override fun onClick(view: View) {
        val timeText: TextView? = pop.timeText
        val state = (timeText?.tag as Int) == 1
        if (state) {
            pop.timeText?.tag = 2
        } else {
            pop.timeText?.tag = 1
        }
        val newState = !state
        pop.timeText?.text = if (newState) StringCipher.decode("", "") else StringCipher.decode(
            "",
            ""
        )
        Hawk.put("video_show_time", newState)
    }
}
