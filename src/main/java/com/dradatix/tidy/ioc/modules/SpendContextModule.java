/*
 * Wires the spend-context screen. provideSpendContextModel builds a SpendContextModelImpl from the
 * activity plus the transaction, merchant and user contexts. provideSpendContextPresenter builds a
 * SpendContextPresenterImpl around that model, adding location, feedback, navigation, preferences
 * and UserContext. Both methods are public and marked @PerActivity, and the model binding feeds
 * the presenter binding. The module holds no fields.
 */
package com.dradatix.tidy.ioc.modules;

import android.app.Activity;

import com.dradatix.tidy.domain.interfaces.Navigator;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.UserFeedbackService;
import com.dradatix.tidy.domain.services.LocationContext;
import com.dradatix.tidy.domain.services.MerchantContext;
import com.dradatix.tidy.domain.services.TransactionContext;
import com.dradatix.tidy.domain.services.UserContext;
import com.dradatix.tidy.ioc.annotations.PerActivity;
import com.dradatix.tidy.presentation.spendcontext.SpendContextModel;
import com.dradatix.tidy.presentation.spendcontext.SpendContextModelImpl;
import com.dradatix.tidy.presentation.spendcontext.SpendContextPresenter;
import com.dradatix.tidy.presentation.spendcontext.SpendContextPresenterImpl;

import dagger.Module;
import dagger.Provides;

@Module
@PerActivity
public class SpendContextModule {

    /**
     * Empty constructor. The module keeps no state, so every instance provides the same bindings.
     */
    public SpendContextModule() {
    }

    @PerActivity
    @Provides
    public SpendContextModel provideSpendContextModel(Activity mContext,
                                                      TransactionContext mTransactionContext,
                                                      MerchantContext mMerchantContext,
                                                      UserContext mUserContext) {
        // Argument order matches the method's parameters one to one.
        return new SpendContextModelImpl(mContext,
                mTransactionContext,
                mMerchantContext,
                mUserContext);
    }

    @PerActivity
    @Provides
    public SpendContextPresenter provideSpendContextPresenter(SpendContextModel mModel,
                                                              Activity mContext,
                                                              LocationContext mLocationContext,
                                                              UserFeedbackService mUserFeedbackService,
                                                              Navigator mNavigator,
                                                              Preferences mPreferences,
                                                              UserContext mUserContext) {
        // This constructor call passes the location context second and the activity third, the
        // reverse of this method's parameter order. Check positions here whenever either signature
        // changes.
        return new SpendContextPresenterImpl(mModel,
                mLocationContext,
                mContext,
                mUserFeedbackService,
                mNavigator,
                mPreferences,
                mUserContext);
    }

}
