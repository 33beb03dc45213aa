/*
 * Mutable holder for a system entry's name, icon, app id and server host address. Its three
 * constructors set two, three or four of those fields, and setters can fill the rest later. A
 * field a constructor skips stays null until its setter is called.
 */
package com.Fenralin.JibuApp.Common.DB;

public class System_db {
    private String showAppID;
    private String server_host_ip;
    private String system_icon;
    private String system_name;
    /**
     * Icon comes before name here, while the other two constructors take name before icon;
     * swapping them would still compile because both are strings.
     */
    public System_db(String system_icon,String system_name){
        this.system_name = system_name;
        this.system_icon = system_icon;
    }
    /**
     * Same as the four-argument form without server_host_ip, which stays null.
     */
    public System_db(String showAppID,String system_name,String system_icon){
        this.system_name = system_name;
        this.showAppID = showAppID;
        this.system_icon = system_icon;
    }
    public String getSystem_icon() {
        return system_icon;
    }
    public String getShowAppID() {
        return showAppID;
    }
    public String getSystem_name() {
        return system_name;
    }
    public String getServer_host_ip() {
        return server_host_ip;
    }
    public void setShowAppID(String showAppID) {
        this.showAppID = showAppID;
    }
    public void setServer_host_ip(String server_host_ip) {
        this.server_host_ip = server_host_ip;
    }
    public void setSystem_icon(String system_icon) {
        this.system_icon = system_icon;
    }
    public void setSystem_name(String system_name) {
        this.system_name = system_name;
    }
    /**
     * The only constructor that sets server_host_ip, and its argument sits between name and icon.
     */
    public System_db(String showAppID, String system_name,String server_host_ip, String system_icon) {
        this.system_name = system_name;
        this.showAppID = showAppID;
        this.system_icon = system_icon;
        this.server_host_ip = server_host_ip;
    }
}
