/*
 * Runs in Robolectric's started app and prints the channel, the toutiao check, the current app,
 * its directory name and its platform name as ChannelUtils and AppUtils resolve them; it asserts
 * nothing.
 */
package com.zennora.reader.jinshu.lib_common;

import com.zennora.reader.jinshu.lib_common.channel.ChannelUtils;
import com.zennora.reader.jinshu.lib_common.utils.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in Robolectric and prints what it resolves. Left out of the normal test run; run
 * it with {@code mvn -B test -Dtest=ReaderExample}.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderExample {
    @Test
    public void printResolvedValues() {
        System.out.println("channel: " + ChannelUtils.getChannel());
        // Printed after getChannel, because ChannelUtilsTest shows the toutiao check stays false
        // until a channel has been resolved.
        System.out.println("toutiao channel: " + ChannelUtils.isToutiaoChannel());
        System.out.println("app: " + AppUtils.getCurrentApp());
        System.out.println("directory: " + AppUtils.getAppDirName());
        System.out.println("platform: " + AppUtils.getPlatformName());
    }
}
