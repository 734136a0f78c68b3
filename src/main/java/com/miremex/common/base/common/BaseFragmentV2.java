/*
 * Subclasses supply a layout id and fill in the hooks, and the lifecycle callbacks here call them
 * in a fixed order. First onCreateView inflates the layout, then onViewCreated sets the context,
 * injects the views and initialises them. Later, onResume and onPause drive the visibility hooks.
 */
package com.miremex.common.base.common;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Inflates getContentViewLayoutID(), injects the @InjectView fields, then calls initViewsAndEvents();
 * the first resume calls onFirstUserVisible(), later ones onUserVisible(), each pause onUserInvisible().
 */
public abstract class BaseFragmentV2 extends Fragment {

    /**
     * The hosting activity, assigned in onViewCreated. It is null before the view exists and is
     * not cleared afterwards.
     */
    protected Context mContext;

    /**
     * Held per fragment instance, so a fragment recreated by the system starts again at true and
     * gets onFirstUserVisible once more.
     */
    private boolean isFirstResume = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; true would attach it a second time and fail.
        return inflater.inflate(getContentViewLayoutID(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = getActivity();
        // Injection must come before initViewsAndEvents, which reads the @InjectView fields; those
        // fields are null until this call.
        ButterKnife.inject(this, view);
        initViewsAndEvents();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFirstResume) {
            isFirstResume = false;
            onFirstUserVisible();
        } else {
            onUserVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        onUserInvisible();
    }

    /**
     * Shares its name with the support-library method but returns this fragment's child manager,
     * so fragments added through it nest inside this one.
     */
    protected FragmentManager getSupportFragmentManager() {
        return getChildFragmentManager();
    }

    protected abstract int getContentViewLayoutID();

    protected abstract void initViewsAndEvents();

    protected abstract void onUserVisible();

    protected abstract void onFirstUserVisible();

    protected abstract void onUserInvisible();
}
