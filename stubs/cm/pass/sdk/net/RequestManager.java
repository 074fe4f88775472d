// Stand-in for the China Mobile one-tap sign-in SDK's RequestManager (carrier host not available here):
// cancelled sessions get no token answer.
package cm.pass.sdk.net;

import java.util.HashSet;
import java.util.Set;

public class RequestManager {
    private static final RequestManager INSTANCE = new RequestManager();

    private final Set<String> mCancelled = new HashSet<>();

    public static RequestManager getInstance() {
        return INSTANCE;
    }

    public synchronized void cancelRequest(String sessionId) {
        mCancelled.add(sessionId);
    }

    public synchronized boolean isCancelled(String sessionId) {
        return mCancelled.contains(sessionId);
    }
}
