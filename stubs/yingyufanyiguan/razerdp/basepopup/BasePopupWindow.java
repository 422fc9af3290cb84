// Stands in for BasePopupWindow of BasePopup 2.x (razerdp.basepopup), whose 2.x API no registry serves: a popup
// over the current activity, shown here in an android.app.Dialog window, with only what this app calls.
package razerdp.basepopup;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

public abstract class BasePopupWindow {
    private final Context context;
    private final Dialog dialog;
    private final View contentView;
    private int popupGravity = Gravity.CENTER;
    private boolean allowDismissWhenTouchOutside;
    private boolean backPressEnable;

    /**
     * Creates the content view at once (onCreateContentView runs inside this constructor), so a subclass's
     * views exist before it is shown. Outside touch and back press start enabled, set through the
     * overridable setters.
     */
    public BasePopupWindow(Context context) {
        this.context = context;
        dialog = new Dialog(context, android.R.style.Theme_Panel) {
            @Override
            public void onBackPressed() {
                BasePopupWindow.this.onBackPressed();
            }

            @Override
            public void cancel() {
                BasePopupWindow.this.dismiss();
            }
        };
        contentView = onCreateContentView();
        dialog.setContentView(contentView, contentView.getLayoutParams());
        setAllowDismissWhenTouchOutside(true);
        setBackPressEnable(true);
    }

    /** The popup's content, usually from {@link #createPopupById}. */
    public abstract View onCreateContentView();

    /** Inflates a layout keeping its root's layout parameters (size, margins). */
    public View createPopupById(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
    }

    public Context getContext() {
        return context;
    }

    /** Shows the popup over the whole screen's dimmed background, placed by the popup gravity. */
    public void showPopupWindow() {
        Window window = dialog.getWindow();
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        window.setLayout(params.width == ViewGroup.LayoutParams.MATCH_PARENT ? ViewGroup.LayoutParams.MATCH_PARENT
                        : ViewGroup.LayoutParams.WRAP_CONTENT,
                params.height == ViewGroup.LayoutParams.MATCH_PARENT ? ViewGroup.LayoutParams.MATCH_PARENT
                        : ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(popupGravity);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setDimAmount(0.56f);
        dialog.setCanceledOnTouchOutside(allowDismissWhenTouchOutside);
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public BasePopupWindow setAllowDismissWhenTouchOutside(boolean dismissWhenTouchOutside) {
        allowDismissWhenTouchOutside = dismissWhenTouchOutside;
        return this;
    }

    public BasePopupWindow setBackPressEnable(boolean backPressEnable) {
        this.backPressEnable = backPressEnable;
        return this;
    }

    /** Called on the back key while showing; returns true when the popup handled it (dismissed itself). */
    public boolean onBackPressed() {
        if (backPressEnable) {
            dismiss();
            return true;
        }
        return false;
    }

    public void setPopupGravity(int popupGravity) {
        this.popupGravity = popupGravity;
    }

    public int getPopupGravity() {
        return popupGravity;
    }

    /**
     * Shown without an anchor view, the dimmed background always covers the whole screen, so there is
     * nothing for this alignment to move.
     */
    public void setAlignBackgroundGravity(int gravity) {
    }
}
