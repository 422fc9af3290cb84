/*
 * Lets the user pick a language and hands it back to the caller as a result Intent with the extras
 * "language" (display name) and "language_code". The list is parsed from a bundled JSON asset and
 * shown under a header of shortcut choices (auto-detect, English, Chinese, Japanese). A search box
 * filters the list by name. The "isOcr" intent extra, read in initToolbar, selects the asset file,
 * the code strings and the result code (201 instead of 200), so it has to be read before initData
 * loads the list. Unless isVip() is true, only names listed in nLanguage can be returned.
 */
package com.brataren.fanyiruanjian.ui.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brataren.fanyiruanjian.R;
import com.brataren.fanyiruanjian.api.Api;
import com.brataren.fanyiruanjian.core.base.BaseActivity;
import com.brataren.fanyiruanjian.entity.bean.common.LanguageBeanNew;
import com.brataren.fanyiruanjian.ui.adapter.LanguageAdapterNew;
import com.brataren.fanyiruanjian.utils.GsonUtils;
import com.brataren.fanyiruanjian.utils.listener.SimpleTextWatcher;

import java.util.ArrayList;
import java.util.List;

public class LanguageActivity extends BaseActivity {

    @BindView(R.id.rv_language)
    RecyclerView mLanguageList;

    @BindView(R.id.et_language_search)
    EditText languageSearch;

    @BindView(R.id.rlBack)
    RelativeLayout rlBack;

    @BindView(R.id.tvTitle)
    TextView mTitle;

    private LanguageAdapterNew mAdapter;

    /**
     * Every result path reads this flag. It picks OCR-style codes with result code 201, or
     * translation codes with result code 200.
     */
    private boolean isOcr = false;

    /**
     * The header is inflated once and kept here, so the search watcher can remove and re-add the
     * same view instance.
     */
    private View languageHeader;

    TextView mAuto;

    /**
     * This is the full list parsed from JSON on the first load. It is never replaced afterwards,
     * and every search filters against it.
     */
    private List<LanguageBeanNew.LanguageItem> lArray;
    /**
     * This list is created lazily and then cleared and refilled on each keystroke, instead of
     * being reallocated.
     */
    private List<LanguageBeanNew.LanguageItem> searchArray;

    //非vip可选择的内置语言
    private String[] nLanguage = new String[]{"中文(简体)", "英语", "日语", "法语", "俄语", "德语"};

    @Override
    protected int bindLayoutId() {
        return R.layout.activity_language;
    }

    @Override
    protected void finishModule() {


    }

    @Override
    protected void initView() {


        mLanguageList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new LanguageAdapterNew(null);
        mLanguageList.setAdapter(mAdapter);
        languageHeader = LayoutInflater.from(this).inflate(R.layout.layout_language_header, null, false);
        mAdapter.setHeaderView(languageHeader);

        mAuto = languageHeader.findViewById(R.id.tv_language_auto);

        TextView mEn = languageHeader.findViewById(R.id.tv_en);
        TextView mZh = languageHeader.findViewById(R.id.tv_zh);
        TextView mJp = languageHeader.findViewById(R.id.tv_jp);

        // The auto-detect shortcut is kept in the layout only when Api.LANGUAGE_CURRENT is 0;
        // otherwise it is GONE.
        mAuto.setVisibility(Api.LANGUAGE_CURRENT == 0 ? View.VISIBLE : View.GONE);

        // The header shortcuts return fixed name/code pairs and skip both the JSON list and the
        // VIP check. isOcr is read at tap time, so for example English returns "ENG" with 201 in
        // OCR mode and "en" with 200 otherwise.
        mAuto.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("language", "自动检测");
            intent.putExtra("language_code", isOcr ? "auto_detect" : "auto");
            setResult(isOcr ? 201 : 200, intent);
            finish();
        });

        mEn.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("language", "英语");
            intent.putExtra("language_code", isOcr ? "ENG" : "en");
            setResult(isOcr ? 201 : 200, intent);
            finish();
        });


        mZh.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("language", "中文简体");
            intent.putExtra("language_code", isOcr ? "CHN_ENG" : "zh");
            setResult(isOcr ? 201 : 200, intent);
            finish();
        });

        mJp.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("language", "日语");
            intent.putExtra("language_code", isOcr ? "JAP" : "jp");
            setResult(isOcr ? 201 : 200, intent);
            finish();
        });

    }

    @Override
    protected void initToolbar() {

        statusBar(true);

        rlBack.setOnClickListener(v -> {
            finish();
        });

        mTitle.setText("选择语言");

        // initData's loadLanguageAdapter depends on this value to choose between
        // languageOcrNew.json and languageNew.json.
        isOcr = getIntent().getBooleanExtra("isOcr", false);

    }

    @Override
    protected void initData() {

        loadLanguageAdapter();

        languageSearch.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // 搜索时隐藏头部，输入框清空后再显示
                if (s.length() != 0)
                    mAdapter.removeHeaderView(languageHeader);
                else mAdapter.addHeaderView(languageHeader);
                // An empty query matches every name, so clearing the box fills the list with every
                // loaded language again.
                searchLanguage(s);
            }
        });

    }

    /**
     * Filtering is a case-sensitive substring match on the name. For example, "语" keeps "英语" and
     * "日语". The result replaces the adapter's data, and lArray must already be loaded.
     */
    private void searchLanguage(CharSequence s) {
        if (searchArray == null) {
            searchArray = new ArrayList<>();
        } else searchArray.clear();

        for (LanguageBeanNew.LanguageItem item : lArray) {
            //如果包含搜索文字
            if (item.getName().contains(s)) {
                searchArray.add(item);
            }
        }

        mAdapter.setList(searchArray);
    }

    private void loadLanguageAdapter() {
        // The asset is parsed only on the first call, and later calls reuse the same list.
        if (lArray == null) {
            String jsonFile = GsonUtils.getJsonFile(this, isOcr ? "languageOcrNew.json" : "languageNew.json");
            LanguageBeanNew language = GsonUtils.formJson(jsonFile, LanguageBeanNew.class);
            lArray = language.getLanguage();
        }

        // The position refers to whatever the adapter currently shows, which may be the filtered
        // list. The code is therefore found by matching the clicked name back against lArray.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            intent.putExtra("language", mAdapter.getData().get(position).getName());
            String name = mAdapter.getData().get(position).getName();
            // An item whose code is "index" produces no result and leaves the screen open.
            if (mAdapter.getData().get(position).getCode().equals("index")) {

            } else {
                for (int i = 0; i < lArray.size(); i++) {
                    if (name.equals(lArray.get(i).getName())) {
                        //不是vip只能选择内置语言
                        if (!isVip()) {
                            // bb stays true unless the name appears in nLanguage. A non-VIP tap on
                            // "英语" returns its code and finishes, while a tap on a name outside
                            // nLanguage calls showVipDialog and leaves the screen open.
                            boolean bb = true;
                            for (String str : nLanguage) {
                                if (lArray.get(i).getName().equals(str)) {
                                    intent.putExtra("language_code", lArray.get(i).getCode());
                                    setResult(isOcr ? 201 : 200, intent);
                                    finish();
                                    bb = false;
                                    break;
                                }
                            }
                            if (bb) {
                                showVipDialog();
                            }
                        } else {
                            intent.putExtra("language_code", lArray.get(i).getCode());
                            setResult(isOcr ? 201 : 200, intent);
                            finish();
                        }
                    }
                }
            }
        });

        //把数据展示到列表上
        mAdapter.setList(lArray);
    }


}
