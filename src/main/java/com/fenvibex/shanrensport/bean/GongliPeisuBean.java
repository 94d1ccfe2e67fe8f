package com.fenvibex.shanrensport.bean;

/**
 * One split of the pace list: the kilometre (or its ordinal), its type (1 a whole kilometre, -1 the
 * last part, 0 a summary), its time, and for a summary the time of its last five splits.
 */
public class GongliPeisuBean {
    private final int index;
    private final int type;
    private final int time;
    private final int time5;

    public GongliPeisuBean(int index, int type, int time, int time5) {
        this.index = index;
        this.type = type;
        this.time = time;
        this.time5 = time5;
    }

    public int getIndex() {
        return index;
    }

    public int getType() {
        return type;
    }

    public int getTime() {
        return time;
    }

    public int getTime5() {
        return time5;
    }
}
