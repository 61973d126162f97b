package com.garsalio.enjoy;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import org.robolectric.shadows.ShadowContentResolver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * The start helper: the application Robolectric makes for every test (it takes a Test-prefixed
 * application class by itself). Does the host's part Robolectric lacks: before the app's onCreate
 * it creates every provider the manifest declares, highest initOrder first, then in manifest order,
 * as Android does at process start.
 */
public class TestEnjoyApplication extends EnjoyApplication {

    @Override
    public void onCreate() {
        try {
            ProviderInfo[] declared = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers;
            List<ProviderInfo> providers = new ArrayList<>(Arrays.asList(declared));
            providers.sort(Comparator.comparingInt((ProviderInfo info) -> info.initOrder).reversed());
            for (ProviderInfo info : providers) {
                ContentProvider provider = (ContentProvider) Class.forName(info.name).getDeclaredConstructor().newInstance();
                provider.attachInfo(this, info);
                for (String authority : info.authority.split(";")) {
                    ShadowContentResolver.registerProviderInternal(authority, provider);
                }
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
