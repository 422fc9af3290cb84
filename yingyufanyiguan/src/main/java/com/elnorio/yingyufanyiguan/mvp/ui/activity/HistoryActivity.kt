/*
 * Lists past translation records, with swipe-to-delete and an edit mode for deleting selected
 * records in a batch. The injected HistoryPresenter owns historyAdapter and its items. This
 * activity only flips each item's isExpand and isSelect flags, notifies the adapter, and passes
 * deletions to the presenter by position or by selection. isEdit is the shared mode state: the
 * toolbar's right button toggles it, and both the button's label and the bottom bar's visibility
 * follow it.
 */
package com.elnorio.yingyufanyiguan.mvp.ui.activity

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.elnorio.yingyufanyiguan.R
import com.elnorio.yingyufanyiguan.app.TitleConfig
import com.elnorio.yingyufanyiguan.di.component.DaggerHistoryComponent
import com.elnorio.yingyufanyiguan.mvp.contract.HistoryContract
import com.elnorio.yingyufanyiguan.mvp.presenter.activity.HistoryPresenter
import com.elnorio.yingyufanyiguan.mvp.ui.custom.CollectionRecyclerView
import com.example.core_framwork.di.component.AppComponent
import com.example.core_framwork.utils.CoreUtils
import com.yanzhenjie.recyclerview.SwipeMenuItem
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration

class HistoryActivity : NormalActivity<HistoryPresenter>(), HistoryContract.HistoryView {

    companion object {
        const val HISTORY = 2400
    }

    /**
     * Edit mode starts off, so the screen opens with the edit label showing and the button bar
     * hidden.
     */
    var isEdit: Boolean = false

    /**
     * tv_all marks every loaded item as selected and redraws the list. tv_delete leaves the choice
     * of what to remove to deleteHistoryAllSelect. Both do nothing when mPresenter is null.
     */
    fun onClick(v: View?) {
        when(v?.id){
            R.id.tv_all -> {
                mPresenter?.let {
                    for( item in it.historyAdapter.data){
                        item.isSelect = true
                    }
                    it.historyAdapter.notifyDataSetChanged()
                }
            }
            R.id.tv_delete -> {
                mPresenter?.let {
                    it.deleteHistoryAllSelect()
                }
            }
        }
    }

    fun initRecycler() {
        findViewById<CollectionRecyclerView>(R.id.rv_recycler).layoutManager = LinearLayoutManager(getActivity())
        findViewById<CollectionRecyclerView>(R.id.rv_recycler).addItemDecoration(DefaultItemDecoration(ContextCompat.getColor(getActivity(), R.color.colorThin)))

        // Each row gets one right-side menu item, as tall as the row and as wide as the dp_70
        // dimension in pixels.
        findViewById<CollectionRecyclerView>(R.id.rv_recycler).setSwipeMenuCreator{ _, rightMenu, _ ->
            val width = resources.getDimensionPixelSize(R.dimen.dp_70)
            rightMenu.addMenuItem(SwipeMenuItem(getActivity())
                    .setBackground(R.drawable.swipe_right_red)
                    .setText("删除").setImage(R.mipmap.delete_lucent)
                    .setTextColor(Color.WHITE).setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT))
        }

        findViewById<CollectionRecyclerView>(R.id.rv_recycler).setOnItemMenuClickListener { menuBridge, adapterPosition ->
            menuBridge.closeMenu()
            val direction = menuBridge.direction
            // Only clicks on the right-side menu delete. The menu is closed first, and
            // adapterPosition is passed to the presenter unchanged.
            if (direction == SwipeRecyclerView.RIGHT_DIRECTION) {
                mPresenter?.let {
                    it.deleteHistoryData(adapterPosition)
                }
            }
        }
    }

    fun initToolbar(){
        titleConfig = (
                TitleConfig.builder()
                        .setTitle("翻译记录")
                        .setRightDescription( if(isEdit) "取消" else  "编辑")
                        .setRightClick(object : TitleConfig.onRightClick{
                            override fun onClick() {
                                // Entering edit mode sets isExpand on every item. Leaving it
                                // clears both isExpand and isSelect, so no selection outlasts edit
                                // mode. For example, leaving with 3 of 5 items selected resets all
                                // 5 to unselected.
                                isEdit = !isEdit
                                mPresenter?.let {
                                    for( item in it.historyAdapter.data){
                                        item.isExpand = isEdit
                                        if(!isEdit){
                                            item.isSelect = isEdit
                                        }
                                    }
                                    it.historyAdapter.notifyDataSetChanged()
                                }
                                // Calling initToolbar again rebuilds titleConfig, so the right
                                // label and the button bar follow the new isEdit value.
                                initToolbar()
                            }
                        })
                        .setLeftClick(object : TitleConfig.onRightClick{
                            override fun onClick() {
                                mPresenter?.let {
                                    // The back button calls closeDataView on the adapter before
                                    // finishing.
                                    it.historyAdapter.closeDataView()
                                }
                                finish()
                            }
                        })
                        .build())

        // Visibility is recomputed on every initToolbar call, which keeps it in step with the
        // right-button label.
        findViewById<ConstraintLayout>(R.id.cl_button).visibility =  if(isEdit) View.VISIBLE else View.GONE

        rebuildToolbar(findViewById<Toolbar>(R.id.toolbar))
    }

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerHistoryComponent.builder().appComponent(appComponent).view(this).build().inject(this)
    }

    override fun initData(savedInstanceState: Bundle?) {

        setStatusBarColor(R.color.colorMain)
        initToolbar()
        initRecycler()

        mPresenter?.let {
            // The adapter is attached only after initRecycler has set the layout manager, the
            // divider and the swipe menu.
            it.getHistoryData()
            findViewById<CollectionRecyclerView>(R.id.rv_recycler).adapter = it.historyAdapter
        }
    }


    override fun getActivity(): Activity {
        return this
    }

    override fun showMessage(message: String) {
        CoreUtils.makeText(getActivity(), message)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_history
    }

}
