// Stand-in for the skin manager (obfuscated q.a.a): keeps the name of the chosen skin in the app's
// SharedPreferences so i() reapplies the kept one; it swaps no resources (the app's own code sets
// its themed backgrounds).
package q.a;

import android.content.Context;
import android.content.SharedPreferences;

public class a {

    private static final String PREFS = "skin_stand_in";
    private static final String KEY_NAME = "skin_name";

    private static a instance;

    private final SharedPreferences prefs;
    private String skinName = "";

    private a(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Sets up the manager for the application. */
    public static a a(Context context) {
        instance = new a(context);
        return instance;
    }

    public static a k() {
        return instance;
    }

    /** Registers a view inflater; no views are swapped, so nothing is kept. */
    public a a(b inflater) {
        return this;
    }

    /** Whether the skin also colours the status bar; nothing is coloured here. */
    public a a(boolean enable) {
        return this;
    }

    /** Whether the skin also sets the window background; nothing is set here. */
    public a b(boolean enable) {
        return this;
    }

    /** Reapplies the kept skin ("" = default). */
    public void i() {
        skinName = prefs.getString(KEY_NAME, "");
    }

    /** Loads the named skin and keeps its name. */
    public void a(String name, int strategy) {
        skinName = name;
        prefs.edit().putString(KEY_NAME, name).apply();
    }

    /** Restores the default skin. */
    public void j() {
        a("", 0);
    }
}
