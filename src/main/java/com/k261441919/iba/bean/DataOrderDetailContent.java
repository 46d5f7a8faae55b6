/*
 * Holds one name and value pair with three boolean flags and no other logic; every setter returns
 * the same object, so a row can be built and adjusted in one chained expression.
 */
package com.k261441919.iba.bean;

public class DataOrderDetailContent {
    private String name;
    private String value;
    private boolean red;
    private boolean next;
    private boolean copy;

    /**
     * Fills only name, value and red; next and copy keep their default false until setNext or
     * setCopy runs.
     */
    public DataOrderDetailContent(String name, String value, boolean red) {
        this.name = name;
        this.value = value;
        this.red = red;
    }

    /**
     * Leaves both Strings null and every flag false, for building through the chained setters,
     * e.g. new DataOrderDetailContent().setName("A").setValue("12").setCopy(true).
     */
    public DataOrderDetailContent() {
    }

    public String getName() {
        return name;
    }

    public DataOrderDetailContent setName(String name) {
        this.name = name;
        return this;
    }

    public String getValue() {
        return value;
    }

    public DataOrderDetailContent setValue(String value) {
        this.value = value;
        return this;
    }

    public boolean isRed() {
        return red;
    }

    public DataOrderDetailContent setRed(boolean red) {
        this.red = red;
        return this;
    }

    public boolean isNext() {
        return next;
    }

    public DataOrderDetailContent setNext(boolean next) {
        this.next = next;
        return this;
    }
    public boolean isCopy() {
        return copy;
    }

    public DataOrderDetailContent setCopy(boolean copy) {
        this.copy = copy;
        return this;
    }
}
