package sdk.core;

import android.content.Context;

/** Stand-in for an outside SDK client that no registry serves: a singleton whose debug flag is kept. */
public class SdkClient {
    private static SdkClient instance;
    private boolean debugEnabled;

    public static synchronized SdkClient getInstance(Context context) {
        if (instance == null) instance = new SdkClient();
        return instance;
    }

    public void setDebugEnabled(boolean debugEnabled) {
        this.debugEnabled = debugEnabled;
    }
}
