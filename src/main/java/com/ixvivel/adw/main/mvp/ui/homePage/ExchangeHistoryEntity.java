/*
 * Response wrapper shaped as data.list of past exchanges: amount as text, point as an int, and
 * time and status as plain strings that nothing here parses.
 */
package com.ixvivel.adw.main.mvp.ui.homePage;

import com.ixvivel.adw.main.mvp.ui.base.BaseEntity;

import java.util.List;

/**
 * 兑换记录（memberpoint/list/）：每次兑换的金额、金币、时间和状态。
 */
public class ExchangeHistoryEntity extends BaseEntity {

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
            private String amount;
            private int point;
            private String exchangeTime;
            /**
             * Only the status name is held, not a code, so logic that branches on status has to
             * compare strings.
             */
            private String exchangeStatusName;

            public String getAmount() {
                return amount;
            }

            public int getPoint() {
                return point;
            }

            public String getExchangeTime() {
                return exchangeTime;
            }

            public String getExchangeStatusName() {
                return exchangeStatusName;
            }
        }
    }
}
