/*
 * Holds brand filter options: each BrandFilterData is one brand with its list of series, and each
 * Category carries a check flag so that the selected state travels with the option itself. Unlike
 * most sibling classes, there is no status code field.
 */
package com.velnofen.mofangyun.model;

import java.util.List;

public class BrandFilter {
    private List<BrandFilterData> result;

    public List<BrandFilterData> getResult() {
        return result;
    }

    public void setResult(List<BrandFilterData> result) {
        this.result = result;
    }

    public static class BrandFilterData {
        private String name;
        /**
         * This is a primitive boolean, so a new instance starts as false; the getter uses the get
         * prefix rather than is.
         */
        private boolean whole;
        private List<Category> brandSeries;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean getWhole() {
            return whole;
        }

        public void setWhole(boolean whole) {
            this.whole = whole;
        }

        public List<Category> getBrandSeries() {
            return brandSeries;
        }

        public void setBrandSeries(List<Category> brandSeries) {
            this.brandSeries = brandSeries;
        }

        public static class Category {
            private Integer id;
            private String name;
            /**
             * It starts as false. setCheck changes the selection in place on the list element, so
             * every holder of a reference to the same list sees the change.
             */
            private boolean check;

            public Integer getId() {
                return id;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public boolean getCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }
        }
    }
}
