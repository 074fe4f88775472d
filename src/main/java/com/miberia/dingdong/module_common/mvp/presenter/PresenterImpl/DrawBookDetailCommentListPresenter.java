/*
 * Loads one page of comments for a draw book and hands it to a DrawBookDetailCommentListView. It
 * passes isRefresh through so the view knows whether the page came from a refresh or from loading
 * a further page. The success handler decides whether more pages remain, and onFinish ends the
 * matching refresh or load-more state.
 */
package com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl;

import android.content.Context;

import com.miberia.dingdong.module_common.R;
import com.miberia.dingdong.module_common.mvp.base.BasePresenter;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetPictureBookCommentListBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.DrawBookCommentData;
import com.miberia.dingdong.module_common.mvp.model.IModel.DrawBookDetailCommentListInterface;
import com.miberia.dingdong.module_common.mvp.view.DrawBookDetailCommentListView;
import com.miberia.dingdong.module_common.network.ApiManger;
import com.miberia.dingdong.module_common.network.BaseObserver;
import com.miberia.dingdong.module_common.network.RequestCallBack;
import com.miberia.dingdong.module_common.utils.ToastUtil;

import java.util.List;

public class DrawBookDetailCommentListPresenter extends BasePresenter<DrawBookDetailCommentListView> implements DrawBookDetailCommentListInterface
{
  public DrawBookDetailCommentListPresenter( Context context, DrawBookDetailCommentListView mMvpView )
  {
    super( context, mMvpView );
  }


  @Override
  public void doGetPictureBookCommentList( int drawbookid, final int pageindex, final boolean isRefresh )
  {
    BaseObserver observer = new BaseObserver<>(new RequestCallBack<ResGetPictureBookCommentListBean>() {
      @Override
      public void ongetDataSuccess(ResGetPictureBookCommentListBean bean) {
        List<DrawBookCommentData> list = bean.getData().getDrawbookcommentlist();
        // A null list shows the server message as an error toast and leaves the view's data as it
        // was. An empty page on load-more marks loading finished: pageindex 3 with isRefresh false
        // and no comments gives setLoadmoreFinished(true) and then loadData(false, empty list). An
        // empty refresh only shows the empty_data toast, and any non-empty page turns load-more
        // back on.
        if( list != null )
        {
          if( list.isEmpty() )
          {
            if( !isRefresh )
            {
              getMvpView().setLoadmoreFinished( true );
            }
            else
            {
              ToastUtil.showToast( getContext(), getContext().getString( R.string.empty_data ) );
            }
          }
          else
          {
            getMvpView().setLoadmoreFinished( false );
          }
          getMvpView().loadData( isRefresh, list );
        }
        else
        {
          ToastUtil.showErrorToast( getContext(), bean.getMessage() );
        }
      }

      @Override
      public void onFinish() {
        getMvpView().finishRefresh( isRefresh );
      }
    });

    // The int draw book id is sent as a string, while the page index stays an int.
    addSubscription(ApiManger.getInstance().getApi().getPictureBookCommentList(String.valueOf(drawbookid),pageindex),observer);
  }


  @Override
  public void detachView()
  {
    super.detachViews();
  }
}
