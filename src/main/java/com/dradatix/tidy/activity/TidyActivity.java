/*
 * Base activity that wires dependency injection, an optional toolbar, a navigation drawer, a
 * notification drawer and a loading overlay, and forwards lifecycle and activity-result events.
 * onCreate builds the Dagger activity component on first use from the application component and an
 * ActivityModule, lets the subclass inject with it, sets the layout, then initializes only the
 * parts the subclass's has* methods enable. The navigation drawer attaches a NavigationPresenter
 * through an inner view adapter. The presenter renders menu items, whose click actions are kept in
 * mMenuActions, indexed by item id. Registered LifecycleListeners are called from each lifecycle
 * callback, and their exceptions are logged, not rethrown.
 */
package com.dradatix.tidy.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatix.tidy.R;
import com.dradatix.tidy.analytics.TidyAnalyticHandler;
import com.dradatix.tidy.analytics.TidyTrackable;
import com.dradatix.tidy.app.TidyApplication;
import com.dradatix.tidy.domain.android.ActivityResultEmitter;
import com.dradatix.tidy.domain.android.ActivityResultListener;
import com.dradatix.tidy.domain.models.data.MenuItemEntity;
import com.dradatix.tidy.domain.models.data.UserEntity;
import com.dradatix.tidy.fragment.NotificationFragment;
import com.dradatix.tidy.ioc.ActivityComponentProvider;
import com.dradatix.tidy.ioc.ApplicationComponentProvider;
import com.dradatix.tidy.ioc.components.ActivityComponent;
import com.dradatix.tidy.ioc.components.ApplicationComponent;
import com.dradatix.tidy.ioc.components.DaggerActivityComponent;
import com.dradatix.tidy.ioc.modules.ActivityModule;
import com.dradatix.tidy.lifecycle.LifecycleListener;
import com.dradatix.tidy.model.presentation.PresentationModel;
import com.dradatix.tidy.presentation.navigation.NavigationPresenter;
import com.dradatix.tidy.ui.component.TidyToolbar;
import com.dradatix.tidy.util.MenuHelper;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public abstract class TidyActivity
        extends Activity
        implements DrawerLayout.DrawerListener,
        MenuItem.OnMenuItemClickListener,
        TidyTrackable,
        ActivityResultEmitter,
        ActivityComponentProvider,
        ApplicationComponentProvider,
        PresentationModel.PresentationModelListener {

    private static final String TAG = TidyActivity.class.getName();

    /**
     * Chooses the toolbar's left button icon in setNavigationMode and what leftMenuButton does
     * when that button is pressed.
     */
    public enum NavigationMode {
        MENU,
        BACK,
        CLOSE,
        DOWN,
        NONE
    }

    private ArrayList<LifecycleListener> mLifecycleListeners = new ArrayList<>();

    /**
     * Applied once in initializeToolbar; subclasses override it to start in another mode.
     */
    protected NavigationMode getInitialNavigationMode() {
        return NavigationMode.MENU;
    }

    /**
     * With false, onStart skips analytics; subclasses return true to be tracked.
     */
    @Override
    public boolean shouldTrack() {
        return false;
    }

    protected abstract boolean hasToolbar();

    protected abstract boolean hasNavigationDrawer();

    protected abstract boolean hasNotificationDrawer();

    /**
     * This method is used in {@link #onCreate(Bundle)} to inject @Inject-annotated field with an Activity
     * specific component via {@link ActivityComponent}
     *
     * @param activityComponent Provided with Dagger
     */
    protected abstract void injectUsing(ActivityComponent activityComponent);

    /**
     * Listeners are called in insertion order, and one added twice is called twice. They must not
     * be added or removed from inside a callback, because the for-each loops over this ArrayList
     * would then throw ConcurrentModificationException.
     */
    public void addLifecycleListener(LifecycleListener listener) {
        mLifecycleListeners.add(listener);
    }

    public void removeLifecycleListener(LifecycleListener listener) {
        // ArrayList.remove(Object) drops only the first matching entry.
        mLifecycleListeners.remove(listener);
    }

    /**
     * Returns a Layout ID which will be used to initialize an Activity's content view.
     *
     * @return Layout ID
     */
    protected abstract int getLayoutId();

    /**
     * The view argument is not used. MENU with a navigation drawer and a drawer layout opens the
     * start drawer, NONE only logs, and CLOSE finishes. Everything else calls onBackPressed: BACK,
     * DOWN, and also MENU when there is no drawer.
     */
    public void leftMenuButton(View view) {
        if (hasNavigationDrawer() && mDrawerLayout != null && getNavigationMode() == NavigationMode.MENU) {
            mDrawerLayout.openDrawer(Gravity.START);
        } else if (getNavigationMode() == NavigationMode.NONE) {
            Log.d(TAG, "No action for left menu button");
        } else if (getNavigationMode() == NavigationMode.CLOSE) {
            finish();
        } else {
            onBackPressed();
        }
    }
    /**
     * Without a notification drawer, the right button does nothing.
     */
    public void rightMenuButton(View view) {
        if (hasNotificationDrawer() && mDrawerLayout != null) {
            mDrawerLayout.openDrawer(Gravity.END);
        }
    }

    /**
     * Returns an instance of {@link ApplicationComponent}.
     *
     * @return ApplicationComponent
     */
    public ApplicationComponent getApplicationComponent() {
        // The cast requires the application object to be a TidyApplication; any other type throws
        // ClassCastException.
        return ((TidyApplication) getApplication()).getApplicationComponent();
    }

    /**
     * Returns an Activity's module
     *
     * @return instance of {@link ActivityModule}
     */
    protected ActivityModule getActivityModule() {
        // Created once per activity and reused, so repeated calls and the component built from it
        // share one module.
        if (activityModule == null) {
            activityModule = new ActivityModule(this);
        }
        return activityModule;
    }

    /**
     * Returns an instance of {@link ActivityComponent}. Creates a new one if it doesn't exist.
     *
     * @return ActivityComponent
     */
    public ActivityComponent getActivityComponent() {
        // First called from onCreate through injectUsing, which builds the component there. Later
        // calls reuse it.
        if (activityComponent == null) {
            initializeInjector();
        }
        return activityComponent;
    }

    private ActivityComponent activityComponent;
    private ActivityModule activityModule;

    /**
     * Lazy, so a NavigationPresenter is only created when initializeNavigationDrawer calls get.
     */
    @Inject Lazy<NavigationPresenter> mNavigationPresenterLazy;
    @Inject TidyAnalyticHandler analytics;

    private ActivityResultListener resultListener;

    private DrawerLayout mDrawerLayout;
    private RelativeLayout mNavHeader;
    private NavigationView mNavigationView;
    private TidyToolbar mToolbar;
    private FrameLayout mNotificationsView;
    private NotificationFragment mNotificationFragment;
    private ObjectAnimator mLoadingAnimator;
    /**
     * Starts as MENU and only changes through setNavigationMode when a toolbar exists.
     */
    private NavigationMode mNavigationMode = NavigationMode.MENU;
    /**
     * Entry i belongs to the menu item whose id is i.
     */
    private List<MenuItemAction> mMenuActions;
    private NavigationPresenter mNavigationPresenter;
    private View mLoadingOverlay;
    /**
     * Set by whichever of onDrawerSlide or onDrawerOpened first sees the notification drawer, and
     * never cleared. The notification refresh therefore runs at most once per activity instance.
     */
    private boolean mIsNotificationsLoaded;

    @Override
    public void setResultListener(ActivityResultListener listener) {
        // Only one listener is kept; a new one replaces the old, and null stops forwarding.
        resultListener = listener;
    }
    protected void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onPresentActivity(Intent intent) {
        this.startActivity(intent);
    }
    @Override
    public void onPresentDialogFragment(DialogFragment dialogFragment) {
        dialogFragment.show(getFragmentManager(), null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultListener != null) {
            resultListener.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection runs before any view setup because initializeNavigationDrawer reads the
        // injected mNavigationPresenterLazy.
        injectUsing(getActivityComponent());

        int layout = getLayoutId();
        // A layout id of 0 skips setContentView so a subclass can set its own. The initializers
        // below look up views, so a layout must be in place by then.
        if (layout != 0) {
            setContentView(layout);
        }

        if (hasToolbar()) {
            initializeToolbar();
        }
        if (hasNavigationDrawer()) {
            initializeNavigationDrawer();
        }
        if (hasNotificationDrawer()) {
            initializeNotificationDrawer();
        }
        if (hasLoadingOverlay()) {
            mLoadingOverlay = findViewById(R.id.loading_overlay);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Each listener has its own try, so one failing listener does not stop the rest. Only the
        // message, or a fixed fallback when it is null, is logged; the stack trace is not.
        for (LifecycleListener listener : mLifecycleListeners) {
            try {
                listener.onStart();
            } catch (Throwable t) {
                String err = t.getMessage();
                if (err == null) {
                    err = "onStart error";
                }
                Log.e(TAG, err);
            }
        }

        // Tracking runs after all listeners have had onStart.
        if (shouldTrack()) {
            analytics.track(this);
        }
    }
    @Override
    protected void onStop() {
        super.onStop();
        for (LifecycleListener listener : mLifecycleListeners) {
            try {
                listener.onStop();
            } catch (Throwable t) {
                String err = t.getMessage();
                if (err == null) {
                    err = "onStop error";
                }
                Log.e(TAG, err);
            }
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        for (LifecycleListener listener : mLifecycleListeners) {
            try {
                listener.onPause();
            } catch (Throwable t) {
                String err = t.getMessage();
                if (err == null) {
                    err = "onPause error";
                }
                Log.e(TAG, err);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        for (LifecycleListener listener : mLifecycleListeners) {
            try {
                listener.onResume();
            } catch (Throwable t) {
                String err = t.getMessage();
                if (err == null) {
                    err = "onResume error";
                }
                Log.e(TAG, err);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Listeners get onDestroy after the framework's own teardown and stay in the list
        // afterwards.
        super.onDestroy();
        for (LifecycleListener listener : mLifecycleListeners) {
            try {
                listener.onDestroy();
            } catch (Throwable t) {
                String err = t.getMessage();
                if (err == null) {
                    err = "onDestroy error";
                }
                Log.e(TAG, err);
            }
        }
    }

    /**
     * Subclasses that return true need a view with id loading_overlay in their layout, looked up
     * in onCreate.
     */
    protected boolean hasLoadingOverlay() {
        return false;
    }

    protected void showLoadingOverlay() {
        if (hasLoadingOverlay()) {
            // end jumps a running animation to its final value and fires its onAnimationEnd. For
            // example, a hide still in progress first sets the overlay GONE at alpha 0, and then
            // the new animator makes it visible and fades it up from 0.
            if (mLoadingAnimator != null) {
                mLoadingAnimator.end();
            }

            // With a single value, the animator starts from the overlay's current alpha, so a
            // partly faded overlay continues from where it is.
            mLoadingAnimator = ObjectAnimator.ofFloat(mLoadingOverlay, View.ALPHA, 1.0f);
            mLoadingAnimator.addListener(new Animator.AnimatorListener() {
                public void onAnimationStart(Animator animation) {
                    mLoadingOverlay.setVisibility(View.VISIBLE);
                }

                public void onAnimationEnd(Animator animation) {
                    mLoadingOverlay.setVisibility(View.VISIBLE);
                }

                public void onAnimationCancel(Animator animation) {

                }

                public void onAnimationRepeat(Animator animation) {

                }
            });
            mLoadingAnimator.start();
        }
    }

    protected void hideLoadingOverlay() {
        if (hasLoadingOverlay()) {
            if (mLoadingAnimator != null) {
                mLoadingAnimator.end();
            }

            // The overlay stays visible while it fades to 0 and is set GONE only when the fade
            // ends.
            mLoadingAnimator = ObjectAnimator.ofFloat(mLoadingOverlay, View.ALPHA, 0.0f);
            mLoadingAnimator.addListener(new Animator.AnimatorListener() {
                public void onAnimationStart(Animator animation) {
                    mLoadingOverlay.setVisibility(View.VISIBLE);
                }

                public void onAnimationEnd(Animator animation) {
                    mLoadingOverlay.setVisibility(View.GONE);
                }

                public void onAnimationCancel(Animator animation) {

                }

                public void onAnimationRepeat(Animator animation) {

                }
            });
            mLoadingAnimator.start();
        }
    }

    /**
     * A non-empty title is shown as text with title image 0. A null or empty title clears the text
     * and shows the logo_nav drawable instead.
     */
    protected void setTitleText(String title) {
        if (hasToolbar() && mToolbar != null) {
            if (title != null && !title.equals("")) {
                mToolbar.setTitleText(title);
                mToolbar.setTitleImage(0);
            } else {
                mToolbar.setTitleText(null);
                mToolbar.setTitleImage(R.drawable.logo_nav);
            }
        }
    }

    protected void setNavigationMode(NavigationMode mode) {
        // Without a toolbar, the mode is not stored either, so getNavigationMode keeps returning
        // the previous value, which is MENU by default.
        if (!hasToolbar() || mToolbar == null) {
            return;
        }

        this.mNavigationMode = mode;

        switch (mode) {
            case MENU:
                mToolbar.setLeftButtonImage(R.drawable.ic_menu_white_36dp);
                break;
            case DOWN:
                mToolbar.setLeftButtonImage(R.drawable.ic_keyboard_arrow_down_white_36dp);
                break;
            case BACK:
                mToolbar.setLeftButtonImage(R.drawable.ic_arrow_back_white_36dp);
                break;
            case CLOSE:
                mToolbar.setLeftButtonImage(R.drawable.ic_close_white_36dp);
                break;
            case NONE:
                mToolbar.setLeftButtonImage(null);
                break;
        }
    }

    protected NavigationMode getNavigationMode() {
        return mNavigationMode;
    }

    protected DrawerLayout getDrawerLayout() {
        return mDrawerLayout;
    }

    /**
     * Does nothing unless the navigation drawer was set up. Every entry gets an action at its own
     * index, even entries MenuHelper cannot provide, so ids and action indexes stay aligned. For
     * example, items a, b and c with b unsupported give actions 0, 1 and 2 but menu items with ids
     * 0 and 2 only.
     */
    public void renderMenuItems(List<MenuItemEntity> items) {
        if (mNavigationView != null) {
            Menu menu = mNavigationView.getMenu();
            menu.clear();

            int size = items.size();
            mMenuActions = new ArrayList<>(size);
            for (int i=0; i<size; i++) {
                MenuItemEntity menuItem = items.get(i);
                String ref = menuItem.getRef();
                mMenuActions.add(i, new MenuItemAction(ref, menuItem.getDetails()));
                if (MenuHelper.canProvideMenuItem(ref)) {
                    createMenuItem(i, menuItem, menu);
                }
            }
        }
    }

    private MenuItem createMenuItem(int position, MenuItemEntity menuItem, Menu menu) {
        menuItem.getTitle();
        // The item id is the list position, which onMenuItemClick uses to find the action; the
        // sort order is the entry's order plus 1000.
        MenuItem newMenuItem = menu.add(0,
                position,
                menuItem.getOrder() + 1000,
                menuItem.getTitle());

        String iconName = menuItem.getIconName();
        String iconURL = menuItem.getIconURL();

        // A known icon name wins. Otherwise a non-empty URL is handed to the presenter to load,
        // and with neither the item has no icon. For example, a name that MenuHelper maps to 0
        // together with a URL loads the icon from the URL.
        int icon = 0;
        if (iconName != null && !iconName.equals("")) {
            icon = MenuHelper.getIconByName(iconName);
        }
        if (icon != 0) {
            newMenuItem.setIcon(icon);
        } else if (iconURL != null && !iconURL.equals("")) {
            mNavigationPresenter.loadMenuIcon(newMenuItem, iconURL);
        }

        newMenuItem.setOnMenuItemClickListener(this);
        return newMenuItem;
    }

    /**
     * Looks up the action for the item id and asks MenuHelper for an intent. Only when an intent
     * comes back does it close the drawer, start the intent, finish this activity if
     * finishOnNavigateAway says so, and return true. Otherwise it returns false and the drawer
     * stays open.
     */
    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        boolean result = false;
        int position = menuItem.getItemId();
        if (mMenuActions != null && mMenuActions.size() >= position) {
            MenuItemAction menuAction = mMenuActions.get(position);
            String ref = menuAction.ref;
            Intent intent = MenuHelper.getIntentByRef(this, ref, menuAction.details);
            if (intent != null) {
                // mDrawerLayout is set here because menu items only exist once
                // initializeNavigationDrawer has run.
                mDrawerLayout.closeDrawer(Gravity.START);
                startActivity(intent);
                if (finishOnNavigateAway()) {
                    finish();
                }
                result = true;
            }
        }

        return result;
    }
    /**
     * By default the current activity closes after navigating through the menu; subclasses return
     * false to keep it on the back stack.
     */
    protected boolean finishOnNavigateAway() {
        return true;
    }

    /**
     * If the header has no image_profile_photo view, the photo is dropped without error.
     */
    public void renderProfilePhoto(Bitmap bitmap, RelativeLayout navHeader) {
        ImageView profilePhotoImage = (ImageView)navHeader.findViewById(R.id.image_profile_photo);
        if (profilePhotoImage != null) {
            profilePhotoImage.setImageBitmap(bitmap);
        }
    }

    /**
     * A null user leaves the header unchanged. The name is shown as first and last name joined by
     * a space, and points as "Points: " followed by the value, for example "Points: 120". The
     * points text is only set when the name view exists.
     */
    public void renderUserDetails(UserEntity user, RelativeLayout navHeader) {
        if (user != null) {
            TextView nameText = (TextView )navHeader.findViewById(R.id.text_profile_name);
            TextView pointsText = (TextView )navHeader.findViewById(R.id.text_profile_points);
            if (nameText != null) {
                nameText.setText(user.getFirstName() + " " + user.getLastName());
                pointsText.setText("Points: " + user.getPoints());
            }
        }
    }

    /**
     * Combines the application-wide component with this activity's module.
     */
    private void initializeInjector() {
        this.activityComponent = DaggerActivityComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build();
    }

    /**
     * The view with id menubar must be a TidyToolbar; the initial mode is applied as soon as it is
     * found.
     */
    private void initializeToolbar() {
        mToolbar = (TidyToolbar)findViewById(R.id.menubar);

        setNavigationMode(getInitialNavigationMode());
    }

    public TidyToolbar getToolbar() {
        return mToolbar;
    }

    /**
     * Both drawers share one DrawerLayout, created by whichever initializer runs first.
     * setDrawerListener keeps a single listener, here this activity.
     */
    private void initializeDrawerLayout() {
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerLayout.setDrawerListener(this);
    }

    /**
     * The layout needs a navigation_view with a header at index 0. The presenter gets its view
     * before load is called, so the results of loading have somewhere to render.
     */
    private void initializeNavigationDrawer() {
        if (mDrawerLayout == null) {
            initializeDrawerLayout();
        }

        mNavigationView = (NavigationView) findViewById(R.id.navigation_view);
        mNavHeader = (RelativeLayout)mNavigationView.getHeaderView(0);
        // The click handler reads mNavigationPresenter when clicked, by which time the assignment
        // below has run.
        mNavHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNavigationPresenter.goToProfile();
            }
        });

        mNavigationPresenter = mNavigationPresenterLazy.get();
        mNavigationPresenter.attachView(new TidyActivityNavigationView());
        mNavigationPresenter.load();
    }

    /**
     * The fragment is placed into notifications_view. mNotificationsView is kept so the drawer
     * callbacks can recognise this drawer by identity.
     */
    private void initializeNotificationDrawer() {
        if (mDrawerLayout == null) {
            initializeDrawerLayout();
        }

        mNotificationsView = (FrameLayout) findViewById(R.id.notifications_view);
        mNotificationFragment = new NotificationFragment();

        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.notifications_view, mNotificationFragment, null);
        ft.commit();
    }

    /**
     * Notifications are refreshed lazily on the first movement of the notification drawer.
     * Movement of the navigation drawer fails the identity check and is ignored.
     */
    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        if (!mIsNotificationsLoaded) {
            if (mNotificationFragment != null) {
                if (drawerView == mNotificationsView) {
                    mIsNotificationsLoaded = true;
                    mNotificationFragment.refreshIfRequired();
                }
            }
        }
    }

    /**
     * Same guard as onDrawerSlide, so whichever callback arrives first triggers the single
     * refresh.
     */
    @Override
    public void onDrawerOpened(View drawerView) {
        if (!mIsNotificationsLoaded) {
            if (mNotificationFragment != null) {
                if (drawerView == mNotificationsView) {
                    mIsNotificationsLoaded = true;
                    mNotificationFragment.refreshIfRequired();
                }
            }
        }
    }

    @Override
    public void onDrawerClosed(View drawerView) {

    }
    @Override
    public void onDrawerStateChanged(int newState) {

    }

    /**
     * Adapts the activity to the presenter's NavigationView interface, supplying mNavHeader to the
     * activity's two-argument render methods.
     */
    private class TidyActivityNavigationView implements com.dradatix.tidy.presentation.navigation.NavigationView {
        @Override
        public void renderMenuItems(List<MenuItemEntity> items) {
            TidyActivity.this.renderMenuItems(items);
        }

        @Override
        public void renderProfilePhoto(Bitmap bmp) {
            TidyActivity.this.renderProfilePhoto(bmp, mNavHeader);
        }

        @Override
        public void renderUserDetails(UserEntity user) {
            TidyActivity.this.renderUserDetails(user, mNavHeader);
        }
    }

    /**
     * Pairs a menu entry's ref with its details so that onMenuItemClick can build the intent later
     * without the original entry.
     */
    private class MenuItemAction {
        public String ref;
        public HashMap<String, Object> details;

        public MenuItemAction(String ref, HashMap<String, Object> details) {
            this.ref = ref;
            this.details = details;
        }
    }
}
