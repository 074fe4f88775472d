/*
 * Describes one filter control: the request parameter it sets, its default value, its label and
 * its options. Options are always stored as groups, each able to hold child options, so one shape
 * carries both flat and nested filters; nothing here forces the lists to match layer.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

/**
 * A filter of the article/course lists: layer 1 is a single list of items, layer 2 groups with child items.
 */
public class GardenManagementFilter {

    private String key;//请求参数名
    private String id;//默认值
    private String name;//筛选名称
    /**
     * Reads 0 when never set, a value that matches neither a one-layer nor a two-layer filter.
     */
    private int layer;//层级
    /**
     * The group list is held by reference and may be null; both this list and each group's child
     * list need a null check before iterating.
     */
    private List<ItemsGroup> items;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLayer() {
        return layer;
    }

    public void setLayer(int layer) {
        this.layer = layer;
    }

    public List<ItemsGroup> getItems() {
        return items;
    }

    public void setItems(List<ItemsGroup> items) {
        this.items = items;
    }

    public static class ItemsGroup {

        private String id;
        private String name;
        private List<ItemsChild> items;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ItemsChild> getItems() {
            return items;
        }

        public void setItems(List<ItemsChild> items) {
            this.items = items;
        }

        /**
         * A leaf option with the same id and name shape as its group but no further nesting, so
         * the tree is at most two levels deep.
         */
        public static class ItemsChild {

            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
