package com.example.core_framwork.presenter;

import com.example.core_framwork.model.IModel;
import com.example.core_framwork.view.base.IView;

/**
 * A presenter holding its model and its view.
 */
public class BasePresenter<M extends IModel, V extends IView> implements IPresenter {
    protected M mModel;
    protected V mRootView;

    public BasePresenter(M model, V rootView) {
        this.mModel = model;
        this.mRootView = rootView;
    }
}
