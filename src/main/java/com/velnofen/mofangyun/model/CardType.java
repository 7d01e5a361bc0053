/*
 * Pairs a display name with a numeric type id.
 */
package com.velnofen.mofangyun.model;

public class CardType {
    private String typeName;
    private int typeId;

    /**
     * This is the only constructor and it needs both values, so there is no no-argument form; the
     * setters can replace either value later.
     */
    public CardType(String typeName, int typeId) {
        this.typeName = typeName;
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }
}
