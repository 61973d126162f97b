/*
 * Callback interface that reports either success or an error carrying a numeric code and a
 * message.
 */
package it.jaldenor.faro.listeners;

public interface FaroConfigurationListener {
  void onSuccess();
  void onError(int code, String message);
}
