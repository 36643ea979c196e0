/*
 * Exposes a stored RealmMenuItem through the MenuItemEntity interface by forwarding each property
 * to the wrapped object. The only conversion is for details, which the Realm object holds as a
 * JSON string: getDetails parses it into a map, and setDetails serializes a map back, each with a
 * new Gson instance.
 */
package com.dradatix.tidy.infrastructure.models.realm;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dradatix.tidy.domain.models.data.MenuItemEntity;

import java.lang.reflect.Type;
import java.util.HashMap;

public class RealmMenuItemWrapper implements MenuItemEntity {

    private static final String TAG = RealmMenuItemWrapper.class.getSimpleName();

    /**
     * Every getter reads and every setter writes this object directly, so changes land on the
     * Realm record itself.
     */
    private RealmMenuItem mInner;

    public RealmMenuItemWrapper(RealmMenuItem inner) {
        mInner = inner;
    }

    @Override
    public int getOrder() {
        return mInner.getOrder();
    }

    @Override
    public void setOrder(int order) {
        mInner.setOrder(order);
    }

    @Override
    public String getTitle() {
        return mInner.getTitle();
    }

    @Override
    public void setTitle(String title) {
        mInner.setTitle(title);
    }

    @Override
    public String getRef() {
        return mInner.getRef();
    }

    @Override
    public void setRef(String ref) {
        mInner.setRef(ref);
    }

    @Override
    public String getIconURL() {
        return mInner.getIconURL();
    }

    @Override
    public void setIconURL(String iconURL) {
        mInner.setIconURL(iconURL);
    }

    @Override
    public String getIconName() {
        return mInner.getIconName();
    }

    @Override
    public void setIconName(String iconName) {
        mInner.setIconName(iconName);
    }

    @Override
    public String getColor() {
        return mInner.getColor();
    }

    @Override
    public void setColor(String color) {
        mInner.setColor(color);
    }

    @Override
    public HashMap<String, Object> getDetails() {
        HashMap<String, Object> details;

        try {
            String json = mInner.getJsonDetails();
            // Values are parsed as strings, so a stored {"size":"L"} gives a map with key size and
            // value "L".
            Type type = new TypeToken<HashMap<String, String>>(){}.getType();
            Gson gson = new Gson();
            details = gson.fromJson(json, type);
        }
        catch(JsonSyntaxException jse) {
            Log.e(TAG, String.valueOf(jse.getMessage()));
            details = new HashMap<String, Object>();
        }

        return details;
    }

    @Override
    public void setDetails(HashMap<String, Object> details) {
        Gson gson = new Gson();
        // Gson turns the map into a JSON object string, the form getDetails reads back.
        String json = gson.toJson(details);
        mInner.setJsonDetails(json);
    }

}
