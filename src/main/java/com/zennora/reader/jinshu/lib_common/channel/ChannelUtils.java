/*
 * Resolves the app's distribution channel once, caches it in a shared static field, and tells
 * whether the cached value is one of the "_toutiao" channels. getChannel tries ChannelMetaReader
 * first, then WalleChannelReader, and then a fixed default, so it returns a non-empty string in
 * every case. isToutiaoChannel reads the field directly instead of calling getChannel, so
 * getChannel must run first for its answer to mean anything. Each prefix array combines one prefix
 * with a shared list of store suffixes.
 */
package com.zennora.reader.jinshu.lib_common.channel;

import android.text.TextUtils;

import com.zennora.reader.jinshu.lib_common.ReaderApplication;

import appchannel.ChannelMetaReader;

/**
 * 渠道工具类
 *
 */
public class ChannelUtils {
    /**
     * Cache for getChannel, where empty means not yet resolved. It is public and mutable, so an
     * assignment anywhere changes what both methods see.
     */
    public static String channel = "";
    /**
     * Each key array puts its own prefix before the same twelve store suffixes in the same order.
     * The same index therefore gives the same suffix in every array, and only the part before the
     * underscore differs.
     */
    public static final String[] wChannelKeys = new String[]{"w_xiaomi", "w_vivo", "w_oppo", "w_ali", "w_samsung", "w_qihu360", "w_lenovo", "w_meizu", "w_qq", "w_baidu", "w_appchina", "w_huawei"};

    public static final String[] jChannelKeys = new String[]{"j_xiaomi", "j_vivo", "j_oppo", "j_ali", "j_samsung", "j_qihu360", "j_lenovo", "j_meizu", "j_qq", "j_baidu", "j_appchina", "j_huawei"};

    public static final String[] yChannelKeys = new String[]{"y_xiaomi", "y_vivo", "y_oppo", "y_ali", "y_samsung", "y_qihu360", "y_lenovo", "y_meizu", "y_qq", "y_baidu", "y_appchina", "y_huawei"};

    public static final String[] xChannelKeys = new String[]{"x_xiaomi", "x_vivo", "x_oppo", "x_ali", "x_samsung", "x_qihu360", "x_lenovo", "x_meizu", "x_qq", "x_baidu", "x_appchina", "x_huawei"};

    public static final String[] eChannelKeys = new String[]{"e_xiaomi", "e_vivo", "e_oppo", "e_ali", "e_samsung", "e_qihu360", "e_lenovo", "e_meizu", "e_qq", "e_baidu", "e_appchina", "e_huawei"};

    public static final String[] zChannelKeys = new String[]{"z_xiaomi", "z_vivo", "z_oppo", "z_ali", "z_samsung", "z_qihu360", "z_lenovo", "z_meizu", "z_qq", "z_baidu", "z_appchina", "z_huawei"};

    public static final String[] qChannelKeys = new String[]{"q_xiaomi", "q_vivo", "q_oppo", "q_ali", "q_samsung", "q_qihu360", "q_lenovo", "q_meizu", "q_qq", "q_baidu", "q_appchina", "q_huawei"};

    public static final String[] zlChannelKeys = new String[]{"zl_xiaomi", "zl_vivo", "zl_oppo", "zl_ali", "zl_samsung", "zl_qihu360", "zl_lenovo", "zl_meizu", "zl_qq", "zl_baidu", "zl_appchina", "zl_huawei"};

    public static final String[] ldChannelKeys = new String[]{"ld_xiaomi", "ld_vivo", "ld_oppo", "ld_ali", "ld_samsung", "ld_qihu360", "ld_lenovo", "ld_meizu", "ld_qq", "ld_baidu", "ld_appchina", "ld_huawei"};

    public static final String[] wnChannelKeys = new String[]{"wn_xiaomi", "wn_vivo", "wn_oppo", "wn_ali", "wn_samsung", "wn_qihu360", "wn_lenovo", "wn_meizu", "wn_qq", "wn_baidu", "wn_appchina", "wn_huawei"};

    public static final String[] bdChannelKeys = new String[]{"bd_xiaomi", "bd_vivo", "bd_oppo", "bd_ali", "bd_samsung", "bd_qihu360", "bd_lenovo", "bd_meizu", "bd_qq", "bd_baidu", "bd_appchina", "bd_huawei"};

