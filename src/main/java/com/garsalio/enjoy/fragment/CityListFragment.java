/*
 * onAttach resolves the callback, onCreateView binds and fills the list, and onDestroyView
 * releases the bindings. populateCities renders names from the session's city list, and
 * onItemClick reads that same list back by position, so the list's order must not change while the
 * view is shown.
 */
package com.garsalio.enjoy.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.adapter.SimpleAdapter;
import com.garsalio.enjoy.service.system.model.SystemActiveCityData;
import com.linearlistview.LinearListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the cities returned by the session's getActiveCityList() and forwards a tapped city to
 * cityCallback.
 */
public class CityListFragment extends SlidingUpPanelFragment implements LinearListView.OnItemClickListener {

    @BindView(R.id.fragment_city_list_scroll)
    ScrollView mScrollView;
    @BindView(R.id.fragment_city_list_list)
    LinearListView mList;

    /**
     * Set in onCreateView and released in onDestroyView. It is still null if no view was created,
     * hence the null check.
     */
    private Unbinder unbinder;

    private Callback cityCallback;

    private SimpleAdapter adapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The parent fragment takes priority over the hosting context. If neither implements
        // Callback, cityCallback stays null and taps are ignored.
        if (getParentFragment() instanceof Callback)
            cityCallback = (Callback) getParentFragment();
        else if (context instanceof Callback)
            cityCallback = (Callback) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().containsKey("com.garsalio.enjoy.car_data");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the layout_ attributes on the XML root are not resolved
        // against a container.
        View rootView = inflater.inflate(R.layout.fragment_city_list, null);
        unbinder = ButterKnife.bind(this, rootView);

        // Needs mList to be bound already, so it must run after ButterKnife.bind.
        populateCities();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null)
            unbinder.unbind();
    }

    /**
     * Row i of the adapter shows element i of getActiveCityList(). An empty city list gives an
     * empty view.
     */
    private void populateCities() {
        List<String> names = new ArrayList<>();
        for (SystemActiveCityData city : UserSessionManager.getSessionData().getActiveCityList())
            names.add(city.getName());

        adapter = new SimpleAdapter(names);
        mList.setAdapter(adapter);
        mList.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(LinearListView parent, View view, int position, long id) {
        // Reads the city again from the session list by index rather than from the adapter, which
        // depends on that list still matching what populateCities rendered. For example, tapping
        // the third row returns element 2.
        SystemActiveCityData city = UserSessionManager.getSessionData().getActiveCityList().get(position);
        if (cityCallback != null)
            cityCallback.onCitySelected(city);
    }

    public interface Callback {
        void onCitySelected(SystemActiveCityData city);
    }
}
