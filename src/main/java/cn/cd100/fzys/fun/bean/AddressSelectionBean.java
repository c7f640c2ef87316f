/*
 * Holds one address entry as read-only fields: id, recipients, mobile, a province, city and
 * district split with the street line in address, and an int isDefault marker whose values are not
 * interpreted here.
 */
package cn.cd100.fzys.fun.bean;

public class AddressSelectionBean {

    private String id;
    private String recipients;
    private String mobile;
    private String province;
    private String city;
    private String district;
    private String address;
    private int isDefault;

    public String getId() {
        return id;
    }

    public String getRecipients() {
        return recipients;
    }

    public String getMobile() {
        return mobile;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }

    public int getIsDefault() {
        return isDefault;
    }
}
