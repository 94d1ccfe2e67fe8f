/*
 * Mutable entry for one tail-light effect mode. It holds a view type code, a mode type, a name, a
 * flag for showing a plus sign (for custom modes, per its comment) and a selection flag.
 * flagSelect is not a constructor parameter, so every newly built entry starts unselected until
 * setFlagSelect(true) is called. No method here enforces that only one entry is selected.
 */
package com.fenvibex.shanrensport.bean;

/**
 * 尾灯效果
 */

public class TaillightFaModeBean {
    private int viewType; //viewType 类型确定
    private int type;  //模式类型
    private String name;  //名称
    private boolean flagAdd;  //布局中是否有加号，依据若是自定义
    private boolean flagSelect;  //表示是否被选中、true选中

    public TaillightFaModeBean() {

    }

    public TaillightFaModeBean(int viewType, int type, String name, boolean flagAdd) {
        this.viewType = viewType;
        this.type = type;
        this.name = name;
        this.flagAdd = flagAdd;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isFlagAdd() {
        return flagAdd;
    }

    public void setFlagAdd(boolean flagAdd) {
        this.flagAdd = flagAdd;
    }

    public boolean isFlagSelect() {
        return flagSelect;
    }

    public void setFlagSelect(boolean flagSelect) {
        this.flagSelect = flagSelect;
    }
}
