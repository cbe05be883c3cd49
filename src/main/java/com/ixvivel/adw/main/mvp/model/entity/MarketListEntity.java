/*
 * Response wrapper shaped as data.list, each entry carrying an id and a name. The class has only
 * getters, so getData and getList return null when those fields were never filled.
 */
package com.ixvivel.adw.main.mvp.model.entity;

import com.ixvivel.adw.main.mvp.ui.base.BaseEntity;

import java.util.List;

/**
 * 文章专栏列表（article/categoryList）。
 */
public class MarketListEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
