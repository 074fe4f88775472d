package com.miberia.dingdong.clients.view;

/**
 * Hides and shows the system UI of an activity; the per-release implementations are the
 * SystemUiHelperImpl* classes beside it.
 */
public final class SystemUiHelper {

    private SystemUiHelper() {
    }

    /** Told when the system UI becomes visible or hidden. */
    public interface OnVisibilityChangeListener {
    }
}
