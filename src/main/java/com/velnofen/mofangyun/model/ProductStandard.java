/*
 * Holds a reply whose result is a list of Standard entries, each an integer id with a text label,
 * next to a text code.
 */
package com.velnofen.mofangyun.model;

import java.util.List;

public class ProductStandard {
    private String code;
    private List<Standard> result;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<Standard> getResult() {
        return result;
    }

    public void setResult(List<Standard> result) {
        this.result = result;
    }

    public static class Standard {
        /**
         * The id is boxed, so an entry without one holds null, and unboxing it into an int would
         * throw NullPointerException.
         */
        private Integer id;
        private String standard;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getStandard() {
            return standard;
        }

        public void setStandard(String standard) {
            this.standard = standard;
        }
    }
}
