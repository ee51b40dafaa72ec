/*
 * Holds one bundle of string values as a plain mutable object: a status with message text, action
 * and URL, an "off" group, four event groups, two pairs of pilot values and a share URL. Every
 * field is public, and each getter or setter only reads or writes its one field, so callers can
 * use either path and see the same value. AppController keeps one shared instance in its static
 * svStatus field, created empty, so every field reads null until something sets it.
 */
package com.quavonor.smartjm.Data;

/**
 * No constructor is declared, so the default one leaves every field null. Nothing checks, trims or
 * converts a value on the way in or out, so values that look numeric stay strings.
 */
public class ServerInfo {

    /**
     * status and msgText belong with msgAction and msgUrl below; declaration order has no effect
     * on the accessors or on how the fields are used.
     */
    public String status;
    public String msgText;

    public String msgAction;
    public String msgUrl;

    public String offAction;
    public String offUrl;
    public String offText;

    /**
     * The four event groups have the same shape: a flag, a URL and a message, first with no suffix
     * and then with the suffixes CN, MN and SV. Adding a field to one group means adding it, with
     * its getter and setter, to the other three if callers are to treat them alike.
     */
    public String eventFlag;
    public String eventUrl;
    public String eventMsg;

    public String eventFlagCN;
    public String eventUrlCN;
    public String eventMsgCN;

    public String eventFlagMN;
    public String eventUrlMN;
    public String eventMsgMN;

    public String eventFlagSV;
    public String eventUrlSV;
    public String eventMsgSV;

    /**
     * The pilot values are stored as raw strings. Nothing checks that the start comes before the
     * end or that the year holds digits.
     */
    public String pilotStart;
    public String pilotEnd;

    public String pilotsung;
    public String pilotyear;

    public String socialShareURL;

    public String getSocialShareURL() {
        return socialShareURL;
    }

    public void setSocialShareURL(String socialShareURL) {
        this.socialShareURL = socialShareURL;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsgText() {
        return msgText;
    }

    public void setMsgText(String msgText) {
        this.msgText = msgText;
    }

    public String getOffAction() {
        return offAction;
    }

    public void setOffAction(String offAction) {
        this.offAction = offAction;
    }

    public String getOffUrl() {
        return offUrl;
    }

    public void setOffUrl(String offUrl) {
        this.offUrl = offUrl;
    }

    public String getOffText() {
        return offText;
    }

    public void setOffText(String offText) {
        this.offText = offText;
    }

    public String getMsgAction() {
        return msgAction;
    }

    public void setMsgAction(String msgAction) {
        this.msgAction = msgAction;
    }

    public String getMsgUrl() {
        return msgUrl;
    }

    public void setMsgUrl(String msgUrl) {
        this.msgUrl = msgUrl;
    }

    public String getPilotyear() {
        return pilotyear;
    }

    public void setPilotyear(String pilotyear) {
        this.pilotyear = pilotyear;
    }

    public String getPilotsung() {
        return pilotsung;
    }

    public void setPilotsung(String pilotsung) {
        this.pilotsung = pilotsung;
    }

    public String getPilotEnd() {
        return pilotEnd;
    }

    public void setPilotEnd(String pilotEnd) {
        this.pilotEnd = pilotEnd;
    }

    public String getPilotStart() {
        return pilotStart;
    }

    public void setPilotStart(String pilotStart) {
        this.pilotStart = pilotStart;
    }

    /**
     * The event accessors follow the field groups in order: the unsuffixed group first, then CN,
     * MN and SV, each as flag, URL and message.
     */
    public String getEventFlag() {
        return eventFlag;
    }

    public void setEventFlag(String eventFlag) {
        this.eventFlag = eventFlag;
    }

    public String getEventUrl() {
        return eventUrl;
    }

    public void setEventUrl(String eventUrl) {
        this.eventUrl = eventUrl;
    }

    public String getEventMsg() {
        return eventMsg;
    }

    public void setEventMsg(String eventMsg) {
        this.eventMsg = eventMsg;
    }

    public String getEventFlagCN() {
        return eventFlagCN;
    }

    public void setEventFlagCN(String eventFlagCN) {
        this.eventFlagCN = eventFlagCN;
    }

    public String getEventUrlCN() {
        return eventUrlCN;
    }

    public void setEventUrlCN(String eventUrlCN) {
        this.eventUrlCN = eventUrlCN;
    }

    public String getEventMsgCN() {
        return eventMsgCN;
    }

    public void setEventMsgCN(String eventMsgCN) {
        this.eventMsgCN = eventMsgCN;
    }

    public String getEventFlagMN() {
        return eventFlagMN;
    }

    public void setEventFlagMN(String eventFlagMN) {
        this.eventFlagMN = eventFlagMN;
    }

    public String getEventUrlMN() {
        return eventUrlMN;
    }

    public void setEventUrlMN(String eventUrlMN) {
        this.eventUrlMN = eventUrlMN;
    }

    public String getEventMsgMN() {
        return eventMsgMN;
    }

    public void setEventMsgMN(String eventMsgMN) {
        this.eventMsgMN = eventMsgMN;
    }

    public String getEventFlagSV() {
        return eventFlagSV;
    }

    public void setEventFlagSV(String eventFlagSV) {
        this.eventFlagSV = eventFlagSV;
    }

    public String getEventUrlSV() {
        return eventUrlSV;
    }

    public void setEventUrlSV(String eventUrlSV) {
        this.eventUrlSV = eventUrlSV;
    }

    public String getEventMsgSV() {
        return eventMsgSV;
    }

    public void setEventMsgSV(String eventMsgSV) {
        this.eventMsgSV = eventMsgSV;
    }
}
