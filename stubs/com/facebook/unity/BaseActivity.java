// Stand-in for the base activity of Facebook's Unity SDK: it makes the CallbackManager, hands it
// each activity result, and then finishes.
package com.facebook.unity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.CallbackManager;

public class BaseActivity extends Activity {
    protected CallbackManager mCallbackManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCallbackManager = new CallbackManager();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mCallbackManager.onActivityResult(requestCode, resultCode, data);
        finish();
    }
}
