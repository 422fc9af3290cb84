/*
 * Runs a voice-capture popup that starts Chinese-to-English recognition through TranslateAsrUtil
 * when shown and plays a looping voice animation. The OK button stops recognition and dismisses.
 * Animation start and stop share one toggle, so each show must be matched by exactly one dismiss
 * to keep them paired.
 */
package com.elnorio.yingyufanyiguan.mvp.ui.dialog

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.elnorio.yingyufanyiguan.R
import com.elnorio.yingyufanyiguan.utils.TranslateAsrUtil
import razerdp.basepopup.BasePopupWindow

class CollectVoiceDialog(context: Context?) : BasePopupWindow(context) {
    private lateinit var rootView: View
    private lateinit var animationView: ImageView
    private lateinit var buttonOk: TextView

    override fun onCreateContentView(): View {
        rootView = createPopupById(R.layout.popup_collect_voicel)
        animationView = rootView.findViewById(R.id.iv_animation)
        // The drawable must be an AnimationDrawable, or the cast in controlAnimation throws.
        animationView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.animation_voice))
        buttonOk = rootView.findViewById(R.id.tv_ok)
        buttonOk.setOnClickListener {
            val client = TranslateAsrUtil.getInstance(context).client
            // Recognition is stopped before dismiss, which itself only toggles the animation.
            client.stopRecognize()
            dismiss()
        }
        return rootView
    }

    override fun showPopupWindow() {
        super.showPopupWindow()
        // Recognition starts before the animation so both begin as the popup appears.
        startTranslate()
        controlAnimation()
    }

    private fun startTranslate() {
        TranslateAsrUtil.getInstance(context).client.startRecognize("zh", "en")
    }

    override fun dismiss() {
        // This toggle stops the animation started in showPopupWindow; dismissing without a prior
        // show would start it instead.
        controlAnimation()
        super.dismiss()
    }

    override fun setAllowDismissWhenTouchOutside(dismissWhenTouchOutside: Boolean): BasePopupWindow {
        return super.setAllowDismissWhenTouchOutside(false)
    }

    override fun setBackPressEnable(backPressEnable: Boolean): BasePopupWindow {
        return super.setBackPressEnable(false)
    }

    private fun controlAnimation() {
        // Toggles by running state: starts a stopped animation and stops a running one.
        val animationVoice = animationView.drawable as AnimationDrawable
        if (!animationVoice.isRunning)
            animationVoice.start()
        else {
            animationVoice.stop()
        }
    }

    override fun onBackPressed(): Boolean {
        return false
    }
}
