package com.miberia.dingdong.module_common.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One shared pool for background jobs (uploads, saving pictures).
 */
public class TheradPoolUtil {

    private static final TheradPoolUtil INSTANCE = new TheradPoolUtil();

    private final ExecutorService executor = Executors.newFixedThreadPool(4);

    public static TheradPoolUtil getInstant() {
        return INSTANCE;
    }

    public ExecutorService getExecutor() {
        return executor;
    }
}
