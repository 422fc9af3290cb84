package com.example.core_framwork.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.example.core_framwork.base.App;
import com.example.core_framwork.di.component.AppComponent;
import com.example.core_framwork.presenter.IPresenter;

import javax.inject.Inject;

/**
 * Base of the app's dialog fragments: onCreate injects the fragment through
 * {@link #setupFragmentComponent}, the content view is the one {@link #initView} returns, and
 * {@link #initData} runs once the view exists.
 */
public abstract class BaseDialogFragment<P extends IPresenter> extends DialogFragment {
    @Inject
    protected P mPresenter;
    protected Context mContext;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupFragmentComponent(((App) requireActivity().getApplication()).getAppComponent());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return initView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData(savedInstanceState);
    }

    /** Builds the fragment's component and injects this fragment. */
    public abstract void setupFragmentComponent(AppComponent appComponent);

    public abstract View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void initData(Bundle savedInstanceState);

    /** Whether the fragment wants event-bus events; the framework itself registers nothing. */
    public boolean useEventBus() {
        return false;
    }

    /** Passes data to the fragment; nothing by default. */
    public void setData(Object data) {
    }
}
