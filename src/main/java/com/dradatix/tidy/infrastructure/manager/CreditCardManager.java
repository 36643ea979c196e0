/*
 * Keeps the user's credit cards in local storage, with an in-memory map keyed by card id in front
 * of it. Reads go through getAllCreditCards, which loads the map from the query handler on first
 * use. Writes go through storeCreditCards, which replaces all stored cards and then drops the map
 * so the next read reloads it. refreshAstonClubCreditCards fetches the customer from the club
 * client, converts each club card into a stored CreditCard and passes the list to
 * storeCreditCards.
 */
package com.dradatix.tidy.infrastructure.manager;

import android.content.Context;
import android.util.Log;

import com.dradatix.tidy.domain.exceptions.AstonClubException;
import com.dradatix.tidy.domain.interfaces.AstonClubClient;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.TidyApiClient;
import com.dradatix.tidy.domain.interfaces.TidyConfiguration;
import com.dradatix.tidy.domain.models.astonclub.Customer;
import com.dradatix.tidy.domain.models.data.CreditCard;
import com.dradatix.tidy.domain.models.data.CreditCardEntity;
import com.dradatix.tidy.domain.models.data.DataModel;
import com.dradatix.tidy.infrastructure.realm.DataService;
import com.dradatix.tidy.infrastructure.realm.RealmQueryHandler;
import com.dradatix.tidy.infrastructure.realm.receiver.RealmDataModelsReceiver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CreditCardManager extends DataManagerImpl {

    private static final String KEY_CARDS = "cards";
    private static final String TAG = CreditCardManager.class.getName();

    private Preferences mPreferences;

    /**
     * Null means not loaded yet and triggers a query on the next read; an empty map means there
     * are known to be no cards.
     */
    private Map<String, CreditCardEntity> cachedCreditCards = null;

    protected RealmQueryHandler queryHandler;
    protected AstonClubClient astonClubClient;

    public CreditCardManager(TidyApiClient apiClient, TidyConfiguration configuration, DataService dataService, Context context, RealmQueryHandler queryHandler, AstonClubClient astonClubClient, Preferences preferences) {

        super(apiClient, configuration, dataService, context);

        this.queryHandler = queryHandler;
        this.astonClubClient = astonClubClient;
        mPreferences = preferences;

    }

    private void cacheCreditCards(List<DataModel> models) {
        Map<String, CreditCardEntity> cards = new HashMap<>();
        for (DataModel model : models) {

            if (model == null)
                continue;

            // Every non-null model must be a CreditCardEntity or the cast throws. If two cards
            // share an id, the later one wins.
            CreditCardEntity card = (CreditCardEntity) model;
            cards.put(card.getId(), card);


        }
        cachedCreditCards = cards;

    }


    private void cacheCreditCards() {

        List<DataModel> models = queryHandler.queryForDataModels(CreditCard.class);
        cacheCreditCards(models);

    }

    private CreditCardEntity getCreditCardWithId(final String id) {

        return getAllCreditCards().get(id);

    }


    public Map<String, CreditCardEntity> getAllCreditCards() {

        if (cachedCreditCards == null)
            cacheCreditCards();
        return cachedCreditCards;

    }


    public CreditCardEntity getDefaultCreditCard() {

        Map<String, CreditCardEntity> cards = getAllCreditCards();

        Log.v(TAG, "CARDS: " + cards);

        if (cards == null || cards.size() == 0)
            return null;

        // The choice order is the card whose id is saved in preferences, then the first card
        // flagged as default, then any card. With cards A and B where B is flagged default, a
        // saved id of A returns A, while an empty or unknown saved id returns B.
        String selectedCardId = mPreferences.getDefaultCardId();

        if (selectedCardId != null && !selectedCardId.equals("")) {

            for (CreditCardEntity card : cards.values()) {

                if (selectedCardId.equals(card.getId()))
                    return card;

            }

        }

        for (CreditCardEntity card : cards.values()) {
            if (card.isDefault()) {
                return card;
            }
        }

        // fall back to the first stored card
        return cards.values().iterator().next();

    }


    public boolean hasDefaultCreditCard() {

        return getDefaultCreditCard() != null;

    }


    public void storeAstonClubCreditCards(ArrayList<com.dradatix.tidy.domain.models.astonclub.CreditCard> cards, DataManagerListener listener) {

        ArrayList<CreditCard> dataCards = new ArrayList<>();
        for (com.dradatix.tidy.domain.models.astonclub.CreditCard card : cards) {
            CreditCard dataCard = new CreditCard();
            dataCard.setId(card.getId());
            dataCard.setMask(card.getMask());
            dataCard.setCardType(card.getCardType());
            dataCard.setIsDefault(card.isDefault());
            // Null names and last-4 digits become empty strings, so cards converted here never
            // hold null in these fields.
            dataCard.setName(card.getName() == null ? "" : card.getName());
            dataCard.setLast4(card.getLast4() == null ? "" : card.getLast4());
            dataCards.add(dataCard);
        }

        storeCreditCards(dataCards, listener);

    }


    public void refreshAstonClubCreditCards(final DataManagerListener listener) {

        astonClubClient.getMe(new AstonClubClient.ResponseHandler<Customer>() {
            @Override
            public void onResult(Customer result) {
                // Club results go straight to storeCreditCards, so the listener hears success only
                // after the local replace finishes.
                storeAstonClubCreditCards(result.getCards(), listener);
            }

            @Override
            public void onError(AstonClubException ex) {
                // Without a listener the error is only logged; String.valueOf keeps a null message
                // from breaking Log.e.
                if (listener != null)
                    listener.onManagerFailure(ex.getMessage());
                else
                    Log.e(TAG, String.valueOf(ex.getMessage()));


            }
        });

    }


    public void storeCreditCards(ArrayList<CreditCard> cards, final DataManagerListener listener) {

        // An empty list, or one starting with null, counts as success without touching storage, so
        // the cards already stored stay as they were.
        if (cards.size() == 0 || cards.get(0) == null) {
            if (listener != null)
                listener.onManagerSuccess();
            return;
        }

        getDataService().replaceAllDataModels(cards, new RealmDataModelsReceiver() {
            @Override
            public void onOperationComplete(List<DataModel> models) {
                // The map is dropped rather than rebuilt from models, so the next read queries
                // storage again.
                cachedCreditCards = null;
                if (listener != null)
                    listener.onManagerSuccess();
            }

        });

    }


    public void deleteAllCreditCards() {
        getDataService().removeAllDataModels(CreditCard.class, null);
        // This is an empty map rather than null, so reads return no cards without querying
        // storage.
        cachedCreditCards = new HashMap<>();
    }


    public void flushMemoryCache() {
        cachedCreditCards = null;
    }


}
