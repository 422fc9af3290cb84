/*
 * Lets the user edit their nickname. The field is prefilled from the application-wide nickname, a
 * clear button empties it, and saving posts the trimmed text as a plain String on the default
 * EventBus before closing. Any subscriber to String events receives it. Nothing here writes the
 * new name back to the application.
 */
package com.brataren.fanyiruanjian.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brataren.fanyiruanjian.MyApplication;
import com.brataren.fanyiruanjian.R;
import com.brataren.fanyiruanjian.core.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改昵称：保存后把新昵称（String）发给 UserInfoActivity
 */
public class NameEditActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView mTitle;
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.nick_name)
    EditText mNickName;

    @Override
    protected int bindLayoutId() {
        return R.layout.activity_edit_name;
    }

    @Override
    protected void initView() {
        // Editing starts from the nickname currently held by the application.
        mNickName.setText(MyApplication.mApp.nickName);
    }

    @Override
    protected void initToolbar() {
        statusBar(true);
        mTitle.setText("修改昵称");
        tvRight.setText("保存");
        rlBack.setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void finishModule() {

    }

    @OnClick({R.id.tvRight, R.id.name_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.name_clear:
                mNickName.setText("");
                break;
            case R.id.tvRight:
                // The text is posted even when it is empty after trimming; no length check is made
                // here.
                EventBus.getDefault().post(mNickName.getText().toString().trim());
                finish();
                break;
        }
    }
}
