/*
 * Builds the parameter maps that select and prefill the login, registration and password screen
 * sets. Each map holds a language code, a start screen name and a nested context map. Most
 * builders pick "en" when CommonUtility.localeRequestCode() equals 10001 and "it" otherwise.
 */
package com.garsalio.enjoy.utility;

import java.util.HashMap;
import java.util.List;

public abstract class GigyaScreensetUtility {

    /**
     * The email is always put in the context, even when null. First and last name are added only
     * when non-null and non-empty, so blank names leave their keys out.
     */
    public static HashMap registrationParams(String email, String firstName, String lastName) {

        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, Object> context = new HashMap<>();

        String language = "it";
        if (CommonUtility.localeRequestCode() == 10001)
            language = "en";

        context.put("email", email);

        if (firstName != null && !firstName.isEmpty())
            context.put("nome", firstName);

        if (lastName != null && !lastName.isEmpty())
            context.put("cognome", lastName);

        params.put("lang", language);
        params.put("startScreen", "gigya-leo-std-reg");
        params.put("context", context);

        return params;
    }


    public static HashMap createPasswordParams(String email) {

        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, Object> context = new HashMap<>();

        String language = "it";
        if (CommonUtility.localeRequestCode() == 10001)
            language = "en";

        context.put("email", email);
        params.put("lang", language);
        params.put("startScreen", "gigya-leo-create-pwd-send-otp");
        params.put("context", context);

        return params;
    }


    /**
     * userLogin chooses between the two login start screens; the email goes into the context
     * unchanged.
     */
    public static HashMap loginParams(String mail, boolean userLogin) {

        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, Object> context = new HashMap<>();

        String language = "it";
        if (CommonUtility.localeRequestCode() == 10001)
            language = "en";

        context.put("email", mail);
        params.put("lang", language);

        if (userLogin)
            params.put("startScreen", "gigya-leo-user-login-v2");
        else
            params.put("startScreen", "gigya-leo-std-login-v2");

        params.put("context", context);

        return params;
    }


    /**
     * Unlike most builders here, the language is fixed to it and the context map stays empty.
     */
    public static HashMap socialLoginParams() {

        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, Object> context = new HashMap<>();

        params.put("lang", "it");
        params.put("startScreen", "gigya-leo-social-login");
        params.put("context", context);

        return params;
    }


    public static HashMap unificationLoginParams(String mail) {

        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, Object> context = new HashMap<>();

        String language = "it";
        if (CommonUtility.localeRequestCode() == 10001)
            language = "en";

        context.put("email", mail);

        params.put("lang", language);
        params.put("startScreen", "gigya-leo-user-unification-login-v2");
        params.put("context", context);

        return params;
    }


    /**
     * Builds a comma-separated provider list: each entry is lower-cased and google becomes
     * googleplus, so [GOOGLE, Email] yields googleplus,email. A null list gives an empty value,
     * and every element must be a String or the cast throws ClassCastException.
     */
    public static HashMap providerSetParams(List list, String screenset, String email) {

        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, Object> context = new HashMap<>();

        context.put("email", email);

        StringBuilder providers = new StringBuilder();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {

                if (i != 0)
                    providers.append(",");

                String currentProivder = ((String) list.get(i)).toLowerCase();

                if (currentProivder.equalsIgnoreCase("GOOGLE"))
                    currentProivder = "googleplus";

                providers.append(currentProivder);
            }
        }

        // The StringBuilder itself is stored rather than a String, so readers of the map get a
        // CharSequence.
        params.put("enabledProviders", providers);
        // The language here ignores the locale code and is always it.
        params.put("lang", "it");
        params.put("startScreen", screenset);
        params.put("context", context);

        return params;
    }


    public interface GigyaConstants {
    }
}
