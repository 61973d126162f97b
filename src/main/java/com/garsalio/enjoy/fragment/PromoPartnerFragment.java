/*
 * Lists partner promos in a two-column grid, or shows a placeholder when there are none.
 * updatePromos hides the placeholder and hands a non-empty list to setPromoList. The base class
 * stores that list and links CMS landings to it before a new grid adapter is attached, with card
 * clicks routed to onPromoClicked.
 */
package com.garsalio.enjoy.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.adapter.PromoCardAdapter;

import java.util.ArrayList;

public class PromoPartnerFragment extends PromoFragment {

    @BindView(R.id.fragment_promo_partner_grid)
    RecyclerView mGrid;

    @BindView(R.id.no_active_promo)
    View mNoActivePromo;

    public static PromoPartnerFragment newInstance() {
        PromoPartnerFragment fragment = new PromoPartnerFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * For a null or empty list only the placeholder becomes visible, and whatever the grid showed
     * before stays. The views bound by onCreateView must exist before this is called.
     */
    public void updatePromos(ArrayList promos) {
        if (promos == null || promos.size() <= 0)
            mNoActivePromo.setVisibility(View.VISIBLE);
        else {
            mNoActivePromo.setVisibility(View.GONE);
            setPromoList(promos);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_promo_partner, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void setPromoList(ArrayList promoList) {
        super.setPromoList(promoList);
        mGrid.setHasFixedSize(false);
        mGrid.setLayoutManager(new GridLayoutManager(getMainActivity(), 2));
        // Uses this.promoList as the base class just stored and linked it, and replaces the layout
        // manager and adapter on each update.
        mGrid.setAdapter(new PromoCardAdapter(this.promoList, this::onPromoClicked));
    }
}
