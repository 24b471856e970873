/*
 * Opens the installed APK and finds the zip end-of-central-directory record at its tail. It
 * follows that record's central-directory offset back to the signing block just before it, then
 * walks the block's ID-value pairs. The channel pair's value is parsed as JSON. getChannel closes
 * the file and turns every failure, from I/O to malformed JSON, into the caller's default.
 */
package com.zennora.reader.jinshu.lib_common.channel;

import android.content.Context;

import org.json.JSONObject;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * Reads the channel written into the installed APK's signing block: the ID-value pair 0x71777777
 * holds a JSON object whose "channel" string is the channel.
 */
public class WalleChannelReader {
    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final int EOCD_MIN_SIZE = 22;
    private static final int MAX_COMMENT_SIZE = 0xffff;
    private static final String BLOCK_MAGIC = "APK Sig Block 42";
    private static final int CHANNEL_BLOCK_ID = 0x71777777;

    /**
     * 读取 APK 签名块中的渠道，取不到时返回 defaultChannel
     */
    public static String getChannel(Context context, String defaultChannel) {
        try (RandomAccessFile apk = new RandomAccessFile(context.getApplicationInfo().sourceDir, "r")) {
            byte[] value = readChannelBlock(apk);
            if (value == null) {
                return defaultChannel;
            }
            // optString also falls back to defaultChannel when the JSON has no channel key.
            return new JSONObject(new String(value, StandardCharsets.UTF_8)).optString("channel", defaultChannel);
        } catch (Exception e) {
            return defaultChannel;
        }
    }

    /**
     * Returns the value of the 0x71777777 pair, or null when the APK has no signing block or no
     * such pair.
     */
    private static byte[] readChannelBlock(RandomAccessFile apk) throws IOException {
        // The end-of-central-directory record ends the file, followed only by a comment of up to
        // 65535 bytes whose length the record's last two bytes give.
        int tailSize = (int) Math.min(apk.length(), EOCD_MIN_SIZE + MAX_COMMENT_SIZE);
        ByteBuffer tail = read(apk, apk.length() - tailSize, tailSize);
        long centralDirOffset = -1;
        // Scans backwards from the last offset where a 22-byte record fits. A signature counts
        // only when its comment-length field equals the bytes left after the record, so
        // signature-like bytes inside a comment are skipped. For example, a 111-byte file with a
        // 7-byte comment matches at i = 111 - 22 - 7 = 82.
        for (int i = tailSize - EOCD_MIN_SIZE; i >= 0; i--) {
            if (tail.getInt(i) == EOCD_SIGNATURE
                    && (tail.getShort(i + 20) & 0xffff) == tailSize - EOCD_MIN_SIZE - i) {
                centralDirOffset = tail.getInt(i + 16) & 0xffffffffL;
                break;
            }
        }
        // Also rejects a missing record (-1): an offset under 32 leaves no room for the 8-byte
        // size prefix plus the 24-byte footer.
        if (centralDirOffset < 32) {
            return null;
        }
        // The signing block ends right before the central directory with its size and magic.
        ByteBuffer footer = read(apk, centralDirOffset - 24, 24);
        byte[] magic = new byte[16];
        footer.position(8);
        footer.get(magic);
        if (!BLOCK_MAGIC.equals(new String(magic, StandardCharsets.US_ASCII))) {
            return null;
        }
        // The size excludes the block's leading 8-byte size field, so reading from
        // centralDirOffset - blockSize starts just past it. Dropping the 24-byte footer leaves
        // only the pairs.
        long blockSize = footer.getLong(0);
        ByteBuffer pairs = read(apk, centralDirOffset - blockSize, (int) blockSize - 24);
        while (pairs.remaining() >= 12) {
            // Each pair's length counts the 4-byte ID plus the value, hence the - 4 when reading
            // or skipping the value.
            long length = pairs.getLong();
            int id = pairs.getInt();
            if (id == CHANNEL_BLOCK_ID) {
                byte[] value = new byte[(int) length - 4];
                pairs.get(value);
                return value;
            }
            pairs.position(pairs.position() + (int) length - 4);
        }
        return null;
    }

    private static ByteBuffer read(RandomAccessFile apk, long offset, int size) throws IOException {
        byte[] bytes = new byte[size];
        apk.seek(offset);
        apk.readFully(bytes);
        // Zip and signing-block fields are little-endian; the absolute getInt/getShort calls in
        // readChannelBlock rely on this order.
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
