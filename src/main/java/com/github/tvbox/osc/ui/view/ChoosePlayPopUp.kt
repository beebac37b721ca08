package com.github.tvbox.osc.ui.view

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lorretec.DelayedShowRunnable
import com.lorretec.HideRunnable
import com.lorretec.PlayIndexClickListener
import com.lorretec.PopupTouchListener
import com.lorretec.SeriesGridAdapter
import com.lorretec.ViewUtils
import com.github.tvbox.keshimax.R
import com.github.tvbox.osc.base.App
import com.github.tvbox.osc.bean.VodInfo
import com.owen.tvrecyclerview.widget.TvRecyclerView
import com.owen.tvrecyclerview.widget.V7GridLayoutManager
import razerdp.basepopup.BasePopupWindow

class ChoosePlayPopUp(context: Context?) : BasePopupWindow(context) {
    @get:JvmName("lazyMainHandler")
    private val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }
    var gridView: TvRecyclerView? = null
    @JvmField
    var adapter: SeriesGridAdapter? = null
    // Set before init, whose setContentView may already call onViewCreated, which posts it.
    @JvmField
    val hideRunnable = HideRunnable(this)

    override fun dismiss() {
        super.dismiss()
        mainHandler.removeCallbacksAndMessages(null)
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

    init {
        setContentView(R.layout.choose_play_layout)
        gridView = contentView.findViewById(R.id.mGridView)

        gridView = findViewById<TvRecyclerView>(R.id.mGridView) as TvRecyclerView?
        adapter = SeriesGridAdapter()

        gridView?.apply {

            setHasFixedSize(true)
            layoutManager = V7GridLayoutManager(this.context, 6)

            setAdapter(this@ChoosePlayPopUp.adapter)

            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
        }

        val currentVod: VodInfo? = App.instance?.currentVod
        val list = (currentVod?.seriesMap?.get(currentVod.playFlag)) ?: arrayListOf()

        list.forEachIndexed { index, vodSeries ->
            vodSeries.selected = index == currentVod?.playIndex
        }

        adapter?.run {
            setOnItemClickListener(
                PlayIndexClickListener(
                    context,
                    this@ChoosePlayPopUp,
                    list,
                    currentVod
                )
            )

        }

        var maxLength = 1
        this.setBackgroundColor(0)
        val paint = Paint()
        val textBounds = Rect()
        for (iSeries in list.indices) {
            val name = list[iSeries].name
            paint.getTextBounds(name, DEFAULT_FLAG, name.length, textBounds)
            if (maxLength < textBounds.width()) maxLength = textBounds.width()
        }
        // Fit the widest episode name into a third of the screen width, keeping 2..6 columns.
        maxLength += 32
        var spanCount = ViewUtils.getScreenWidth() / 3 / maxLength
        if (spanCount <= 1) spanCount = 2
        if (spanCount > 6) spanCount = 6
        (gridView?.layoutManager as V7GridLayoutManager).setSpanCount(spanCount)
        adapter?.run {
            this@run.setNewData(
                currentVod?.seriesMap?.get(
                    currentVod.playFlag
                )
            )
        }

        mainHandler.postDelayed(DelayedShowRunnable(this), 500)

        // Scrolling restarts the auto-hide countdown.
        gridView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                mainHandler.removeCallbacks(hideRunnable)
                mainHandler.postDelayed(hideRunnable, 4000)
            }
        })

        gridView?.setOnTouchListener(PopupTouchListener(this))
        gridView?.setSelection(currentVod?.playIndex ?: 0, true, false, 0)
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        popupWindow.isFocusable = true

        mainHandler.postDelayed(hideRunnable, 14000)
    }

    fun getMainHandler(): Handler = mainHandler
}
