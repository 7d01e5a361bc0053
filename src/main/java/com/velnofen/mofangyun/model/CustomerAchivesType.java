/*
 * Holds a list of type entries, each an id with a name, and unlike most sibling classes it has no
 * status code field.
 */
package com.velnofen.mofangyun.model;

import java.util.List;

public class CustomerAchivesType {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * Data is an inner class, not static, so each instance needs an enclosing CustomerAchivesType
     * object, as in outer.new Data().
     */
    public class Data {
        private Integer id;
        private String typeName;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }
    }
}
