/*
 * Holds code and message strings plus a result that pairs a vkey with an imageStr. ImgCodeResult
 * is a non-static inner class, so it needs an enclosing ImgCode, as in img.new ImgCodeResult().
 */
package com.velnofen.mofangyun.model;

public class ImgCode {

    private String code;
    private String message;

    /**
     * Null until setResult runs, so getResult().getVkey() needs a null check first.
     */
    private ImgCodeResult result;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ImgCodeResult getResult() {
        return result;
    }

    public void setResult(ImgCodeResult result) {
        this.result = result;
    }

    public class ImgCodeResult {

        private String vkey;
        private String imageStr;

        public String getImageStr() {
            return imageStr;
        }

        public void setImageStr(String imageStr) {
            this.imageStr = imageStr;
        }

        public String getVkey() {
            return vkey;
        }

        public void setVkey(String vkey) {
            this.vkey = vkey;
        }
    }
}
