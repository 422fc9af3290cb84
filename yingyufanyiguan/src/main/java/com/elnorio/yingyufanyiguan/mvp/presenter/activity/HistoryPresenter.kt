/*
 * Builds the history list adapter from the model's stored entries and routes every row's child
 * clicks: delete one entry, open its translation in ExpandActivity, read it aloud, hand the whole
 * entry back to the calling screen, or toggle its selection mark. getHistoryData must run first,
 * because it creates historyAdapter and the other methods read it. Deletions go to the model, and
 * the adapter is then refilled with a fresh full list from the model.
 */
package com.elnorio.yingyufanyiguan.mvp.presenter.activity

import android.content.Intent

import com.elnorio.yingyufanyiguan.R
import com.elnorio.yingyufanyiguan.mvp.contract.HistoryContract
import com.elnorio.yingyufanyiguan.mvp.model.entity.HistoryItemBean
import com.elnorio.yingyufanyiguan.mvp.presenter.NormalPresenter
import com.elnorio.yingyufanyiguan.mvp.ui.activity.ExpandActivity
import com.elnorio.yingyufanyiguan.mvp.ui.activity.HistoryActivity
import com.elnorio.yingyufanyiguan.mvp.ui.adapter.HistoryAdapter
import com.elnorio.yingyufanyiguan.utils.TtsUtils
import com.example.core_framwork.utils.CoreUtils
import com.google.gson.Gson

import javax.inject.Inject

class HistoryPresenter @Inject constructor(
        model: HistoryContract.HistoryModel,
        rootView: HistoryContract.HistoryView
) : NormalPresenter<HistoryContract.HistoryModel, HistoryContract.HistoryView>(model, rootView) {


    /**
     * Assigned only in getHistoryData, so calling either delete method before that throws on
     * access.
     */
    lateinit var historyAdapter: HistoryAdapter

    fun getHistoryData() {
        historyAdapter = HistoryAdapter(mModel.getHistoryData(mRootView.activity))
        historyAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.iv_history_delete -> deleteHistoryData(position)
                // The row's translationLanguage text is passed to ExpandActivity under the
                // "content" extra.
                R.id.iv_history_expand -> CoreUtils.startActivity(Intent(mRootView.activity, ExpandActivity::class.java).putExtra("content", historyAdapter.data[position].translationLanguage))
                R.id.iv_history_voice -> {
                    readOutText(historyAdapter.data[position].translationLanguage)
                }
                R.id.cl_root -> {
                    // Return the chosen history entry to the caller as JSON
                    val intent = Intent()
                    // The full item bean, not just its text, is serialized under the
                    // "HistoryActivity" key, and the result code is HistoryActivity.HISTORY.
                    intent.putExtra("HistoryActivity", Gson().toJson(historyAdapter.getItem(position)))
                    mRootView.activity.setResult(HistoryActivity.HISTORY, intent)
                    mRootView.activity.finish()
                }
                R.id.rl_left -> {
                    // The flag set here is what deleteHistoryAllSelect later filters on, and
                    // notifyDataSetChanged redraws every row to show it.
                    historyAdapter.data[position].isSelect = !historyAdapter.data[position].isSelect
                    historyAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    fun readOutText(text: String) {
        val utils = TtsUtils(mRootView.activity)
        // A new TtsUtils is built on each call, and nothing is spoken when isHasTtsApk returns
        // false.
        if (utils.isHasTtsApk()) {
            utils.setReadOutText(text)
            utils.createSpeech()
        }
    }


    fun deleteHistoryData(position: Int) {
        mModel.deleteHistoryData(mRootView.activity, historyAdapter.data[position])
        // The list is reloaded from the model instead of removing one row, so positions match the
        // stored data again.
        historyAdapter.setNewData(mModel.getHistoryData(mRootView.activity))
    }

    fun deleteHistoryAllSelect() {
        // If no row is flagged, the model still receives an empty list and the adapter is still
        // reloaded.
        val beans = ArrayList<HistoryItemBean>()
        historyAdapter.data.forEach { bean ->
            if (bean.isSelect) beans.add(bean)
        }
        mModel.deleteHistoryDatas(mRootView.activity, beans)
        historyAdapter.setNewData(mModel.getHistoryData(mRootView.activity))
    }

}
