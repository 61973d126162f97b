/*
 * Shows an info panel with an optional image, a title and a body text taken from the fragment's
 * arguments. onCreate reads the "imageId", "title" and "text" values once. onCreateView inflates
 * the layout and binds the views. onViewCreated then pushes the stored values into those views,
 * which are unbound again in onDestroyView.
 */
package com.garsalio.enjoy.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garsalio.enjoy.R;

public class ReservationRunningInfoFragment extends BaseFragment
{
    // PUBLIC -----------------------------------------------------------------------------------------------------------------------------

    public interface Callback
    {
    }

    // === BUTTER KNIFE BINDS ==========================================================================================================

    @BindView(R.ViewIds.fragment_reservation_running_info_image)
    ImageView mInfoImage;

    @BindView(R.ViewIds.fragment_reservation_running_info_title)
    TextView mTitleText;

    @BindView(R.ViewIds.fragment_reservation_running_info_text)
    TextView mTextText;

    // === DATA MEMBERS ===============================================================================================================

    private int imageId;

    private String title;

    private String text;

    private Unbinder unbinder;

    // === PRIVATE METHODS ============================================================================================================

    private void updateViews()
    {
        // Only runs after binding, since it writes to the bound views.
        mTitleText.setText(title);
        mTextText.setText(text);

        // Only a positive id shows the image; the default of -1, or 0 when no arguments were
        // given, hides it.
        if (imageId > 0) {
            mInfoImage.setImageResource(imageId);
            mInfoImage.setVisibility(View.VISIBLE);
        } else {
            mInfoImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Without arguments, title and text stay null and imageId stays 0.
        if (getArguments() != null) {
            imageId = getArguments().getInt("imageId", -1);
            title = getArguments().getString("title", "");
            text = getArguments().getString("text", "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_reservation_running_info, null);

        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();

        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Runs after onCreateView, so the bound fields are already set when updateViews writes to
        // them.
        updateViews();
    }
}
