/*
 * Lists activities under a status code, each with an id, a name and an image URL.
 */
package com.velnofen.mofangyun.model;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization also writes the elements of the list, so the nested Result implements
 * Serializable too; without that, serializing this object would fail.
 */
public class CustomerActivity implements Serializable {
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

    public static class Result implements Serializable {
        private Integer activity_id;
        private String activityName;
        private String imgurl;

        public Integer getActivity_id() {
            return activity_id;
        }

        public void setActivity_id(Integer activity_id) {
            this.activity_id = activity_id;
        }

        public String getActivityName() {
            return activityName;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }
    }
}
