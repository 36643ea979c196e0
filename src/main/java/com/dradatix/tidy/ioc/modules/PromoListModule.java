/*
 * Declares how the promo-list screen's model and presenter are built for injection.
 * providePromoListModel wraps the activity and five promotion, provider, manager, global and
 * preference collaborators in a PromoListModelImpl. providePromoListPresenter passes that model,
 * plus the feedback, location and event-bus services, to a PromoListPresenterImpl. Because the
 * presenter takes the model as an argument, asking for a presenter also resolves the model binding
 * first.
 */
package com.dradatix.tidy.ioc.modules;

import android.app.Activity;

import com.dradatix.tidy.domain.GlobalContext;
import com.dradatix.tidy.domain.event.EventBus;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.UserFeedbackService;
import com.dradatix.tidy.domain.services.LocationContext;
import com.dradatix.tidy.domain.services.PromotionContext;
import com.dradatix.tidy.infrastructure.manager.PromoManager;
import com.dradatix.tidy.ioc.annotations.PerActivity;
import com.dradatix.tidy.presentation.promolist.PromoListModel;
import com.dradatix.tidy.presentation.promolist.PromoListModelImpl;
import com.dradatix.tidy.presentation.promolist.PromoListPresenter;
import com.dradatix.tidy.presentation.promolist.PromoListPresenterImpl;
import com.dradatix.tidy.provider.PromoProvider;

import dagger.Module;
import dagger.Provides;

@Module
@PerActivity
public class PromoListModule {

    /**
     * Protected rather than public, so code outside this package and its subclasses reaches it
     * only through the factory classes that sit in the same package.
     */
    @Provides
    @PerActivity
    protected PromoListPresenter providePromoListPresenter(PromoListModel model,
                                                           UserFeedbackService userFeedbackService,
                                                           LocationContext locationContext,
                                                           EventBus eventBus) {
        return new PromoListPresenterImpl(model, userFeedbackService, locationContext, eventBus);
    }

    @Provides
    @PerActivity
    protected PromoListModel providePromoListModel(Activity activity,
                                                   PromotionContext promotionContext,
                                                   PromoProvider promoProvider,
                                                   PromoManager promoManager,
                                                   GlobalContext globalContext,
                                                   Preferences preferences) {
        return new PromoListModelImpl(activity, promotionContext, promoProvider, promoManager, globalContext, preferences);
    }
}
