/*
 * Binds PoiDetailFragment's eight view fields from the inflated layout by id and expected type:
 * text views, the list, the scroll view and two buttons. unbind clears the same eight. The
 * fragment reference lives from construction to the first unbind. A second unbind throws
 * IllegalStateException because the reference is already gone.
 */
package com.garsalio.enjoy.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.garsalio.enjoy.R;
import com.linearlistview.LinearListView;

import app.support.ViewFinder;

public class PoiDetailFragment_ViewBinding implements Unbinder {
  private PoiDetailFragment target;

  @UiThread
  public PoiDetailFragment_ViewBinding(PoiDetailFragment target, View source) {
    this.target = target;

    // Each call takes the source view, the view id, a description naming the target field, and the
    // class the view must be.
    target.mEnjoyCargoStation = ViewFinder.findRequiredViewAsType(
        source, R.id.fragment_poi_detail_name_cargostation,
        "field 'mEnjoyCargoStation'", TextView.class);

    target.mPoiName = ViewFinder.findRequiredViewAsType(
        source, R.id.fragment_poi_detail_name, "field 'mPoiName'", TextView.class);
    target.mPoiAddress = ViewFinder.findRequiredViewAsType(
        source, R.id.fragment_poi_detail_address, "field 'mPoiAddress'", TextView.class);
    target.mPoiDistance = ViewFinder.findRequiredViewAsType(
        source, R.id.fragment_poi_detail_distance, "field 'mPoiDistance'", TextView.class);
    target.mPoiDataList = ViewFinder.findRequiredViewAsType(
        source, R.id.fragment_poi_detail_list, "field 'mPoiDataList'", LinearListView.class);
    target.mScrollView = ViewFinder.findRequiredViewAsType(
        source, R.id.fragment_poi_detail_scroll, "field 'mScrollView'", ScrollView.class);

    target.mDirectionsButton = ViewFinder.findRequiredViewAsType(
        source, R.id.fragment_poi_detail_directions_button, "field 'mDirectionsButton'", Button.class);
    target.mCloseButton = ViewFinder.findRequiredViewAsType(
        source, R.id.fragment_poi_detail_close_button, "field 'mCloseButton'", Button.class);
  }

  @Override
  public void unbind() {
    PoiDetailFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulled before the fields, so the guard above catches repeated calls.
    this.target = null;

    target.mEnjoyCargoStation = null;
    target.mPoiName = null;
    target.mPoiAddress = null;
    // Once cleared, PoiDetailFragment's directions listener sees a null mPoiDistance and skips
    // writing a late route result.
    target.mPoiDistance = null;
    target.mPoiDataList = null;
    target.mScrollView = null;

    target.mDirectionsButton = null;
    target.mCloseButton = null;
  }
}
