package com.telnono.bluecarenjoy2.delegate;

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

/**
 * This interface is implemented by the Application in order to receive callbacks about the status of the SDK.
 *
 */
public interface IBluecarManagerCallback {

	/**
	 * Callback executed by the SDK following the login procedure.
	 * @param result type of {@code UserAuthResult}
	 */
	void onLoginDone(UserAuthResult result);

	/**
	 * Callback executed by the SDK following the procedure of obtaining the local context.
	 * @param result type of {@code ContextAcquisitionResult}
	 */
	void onBluecarContextDone(ContextAcquisitionResult result);

	/**
	 * Callback executed by the SDK to report the connection status of the Bluecar Plug-in Module (see {@code BluetoothLinkStatus}).
	 * @param status type of {@code BluetoothLinkStatus}
	 */
	void onLink(BluetoothLinkStatus status);

	/**
	 * Callback executed by the SDK when its initialization has finished.
	 * @param result type of {@code SdkInitializationResult}
	 */
	void onSdkInitialized(SdkInitializationResult result);

	/**
	 * Method called by the SDK when the Bluecar Plug-in Module received the status of the rental call.
	 *
	 * @param status the Bluecar operative status
	 * @param engineStatus the engine status
	 * @param endRentalStatus the end rental status reporting the rental performed
	 */
	void onRentalStatus(OperativeStatus status, EngineStatus engineStatus, EndRentalStatus endRentalStatus);

	/**
	 * Method called by the SDK when a rental command (end of rental) has been executed
	 * It reports callbacks of a rental command completion
	 *
	 * @param rentalCommand the command executed ({@code RentalCommandType})
	 * @param result the status of the command ({@code RentalCommandResult})
	 */
	void onRentalCommandResult(RentalCommandType rentalCommand, RentalCommandResult result);

	/**
	 * Method called by the SDK when an operation (such as unlocking the engine) has executed
	 * It reports callbacks of a secured operation completion
	 *
	 * @param securedOperation the secured operation executed ({@code SecureOperationType})
	 * @param result the status of the command ({@code SecuredOperationResult})
	 */
	void onSecuredOperationResult(SecureOperationType securedOperation, SecuredOperationResult result);
	
}
