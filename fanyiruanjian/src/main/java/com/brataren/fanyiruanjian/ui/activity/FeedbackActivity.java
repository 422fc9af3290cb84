/*
 * Collects user feedback and lets the user save a bundled QR image to the photo album. A text
 * watcher keeps a live character count under the content box. The submit handler checks the
 * content length and contact field, then posts a map of app, device and account fields plus the
 * text to the feedback endpoint. On a successful response the screen closes. On a failed response
 * or an error it stays open with a retry toast.
 */
package com.brataren.fanyiruanjian.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.brataren.fanyiruanjian.R;
import com.brataren.fanyiruanjian.api.Api;
import com.brataren.fanyiruanjian.api.ApiService;
import com.brataren.fanyiruanjian.core.base.BaseActivity;
import com.brataren.fanyiruanjian.utils.GsonUtils;
import com.brataren.fanyiruanjian.utils.MyUtils;
import com.brataren.fanyiruanjian.utils.RetrofitUtils;
import com.brataren.fanyiruanjian.utils.RxSchedulers;
import com.brataren.fanyiruanjian.utils.SPUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.HashMap;

import rebus.permissionutils.PermissionManager;

/**
 * 用于意见反馈
 */
public class FeedbackActivity extends BaseActivity {

  @BindView(R.id.tvTitle) TextView mTitle;
  @BindView(R.id.rlBack) RelativeLayout rlBack;
  /**
   * Holds the feedback text; its raw length drives both the counter and the 4–300 character check
   * on submit.
   */
  @BindView(R.id.help_content) EditText helpContent;
  @BindView(R.id.tvFeedbackNum) TextView tvFeedbackNum;
  @BindView(R.id.etContact) EditText etContact;
  @BindView(R.id.help_commit) TextView helpCommit;
  @BindView(R.id.tvSaveQrcode) TextView tvSaveQrcode;

