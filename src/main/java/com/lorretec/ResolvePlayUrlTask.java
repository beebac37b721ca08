package com.lorretec;

import com.github.tvbox.osc.ui.view.PlayerMoreFucPop;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.ToastUtils;
import com.github.catvod.crawler.Spider;
import com.github.tvbox.osc.bean.SourceBean;
import com.github.tvbox.osc.ui.activity.DetailActivity;
import com.orhanobut.hawk.Hawk;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

/**
 * Fetches the play URL for one episode from the source's spider, hands it to the owner's handler,
 * and shows a toast when the reply cannot be used (with 自动换源 on, the detail screen moves to
 * another site instead while it has one).
 */
public final class ResolvePlayUrlTask implements Runnable {
    public final SourceBean sourceBean;
    public final String playId;
    public final String flag;
    public final PlayerMoreFucPop owner;
    public final Context context;
    public final String title;

    public ResolvePlayUrlTask(SourceBean sourceBean, String playId, String flag, PlayerMoreFucPop owner, Context context, String title) {
        this.sourceBean = sourceBean;
        this.playId = playId;
        this.flag = flag;
        this.owner = owner;
        this.context = context;
        this.title = title;
    }

    @Override
    public final void run() {
        final SourceBean sourceBean = this.sourceBean;
        String playId = this.playId;
        String flag = this.flag;
        final PlayerMoreFucPop owner = this.owner;
        final Context context = this.context;
        String title = this.title;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(context, "$context");
        Spider csp = LiveChannelRepository.get().getCSP(sourceBean);
        // The reply is expected to be a JSON object with a "url" field; that is parsed below.
        String responseString = csp.playerContent(playId, flag, LiveChannelRepository.get().getVipParseFlags());
        Activity topActivity = ViewUtils.getTopActivity();
        Long l = 0L;
        // The auto change only runs when the "isAutoChangeSource" setting is on and a top activity
        // exists that is not finishing.
        if (Boolean.TRUE.equals(Hawk.get("isAutoChangeSource", false)) && (topActivity == null || !topActivity.isFinishing()) && topActivity != null) {
            // l is never null here, so the delay is 0 ms.
            new Handler(Looper.getMainLooper()).postDelayed(new ActivityTask(topActivity, false), l != null ? l.longValue() : 200L);
        }
        // Unparsable JSON and a missing "url" key both land in the catch, so the owner's URL step is
        // never called on failure.
        try {
            JSONObject info = new JSONObject(responseString);
            String url = info.get("url").toString();
            owner.getHandler().post(new UrlLoadRunnable(owner, context, title, url));
        } catch (Throwable t) {
            t.printStackTrace();
            // 自动换源: the detail screen under the play screen moves to the title on another site
            // (DetailActivity.changeSource); otherwise the failure is told.
            owner.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    for (Activity activity : ActivityStack.getActivities()) {
                        if (activity instanceof DetailActivity && ((DetailActivity) activity).changeSource()) {
                            return;
                        }
                    }
                    ToastUtils toastUtils = new ToastUtils();
                    // 17 is Gravity.CENTER.
                    toastUtils.setGravity(17, 0, 0);
                    String message = "\u89e3\u6790\u5931\u8d25\uff0c\u65e0\u6cd5\u4e0b\u8f7d";
                    toastUtils.show(message);
                }
            });
        }
    }
}
