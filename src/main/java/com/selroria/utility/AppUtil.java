package com.selroria.utility;

/**
 * Old name of the app utilities; everything is inherited from the module_common class.
 */
public class AppUtil extends com.miberia.dingdong.module_common.utils.AppUtil {
}
