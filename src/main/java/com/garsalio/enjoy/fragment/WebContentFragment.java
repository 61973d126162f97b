/*
 * Shows a web page in a WebView with a progress layout, taking the URL from its arguments and
 * sending os and version headers with each load made through loadUrl. onCreate reads the URL,
 * onCreateView binds the views and configures the WebView, and loadUrl can switch pages later. A
 * load requested before the view exists only stores the URL. A WebViewClient handles load
 * failures, HTTP auth and link taps, while a WebChromeClient shows and hides the progress layout.
 */
package com.garsalio.enjoy.fragment;

import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.utility.Macros.Configuration;

import app.support.BaseLogger;

import java.util.HashMap;
import java.util.Map;

public class WebContentFragment extends BaseFragment {

	/**
	 * Last URL passed to loadUrl; the auth handler also reads it to compare hosts.
	 */
	private String url;
	private boolean hasError;
	private Unbinder unbinder;

	@BindView(R.id.fragment_webcontent_webview)
	WebView webview;
	@BindView(R.id.fragment_webcontent_layout)
	ViewGroup mProgressLayout;

	// Initialize the Web View settings
	private void setUpWebView(){
		webview.setWebChromeClient(new WebChromeClient());
		BaseLogger.log( url );
		loadUrl(url);
		hasError = false;
		webview.setScrollContainer(false);
		webview.clearCache(true);
		webview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		webview.getSettings().setJavaScriptEnabled(true);
		webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

		webview.setWebViewClient(new WebViewClient()
		{
			// This override the http error page shown by web page, in order to use a custom one stored in assets

			@Override
			public void onReceivedError(WebView view, WebResourceRequest request,
										WebResourceError error) {
				super.onReceivedError(view, request, error);
				// Sub-resource errors, such as a failed image, are ignored; only a main-frame
				// failure marks the page as failed.
				if (!request.isForMainFrame()) {
					return;
				}
				hasError = true;
				// Only a host lookup failure swaps in the bundled error page; other main-frame
				// errors leave the WebView's own output in place.
				if (error != null && error.getErrorCode() == WebViewClient.ERROR_HOST_LOOKUP) {
					view.loadUrl("file:///android_asset/web/error_page.html"); // In case of internet connection failures
				}
			}

			@Override
			public void onReceivedHttpAuthRequest(WebView view,
												  final HttpAuthHandler handler, String host, String realm) {
				// Credentials are supplied only when the challenge host matches the host of the
				// loaded URL, compared without regard to case. For example, a URL whose host is
				// A.B matches a challenge for a.b, and any other host is refused.
				String pageHost = url == null ? null : Uri.parse(url).getHost();
				if (pageHost != null && pageHost.equalsIgnoreCase(host)) {
					handler.proceed(Configuration.baseUrl, Configuration.apiKey);
				} else {
					handler.cancel();
				}
			}

			@Override
			public void onReceivedSslError(final WebView view,
										   final SslErrorHandler handler, SslError error) {
				// Any TLS certificate error stops the load instead of letting it continue.
				handler.cancel();
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
				String url = request.getUrl().toString();
				// Only http and https links are loaded, and those go through view.loadUrl without
				// the os and version headers. Because this returns true for every URL, links with
				// other schemes are dropped.
				if (url.startsWith("http:") || url.startsWith("https:")) {
					view.loadUrl(url);
				}
				return true;
			}
		});

		// Handles the progress bar's display based on the progress of the Web Page being loaded
		webview.setWebChromeClient(new WebChromeClient() {
			public void onProgressChanged(WebView view, int progress) {
				// The layout is shown only while it is GONE, so repeated progress updates below
				// 100 do not set it again; it is hidden once progress reaches 100.
				if (progress < 100 && mProgressLayout != null && mProgressLayout.getVisibility() == ViewGroup.GONE) {
					mProgressLayout.setVisibility(ViewGroup.VISIBLE);
				}
				if (progress >= 100 && mProgressLayout != null) {
					mProgressLayout.setVisibility(ViewGroup.GONE);
				}
			}
		});
	}

	// Returns a new instance of WebContentFragment with the given url
	public static WebContentFragment newInstance(String url) {

		// The URL travels in the arguments bundle, so it survives the system recreating the
		// fragment.
		WebContentFragment fragment = new WebContentFragment();

		Bundle args = new Bundle();
		args.putString("com.garsalio.enjoy.webcontent_url", url);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getArguments is assumed non-null, so a fragment built without newInstance fails here.
		url = getArguments().getString("com.garsalio.enjoy.webcontent_url");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_webcontent, null);
		unbinder = ButterKnife.bind(this, view);
		// Setup must follow bind, because setUpWebView uses the bound webview and progress layout.
		setUpWebView();
		return view;
	}

	@Override
	public void onDestroyView() {
		// The WebView is destroyed before unbinding, while the field still refers to it.
		if (webview != null) {
			webview.destroy();
		}
		if (unbinder != null) {
			unbinder.unbind();
			unbinder = null;
		}
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Hide the progress layout
		if(mProgressLayout != null){
			mProgressLayout.setVisibility(View.GONE);
		}
	}

	// Loads the given url in the fragment
	public void loadUrl(String url) {
		this.url = url;
		BaseLogger.log( "WEB URL: " + url );
		// Before onCreateView the webview is null, so the URL is only remembered, and setUpWebView
		// loads it later.
		if(webview != null){
			Map<String, String> headers = new HashMap<>();
			headers.put("os", "Android");
			// The headers map is rebuilt on every call.
			headers.put("version", android.os.Build.VERSION.RELEASE);
			webview.loadUrl(this.url, headers);
		}
	}
}
