/*
 * Seeds the local database with bundled picture books (type 1) and a game (type 2), then copies
 * their asset folders into the app's storage directories. Each entry is saved only if no row with
 * the same pid and type exists, so calling initData again adds no duplicate rows.
 */
package com.miberia.dingdong.clients.util;

import android.content.Context;

import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.mvp.bean.localbean.LocalGmaeInfo;
import com.miberia.dingdong.module_common.utils.FileUtils;
import com.miberia.dingdong.module_common.utils.LogUtil;

import java.io.IOException;
import com.miberia.dingdong.module_common.constant.URL;

public class OTGInster {

    /**
     * 加载本地绘本和游戏
     * */
  public static void initData(Context context) {
        //绘本
        inserlLocal(18,1,"乌鸦反哺",URL.server("http://media.kidsapp.example/upload/PictureBook/package/2016-09-12/20160912170801457.zip"),"",URL.server("http://media.kidsapp.example/upload/PictureBook/cover/180/15.png"),"20160912170803",15237120);
      inserlLocal(409,1,"六尺巷",URL.server("http://media.kidsapp.example/upload/PictureBook/package/2016-09-12/20160912112259848.zip"),"",URL.server("http://media.kidsapp.example/upload/PictureBook/cover/180/03.png"),"20160912112302",21286912);
      inserlLocal(57,1,"猪八戒吃西瓜",URL.server("http://media.kidsapp.example/upload/PictureBook/package/2016-09-12/20160912111706877.zip"),"",URL.server("http://media.kidsapp.example/upload/PictureBook/cover/180/17.png"),"20160912111709",15237120);
      //游戏
      inserlLocal(680,2,"启蒙之岛",URL.server("http://media.kidsapp.example/upload/mathgame/package/201609091726680.zip"),"",URL.server("http://media.kidsapp.example/upload/mathgame/coverimage/1.png"),"20160909172807",153325568);
      // Copying runs after the rows are saved, and each row's path is left empty, so nothing here
      // links a row to its copied folder.
      LogUtil.d("copy");
      CopyUtil assetsCopyUtil = new CopyUtil(context);
      try {
          // Both copies share one try block, so an IOException in the picture-book copy also skips
          // the game copy, and the error is only printed.
          assetsCopyUtil.assetsCopy("drwabook", FileUtils.getDrwabookDirDirectory());
          assetsCopyUtil.assetsCopy("game",FileUtils.getGameDirectory());
      } catch (IOException e) {
          e.printStackTrace();
      }
  }

  //保存本地信息绘本和游戏列表
  public static void inserlLocal(int pid,int type,String pname,String downloadUrl,String path,String pic,String version,long totalLength){
      // Deduplicates by pid and type, so a second call never updates name, url or version for an
      // existing entry.
      if (BaseApplication.db.findAllByWhere(LocalGmaeInfo.class,"pid="+pid+" and type="+type).isEmpty()){
          LocalGmaeInfo gmaeInfo1 = new LocalGmaeInfo();
          gmaeInfo1.setType(type);
          gmaeInfo1.setPid(pid);
          gmaeInfo1.setPname(pname);
          gmaeInfo1.setDownloadUrl(downloadUrl);
          // New rows start with isUpdate set to 0; pid and type together are what the lookup above
          // matches on.
          gmaeInfo1.setIsUpdate(0);
          gmaeInfo1.setPath(path);
          gmaeInfo1.setPic(pic);
          gmaeInfo1.setVersion(version);
          gmaeInfo1.setTotalLength(totalLength);
          // BaseApplication.db is shared static state, so it must be set up before initData is
          // called or the lookup above fails.
          BaseApplication.db.save(gmaeInfo1);
          LogUtil.i("HTML","保存本地game");
      }
  }

}
