// Stand-in for the Facebook SDK's CallbackManager: hands an activity result to the handler that
// was registered for its request code.
package com.facebook;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

/**
 * A concrete class here, while the Facebook SDK's CallbackManager is an interface made by
 * CallbackManager.Factory.create().
 */
public class CallbackManager {
    private final Map<Integer, BiConsumer<Integer, Intent>> handlers = new HashMap<>();

    public void registerHandler(int requestCode, BiConsumer<Integer, Intent> handler) {
        handlers.put(requestCode, handler);
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        BiConsumer<Integer, Intent> handler = handlers.get(requestCode);
        if (handler == null) return false;
        handler.accept(resultCode, data);
        return true;
    }
}
