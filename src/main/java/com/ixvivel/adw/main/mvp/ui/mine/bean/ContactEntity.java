/*
 * Serializable holder for one contact's three strings; the accessors expose them as id, name and
 * phone, so setId writes emeContactId and setName writes emeContact.
 */
package com.ixvivel.adw.main.mvp.ui.mine.bean;

import com.ixvivel.adw.main.mvp.ui.base.BaseEntity;

import java.io.Serializable;

public class ContactEntity extends BaseEntity implements Serializable {

    private String emeContact;
    private String emeContactId;
    private String emePhone;


    public String getId() {
        return emeContactId;
    }

    public void setId(String contactId) {
        this.emeContactId = contactId;
    }

    public String getName() {
        return emeContact;
    }

    public void setName(String contact) {
        this.emeContact = contact;
    }

    public String getPhone() {
        return emePhone;
    }

    public void setPhone(String phone) {
        this.emePhone = phone;
    }

}
