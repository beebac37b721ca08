/*
 * Handles taps on a row's child views in the live source dialog. Selecting a source stores it as
 * the current one, loads it, and then either restarts the live play screen or posts an event.
 * Deleting removes the source from the stored history, clears the current selection if it matches,
 * and deletes the config row for its resolved URL. Copying puts the resolved URL on the clipboard.
 */
package com.lorretec

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.github.tvbox.keshimax.R
import com.github.tvbox.osc.bean.LiveSourceBean
import com.github.tvbox.osc.ui.activity.LivePlayActivity
import com.orhanobut.hawk.Hawk
import org.greenrobot.eventbus.EventBus

class LiveSourceClickListener(val dialog: LiveSourceDialog) :
    BaseQuickAdapter.OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            R.id.tvName -> {
                // position indexes the dialog's own adapter data, not the adapter passed in.
                val bean = dialog.adapter.data[position]
                Hawk.put("live_source_url_current", bean)
                dialog.dismiss()
                LiveChannelRepository.get().selectLiveUrlAndLoad(bean)
                val roomActivty = dialog.hostActivity

                // Inside the live play screen, the top activity is finished and LivePlayActivity
                // is started again with CLEAR_TOP|NEW_TASK. Any other host gets the bean through
                // an EventBus message instead.
                if (roomActivty is LivePlayActivity) {
                    val activity = ViewUtils.getTopActivity()
                    activity.finish()
                    val liveIntent = Intent(dialog.context, LivePlayActivity::class.java)
                    liveIntent.flags =
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                    dialog.context.startActivity(liveIntent)
                } else {
                    EventBus.getDefault().post(EventMessage(19, bean))
                }
            }

            R.id.tvDel -> {
                val orgit = dialog.adapter.data[position]
                val urlHistory: ArrayList<LiveSourceBean> =
                    Hawk.get<ArrayList<LiveSourceBean>>("live_source_url_history") as ArrayList<LiveSourceBean>;
                // Every history entry sharing the tapped uniKey goes, so duplicates are removed
                // together.
                urlHistory.removeAll {
                    orgit.uniKey == it.uniKey
                }
                // With nothing stored, the fresh default bean is compared instead, and no deletion
                // happens unless its uniKey matches.
                val live_source_url_current = Hawk.get("live_source_url_current", LiveSourceBean())
                if (orgit.uniKey == live_source_url_current?.uniKey) {
                    Hawk.delete("live_source_url_current");
                }
                Hawk.put("live_source_url_history", urlHistory);
                // The config row is keyed by the resolved URL, not the raw source URL.
                val resolve = dialog.resolveExtUrl(orgit.getSourceUrl())
                ConfigDao.InstanceHolder.INSTANCE.deleteByKey(resolve);
                dialog.adapter.remove(position)
            }

            R.id.tvCopy -> {
                // trimIndent drops the surrounding blank lines and indentation, so the clip holds
                // only the resolved URL.
                val tag = """
                        ${dialog.resolveExtUrl(dialog.adapter.data[position].sourceUrl)}
                        """.trimIndent()
                val clipboardManager =
                    view.context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboardManager.setPrimaryClip(ClipData.newPlainText(null, tag))

                ToastUtils().apply {
                    setGravity(Gravity.CENTER, 0, 0)
                }.show("已复制")
            }
        }
    }
}
