/*
 * Drives ChannelUtils.getChannel through each source: a CHANNEL manifest entry put into
 * Robolectric's package info, a hand-built APK whose signing block carries the channel pair, and
 * the xhk_toutiao fallback. The resolved channel is kept in a static field that outlives a test,
 * so each test starts by clearing it. isToutiaoChannel is checked only against a channel that has
 * been resolved.
 */
package com.zennora.reader.jinshu.lib_common.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;

import com.zennora.reader.jinshu.lib_common.ReaderApplication;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ChannelUtilsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void forgetChannel() {
        ChannelUtils.channel = "";
    }

    private static void setMetaChannel(String value) {
        ReaderApplication app = ReaderApplication.getInstance();
        Bundle metaData = new Bundle();
        metaData.putString("CHANNEL", value);
        // Edits the package info that the shadow package manager returns for the app's own
        // package, so a GET_META_DATA lookup sees this Bundle.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData = metaData;
    }

    /**
     * Writes an empty zip with a zip comment, whose signing block holds another pair before the
     * channel pair, and makes it the installed APK.
     */
    private void installApkWithChannel(String channel) throws Exception {
        byte[] json = ("{\"channel\":\"" + channel + "\"}").getBytes(StandardCharsets.UTF_8);
        byte[] other = new byte[5];
        byte[] comment = "comment".getBytes(StandardCharsets.UTF_8);
        // Counts both pair headers (8-byte length plus 4-byte ID), both values and the 24-byte
        // footer, but not the leading 8-byte size, matching how the reader measures back from the
        // central directory. For ld_vivo the JSON is 21 bytes, so 12 + 5 + 12 + 21 + 24 = 74.
        long blockSize = 12 + other.length + 12 + json.length + 24;
        // Adds the 8-byte size prefix, the 22-byte end record and the 7-byte comment: 74 + 8 + 22
        // + 7 = 111 bytes, which puts the central directory at offset 82.
        ByteBuffer apk = ByteBuffer.allocate((int) blockSize + 8 + 22 + comment.length)
                .order(ByteOrder.LITTLE_ENDIAN);
        apk.putLong(blockSize);
        // A pair's length covers its ID and value. This pair comes before the channel pair, so the
        // reader has to skip it.
        apk.putLong(4 + other.length).putInt(0x7109871a).put(other);
        apk.putLong(4 + json.length).putInt(0x71777777).put(json);
        apk.putLong(blockSize).put("APK Sig Block 42".getBytes(StandardCharsets.US_ASCII));
        int centralDirOffset = apk.position();
        // The end record has zero entry counts and an empty central directory starting where the
        // signing block ends. The trailing comment makes the reader's backward scan depend on the
        // comment-length check.
        apk.putInt(0x06054b50).putShort((short) 0).putShort((short) 0).putShort((short) 0)
                .putShort((short) 0).putInt(0).putInt(centralDirOffset)
                .putShort((short) comment.length).put(comment);
        File file = folder.newFile("signed.apk");
        Files.write(file.toPath(), apk.array());
        // Points sourceDir, the path the APK reader opens, at this file.
        ReaderApplication.getInstance().getApplicationInfo().sourceDir = file.getPath();
    }

    @Test
    public void manifestChannelIsReturnedAndCached() {
        setMetaChannel("w_huawei");
        assertEquals("w_huawei", ChannelUtils.getChannel());
        setMetaChannel("j_oppo");
        // Still the first value, because the resolved channel is cached.
        assertEquals("w_huawei", ChannelUtils.getChannel());
    }

    @Test
    public void toutiaoChannelOnlyAfterResolvingOne() {
        setMetaChannel("yyk_toutiao");
        // False before any getChannel call, even though the manifest value is a toutiao channel.
        assertFalse(ChannelUtils.isToutiaoChannel());
        ChannelUtils.getChannel();
        assertTrue(ChannelUtils.isToutiaoChannel());

        // Clears the cache so that the xiaomi value gets resolved.
        ChannelUtils.channel = "";
        setMetaChannel("yyk_xiaomi");
        ChannelUtils.getChannel();
        assertFalse(ChannelUtils.isToutiaoChannel());
    }

    @Test
    public void channelFromApkSigningBlock() throws Exception {
        installApkWithChannel("ld_vivo");
        assertEquals("ld_vivo", ChannelUtils.getChannel());
    }

    @Test
    public void apkAsBuiltFallsBackToToutiao() {
        // With no channel set up by the test, the expected result is the xhk_toutiao fallback.
        assertEquals("xhk_toutiao", ChannelUtils.getChannel());
        assertTrue(ChannelUtils.isToutiaoChannel());
    }

    @Test
    public void missingApkFallsBackToToutiao() {
        // A nonexistent file makes the APK read fail, which still ends in the fallback.
        ReaderApplication.getInstance().getApplicationInfo().sourceDir =
                new File(folder.getRoot(), "missing.apk").getPath();
        assertEquals("xhk_toutiao", ChannelUtils.getChannel());
    }
}
