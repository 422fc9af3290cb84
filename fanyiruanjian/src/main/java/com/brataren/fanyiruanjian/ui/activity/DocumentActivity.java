/*
 * Keeps a list of local documents, lets the user add one or select a saved one, and then either
 * opens a finished translation or runs a paid translation job for it. Translation is a chain of
 * asynchronous calls: getBaiduKey fetches encrypted service credentials, preDocTran uploads the
 * file for a character count, consumeInit charges translation cards, startTran submits the job,
 * getDocuResult polls for the result, and downFile saves the output and records it in the local
 * database. The click handlers and all of these steps share the adapter's selected index
 * checkPosition, the two language code fields and the poll counter times. The start button's label
 * decides what a tap does, so every place that changes the selection also resets that label.
 */
package com.brataren.fanyiruanjian.ui.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.documentfile.provider.DocumentFile;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.hjq.permissions.XXPermissions;
import com.brataren.fanyiruanjian.R;
import com.brataren.fanyiruanjian.api.ApiHelper;
import com.brataren.fanyiruanjian.api.ApiService;
import com.brataren.fanyiruanjian.core.base.BaseActivity;
import com.brataren.fanyiruanjian.core.request.DownloadManager;
import com.brataren.fanyiruanjian.db.bean.LocalFileBean;
import com.brataren.fanyiruanjian.db.helper.FileImpl;
import com.brataren.fanyiruanjian.entity.bean.BaseBean;
import com.brataren.fanyiruanjian.entity.bean.common.DocuResultBean;
import com.brataren.fanyiruanjian.entity.bean.user.ConfigBean;
import com.brataren.fanyiruanjian.entity.params.DocuParams;
import com.brataren.fanyiruanjian.ui.adapter.DocumentAdapter;
import com.brataren.fanyiruanjian.utils.FileUtil;
import com.brataren.fanyiruanjian.utils.MyUtils;
import com.brataren.fanyiruanjian.utils.PermissionDialogCallBack;
import com.brataren.fanyiruanjian.utils.PermissionDialogUtil;
import com.brataren.fanyiruanjian.utils.RetrofitUtils;
import com.brataren.fanyiruanjian.utils.RetrofitUtils2;
import com.brataren.fanyiruanjian.utils.RxSchedulers;
import com.brataren.fanyiruanjian.utils.SPUtil;
import com.brataren.fanyiruanjian.utils.docu.DocSigner;
import com.brataren.fanyiruanjian.utils.uuid.AESUtil;
import com.brataren.fanyiruanjian.widget.dialog.DocumentTranslationDialog;
import com.brataren.fanyiruanjian.widget.dialog.FileLengthDialog;
import com.kongzue.dialog.v3.CustomDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rebus.permissionutils.PermissionManager;

/**
 * @ClassName: DocumentActivity
 * @Description: 文档翻译
 */
