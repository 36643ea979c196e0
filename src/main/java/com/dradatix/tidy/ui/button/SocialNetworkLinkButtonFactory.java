/*
 * Builds one borderless ImageButton for each active social link of a merchant location, in the
 * fixed order Facebook, Instagram, Twitter. Each button carries its link as its tag, and a single
 * shared click handler reads that tag back and passes it to the caller's listener.
 */
package com.dradatix.tidy.ui.button;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageButton;

import com.dradatix.tidy.R;
import com.dradatix.tidy.domain.models.SocialNetwork;
import com.dradatix.tidy.domain.models.data.MerchantLocationEntity;

import java.util.ArrayList;
import java.util.List;

public class SocialNetworkLinkButtonFactory {
    public static List<ImageButton> getAllSocialNetworkLinkButtons(Context context, MerchantLocationEntity location, final OnClickListener listener) {

        // With a null listener each button gets a null click listener, so tapping it reports
        // nothing.
        View.OnClickListener clickListener = null;
        if (listener != null) {
            clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every button made below has its link set as its tag, so this cast holds for
                    // them.
                    String link = (String) v.getTag();
                    listener.onClick(link);
                }
            };
        }
        List<SocialNetwork> networks = getAllSocialNetworks(location);
        ArrayList<ImageButton> imageButtons = new ArrayList<>();
        ImageButton button;
        for (SocialNetwork network : networks) {
            // SocialNetwork decides what counts as active; inactive networks get no button, so the
            // returned list may be empty.
            if (network.isActive()) {
                button = new ImageButton(context);
                button.setTag(network.getLink());
                button.setImageResource(network.getLinkButtonResourceId());
                button.setOnClickListener(clickListener);
                button.setBackgroundColor(Color.TRANSPARENT);
                imageButtons.add(button);
            }
        }

        return imageButtons;
    }

    /**
     * The order of this list is the order of the returned buttons.
     */
    private static List<SocialNetwork> getAllSocialNetworks(MerchantLocationEntity location) {
        ArrayList<SocialNetwork> networks = new ArrayList<>();
        networks.add(new SocialNetwork(location.getFacebookLink(), R.drawable.icon_facebook));
        networks.add(new SocialNetwork(location.getInstagramLink(), R.drawable.icon_insta));
        networks.add(new SocialNetwork(location.getTwitterLink(), R.drawable.icon_twitter));
        return networks;
    }

    public interface OnClickListener {
        void onClick(String link);
    }
}
