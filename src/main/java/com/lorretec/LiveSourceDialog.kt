/*
 * Runs a dialog that manages a list of live-TV sources. Typed URLs are wrapped in the proxy
 * address, unwrapped again by resolveExtUrl and appended to the adapter. Sources pushed as
 * EventBus messages of type 15 are rewritten to a local proxy URL and appended too. On creation
 * the saved history is loaded with the current source marked, and on dismiss the adapter's list is
 * written back under the same key. show registers the dialog with EventBus and dismiss unregisters
 * it, so pushes only land while it is open.
 */
package com.lorretec

import android.app.Activity
import android.net.Uri
import android.text.TextUtils
import android.util.Base64
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SpanUtils
import com.github.tvbox.keshimax.R
import com.github.tvbox.osc.bean.LiveSourceBean
import com.orhanobut.hawk.Hawk
import com.owen.tvrecyclerview.widget.TvRecyclerView
import me.jessyan.autosize.utils.AutoSizeUtils
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class LiveSourceDialog(activity: Activity) : BaseDialog(activity) {
    /**
     * Kept as an Activity because the permission dialog is opened with it; the inherited context
     * is used everywhere else.
     */
    val hostActivity: Activity = activity
    @JvmField
    val serverAddressLazy: Lazy<String> = lazy {
        ProxyManager.getInstance().getProxyUrl(false)
    }
    private val serverAddress by serverAddressLazy
    val adapter by lazy { ApiHistoryAdapter() }
    var list: TvRecyclerView? = null
    var submitView: TextView? = null
    var sourceNameInput: EditText? = null
    var sourceUrlInput: EditText? = null
    var permissionSubmit: TextView? = null
    var qrCode: ImageView? = null

    init {
        setContentView(R.layout.live_source_dialog_select)
        // The content panel width comes from a millimetre value, 720 on TV and 760 otherwise,
        // converted to pixels for the device.
        findViewById<View>(R.id.content_view)!!.let { contentView ->
            if (CollectionUtils.isTv(context)) {
                contentView.layoutParams.width = AutoSizeUtils.mm2px(context, 720f)
            } else {
                contentView.layoutParams.width = AutoSizeUtils.mm2px(context, 760f)
            }
        }
        list = findViewById(R.id.list)
        submitView = findViewById(R.id.inputSubmit)
        sourceNameInput = findViewById(R.id.input_sourceName)
        sourceUrlInput = findViewById(R.id.input_source_url)
        submitView = findViewById(R.id.inputSubmit)
        permissionSubmit = findViewById(R.id.permission_Submit)
        val context = context
        // The permission button appears only while the required group is missing. Its click checks
        // again, so a grant made elsewhere in the meantime skips the dialog.
        if (PermissionChecker.isGranted(context, *PermissionConstants.Group.REQUIRED)) {
            ViewUtils.hide(permissionSubmit)
        } else {
            ViewUtils.show(permissionSubmit)
            permissionSubmit?.setOnClickListener {
                if (!PermissionChecker.isGranted(context, *PermissionConstants.Group.REQUIRED)) {
                    PermissionDialog.show(hostActivity) {
                        onGranted {
                            // On grant the button hides itself and a titled toast is shown.
                            ViewUtils.hide(permissionSubmit)
                            StringUtils.makeTitledToast("授权成功").show("/图片保存目录Download/我的电视")
                        }
                        onDenied {
                        }
                    }
                }
            }
        }
        findViewById<View>(R.id.jump_web)!!.setOnClickListener {
            StringUtils.openWebPage(context, context.resources.getString(R.string.tips_cn_live_local_url))
        }
        qrCode = findViewById(R.id.qrCode)
        findViewById<ProgressBar>(R.id.play_loading)
        list?.adapter = adapter
        submitView?.setOnClickListener {
            val sourceEdt: String = sourceUrlInput!!.text.trim().toString()
            // Empty input, or text holding either of two fixed phrases, is refused with an error
            // toast and nothing is added.
            if (sourceEdt.isEmpty() or sourceEdt.contains("直播。")
                || sourceEdt.contains("未搜索")
            ) {
                Toast.makeText(
                    context, context.getString(R.string.hm_home_update_error),
                    Toast.LENGTH_SHORT
                ).show()
            } else if (sourceEdt.contains("cn_live_easy.txt")) {
                Toast.makeText(
                    context, context.getString(R.string.live_source_simple_live),
                    Toast.LENGTH_SHORT
                ).show()
            } else if (sourceEdt.contains("cn_live.txt")) {
                Toast.makeText(context, R.string.live_source_live_hard, Toast.LENGTH_SHORT)
                    .show()
            } else {
                // The URL is wrapped (encoded) as the ext parameter, then resolveExtUrl pulls ext
                // back out. So the stored URL is the fixed upstream address, Base64-decoded when it
                // is encoded, and the wrapped form is kept only when ext comes back empty.
                var fixedUrl = ApiHelper.fixedUrl(sourceEdt, serverAddress)
                fixedUrl = "$serverAddress?do=live&type=txt&ext=${Uri.encode(fixedUrl)}"
                fixedUrl = resolveExtUrl(fixedUrl)

                var sourceName = sourceNameInput!!.text.trim().toString()
                if (sourceName.isEmpty()) {
                    // The default name appends the current item count, so with three items listed
                    // the new source gets the suffix 3.
                    sourceName = "自用直播源" + adapter.data.size
                }
                val liveSourceBean = LiveSourceBean()
                liveSourceBean.sourceUrl = fixedUrl
                liveSourceBean.sourceName = sourceName
                // After adding, the keyboard is hidden, the list scrolls to the new last row and
                // both inputs are cleared for the next entry.
                KeyboardUtils.hideSoftInput(sourceUrlInput!!)
                adapter.addData(liveSourceBean)
                list?.scrollToPosition(adapter.data.size - 1)
                sourceUrlInput!!.setText("")
                sourceNameInput!!.setText("")
            }
        }
        // The name selects the source, copy puts its resolved URL on the clipboard, and delete
        // drops it from the list, the saved history and the cache.
        adapter.setOnItemChildClickListener(LiveSourceClickListener(this))

        //二维码
        qrCode?.setImageBitmap(
            ViewUtils.createQrCode(
                serverAddress,
                AutoSizeUtils.mm2px(context, 200f),
                AutoSizeUtils.mm2px(context, 200f)
            )
        )

        // 接口列表
        val historyApis = StringUtils.getList(
            "live_source_url_history"
        ) as ArrayList<LiveSourceBean>
        // When nothing is stored, a fresh bean serves as the current source, and its uniKey is
        // compared against every history entry.
        val currentApi =
            Hawk.get("live_source_url_current", LiveSourceBean())
        var position = -1
        // Every entry's selection flag is reset here, so only entries whose uniKey equals the
        // current one end up marked. position keeps the index found for the last match and stays
        // -1 when none match.
        for (api in historyApis) {

            // 接口如果相同，则标记选中。
            if (currentApi.uniKey == api.uniKey) {
                api.isSelected = true
                position = historyApis.indexOf(api)
            } else {
                api.isSelected = false
            }
        }
        adapter.setNewData(historyApis)
        if (position != -1) {
            // Posted rather than run directly, so it executes after init returns; the IntRef
            // carries the selected index to the runnable.
            list?.post(ScrollToPositionRunnable(this, IntRef().also { it.element = position }))
        }

        // The callback is handed the adapter's own data list, the same list that dismiss saves.
        val itemTouchHelper = ItemTouchHelper(
            StoreItemTouchCallback(
                adapter.data,
                adapter
            )
        )
        itemTouchHelper.attachToRecyclerView(list)
    }

    /**
     * Returns the ext query parameter, already percent-decoded by Uri, and further URL-safe
     * Base64-decodes it when isBase64Url accepts it. When ext is missing or ends up empty, the
     * input URL comes back unchanged.
     */
    fun resolveExtUrl(url: String): String {
        val queryMaps = Uri.parse(url)
        var upstreamUrl = queryMaps.getQueryParameter("ext")
        if (LiveChannelRepository.get().isBase64Url(upstreamUrl)) {
            upstreamUrl = String(
                Base64.decode(
                    upstreamUrl,
                    Base64.URL_SAFE or Base64.NO_WRAP
                )
            )
        }
        return if (!TextUtils.isEmpty(upstreamUrl)) upstreamUrl ?: "" else url
    }

    /**
     * Each row registers delete, name and copy as clickable children, and the item child listener
     * set in init receives those clicks.
     */
    class ApiHistoryAdapter : BaseQuickAdapter<LiveSourceBean, BaseViewHolder>(R.layout.item_dialog_api_history, null) {

        override fun createBaseViewHolder(view: View): BaseViewHolder {
            val holder = super.createBaseViewHolder(view)
            holder.addOnClickIds(R.id.tvDel)
            holder.addOnClickIds(R.id.tvName)
            holder.addOnClickIds(R.id.tvCopy)

            holder.setVisible(R.id.tvCopy, !CollectionUtils.isTv(mContext))
            return holder
        }

        /**
         * The name is bound first because the selected branch reads the row's current text back
         * and prefixes it with a check icon and a space.
         */
        override fun convert(holder: BaseViewHolder, item: LiveSourceBean) {
            bindName(item, holder)

            holder.setInvisible(R.id.tvDel, item.canDelete)
            if (item.isSelected) {
                holder.setText(
                    R.id.tvName, SpanUtils().appendImage(
                        ContextCompat.getDrawable((holder.getView<View>(R.id.tvName) as (TextView)).context, R.drawable.ic_select_fill)!!, SpanUtils.ALIGN_BOTTOM)
                        .append(" ")
                        .append(holder.getView<TextView>(R.id.tvName).text)
                        .create()
                )
            } else {
                bindName(item, holder)
            }
        }

        // 名称为空时显示地址，两者都为空时不修改
        fun bindName(item: LiveSourceBean, holder: BaseViewHolder) {
            if (!item.sourceName.isNullOrEmpty()) {
                holder.setText(R.id.tvName, item.sourceName)
            } else if (!item.sourceUrl.isNullOrEmpty()) {
                holder.setText(R.id.tvName, item.sourceUrl)
            }
        }
    }

    /**
     * Registering before super.show lets pushed sources reach handleRemotePush as soon as the
     * dialog appears.
     */
    override fun show() {
        EventBus.getDefault().register(this@LiveSourceDialog)
        super.show()
    }

    /**
     * Unregisters first so no push arrives during the save, then stores the adapter's current list
     * under the history key read in init.
     */
    override fun dismiss() {
        EventBus.getDefault().unregister(this@LiveSourceDialog)
        Hawk.put("live_source_url_history", adapter.data)
        super.dismiss()
    }

    /**
     * Delivered on the main thread, so the adapter and input views can be touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleRemotePush(refreshEvent: EventMessage) {
        // Only type 15 events are handled, and their payload is cast to LiveSourceBean; events of
        // other types are ignored.
        if (refreshEvent.type == 15) {
            val candidateSourceBean = refreshEvent.obj as LiveSourceBean
            val candidateSourceUrl = candidateSourceBean.sourceUrl.trim().toString()
            if (candidateSourceUrl.contains("http") || candidateSourceUrl.contains("https") || candidateSourceUrl.contains("clan://")) {
                //如果包含clan字段，则替换转为http Url
                val liveSourceUrl = if (candidateSourceUrl.contains("clan://")) {
                    LiveChannelRepository.clanToAddress(candidateSourceUrl)
                } else {
                    candidateSourceUrl
                }
                // This uses a fixed local proxy prefix instead of serverAddress; the ext value is
                // encoded, so an address with its own query stays whole.
                candidateSourceBean.sourceUrl = "http://127.0.0.1:9978/proxy?do=live&type=txt&ext=" + Uri.encode(liveSourceUrl)
                val sourceUrl = candidateSourceBean.sourceUrl.trim().toString()
                val sourceName = candidateSourceBean.sourceName.trim().toString()
                // The stored history list here only sizes the default name and receives the new
                // bean; dismiss later saves adapter.data under the same key.
                val historyApis = StringUtils.getList(
                    "live_source_url_history"
                ) as java.util.ArrayList<LiveSourceBean>
                // The duplicate check runs against the adapter list, not the stored history, and
                // uses the rewritten URL.
                if (!adapter.data.contains(candidateSourceBean)) {
                    val liveSourceBean = LiveSourceBean()
                    liveSourceBean.sourceUrl = sourceUrl
                    liveSourceBean.official = false
                    // Unlike manual entry, the default suffix comes from the stored history size,
                    // not the adapter size.
                    liveSourceBean.sourceName =
                        if (sourceName.isEmpty()) "自用直播源" + historyApis.size else sourceName
                    adapter.addData(liveSourceBean)
                    list?.scrollToPosition(adapter.data.size - 1)
                    historyApis.add(liveSourceBean)
                    sourceUrlInput?.setText("")
                    sourceNameInput?.setText("")
                }
            } else {
                Toast.makeText(
                    context, "不支持当前格式", Toast.LENGTH_LONG
                ).show()
            }
        }
    }

}
