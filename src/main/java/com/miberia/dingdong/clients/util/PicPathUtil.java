/*
 * Turns a picture-book image path into a full URL: a path starting with "http" is returned as is,
 * otherwise the server base is prefixed.
 */
package com.miberia.dingdong.clients.util;

import com.miberia.dingdong.module_common.constant.URL;

/**
 * 对绘本图片的路径处理
 * */
public class PicPathUtil {
      //相对路径前面加上资源服务器地址
      public static  String getPicUrl(String picPath){
          StringBuilder Birth=new StringBuilder();
          if(picPath.startsWith("http")){
              return picPath;
          }else{
              Birth.append(URL.server("http://media.kidsapp.example/")).append(picPath);

          }
          return Birth.toString();
      }
}
