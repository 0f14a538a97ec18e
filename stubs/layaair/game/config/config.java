/* Stand-in for the game engine's settings: the key=value lines of the stream it was given. */
package layaair.game.config;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class config {
    private static config sInstance;

    public boolean m_bCheckNetwork = true;
    private Properties mProperties = new Properties();

    public static config GetInstance() {
        if (sInstance == null) {
            sInstance = new config();
        }
        return sInstance;
    }

    public void init(InputStream is) {
        Properties properties = new Properties();
        try {
            properties.load(is);
            is.close();
        } catch (IOException e) {
            Log.e("config", "read failed", e);
        }
        mProperties = properties;
    }

    public String getProperty(String key, String defaultValue) {
        return mProperties.getProperty(key, defaultValue);
    }
}
