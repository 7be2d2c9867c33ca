/*
 * Plain mutable holder for nine string entries, each reached only through its own getter and
 * setter pair. The names match BaseUrlBean.Cont except that user_login has no counterpart, and
 * nothing here copies from that bean, so a caller must fill each field through the setters.
 */
package com.welnotix.android.shiai.eventBus;

public class WVBaseUrlBus {
    /**
     * Every field starts as null, and each getter returns null until its setter has run.
     */
    private String shouye;
    private String qianggou_ing;
    private String qianggou_rule;
    private String qianggou_end;
    private String shaidan;
    private String goods_category;
    private String goods_new;
    private String user_cart;
    private String user_home;

    public String getQianggou_rule() {
        return qianggou_rule;
    }

    /**
     * Calling a setter again replaces the earlier value, and nothing is notified of the change.
     */
    public void setQianggou_rule(String qianggou_rule) {
        this.qianggou_rule = qianggou_rule;
    }

    public String getShouye() {
        return shouye;
    }

    public void setShouye(String shouye) {
        this.shouye = shouye;
    }

    public String getShaidan() {
        return shaidan;
    }

    public void setShaidan(String shaidan) {
        this.shaidan = shaidan;
    }

    public String getQianggou_ing() {
        return qianggou_ing;
    }

    public void setQianggou_ing(String qianggou_ing) {
        this.qianggou_ing = qianggou_ing;
    }

    public String getQianggou_end() {
        return qianggou_end;
    }

    public void setQianggou_end(String qianggou_end) {
        this.qianggou_end = qianggou_end;
    }

    public String getGoods_category() {
        return goods_category;
    }

    public void setGoods_category(String goods_category) {
        this.goods_category = goods_category;
    }

    public String getGoods_new() {
        return goods_new;
    }

    public void setGoods_new(String goods_new) {
        this.goods_new = goods_new;
    }

    public String getUser_cart() {
        return user_cart;
    }

    public void setUser_cart(String user_cart) {
        this.user_cart = user_cart;
    }

    public String getUser_home() {
        return user_home;
    }

    /**
     * Setters store the given reference directly, with no null check, trimming or validation.
     */
    public void setUser_home(String user_home) {
        this.user_home = user_home;
    }

}
