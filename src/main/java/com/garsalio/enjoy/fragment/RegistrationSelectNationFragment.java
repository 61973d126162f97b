/*
 * Displays the available nations in a scrollable list filtered by a search box, and reports the
 * tapped nation through a Callback. The nations response, plus an optional ISO code that the
 * adapter receives to mark a preselected row, travel in the arguments bundle and are read in
 * onViewCreated. The adapter is created first, then filterNations("") fills it with every nation.
 * Each later keystroke rebuilds the filtered list and hands it to the adapter, and the back arrow
 * triggers the activity's back handling.
 */
package com.garsalio.enjoy.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.adapter.NationsListAdapter;
import com.garsalio.enjoy.service.licence.model.GetAvailableNationsResponseBody;
import com.garsalio.enjoy.service.licence.model.LicenceNationData;

import java.util.ArrayList;
import java.util.List;

public class RegistrationSelectNationFragment extends BaseFragment {

    /**
     * Public tag string, not referenced inside this class.
     */
    public static String TAG = "RegistrationSelectNationFragmentTAG";


    @BindView(R.id.nation_list)
    RecyclerView mList;

    @BindView(R.id.nation_searchbar)
    EditText mSearchbar;

    @BindView(R.id.layout_toolbar_logo_img)
    ImageView mArrowBack;

    private Callback callback;

    /**
     * Rebuilt as a new list on every filter pass, so the adapter always receives a fresh list.
     */
    private List filteredNations;
    /**
     * The full, unfiltered data that every search starts from.
     */
    private GetAvailableNationsResponseBody availableNations;

    /**
     * Null when the fragment was created without a selection or with a null code.
     */
    private String selectedIso;

    private NationsListAdapter adapter;


    /**
     * Stores the nations as a Serializable and the ISO code under fixed keys that onViewCreated
     * reads back.
     */
    public static RegistrationSelectNationFragment newInstanceWithSelection(GetAvailableNationsResponseBody nations, String selectedIso) {
        RegistrationSelectNationFragment fragment = new RegistrationSelectNationFragment();

        Bundle args = new Bundle();
        args.putSerializable("nationsList", nations);
        args.putString("selectedIso", selectedIso);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Keeps each nation whose lower-cased name contains the lower-cased keyword. For example, "it"
     * keeps "Italia" and "Haiti", while an empty keyword keeps every nation.
     */
    private void filterNations(String searchKeyword) {
        filteredNations = new ArrayList();

        // With no response or no nation list, the adapter receives an empty list instead of
        // failing.
        if (availableNations != null && availableNations.getAvailableNations() != null) {
            for (LicenceNationData nation : availableNations.getAvailableNations()) {
                if (nation.getName().toLowerCase().contains(searchKeyword.toLowerCase())) {
                    filteredNations.add(nation);
                }
            }
        }

        // The adapter must already exist, which is why onViewCreated creates it before the first
        // filter pass.
        adapter.setItems(filteredNations);
    }

    /**
     * Leaves out the selectedIso key, so onViewCreated sets the selection to null.
     */
    public static RegistrationSelectNationFragment newInstance(GetAvailableNationsResponseBody nations) {
        RegistrationSelectNationFragment fragment = new RegistrationSelectNationFragment();

        Bundle args = new Bundle();
        args.putSerializable("nationsList", nations);
        fragment.setArguments(args);

        return fragment;
    }


    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_registration_select_nation, null /* root */);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The back arrow delegates to the host activity's back handling.
        mArrowBack.setOnClickListener(v -> getActivity().onBackPressed());

        // Without arguments, the nation data and the selection both stay null, and the list ends
        // up empty.
        Bundle args = getArguments();
        if (args != null) {
            this.availableNations = (GetAvailableNationsResponseBody) args.getSerializable("nationsList");
        // A key that was stored with a null value also yields null here.
        if (getArguments().containsKey("selectedIso")) {
                selectedIso = getArguments().getString("selectedIso");
            } else {
                selectedIso = null;
            }
        }

        mList.setHasFixedSize(false);
        LinearLayoutManager llm = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mList.setLayoutManager(llm);

        // Receives filteredNations before any filtering has run, and the filterNations call below
        // supplies the real items. Taps are forwarded to the callback, which must already be set.
        adapter = new NationsListAdapter(filteredNations, selectedIso, (LicenceNationData nation) -> {
            callback.onNationSelected(nation);
        });

        mList.setAdapter(adapter);
        // An empty keyword matches every name, so the list first shows all nations.
        filterNations("");

        mSearchbar.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters on every text change, including deletions, always starting again from
                // the full set.
                filterNations(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }

    /**
     * Receives the nation tapped in the list.
     */
    public interface Callback {
        void onNationSelected(LicenceNationData nation);
    }
}