public class DocumentActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView mBack;
    @BindView(R.id.tv_language_from)
    TextView mLanguageForm;
    @BindView(R.id.tv_language_to)
    TextView mLanguageTo;
    @BindView(R.id.top_layout)
    RelativeLayout mTop;
    @BindView(R.id.tvChoose)
    TextView tvChoose;
    @BindView(R.id.rv_document)
    RecyclerView documentList;
    @BindView(R.id.btn_start_tran)
    Button startTran;
    @BindView(R.id.show_text)
    TextView textShow;

    /**
     * Request code for the system document picker; onActivityResult uses 0 and 1 for the source
     * and target language pickers, so this value must stay distinct from both.
     */
    private final static int REQUEST_CODE_FILE_MANAGE = 1000;

    private List<LocalFileBean> localFileBeans = new ArrayList<>();
    private DocumentAdapter mAdapter;
    /**
     * Codes sent to the translation request, kept beside the display names in mLanguageForm and
     * mLanguageTo; languageFormToChange and onActivityResult must update a code and its label
     * together or the request and the UI disagree.
     */
    private String mLanguageFormType = "zh";
    private String mLanguageToType = "en";
    /*文档类型*/
    public static final String PDF = "application/pdf";
    /**
     * Together with PDF, these MIME types filter the picker to the same six formats that
     * onActivityResult later accepts by file extension.
     */
    public static final String DOCX = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
    public static final String XLS = "application/vnd.ms-excel";
    public static final String XLSX = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
    public static final String PPT = "application/vnd.ms-powerpoint";
    public static final String PPTX = "application/vnd.openxmlformats-officedocument.presentationml.presentation";

    /**
     * Index of the selected row in the adapter; -1 means nothing is selected and makes
     * startTranslation refuse, while initData selects row 0 whenever records exist.
     */
    private int checkPosition = -1;

    /**
     * Number of pending polls made by getDocuResult; it is reset to 0 on success, on request error
     * and in loadFia, so a new job always starts counting from zero.
     */
    private int times = 0;

    @Override
    protected void initView() {
        // The adapter starts with no data and shows the empty-list layout until initData or
        // updateList gives it the database records.
        documentList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new DocumentAdapter(null, this);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_list_empty_docu, null, false);
        mAdapter.setEmptyView(emptyView);
        documentList.setAdapter(mAdapter);
    }

    @Override
    protected void initToolbar() {
        statusBar(true);
        mLanguageForm.setText("中文");
    }

    @Override
    protected void initData() {
        localFileBeans.clear();
        localFileBeans = FileImpl.queryAll(this);
        if (null != localFileBeans && localFileBeans.size() > 0) {
            checkPosition = 0;
        }
        mAdapter.setList(localFileBeans);
        mAdapter.setPos(checkPosition);
        LocalFileBean fileBean = mAdapter.getFileBean();
        if (null != fileBean && fileBean.getIsSuccess()) {
            startTran.setText("打开文档");
            textShow.setVisibility(View.INVISIBLE);
        } else {
            startTran.setText("翻译文档");
            textShow.setVisibility(View.VISIBLE);
        }

        // Row taps move the selection and flip the button between opening and translating; delete
        // taps go through a confirmation dialog before the database is touched.
        mAdapter.setOnDocuClickListener(new DocumentAdapter.OnDocuClickListener() {
            @Override
            public void onSelect(boolean isSuccess, int position) {
                checkPosition = position;
                mAdapter.setPos(position);
                if (isSuccess) {
                    startTran.setText("打开文档");
                    textShow.setVisibility(View.INVISIBLE);
                } else {
                    startTran.setText("翻译文档");
                    textShow.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onDelete(long id) {
                showDeleteDialog(id);
            }
        });
    }

    /**
     * Shows a non-cancelable confirmation; on confirm the record is deleted only if it exists and
     * its id is non-zero, then the list is reloaded from the database and selection resets to the
     * first row.
     */
    private void showDeleteDialog(long id) {
        CustomDialog.show(this, R.layout.layout_dialog_message, (dialog, rootView) -> {
            View sureView = rootView.findViewById(R.id.tv_sure);
            View cancelView = rootView.findViewById(R.id.tv_cancel);
            TextView mTitle = rootView.findViewById(R.id.tv_title);
            TextView mContent = rootView.findViewById(R.id.tv_content);
            mTitle.setText("提示");
            mContent.setText("确定要删除此文档记录吗?");
            sureView.setOnClickListener((v) -> {
                dialog.doDismiss();
//                删除文档记录
                LocalFileBean bean = FileImpl.QueryById(this, id);
                if (null != bean && id != 0) {
                    FileImpl.deleteByid(this, id);
                }
                updateList(0);
            });
            cancelView.setOnClickListener(v -> dialog.doDismiss());
        }).setCancelable(false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes results on to PermissionManager so requests made through that library receive
        // their callbacks.
        PermissionManager.handleResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected int bindLayoutId() {
        return R.layout.activity_document;
    }

    @Override
    protected void finishModule() {

    }

    @OnClick({R.id.iv_back, R.id.iv_language_change, R.id.tv_language_from, R.id.tv_language_to, R.id.tvChoose, R.id.btn_start_tran})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_language_change:
                languageFormToChange();
                break;
            case R.id.tv_language_from:
                // Request code 0 opens the source-language picker and 1 the target-language
                // picker; onActivityResult tells the two replies apart by these codes.
                launchForResult2(0);
                break;
            case R.id.tv_language_to:
                launchForResult2(1);
                break;
            case R.id.tvChoose:
                // Picking a document needs a logged-in user and goes through the storage
                // permission dialog first; a denial sends the user to the system permission
                // settings.
                if (isLogin()) {
                    PermissionDialogUtil.showExternalStorageDialog(this, new PermissionDialogCallBack() {
                        @Override
                        public void onAgree() {
                            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                            String[] docType = {DOCX, PDF, PPT, PPTX, XLS, XLSX};
                            intent.putExtra(Intent.EXTRA_MIME_TYPES, docType);
                            intent.setType("*/*");
                            intent.addCategory(Intent.CATEGORY_OPENABLE);
                            startActivityForResult(intent, REQUEST_CODE_FILE_MANAGE);
                        }

                        @Override
                        public void onDenied() {
                            XXPermissions.gotoPermissionSettings(DocumentActivity.this);
                        }
                    });
                } else {
                    goToLogin();
                }
                break;
            case R.id.btn_start_tran:
                LocalFileBean fileBean = mAdapter.getFileBean();
                if (null == fileBean) {
                    showToast("暂无可翻译或打开的文档");
                    return;
                }
                // The action comes from the button's current label, which initData, the row
                // listener, updateList and onActivityResult keep in step with the selected record.
                String type = startTran.getText().toString();
                if (TextUtils.equals(type, "翻译文档")) {
//                    开始翻译
                    if (null != fileBean && fileBean.getId() != 0) {
                        startTranslation(fileBean.getId());
                    }
                } else if (TextUtils.equals(type, "打开文档")) {
//                    打开文档
                    if (null != fileBean) {
                        FileReaderActivity.launch(this, fileBean.getMLocalPath(), fileBean.getMOriginPath());
                    } else {
                        showToast("打开失败，请前往翻译记录操作");
                    }
                }
                break;
        }
    }

    /**
     * Swaps both the language codes and their labels; for example zh/中文 to en becomes en to zh/中文.
     * The swap is refused while the source label is the auto-detect entry, because that entry has
     * no code that can serve as a target.
     */
    private void languageFormToChange() {
        if ("自动检测".equals(mLanguageForm.getText().toString())) {
            showToast("目标语言不能为自动检测！");
            return;
        }
        String formTxet = mLanguageForm.getText().toString();
        String formType = mLanguageFormType;
        mLanguageFormType = mLanguageToType;
        mLanguageToType = formType;
        mLanguageForm.setText(mLanguageTo.getText().toString());
        mLanguageTo.setText(formTxet);
    }

    /*
     * ————————————————————————————————————————————————————————————————————————————
     *                                开始翻译
     * ————————————————————————————————————————————————————————————————————————————
     */
    private void startTranslation(long id) {
        // Checks that a row is selected, that its original file still exists, and that it is no
        // larger than 5242880 * 4 = 20971520 bytes; an oversized file only gets FileLengthDialog
        // and no request is sent.
        if (checkPosition == -1) {
            showToast("请选择需要翻译的文档");
            return;
        }
        LocalFileBean bean = mAdapter.getData().get(checkPosition);
        File fileJudge = new File(bean.getMOriginPath());
        if (fileJudge.exists()) {
            long docLength = fileJudge.length();
            if (docLength > 5242880 * 4) {
                FileLengthDialog dialog = new FileLengthDialog(this);
                dialog.show();
            } else {
                DocumentTranslationDialog dialog = new DocumentTranslationDialog(this);
                dialog.setLanguage(mLanguageForm.getText().toString(), mLanguageTo.getText().toString());
                // Confirming in the dialog starts the network chain; changing language there swaps
                // the pair and refreshes the dialog's labels so it shows what will be sent.
                dialog.setDocumentListener(new DocumentTranslationDialog.DocumentListener() {
                    @Override
                    public void onTranslation() {
                        getBaiduKey(id);
                    }

                    @Override
                    public void onChangeLanguage() {
                        languageFormToChange();
                        dialog.setLanguage(mLanguageForm.getText().toString(), mLanguageTo.getText().toString());
                    }
                });
            }
        } else {
            showToast("文件不存在");
        }
    }

    /**
     * 获取百度翻译key和secret
     *
     * @param id 文件id
     */
    private void getBaiduKey(final long id) {
        // The loading indicator shown here stays up across every later step; only hideLoading
        // calls on failure paths, loadFia or download completion remove it.
        showLoading("翻译中…");
        //封装head参数
        String headParams = AESUtil.encrypt(ApiHelper.baseParams(this).toString(), ApiHelper.HEADER_KEY);
        //body参数：时间戳timestamp
        JsonObject params = new JsonObject();
        params.addProperty("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis())));
        //加密body参数
        String bodyParams = AESUtil.encrypt(params.toString(), ApiHelper.BODY_KEY);
        JsonObject body = new JsonObject();
        body.addProperty("vs", bodyParams);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString());
        RetrofitUtils.getInstance2(true).netCreate(ApiService.user.class).GET_BAIDU_KEY(requestBody, "YINGYUFANYIGUAN_ELNORIO", headParams).compose(RxSchedulers.io_main()).subscribe(new Consumer<ConfigBean>() {
            @Override
            public void accept(ConfigBean configBean) throws Exception {
                //请求成功
                if (configBean.getSuccess()) {
                    ConfigBean.Result result = configBean.getResult();
                    // The credentials arrive encrypted and are decrypted before they are used to
                    // sign the upload in preDocTran.
                    String baiduAppId = MyUtils.decrypt(result.getBaiduAppId(), "YOUR_DECRYPT_KEY");
                    String baiduAppKey = MyUtils.decrypt(result.getBaiduAppKey(), "YOUR_DECRYPT_KEY");
                    /** 执行百度api进行文档翻译 */
                    preDocTran(baiduAppId, baiduAppKey, id);
                } else {
                    hideLoading();
                    showToast("请求翻译失败，请稍后重试");
                }
            }
        }, e -> {
            Log.e(TAG, "accept: " + e.getMessage());
            loadFia();
        });
    }

    //use Docu
    private void preDocTran(String appid, String secret, long id) {
        Log.e(TAG, "preDocTran: " + appid);
        LocalFileBean fileBean = mAdapter.getData().get(checkPosition);
        final DocuParams params = new DocuParams(appid, secret);
        params.lang(mLanguageFormType, mLanguageToType);
        params.setTimestamp(String.valueOf(System.currentTimeMillis() / 1000));
        params.setType(fileBean.getMType());
        params.put("file", new File(fileBean.getMOriginPath()), "mutipart/form-data");

        //封装文档翻译参数：计算所需翻译卡次数
        HashMap<String, String> signParam = params.toMap(false);
        File file = new File(fileBean.getMOriginPath());

        RequestBody requestFile = RequestBody.create(MediaType.parse("mutipart/form-data"), file);
        MultipartBody.Part body = null;
        try {
            // The file name is URL-encoded as UTF-8 so non-ASCII names survive in the multipart
            // header; if encoding fails the part stays null.
            body = MultipartBody.Part.createFormData("file", URLEncoder.encode(file.getName(), "UTF-8"), requestFile);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        //生成sign签名
        String sign = DocSigner.sign(params, false);
        params.setSign(sign);
        signParam.put("sign", sign);
        RetrofitUtils2.getInstance().netCreate(ApiService.user.class).DOCCOUNT(body, signParam).compose(RxSchedulers.io_main()).subscribe(doccountBean -> {
            //请求成功
            if (doccountBean.getError_code().equals("52000")) {
                Integer charCount = doccountBean.getData().getCharCount();//翻译字符总数
                if (charCount == 0) {
                    hideLoading();
                    showToast("您可能上传了一份空文件，请核查～");
                    return;
                }
                // Cards needed = ceil(characters / 3000) with float division; 3000 characters need
                // 1, 3001 need 2, 7000 give 2.33 and need 3. Integer division would round down and
                // undercharge.
                int time = (int) Math.ceil(charCount / 3000f);
                if (isLogin()) {
                    // The card count is compared against getTimes() before anything is charged;
                    // only if the balance covers it does consumeInit run, and the server file id
                    // and signed params are passed along for startTran.
                    if (time > getTimes()) {//没有次数了，显示余额不足...
                        showToast("您的翻译卡不足～");
                        hideLoading();

                        showVipDialog(false);
                    } else {//调用消耗卡次数的方法
                        consumeInit(time, doccountBean.getData().getFileId(), params, id);
                    }
                } else {
                    hideLoading();
                    goToLogin();
                }
            } else {
                loadFia();
            }
        }, e -> {
            loadFia();
            Log.e(TAG, "preDocTran: " + e.getMessage());
        });
    }

    /**
     * Submits the uploaded file for translation: the file id is added, the params are re-signed
     * with toMap(true) and DocSigner.sign(params, true), and on success the request id and consume
     * id go to getDocuResult.
     */
    private void startTran(String fileId, DocuParams params, String consumeId, long id) {
        params.setFileId(fileId);
        params.setTimestamp(String.valueOf(System.currentTimeMillis() / 1000));
        HashMap<String, String> signParam = params.toMap(true);
        // The timestamp sent is 200 seconds past the current time in seconds, and it replaces the
        // one set two lines above.
        signParam.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000 + 200));
        params.setTimestamp(signParam.get("timestamp")); // the sign must cover the timestamp sent
        //生成sign签名
        signParam.put("sign", DocSigner.sign(params, true));
        RetrofitUtils2.getInstance().netCreate(ApiService.user.class).DOCCOUNT_TRAN(signParam).compose(RxSchedulers.io_main()).subscribe(docuTranBean -> {
            //请求成功
            if (docuTranBean.getError_code().equals("52000")) {
                /**文档申请翻译成功，请求文档翻译结果*/
                getDocuResult(docuTranBean.getData().getRequestId(), consumeId, id);

            } else {
                hideLoading();
                // Known error codes map to specific messages; any unlisted code falls back to the
                // generic failure in loadFia.
                if ("52001".equals(docuTranBean.getError_code())) {
                    showToast("请求超时，请稍后重试");
                } else if ("52002".equals(docuTranBean.getError_code())) {
                    showToast("服务处理异常，请重试");
                } else if ("70201".equals(docuTranBean.getError_code())) {
                    showToast("文档翻译失败，请咨询客服获取帮助");
                } else if ("70202".equals(docuTranBean.getError_code())) {
                    showToast("文档翻译失败，请重新操作");
                } else if ("70203".equals(docuTranBean.getError_code())) {
                    showToast("上传文件大小超限，请上传50M以下文件");
                } else if ("70204".equals(docuTranBean.getError_code())) {
                    showToast("文档翻译失败，请重新提交翻译文件");
                } else if ("70205".equals(docuTranBean.getError_code())) {
                    showToast("文档翻译失败，请重试");
                } else if ("70206".equals(docuTranBean.getError_code())) {
                    showToast("文件类型不支持，仅支持docx、xls、xlsx、ppt、pptx、pdf");
                } else if ("70207".equals(docuTranBean.getError_code())) {
                    showToast("文件内容无法翻译");
                } else {
                    loadFia();
                }
            }

        }, e -> {
            loadFia();
            Log.e(TAG, "startTran: " + e.getMessage());
        });
    }

    /**
     * Polls for the job result using the same encrypted envelope, with the consume id, account id
     * and request id in the body. Success resets the counter, refreshes the user's balance with
     * getInfo(null) and downloads the file; the two pending codes schedule another call; any other
     * code gives up.
     */
    private void getDocuResult(String requestId, String consumeId, long id) {
        Log.e(TAG, "getDocuResult: " + requestId + ":" + consumeId);
        //封装head参数
        String headParams = AESUtil.encrypt(ApiHelper.baseParams(this).toString(), ApiHelper.HEADER_KEY);
        //body参数：消费id
        JsonObject params = new JsonObject();
        params.addProperty("groupType", "TYPE_TWO");
        params.addProperty("consumeId", "" + consumeId);
        params.addProperty("accountId", "" + SPUtil.getAssId(this));
        params.addProperty("requestId", requestId);
        params.addProperty("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis())));
        //加密body参数
        String bodyParams = AESUtil.encrypt(params.toString(), ApiHelper.BODY_KEY);
        JsonObject body = new JsonObject();
        body.addProperty("vs", bodyParams);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString());
        RetrofitUtils.getInstance2(false).netCreate(ApiService.user.class).DOCCOUNT_RESULT(requestBody, "YINGYUFANYIGUAN_ELNORIO", headParams).compose(RxSchedulers.io_main()).subscribe(docuResultBean -> {
            if (docuResultBean.getSuccess()) {
                times = 0;
                getInfo(null);//更新本地用户余额信息
                //拿到下载地址

                /**下载翻译后的文档*/
                downFile(docuResultBean, mAdapter.getData().get(checkPosition).getMOriginPath(), id);

            } else {
                if (docuResultBean.getErrorCode().equals("S24-A1-2010") || docuResultBean.getErrorCode().equals("S20-A1-7403")) {//未翻译完成,轮询等待
                    // The counter allows 36 five-second waits: the first call sees times 0, the
                    // 36th pending reply raises it to 36, and the 37th pending reply fails, so a
                    // job gets about 180 seconds.
                    if (times >= 36) {
                        loadFia();
                        return;
                    }
                    times++;
                    // The retry runs on the main thread because getDocuResult touches views and
                    // adapter data; each retry reuses the same request, consume and record ids.
                    Observable.timer(5, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(l -> getDocuResult(requestId, consumeId, id));
                } else {
                    loadFia();
                }
            }
        }, e -> {
            times = 0;
            hideLoading();
            showToast("亲，获取翻译结果失败，请稍后重试");
            Log.e(TAG, "getDocuResult: " + e.getMessage());

        });
    }

    /**
     * Downloads the translated file into the app cache, then on completion stores or updates the
     * record, opens the reader and refreshes the list.
     */
    private void downFile(DocuResultBean bean, String ori, long id) {
        /**下载翻译后的文档*/
        DownloadManager instance = DownloadManager.getInstance();
        instance.setProgressListener(new DownloadManager.ProgressListener() {
            @Override
            public void progressChanged(int percent) {
            }

            @Override
            public void progressCompleted(String filePath) {
                hideLoading();
                //翻译成功，将文件信息存入数据库
                if (id == 0) {
                    // The type is read from the selected adapter row, so checkPosition must still
                    // point at the translated document when the download completes.
                    LocalFileBean fileBean = new LocalFileBean(new File(ori).getName(), filePath, ori, mAdapter.getData().get(checkPosition).getMType(), bean.getResult().getFileSrcUrl(), true, mLanguageForm.getText().toString(), mLanguageTo.getText().toString());
                    FileImpl.insertFile(DocumentActivity.this, fileBean);
                } else {
                    LocalFileBean fileBean = FileImpl.QueryById(DocumentActivity.this, id);
                    fileBean.setMFileName(new File(ori).getName());
                    fileBean.setMLocalPath(filePath);
                    fileBean.setMOriginPath(ori);
                    fileBean.setMType(mAdapter.getData().get(checkPosition).getMType());
                    fileBean.setMNetPath(bean.getResult().getFileSrcUrl());
                    fileBean.setIsSuccess(true);
                    fileBean.setMLanguageForm(mLanguageForm.getText().toString());
                    fileBean.setMLanguageTo(mLanguageTo.getText().toString());
                    FileImpl.updateBean(DocumentActivity.this, fileBean);
                }
                FileReaderActivity.launch(DocumentActivity.this, filePath, ori);
                // The list is reloaded half a second later with the same selection, so the row now
                // shows as translated and the button reads "打开文档".
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        updateList(checkPosition);
                    }
                }, 500);
            }
        });
        File cacheDir = getCacheDir();
        if (!cacheDir.exists()) cacheDir.mkdirs();
        String fileName = new File(ori).getName();

        // The extension is everything after the last dot; a name without a dot yields the whole
        // name.
        String extension = fileName.substring(fileName.lastIndexOf(".") + 1);

        //判断为pdf文件
        if (extension.contains("pdf")) {
            instance.start(this, bean.getResult().getFileSrcUrl(), cacheDir.getAbsolutePath(), "result_.docx");
        } else {
            instance.start(this, bean.getResult().getFileSrcUrl(), cacheDir.getAbsolutePath(), "result_" + new File(ori).getName());
        }
    }

    /**
     * 消耗卡初始化方法
     */
    private void consumeInit(int time, String fileID, DocuParams params, long id) {
        //封装head参数
        String headParams = AESUtil.encrypt(ApiHelper.baseParams(this).toString(), ApiHelper.HEADER_KEY);
        JsonObject _params = new JsonObject();

        _params.addProperty("accountId", SPUtil.getAssId(this));//客户id
        _params.addProperty("consumeType", "TIMES");//次数消耗
        _params.addProperty("groupType", "TYPE_TWO");//卡类型
        _params.addProperty("times", time);//消费次数
        _params.addProperty("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis())));
        //加密body参数
        String bodyParams = null;
        bodyParams = AESUtil.encrypt(_params.toString(), ApiHelper.BODY_KEY);
        JsonObject body = new JsonObject();
        body.addProperty("vs", bodyParams);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString());
        RetrofitUtils.getInstance2(true).netCreate(ApiService.user.class).CONSUME_INIT(requestBody, "YINGYUFANYIGUAN_ELNORIO", headParams).compose(RxSchedulers.io_main()).subscribe(new Consumer<BaseBean>() {
            @Override
            public void accept(BaseBean baseBean) throws Exception {
                if (baseBean.getSuccess()) {
                    startTran(fileID, params, baseBean.getResult(), id);
                } else {
                    hideLoading();
                    showToast(baseBean.getErrorMsg());
                }
            }
        }, e -> {
            hideLoading();
            showToast("消耗翻译卡次数失败,请稍后重试！！");
        });
    }

    /**
     * Common failure exit: clears the poll counter so the next job starts fresh, removes the
     * loading indicator and shows a generic retry message.
     */
    private void loadFia() {
        if (times != 0) {
            times = 0;
        }
        hideLoading();

        showToast("亲，服务器开小差，请稍后重试");
    }

    /*
     * ————————————————————————————————————————————————————————————————————————————
     *                                开始翻译 END
     * ————————————————————————————————————————————————————————————————————————————
     */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent, for example from a cancelled picker, is ignored for every request code.
        if (null == data) return;
        switch (requestCode) {
            case 0:
                String lanKey = data.getStringExtra("language_code");
                // Choosing auto-detect for the source only changes the label; the previous source
                // code is kept and is still what gets sent.
                if (!lanKey.equals("auto")) {
                    mLanguageFormType = lanKey;
                }
                mLanguageForm.setText(data.getStringExtra("language"));
                break;
            case 1:
                mLanguageToType = data.getStringExtra("language_code");
                mLanguageTo.setText(data.getStringExtra("language"));
                break;
            case REQUEST_CODE_FILE_MANAGE:
                String filePath = null;
                Uri uri = data.getData();
                // A real file path is tried first; when none can be resolved, the content is
                // copied into app storage and that copy's path is used.
                filePath = FileUtil.getRealPathFromURI(this, uri);
                if (TextUtils.isEmpty(filePath)) {
                    filePath = getDocumentFilePath(uri);
                }
                List<String> finalList = new ArrayList<>();
                finalList.clear();
                finalList.add(filePath);

                if (finalList.size() == 0) {
                    showToast("文件选择异常");
                    return;
                }

                List<LocalFileBean> localHistoryBeans = new ArrayList<>();
                localHistoryBeans.clear();
                localHistoryBeans.addAll(mAdapter.getData());
                LocalFileBean localFileBean;
                File file = new File(finalList.get(0));
                String fileName = file.getName();
                String path = file.getAbsolutePath();
                String type = "";
                // The type comes from a case-sensitive suffix test, so "a.pdf" gives "pdf" but
                // "A.PDF" is rejected as unsupported.
                if (fileName.endsWith(".pdf")) {
                    type = "pdf";
                } else if (fileName.endsWith(".xls")) {
                    type = "xls";
                } else if (fileName.endsWith(".xlsx")) {
                    type = "xlsx";
                } else if (fileName.endsWith(".docx")) {
                    type = "docx";
                } else if (fileName.endsWith(".pptx")) {
                    type = "pptx";
                } else if (fileName.endsWith(".ppt")) {
                    type = "ppt";
                } else {
                    type = "";
                }
                if (TextUtils.isEmpty(type)) {
                    showToast("文档格式不支持");
                    return;
                }
                //            当前列表中是否有重复的文件
                boolean isRepated = false;
                List<LocalFileBean> list = mAdapter.getData();
                if (null != list && list.size() > 0) {
                    for (LocalFileBean bean : list) {
                        if (TextUtils.equals(bean.getMOriginPath(), path)) {
                            isRepated = true;
                            break;
                        }
                    }
                }
                if (isRepated) {
                    showToast("当前选择的文档已存在");
                    return;
                }
                // A new record starts with empty local and remote paths, no success flag and empty
                // language labels; it is stored, appended and selected as the last row.
                localFileBean = new LocalFileBean(new File(path).getName(), "", path, type, "", false, "", "");
                localHistoryBeans.add(localFileBean);
                //            添加至数据库
                FileImpl.insertFile(this, localFileBean);
                mAdapter.setList(localHistoryBeans);
                mAdapter.notifyDataSetChanged();
                checkPosition = localHistoryBeans.size() - 1;
                mAdapter.setPos(checkPosition);
                startTran.setText("翻译文档");
                textShow.setVisibility(View.VISIBLE);
                break;
        }
    }


    /**
     * Copies the picked content into the app's external "temp" folder under its display name,
     * replacing any file already there, and returns that path; any exception gives an empty path
     * and a toast.
     */
    private String getDocumentFilePath(Uri uri) {
        String path = "";
        DocumentFile documentFile = DocumentFile.fromSingleUri(this, uri);
        ContentResolver contentResolver = getContentResolver();
        try {
            InputStream inputStream = contentResolver.openInputStream(uri);
            FileOutputStream fileOutputStream = null;
            path = getExternalFilesDir("temp") + File.separator + new File(documentFile.getName()).getName();
            File tempFile = new File(path);
            if (tempFile.exists()) {
                tempFile.delete();
                tempFile.createNewFile();
            }

            fileOutputStream = new FileOutputStream(new File(path));
            fileOutputStream.write(inputStream.read());

            int len;
            byte[] bytes = new byte[1024];
            while (-1 != (len = inputStream.read(bytes))) {
                fileOutputStream.write(bytes, 0, len);
            }

            inputStream.close();
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (Exception e) {
            path = "";
            showToast("文件导入失败");
            e.printStackTrace();
        }

        return path;
    }

    /**
     * Reloads every record from the database, selects the given row and sets the button label from
     * that record's success flag; initData follows the same steps.
     */
    private void updateList(int pos) {
        localFileBeans.clear();
        localFileBeans = FileImpl.queryAll(this);
        mAdapter.setList(localFileBeans);
        mAdapter.notifyDataSetChanged();
//        更新选中的项目
        checkPosition = pos;
        mAdapter.setPos(pos);
        LocalFileBean fileBean = mAdapter.getFileBean();
        if (null != fileBean && fileBean.getIsSuccess()) {
            startTran.setText("打开文档");
            textShow.setVisibility(View.INVISIBLE);
        } else {
            startTran.setText("翻译文档");
            textShow.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
