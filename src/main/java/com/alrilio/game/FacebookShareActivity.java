/*
 * Shares one photo through the Facebook share dialog and reports the outcome to Unity. onCreate
 * first registers the share callback, then loads the image named by the "picture" extra from
 * either a file path or the app's assets, and finally shows the dialog. Every outcome (success,
 * cancel, share error or a failed image load) goes to the Unity object "FacebookSDK" through
 * sendShareMessage, with an empty string meaning success. Each touch event is passed to a tracking
 * hook before normal dispatch.
 */
package com.alrilio.game;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.MotionEvent;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.facebook.unity.BaseActivity;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FacebookShareActivity extends BaseActivity {
    private static String TAG = "com.alrilio.game.FacebookShareActivity";
    ShareDialog mShareDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mShareDialog = new ShareDialog(this);
        // mCallbackManager is inherited from BaseActivity; the dialog and the callback below are
        // given the same manager so that share results reach that callback.
        mShareDialog.setCallbackManager(mCallbackManager);
        mShareDialog.registerCallback(mCallbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                // An empty message means success; a non-empty one is either "cancel" or the
                // error's text.
                sendShareMessage("");
            }

            @Override
            public void onCancel() {
                sendShareMessage("cancel");
            }

            @Override
            public void onError(FacebookException error) {
                sendShareMessage(error.toString());
            }
        });

        AssetManager assetMgr = this.getAssets();
        // The launching intent must carry this extra; a null value would throw at contains()
        // below, which the IOException handler does not catch.
        String picture = getIntent().getStringExtra("picture");
        SharePhotoContent.Builder photoContent = new SharePhotoContent.Builder();

        InputStream inputStream;
        try {
            // Values containing "FBShare/Cache" are opened as file-system paths; anything else is
            // treated as a path inside the APK assets, e.g. "share/banner.png".
            if (picture.contains("FBShare/Cache")) {
                File file = new File(picture);
                inputStream = new FileInputStream(file);
            } else {
                inputStream = assetMgr.open(picture);
            }
            Bitmap sharePhotoBitmap = BitmapFactory.decodeStream(inputStream);
            photoContent.addPhoto(new SharePhoto.Builder().setBitmap(sharePhotoBitmap).build());

            // The stream is closed only after the bitmap has been fully decoded from it.
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            sendShareMessage(e.toString());
            finish();
            return;
        }

        SharePhotoContent content = photoContent.build();
        mShareDialog.show(content, ShareDialog.Mode.AUTOMATIC);
    }

    private void sendShareMessage(String message){
        UnityPlayer.UnitySendMessage("FacebookSDK", "OnShareCallback", message);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        DetectTouchUtils.activityOnTouch("com.facebook",ev);
        return super.dispatchTouchEvent(ev);
    }
}
