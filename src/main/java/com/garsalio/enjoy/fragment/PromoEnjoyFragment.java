/*
 * Lists "enjoy" promos in a two-column grid, or shows a placeholder when there are none.
 * updatePromos toggles the placeholder and passes a non-empty list to setPromoList. The base class
 * stores that list and attaches CMS landings to it, then a fresh grid adapter is built whose card
 * clicks go to onPromoClicked.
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

public class PromoEnjoyFragment extends PromoFragment {

    @BindView(R.id.fragment_promo_enjoy_grid)
    RecyclerView mGrid;

    @BindView(R.id.no_active_promo)
    View mNoActivePromo;

    public static PromoEnjoyFragment newInstance() {
        PromoEnjoyFragment fragment = new PromoEnjoyFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A null or empty list only reveals the placeholder and leaves any earlier grid content in
     * place. The views bound in onCreateView must exist before this is called.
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
        View view = inflater.inflate(R.layout.fragment_promo_enjoy, null);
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
        // The adapter takes this.promoList, the list the base class just stored and linked, and a
        // new adapter and layout manager replace the old ones on every update.
        mGrid.setAdapter(new PromoCardAdapter(this.promoList, this::onPromoClicked));
    }
}
