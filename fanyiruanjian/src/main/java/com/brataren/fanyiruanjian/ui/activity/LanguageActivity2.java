/*
 * A simpler language picker that loads its list from languageDoc.json, filters it by the search
 * text and returns the chosen "language" and "language_code" with result code 200. Unlike
 * LanguageActivity, it has no header shortcuts, no OCR mode and no VIP restriction.
 */
package com.brataren.fanyiruanjian.ui.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brataren.fanyiruanjian.R;
import com.brataren.fanyiruanjian.core.base.BaseActivity;
import com.brataren.fanyiruanjian.entity.bean.common.LanguageBean;
import com.brataren.fanyiruanjian.ui.adapter.LanguageAdapter;
import com.brataren.fanyiruanjian.utils.GsonUtils;
import com.brataren.fanyiruanjian.utils.listener.SimpleTextWatcher;

import java.util.ArrayList;
import java.util.List;

public class LanguageActivity2 extends BaseActivity {

    @BindView(R.id.rv_language)
    RecyclerView mLanguageList;

    @BindView(R.id.et_language_search)
    EditText languageSearch;

    @BindView(R.id.rlBack)
    RelativeLayout rlBack;

    @BindView(R.id.tvTitle)
    TextView mTitle;

    /**
     * The adapter is created in initData, and it must exist before loadLanguageAdapter attaches
     * the click listener and sets the list.
     */
    private LanguageAdapter mAdapter;

    /**
     * This is the full parsed list and the source for every search. searchArray is the reusable
     * filtered subset shown while typing.
     */
    private List<LanguageBean.LanguageItem> lArray;
    private List<LanguageBean.LanguageItem> searchArray;

    @Override
    protected int bindLayoutId() {
        return R.layout.activity_language;
    }

    @Override
    protected void finishModule() {


    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initToolbar() {


        statusBar(true);

        rlBack.setOnClickListener(v->{
            finish();
        });

        mTitle.setText("选择语言");
    }

    @Override
    protected void initData() {


        // Setup happens here because initView is empty, and it has to come before
        // loadLanguageAdapter, which uses mAdapter.
        mLanguageList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new LanguageAdapter(null);
        mLanguageList.setAdapter(mAdapter);
        loadLanguageAdapter();

        languageSearch.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);

                searchLanguage(s);
            }
        });

    }

    /**
     * The filter uses a case-sensitive substring match, so an empty query copies every item of
     * lArray back into the list.
     */
    private void searchLanguage(CharSequence s) {
        if (searchArray == null) {
            searchArray = new ArrayList<>();
        }else searchArray.clear();

        for (LanguageBean.LanguageItem item : lArray){
            //如果包含搜索文字
            if (item.getName().contains(s)){
                searchArray.add(item);
            }
        }

        mAdapter.setList(searchArray);
    }

    private void loadLanguageAdapter() {
        // The JSON asset is parsed only once, and later calls reuse lArray.
        if (lArray == null) {
            String jsonFile = GsonUtils.getJsonFile(this, "languageDoc.json");
            LanguageBean language = GsonUtils.formJson(jsonFile, LanguageBean.class);
            lArray = language.getLanguage();
        }

        // The code is looked up by name in lArray, because the position may index the filtered
        // list. The loop does not stop at the first match, so if two entries share a name, the
        // later entry's code is the one returned.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            intent.putExtra("language", mAdapter.getData().get(position).getName());
            String name = mAdapter.getData().get(position).getName();
            for (int i=0;i<lArray.size();i++){
                if(name.equals(lArray.get(i).getName())){
                    intent.putExtra("language_code", lArray.get(i).getCode());
                }
            }
            // Any tap ends the screen with result code 200, whether or not a matching code was
            // found.
            setResult(200, intent);
            finish();
        });

        //把数据展示到列表上
        mAdapter.setList(lArray);
    }


}
