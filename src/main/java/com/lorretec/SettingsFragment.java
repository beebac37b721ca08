/*
 * Binds each row of the settings page to its value and click action. initData() reads stored
 * values through Hawk, shows them in the rows' text views and attaches listeners. Several of those
 * listeners are separate classes that receive this fragment. cellsCountValue and autoChangeSource
 * hold the current choices, and setThreadCount() refreshes the thread row.
 */
package com.lorretec;

import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DiffUtil;

import com.github.tvbox.keshimax.R;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The settings page: home cells count, home tab order, thread count, auto change of source, clear
 * cache, reset app, line, store and remote push.
 */
public class SettingsFragment extends BaseLazyFragment {
    public static int flag = 0;
    public static int selectedOption = 0;

    public TextView cellsCountView;
    public String cellsCountValue;
    public TextView tabOrderText;
    public TextView threadCountText;
    public boolean autoChangeSource;
    public TextView autoChangeText;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    public void initData() {
        cellsCountView = findView(R.id.tvHomeCells);
        tabOrderText = findView(R.id.tvTabOrder);
        threadCountText = findView(R.id.tvThreadCount);
        autoChangeText = findView(R.id.tvAutoChange);

        ArrayList<String> cells = new ArrayList<>(Arrays.asList("1", "2", "3", "4", "5", "6"));
        int cellsCount = Hawk.get("HOME_CELLS_COUNT", 1);
        // Clamps the stored count into the list: 3 shows 3; 0 gives index max(0, -1) = 0 and shows
        // 1; 9 gives min(6, 9) - 1 = 5 and shows 6.
        cellsCountView.setText(cells.get(Math.max(0, Math.min(cells.size(), cellsCount) - 1)));
        // The shown label is kept so the dialog can preselect it with indexOf.
        cellsCountValue = cellsCountView.getText().toString();
        findView(R.id.llHomeCells).setOnClickListener(v -> {
            SelectDialog<String> dialog = new SelectDialog<>(activity);
            dialog.showItems(new HomeCellsSelectListener(this, cells, dialog), new DiffUtil.ItemCallback<String>() {
                // Items are plain strings, so identity and content are both string equality.
                @Override
                public boolean areItemsTheSame(@NonNull String oldItem, @NonNull String newItem) {
                    return oldItem.equals(newItem);
                }

                @Override
                public boolean areContentsTheSame(@NonNull String oldItem, @NonNull String newItem) {
                    return oldItem.equals(newItem);
                }
            }, cells, cells.indexOf(cellsCountValue));
            dialog.show();
        });

        // The row reads custom only when a saved tab list exists under home_tab_list.
        tabOrderText.setText(Hawk.contains("home_tab_list") ? "自定义" : "默认");
        findView(R.id.llTabOrder).setOnClickListener(v -> {
            BottomDialog dialog = new BottomDialog(activity);
            // Every dismissal saves the dialog's tabs and labels the order custom, even when
            // nothing was moved.
            dialog.setOnDismissListener(d -> {
                HomeTabs.saveTabs(dialog.tabs);
                tabOrderText.setText("自定义");
            });
            dialog.show();
        });
        // A long press goes to ResetTabOrderListener, separate from the click that opens the order
        // dialog.
        findView(R.id.llTabOrder).setOnLongClickListener(new ResetTabOrderListener(this));

        // Twelve threads when none is stored.
        setThreadCount(Hawk.get("thread_count", 12));
        findView(R.id.llThreadCount).setOnClickListener(v -> {
            EditText input = new EditText(activity);
            // Number input keeps the field to digits; it starts with the shown count.
            input.setInputType(InputType.TYPE_CLASS_NUMBER);
            input.setText(threadCountText.getText());
            new AlertDialog.Builder(activity)
                    .setTitle("线程数量")
                    .setView(input)
                    .setNegativeButton("取消", NoOpClickListener.INSTANCE)
                    .setPositiveButton("确定", new ThreadCountClickListener(this, input))
                    .show();
        });

        // Stored flag, false by default.
        autoChangeSource = Hawk.get("isAutoChangeSource", false);
        autoChangeText.setText(StringCipher.decode("", ""));
        findView(R.id.llAutoChange).setOnClickListener(new AutoChangeClickListener(this));

        findView(R.id.llClearCache).setOnClickListener(v -> {
            AlertDialog dialog = new AlertDialog.Builder(activity)
                    .setTitle("确定要清理接口缓存？")
                    .setNegativeButton("取消", NoOpClickListener.INSTANCE)
                    .setPositiveButton("确定", new ClearCacheListener(this))
                    .create();
            dialog.show();
            // Posted on the positive button so the runnable runs after show() has attached the
            // dialog's views.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).post(new FocusButtonRunnable(dialog));
        });
        findView(R.id.llResetApp).setOnClickListener(new ResetAppClickListener2(this));
        findView(R.id.llLine).setOnClickListener(new RequestClickListener(this));
        findView(R.id.llStore).setOnClickListener(new InfoDialogClickListener(this));
        findView(R.id.llRemote).setOnClickListener(v -> new RemoteDialog(activity).show());
    }

    /**
     * Only sets the label; nothing is stored here.
     */
    public void setThreadCount(int count) {
        threadCountText.setText(String.valueOf(count));
    }
}
