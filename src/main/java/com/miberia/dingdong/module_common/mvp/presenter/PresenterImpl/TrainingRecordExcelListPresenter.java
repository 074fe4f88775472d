/*
 * Presenter for a paged list of generated training-record spreadsheet entries. It fetches pages,
 * asks the server to generate a new entry for a date range, and deletes entries, reporting each
 * outcome to the attached list view. Fetching and deleting go through addSubscription with a
 * BaseObserver. Generation uses a raw OkHttp call instead, and its success handler reloads page 0
 * as a refresh so the list shows the new entry.
 */
package com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.miberia.dingdong.module_common.R;
import com.miberia.dingdong.module_common.mvp.base.BasePresenter;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResBaseBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetTrainingRecordExcelListBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetTrainingRecordExcelListBean;
import com.miberia.dingdong.module_common.mvp.model.IModel.TrainingRecordExcelListInterface;
import com.miberia.dingdong.module_common.mvp.view.TrainingRecordExcelListView;
import com.miberia.dingdong.module_common.network.ApiManger;
import com.miberia.dingdong.module_common.network.BaseObserver;
import com.miberia.dingdong.module_common.network.OkHttpUtils;
import com.miberia.dingdong.module_common.network.RequestCallBack;
import com.miberia.dingdong.module_common.utils.LogUtil;
import com.miberia.dingdong.module_common.utils.ToastUtil;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;
import com.miberia.dingdong.module_common.constant.URL;

public class TrainingRecordExcelListPresenter extends BasePresenter<TrainingRecordExcelListView> implements TrainingRecordExcelListInterface {
    public TrainingRecordExcelListPresenter(Context context, TrainingRecordExcelListView mvpView) {
        super(context, mvpView);
    }

    @Override
    public void getTrainingRecordExcelList(int pageIndex, final boolean isRefresh) {
        BaseObserver<ResGetTrainingRecordExcelListBean> baseObserver = new BaseObserver<>(new RequestCallBack<ResGetTrainingRecordExcelListBean>() {
            @Override
            public void ongetDataSuccess(ResGetTrainingRecordExcelListBean bean) {
                List<GetTrainingRecordExcelListBean.ListBean> data = bean.getData().getList();
                // A null list means the response carried no usable data, so only the server
                // message is shown and the view is left untouched; an empty list is still a valid
                // page and falls through to the paging logic.
                if (data != null) {
                    if (data.isEmpty()) {
                        // An empty page while loading more means the end was reached, e.g. page 3
                        // returning [] turns load-more off; an empty page on refresh means there
                        // are no records at all, so a toast is shown and the load-more flag is
                        // left as it was.
                        if (!isRefresh) {
                            getMvpView().setLoadmoreFinished(true);

                        } else {
                            ToastUtil.showToast(getContext(), getContext().getString(R.string.empty_data));
                        }
                    } else {
                        // Any non-empty page turns load-more back on, so a refresh after reaching
                        // the end allows paging again.
                        getMvpView().setLoadmoreFinished(false);
                    }
                    // Reached for both empty and non-empty lists; isRefresh tells the view whether
                    // to replace or append the rows.
                    getMvpView().loadData(isRefresh, data);

                } else {
                    ToastUtil.showErrorToast(getContext(), bean.getMessage());
                }

            }

            @Override
            public void onFinish() {
                // Stops the matching refresh or load-more indicator, chosen by the same isRefresh
                // flag.
                getMvpView().finishRefresh(isRefresh);
            }
        });
        addSubscription(ApiManger.getInstance().getApi().getTrainingRecordExcelList(pageIndex), baseObserver);
    }

    @Override
    public void generateTrainingRecordExcel(String startDate, String endDate) {
        // Both OkHttp callbacks hide this dialog as their first step, so success, error status and
        // I/O failure all clear it.
        getMvpView().showDiaolog("正在生成记录...");
        String url = URL.server("http://resource.server.example/web/generateTrainingRecordExcel.ashx");
        // addEncoded sends the date strings without further URL-encoding, so they must already be
        // in encoded form.
        FormBody body = new FormBody.Builder()
                .addEncoded("startdate", startDate)
                .addEncoded("enddate", endDate)
                .build();
        Request request = new Request.Builder().url(url).post(body).build();
        Call call = OkHttpUtils.newInstance().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                //失败请求数据
                getMvpView().hideDiaolog();
                ToastUtil.showToast(getContext(), e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                getMvpView().hideDiaolog();
                // Both a success status and a body are needed before reading; string() consumes
                // the body and closes it.
                if (response.isSuccessful() && response.body() != null) {
                    String body = response.body().string();
                    // The raw body goes through OkHttpUtils.executeHttpReq before JSON parsing,
                    // and the result is logged.
                    String report = OkHttpUtils.executeHttpReq(body);
                    LogUtil.d("TrainingRecordExcelList", report);
                    ResBaseBean bean = JSON.parseObject(report, ResBaseBean.class);
                    // A missing or blank server message produces no toast.
                    if (bean != null && !TextUtils.isEmpty(bean.getMessage())) {
                        ToastUtil.showToast(getContext(), bean.getMessage());
                    }
                    // The list is reloaded from page 0 as a refresh whether or not a message was
                    // shown.
                    getTrainingRecordExcelList(0, true);

                } else {
                    LogUtil.d("TrainingRecordExcelList", response.message());
                    // On a failed status the body is never read, so it is closed here to release
                    // the connection.
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    @Override
    public void deleteTrainingRecordExcel(String excelid) {
        // The dialog opens in onStart and closes in onFinish; on success the view is only told
        // that the delete succeeded.
        BaseObserver<ResBaseBean> baseObserver = new BaseObserver<>(new RequestCallBack<ResBaseBean>() {
            @Override
            public void onStart() {
                getMvpView().showDiaolog("正在删除...");
            }

            @Override
            public void ongetDataSuccess(ResBaseBean bean) {
                getMvpView().loadDeleteSucceed();
            }

            @Override
            public void onFinish() {
                getMvpView().hideDiaolog();
            }
        });
        addSubscription(ApiManger.getInstance().getApi().deleteTrainingRecordExcel(excelid), baseObserver);
    }

    @Override
    public void detachView() {
        detachViews();
    }
}
