/*
 * Supplies a list widget with active cities. Each row shows the city name rendered from HTML and
 * an icon chosen from the city's context type; the vehicle count is hidden, and the last row drops
 * its divider. Rows are recycled through a ViewHolder stored in the view's tag.
 */
package com.garsalio.enjoy.adapter;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.service.system.model.SystemActiveCityData;
import com.garsalio.enjoy.utility.Macros;
import com.garsalio.enjoy.utility.CommonUtility;

import java.util.List;

public class ActiveCityAdapter extends BaseAdapter {

    /**
     * Holds a raw list of SystemActiveCityData by reference. getCount treats null as empty, but
     * getItem and getView expect the list to be non-null.
     */
    private List cities;

    /**
     * Does not call notifyDataSetChanged; the caller must do that for the list to redraw.
     */
    public void setCities(List cities) {
        this.cities = cities;
    }

    @Override
    public int getCount() {
        return cities != null ? cities.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell items apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder;

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // A holder is inflated and bound only for new views; recycled views reuse the holder
        // stored in their tag.
        if (view == null) {
            view = inflater.inflate(R.layout.list_item_active_city, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        SystemActiveCityData activeCity = (SystemActiveCityData) cities.get(position);
        holder.name.setText(Html.fromHtml(activeCity.getName(), Html.FROM_HTML_MODE_LEGACY));

        Macros.Extra.CityType cityType = CommonUtility.parseCityType(activeCity.getContext());
        holder.imgName.setImageResource(CommonUtility.getCityIconRes(cityType));

        // Hidden on every bind, so a recycled row never shows a count.
        holder.vehicleCount.setVisibility(View.GONE);

        // Example: with 5 cities, only position 4 hides its divider. The else branch shows it
        // again on a recycled view that was previously the last row.
        if (position == getCount() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        return view;
    }

    class ViewHolder {

        @BindView(R.id.list_item_active_city_name)
        TextView name;

        @BindView(R.id.list_city_image)
        ImageView imgName;

        @BindView(R.id.list_item_active_city_vehicle_count)
        TextView vehicleCount;

        @BindView(R.id.list_item_active_city_vehicle_divider)
        View divider;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
