/*
 * Posts one comment on a draw book and tells the DrawBookDetailCommentInputView when it is done.
 * It calls showLoading when the request starts, updataView once a reply arrives, and
 * dismissLoading in onFinish.
 */
package com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl;

import android.content.Context;

import com.miberia.dingdong.module_common.mvp.base.BasePresenter;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResBaseBean;
import com.miberia.dingdong.module_common.mvp.model.IModel.DrawBookDetailCommentInputInterface;
import com.miberia.dingdong.module_common.mvp.view.DrawBookDetailCommentInputView;
import com.miberia.dingdong.module_common.network.ApiManger;
import com.miberia.dingdong.module_common.network.BaseObserver;
import com.miberia.dingdong.module_common.network.RequestCallBack;

public class DrawBookDetailCommentInputPresenter extends BasePresenter<DrawBookDetailCommentInputView> implements DrawBookDetailCommentInputInterface
{
  public DrawBookDetailCommentInputPresenter( Context context, DrawBookDetailCommentInputView mMvpView )
  {
    super( context, mMvpView );
  }


  @Override
  public void doPostDrawBookComment( int drawbookid, String content )
  {
    BaseObserver observer = new BaseObserver<>(new RequestCallBack<ResBaseBean>() {
      @Override
      public void onStart() {
        getMvpView().showLoading();
      }

      @Override
      public void ongetDataSuccess(ResBaseBean bean) {
        getMvpView().updataView();
      }

      @Override
      public void onFinish() {
        getMvpView().dismissLoading();
      }
    });

    addSubscription(ApiManger.getInstance().getApi().doPostDrawBookComment(drawbookid, content),observer);
  }


  @Override
  public void detachView()
  {
    super.detachViews();
  }
}
