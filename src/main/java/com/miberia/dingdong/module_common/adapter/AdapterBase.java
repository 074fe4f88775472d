package com.miberia.dingdong.module_common.adapter;

/**
 * List adapter base of the module_common screens: the logic is in com.selroria.base.AdapterBase;
 * this one only types getItem.
 */
public abstract class AdapterBase<T> extends com.selroria.base.AdapterBase<T> {

    /**
     * The item at position, or null past the end of the list.
     */
    @SuppressWarnings("unchecked")
    @Override
    public T getItem(int position) {
        return (T) super.getItem(position);
    }
}
