package com.fenvibex.shanrensport.bean;

/**
 * A user's account and profile as the server returns it (login, third-party login, get_user_info).
 * Also posted on EventBus with the WeChat id and name once WeChat sign-in returns.
 */
public class UserInfoBean {
    private String userid;
    private String nickname;
    private String pic_url;
    private String bg_pic_url;
    private int sex;
    private int height;
    private int weight;
    private int birth_year;
    private int heart_rate_max;
    private int heart_rate_min;
    private String weixinuid;

    public String getUserid() {
        return userid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPic_url() {
        return pic_url;
    }

    public String getBg_pic_url() {
        return bg_pic_url;
    }

    public int getSex() {
        return sex;
    }

    public int getHeight() {
        return height;
    }

    public int getWeight() {
        return weight;
    }

    public int getBirth_year() {
        return birth_year;
    }

    public int getHeart_rate_max() {
        return heart_rate_max;
    }

    public int getHeart_rate_min() {
        return heart_rate_min;
    }

    public String getWeixinuid() {
        return weixinuid;
    }

    public void setWeixinuid(String weixinuid) {
        this.weixinuid = weixinuid;
    }
}
