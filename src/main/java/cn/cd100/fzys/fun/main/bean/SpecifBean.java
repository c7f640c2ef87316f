/*
 * Serializable entry with a read-only id and an itemName and itemValue pair that can both be
 * changed; nothing here ties the name to the value.
 */
package cn.cd100.fzys.fun.main.bean;

import java.io.Serializable;

public class SpecifBean implements Serializable {

    private String id;
    private String itemName;
    private String itemValue;

    public String getId() {
        return id;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemValue() {
        return itemValue;
    }

    public void setItemValue(String itemValue) {
        this.itemValue = itemValue;
    }
}
