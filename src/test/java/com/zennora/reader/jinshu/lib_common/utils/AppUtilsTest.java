/*
 * Checks how AppUtils maps the running application's package name to an app, a directory name and
 * a platform name. Robolectric's own app covers the manifest package. runAs swaps in other package
 * names by making a fresh ReaderApplication the static instance, so every later AppUtils call sees
 * that name.
 */
package com.zennora.reader.jinshu.lib_common.utils;

import static org.junit.Assert.assertEquals;

import com.zennora.reader.jinshu.lib_common.ReaderApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    /** Makes an application that answers the given package name the running one. */
    private static void runAs(String packageName) {
        // onCreate is called by hand so this anonymous subclass becomes the instance AppUtils
        // reads; only its package name is overridden.
        new ReaderApplication() {
            @Override
            public String getPackageName() {
                return packageName;
            }
        }.onCreate();
    }

    @Test
    public void appStartsFromManifestAsJinshu() {
        ReaderApplication app = ReaderApplication.getInstance();
        assertEquals(ReaderApplication.class, app.getClass());
        assertEquals("com.zennora.reader.jinshu", app.getPackageName());
        assertEquals(AppUtils.APP.JINSHU, AppUtils.getCurrentApp());
        // The jinshu app shares the wangshu directory but has its own platform name.
        assertEquals("wangshu", AppUtils.getAppDirName());
        assertEquals("android_jinshu", AppUtils.getPlatformName());
    }

    @Test
    public void variantWithItsOwnDirectory() {
        runAs("com.zennora.reader.leisurely");
        assertEquals(AppUtils.APP.YOUYOUKAN, AppUtils.getCurrentApp());
        assertEquals("leisurely", AppUtils.getAppDirName());
        // The leisurely package maps to YOUYOUKAN yet reports android_fanyue as its platform.
        assertEquals("android_fanyue", AppUtils.getPlatformName());
    }

    @Test
    public void bothWannengPackagesUseLian() {
        // Two different packages both map to the lian directory.
        runAs("com.novel.reader.lian");
        assertEquals("lian", AppUtils.getAppDirName());
        runAs("com.zennora.reader.wanneng");
        assertEquals(AppUtils.APP.WANNENG, AppUtils.getCurrentApp());
        assertEquals("lian", AppUtils.getAppDirName());
    }

    @Test
    public void unknownPackageIsWangshu() {
        // A package that matches nothing falls back to WANGSHU with wangshu names.
        runAs("com.example.other");
        assertEquals(AppUtils.APP.WANGSHU, AppUtils.getCurrentApp());
        assertEquals("wangshu", AppUtils.getAppDirName());
        assertEquals("android_wangshu", AppUtils.getPlatformName());
    }
}
