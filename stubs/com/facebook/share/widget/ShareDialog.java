// Stand-in for the Facebook SDK's share dialog. Facebook's share UI is an activity that the host
// shows for a result: RESULT_OK is a share, RESULT_CANCELED a cancel, and an answer with
// EXTRA_ERROR an error.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;

public class ShareDialog {
    public static final int REQUEST_CODE = 0xFACE;
    public static final String EXTRA_ERROR = "error";

    /**
     * This stub has only AUTOMATIC, and show() ignores the mode, while the Facebook SDK's Mode
     * also has NATIVE, WEB and FEED to choose the dialog.
     */
    public enum Mode { AUTOMATIC }

    private final Activity activity;
    private FacebookCallback<Sharer.Result> callback;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    public void setCallbackManager(CallbackManager callbackManager) {
        callbackManager.registerHandler(REQUEST_CODE, this::onShareResult);
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        setCallbackManager(callbackManager);
        this.callback = callback;
    }

    public void show(SharePhotoContent content, Mode mode) {
        for (SharePhoto photo : content.getPhotos()) {
            if (photo.getBitmap() == null) {
                callback.onError(new FacebookException("a photo has no bitmap"));
                return;
            }
        }
        activity.startActivityForResult(new Intent("com.facebook.share.SHARE"), REQUEST_CODE);
    }

    private void onShareResult(int resultCode, Intent data) {
        if (data != null && data.hasExtra(EXTRA_ERROR)) {
            callback.onError(new FacebookException(data.getStringExtra(EXTRA_ERROR)));
        } else if (resultCode == Activity.RESULT_OK) {
            callback.onSuccess(new Sharer.Result());
        } else {
            callback.onCancel();
        }
    }
}
