package com.miberia.dingdong.module_common.mvp.bean.localbean;

/**
 * An entry of the theme-game footstep list; nothing reads its fields yet.
 */
public class ThemegamelistBean {

}
