/*
 * Shows a list of UserInvoiceData in a ListView with an empty-state text, and reports taps through
 * a Callback. The host sets the callback and, once onCreateView has built the adapter, pushes the
 * list with setInvoices. The same invoices field feeds the adapter and the click lookup, so a row
 * position maps straight to a list entry. The callback also hears when the view has been created,
 * which tells the host it can now supply data.
 */
package com.garsalio.enjoy.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.adapter.HistoryInvoiceAdapter;
import com.garsalio.enjoy.service.user.model.UserInvoiceData;

import java.util.List;

public class HistoryInvoiceFragment extends BaseFragment implements AdapterView.OnItemClickListener, View.OnClickListener {

    @BindView(R.ViewIds.fragment_invoice_history_list)
    ListView mListView;

    @BindView(R.ViewIds.fragment_invoice_history_empty_view)
    TextView mEmptyView;

    private Callback callback;

    private HistoryInvoiceAdapter adapter;

    /**
     * Null until setInvoices runs; setupList hands whatever is here to a new adapter each time the
     * view is rebuilt.
     */
    List<UserInvoiceData> invoices;

    public static HistoryInvoiceFragment newInstance() {
        HistoryInvoiceFragment fragment = new HistoryInvoiceFragment();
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
        // Inflated with no parent, so the layout root's params are not resolved against a
        // container.
        View view = inflater.inflate(R.layout.fragment_invoice_history, null);
        ButterKnife.bind(this, view);
        setupList();
        return view;
    }

    private void setupList() {
        adapter = new HistoryInvoiceAdapter();
        adapter.setInvoices(invoices);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(this);
        // The ListView shows mEmptyView instead of rows whenever the adapter reports zero items.
        mListView.setEmptyView(mEmptyView);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes invoices directly, because this list adds no header views that would
        // shift positions.
        if (callback != null)
            callback.onInvoiceClick(invoices.get(position));
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tells the host the views and adapter now exist, so calling setInvoices is possible from
        // here on.
        if (callback != null)
            callback.onFragmentViewCreated(this);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Needs onCreateView to have run, because adapter is only created there. The raw List is read
     * back as UserInvoiceData in onItemClick.
     */
    public void setInvoices(List invoices) {
        this.invoices = invoices;
        adapter.setInvoices(invoices);
        adapter.notifyDataSetChanged();
    }

    public interface Callback {

        void onInvoiceClick(UserInvoiceData invoice);

        void onFragmentViewCreated(Fragment fragment);

    }

}
