/*
 * Holds a reply with a text code and a result giving two image URLs, one for product sharing and
 * one for invitations.
 */
package com.velnofen.mofangyun.model;

public class ShareBgImage {
    private String code;
    private Result result;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public static class Result {
        /**
         * Both URLs are plain strings, and either is null when the reply leaves it out, so each
         * should be checked on its own.
         */
        private String productsharing_url;
        private String invitation_url;

        public String getProductsharing_url() {
            return productsharing_url;
        }

        public void setProductsharing_url(String productsharing_url) {
            this.productsharing_url = productsharing_url;
        }

        public String getInvitation_url() {
            return invitation_url;
        }

        public void setInvitation_url(String invitation_url) {
            this.invitation_url = invitation_url;
        }
    }
}
