/*
 * Loads a paged, category-filtered homework list with extra data, and can assign one homework to
 * everyone. doGetHomeWorkList sends its filters as a query map and feeds the page, its paging
 * state and the extra data to HomeWorkListView. homework_Assign fires a request whose outcome is
 * only logged. Both register a BaseObserver with addSubscription, and detachView releases the view
 * through detachViews.
 */
package com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl;

import android.content.Context;

import com.miberia.dingdong.module_common.R;
import com.miberia.dingdong.module_common.mvp.base.BasePresenter;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetHomeWorkListBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResHomeworkAssignBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.HomeWorkExtra;
import com.miberia.dingdong.module_common.mvp.bean.localbean.HomeWorkListItem;
import com.miberia.dingdong.module_common.mvp.model.IModel.HomeWorkListInterface;
import com.miberia.dingdong.module_common.mvp.view.HomeWorkListView;
import com.miberia.dingdong.module_common.network.ApiManger;
import com.miberia.dingdong.module_common.network.BaseObserver;
import com.miberia.dingdong.module_common.network.RequestCallBack;
import com.miberia.dingdong.module_common.utils.LogUtil;
import com.miberia.dingdong.module_common.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeWorkListPresenter extends BasePresenter<HomeWorkListView> implements HomeWorkListInterface {


    public HomeWorkListPresenter(Context mContext, HomeWorkListView mView) {
        super(mContext, mView);
    }

    @Override
    public void doGetHomeWorkList(String volume, String category, int pageindex, final int position, final boolean isRefresh) {
        // position is not sent to the server; it is only carried through to loadData, while
        // isRefresh selects first-page versus load-more handling below.
        BaseObserver<ResGetHomeWorkListBean> baseObserver = new BaseObserver<ResGetHomeWorkListBean>(
                new RequestCallBack<ResGetHomeWorkListBean>() {

                    @Override
                    public void ongetDataSuccess(ResGetHomeWorkListBean resGetHomeWorkListBean) {
                        List<HomeWorkListItem> homeworklist = resGetHomeWorkListBean.getData().getHomeworklist();
                        // extra is read before the list check, so it is still delivered when the
                        // list is null.
                        HomeWorkExtra extra = resGetHomeWorkListBean.getData().getExtra();
                        // Null list: the server message is shown as an error toast and loadData is
                        // skipped. Empty list: load-more is marked finished when paging, or the
                        // empty_data toast shows on refresh. Non-empty: load-more is re-enabled.
                        if (homeworklist == null) {
                            ToastUtil.showErrorToast(getContext(), resGetHomeWorkListBean.getMessage());
                        } else {
                            if (homeworklist.isEmpty()) {
                                if (!isRefresh) {
                                    getMvpView().setLoadmoreFinished(true);
                                } else {
                                    ToastUtil.showToast(getContext(), getContext().getString(R.string.empty_data));
                                }
                            } else {
                                getMvpView().setLoadmoreFinished(false);
                            }
                            getMvpView().loadData(isRefresh, homeworklist, position);
                        }
                        // Runs on every successful response, outside the list branches, and passes
                        // isRefresh along with the extra data.
                        getMvpView().loadExtraData(extra,isRefresh);
                    }

                    @Override
                    public void onFinish() {
                        getMvpView().finishRefresh(isRefresh);
                    }
                });
        // All filters are sent as strings; a pageindex of 2 becomes "2" by concatenation.
        Map<String, String> map = new HashMap<>();
        map.put("volume", volume);
        map.put("category", category);
        map.put("pageindex", pageindex + "");
        addSubscription(ApiManger.getInstance().getApi().getHomeworkList(map), baseObserver);
    }

    /**
     * 把作业分配给所有人
     */
    @Override
    public void homework_Assign(int homeworkid, String toname) {
        // No view calls are made here. Success and onErrorAfterSuccess only write debug logs, and
        // onFinish is overridden empty, so the screen gets no feedback either way.
        BaseObserver<ResHomeworkAssignBean> baseObserver = new BaseObserver<ResHomeworkAssignBean>(
                new RequestCallBack<ResHomeworkAssignBean>() {
                    @Override
                    public void ongetDataSuccess(ResHomeworkAssignBean resHomeworkAssignBean) {
                        LogUtil.d("HomeWorkListPresenter", "发送作业给所有人成功..");
                    }

                    @Override
                    protected void onErrorAfterSuccess(ResHomeworkAssignBean resBaseBean) {
                        LogUtil.d("HomeWorkListPresenter", "发送作业失败.." + resBaseBean.getMessage());
                    }

                    @Override
                    public void onFinish() {

                    }
                });
        addSubscription(ApiManger.getInstance().getApi().homework_Assign(homeworkid, toname), baseObserver);
    }

    @Override
    public void detachView() {
        detachViews();
    }
}
