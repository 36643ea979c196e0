/*
 * Turns promotion data from the promo manager into display text, drawables, cards, dialogs and
 * images for the UI, and drives a promotion's lifecycle of start, finish, abandon and reward use.
 * Several static text helpers parse the promotion's type and subtype strings into PromoType and
 * PromoSubtype and pick a string resource from that pair. Card retrieval converts manager results
 * into PromotionCard objects and hands them to a PromoProviderListener, once at first and again on
 * later data updates. Lifecycle calls go through the promo manager keyed by a PromotionFlow, and
 * server results are copied back into that flow before listeners are told.
 */
package com.dradatix.tidy.provider;

import android.app.AlarmManager;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.dradatix.tidy.R;
import com.dradatix.tidy.activity.TidyActivity;
import com.dradatix.tidy.dialog.ErrorDialogFragment;
import com.dradatix.tidy.domain.AstonClub;
import com.dradatix.tidy.domain.enumeration.PromoSubtype;
import com.dradatix.tidy.domain.enumeration.PromoType;
import com.dradatix.tidy.domain.interfaces.TidyConfiguration;
import com.dradatix.tidy.domain.models.data.DataModel;
import com.dradatix.tidy.domain.models.data.Promotion;
import com.dradatix.tidy.domain.models.data.PromotionEntity;
import com.dradatix.tidy.fragment.promo.dialog.PromoDialogFragment_;
import com.dradatix.tidy.fragment.promo.flow.PromoAppShareFlowFragment_;
import com.dradatix.tidy.fragment.promo.flow.PromoCheckinFlowFragment_;
import com.dradatix.tidy.fragment.promo.flow.PromoDollarsFlowFragment_;
import com.dradatix.tidy.fragment.promo.flow.PromoFlowFragment;
import com.dradatix.tidy.fragment.promo.flow.PromoGiftFlowFragment_;
import com.dradatix.tidy.fragment.promo.flow.PromoPointsFlowFragment_;
import com.dradatix.tidy.fragment.promo.flow.PromoRsvpFlowFragment_;
import com.dradatix.tidy.infrastructure.manager.DataManagerImpl.DataUpdateAdapter;
import com.dradatix.tidy.infrastructure.manager.ImageManager;
import com.dradatix.tidy.infrastructure.manager.PromoManager;
import com.dradatix.tidy.infrastructure.manager.PromoManager.PromoManagerAdapter;
import com.dradatix.tidy.infrastructure.manager.PromoManager.RewardType;
import com.dradatix.tidy.infrastructure.models.CustomerPromotion;
import com.dradatix.tidy.provider.model.PromotionCard;
import com.dradatix.tidy.provider.model.PromotionFlow;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class PromoProvider extends DataProvider {
	private static final String TAG = PromoProvider.class.getName();
	
	/**
	 * Seventy-two hours in milliseconds, 259,200,000; the product is computed in int arithmetic
	 * and fits below the int maximum before widening to long. Only expiries closer than this get a
	 * countdown string.
	 */
	private static final long EXPIRY_THRESHOLD = 72 * 60 * 60 * 1000; 

    /**
     * Used only by useRewardForPromotionFlow to run the club check-in for ASTON_CREDIT rewards.
     */
    AstonClub serviceProvider;
    InventoryProvider inventoryProvider;
    /**
     * Supplies the default card mask shown when a purchase leaves zero points.
     */
    CreditCardProvider creditCardProvider;
    /**
     * Answers the club and Facebook connection checks in canStartPromotionForPromotionFlow.
     */
    UserProvider userProvider;
    /**
     * Answers whether location services are on, which FACEBOOK_CHECKIN promotions need before they
     * can start.
     */
    SettingsProvider settingsProvider;
	ImageProvider imageProvider;
    AlarmManager alarmManager;
    /**
     * Source of every promotion lookup by id and target of the start, finish and abandon calls;
     * refreshAllPromotions does nothing while it is null.
     */
    PromoManager promoManager;
    /**
     * Supplies the merchant name formatted into the app-share loading text and the ASTON_CREDIT
     * reward description.
     */
    TidyConfiguration tidyConfig;

    public PromoProvider(Context context) {}
	
    /**
     * Result listener for things that use this provider.
     */
    public static interface PromoProviderListener 
    	extends DataProviderListener {
        /**
         * Called with the full card list; through retrievePromotionCards this can happen more than
         * once, after the first fetch and again on each data update.
         */
        public void OnProviderPromotionCardsGet(List<PromotionCard> promoCards);
        /**
         * Called on the UI handler after the flow has already absorbed the started customer
         * promotion's fields.
         */
        public void OnProviderStartPromotion(PromotionFlow promoFlow);
    }
    
    /**
     * Gives empty implementations of both callbacks so a listener overrides only the ones it
     * needs.
     */
    public static class PromoProviderAdapter 
    	extends DataProviderAdapter 
    	implements PromoProviderListener {
		@Override
		public void OnProviderPromotionCardsGet(List<PromotionCard> promoCards) {}
		@Override
		public void OnProviderStartPromotion(PromotionFlow promoFlow) {}
    }
    
	/**
	 * Assumes getDateExpires is non-null. Yields an empty string for promotions already expired or
	 * more than 72 hours away, and otherwise a countdown in the largest nonzero unit.
	 */
	public static String getPromotionExpiryForPromo(PromotionEntity promo) {
    	String expiryStr = "";
    	Date now = new Date();
    	long diff = promo.getDateExpires().getTime() - now.getTime();
    	if (diff < 0){
    		expiryStr = "";
    	} else if (diff > EXPIRY_THRESHOLD) {
    		expiryStr = "";
    	} else {
			// Each conversion truncates, so 30 hours gives days = 1 and hours = 30; only the first
			// nonzero unit in the chain below is used.
			long days = TimeUnit.MILLISECONDS.toDays(diff);
	    	long hours = TimeUnit.MILLISECONDS.toHours(diff);
	    	long minutes = TimeUnit.MILLISECONDS.toMinutes(diff);
	    	
	    	String expiresStr = getResourceString(R.string.format_promo_expiry);
	    	String timeStr = "";
	    	long timeVal = 0;
	    	if (days != 0) {
	    		timeVal = days;
	    		timeStr = getResourceString(R.string.default_days);
	    		// Since days is nonzero and diff is not negative, this only fires for exactly 1
	    		// day; it drops the last character of the unit word for that value, while 50 hours
	    		// gives 2 with the word unchanged.
	    		if (days <= 1) {
	    			timeStr = timeStr.substring(0, timeStr.length() - 1);
	    		}
	    	} else if (hours != 0) {
	    		timeVal = hours;
	    		timeStr = getResourceString(R.string.default_hours);
	    		if (hours <= 1) {
	    			timeStr = timeStr.substring(0, timeStr.length() - 1);
	    		}
	    	} else if (minutes != 0) {
	    		timeVal = minutes;
	    		timeStr = getResourceString(R.string.default_minutes);
	    		if (minutes <= 1) {
	    			timeStr = timeStr.substring(0, timeStr.length() - 1);
	    		}
	    	}
	    	// Under one minute every unit is zero, so the format receives 0 and an empty unit
	    	// string.
	    	expiryStr = String.format(expiresStr, timeVal, timeStr);
    	}
    	return expiryStr;
    }
    
    /**
     * Special rules for getting the cost text
     * @param promo
     * @return
     */
    public static String getPromotionCostForPromo(PromotionEntity promo) {
    	String costStr = "";
    	
    	// valueOf throws IllegalArgumentException for a string that names no constant, so the
    	// promotion's type and subtype must match enum names exactly.
    	PromoType type = PromoType.valueOf(promo.getType());
    	PromoSubtype subtype = PromoSubtype.valueOf(promo.getSubtype());
    	
    	// GIFT shows the free text; EARN and SPEND show the promotion's own button text; any other
    	// type yields an empty string.
    	if (type == PromoType.GIFT) {
    		costStr = getResourceString(R.string.default_free);
    	} else if (type == PromoType.EARN || type == PromoType.SPEND) {
    		costStr = promo.getPromotionButtonText();
    	}
    	
    	return costStr;
    }
    
    /**
     * Generate a descriptor of the action for a given subtype
     * @param subtype
     * @return
     */
    private static String getActionForPromoSubtype(PromoSubtype subtype) {
    	String action = "";
    	
    	// Maps purchase subtypes to the buy verb, share subtypes to the share verb and RSVP and
    	// check-in to the do verb; any other subtype yields an empty string, which
    	// getPromotionStartTextForPromo then formats in.
    	if (subtype == PromoSubtype.DOLLARS || subtype == PromoSubtype.POINTS) {
    		action = getResourceString(R.string.default_promo_start_buy);
    	} else if (subtype == PromoSubtype.FACEBOOK_SHARE || subtype == PromoSubtype.FACEBOOK_APP_SHARE) {
    		action = getResourceString(R.string.default_promo_start_share);
    	} else if (subtype == PromoSubtype.FACEBOOK_EVENT_RSVP || subtype == PromoSubtype.FACEBOOK_CHECKIN) {
    		action = getResourceString(R.string.default_promo_start_do);
    	}
    	
    	return action;
    }
    
    /**
     * get the background drawable resource for this promotion card.
     * @param promoCard
     * @return
     */
    public Drawable getPromotionCostBgDrawableForPromotionCard(PromotionCard promoCard) {
		// Returns null when the card's id no longer matches a promotion known to the manager.
		Promotion promo = promoManager.getPromotionWithId(promoCard.getPromotionId());
		if (promo == null) {
			return null;
		}
		
		PromoType type = PromoType.valueOf(promo.getType());
		PromoSubtype subtype = PromoSubtype.valueOf(promo.getSubtype());
		
		// Type is checked first, so GIFT and EARN get the earn background whatever their subtype;
		// only other types reach the subtype checks, e.g. SPEND with DOLLARS gets the cash
		// background and SPEND with POINTS the points background.
		if (type == PromoType.GIFT || type == PromoType.EARN) {
			return getResourceDrawable(R.drawable.bg_button_earn);
		} else if (subtype == PromoSubtype.DOLLARS) {
			return getResourceDrawable(R.drawable.bg_button_cash);
		} else if (subtype == PromoSubtype.POINTS) {
			return getResourceDrawable(R.drawable.bg_button_points);
		} else {
			return getResourceDrawable(R.drawable.bg_button_earn);
		}
	}
    
    /**
     * Generates a summary string of the promotion.
     * @param promo
     * @return
     */
    public static String getPromotionFinishTitleForPromo(Promotion promo) {
    	PromoType type = PromoType.valueOf(promo.getType());
    	PromoSubtype subtype = PromoSubtype.valueOf(promo.getSubtype());
    	String titleStr = "";
    	// GIFT wins over any subtype; after that the subtype decides, and POINTS or FACEBOOK_SHARE
    	// promotions of non-GIFT type get an empty title.
    	if (type == PromoType.GIFT) {
    		titleStr = getResourceString(R.string.default_promo_finish_claimed);
    	} else if (subtype == PromoSubtype.DOLLARS) {
    		titleStr = getResourceString(R.string.default_promo_finish_purchased);
    	} else if (subtype == PromoSubtype.FACEBOOK_APP_SHARE || subtype == PromoSubtype.FACEBOOK_EVENT_RSVP) {
    		titleStr = getResourceString(R.string.default_promo_finish_shared);
    	} else if (subtype == PromoSubtype.FACEBOOK_CHECKIN) {
    		titleStr = getResourceString(R.string.default_promo_finish_checkedin);
    	}
    	
    	return titleStr;
    }
    
    /**
     * resolve the subtitle
     * @param promo
     * @return
     */
    public static String getPromotionFinishSubtitleForPromo(Promotion promo) {
    	PromoType type = PromoType.valueOf(promo.getType());
    	
    	String subtitleStr = "";
    	// SPEND and GIFT promotions show their title as subtitle; every other type, such as EARN,
    	// shows the card button text instead.
    	if (type == PromoType.SPEND || type == PromoType.GIFT) {
        	subtitleStr = promo.getPromotionTitle();
    	} else {
    		subtitleStr = promo.getCardButtonText();
    	}
    	
    	return subtitleStr;
    }
    
    /**
     * Generate the dialog button text for the promotion flow dialog
     * @param promo
     * @return
     */
    public static String getPromotionFinishDoneButtonTextForPromo(Promotion promo) {
    	RewardType rewardType = PromoManager.getRewardTypeForPromotion(promo);
    	String doneButtonText = getResourceString(R.string.default_promo_finish_done);
    	
    	// Starts from the done text and switches to the save text for every reward type except
    	// POINTS.
    	if (rewardType != RewardType.POINTS) {
    		doneButtonText = getResourceString(R.string.default_promo_finish_save);
    	}
    	
    	return doneButtonText;
    }
    
    /**
     * get the app share promotion text
     * @return
     */
    public String getAppSharePromotionLoadingText() {
    	String loadingStr = getResourceString(R.string.default_loading_app_share);
    	// Formats the merchant name from the configuration into the loading resource string.
    	return String.format(loadingStr, tidyConfig.getAstonMerchantName());
    }
    
    /**
     * get Reward Description text.
     * @param promo
     * @return
     */
    public String getPromotionFinishDescriptionForPromo(Promotion promo) {
    	// Reads the reward type straight from the promotion's string, so it must name a RewardType
    	// constant; reward types other than ITEM, ASTON_CREDIT and POINTS give an empty
    	// description.
    	RewardType rewardType = RewardType.valueOf(promo.getRewardType());
    	String descriptionText = "";

    	if (rewardType == RewardType.ITEM) {
    		descriptionText = getResourceString(R.string.default_promo_finish_desc_item);
    	} else if (rewardType == RewardType.ASTON_CREDIT) {
    		descriptionText = String.format(getResourceString(R.string.default_promo_finish_desc_aston), 
    				tidyConfig.getAstonMerchantName());
    	} else if (rewardType == RewardType.POINTS) {
    		// Formatting with no arguments still runs the resource through the formatter, so
    		// format escapes in it are resolved.
    		descriptionText = String.format(getResourceString(R.string.default_promo_finish_desc_points));
    	}
    	
    	return descriptionText;
    }
    
    /**
     * get promotion start text
     * @param promo
     * @return
     */
    public static String getPromotionStartTextForPromo(Promotion promo) {
    	String formatStr = getResourceString(R.string.format_promo_start);
    	
    	PromoType type = PromoType.valueOf(promo.getType());
    	PromoSubtype subtype = PromoSubtype.valueOf(promo.getSubtype());
    	
    	// GIFT returns its fixed text before any subtype action is looked up.
    	if (type == PromoType.GIFT) {
    		return getResourceString(R.string.default_promo_start_gift);
    	}
    	
    	String action = getActionForPromoSubtype(subtype);
    	String itemString = promo.getCardButtonText();
    	
    	// Fills the start format with the subtype's verb and the card button text, e.g. a DOLLARS
    	// promotion gets the buy verb followed by its button text.
    	return String.format(formatStr, action, itemString);
    }
    
    /**
     * helper method for creating promotion cards from promotions
     * @param promos
     * @return
     */
    private List<PromotionCard> cardsFromPromotions(List<Promotion> promos) {
    	// Builds one card per promotion in the same order, each bound to this provider; an empty
    	// input gives an empty list.
    	List<PromotionCard> promoCards = new ArrayList<PromotionCard>();
    	for (Promotion promo : promos) {
    		promoCards.add(new PromotionCard(promo, this));
    	}
    	return promoCards;
    }
    
    /**
     * Return true if the promotion is available.
     * @param promotionId
     */
    public boolean isPromotionAvailable(String promotionId) {
    	// An id unknown to the manager counts as unavailable, which lets getPromotionDialog fall
    	// back to an error dialog instead of failing.
    	Promotion promo = promoManager.getPromotionWithId(promotionId);
		if (promo == null) {
			return false;
		}
		
		PromoSubtype promoSubtype = PromoSubtype.valueOf(promo.getSubtype());
		// Only the subtype matters here: FACEBOOK_SHARE and FACEBOOK_EVENT_RSVP are unavailable
		// whatever their type, and every other subtype is available.
		if (promoSubtype == PromoSubtype.FACEBOOK_SHARE || promoSubtype == PromoSubtype.FACEBOOK_EVENT_RSVP) {
			return false;
		} else {
			return true;
		}
    }
    
    /**
	 * Fire the promotion cards get call.
	 * @param promoListener
	 * @param promoCards
	 */
	protected void handlePromotionCardsGet(PromoProviderListener promoListener,
			List<PromotionCard> promoCards) {
		// A null listener is allowed and simply receives nothing.
		if (promoListener != null) {
			promoListener.OnProviderPromotionCardsGet(promoCards);
		}
	}
    
	/**
     * Retrieve the promotion cards and keep the listener updated when they change.
     * @param promoListener
     */
	public void retrievePromotionCards(final PromoProviderListener promoListener) {
    	// First path: a one-time fetch of all promotions whose result or failure goes to the
    	// listener.
    	promoManager.retrieveAllPromotions(new PromoManagerAdapter() {
    		@Override
			public void onManagerGetPromotions(List<Promotion> promos) {
				final List<PromotionCard> promoCards = cardsFromPromotions(promos);
				handlePromotionCardsGet(promoListener, promoCards);
			}

    		@Override
    		public void onManagerFailure(String error) {
    			handleProviderError(promoListener, error);
    		}
    	});
    	// Second path: a new subscription is registered on every call, so the listener keeps
    	// getting fresh card lists whenever the manager reports changed data.
    	promoManager.subscribe(new DataUpdateAdapter() {
			@Override
			public void onDataDidUpdate(List<DataModel> promos) {
				List<Promotion> promotions = new ArrayList<Promotion>();
				if (promos == null) {
					Log.e(TAG, "Unexpected result - promotion cards models are NULL");
					// A null update is reported to the listener as a provider failure instead of
					// an empty card list.
					promoListener.onProviderFailure("Promotion cards unavailable at this time");
				} else {
					for (DataModel model : promos) {
						// Each updated model is cast to Promotion; a model of another class would
						// throw ClassCastException here.
						promotions.add((Promotion) model);
					}
				    List<PromotionCard> promoCards = cardsFromPromotions(promotions);
				    handlePromotionCardsGet(promoListener, promoCards);
				}
			}
		});
    }
    
    /**
     * get a flow for an id
     * @param promotionId
     * @return
     */
	private PromotionFlow getPromoFlowForId(String promotionId) {
    	Promotion promo = promoManager.getPromotionWithId(promotionId);
		// Wraps whatever the manager returns for the id, including null, in a new flow bound to
		// this provider.
		return new PromotionFlow(promo, this);
    }
    
    /**
     * get a flow for a promo
     * @param promo
     * @return
     */
    private PromotionFlow getPromoFlowForPromotion(Promotion promo) {
		return new PromotionFlow(promo, this);
    }
    
    /**
     * get the flow fragment for an id
     * @param promotionId
     * @return
     */
    private PromoFlowFragment getPromoFlowFragmentForId(String promotionId) {
    	// The id must refer to a known promotion. A missing one makes promo null and the next
    	// line throws. The result is null for FACEBOOK_SHARE and for any type and subtype pair not
    	// matched below.
    	Promotion promo = promoManager.getPromotionWithId(promotionId);
    	PromoType type = PromoType.valueOf(promo.getType());
    	PromoSubtype subtype = PromoSubtype.valueOf(promo.getSubtype());
    	
    	PromoFlowFragment promoFlowFrag = null;
    	if (type == PromoType.EARN) {
    		if (subtype == PromoSubtype.FACEBOOK_APP_SHARE) {
    			promoFlowFrag = new PromoAppShareFlowFragment_();
    		} else if (subtype == PromoSubtype.FACEBOOK_EVENT_RSVP) {
    			promoFlowFrag = new PromoRsvpFlowFragment_();
    		} else if (subtype == PromoSubtype.FACEBOOK_SHARE) {
    			
    		} else if (subtype == PromoSubtype.FACEBOOK_CHECKIN) {
    			promoFlowFrag = new PromoCheckinFlowFragment_();
    		}
    	} else if (type == PromoType.GIFT) {
    		promoFlowFrag = new PromoGiftFlowFragment_();
    	} else if (type == PromoType.SPEND) {
    		if (subtype == PromoSubtype.DOLLARS) {
    			promoFlowFrag = new PromoDollarsFlowFragment_();
    		} else if (subtype == PromoSubtype.POINTS) {
    			promoFlowFrag = new PromoPointsFlowFragment_();
    		}
    	}
    	
    	return promoFlowFrag;
    }
    
    /**
     * Generate a promotion dialog fragment for the card.
     * @param promoCard
     * @return
     */
    public DialogFragment getPromotionDialogForCard(PromotionCard promoCard) {
    	// Delegates by id, so the card's promotion is looked up afresh and the same availability
    	// rules apply.
    	String promotionId = promoCard.getPromotionId();
    	return getPromotionDialog(promotionId);
    }
    
    /**
     * Generate a promotion dialog fragment for a promotion.
     * @param promotionId
     * @return
     */
    public DialogFragment getPromotionDialog(String promotionId) {
    	// This check must come first: it turns unknown ids and the FACEBOOK_SHARE and
    	// FACEBOOK_EVENT_RSVP subtypes into an error dialog before getPromoFlowFragmentForId,
    	// which dereferences the looked-up promotion, is reached.
    	if (!isPromotionAvailable(promotionId)) {
    		String errorMsg = getResourceString(R.string.error_promo_unavailable);
        	return ErrorDialogFragment.instance(errorMsg);
    	}
    	
    	PromoFlowFragment promoFlow = getPromoFlowFragmentForId(promotionId);
        // The dialog is given both the subtype-specific flow fragment and a fresh PromotionFlow
        // for the same id; the fragment can be null for type and subtype pairs that the fragment
        // mapping leaves unmatched.
        PromoDialogFragment_ promoDialog = new PromoDialogFragment_();
        PromotionFlow promotionFlow = getPromoFlowForId(promotionId);
        promoDialog.setPromoFlowFragment(promoFlow);
        promoDialog.setPromotionFlow(promotionFlow);
        return promoDialog;
    }
    
    /**
     * get confirm text for a customer promotion
     * @param customerPromo
     * @return
     */
    public String getCostConfirmTextForCustomerPromo(CustomerPromotion customerPromo) {
    	// Zero points after purchase selects the card-charge confirmation with the default card
    	// mask; any other value, e.g. 250, is formatted into the points-left message.
    	if (customerPromo.getPointsAfterPurchase() == 0) {
    		String costTemplate = getResourceString(R.string.format_spend_confirm_aston_card);
        	return String.format(costTemplate, creditCardProvider.getDefaultCreditCardMask());
    	} else {
    		String costTemplate = getResourceString(R.string.format_spend_confirm_points_left);
        	return String.format(costTemplate, customerPromo.getPointsAfterPurchase());
    	}
    }
    
	private static void getImageForUrl(String url, 
			final ImageView imageView) {
    	// Requests the image at 640 by 480.
    	ImageSize size = new ImageSize(640, 480);
    	// The bitmap returned right away is applied at the end of this method, and the completion
    	// listener applies the loaded bitmap again later; a null return sets the view to show no
    	// bitmap until loading completes.
    	Bitmap bitmap = ImageManager.getBitmapAsync(getContext(), size, url, new SimpleImageLoadingListener() {
    		   @Override
    		   public void onLoadingComplete(String imageUri, View view,final Bitmap loadedImage) {
    		      if (imageView != null) {
    		        // The view update is posted to the UI handler so the ImageView is touched only
    		        // from that handler's thread.
    		        getUiHandler().post(new Runnable() {
    		        	@Override
    					public void run() {
    		        		imageView.setImageBitmap(loadedImage);
    					}
    		        });
    		      }
    		   }
    		   @Override
    		   public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    			   if (imageView != null) {
    			        getUiHandler().post(new Runnable() {
    			        	@Override
    						public void run() {
    			        		
    						}
    			        });
    			      }
    		   }
    		});
    	// A null view is accepted and the image request still runs.
    	if (imageView != null) {
    		imageView.setImageBitmap(bitmap);
    	}
	}
    
    /**
     * get the icon for a promotion flow.
     * @param flow
     * @param imageView
     */
    public static void getIconForPromotionFlow(PromotionFlow flow, 
    		final ImageView imageView) {
    	// Uses the flow's icon URL with the shared 640 by 480 loader.
    	String url = flow.getIconUrl();
    	getImageForUrl(url, imageView);
    }
    
    /**
     * get the banner image for a promotion flow
     * @param flow
     * @param imageView
     */
    public static void getBannerForPromotionFlow(PromotionFlow flow, 
    		final ImageView imageView) {
    	// Same loading path as the icon, using the flow's banner URL.
    	String url = flow.getBannerUrl();
    	getImageForUrl(url, imageView);
    }

    /**
     * Start the promotion for the promotion flow
     * @param flow 
     */
    public void startPromotionForPromotionFlow(
    		final PromotionFlow flow, String locationId, final PromoProviderListener promoListener) {
		// Starts the promotion on the server for the given location; success and failure both come
		// back through the adapter.
		promoManager.startPromotion(flow.getPromotionId(), locationId, new PromoManagerAdapter() {
			@Override
			public void onManagerStartPromotion(final CustomerPromotion customerPromo) {
				// copy in all new fields.
				if (promoListener != null) {
					// With no listener the success result is dropped entirely and the flow is not
					// updated.
					getUiHandler().post(new Runnable() {
						@Override
						public void run() {
							// softCopy runs before the listener call inside the same posted task,
							// so the listener always sees the flow with the customer promotion
							// fields copied in.
							flow.softCopy(customerPromo);
							promoListener.OnProviderStartPromotion(flow);
						}
					});
				}
			}

    		@Override
    		public void onManagerFailure(String error) {
    			handleProviderError(promoListener, error);
    		}
       });
    }
    
  /**
   * Get icon file for the promotion card.
   * @param promoCard
   * @param listener
   */
	public void retrieveIconForPromotionCard(PromotionCard promoCard,
			final DataProviderListener listener) {
		// Uses the loader variant without an explicit size.
		Bitmap iconBitmap = ImageManager.getBitmapAsync(getContext(),
				promoCard.getIconUrl(), new SimpleImageLoadingListener() {
					@Override
					public void onLoadingComplete(String imageUri, View view,
							final Bitmap loadedImage) {
						// The listener can be called twice, once with the bitmap returned right
						// away and again when loading completes.
						handleProviderBitmapGet(loadedImage, listener);
					}

					@Override
					public void onLoadingFailed(String imageUri, View view,
							FailReason failReason) {
						// Load failures are only logged; the listener is not told.
						Log.e(TAG,
								"Failed to load promotion card image: "
										+ failReason.toString());
					}
				});
		if (iconBitmap != null) {
			handleProviderBitmapGet(iconBitmap, listener);
		}
	}
    
   /**
    * Abandon the promotion.  Does not require a result.
    * @param flow
    */
   public void abandonPromotionForPromotionFlow(
		   PromotionFlow flow, String locationId) {
	   // Only a flow that has a customer promotion id has anything to abandon; otherwise the call
	   // does nothing, and no result is reported either way.
	   if (flow.getCustomerPromotionId() != null) {
		   promoManager.abandonCustomerPromotion(flow.getCustomerPromotionId(), locationId);
	   }
   }
   
   /**
    * finish a promotion for promotion flow
    * @param flow
    * @param promoListener
    */
   public void finishPromotionForPromotionFlow(
		   final PromotionFlow flow, String locationId, final PromoProviderListener promoListener) {
	   // Finishes the customer promotion recorded in the flow for the given location.
	   promoManager.finishCustomerPromotion(flow
			   .getCustomerPromotionId(), locationId, new PromoManagerAdapter() {
		   @Override
		   public void onManagerFinishPromotion(CustomerPromotion promotion) {
			   // Copies the finished state into the flow before signalling success, so the
			   // listener reads the updated flow.
			   flow.softCopy(promotion);
			   handleProviderSuccess(promoListener);
		   }
		   
		   @Override
   		   public void onManagerFailure(String error) {
   			   handleProviderError(promoListener, error);
   		   }
	   });
   }
   
   /**
    * Call to use the reward.
    * @param flow
    */
   public void useRewardForPromotionFlow(TidyActivity activity, PromotionFlow flow) {
	   // ASTON_CREDIT rewards run the club check-in and ITEM rewards open the inventory redeem
	   // dialog on the activity's fragment manager, tagged with the dialog's own string; other
	   // reward types do nothing.
	   if (flow.getRewardType() == RewardType.ASTON_CREDIT) {
		   serviceProvider.doAstonClubCheckIn();
       } else if (flow.getRewardType() == RewardType.ITEM) {
    	   DialogFragment diag = inventoryProvider.getRedeemDialogForPromotionFlow(flow);
    	   diag.show(activity.getFragmentManager(), diag.toString());
       }
   }
   
   /**
    * @param flow
    * @return
    */
   public boolean canStartPromotionForPromotionFlow(final PromotionFlow flow) {
	   // A flow that already has a customer promotion id counts as started and cannot start again.
	   if (flow.getCustomerPromotionId() != null) {
		   return false;
	   }
	   
	   // The flow's promotion id must resolve to a known promotion, since its type and subtype are
	   // read right after.
	   Promotion promo = promoManager.getPromotionWithId(flow.getPromotionId());
	   PromoType type = PromoType.valueOf(promo.getType());
	   PromoSubtype subtype = PromoSubtype.valueOf(promo.getSubtype());
	   
	   // check if we're connected to the aston club
	   if (type == PromoType.SPEND) {
		   // Only SPEND with DOLLARS needs the club connection; SPEND with any other subtype drops
		   // to the final return true.
		   if (subtype == PromoSubtype.DOLLARS) {
			   return userProvider.isAstonClubConnected();
		   }
	   } else if (type == PromoType.EARN) {
		   // we may need to connect to facebook as well.
		   boolean canStart = true;
		   // Every Facebook subtype needs a Facebook connection; EARN promotions with other
		   // subtypes start as allowed.
		   if (subtype == PromoSubtype.FACEBOOK_CHECKIN ||
			   subtype == PromoSubtype.FACEBOOK_APP_SHARE ||
			   subtype == PromoSubtype.FACEBOOK_EVENT_RSVP ||
			   subtype == PromoSubtype.FACEBOOK_SHARE) {
				   canStart = userProvider.isFacebookConnected();
		   }
		   
		   if (subtype == PromoSubtype.FACEBOOK_CHECKIN) {
			   // Check-in also needs location services, e.g. Facebook connected but location
			   // services off returns false.
			   if (canStart && settingsProvider.isLocationServicesEnabled()) {
				   return true;
			   } else {
				   return false;
			   }
		   } else {
			   return canStart;
		   }
	   }
	   // Reached by GIFT, by other types and by SPEND with non-DOLLARS subtypes.
	   return true;
   }
   
   /**
    * refresh all the promotions.
    */
   public void refreshAllPromotions() {
	   // Skips the refresh while the promo manager is null instead of throwing.
	   if (promoManager != null) {
		   refreshAllPromotionsInBackground();
       }
   }
   
   protected void refreshAllPromotionsInBackground() {
	   // Passes no listener, so nothing in this method is called back with the result.
	   promoManager.retrieveAllPromotions(null);
   }
}
