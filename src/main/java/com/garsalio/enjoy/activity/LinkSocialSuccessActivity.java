/*
 * Its one button chooses the next step from the route extra. "actionForUserStatus" closes the
 * screen only when isUserActive returns true, and "notActive" calls requestActivation(true). Any
 * other or missing route navigates with flags to reload the map and reset the camera, plus any
 * suspend response, and closes this screen when navigateTo returns false. Extras are read in both
 * onCreate and onNewIntent, so a later intent can change the route before the next tap.
 */
package com.garsalio.enjoy.activity;

import android.content.Intent;
import android.os.Bundle;

import com.garsalio.enjoy.model.SuspendResponseWrapper;

import app.databinding.LinkSocialSuccessBinding;

/*
Questa activity serve per gestire i casi in cui il link social sia ultimato correttamente
 */

public class LinkSocialSuccessActivity extends BaseEnjoyActivity {
    LinkSocialSuccessBinding binding;
    /**
     * Null when no route extra has arrived, which leads the button to the last, navigation branch.
     */
    String actionRoute;
    SuspendResponseWrapper suspendResponse;

    /************************************************************************************************
     *                                       Override Methods
     ************************************************************************************************/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = LinkSocialSuccessBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        readIntentExtras(this.getIntent());

        binding.button.setOnClickListener(v -> {

            // Calling equalsIgnoreCase on the literal lets a null route fall through without an
            // exception, and letter case does not matter.
            if( "actionForUserStatus".equalsIgnoreCase(actionRoute) ){
                if(isUserActive()) {
                    finish();
                }
            }else if( "notActive".equalsIgnoreCase(actionRoute) ){
                requestActivation(true);
            }else{
                //navigo alla home
                Bundle extraDataNavigation = new Bundle();
                extraDataNavigation.putBoolean("com.garsalio.enjoy.reload_map", true);
                extraDataNavigation.putBoolean("com.garsalio.enjoy.reset_camera_position", true);

                if( suspendResponse != null ){
                    extraDataNavigation.putSerializable("com.garsalio.enjoy.SUSPEND_RESPONSE", this.suspendResponse);
                }

                boolean res = navigateTo(extraDataNavigation);
                if( !res )
                    finish();
            }
        });

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        readIntentExtras(intent);
    }

    /************************************************************************************************
     *                                        Utils Methods
     ************************************************************************************************/

    private void readIntentExtras(Intent intent){

        // Each value is overwritten only when its extra is present, so a new intent without it
        // keeps the earlier value.
        if( intent.hasExtra("com.garsalio.enjoy.ACCOUNT_LINK_SOCIAL_ROUTE") )
            actionRoute = intent.getStringExtra("com.garsalio.enjoy.ACCOUNT_LINK_SOCIAL_ROUTE");

        if(intent.hasExtra("com.garsalio.enjoy.SUSPEND_RESPONSE")){
            // The cast requires the extra to be a SuspendResponseWrapper, otherwise a
            // ClassCastException is thrown here.
            suspendResponse = (SuspendResponseWrapper) intent.getSerializableExtra("com.garsalio.enjoy.SUSPEND_RESPONSE");
        }
    }
}