  /*启动当前Activity的方法*/
  public static void launch(Context context) {
    // Explicit intent with no extras, since the form needs no input.
    Intent intent = new Intent(context, FeedbackActivity.class);
    context.startActivity(intent);
  }
  protected void LoadData() {
    statusBar(true);
    // 点击按钮意见反馈
    helpCommit.setOnClickListener(view -> {
      // Checks the raw, untrimmed length first; shorter or longer texts fall to the else-if chain.
      // For example, 3 characters shows the four-character minimum toast, 0 shows the
      // empty-content toast and 301 shows the limit toast.
      if (helpContent.getText().toString().length() > 3 && helpContent.getText().toString().length() <= 300) {
        // Catches whitespace-only text that passed the length gate, such as five spaces, which is
        // 5 long but empty after trim.
        if (helpContent.getText().toString().trim().isEmpty()) {
          showToast("请输入反馈的内容");
        } else {
          // The contact is trimmed before the emptiness check and is sent trimmed, so an entry of
          // only spaces counts as missing.
          String contact = etContact.getText().toString().trim();
          if (TextUtils.isEmpty(contact)) {
            showToast("请输入联系方式");
          } else {
            // Request body fields; the content is sent exactly as typed, untrimmed, while the
            // contact is sent trimmed.
            HashMap<String, Object> map = new HashMap<>();
            map.put("appName", "YINGYUFANYIGUAN_ELNORIO");
            map.put("brand", Api.BRAND);
            map.put("channel", "ANDROID");
            map.put("deviceModel", Api.DEVICE_MODEL);
            map.put("deviceType", "ANDROID");
            map.put("uuid", Api.UUID);
            // The version is read from the installed app at submit time; the account id comes from
            // SPUtil.
            map.put("version", MyUtils.getAppVersionName(this));
            map.put("accountId", SPUtil.getAssId(this));
            map.put("content", helpContent.getText().toString());
            map.put("contact", contact);
            map.put("type", "OTHER");
            feedBack(map);
          }
        }
      } else if (helpContent.getText().toString().length() > 300) {
        showToast("超出反馈文字限制～");
      } else if (helpContent.getText().toString().isEmpty()) {
        showToast("请输入反馈的内容");
      } else {
        showToast("至少输入4个字符～");
      }
    });
    // 点击按钮保存二维码
    tvSaveQrcode.setOnClickListener(view -> {
      // save2Album returns null when the picture could not be saved.
      File saved = ImageUtils.save2Album(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_qrcode), Bitmap.CompressFormat.PNG);
      ToastUtils.showShort(saved != null ? "二维码图片已保存至相册" : "二维码图片保存失败");
    });
  }

  // 反馈
  private void feedBack(HashMap<String, Object> map) {
    // If isSuccess() is false or an error is thrown, the retry toast is shown and the screen stays
    // open.
    RetrofitUtils.getInstance(false).netCreate(ApiService.user.class).FEED_BACK(GsonUtils.toRequestBody(map))
        .compose(RxSchedulers.io_main()).subscribe(memberBaseCodeBean -> {
      // Only a response whose isSuccess() is true closes the form, so after a failure the typed
      // text is still there to resend.
      if (memberBaseCodeBean.isSuccess()){
        showToast("感谢您的反馈～");
        // The thanks toast is shown before the activity finishes.
        finish();
      } else {
        showToast("服务器开小差了，请稍后重试～");
      }
    }, throwable -> showToast("服务器开小差了，请稍后重试～"));
  }

  /*创建成功后的View*/
  @Override protected void initView() {
    statusBar(true);
    mTitle.setText("意见反馈");
    rlBack.setOnClickListener(view -> finish());
    // Fills the counter's format string with 0 so it reads as empty before any typing.
    String num = String.format(getString(R.string.feedback_num), 0);
    tvFeedbackNum.setText(num);
  }

  /*创建成功后初始化Toolbar*/
  @Override protected void initToolbar() {
    helpContent.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      // editable.length() counts every character, spaces included, matching the measure used by
      // the 300 limit; typing "abc" shows 3.
      @Override public void afterTextChanged(Editable editable) {
        int editEnd = editable.length();
        String num = String.format(getString(R.string.feedback_num), editEnd);
        tvFeedbackNum.setText(num);
      }
    });
  }

  /**
   * 保存二维码图片至本地相册
   */
  private void saveQrcode() {
    // Writes the QR drawable as a quality-100 JPEG to qrcode/wx_qrcode.jpg under the external
    // cache, registers it with MediaStore and then broadcasts a media scan for that path.
    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_qrcode);
    File cacheDir = new File(getExternalCacheDir(), "qrcode");
    if (!cacheDir.exists()) {
      cacheDir.mkdir();
    }
    File qrcodeFile = new File(cacheDir, "wx_qrcode.jpg");
    // Removes any earlier copy so createNewFile starts from an empty file.
    if (qrcodeFile.exists()) {
      qrcodeFile.delete();
    }
    try {
      qrcodeFile.createNewFile();
      FileOutputStream fos = new FileOutputStream(qrcodeFile);
      bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
      fos.flush();
      fos.close();
    } catch (FileNotFoundException e) {
      e.printStackTrace();
    } catch (Exception e) {
      e.printStackTrace();
    }
    // The MediaStore insert has its own try block, so a failure here does not stop the scan
    // broadcast or the toast.
    try {
      MediaStore.Images.Media.insertImage(getContentResolver(),
          qrcodeFile.getAbsolutePath(), "wx_qrcode.jpg", null);
    } catch (Exception e) {
      e.printStackTrace();
    }
    Uri uri = Uri.parse(qrcodeFile.getAbsolutePath());
    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
    sendBroadcast(intent);
    showToast("二维码图片已保存至相册");
  }

  /**
   * 初始化数据
   */
  @Override protected void initData() {
    // Wires the submit and save click handlers.
    LoadData();
  }

  /**
   * 销毁Activity
   */
  @Override protected void finishModule() {
  }

  @Override public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Passes the results to PermissionManager so requests made through that library get their
    // callbacks.
    PermissionManager.handleResult(this, requestCode, permissions, grantResults);
  }

  /*绑定Activity对应的布局文件*/
  @Override protected int bindLayoutId() {
    return R.layout.activity_feedback;
  }
}
