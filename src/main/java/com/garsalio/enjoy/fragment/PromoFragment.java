/*
 * Base for the promo list screens: it holds the promo list and a CMS response, links promos to
 * landings and routes clicks. setPromoList stores the list and then runs linkCmsLandings, which
 * attaches each landing whose id equals a promo's code. onViewCreated notifies the optional
 * callback once the view exists, and onPromoClicked opens the matching promo screen on the main
 * activity.
 */
package com.garsalio.enjoy.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.garsalio.enjoy.service.cms.PromoLanding;
import com.garsalio.enjoy.service.cms.PromosResponse;
import com.garsalio.enjoy.service.user.model.RentalPromoStatus;

import java.util.ArrayList;

public class PromoFragment extends BaseFragment {
    private PromosResponse promosResponse;
    private Callback callback;
    public ArrayList promoList;

    public interface Callback {
        public void onViewReady(Fragment fragment);
    }

    public void setPromosResponse(PromosResponse promosResponse) {
        this.promosResponse = promosResponse;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(callback != null){
            callback.onViewReady(this);
        }
    }

    /**
     * Every promo is compared with every landing, so 3 promos and 4 landings give 12 checks. A
     * promo or landing with a null or empty code never matches, and a promo matching several
     * landings gets setCmsPromoLanding once per match, the last one last. The elements must be
     * RentalPromoStatus and PromoLanding, or the casts throw.
     */
    public void linkCmsLandings(){
        for(Object promo: promoList){
            RentalPromoStatus rentalPromoStatus = (RentalPromoStatus) promo;
            for(Object landing: getPromoLandingList()){
                PromoLanding promoLanding = (PromoLanding) landing;
                if(rentalPromoStatus.getPromoCode() != null
                        && !rentalPromoStatus.getPromoCode().isEmpty()
                        && promoLanding.getPromoId() != null
                        && !promoLanding.getPromoId().isEmpty()
                        && rentalPromoStatus.getPromoCode().equals(promoLanding.getPromoId())){
                    rentalPromoStatus.setCmsPromoLanding(promoLanding);
                }
            }
        }
    }

    /**
     * Falls back to a new empty list when no response or landing list is set, so linking then
     * finds no matches.
     */
    public ArrayList getPromoLandingList(){
        if(promosResponse != null && promosResponse.getPromoLandingList() != null){
            return promosResponse.getPromoLandingList();
        }
        return new ArrayList<PromoLanding>();
    }

    void setPromoList(ArrayList promoList) {
        this.promoList = promoList;
        linkCmsLandings();
    }

    /**
     * Promo codes other than the three listed cases fall through and do nothing.
     */
    void onPromoClicked(RentalPromoStatus rentalPromoStatus) {
        switch (rentalPromoStatus.getPromoCode()) {
            case "SHAREPROMO":
                getMainActivity().showSharePromo(rentalPromoStatus);
                break;
            case "4NOLEGGI":
                getMainActivity().showFourRentalsPromo(rentalPromoStatus);
                break;
            case "ESEASHARING":
                getMainActivity().showEseSharingPromo(rentalPromoStatus);
                break;
        }
    }
}
