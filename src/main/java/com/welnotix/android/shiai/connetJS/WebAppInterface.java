/*
 * Exposes methods that JavaScript in a WebView can call to drive the native app: open a URL in a
 * new web activity, raise, lower or hide a stored cart-count badge, report the channel, start
 * picture pickers, and switch pages or titles. Most calls act on the main activity held by
 * MyApplication. Page and title changes are posted as messages to MyApplication's handler, so that
 * handler must exist before the script calls them.
 */
package com.welnotix.android.shiai.connetJS;

import android.content.Intent;
import android.os.Message;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import com.welnotix.android.shiai.activity.SelectPicPopupWindow;
import com.welnotix.android.shiai.activity.WebViewActivity;
import com.welnotix.android.shiai.global.GlobalConstant;
import com.welnotix.android.shiai.global.MyApplication;
import com.welnotix.android.shiai.utils.PrefUtils;
import com.welnotix.android.shiai.view.ShowAlertDialog;

/** 与JS连接 */
public class WebAppInterface {
    /**
     * Message code that setCurrentTitle sends; it stays 0 when the no-argument or TextView
     * constructor is used.
     */
    private int type;
    private TextView title;

    public WebAppInterface() {
    }

    public WebAppInterface(int type) {
        this.type = type;
    }

    public WebAppInterface(TextView title) {
        this.title = title;
    }

    @JavascriptInterface
    public void gotoWebView(String url) {
        Intent intent = new Intent(MyApplication.getMainActivity(), WebViewActivity.class);
        intent.putExtra("webUrl", url);
        System.out.println("gotowebviewurl=" + url);
        MyApplication.getMainActivity().startActivity(intent);
    }

    @JavascriptInterface
    public void addTrolley() {
        // Read, increment and write back the shared counter, then redraw the badge; with no stored
        // value the default 0 makes the first call store 1.
        PrefUtils.setInteger("trolleynumber", PrefUtils.getInteger("trolleynumber", 0) + 1);
        MyApplication.getMainActivity().showTrolleyNumber();
    }

    @JavascriptInterface
    public void deleteTrolley() {
        // Same counter as addTrolley, lowered by one; a stored 3 becomes 2.
        PrefUtils.setInteger("trolleynumber", PrefUtils.getInteger("trolleynumber", 0) - 1);
        MyApplication.getMainActivity().showTrolleyNumber();
    }

    @JavascriptInterface
    public void deleteAllTrolley() {
        // Only hides the badge; the stored counter keeps its value.
        MyApplication.getMainActivity().unShowTrolleyNumber();
    }

    @JavascriptInterface
    public String getChannel() {
        return GlobalConstant.CHANNEL;
    }

    @JavascriptInterface
    public String upLoadPic() {
        new ShowAlertDialog(MyApplication.getMainActivity());

        return "";
    }

    @JavascriptInterface
    public void gotoPage(String pageIndex) {
        if (MyApplication.getWebViewActivity() != null) {
            MyApplication.getWebViewActivity().finish();
        }
        // Code 6 carries the page index in arg1; pageIndex must be a decimal integer string or
        // parseInt throws NumberFormatException.
        Message msg = Message.obtain();
        msg.what = 6;
        msg.arg1 = Integer.parseInt(pageIndex);
        MyApplication.handler.sendMessage(msg);
    }

    @JavascriptInterface
    public String upLoadHeadPic() {
        Intent intent = new Intent(MyApplication.getMainActivity(), SelectPicPopupWindow.class);
        MyApplication.getMainActivity().startActivity(intent);
        return "";
    }

    @JavascriptInterface
    public String setCurrentTitle(String title) {
        Message msg = Message.obtain();
        // The title is stored before the message is sent, so the handler can read it when it
        // processes the message.
        MyApplication.setCurrentTitle(title);
        msg.what = type;
        MyApplication.handler.sendMessage(msg);
        return title;
    }
}
