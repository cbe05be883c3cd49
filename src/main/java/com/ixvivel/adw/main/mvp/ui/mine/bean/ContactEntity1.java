/*
 * Response body for a user's emergency contact list, read through getData().getList(); each
 * ListBean carries a contact id, a name and a phone number, all kept as strings.
 */
package com.ixvivel.adw.main.mvp.ui.mine.bean;

import com.ixvivel.adw.main.mvp.ui.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 紧急联系人列表（/sEmeContact/getListByUser/{access}）。列表项的字段与上传用的 ContactEntity 相同。
 */
public class ContactEntity1 extends BaseEntity {

    /**
     * Left null unless the parsed response supplies a data object, so check it before calling
     * getList.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Serializable lets a whole list item be put into an Intent or Bundle.
         */
        public static class ListBean implements Serializable {
            private String emeContactId;
            private String emeContact;
            private String emePhone;

            public String getEmeContactId() {
                return emeContactId;
            }

            public String getEmeContact() {
                return emeContact;
            }

            public String getEmePhone() {
                return emePhone;
            }
        }
    }
}
