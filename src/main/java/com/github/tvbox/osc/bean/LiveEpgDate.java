package com.github.tvbox.osc.bean;

import java.util.Date;

/** A day of the live screen's EPG date list: its label and the day it asks the EPG for. */
public class LiveEpgDate {
    private String datePresented;
    private Date dateParamVal;

    public LiveEpgDate(String datePresented, Date dateParamVal) {
        this.datePresented = datePresented;
        this.dateParamVal = dateParamVal;
    }

    public String getDatePresented() {
        return datePresented;
    }

    public Date getDateParamVal() {
        return dateParamVal;
    }
}
