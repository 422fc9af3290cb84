/*
 * Builds reusable RxJava pipelines for presenters: upstream work runs on the io scheduler, results
 * arrive on the Android main thread, and every stream is bound to the view's lifecycle through
 * RxLifecycleUtils. applySchedulers also shows the view's loading indicator on subscribe and hides
 * it when the stream ends. notLoadingSchedulers and normalObserSet use the same threading without
 * the indicator. screenNetWork uses isNetworkConnected to check the connection, tells the view
 * when it is offline and only lets a true value through.
 */
package com.elnorio.yingyufanyiguan.mvp.presenter

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Build
import com.example.core_framwork.model.IModel
import com.example.core_framwork.presenter.BasePresenter
import com.example.core_framwork.utils.RxLifecycleUtils
import com.example.core_framwork.view.base.IView
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import io.reactivex.schedulers.Schedulers

open class NormalPresenter<M : IModel, V : IView>(model: M, rootView: V) : BasePresenter<M, V>(model, rootView) {
    /**
     * Same threading as applySchedulers but with no loading indicator; the empty hooks do nothing.
     */
    fun <T> normalObserSet(observable: Observable<T>): Observable<T> {
        // The subscribeOn nearest the source decides where the source runs (io). The later
        // subscribeOn(mainThread) makes subscription, and so doOnSubscribe, happen on the main
        // thread.
        return observable.subscribeOn(Schedulers.io())//非UI调用前一步准备操作在UI线程
                .doOnSubscribe(Consumer { })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(Action {
                }).compose(RxLifecycleUtils.bindToLifecycle(mRootView))
    }

    /**
     * Returns a transformer for use with compose. The loading indicator is shown on subscribe and
     * hidden in doFinally, so each show is paired with one hide.
     */
    fun <T> applySchedulers(): ObservableTransformer<T, T> {
        return ObservableTransformer {
            it.subscribeOn(Schedulers.io()) //非UI调用前一步准备操作在UI线程
                .doOnSubscribe(Consumer {
                    if (mRootView != null) {
                        mRootView.showLoading()
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(Action {
                    // doFinally runs once, after completion, after an error, or on disposal by the
                    // lifecycle binding, so the indicator is hidden in every one of these cases.
                    if (mRootView != null) {
                        mRootView.hideLoading()
                    }
                }).compose(RxLifecycleUtils.bindToLifecycle(mRootView))
        }
    }

    /**
     * Same threading and lifecycle binding as applySchedulers, with no loading calls. It is a
     * transformer for compose, whereas normalObserSet wraps a given observable directly.
     */
    fun <T> notLoadingSchedulers(): ObservableTransformer<T, T> {
        return ObservableTransformer {
            it.subscribeOn(Schedulers.io()) //非UI调用前一步准备操作在UI线程
                .doOnSubscribe(Consumer {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(Action {
                }).compose(RxLifecycleUtils.bindToLifecycle(mRootView))
        }
    }

    /**
     * Only Wi-Fi or cellular count as connected. Any other transport, or no active network, gives
     * false.
     */
    fun <T> isNetworkConnected(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // API 23 and above read the active network's capabilities. Older versions read NetworkInfo
        // type. For example, an Ethernet-only connection returns false on both paths.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network: Network = manager.activeNetwork ?: return false
            val capabilities = manager.getNetworkCapabilities(network)
            if (capabilities == null) {
                return false
            } else {
                return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
            }
        } else {
            @SuppressLint("MissingPermission") val networkInfo: NetworkInfo? = manager.activeNetworkInfo
            return (networkInfo != null && ((networkInfo.type == ConnectivityManager.TYPE_WIFI)
                    || networkInfo.type == ConnectivityManager.TYPE_MOBILE))
        }
    }

    fun screenNetWork(): Observable<Boolean> {
        // The check runs once, when this method is called, not on each subscription. When offline,
        // the message is shown and the stream completes without emitting.
        return Observable.just(isNetworkConnected<Any>(mRootView.getActivity())).filter(Predicate {
            if (!it) {
                mRootView.showMessage("无网络连接");
            }
            // Only true passes the filter. A false value is dropped after the message is shown.
            return@Predicate it
        })
    }
}
