package au.com.melmeren.point.net.engine;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/**
 * Singleton Class to manage sdk configuration
 *
 */
class PreferencesStore {
    /**
     * Created lazily; the first caller's context decides the preferences file.
     */
    private static PreferencesStore instance;
    private SharedPreferences sharedPreferences;

    /**
     * Constructor will create the shared preferences;
     */
    public PreferencesStore(Context context){
        // The file is named after the app's package name and is private to the app.
        sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * Gets the single instance of the PreferencesStore
     */
    public static PreferencesStore getInstance(Context context){
        if(instance == null){
            instance = new PreferencesStore(context);
        }
        return instance;
    }

    /**
     * This method get the email address that has been
     * used to authenticate the previous service
     *
     * @return The email address used to authenticate the previous service
     */
    public String getEmail(){
        // Null when no e-mail has been saved.
        return sharedPreferences.getString("BDE-Mail", null);
    }

    /**
     * This method saves the authentication information
     *
     * @param packageName The package name registered with the API key
     * @param APIKey      The API key for the registration
     * @param email       The login email
     * @return true if the information is saved successfully, false otherwise
     */
    public boolean saveAuthentication(String packageName, String APIKey, String email){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("BDAPIKey", APIKey);
        editor.putString("BDPackageName", packageName);
        editor.putString("BDE-Mail", email);
        // Newly saved credentials are always marked as not yet authenticated.
        editor.putBoolean("IsBDAuthenticated", false);
        // commit writes synchronously and returns whether the write succeeded.
        return editor.commit();
    }

    public String getApiKey(){
        // This getter and those below return null, false or the given default when nothing was
        // stored.
        return sharedPreferences.getString("BDAPIKey", null);
    }

    public String getPackageName(){
        return sharedPreferences.getString("BDPackageName", null);
    }

    public String getUrl(){
        return sharedPreferences.getString("BDUrl", null);
    }

    public String getTestLocationServerIp(){
        return sharedPreferences.getString("BDTestLocationServerIP", null);
    }

    public boolean isTestLocationSimulate(){
        return sharedPreferences.getBoolean("BDTestLocationSimulate", false);
    }

    public int getMaximumPageNumber(){
        // Defaults to 256 pages when never set.
        return sharedPreferences.getInt("BDMaximumPageNumber", 256);
    }

    public Set<String> getServices(){
        // Null, not an empty set, when no services are stored.
        return sharedPreferences.getStringSet("Services", null);
    }

}
