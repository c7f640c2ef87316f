/*
 * Mutable pair of an int id and a String name, each with a plain getter and setter and no
 * validation.
 */
package cn.cd100.fzys.fun.main.bean;

public class OrderPopBean {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
