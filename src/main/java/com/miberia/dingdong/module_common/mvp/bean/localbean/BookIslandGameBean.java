package com.miberia.dingdong.module_common.mvp.bean.localbean;

/**
 * A game of the book-island game list; nothing reads its fields yet.
 */
public class BookIslandGameBean {

}
