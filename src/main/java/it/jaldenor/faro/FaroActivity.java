/*
 * Hosts an identity capture session: reads the configuration, requested operation and available
 * documents from the launching intent, turns them into an ordered task list and themes the
 * toolbar. It then asks for camera and storage permissions and sends the navigation host to a
 * liveness or an instructions screen. Screens step through the tasks with getCurrentTask,
 * hasNextTask and nextTask and report failed attempts. Results set here are cancelled, 401 when a
 * permission is refused and 429 when attempts run out. buildTasks must run before navigateToStart,
 * which reads the first task.
 */
package it.jaldenor.faro;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import it.jaldenor.faro.enums.FaroDocumentKind;
import it.jaldenor.faro.enums.FaroDocumentSide;
import it.jaldenor.faro.enums.FaroOperationType;
import it.jaldenor.faro.flow.FaroFlow;
import it.jaldenor.faro.flow.FaroFlowImpl;
import it.jaldenor.faro.helpers.DocumentHelper;
import it.jaldenor.faro.helpers.FileHelper;
import it.jaldenor.faro.helpers.TranslationHelper;
import it.jaldenor.faro.models.FaroAvailableDocument;
import it.jaldenor.faro.models.FaroConfiguration;
import it.jaldenor.faro.models.FaroDocument;
import it.jaldenor.faro.models.FaroDocumentTask;
import it.jaldenor.faro.models.FaroOperation;
import it.jaldenor.faro.models.export.FaroExportPackage;
import it.jaldenor.faro.server.IServerComm;

import java.util.ArrayList;
import java.util.HashMap;

public class FaroActivity extends AppCompatActivity {

    /**
     * Set in onCreate and cleared in onDestroy, so it is null outside that window.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context currentContext;

    private FaroConfiguration configuration;
    private ArrayList<FaroDocumentTask> tasks;
    /**
     * Keyed by document kind, then by country; rebuilt from scratch on each buildTasks call.
     */
    private HashMap<FaroDocumentKind, HashMap<String, FaroAvailableDocument>> documentsByKind;
    private ArrayList<FaroAvailableDocument> availableDocuments;

    private FaroOperation operation;

    private FaroFlow faroFlow;

    /**
     * Position of the current task in tasks; moved only by nextTask and resetTaskIndex.
     */
    private int taskIndex = 0;

    private FaroExportPackage exportPackage;

    /**
     * Documents the server did not recognize in this session; FaroHelper.extractFailedAttempts
     * reads it from the result.
     */
    private int currentFailures = 0;

    /**
     * One intent shared for the whole session, so extras written here, such as failedAttempts,
     * accumulate until a result is set.
     */
    private final Intent resultIntent = new Intent();

