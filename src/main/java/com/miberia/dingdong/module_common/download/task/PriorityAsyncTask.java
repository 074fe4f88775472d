package com.miberia.dingdong.module_common.download.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * AsyncTask-like task run on a caller-chosen executor: onPreExecute on the calling thread,
 * doInBackground on the executor, onPostExecute on the main thread unless the task was cancelled.
 * cancel only marks the task (and drops it if it has not started, or interrupts it when asked);
 * doInBackground is expected to check isCancelled. An exception from doInBackground is rethrown on
 * the worker thread.
 */
public abstract class PriorityAsyncTask<Params, Progress, Result> {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final AtomicBoolean mCancelled = new AtomicBoolean();
    private final AtomicBoolean mStarted = new AtomicBoolean();
    private FutureTask<Result> mFuture;

    /**
     * Starts the task once; a second call throws IllegalStateException.
     */
    @SafeVarargs
    public final PriorityAsyncTask<Params, Progress, Result> executeOnExecutor(Executor exec, final Params... params) {
        if (!mStarted.compareAndSet(false, true)) {
            throw new IllegalStateException("Cannot execute task: the task has already been executed");
        }
        onPreExecute();
        mFuture = new FutureTask<Result>(new Callable<Result>() {
            @Override
            public Result call() {
                final Result result = doInBackground(params);
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!isCancelled()) {
                            onPostExecute(result);
                        }
                    }
                });
                return result;
            }
        }) {
            @Override
            protected void done() {
                // Like AsyncTask: an exception in doInBackground is not swallowed but thrown on
                // the worker thread.
                try {
                    get();
                } catch (ExecutionException e) {
                    throw new RuntimeException("An error occurred while executing doInBackground()", e.getCause());
                } catch (InterruptedException | CancellationException ignore) {
                }
            }
        };
        exec.execute(mFuture);
        return this;
    }

    public final boolean cancel(boolean mayInterruptIfRunning) {
        mCancelled.set(true);
        return mFuture == null || mFuture.cancel(mayInterruptIfRunning);
    }

    public final boolean isCancelled() {
        return mCancelled.get();
    }

    protected void onPreExecute() {
    }

    protected abstract Result doInBackground(Params... params);

    protected void onPostExecute(Result result) {
    }
}
