/*
 * Checks that the application component returns the running TidyApplication, and that a set-up
 * VoucherActivity has a presenter whose view is that activity and whose model is not null.
 */
package com.dradatix.tidy.presentation;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.dradatix.tidy.activity.VoucherActivity;
import com.dradatix.tidy.app.TidyApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InjectionTest {
    @Test public void applicationAndActivityComponentsInject() {
        TidyApplication app = (TidyApplication) RuntimeEnvironment.getApplication();
        assertSame(app, app.getApplicationComponent().getTidyApplication());
        VoucherActivity activity = Robolectric.buildActivity(VoucherActivity.class).setup().get();
        // The presenter is read from the MvpActivity field and cast to BasePresenterImpl to reach
        // getView and getModel.
        BasePresenterImpl<?, ?, ?> presenter = (BasePresenterImpl<?, ?, ?>) ((MvpActivity<?, ?>) activity).mPresenter;
        assertSame(activity, presenter.getView());
        assertNotNull(presenter.getModel());
    }
}
