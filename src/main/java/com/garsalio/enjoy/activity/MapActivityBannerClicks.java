/*
 * Handles taps on the map's banner list and acts on the MapActivity it was built with. The banner
 * type picks the branch. Type 1 is the shopping cart: closing it asks to delete the cart, and
 * tapping it offers to resume or restart the purchase. Type 2 is simply removed from the list. Any
 * other type is a dynamic layer whose close can be remembered in session data and whose tap
 * follows its link.
 */
package com.garsalio.enjoy.activity;

import android.content.Intent;
import android.net.Uri;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.adapter.LayerMappaAdapter;
import com.garsalio.enjoy.fragment.MessageDialog;
import com.garsalio.enjoy.service.user.model.LayerBannerMap;
import com.garsalio.enjoy.utility.CommonUtility;

import app.support.AppUtils;

import java.util.HashMap;

class MapActivityBannerClicks implements LayerMappaAdapter.ViewHolderClicks {

    /**
     * Package-visible members such as layerBanners are read and changed directly on this activity.
     */
    final MapActivity mapActivity;

    MapActivityBannerClicks(MapActivity mapActivity) {
        this.mapActivity = mapActivity;
    }

    @Override
    public void onCloseClick(LayerBannerMap layer) {

        //Se chiudo il carrello vuol dire che non voglio ripristinarlo.. azzero il carrello.
        switch (layer.getType()) {
            case 1:

                // Nothing is removed until the user confirms: the cart is deleted and its banner
                // entry dropped only inside this callback.
                MessageDialog.SingleButtonCallback createButtonCallback = messageDialog -> {
                    mapActivity.deleteCartItems();

                    if (mapActivity.layerBanners != null) {
                        // Boxed, so the call removes the value 1 itself; with a plain int, a List
                        // would treat it as an index.
                        mapActivity.layerBanners.remove(Integer.valueOf(1));
                    }

                    return true;
                };

                mapActivity.logEvent("CancellaCarrelloMappa");
                mapActivity.showMessageDialog(R.drawable.ic_alert_2,
                        mapActivity.getString(R.string.shopping_cart_delete_title),
                        mapActivity.getString(R.string.shopping_cart_delete_text),
                        mapActivity.getString(R.string.confirm),
                        createButtonCallback,
                        mapActivity.getString(R.string.close), null, false);

                break;

            case 2:
                if (mapActivity.layerBanners != null) {
                    // Unlike the cart banner, this one is dropped at once and the list is redrawn.
                    mapActivity.layerBanners.remove(Integer.valueOf(2));
                    mapActivity.refreshBannerList();
                }
                break;

            default:
                // The close is remembered only when the layer offers that option. The session map
                // is read, updated under the id built from the layer id, and set back.
                if (layer.isDontShowAgainFlagVisible()) {
                    HashMap<String, Boolean> layerEntryMap = UserSessionManager.getSessionData().getDynamicPopupChecks();
                    layerEntryMap.put(CommonUtility.buildLayerMapId(layer.getId()), true);
                    UserSessionManager.getSessionData().setDynamicPopupChecks(layerEntryMap);
                }

                // The layer is left out of the refreshed list whether or not the flag was stored.
                mapActivity.refreshBannerListExcluding(layer.getId());
                break;
        }
    }

    @Override
    public void onBannerClick(LayerBannerMap layer) {
        if (layer.getType() == 1) {


            // Defaults for a resumable cart: continue opens the pending-voucher web page, and
            // start over asks MapActivity to DELETE the cart.
            String title = mapActivity.getString(R.string.complete_purchase_title);
            String text = mapActivity.getString(R.string.complete_purchase_text);
            String positiveButtonLabel = mapActivity.getString(R.string.continue_shopping);
            String negativeButtonLabel = mapActivity.getString(R.string.start_over);

            MessageDialog.SingleButtonCallback continueButtonCallback = messageDialog -> {
                mapActivity.logEvent("ContinuaAcquisto");
                Intent intent = new Intent(mapActivity, WebContentActivity.class);
                // CLEAR_TOP reuses a WebContentActivity already in the task and closes the
                // activities above it.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("com.garsalio.enjoy.webcontent_url", AppUtils.buildStationBasedUrl(UserSessionManager.getSessionData().getSystemSettings().WEB_PENDING_VOUCHER_URL,
                        null, null));
                mapActivity.startActivity(intent);
                return true;
            };
            MessageDialog.SingleButtonCallback restartButtonCallback = messageDialog -> {
                mapActivity.logEvent("IniziaNuovoAcquisto");
                mapActivity.requestShoppingCart("DELETE", true);

                return true;
            };

            // An expired cart (cart data exactly INVALID) gets a single start-over button: the
            // restart action moves to the positive slot, and the negative label and callback
            // become null.
            if (layer.getCartData() != null && layer.getCartData().equals("INVALID")) {
                title = mapActivity.getString(R.string.expired_cart_title);
                text = mapActivity.getString(R.string.expired_cart_text);
                positiveButtonLabel = mapActivity.getString(R.string.start_over);
                continueButtonCallback = restartButtonCallback;
                negativeButtonLabel = null;
                restartButtonCallback = null;
            }

            mapActivity.logEvent("RecuperaCarrelloMappa");
            mapActivity.showExtendedMessageDialog(R.drawable.dialog_gift_card_image,
                    title,
                    text, positiveButtonLabel, continueButtonCallback,
                    negativeButtonLabel,
                    restartButtonCallback,
                    null, true, true, false);
        } else {
            // A banner without a non-empty link does nothing when tapped.
            if (layer.getBannerData() != null && layer.getBannerData().getLayerLink() != null && !layer.getBannerData().getLayerLink().isEmpty()) {

                String url = layer.getBannerData().getLayerLink();


                // There are three link forms. An external- prefix is stripped and the rest opened
                // by any app that handles it. The section scheme passes the remaining name to
                // openSection. Anything else loads in the secondary web view.
                if (url.startsWith("external-")) {
                    url = url.replace("external-", "");
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    mapActivity.startActivity(intent);
                } else if (url.startsWith("enjoy://openSection?section=")) {
                    url = url.replace("enjoy://openSection?section=", "");
                    mapActivity.openSection(url);
                } else {
                    Intent intent = new Intent(mapActivity, WebContentSecondaryActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("com.garsalio.enjoy.webcontent_url", url);
                    // A negative request code delivers no result back, so this acts like a plain
                    // start.
                    mapActivity.startActivityForResult(intent, -1);
                }

            }
        }
    }
}
