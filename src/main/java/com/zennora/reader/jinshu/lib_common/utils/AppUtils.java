/*
 * Identifies which branded build is running from its package name and derives per-brand strings
 * from it. getCurrentApp compares ReaderApplication's package name with a fixed list of names and
 * falls back to WANGSHU. getAppDirName and getPlatformName call getCurrentApp again for every
 * branch they test, so the package name is re-read on each comparison rather than cached. The APP
 * enum lists the brands with their display labels.
 */
package com.zennora.reader.jinshu.lib_common.utils;

import com.zennora.reader.jinshu.lib_common.ReaderApplication;

public class AppUtils {
    /**
     * 应用类型
     */
    public static APP getCurrentApp() {
        // Matching is by exact string equality, so a package name that differs in any character
        // from the listed names drops to the final else.
        String packageName = ReaderApplication.getInstance().getPackageName();
        if ("com.zennora.reader.jinshu".equals(packageName)) {
            return APP.JINSHU;
        } else if ("com.zennora.reader.wangshu".equals(packageName)) {
            return APP.WANGSHU;
        } else if ("com.zennora.reader.fanyue".equals(packageName)) {
            return APP.FANYUE;
        } else if ("com.zennora.reader.tianman".equals(packageName)) {
            return APP.TIANMAN;
        } else if ("com.zennora.reader.yueyin".equals(packageName)) {
            return APP.YUEYIN;
        } else if ("com.zennora.reader.zhuixiang".equals(packageName)) {
            return APP.ZHUIXIANG;
        } else if ("com.zennora.reader.qinghui".equals(packageName)) {
            return APP.QINGHUI;
        } else if ("com.zennora.reader.zlvest".equals(packageName)) {
            return APP.ZHULANG;
        } else if ("com.zennora.reader.ldvest".equals(packageName)) {
            return APP.LIANDU;
        } else if ("com.novel.reader.lian".equals(packageName)) {
            return APP.WANNENG;
        } else if ("com.zennora.reader.wanneng".equals(packageName)) {
            return APP.WANNENG;
        } else if ("com.zennora.reader.patch".equals(packageName)) {
            return APP.PATCH;
        } else if ("com.zennora.reader.relieveboredom".equals(packageName)) {
            return APP.JIEMENKAN;
        } else if ("com.zennora.reader.happybrush".equals(packageName)) {
            return APP.YOULESHUA;
        } else if ("com.zennora.reader.baldness".equals(packageName)) {
            return APP.MIAOSHUANGKAN;
        } else if ("com.zennora.reader.littleblack".equals(packageName)) {
            return APP.XIAOHEIKAN;
        } else if ("com.zennora.reader.enjoywatching".equals(packageName)) {
            return APP.KAIXINKAN;
        } else if ("com.zennora.reader.leisurely".equals(packageName)) {
            return APP.YOUYOUKAN;
        } else {
            // Any package not listed is treated as WANGSHU, so an unrecognised build also gets
            // WANGSHU's folder and platform names below.
            return APP.WANGSHU;
        }
    }

    /**
     * Returns a lower-case folder name that is mostly the last segment of the brand's package
     * name. For example, YOULESHUA from com.zennora.reader.happybrush gives "happybrush", and
     * WANNENG gives "lian" for either of its packages.
     */
    public static String getAppDirName() {
        String apkName;
        if (getCurrentApp() == APP.FANYUE) {
            apkName = "fanyue";
        } else if (getCurrentApp() == APP.TIANMAN) {
            apkName = "tianman";
        } else if (getCurrentApp() == APP.YUEYIN) {
            apkName = "yueyin";
        } else if (getCurrentApp() == APP.ZHUIXIANG) {
            apkName = "zhuixiang";
        } else if (getCurrentApp() == APP.QINGHUI) {
            apkName = "qinghui";
        } else if (getCurrentApp() == APP.ZHULANG) {
            apkName = "zlvest";
        } else if (getCurrentApp() == APP.LIANDU) {
            apkName = "ldvest";
        } else if (getCurrentApp() == APP.WANNENG) {
            apkName = "lian";
        } else if (getCurrentApp() == APP.PATCH) {
            apkName = "patch";
        } else if (getCurrentApp() == APP.JIEMENKAN) {
            apkName = "relieveboredom";
        } else if (getCurrentApp() == APP.YOULESHUA) {
            apkName = "happybrush";
        } else if (getCurrentApp() == APP.MIAOSHUANGKAN) {
            apkName = "baldness";
        } else if (getCurrentApp() == APP.XIAOHEIKAN) {
            apkName = "littleblack";
        } else if (getCurrentApp() == APP.KAIXINKAN) {
            apkName = "enjoywatching";
        } else if (getCurrentApp() == APP.YOUYOUKAN) {
            apkName = "leisurely";
        } else {
            // JINSHU has no branch of its own, so it lands here together with WANGSHU and
            // unrecognised packages and gets "wangshu".
            apkName = "wangshu";
        }

        return apkName;
    }


    /**
     * 平台名称
     */
    public static String getPlatformName() {
        // Yields one of three strings: JINSHU gives android_jinshu, and WANGSHU, including any
        // unrecognised package, gives android_wangshu. Every other brand, such as TIANMAN or
        // PATCH, gives android_fanyue.
        String platformName;
        if (getCurrentApp() == APP.JINSHU) {
            platformName = "android_jinshu";
        } else if (getCurrentApp() == APP.WANGSHU) {
            platformName = "android_wangshu";
        } else {
            platformName = "android_fanyue";
        }
        return platformName;
    }

    /**
     * Brands that getCurrentApp can return, each carrying the Chinese display name passed to its
     * constructor.
     */
    public enum APP {
        JINSHU("锦书"),
        WANGSHU("网书"),
        FANYUE("泛阅"),
        TIANMAN("小甜漫"),
        YUEYIN("阅吟"),
        ZHUIXIANG("追享"),
        QINGHUI("青荟"),
        ZHULANG("逐浪"),
        LIANDU("连读"),
        WANNENG("万能小说"),
        PATCH("布丁漫画"),
        JIEMENKAN("解闷看"),
        YOULESHUA("有乐刷"),
        MIAOSHUANGKAN("妙爽看"),
        XIAOHEIKAN("小黑看"),
        KAIXINKAN("开心看"),
        YOUYOUKAN("悠悠看");

        /**
         * Assigned once in the constructor and final, so a constant's label cannot change at
         * runtime.
         */
        private final String app_name;

        APP(String app_name) {
            this.app_name = app_name;
        }

        /**
         * Builds a new array on every call with all seventeen constants in declaration order, so a
         * caller may change the returned array without affecting other callers. A constant added
         * to the enum appears here only if it is also added to this list.
         */
        public static APP[] getAllApps(){
            return new APP[]{JINSHU, WANGSHU,FANYUE,TIANMAN,YUEYIN,ZHUIXIANG,
                    QINGHUI,ZHULANG,LIANDU,WANNENG,PATCH,JIEMENKAN,YOULESHUA,MIAOSHUANGKAN,
                    XIAOHEIKAN,KAIXINKAN,YOUYOUKAN};
        }
    }
}
