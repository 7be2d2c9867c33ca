/*
 * Adds to status and msg a cont object holding ten named string entries.
 */
package com.welnotix.android.shiai.bean;

public class BaseUrlBean extends BaseBean {
    /**
     * Non-static inner class: each instance needs an enclosing BaseUrlBean.
     */
    public class Cont {
        public String shouye;
        public String qianggou_ing;
        public String qianggou_rule;
        public String qianggou_end;
        public String shaidan;
        public String goods_category;
        public String goods_new;
        public String user_cart;
        public String user_login;
        public String user_home;
    }

    public Cont cont;
}
