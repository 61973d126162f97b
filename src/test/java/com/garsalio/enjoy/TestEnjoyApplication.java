package com.garsalio.enjoy;

import android.Manifest;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import androidx.core.content.FileProvider;

import com.android.sdk.agiprima.database.AppDatabase;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowContentResolver;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * The start helper: the application Robolectric makes for every test (it takes a Test-prefixed
 * application class by itself). Does the host's part Robolectric lacks: before the app's onCreate
 * it creates every provider the manifest declares, highest initOrder first, then in manifest order,
 * as Android does at process start. Like Android at install, it grants the normal-level permissions
 * the manifest asks for (Robolectric grants none). Each test is a new process on Android, while the
 * sandbox keeps the libraries' static state: FileProvider's roots read in an earlier test (another
 * files folder) are dropped, and so is the news SDK's database an earlier test closed (its DAOs keep
 * statements of the closed connection). So are the session manager (its flags live in memory only)
 * and the answers to an earlier test's requests still on their way: they would reach this test's
 * main looper and session.
 */
public class TestEnjoyApplication extends EnjoyApplication {
    private static final List<String> NORMAL_PERMISSIONS = Arrays.asList(Manifest.permission.INTERNET,
            Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN,
            Manifest.permission.USE_BIOMETRIC);

    @Override
    public void onCreate() {
        try {
            for (String permission : getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions) {
                if (NORMAL_PERMISSIONS.contains(permission)) {
                    Shadows.shadowOf(this).grantPermissions(permission);
                }
            }
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
            Field database = AppDatabase.class.getDeclaredField("instance");
            database.setAccessible(true);
            database.set(null, null);
            UserSessionManager.appSession = null;
            com.garsalio.enjoy.service.VolleySingleton.getInstance(this).getRequestQueue().cancelAll(request -> true);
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
