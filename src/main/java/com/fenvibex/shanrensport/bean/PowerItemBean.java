/*
 * Holds the name of a home-page item and the on/off state of the switch shown after it. The
 * no-argument constructor has no access modifier, so only code in this package can create an empty
 * instance.
 */
package com.fenvibex.shanrensport.bean;

public class PowerItemBean {
    private String name;  //主页上项的名称
    private boolean swicth;  //主页项后的开关状态

    PowerItemBean(){

    }
    public PowerItemBean(String name, boolean swicth) {
        this.name = name;
        this.swicth = swicth;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSwicth() {
        return swicth;
    }

    public void setSwicth(boolean swicth) {
        this.swicth = swicth;
    }
}
