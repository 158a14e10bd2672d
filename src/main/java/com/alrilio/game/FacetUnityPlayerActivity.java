/*
 * Main Unity activity that creates the shared GoogleSDK instance, registers the device-identifier
 * library, routes activity results back to that login helper and launches FacebookShareActivity to
 * share an image. CurrentGoogleSDK is static, so other code reaches the same instance, but only
 * after onCreate has run.
 */
package com.alrilio.game;

import android.content.Intent;
import android.os.Bundle;

import com.github.gzuliyujiang.oaid.DeviceIdentifier;
import com.safedk.android.utils.Logger;
import com.unity3d.player.UnityPlayerActivity;

public class FacetUnityPlayerActivity extends UnityPlayerActivity {
    /**
     * GoogleSDK.login starts the sign-in UI with this code, and onActivityResult matches on it.
     */
    public static final int REQ_ONE_TAP = 2;  // Can be any integer unique to the Activity
    public static GoogleSDK CurrentGoogleSDK;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CurrentGoogleSDK = new GoogleSDK();
        DeviceIdentifier.register(this.getApplication());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch(requestCode) {
            case REQ_ONE_TAP:
                CurrentGoogleSDK.OnLoginCallback(data);
                break;
            // A result with request code 0 is treated as a cancelled login; any other unmatched
            // code is ignored.
            case 0:
                CurrentGoogleSDK.OnLoginCancelCallbck();
                break;
        }

    }


    /**
     * picture is handed to FacebookShareActivity as its "picture" extra, either an asset path or a
     * cache file path.
     */
    public void shareFacebookImage(String picture) {
        Intent intent = new Intent(this, FacebookShareActivity.class);
        intent.putExtra("picture", picture);
        safedkStartActivity(this, intent);
    }

    /**
     * A null intent is silently skipped instead of being started.
     */
    public static void safedkStartActivity(FacetUnityPlayerActivity facetUnityPlayerActivity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/alrilio/game/FacetUnityPlayerActivity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        facetUnityPlayerActivity.startActivity(intent);
    }
}
