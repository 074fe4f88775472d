/*
 * Checks the locally stored games and videos against the server and marks those the server flags
 * for download. getServerData reads every stored record of type 1 and type 2 from
 * BaseApplication.db and sends their ids and versions to compareVersion as one JSON string. For
 * each matching local record, it writes the server's version, download URL and resource type back
 * before asking the view to reload. findByPid links each reply entry back to its local record.
 */
package com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.miberia.dingdong.module_common.R;
import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.mvp.base.BasePresenter;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGameCompareVersion;
import com.miberia.dingdong.module_common.mvp.bean.localbean.CompareVersion;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GameCompareVersion;
import com.miberia.dingdong.module_common.mvp.bean.localbean.LocalGmaeInfo;
import com.miberia.dingdong.module_common.mvp.view.DownloadUpdateView;
import com.miberia.dingdong.module_common.network.ApiManger;
import com.miberia.dingdong.module_common.network.BaseObserver;
import com.miberia.dingdong.module_common.network.RequestCallBack;
import com.miberia.dingdong.module_common.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class DownloadUpdatePresenter extends BasePresenter<DownloadUpdateView> {
    public DownloadUpdatePresenter(Context context, DownloadUpdateView mMvpView) {
        super(context, mMvpView);
    }


    public void getServerData(){
        try{
            // Records of type 1 become the hb array and records of type 2 the yx array; each entry
            // holds only the record's pid as id and its version.
            List<LocalGmaeInfo>  gameInfos = BaseApplication.db.findAllByWhere( LocalGmaeInfo.class,"type=1" );
            List<LocalGmaeInfo>  videoInfos =  BaseApplication.db.findAllByWhere( LocalGmaeInfo.class,"type=2" );
            JSONArray jsonGame = new JSONArray();
            JSONArray jsonVideo = new JSONArray();
            for(LocalGmaeInfo gameInfo:gameInfos){
                JSONObject objectGame =  new JSONObject();
                objectGame.put("id",gameInfo.getPid());
                objectGame.put("version",gameInfo.getVersion());
                jsonGame.add(objectGame);
            }
            for(LocalGmaeInfo videoInfo:videoInfos){
                JSONObject objectVideo =  new JSONObject();
                objectVideo.put("id",videoInfo.getPid());
                objectVideo.put("version",videoInfo.getVersion());
                jsonVideo.add(objectVideo);
            }
            // The body takes the form {"yx":[{"id":..,"version":..}],"hb":[...]}; with no stored
            // records both arrays are empty and the server is still asked.
            JSONObject json = new JSONObject();
            json.put("yx",jsonVideo);
            json.put("hb",jsonGame);
            String info = json.toJSONString();

            BaseObserver observer = new BaseObserver<>(new RequestCallBack<ResGameCompareVersion>() {

                @Override
                public void ongetDataSuccess(ResGameCompareVersion bean) {
                    GameCompareVersion compareVersion = bean.getData();
                    List<CompareVersion> game = compareVersion.getHb();
                    List<CompareVersion> video = compareVersion.getYx();
                    // When the server flags nothing in either list the user gets the empty_update
                    // toast, and the view is still told to reload below.
                    if(game.isEmpty() && video.isEmpty()){
                        ToastUtil.showToast(getContext(),getContext().getString(R.string.empty_update));
                    }
                    for (CompareVersion curGmae : game) {

                        // Each reply id is matched against the local pid, and an entry with no
                        // local record or a non-numeric id is skipped.
                        List<LocalGmaeInfo> date = findByPid(curGmae.getId());
                        if(!date.isEmpty()){
                            // Only entries the server marks with update 1 change anything. A local
                            // record whose isUpdate is already 2 keeps its stored values. Any
                            // other record gets the new version, download URL and resource type,
                            // is set to isUpdate 1 and is saved, and only the first matching local
                            // record is written.
                            if(curGmae.getUpdate() ==1) {
                                LocalGmaeInfo gmaeInfo = date.get(0);
                                if(gmaeInfo.getIsUpdate() == 2){
                                    continue;
                                }
                                gmaeInfo.setVersion(curGmae.getVersion());
                                gmaeInfo.setDownloadUrl(curGmae.getDownloadurl());
                                gmaeInfo.setIsUpdate(1);
                                gmaeInfo.setType(curGmae.getResourcetype());
                                BaseApplication.db.update(gmaeInfo);
                            }
                        }
                    }
                    // The video list goes through the same steps as the game list above.
                    for (CompareVersion curvideo : video) {
                        List<LocalGmaeInfo> date = findByPid(curvideo.getId());
                        if(!date.isEmpty()){
                            if(curvideo.getUpdate() ==1) {
                                LocalGmaeInfo gmaeInfo = date.get(0);
                                if(gmaeInfo.getIsUpdate() == 2){
                                    continue;
                                }
                                gmaeInfo.setVersion(curvideo.getVersion());
                                gmaeInfo.setDownloadUrl(curvideo.getDownloadurl());
                                gmaeInfo.setIsUpdate(1);
                                gmaeInfo.setType(curvideo.getResourcetype());
                                BaseApplication.db.update(gmaeInfo);
                            }
                        }
                    }
                    // loadData runs only while a view is attached.
                    if(getMvpView()!=null){
                        getMvpView().loadData();
                    }
                }

                @Override
                public void onFinish() {
                    getMvpView().finishRefresh();
                }

            });
            addSubscription(ApiManger.getInstance().getApi().compareVersion(info),observer);
        }catch (Exception e){
            // An exception thrown while reading the database or building the JSON is printed, and
            // then no request is sent and finishRefresh is not called.
            e.printStackTrace();
        }


    }

    /**
     * Turns the reply id into text and trims it, so 42 or " 42 " both give pid=42. Anything that
     * is not an optional minus sign followed by digits, such as "abc" or a null id (which becomes
     * "null"), returns an empty list, so only an integer literal is ever placed in the where
     * clause.
     */
    private static List<LocalGmaeInfo> findByPid(Object id) {
        String pid = String.valueOf(id).trim();
        if (!pid.matches("-?\\d+")) {
            return new ArrayList<>();
        }
        return BaseApplication.db.findAllByWhere(LocalGmaeInfo.class, "pid=" + pid);
    }

    @Override
    public void detachView() {
        // Delegates to the inherited detachViews.
        super.detachViews();
    }
}
