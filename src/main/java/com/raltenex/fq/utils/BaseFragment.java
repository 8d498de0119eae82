/*
 * Base class for fragments that tracks when the page becomes visible to the user and triggers
 * subclass data loading. onAttach captures the host activity, its action bar and the runtime
 * class's simple name as pageName, and onCreate turns on options-menu callbacks. Visibility
 * changes come from three places: onResume and onPause when the user-visible hint is set,
 * setUserVisibleHint once resumed, and onHiddenChanged. All of them go through
 * onVisibilityChangedToUser, which records the state, calls lazyData on becoming visible and logs
 * which callback caused it.
 */
package com.raltenex.fq.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

public abstract class BaseFragment extends Fragment {
    public  String pageName;
    /**
     * Evaluated per instance, so the tag is the full name of the concrete subclass, not of
     * BaseFragment.
     */
    public final String TAG = getClass().getName();//tag
    public ActionBar actionBar;
    public Context mContext;//上下文
    public AppCompatActivity activity;

    public Fragment lastFragment;       //记录上次切换的Fragment
    public FragmentManager mFragmentManager;//Fragment 管理器

    protected abstract int getOptionMenu();

    protected abstract void lazyData();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        pageName = this.getClass().getSimpleName();
        // The host must be an AppCompatActivity; any other context makes this cast throw
        // ClassCastException.
        activity = (AppCompatActivity) context;
        actionBar = activity.getSupportActionBar();

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the framework does not call onCreateOptionsMenu for this fragment.
        setHasOptionsMenu(true);
    }

    /**
     * Left empty so no menu items are added by default; subclasses override it to inflate their
     * own menu.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        // lazyData runs here once the view exists and again on each change to visible, so one
        // instance can call it several times and implementations must tolerate repeats.
        lazyData();
    }

    //获取最外层的父Fragment
    private Fragment getRootFragment() {
        // Walks up the parent chain until a fragment has no parent. Example: C nested in B nested
        // in A returns A. The fragment must have a parent for the first step.
        Fragment fragment = this.getParentFragment();
        while (fragment.getParentFragment() != null) {
            fragment = fragment.getParentFragment();
        }
        return fragment;
    }

    private void startActivityFromFragmentForResult(Intent intent, int requestCode) {
        // The activity is started from the outermost ancestor fragment rather than from this
        // nested one.
        getRootFragment().startActivityForResult(intent, requestCode);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Only counts as a display when the host has marked this page visible, so resuming an
        // off-screen page stays silent.
        if (getUserVisibleHint()) {
            onVisibilityChangedToUser(true, false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getUserVisibleHint()) {
            onVisibilityChangedToUser(false, false);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hint changes that arrive before the resume are not reported here; onResume picks them up
        // later through getUserVisibleHint.
        if (isResumed()) { // fragment已处于resumed状态
            onVisibilityChangedToUser(isVisibleToUser, true);
        }
    }

    private boolean isViewCreated;
    private boolean isUIVisible;


    /**
     * 如果Fragment可见进行数据加载
     *
     * @param isVisibleToUser              是否显示出来了
     * @param isHappenedInSetUserVisibleHintMethod lifecycle：onResume 或 setUserVisibleHint
     */
    public void onVisibilityChangedToUser(boolean isVisibleToUser, boolean isHappenedInSetUserVisibleHintMethod) {
        // The second flag only chooses the label in the log line; the state change and lazyData
        // call are the same for every source.
        if (isVisibleToUser) {
            isUIVisible = true;
            lazyData();

            if (this.pageName != null) {
                Log.i("aa", pageName + " - display - " + (isHappenedInSetUserVisibleHintMethod ? "setUserVisibleHint" : "onResume"));
            }

        } else {
            isUIVisible = false;
            if (this.pageName != null) {
                Log.w("aa", pageName + " - hidden - " + (isHappenedInSetUserVisibleHintMethod ? "setUserVisibleHint" : "onPause"));
            }

        }
    }

    @Override
    public void onHiddenChanged(boolean hidden)  {
        super.onHiddenChanged(hidden);
        // Hiding maps to not visible and showing to visible; both are logged with the onResume or
        // onPause label.
        if(hidden){
            onVisibilityChangedToUser(false, false);
        }else{
            onVisibilityChangedToUser(true, false);
        }
    }

    private void switchFragment(Fragment to, boolean isShowBackstack) {
        // Hides the previous fragment, then adds the target under its simple class name the first
        // time or shows it if already added, and remembers it for the next switch.
        // mFragmentManager must be set before this runs.
        if (lastFragment != null)
            mFragmentManager.beginTransaction().hide(lastFragment).commit();
        if (!to.isAdded()) {
            mFragmentManager.beginTransaction().add(to, to.getClass().getSimpleName()).commit();
            if(isShowBackstack) {
                mFragmentManager.beginTransaction().addToBackStack(to.getClass().getSimpleName()).commit();
            }
        } else
            mFragmentManager.beginTransaction().show(to).commit();
        lastFragment = to;
    }
}
