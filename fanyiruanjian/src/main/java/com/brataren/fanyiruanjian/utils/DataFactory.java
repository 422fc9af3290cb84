/*
 * Supplies fixed data for the UI: OCR language names with their matching codes, the six entries of
 * the function menu, and a list of app-market package names. Each getter builds a new list on
 * every call, so callers can change what they receive without affecting later calls.
 */
package com.brataren.fanyiruanjian.utils;

import com.brataren.fanyiruanjian.R;
import com.brataren.fanyiruanjian.entity.bean.common.LocBean;

import java.util.ArrayList;

public class DataFactory {

    public interface Arrays {
        /**
         * Index-aligned with ocr_language_code, and both arrays hold 20 entries; for example,
         * index 2 pairs 日语 with JAP. Any addition must go into both arrays at the same position.
         */
        public static String[] ocr_language_name = {"中英文混合", "英语", "日语", "韩语", "法语", "西班牙语", "葡萄牙语", "德语", "意大利语", "俄语",
                "丹麦语", "荷兰语", "马来语", "瑞典语", "印尼语", "波兰语", "罗马尼亚语", "土耳其语", "希腊语", "匈牙利语"};
        public static String[] ocr_language_code = {"CHN_ENG", "ENG", "JAP", "KOR", "FRE", "SPA", "POR", "GER", "ITA", "RUS",
                "DAN", "DUT", "MAL", "SWE", "IND", "POL", "ROM", "TUR", "GRE", "HUN"};
    }


    /**
     * Each entry pairs a drawable with a label, in display order from history records to settings.
     */
    public static ArrayList<LocBean> getFunctionData(){
        ArrayList<LocBean> arrayList = new ArrayList<>();
        arrayList.add(new LocBean(R.mipmap.icon_lishijilu,"历史记录"));
        arrayList.add(new LocBean(R.mipmap.icon_huiyuan,"会员中心"));
        arrayList.add(new LocBean(R.mipmap.icon_wendang,"文档翻译卡"));
        arrayList.add(new LocBean(R.mipmap.icon_bangzhu,"意见反馈"));
        arrayList.add(new LocBean(R.mipmap.icon_kefu,"联系客服"));
        arrayList.add(new LocBean(R.mipmap.icon_shezhi,"设置"));
        return arrayList;
    }
    //其余应用市场包名：
    public static ArrayList<String> getElsePackageData(){
        String[] packages = {
                "com.tencent.android.qqdownloader",//应用宝
                "com.hiapk.marketpho",
                "com.qihoo.appstore", //360手机助手
                "com.baidu.appsearch", //百度手机助手
                "com.android.vending", // Google Play
                "com.wandoujia.phoenix2", //豌豆荚
                "com.dragon.android.pandaspace",
                "com.pp.assistant", // PPzhu
                "com.sogou.androidtool", // 搜狗
                "com.yingyonghui.market",
                "com.mappn.gfan",
                "com.hiapk.marketpho", // 安卓市场
                "cn.goapk.market",
                "com.coolapk.market" // 酷安

        };
        // Arrays.asList alone would return a fixed-size view of the array; copying it into an
        // ArrayList makes the result resizable.
        return new ArrayList<>(java.util.Arrays.asList(packages));
    }

}
