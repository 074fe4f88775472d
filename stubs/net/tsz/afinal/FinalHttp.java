// Stand-in for afinal 0.3/0.4's FinalHttp (library not served): GET, form/multipart POST and file download
// on OkHttp 3, with the AjaxCallBack hooks delivered on the main thread.
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FinalHttp {

    /** Least time between two onLoading calls of a download, as afinal's default rate. */
    private static final long PROGRESS_RATE_MS = 1000;

    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void get(String url, AjaxCallBack<String> callBack) {
        sendString(new Request.Builder().url(url).build(), callBack);
    }

    public void post(String url, AjaxParams params, AjaxCallBack<String> callBack) {
        sendString(new Request.Builder().url(url).post(params.getRequestBody()).build(), callBack);
    }

    /** Blocks until the reply comes; its body text, or null when the request fails. */
    public Object postSync(String url, AjaxParams params) {
        try (Response response = client.newCall(new Request.Builder().url(url).post(params.getRequestBody()).build()).execute()) {
            return response.isSuccessful() ? response.body().string() : null;
        } catch (IOException e) {
            return null;
        }
    }

    /** Saves the reply to target, reporting progress, then hands over the file. */
    public void download(String url, final String target, final AjaxCallBack<File> callBack) {
        deliverStart(callBack);
        // Nothing is returned, so a download started here cannot be stopped, unlike afinal, whose
        // download returns an HttpHandler that can be stopped.
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverFailure(callBack, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    checkStatus(response);
                    final File file = new File(target);
                    final long total = response.body().contentLength();
                    long current = 0;
                    long lastReport = System.currentTimeMillis();
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            current += n;
                            if (System.currentTimeMillis() - lastReport >= PROGRESS_RATE_MS) {
                                lastReport = System.currentTimeMillis();
                                deliverLoading(callBack, total, current);
                            }
                        }
                    }
                    deliverLoading(callBack, total, current);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(file);
                        }
                    });
                } catch (IOException e) {
                    deliverFailure(callBack, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void sendString(Request request, final AjaxCallBack<String> callBack) {
        deliverStart(callBack);
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverFailure(callBack, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    checkStatus(response);
                    final String body = response.body().string();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(body);
                        }
                    });
                } catch (IOException e) {
                    deliverFailure(callBack, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void checkStatus(Response response) throws IOException {
        if (!response.isSuccessful()) {
            throw new IOException("response status error code:" + response.code());
        }
    }

    private void deliverStart(final AjaxCallBack<?> callBack) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onStart();
            }
        });
    }

    private void deliverLoading(final AjaxCallBack<?> callBack, final long total, final long current) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onLoading(total, current);
            }
        });
    }

    private void deliverFailure(final AjaxCallBack<?> callBack, final Throwable t) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(t, t.getMessage());
            }
        });
    }
}
