/*
 * Plain holder for a message card's texts, date, status, id and URL, with getters for all ten
 * fields and a setter only for status. It is neither Parcelable nor Serializable, so it cannot be
 * put into an Intent or Bundle as it is.
 */
package com.Fenralin.JibuApp.Common.DB;

public class MessageCardDB {
    private String mainTitle;
    private String subTitle;
    private String dateInfo;
    private int status;
    private String detailInfo;
    /**
     * moneyInfo, sortInt and sortString are set by no constructor or setter here, so their getters
     * return null or 0.
     */
    private String moneyInfo;
    private String ID;
    private int sortInt;
    private String Url;
    private String sortString;
    public MessageCardDB(){}
    public MessageCardDB(String ID){}

    /**
     * detailInfo comes before dateInfo in the parameter list, unlike the field order, so callers
     * must follow this signature; both are strings, so a swap would still compile.
     */
    public MessageCardDB(String mainTitle, String subTitle, String detailInfo, String dateInfo, int status, String ID, String url) {
        this.mainTitle = mainTitle;
        this.subTitle = subTitle;
        this.dateInfo = dateInfo;
        this.status = status;
        this.detailInfo = detailInfo;
        this.ID = ID;
        Url = url;
    }
    public int getSortInt() {
        return sortInt;
    }
    public int getStatus() {
        return status;
    }

    public String getDateInfo() {
        return dateInfo;
    }

    public String getDetailInfo() {
        return detailInfo;
    }

    public String getID() {
        return ID;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public String getMoneyInfo() {
        return moneyInfo;
    }
    public String getSortString() {
        return sortString;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getUrl() {
        return Url;
    }

    /**
     * Status is the only field that can change after construction.
     */
    public void setStatus(int status) {
        this.status = status;
    }
}
