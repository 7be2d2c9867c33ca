/*
 * Adds a single url string to the inherited status and msg.
 */
package com.welnotix.android.shiai.bean;

public class UploadPicBean extends BaseBean {
    /**
     * url 图片地址
     */
    public String url;
}
