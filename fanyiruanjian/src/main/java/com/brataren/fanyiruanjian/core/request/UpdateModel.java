/*
 * Asks a remote service whether a newer app version exists and, if so, shows an update dialog that
 * sends the user to an installed app store or to a download link. checkVersion posts device and
 * app details, and only responses marked successful reach upDate on the main thread. upDate
 * compares versions as integers formed by removing the dots. It uses the "update" preference to
 * remember an optional version the user dismissed, so automatic checks do not offer that version
 * again. isShowToast marks a manual check: it clears that memory and allows the "already latest"
 * toast.
 */
package com.brataren.fanyiruanjian.core.request;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.brataren.fanyiruanjian.MyApplication;
import com.brataren.fanyiruanjian.R;
import com.brataren.fanyiruanjian.api.Api;
import com.brataren.fanyiruanjian.api.ApiService;
import com.brataren.fanyiruanjian.entity.bean.common.UpdateBean;
import com.brataren.fanyiruanjian.utils.GsonUtils;
import com.brataren.fanyiruanjian.utils.MyUtils;
import com.brataren.fanyiruanjian.utils.RetrofitUtils;
import com.brataren.fanyiruanjian.utils.SPUtil;
import com.kongzue.dialog.v3.CustomDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UpdateModel {

    /**
     * context must be an AppCompatActivity, because showUpdateDialog casts it in order to show the
     * dialog.
     */
    public void checkVersion(final Context context, final boolean isShowToast){

        HashMap map = new HashMap<String,Object>();

        map.put("appName","YINGYUFANYIGUAN_ELNORIO");
        map.put("brand",Api.BRAND);
        map.put("channel", MyUtils.getChannelName(context));
        map.put("deviceModel",Api.DEVICE_MODEL);
        map.put("deviceType","ANDROID");
        map.put("uuid",Api.UUID);
        map.put("version",MyUtils.getAppVersionName(context));
        map.put("language","cn");

        // The request is subscribed on the IO scheduler and observed on the main thread, so upDate
        // can show dialogs and toasts directly.
        RetrofitUtils.getInstance(false).netCreate(ApiService.user.class)
                .BASE(GsonUtils.toRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UpdateBean>() {
                    @Override
                    public void accept(UpdateBean updateBean) throws Exception {
                        // Responses not marked successful are dropped without any message, even on
                        // a manual check.
                        if (updateBean.isSuccess() == true){
                            upDate(updateBean,context,isShowToast);
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Network and parse errors end in this empty handler, as does any exception
                    // thrown in the success consumer, since RxJava 2 routes those to onError; for
                    // example, a NumberFormatException from version parsing is swallowed here.
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * Holds the most recently shown update dialog.
     */
    private CustomDialog customDialog;

    /**
     * 检测更新
     */
    private void upDate(final UpdateBean updateBean, final Context context, boolean isShowToast) {

        final UpdateBean.ResultBean.VersionInfoVoBean versionInfoVo = updateBean.getResult().getVersionInfoVo();
        //当然这个地方必须判断一下空，空就是没更新
        if (versionInfoVo.getTitle() != null){
            //将版本号转成int类型的数进行比较
            final int newVersion = Integer.parseInt(DeleteShort(versionInfoVo.getVersion()));
            //获取到本地版本号，并转换成int类型的数
            int currentVersion = Integer.parseInt(DeleteShort(MyUtils.getAppVersionName(context)));
            //手动检查时清除已忽略的版本标记
            if (isShowToast){
                // This reset runs before the comparison below, so a manual check always offers a
                // version the user dismissed earlier.
                SPUtil.putInt(context,"update",0);
            }
            // The forced path ignores the dismissed-version memory and always resets it to 0
            // afterwards.
            if (versionInfoVo.isForceUp()) {
                if (currentVersion < newVersion) {
                    // isShowActivity is set to false whenever the dialog is shown and to true when
                    // the local version is not older; it is left unchanged when a dismissed
                    // version is skipped.
                    MyApplication.mApp.isShowActivity = false;
                    showUpdateDialog(updateBean,context,versionInfoVo,newVersion);

                }else {
                    MyApplication.mApp.isShowActivity = true;
                }
                SPUtil.putInt(context,"update",0);
            } else {
                // Example: the user closes the optional dialog for 210, so "update" becomes 210.
                // The next automatic check that finds 210 skips everything, but a later 211
                // differs and the dialog appears again.
                if (newVersion != SPUtil.getInt(context,"update",0)) {//避免用户点击了取消后，每次进入程序都会弹出更新提示
                    if (currentVersion < newVersion) {
                        MyApplication.mApp.isShowActivity = false;
                        showUpdateDialog(updateBean,context,versionInfoVo,newVersion);
                    }else {
                        MyApplication.mApp.isShowActivity = true;
                        if (isShowToast){
                            Toast.makeText(context,"已经是最新版本",Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        }

    }

    private void showUpdateDialog(final UpdateBean updateBean,final Context context,final UpdateBean.ResultBean.VersionInfoVoBean versionInfoVo, final int newVersion) {
        // setCancelable(false) blocks dismissal by back press or outside touch, so the close icon
        // is the only exit this code provides.
        customDialog = CustomDialog.show((AppCompatActivity) context, R.layout.layout_dialog_update,new CustomDialog.OnBindView(){
            @Override
            public void onBind(final CustomDialog dialog, View v) {
                TextView updateTitle = v.findViewById(R.id.update_title);
                TextView upDateTextView = v.findViewById(R.id.update_tv_2);
                Button btnYes = v.findViewById(R.id.yes);
                ImageView cancelUpdate = (ImageView) v.findViewById(R.id.cancel_update);

                //判断是否是强制更新
                if (versionInfoVo.isForceUp()) {
                    // For a forced update the close icon is hidden, which leaves this code no way
                    // to dismiss the dialog.
                    cancelUpdate.setVisibility(View.INVISIBLE);
                }else {
                    cancelUpdate.setVisibility(View.VISIBLE);
                }
                cancelUpdate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The same click handler is bound in both cases, so it checks again and
                        // records the dismissed version only for optional updates.
                        if (!versionInfoVo.isForceUp()) {
                            //取消时，将版本号存起来，也就是一个标记
                            SPUtil.putInt(context,"update",newVersion);
                        }
                        dialog.doDismiss();
                    }
                });

                String version = "版本号："+versionInfoVo.getVersion();
                updateTitle.setText(version);
                upDateTextView.setText(versionInfoVo.getContent());
                btnYes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Stores are tried in list order and the first installed one is used; the
                        // store opens on this app's own package.
                        List<String> mtl = startPackageName();
                        String packageName = "";
                        for(int i=0 ; i<mtl.size() ;i++){
                            if(MyUtils.isAvilible(context, mtl.get(i))){
                                packageName = mtl.get(i);
                                break;
                            }
                        }
                        if (!packageName.isEmpty()){
                            //如果存在的话
                            MyUtils.launchAppDetail(context,context.getPackageName(),packageName);
                        }else {
                            // When none of the listed stores is installed, the link URL is opened
                            // with ACTION_VIEW; an empty link shows a retry toast instead.
                            if (!updateBean.getResult().getVersionInfoVo().getLinkUrl().isEmpty()){
                                Uri uri = Uri.parse(updateBean.getResult().getVersionInfoVo().getLinkUrl());
                                Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                                context.startActivity(intent);
                                //                    如果不存在应用的话，就打开浏览器
                            }else {
                                Toast.makeText(context,"服务器开小差了，请稍后再试～",Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
            }
        }).setCancelable(false);
    }

    /**
     * The order here is the priority the dialog uses when searching for an installed store.
     */
    private List<String> startPackageName() {
        List<String> mtl = new ArrayList<>();
        mtl.add("com.qihoo.appstore"); //360手机助手
        mtl.add("com.pp.assistant");       //PP助手
        mtl.add("com.tencent.android.qqdownloader"); //应用宝
        mtl.add("com.coolapk.market"); //提供酷安应用市场
        mtl.add("com.oppo.market"); //提供oppo应用市场
        mtl.add("com.huawei.appmarket");//提供华为应用市场
        mtl.add("com.bbk.appstore");//提供vivo应用市场
        mtl.add("com.xiaomi.market");//提供小米应用市场
        return mtl;
    }



    /**
     * replace works on literal text rather than a regex and removes every dot, so "1.0.5" becomes
     * "105".
     */
    private String DeleteShort(String str) {
        //去除掉“.“
        str = str.replace(".","");
        return str;
    }

}
