/*
 * Gives the tests three shared helpers: launching FacetUnityPlayerActivity, reading the newest
 * line logged under the "Unity" tag, and writing a PNG into the cache folder FBShare/Cache.
 */
package com.alrilio.game;

import android.content.Context;
import android.graphics.Bitmap;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/** The game's side in tests: starts the activity and reads what UnitySendMessage logged. */
final class UnityGame {
    static FacetUnityPlayerActivity launch() {
        // setup() runs create, start and resume, so startup has finished before a test touches the
        // activity.
        return Robolectric.buildActivity(FacetUnityPlayerActivity.class).setup().get();
    }

    /** The last message, as "gameObject methodName message". */
    static String lastMessage() {
        List<ShadowLog.LogItem> messages = ShadowLog.getLogsForTag("Unity");
        // Takes the last entry, the newest; with nothing logged under "Unity" yet, get(-1) throws.
        return messages.get(messages.size() - 1).msg;
    }

    /** Writes a small PNG where the game keeps images to share. */
    static File writeCachedImage(Context context) throws IOException {
        File image = new File(context.getCacheDir(), "FBShare/Cache/shot.png");
        // FileOutputStream does not create missing folders, so the parents are made first.
        image.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(image)) {
            // An 8×8 ARGB bitmap; PNG is lossless, so the quality value 100 has no effect.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return image;
    }
}
