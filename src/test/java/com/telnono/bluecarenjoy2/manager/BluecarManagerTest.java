package com.telnono.bluecarenjoy2.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.os.Looper;

import com.garsalio.stubdevice.BluecarBox;
import com.garsalio.stubserver.StubServer;
import com.garsalio.stubserver.bluetooth.BluecarBackend;
import com.telnono.bluecarenjoy2.delegate.IBluecarManagerCallback;
import com.telnono.bluecarenjoy2.enums.BluetoothLinkStatus;
import com.telnono.bluecarenjoy2.enums.ContextAcquisitionResult;
import com.telnono.bluecarenjoy2.enums.EndRentalStatus;
import com.telnono.bluecarenjoy2.enums.EngineStatus;
import com.telnono.bluecarenjoy2.enums.OperativeStatus;
import com.telnono.bluecarenjoy2.enums.RentalCommandResult;
import com.telnono.bluecarenjoy2.enums.RentalCommandType;
import com.telnono.bluecarenjoy2.enums.SdkInitializationResult;
import com.telnono.bluecarenjoy2.enums.SecureOperationType;
import com.telnono.bluecarenjoy2.enums.SecuredOperationResult;
import com.telnono.bluecarenjoy2.enums.UserAuthResult;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * The Bluetooth car SDK's secured operation and its refusals, against the stand-in Bluecar box and
 * backend (the link and the end over Bluetooth are driven by the app's rental screens: BluetoothRentalTest).
 */
@RunWith(RobolectricTestRunner.class)
public class BluecarManagerTest {
    /**
     * The box is built with this IMEI and PIN; secureOperation succeeds only when given the same
     * PIN.
     */
    private static final String IMEI = "350000000000017";
    private static final String PIN = "4321";

    /**
     * JUnit makes a new test instance for each test, so the list starts empty every time; the
     * copy-on-write list lets waitFor's contains read it while another thread adds to it.
     */
    private final List<Object> heard = new CopyOnWriteArrayList<>();
    /**
     * Enum constants of different types are never equal, so waitFor on
     * SecuredOperationResult.SUCCESS is not satisfied by an earlier
     * SdkInitializationResult.SUCCESS.
     */
    private final IBluecarManagerCallback delegate = new IBluecarManagerCallback() {
        @Override
        public void onLoginDone(UserAuthResult result) {
            heard.add(result);
        }

        @Override
        public void onBluecarContextDone(ContextAcquisitionResult result) {
            heard.add(result);
        }

        @Override
        public void onLink(BluetoothLinkStatus status) {
            heard.add(status);
        }

        @Override
        public void onSdkInitialized(SdkInitializationResult result) {
            heard.add(result);
        }

        @Override
        public void onRentalStatus(OperativeStatus status, EngineStatus engineStatus, EndRentalStatus endRentalStatus) {
            // One status report adds three entries, in this order.
            heard.add(status);
            heard.add(engineStatus);
            heard.add(endRentalStatus);
        }

        @Override
        public void onRentalCommandResult(RentalCommandType rentalCommand, RentalCommandResult result) {
            // Only the result is kept, so a test can see that FAILED arrived but not which command
            // it answered.
            heard.add(result);
        }

        @Override
        public void onSecuredOperationResult(SecureOperationType securedOperation, SecuredOperationResult result) {
            heard.add(result);
        }
    };

    private BluecarBox box;
    private BluecarManager manager;

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @Before
    public void setUp() throws Exception {
        // The backend is reset before the new manager exists, so no context or session from an
        // earlier test is found.
        BluecarBackend.reset();
        // A NoSuchFieldException here means the manager no longer keeps its singleton in a static
        // field of this name; nulling it makes getInstance below build a new manager, so no
        // delegate or session carries over from an earlier test.
        Field instance = BluecarManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        box = new BluecarBox(IMEI, PIN);
        box.switchOn();
        // The context id the tests pass to retrieveBluecarContext; an id not opened here, such as
        // "no-such-rental", gives FAILED.
        BluecarBackend.openContext("ctx-17", box);
        manager = BluecarManager.getInstance();
        manager.setApplication(RuntimeEnvironment.getApplication());
        manager.setDelegate(delegate);
    }

    @Test
    public void aSecuredOperationNeedsTheCarsPinAndTheCarRefusesAnEndItCannotCarryOut() throws Exception {
        connect("ctx-17");

        // A wrong PIN gives INVALID_PIN. The end asked for next is refused with FAILED, and the
        // assertion shows that neither call moved the box out of WAIT_UNLOCK_ENGINE.
        manager.secureOperation(SecureOperationType.UNLOCK_ENGINE, "0000");
        waitFor(() -> heard.contains(SecuredOperationResult.INVALID_PIN));
        manager.rentalCommand(RentalCommandType.END_RENTAL);
        waitFor(() -> heard.contains(RentalCommandResult.FAILED));
        assertEquals(BluecarBox.WAIT_UNLOCK_ENGINE, box.operativeStatus());

        // Only the box's own PIN starts it: its state goes from WAIT_UNLOCK_ENGINE to RUNNING.
        manager.secureOperation(SecureOperationType.UNLOCK_ENGINE, PIN);
        waitFor(() -> heard.contains(SecuredOperationResult.SUCCESS));
        assertEquals(BluecarBox.RUNNING, box.operativeStatus());
    }

    @Test
    public void withoutTheUsersAuthenticationTheCarIsNeitherStartedNorReleased() throws Exception {
        // The same steps as connect without authenticate, so the link is up but no user is signed
        // in.
        manager.initSdk("enjoy-app", "secret");
        waitFor(() -> heard.contains(SdkInitializationResult.SUCCESS));
        manager.retrieveBluecarContext("ctx-17");
        waitFor(() -> heard.contains(ContextAcquisitionResult.SUCCESS));
        manager.startBtActivity();
        waitFor(() -> heard.contains(BluetoothLinkStatus.CONNECTED));

        // These refusals are exceptions thrown by the calls themselves, not delegate results, so
        // nothing is awaited.
        assertThrows(BluecarManager.Exceptions.UserUnauthorizedException.class,
                () -> manager.secureOperation(SecureOperationType.UNLOCK_ENGINE, PIN));
        assertThrows(BluecarManager.Exceptions.UserUnauthorizedException.class,
                () -> manager.rentalCommand(RentalCommandType.END_RENTAL));
        assertEquals(BluecarBox.WAIT_UNLOCK_ENGINE, box.operativeStatus());
    }

    @Test
    public void backendRefusalsReachTheDelegate() throws Exception {
        // An empty secret gives NOT_AUTHORIZED; the same manager is then initialised again with
        // the right secret, so a refused init can be retried.
        manager.initSdk("enjoy-app", "");
        waitFor(() -> heard.contains(SdkInitializationResult.NOT_AUTHORIZED));

        manager.initSdk("enjoy-app", "secret");
        waitFor(() -> heard.contains(SdkInitializationResult.SUCCESS));
        manager.retrieveBluecarContext("no-such-rental");
        waitFor(() -> heard.contains(ContextAcquisitionResult.FAILED));
    }

    /**
     * Each step waits for its own success before the next call, as the manager needs.
     */
    private void connect(String contextId) throws Exception {
        manager.initSdk("enjoy-app", "secret");
        waitFor(() -> heard.contains(SdkInitializationResult.SUCCESS));
        manager.authenticate("driver@example.org", "password");
        waitFor(() -> heard.contains(UserAuthResult.SUCCESS));
        manager.retrieveBluecarContext(contextId);
        waitFor(() -> heard.contains(ContextAcquisitionResult.SUCCESS));
        manager.startBtActivity();
        waitFor(() -> heard.contains(BluetoothLinkStatus.CONNECTED));
    }

    /** Runs the main looper (its clock too) until the condition holds; the backend answers on other threads. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // A 20 second wall-clock deadline; the loop fails the test with AssertionError past it.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // idleFor moves the paused main looper's clock 20 ms ahead and runs what falls due, so
            // delayed posts fire too; the short sleep leaves the backend's threads time to answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(5);
        }
    }
}
