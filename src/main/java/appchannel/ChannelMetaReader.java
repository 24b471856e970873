/*
 * Looks up the CHANNEL entry in the app's own manifest meta-data and returns it, or null when the
 * package, its meta-data or the entry is missing.
 */
package appchannel;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Reads the channel from the manifest's &lt;meta-data android:name="CHANNEL"&gt;.
 */
public class ChannelMetaReader {
    /**
     * 读取 manifest 中的渠道，没有时返回 null
     */
    public static String readChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Bundle.getString also yields null when the key is absent or holds a non-string
            // value.
            return info.metaData == null ? null : info.metaData.getString("CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
