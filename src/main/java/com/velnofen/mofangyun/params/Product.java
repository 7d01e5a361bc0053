package com.velnofen.mofangyun.params;

/**
 * One product line of the contract PDF request: model, unit price, quantity and line total, all
 * as text. Gson writes the field names as the JSON keys.
 */
public class Product {
    private String product1;
    private String product2;
    private String product3;
    private String product4;

    public void setProduct1(String product1) {
        this.product1 = product1;
    }

    public void setProduct2(String product2) {
        this.product2 = product2;
    }

    public void setProduct3(String product3) {
        this.product3 = product3;
    }

    public void setProduct4(String product4) {
        this.product4 = product4;
    }
}
