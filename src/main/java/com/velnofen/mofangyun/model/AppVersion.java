/*
 * Holds a success flag, an Integer versoinName, an appMarketUrl string, an updateLog string and a
 * forceUpdate flag, each stored and returned as is by its getter and setter with no checks.
 */
package com.velnofen.mofangyun.model;

public class AppVersion {

    /**
     * Primitive boolean, so it reads false until setSuccess is called; forceUpdate behaves the
     * same way.
     */
    private boolean success;
    /**
     * 版本号
     */
    private Integer versoinName;
    /**
     * app市场更新
     */
    private String appMarketUrl;
    /**
     * 更新日志
     */
    private String updateLog;

    /**
     * 是否强制更新
     */
    private boolean forceUpdate;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public Integer getVersoinName() {
        return versoinName;
    }

    public void setVersoinName(Integer versoinName) {
        this.versoinName = versoinName;
    }

    public String getAppMarketUrl() {
        return appMarketUrl;
    }

    public void setAppMarketUrl(String appMarketUrl) {
        this.appMarketUrl = appMarketUrl;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public void setUpdateLog(String updateLog) {
        this.updateLog = updateLog;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }
}
