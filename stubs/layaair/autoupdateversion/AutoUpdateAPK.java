/* Stand-in for the game engine's update check: there is no update server here, so it answers 1,
 * nothing to update, at once. */
package layaair.autoupdateversion;

import android.content.Context;
import android.util.Log;
import android.webkit.ValueCallback;

public class AutoUpdateAPK {

    public AutoUpdateAPK(Context context, ValueCallback<Integer> callback) {
        Log.i("AutoUpdateAPK", "no update server: nothing to update");
        callback.onReceiveValue(1);
    }
}
