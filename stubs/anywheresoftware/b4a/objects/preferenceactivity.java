// Replaces the absent runtime's preference classes (the container anywheresoftware.b4a.objects.preferenceactivity
// with PreferenceManager, PreferenceScreenWrapper, PreferenceCategoryWrapper), written from the project's call
// sites, over the app's default SharedPreferences. PreferenceHost is the runtime's preference activity: a plain
// PreferenceActivity that builds the screen carried by the Intent of CreateIntent (manifest name
// anywheresoftware.b4a.objects.preferenceactivity$PreferenceHost).
package anywheresoftware.b4a.objects;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceScreen;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

public class preferenceactivity {
    public static class PreferenceManager {
        // resolved on each call, so each new Application is seen
        private static SharedPreferences prefs() {
            return android.preference.PreferenceManager.getDefaultSharedPreferences(BA.applicationContext);
        }

        public String GetString(String key) {
            return prefs().getString(key, "");
        }

        public void SetString(String key, String value) {
            prefs().edit().putString(key, value).commit();
        }

        public Map GetAll() {
            Map m = new Map();
            m.Initialize();
            m.getObject().putAll(prefs().getAll());
            return m;
        }
    }

    public static class PreferenceScreenWrapper {
        private String title, summary;
        private final ArrayList<PreferenceCategoryWrapper> categories = new ArrayList<PreferenceCategoryWrapper>();

        public void Initialize(String title, String summary) {
            this.title = title;
            this.summary = summary;
            categories.clear();
        }

        public void AddPreferenceCategory(PreferenceCategoryWrapper category) {
            categories.add(category);
        }

        // extras: the screen's title and summary, the category titles, and per category i "items<i>" =
        // key, title, summary, default value of each EditText in turn
        public Intent CreateIntent() {
            Intent in = new Intent(BA.applicationContext, PreferenceHost.class);
            in.putExtra("title", title);
            in.putExtra("summary", summary);
            ArrayList<String> titles = new ArrayList<String>();
            for (int i = 0; i < categories.size(); i++) {
                titles.add(categories.get(i).title);
                in.putStringArrayListExtra("items" + i, categories.get(i).items);
            }
            in.putStringArrayListExtra("categories", titles);
            return in;
        }
    }

    public static class PreferenceCategoryWrapper {
        private String title;
        private final ArrayList<String> items = new ArrayList<String>();

        public void Initialize(String title) {
            this.title = title;
            items.clear();
        }

        public void AddEditText(String key, String title, String summary, String defaultValue) {
            items.add(key);
            items.add(title);
            items.add(summary);
            items.add(defaultValue);
        }
    }

    public static class PreferenceHost extends PreferenceActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Intent in = getIntent();
            setTitle(in.getStringExtra("title"));
            PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(this);
            screen.setTitle(in.getStringExtra("title"));
            screen.setSummary(in.getStringExtra("summary"));
            ArrayList<String> titles = in.getStringArrayListExtra("categories");
            for (int i = 0; i < titles.size(); i++) {
                PreferenceCategory category = new PreferenceCategory(this);
                category.setTitle(titles.get(i));
                screen.addPreference(category);
                ArrayList<String> items = in.getStringArrayListExtra("items" + i);
                for (int j = 0; j < items.size(); j += 4) {
                    EditTextPreference edit = new EditTextPreference(this);
                    edit.setKey(items.get(j));
                    edit.setTitle(items.get(j + 1));
                    edit.setSummary(items.get(j + 2));
                    edit.setDefaultValue(items.get(j + 3));
                    category.addPreference(edit);
                }
            }
            setPreferenceScreen(screen);
        }
    }
}
