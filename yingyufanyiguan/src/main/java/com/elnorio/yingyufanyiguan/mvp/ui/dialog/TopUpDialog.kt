/*
 * Presents a top-up popup from popup_top_up where the user picks one of two payment rows and taps
 * a pay button. The chosen row is kept in position, and the pay click goes to a caller's listener,
 * which can read position to decide how to pay. Amount text is added through setMoney.
 */
package com.elnorio.yingyufanyiguan.mvp.ui.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.elnorio.yingyufanyiguan.R
import razerdp.basepopup.BasePopupWindow

open class TopUpDialog(context: Context?) : BasePopupWindow(context) {
    private lateinit var tvMoney: TextView
    private var clickListener: View.OnClickListener? = null
    /**
     * 1 for the ll_weixin_pay row, 2 for ll_ali_pay; starts at 1 and is changed only by taps on
     * those two rows.
     */
    var position: Int = 1
        private set
    private var money: String? = null
    override fun onCreateContentView(): View {
        val view = createPopupById(R.layout.popup_top_up)

        val tvPayType = view.findViewById<TextView>(R.id.tv_pay_type)

        tvMoney = view.findViewById<TextView>(R.id.tv_money)

        val ivCancel = view.findViewById<ImageView>(R.id.iv_cancel)

        val llWeixinPay = view.findViewById<LinearLayout>(R.id.ll_weixin_pay)

        val ivWeixin = view.findViewById<ImageView>(R.id.iv_weixin)

        val vLine = view.findViewById<View>(R.id.v_line)

        val llAliPay = view.findViewById<LinearLayout>(R.id.ll_ali_pay)

        val ivAli = view.findViewById<ImageView>(R.id.iv_ali)

        val tvPay = view.findViewById<TextView>(R.id.tv_pay)
        ivCancel.setOnClickListener { view -> dismiss() }
        tvPay.setOnClickListener { view ->

            if (clickListener != null) {
                // Receives the tapped tvPay view; the popup stays open unless the listener
                // dismisses it.
                clickListener?.onClick(view)
            }
        }

        llWeixinPay.setOnClickListener { view ->
            position = 1
            // Swaps the two icons so exactly one row shows the selected image.
            ivWeixin.setImageResource(R.mipmap.pay_select)
            ivAli.setImageResource(R.mipmap.pay_unselect)
        }

        llAliPay.setOnClickListener { view ->
            position = 2
            ivAli.setImageResource(R.mipmap.pay_select)
            ivWeixin.setImageResource(R.mipmap.pay_unselect)
        }
        return view
    }

    override fun onBackPressed(): Boolean {
        return false
    }


    fun setOnClickListener(listener: View.OnClickListener) {
        clickListener = listener
    }


    override fun setAllowDismissWhenTouchOutside(dismissWhenTouchOutside: Boolean): BasePopupWindow {
        return super.setAllowDismissWhenTouchOutside(false)
    }

    override fun setBackPressEnable(backPressEnable: Boolean): BasePopupWindow {
        return super.setBackPressEnable(false)
    }

    /**
     * Appends to the current text rather than replacing it: text A with money 30 gives A30, and a
     * second call with 30 gives A3030. Needs tvMoney assigned by onCreateContentView first.
     */
    fun setMoney( money:String) {
        val s = StringBuffer()
        s.append(tvMoney.text.toString())
        s.append(money)
        tvMoney.text = s
    }

}
