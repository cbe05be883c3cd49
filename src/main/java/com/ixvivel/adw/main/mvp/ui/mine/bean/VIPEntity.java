/*
 * Membership plan list reply: a status code plus data.list, with one ListBean per plan giving its
 * id, name, price and discountPrice.
 */
package com.ixvivel.adw.main.mvp.ui.mine.bean;

import com.ixvivel.adw.main.mvp.ui.base.BaseEntity;

import java.util.List;

/**
 * 会员套餐列表（adwMemberRank/list/）。
 */
public class VIPEntity extends BaseEntity {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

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
            private String price;
            /**
             * Both prices are kept as the strings the server sends, so any arithmetic or
             * comparison needs parsing first.
             */
            private String discountPrice;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPrice() {
                return price;
            }

            public String getDiscountPrice() {
                return discountPrice;
            }
        }
    }
}
