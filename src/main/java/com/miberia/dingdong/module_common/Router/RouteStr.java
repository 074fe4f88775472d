/*
 * Shared route paths: AnswerService registers itself under ANSWER_SERVICE, and UrlUtil looks up
 * the main module's provider by MAIN_SERVICE.
 */
package com.miberia.dingdong.module_common.Router;

public class RouteStr {


    public final static String MAIN_SERVICE = "/main/mainService";
    public final static String ANSWER_SERVICE = "/answer/answer_service";
    public final static String WORK_SPACE_SERVICE = "/workSpace/WorkSpaceService";
    public final static int NEED_LOGIN=1;
    }
