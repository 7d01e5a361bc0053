/*
 * Holds a reply with a text code and a result that is itself the list of past activity rows, each
 * an id, name and image URL, all held as strings. It has the same three fields as
 * ServerActivityList.Data but sits directly under result, with no data wrapper.
 */
package com.velnofen.mofangyun.model;

import java.util.List;

public class ServerPastActivityList {
    private String code;
    private List<Result> result;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<Result> getResult() {
        return result;
    }

    public void setResult(List<Result> result) {
        this.result = result;
    }

    public static class Result {
        private String id;
        private String name;
        private String imgurl;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }
    }
}
