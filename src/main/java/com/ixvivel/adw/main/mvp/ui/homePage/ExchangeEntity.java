/*
 * Response wrapper shaped as data.list of exchange rules. Each rule's amount is a string while its
 * point cost is an int, so comparing or adding amounts needs parsing first.
 */
package com.ixvivel.adw.main.mvp.ui.homePage;

import com.ixvivel.adw.main.mvp.ui.base.BaseEntity;

import java.util.List;

/**
 * 金币兑换规则列表（/memberpoint/rulelist/）：每条规则用 point 金币换 amount 元。
 */
public class ExchangeEntity extends BaseEntity {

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
            private String amount;
            /**
             * Reads 0 when the payload omits it.
             */
            private int point;

            public String getId() {
                return id;
            }

            public String getAmount() {
                return amount;
            }

            public int getPoint() {
                return point;
            }
        }
    }
}
