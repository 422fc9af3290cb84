/*
 * Base class for presenters that keep a strong reference to the model but only a weak reference to
 * the view, so a presenter that outlives its view does not stop the view from being garbage
 * collected.
 */
package com.brataren.fanyiruanjian.core.mvp;

import java.lang.ref.WeakReference;

public abstract class BasePresenter<M,V> {
    public M mModel;
    private WeakReference<V> mViews;

    /**
     * 关联
     * @param v
     */
    public void attach(M model,V v){
        mModel = model;
        mViews = new WeakReference<>(v);
    }

    /**
     * 获取M层
     * @return
     *
     * 　　　还必须提供一个获取的方法，而且必须返回model的引用
     */
    public abstract M getModel();


    /**
     * 获取V的引用
     * @return
     */
    protected V getView(){
        // Returns null after detach() or once the view has been collected, so callers must check
        // the result before using it.
        return isViewAttached()? mViews.get():null;
    }

    /**
     * 判断当前接口是否被绑定
     * @return
     */
    private boolean isViewAttached(){
        return mViews != null && mViews.get() != null;
    }

    public void detach(){
        if (mViews != null){
            mViews.clear();
            mViews = null;
        }
    }
}
