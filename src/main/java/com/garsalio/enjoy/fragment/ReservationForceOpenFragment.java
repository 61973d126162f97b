/*
 * Shows a non-cancelable dialog in which the user types a four-character car identifier, split
 * over four one-character boxes, and checks it against the reservation's car identifier. Failed
 * attempts are counted in a TimedCount kept in ReservationCache under the reservation ID, so the
 * remaining count survives reopening the dialog. A match calls onIdentifierMatched. Running out of
 * attempts calls onAttemptsExhausted, and in both cases the dialog is dismissed only when a
 * callback was set. The reservation comes from newInstance arguments read in onCreate, the views
 * are bound in onCreateView, and the listeners are wired in onViewCreated.
 */
package com.garsalio.enjoy.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.model.TimedCount;
import com.garsalio.enjoy.service.reservation.model.ReservationHistoryData;
import com.garsalio.enjoy.service.system.model.SystemActiveCityData;

import app.support.ReservationCache;

import app.support.IdentifierBoxKeyListener;
import app.support.IdentifierBoxTextWatcher;

import com.garsalio.enjoy.UserSessionManager;

public class ReservationForceOpenFragment extends BaseDialogFragment
      implements View.OnClickListener
{
    @BindView(R.id.fragment_reservation_force_open_identifier_box_city)
    TextView mCarIdentifierCity;

    @BindView(R.id.fragment_reservation_force_open_identifier_box_1)
    EditText mCarIdentifierBox1;

    @BindView(R.id.fragment_reservation_force_open_identifier_box_2)
    EditText mCarIdentifierBox2;

    @BindView(R.id.fragment_reservation_force_open_identifier_box_3)
    EditText mCarIdentifierBox3;

    @BindView(R.id.fragment_reservation_force_open_identifier_box_4)
    EditText mCarIdentifierBox4;

    @BindView(R.id.fragment_reservation_force_open_button)
    Button mOpenButton;

    @BindView(R.id.fragment_reservation_force_open_cancel_button)
    Button mCancelButton;

    @BindView(R.id.fragment_reservation_force_open_error_message)
    TextView mErrorMessage;

    /**
     * Set through setCallback rather than onAttach. While it is null, both a match and exhausted
     * attempts leave the dialog open.
     */
    private Callback callback;
    /**
     * Read from the arguments in onCreate. submitIdentifier dereferences it without a null check.
     */
    private ReservationHistoryData reservation;
    /**
     * Reloaded from the cache on every submit, so this field never holds a stale count between
     * attempts.
     */
    private TimedCount forceOpenState;
    private Unbinder unbinder;

    /**
     * Runs from onViewCreated, after the binding has filled the view fields it uses.
     */
    private void bindListeners()
    {
        mOpenButton.setOnClickListener(this);
        mCancelButton.setOnClickListener(this);
        setupIdentifierBoxes();
    }

    /**
     * Setup identifier boxes behaviour
     */
    private void setupIdentifierBoxes()
    {
        SystemActiveCityData cityData = UserSessionManager.getSessionData().getCurrentActiveCity();

        // The city code falls back to empty text, and station-based reservations hide the label
        // entirely.
        if (cityData != null && cityData.getSigla() != null)
        {
            mCarIdentifierCity.setText(cityData.getSigla());
        }
        else
        {
            mCarIdentifierCity.setText("");
        }
        if (reservation != null && reservation.isStationBased())
        {
            mCarIdentifierCity.setVisibility(View.GONE);
        }

        // Link each identifier box to its next and previous box
        mCarIdentifierBox1.addTextChangedListener(
              new IdentifierBoxTextWatcher(mCarIdentifierBox1, mCarIdentifierBox2, mCarIdentifierBox1));
        mCarIdentifierBox2.addTextChangedListener(
              new IdentifierBoxTextWatcher(mCarIdentifierBox2, mCarIdentifierBox3, mCarIdentifierBox1));
        mCarIdentifierBox3.addTextChangedListener(
              new IdentifierBoxTextWatcher(mCarIdentifierBox3, mCarIdentifierBox4, mCarIdentifierBox2));
        // The fourth box passes itself as its next box, and the first box passes itself as its
        // previous box, which closes both ends of the chain.
        mCarIdentifierBox4.addTextChangedListener(
              new IdentifierBoxTextWatcher(mCarIdentifierBox4, mCarIdentifierBox4, mCarIdentifierBox3));

        // Key listeners pointing to the previous identifier box
        mCarIdentifierBox2.setOnKeyListener(new IdentifierBoxKeyListener(mCarIdentifierBox1));
        // The first box gets no key listener because it has no previous box.
        mCarIdentifierBox3.setOnKeyListener(new IdentifierBoxKeyListener(mCarIdentifierBox2));
        mCarIdentifierBox4.setOnKeyListener(new IdentifierBoxKeyListener(mCarIdentifierBox3));

        // Clear all identifier boxes when any of them is clicked
        mCarIdentifierBox1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                clearIdentifierBoxes();
            }
        });
        mCarIdentifierBox2.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                clearIdentifierBoxes();
            }
        });
        mCarIdentifierBox3.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                clearIdentifierBoxes();
            }
        });
        mCarIdentifierBox4.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                clearIdentifierBoxes();
            }
        });
    }

    public static ReservationForceOpenFragment newInstance(
          ReservationHistoryData pData)
    {
        ReservationForceOpenFragment lFragment = new ReservationForceOpenFragment();

        Bundle lArguments = new Bundle();
        // Stored as Serializable under "reservationHistoryData", the same key that onCreate reads
        // back.
        lArguments.putSerializable("reservationHistoryData", pData);
        lFragment.setArguments(lArguments);

        return lFragment;
    }

    /**
     * Check the identifier only if all digits are provided.
     */
    private void submitIdentifier()
    {
        // Reuses the attempt state cached for this reservation ID. Otherwise it starts a new one
        // with FORCE_OPEN_RETRY_COUNTER as the count.
        forceOpenState = ReservationCache
              .getOpenAttempt(reservation.getReservationID());
        if (forceOpenState == null)
        {
            forceOpenState = new TimedCount(reservation.getReservationID(),
                  UserSessionManager.getSessionData().getSystemSettings().FORCE_OPEN_RETRY_COUNTER);
        }

        String lIdentifier =
              mCarIdentifierBox1.getText().toString() + mCarIdentifierBox2
                    .getText().toString() + mCarIdentifierBox3.getText()
                    .toString() + mCarIdentifierBox4.getText().toString();

        // The four boxes must hold exactly four characters in total, and a shorter entry shows an
        // error without using up an attempt.
        if (lIdentifier.length() != 4)
        {
            getBaseActivity().showMessageDialog(null,
                    getString(R.string.reservation_on_fly_empty_identifier_error),
                    getString(R.string.close));
            return;
        }
        int retries = forceOpenState.getCount();

        // Uses endsWith, so a typed "0427" matches a car identifier of "0427" and also one of
        // "427". A match leaves the cached count unchanged.
        if (lIdentifier.endsWith(reservation.getCarIdentifier()))
        {
            if (callback != null)
            {
                dismiss();
                callback.onIdentifierMatched();
            }
        }
        else
        {
            // With a counter of 3: the first miss saves 2 and shows the retry message with 2, the
            // second saves 1 and shows the no-retry message, and the third saves 0, shows the
            // cancellation message and reports exhaustion.
            if (retries > 0)
            {
                retries--;
                forceOpenState.setCount(retries);
                clearIdentifierBoxes();
                ReservationCache.saveOpenAttempt(forceOpenState);

                if (retries > 1)
                {
                    mErrorMessage.setText(
                          getString(R.string.execute_command_force_open_force_reservation_retry_message,
                                retries));
                }
                else if (retries == 1)
                {
                    mErrorMessage.setText(getString(
                          R.string.execute_command_force_open_force_reservation_no_retry_message));
                }
                else
                {
                    mErrorMessage.setText(getString(
                          R.string.execute_command_force_open_force_reservation_cancellation_message));
                    if (callback != null)
                    {
                        dismiss();
                        callback.onAttemptsExhausted();
                    }
                }
            }
            else if (retries == 0)
            {
                if (callback != null)
                {
                    dismiss();
                    callback.onAttemptsExhausted();
                }
            }
        }
    }

    /**
     * Clear all identifier boxes
     */
    public void clearIdentifierBoxes()
    {
        // Focus goes back to the first box so that typing starts over from the first character.
        mCarIdentifierBox1.setText("");
        mCarIdentifierBox2.setText("");
        mCarIdentifierBox3.setText("");
        mCarIdentifierBox4.setText("");
        mCarIdentifierBox1.requestFocus();
    }

    public void setCallback(Callback pCallback)
    {
        callback = pCallback;
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.fragment_reservation_force_open_button:
                submitIdentifier();
                break;
            case R.id.fragment_reservation_force_open_cancel_button:
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate(Bundle pArgument)
    {
        super.onCreate(pArgument);

        if (getArguments() != null && getArguments()
              .containsKey("reservationHistoryData"))
        {
            reservation = (ReservationHistoryData) getArguments()
                  .getSerializable("reservationHistoryData");
        }
    }

    @Override
    public View onCreateView(LayoutInflater pInflater, ViewGroup pContainer,
          Bundle pSavedInstanceState)
    {
        // Window features must be requested before the content is added, so this runs before
        // inflation. Making the dialog non-cancelable leaves the cancel button and the callbacks
        // as the only ways to close it.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCancelable(false);
        getDialog().getWindow()
              .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View lView = pInflater
              .inflate(R.layout.fragment_reservation_force_open, null);

        unbinder = ButterKnife.bind(this, lView);

        setStyle(STYLE_NORMAL, R.style.AppTheme_Dialog);

        return lView;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // The unbinder stays null if no view was ever created, and unbinding twice would throw.
        if (unbinder != null)
        {
            unbinder.unbind();
        }
    }

    @Override
    public void onViewCreated(View pView,
          Bundle pSavedInstanceState)
    {
        super.onViewCreated(pView, pSavedInstanceState);
        bindListeners();
    }

    /**
     * Set through setCallback by whoever shows the dialog.
     */
    public interface Callback
    {
        void onIdentifierMatched();

        void onAttemptsExhausted();
    }
}
