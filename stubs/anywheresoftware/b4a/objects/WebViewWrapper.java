// Replaces the absent runtime's web view (anywheresoftware.b4a.objects.WebViewWrapper), written from the
// project's call sites: a platform WebView.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.webkit.WebView;

public class WebViewWrapper extends ViewWrapper<WebView> {
    @Override
    protected WebView createNative(Context c) {
        // JavaScript stays off here, unlike B4A's WebView, which enables it by default.
        return new WebView(c);
    }

    public void LoadUrl(String url) {
        getObject().loadUrl(url);
    }

    public void LoadHtml(String html) {
        getObject().loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);
    }

    public void setJavaScriptEnabled(boolean enabled) {
        getObject().getSettings().setJavaScriptEnabled(enabled);
    }
}
