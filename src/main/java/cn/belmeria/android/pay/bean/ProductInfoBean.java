/*
 * Plain holder for one product's display fields, with getters and setters and no checks; price is
 * 0 until set.
 */
package cn.belmeria.android.pay.bean;

/** A goods' name, description, picture address and price. */
public class ProductInfoBean {

    private String name;
    private String description;
    private String picture;
    private double price;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

}
