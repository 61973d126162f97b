/*
 * Lists reservation headers in a RecyclerView and, once score data arrives, places a summary
 * header above them. Both adapters sit in one ConcatAdapter built in onCreateView: the header
 * adapter goes in at index 0 and the history adapter follows it. setReservations and setScoreData
 * both depend on that setup having run, and the host learns it has run through
 * Callback.onFragmentViewCreated. Tapping a row opens ReservationTicketActivity for the chosen
 * reservation.
 */
package com.garsalio.enjoy.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.activity.ReservationTicketActivity;
import com.garsalio.enjoy.adapter.RecyclerViewHeaderHistoryAdapter;
import com.garsalio.enjoy.adapter.RecyclerViewHistoryAdapter;
import com.garsalio.enjoy.service.reservation.model.ScoreData;
import com.garsalio.enjoy.service.reservation.model.TicketReservationHeaderData;

import java.util.ArrayList;
import java.util.List;

public class HistoryReservationFragment extends BaseFragment implements RecyclerViewHistoryAdapter.RecyclerViewHolderClicks {
    @BindView(R.ViewIds.fragment_reservation_history_list)
    RecyclerView mRecyclerView;

    @BindView(R.ViewIds.fragment_reservation_history_empty_view)
    TextView mEmptyView;
    /**
     * Holds the section adapters in display order; index 0 is taken by the header once one exists.
     */
    private ConcatAdapter concatAdapter;
    private RecyclerViewHistoryAdapter adapter;
    /**
     * Null until the first non-null setScoreData; kept so the previous header can be removed
     * before a new one is inserted.
     */
    private RecyclerViewHeaderHistoryAdapter headerAdapter;

    private Callback callback;

    /**
     * May be null until setReservations runs; onItemClick also reads it to find the tapped
     * reservation.
     */
    List<TicketReservationHeaderData> reservations;

    private ScoreData scoreData;

    public static HistoryReservationFragment newInstance() {
        HistoryReservationFragment fragment = new HistoryReservationFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reservation_history, null);
        ButterKnife.bind(this, view);
        setupAdapters();
        return view;
    }

    private void setupAdapters() {
        concatAdapter = new ConcatAdapter();

        // Built with the current reservations, which may still be null when the view is first
        // created.
        adapter = new RecyclerViewHistoryAdapter(getContext(), reservations, this);
        concatAdapter.addAdapter(adapter);
        // Same rule as setReservations: a null or zero-size list shows the empty text. For
        // example, 0 items gives VISIBLE and 3 items gives GONE.
        if (reservations != null && reservations.size() > 0) {
            mEmptyView.setVisibility(View.GONE);
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
        }
        // A vertical, non-reversed linear layout, so the header added at index 0 appears at the
        // top.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(concatAdapter);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (callback != null)
            callback.onFragmentViewCreated(this);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Needs onCreateView to have run. A null or empty list also shows the empty view; the adapter
     * always receives the new list, a null one as empty.
     */
    public void setReservations(List reservations) {
        this.reservations = reservations;
        adapter.setItems(reservations != null ? reservations : new ArrayList());
        if (reservations != null && reservations.size() > 0) {
            mEmptyView.setVisibility(View.GONE);
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // The click position is used directly as the index into reservations.
        TicketReservationHeaderData reservation = reservations.get(position);
        Intent reservationIntent = new Intent(getFragmentContext(), ReservationTicketActivity.class);
        // The id is passed as a String extra under this key.
        reservationIntent.putExtra("com.garsalio.enjoy.RESERVATION_ID", String.valueOf(reservation.getReservationId()));
        startActivity(reservationIntent);
    }

    public interface Callback {

        void onFragmentViewCreated(Fragment fragment);

    }

    /**
     * Needs concatAdapter from onCreateView. Each non-null call replaces the header at index 0;
     * null leaves the current header in place.
     */
    public void setScoreData(ScoreData scoreData) {
        // Stored even when null, but only a non-null value changes the header.
        this.scoreData = scoreData;
        if (this.scoreData != null) {
            if (headerAdapter != null) {
                // Removing the old header first keeps at most one header adapter in the
                // ConcatAdapter.
                concatAdapter.removeAdapter(headerAdapter);
            }
            headerAdapter = new RecyclerViewHeaderHistoryAdapter(getContext(), this.scoreData);
            // Index 0 places the header before the history rows.
            concatAdapter.addAdapter(0, headerAdapter);
        }
    }
}
