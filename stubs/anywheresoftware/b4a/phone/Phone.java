// Replaces the absent runtime's phone utilities (anywheresoftware.b4a.phone.Phone and Phone.Email), written from
// the project's call sites (device id, feedback e-mail).
package anywheresoftware.b4a.phone;

import android.content.Intent;
import android.provider.Settings;
import android.text.Html;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class Phone {
    // a setting that is not set reads as "" (modhelper then makes up an id)
    public static String GetSettings(String name) {
        String v = Settings.Secure.getString(BA.applicationContext.getContentResolver(), name);
        return v == null ? "" : v;
    }

    public static class Email {
        public String Subject = "";
        public String Body = "";
        public List To = new List();

        public Email() {
            To.Initialize();
        }

        public Object GetHtmlIntent() {
            String[] to = new String[To.getSize()];
            for (int i = 0; i < to.length; i++)
                to[i] = String.valueOf(To.Get(i));
            Intent in = new Intent(Intent.ACTION_SEND);
            in.setType("text/html");
            in.putExtra(Intent.EXTRA_EMAIL, to);
            in.putExtra(Intent.EXTRA_SUBJECT, Subject);
            in.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(Body, Html.FROM_HTML_MODE_LEGACY));
            return in;
        }
    }
}
