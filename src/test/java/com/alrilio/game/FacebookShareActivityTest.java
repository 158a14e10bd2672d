/*
 * Follows a shared picture from the game's call, through FacebookShareActivity, to the message
 * sent back to Unity. shareFacebookImage only starts the share activity with the path in the
 * "picture" extra. Each test then builds that activity itself and answers the dialog's request
 * with a result code. UnityGame.lastMessage reads what reached the game, and the activity finishes
 * after every outcome.
 */
package com.alrilio.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FacebookShareActivityTest {
    @Test
    public void shareFacebookImageStartsTheShareActivityWithThePicture() {
        FacetUnityPlayerActivity game = UnityGame.launch();
        game.shareFacebookImage("shot.png");
        Intent started = shadowOf(game).getNextStartedActivity();
        assertEquals(FacebookShareActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("shot.png", started.getStringExtra("picture"));
    }

    @Test
    public void cachedImageIsSharedAndTheAnswerReachesUnity() throws Exception {
        // The picture must be a real PNG on disk; the missing file in the next test fails before
        // any dialog opens.
        String picture = UnityGame.writeCachedImage(RuntimeEnvironment.getApplication()).getPath();
        FacebookShareActivity share = open(picture);
        answerDialog(share, Activity.RESULT_OK);
        // A successful share sends an empty message, hence the trailing space.
        assertEquals("FacebookSDK OnShareCallback ", UnityGame.lastMessage());
        assertTrue(share.isFinishing());

        // A second, fresh activity is used because the first one is already finishing.
        answerDialog(open(picture), Activity.RESULT_CANCELED);
        assertEquals("FacebookSDK OnShareCallback cancel", UnityGame.lastMessage());
    }

    @Test
    public void unreadablePictureSendsTheErrorAndClosesWithoutADialog() {
        FacebookShareActivity share = open("missing.png");
        assertTrue(UnityGame.lastMessage().startsWith("FacebookSDK OnShareCallback java.io.FileNotFoundException"));
        assertTrue(share.isFinishing());
        // No request was started, so the read failure is reported before ShareDialog.show runs.
        assertNull(shadowOf(share).getNextStartedActivityForResult());
    }

    /**
     * Builds the activity the way the game's intent does, with only the "picture" extra, and runs
     * it through setup() up to resume.
     */
    private static FacebookShareActivity open(String picture) {
        return Robolectric.buildActivity(FacebookShareActivity.class, new Intent().putExtra("picture", picture)).setup().get();
    }

    private static void answerDialog(FacebookShareActivity share, int resultCode) {
        // Returns the result for the intent the dialog started, so BaseActivity hands it to
        // CallbackManager under the dialog's request code.
        shadowOf(share).receiveResult(shadowOf(share).getNextStartedActivityForResult().intent, resultCode, null);
    }
}