    public static final String[] jmkChannelKeys = new String[]{"jmk_xiaomi", "jmk_vivo", "jmk_oppo", "jmk_ali", "jmk_samsung", "jmk_qihu360", "jmk_lenovo", "jmk_meizu", "jmk_qq", "jmk_baidu", "jmk_appchina", "jmk_huawei"};

    public static final String[] ylsChannelKeys = new String[]{"yls_xiaomi", "yls_vivo", "yls_oppo", "yls_ali", "yls_samsung", "yls_qihu360", "yls_lenovo", "yls_meizu", "yls_qq", "yls_baidu", "yls_appchina", "yls_huawei"};

    public static final String[] mskChannelKeys = new String[]{"msk_xiaomi", "msk_vivo", "msk_oppo", "msk_ali", "msk_samsung", "msk_qihu360", "msk_lenovo", "msk_meizu", "msk_qq", "msk_baidu", "msk_appchina", "msk_huawei"};

    public static final String[] xhkChannelKeys = new String[]{"xhk_xiaomi", "xhk_vivo", "xhk_oppo", "xhk_ali", "xhk_samsung", "xhk_qihu360", "xhk_lenovo", "xhk_meizu", "xhk_qq", "xhk_baidu", "xhk_appchina", "xhk_huawei"};

    public static final String[] kxkChannelKeys = new String[]{"kxk_xiaomi", "kxk_vivo", "kxk_oppo", "kxk_ali", "kxk_samsung", "kxk_qihu360", "kxk_lenovo", "kxk_meizu", "kxk_qq", "kxk_baidu", "kxk_appchina", "kxk_huawei"};

    public static final String[] yykChannelKeys = new String[]{"yyk_xiaomi", "yyk_vivo", "yyk_oppo", "yyk_ali", "yyk_samsung", "yyk_qihu360", "yyk_lenovo", "yyk_meizu", "yyk_qq", "yyk_baidu", "yyk_appchina", "yyk_huawei"};

    /**
     * 获取渠道，取不到时使用默认渠道
     */
    public static String getChannel() {
        // A cached non-empty value is returned at once, so the readers below are consulted only
        // until one pass produces a value.
        if (!TextUtils.isEmpty(channel)) {
            return channel;
        }
        // TextUtils.isEmpty treats null and "" alike, so a reader result of either kind falls
        // through to the next source.
        channel = ChannelMetaReader.readChannel(ReaderApplication.getInstance());
        if (TextUtils.isEmpty(channel)) {
            // "xhk_toutiao" is passed as the Walle default and reused as the last fallback, so an
            // empty result here still ends as xhk_toutiao. isToutiaoChannel also accepts that
            // default.
            channel = WalleChannelReader.getChannel(ReaderApplication.getInstance(), "xhk_toutiao");
            if (TextUtils.isEmpty(channel)) {
                channel = "xhk_toutiao";
            }
        }
        // The resolved string stays in the field, so later calls take the early return and skip
        // both readers.
        return channel;
    }

    /**
     * Compares the cached field with seventeen "<prefix>_toutiao" names, one for each prefix used
     * by the key arrays. equals is called on the literals, so a null field gives false rather than
     * an exception. Before getChannel has run, the field is "" and the result is false; after
     * getChannel falls back to xhk_toutiao, the result is true.
     */
    public static boolean isToutiaoChannel() {
        return "j_toutiao".equals(channel) || "w_toutiao".equals(channel)
                || "y_toutiao".equals(channel)
                || "x_toutiao".equals(channel)
                || "e_toutiao".equals(channel)
                || "z_toutiao".equals(channel)
                || "q_toutiao".equals(channel)
                || "zl_toutiao".equals(channel)
                || "ld_toutiao".equals(channel)
                || "wn_toutiao".equals(channel)
                || "bd_toutiao".equals(channel)
                || "jmk_toutiao".equals(channel)
                || "yls_toutiao".equals(channel)
                || "msk_toutiao".equals(channel)
                || "xhk_toutiao".equals(channel)
                || "kxk_toutiao".equals(channel)
                || "yyk_toutiao".equals(channel);
    }
}
