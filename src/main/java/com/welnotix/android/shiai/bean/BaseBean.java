/*
 * Common status and msg fields inherited by BaseUrlBean, UploadPicBean and VersionInfo.
 */
package com.welnotix.android.shiai.bean;

public class BaseBean {
    public String status;
    public String msg;
}
