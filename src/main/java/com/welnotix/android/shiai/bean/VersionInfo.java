/*
 * Adds a seven-string cont object to status and msg; vcode and fsize are text, not numbers.
 */
package com.welnotix.android.shiai.bean;

public class VersionInfo extends BaseBean {

    public class Cont {
        public String desc;
        public String durl;
        public String fsize;
        public String pdate;
        public String title;
        public String vcode;
        public String vname;
    }

    public Cont cont;
}
