/*
 * Tracks whether the fragment is really visible to the user by merging show/hide, pause/resume,
 * view creation and the user-visible hint, and sends every change through setUserVisible. The
 * first change to visible calls initData once; each change to visible then calls onLazyLoad and
 * passes the state down to nested child fragments of the same base type. A child cannot turn
 * visible while its parent base fragment is not visible. It also applies AutoSize density
 * adaptation from the host activity and reuses one inflated root view.
 */
package com.lorretec;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.github.tvbox.osc.base.BaseActivity;
import com.kingja.loadsir.core.LoadService;

import java.util.List;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.internal.CustomAdapt;

/**
 * 支持懒加载类型的fragment基类
 */
public abstract class BaseLazyFragment extends Fragment implements CustomAdapt {
    /**
     * Set in onAttach; the attaching context is cast to Activity, so a non-Activity context throws
     * ClassCastException there.
     */
    public Context context;
    public Activity activity;
    /**
     * Inflated once and not cleared in onDestroyView, so a later onCreateView returns the same
     * view again.
     */
    public View rootView = null;
    public LoadService loadService;
    /**
     * Current visibility as last applied by setUserVisible; children read it to decide whether
     * they may turn visible.
     */
    public boolean userVisible = false;
    /**
     * Stays true until the first change to visible, which flips it and runs initData.
     */
    public boolean firstVisit = true;
    /**
     * True between onCreateView and onDestroyView; setUserVisibleHint ignores hints while it is
     * false.
     */
    public boolean viewCreated = false;

    /**
     * 加载布局ID
     */

    public abstract int getLayoutId();

    /**
     * 初始化数据流程
     */

    public abstract void initData();

    /**
     * 查找控件
     */
    public <T extends View> T findView(@IdRes int id) {
        // Returns null until the view has been created.
        if (rootView != null) {
            return rootView.findViewById(id);
        }
        return null;
    }

    /**
     * 打开Activity
     */
    public void openActivity(Class<? extends BaseActivity> clazz) {
        // Uses the context stored in onAttach, so call this only after the fragment is attached.
        Intent intent = new Intent(context, clazz);
        startActivity(intent);
    }

    public void openActivityWithBundle(Class<? extends BaseActivity> clazz,Bundle bundle) {
        Intent intent = new Intent(context, clazz);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Hook run on every change to visible, after initData on the first one.
     */
    public void onLazyLoad() {
    }

    @Override
    public float getSizeInDp() {
        // Uses the host activity's design size when it implements CustomAdapt, else 0.
        return getActivity() != null && getActivity() instanceof CustomAdapt ? ((CustomAdapt) getActivity()).getSizeInDp() : 0;
    }

    @Override
    public boolean isBaseOnWidth() {
        // Defaults to width-based adaptation when the activity is missing or does not implement
        // CustomAdapt.
        return getActivity() == null || !(getActivity() instanceof CustomAdapt) || ((CustomAdapt) getActivity()).isBaseOnWidth();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        this.activity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Density is converted before inflating so the layout's dimensions use the adapted
        // density.
        AutoSize.autoConvertDensity(getActivity(), getSizeInDp(), isBaseOnWidth());
        if (this.rootView == null) {
            this.rootView = inflater.inflate(getLayoutId(), container, false);
        }
        viewCreated = true;
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Show/hide maps straight onto visibility; a hidden parent also hides its shown children.
        setUserVisible(!hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only a fragment that is both visible and hinted visible is marked invisible on pause.
        if (userVisible && getUserVisibleHint()) {
            setUserVisible(false);
        }
    }

    @Override
    public void onResume() {
        // Density is applied again on resume, before the visibility check below.
        AutoSize.autoConvertDensity(getActivity(), getSizeInDp(), isBaseOnWidth());
        super.onResume();
        // The first visit is handled by onViewCreated, so resume only restores an earlier visit.
        // Example: shown, then paused (userVisible false); on resume firstVisit is false, not
        // hidden, hint true, so it turns visible again and onLazyLoad runs without initData.
        if (!firstVisit && !isHidden() && !userVisible && getUserVisibleHint()) {
            setUserVisible(true);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sets the first visibility once a view exists, using the hint stored by earlier
        // setUserVisibleHint calls.
        if (!isHidden() && getUserVisibleHint()) {
            setUserVisible(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the view exists the hint is only stored by super; onViewCreated reads it later.
        if (viewCreated) {
            if (isVisibleToUser && !userVisible) {
                setUserVisible(true);
            } else if (!isVisibleToUser && userVisible) {
                setUserVisible(false);
            }
        }
    }

    /**
     * 通知子fragment显示状态变化
     *
     * @param visible 显示状态
     */

    public final void dispatchChildVisibility(boolean visible) {
        List<Fragment> childFragments = getChildFragmentManager().getFragments();
        if (childFragments != null) {
            for (Fragment child : childFragments) {
                // Only children that are shown and hinted visible follow the parent's state.
                if (child instanceof BaseLazyFragment && !child.isHidden() && child.getUserVisibleHint()) {
                    ((BaseLazyFragment) child).setUserVisible(visible);
                }
            }
        }
    }

    /**
     * 更新对用户的可见状态
     *
     * @param visible 是否可见
     */

    public final void setUserVisible(boolean visible) {
        // Turning visible is refused while a parent base fragment is invisible; turning invisible
        // has no such gate.
        if (visible) {
            Fragment parentFragment = getParentFragment();
            if (parentFragment instanceof BaseLazyFragment && !((BaseLazyFragment) parentFragment).userVisible) {
                return;
            }
        }
        // A repeated value does nothing, so initData and onLazyLoad do not run twice for one
        // change.
        if (userVisible == visible) {
            return;
        }
        // Updated before dispatching, so children pass the parent check in setUserVisible.
        userVisible = visible;
        if (visible) {
            if (firstVisit) {
                firstVisit = false;
                // initData runs before the first onLazyLoad.
                initData();
            }
            onLazyLoad();
            dispatchChildVisibility(true);
        } else {
            dispatchChildVisibility(false);
        }
    }
}