    /**
     * Picks the first screen from the first task's type: LIVENESS goes to the liveness screen, and
     * any other type goes to the instructions screen. It needs at least one task.
     */
    private void navigateToStart() {
        final FaroActivity activity = this;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NavController navController = Navigation.findNavController(activity, R.id.fragment);
                switch (tasks.get(0).getOperationType()) {
                    case LIVENESS:
                        navController.navigate(R.id.ubisivefaro_action_start_liveness);
                        break;
                    default:
                        navController.navigate(R.id.ubisivefaro_action_start_instructions);
                        break;
                }
            }
        });
    }

    /**
     * Both permissions must already be granted to start at once; if either is missing, both are
     * requested together and the answer arrives in onRequestPermissionsResult.
     */
    private void checkPermissionsAndStart() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            navigateToStart();
        } else {
            // The request code 734 must match the check in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
            }, 734);
        }
    }

    public static Context getCurrentContext() {
        return currentContext;
    }

    /**
     * Confirming deletes the temporary and data-package files and finishes with RESULT_CANCELED;
     * the other button only closes the dialog.
     */
    private void showCancelDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(TranslationHelper.getColoredString("CANCEL_POPUP_TITLE", configuration.getLayout().getPrimaryColor()));
        builder.setMessage(TranslationHelper.getColoredString("CANCEL_POPUP_MESSAGE", configuration.getLayout().getSecondaryColor()));
        builder.setPositiveButton(TranslationHelper.getString("CANCEL_POPUP_CONFIRM"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                FileHelper.cleanupTemp();
                FileHelper.cleanupDataPackage();
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        });
        builder.setNegativeButton(TranslationHelper.getString("CANCEL_POPUP_CANCEL"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
        // getButton is used after show because the dialog's buttons exist only once it has been
        // shown.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor(configuration.getLayout().getPrimaryColor()));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor(configuration.getLayout().getSecondaryColor()));
    }

    void buildTasks() {
        // Documents are indexed by kind, then by country. A later document with the same kind and
        // country replaces the earlier one.
        documentsByKind = new HashMap<>();
        for (FaroAvailableDocument document : availableDocuments) {
            if (!documentsByKind.containsKey(document.getKind())){
                documentsByKind.put(document.getKind(), new HashMap<>());
            }
            documentsByKind.get(document.getKind()).put(document.getCountry(), document);
        }

        tasks = new ArrayList<>();

        // For an acquisition, the sides come from a matching available document and are flagged
        // true. Otherwise they come from the kind's defaults and are flagged false. For example, a
        // matched entry with a front and a rear yields FRONT then REAR.
        if (operation.getOperationType() == FaroOperationType.DOCUMENT_ACQUISITION) {
            FaroDocument document = operation.getDocument();
            if (documentsByKind.containsKey(document.getDocumentKind()) && documentsByKind.get(document.getDocumentKind()).containsKey(document.getCountry())) {
                if (documentsByKind.get(document.getDocumentKind()).get(document.getCountry()).getHasFront()) {
                    tasks.add(new FaroDocumentTask(FaroOperationType.DOCUMENT_ACQUISITION, document, FaroDocumentSide.FRONT, true));
                }
                if (documentsByKind.get(document.getDocumentKind()).get(document.getCountry()).getHasRear()) {
                    tasks.add(new FaroDocumentTask(FaroOperationType.DOCUMENT_ACQUISITION, document, FaroDocumentSide.REAR, true));
                }
            } else {
                // No available document has this kind and country, including when the kind exists
                // for other countries only.
                if (DocumentHelper.getDefaultHasFront(document.getDocumentKind())) {
                    tasks.add(new FaroDocumentTask(FaroOperationType.DOCUMENT_ACQUISITION, document, FaroDocumentSide.FRONT, false));
                }
                if (DocumentHelper.getDefaultHasRear(document.getDocumentKind())) {
                    tasks.add(new FaroDocumentTask(FaroOperationType.DOCUMENT_ACQUISITION, document, FaroDocumentSide.REAR, false));
                }
            }
        } else if (operation.getOperationType() == FaroOperationType.LIVENESS) {
            // A liveness operation always gets two tasks, FRONT then REAR.
            tasks.add(new FaroDocumentTask(operation.getOperationType(), FaroDocumentSide.FRONT));
            tasks.add(new FaroDocumentTask(operation.getOperationType(), FaroDocumentSide.REAR));
        } else {
            // Any other operation type gets a single task with no side.
            tasks.add(new FaroDocumentTask(operation.getOperationType()));
        }
    }

    public FaroConfiguration getConfiguration() {
        return configuration;
    }

    public FaroOperationType getOperationType() {
        return operation.getOperationType();
    }

    public FaroDocumentTask getCurrentTask() {
        return tasks.get(taskIndex);
    }

    public FaroExportPackage getExportPackage() {
        return exportPackage;
    }

    public void resetTaskIndex() {
        taskIndex = 0;
    }

    /**
     * Increments first, so call it only while hasNextTask is true. For example, with two tasks,
     * index 0 returns tasks[1], and a further call throws IndexOutOfBoundsException.
     */
    public FaroDocumentTask nextTask() {
        return tasks.get(++taskIndex);
    }

    public FaroFlow getFaroFlow() {
        return faroFlow;
    }

    public IServerComm getServerComm() {
        return faroFlow.getServerComm();
    }

    /**
     * The screens' events go to the callback given to FaroHelper's builder, if there is one.
     */
    public AnalyticsCallback getFaroAnalytics() {
        // The callback is checked when each event is logged, not when this object is returned, so
        // one set later is still used.
        return (name, params) -> {
            if (FaroHelper.analyticsCallback != null) {
                FaroHelper.analyticsCallback.onLogEvent(name, params);
            }
        };
    }

    public int getCurrentFailures() {
        return currentFailures;
    }

    public void reportFailure() {
        // The count is written into the shared result intent before the limit check, so the 429
        // result carries it.
        currentFailures++;
        resultIntent.putExtra("failedAttempts", currentFailures);
        // The attempts are used up (the operation's limit, else the configuration's): the caller
        // gets 429.
        if (currentFailures >= (operation.getMaxAttempts() > 0 ? operation.getMaxAttempts() : configuration.getMaxAttempts())) {
            // With an operation limit of 0 and a configuration limit of 3, the third call lands
            // here. Because the check is >=, any later call lands here too.
            setResult(429, resultIntent);
            finish();
        }
    }

    public Intent getResultIntent() {
        return resultIntent;
    }

    public void setActionBarTitle(String title) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) actionBar.setTitle(title);
    }

    public boolean hasNextTask() {
        // With two tasks, this is true at index 0 and false at index 1.
        return (taskIndex + 1) < tasks.size();
    }

    public Boolean isSingleTask() {
        return tasks.size() == 1;
    }

    @Override
    public void finishActivity(int requestCode) {
        // Only the child activity started with requestCode is finished; this activity stays open
        // with a cancelled result and an empty intent set.
        super.finishActivity(requestCode);
        Intent data = new Intent();
        setResult(Activity.RESULT_CANCELED, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ubisivefaro_activity_faro);

        // Published before the helpers below run, so they can reach this activity through
        // getCurrentContext.
        FaroActivity.currentContext = this;

        // All three extras are required: configuration is dereferenced just below, and buildTasks
        // reads both the operation and the document list.
        configuration = getIntent().getParcelableExtra("config");
        operation = getIntent().getParcelableExtra("requestedOperation");
        availableDocuments = getIntent().getParcelableArrayListExtra("availableDocuments");

        // Translations are configured before any dialog or screen asks for strings.
        TranslationHelper.setConfiguration(configuration);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Color.parseColor throws IllegalArgumentException if a configured color string cannot be
        // parsed.
        toolbar.setBackgroundColor(Color.parseColor(configuration.getLayout().getPrimaryColor()));
        toolbar.setTitleTextColor(Color.parseColor(configuration.getLayout().getTitleTextColor()));
        setSupportActionBar(toolbar);
        // Tasks are built before the flow is created and before navigation can read the first
        // task.
        buildTasks();
        faroFlow = new FaroFlowImpl(this);
        faroFlow.configure(configuration);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Files left from an earlier session are removed before a fresh export package is started.
        FileHelper.cleanupDataPackage();
        FileHelper.cleanupTemp();
        exportPackage = new FaroExportPackage();
        exportPackage.uuid = configuration.getUDID();
        checkPermissionsAndStart();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.ubisivefaro_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        currentContext = null;
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly; the user must confirm in the cancel dialog.
        showCancelDialog();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_button_close) {
            showCancelDialog();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Tints the close icon with the title text color so that it matches the toolbar title.
        MenuItem menuItem = menu.findItem(R.id.menu_button_close);
        Drawable drawable = menuItem.getIcon();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            drawable.setTint(Color.parseColor(configuration.getLayout().getTitleTextColor()));
        } else {
            // Before Lollipop the icon is tinted through a compat wrapper
            Drawable wrapped = DrawableCompat.wrap(drawable);
            DrawableCompat.setTint(wrapped, Color.parseColor(configuration.getLayout().getTitleTextColor()));
            drawable = wrapped;
        }
        menuItem.setIcon(drawable);

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 734) {
            // A single refusal ends the session with 401. An empty grantResults array passes this
            // loop and continues to the start screen.
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    setResult(401);
                    finish();
                    return;
                }
            }

            // Navigation to the first screen runs 500 ms after all permissions are granted.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    navigateToStart();
                }
            }, 500);

        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
