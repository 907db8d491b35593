/*
 * Hosts one web page whose URL, title and a hide-back flag arrive as intent extras. The page runs
 * with a loading indicator and an error overlay that recovers on retry. onCreate configures the
 * WebView, loads the URL or finishes at once when none is given, and installs the inner clients.
 * PageClient and the retry button share errorState, loadingView and errorLayout to switch between
 * loading, page and error views. ChromeClient stores the page's file-input callback, which
 * onActivityResult answers. DownloadHandler asks for confirmation before queuing a download with
 * DownloadManager2, and JsBridge lets page script set the result code and data the caller receives
 * when the activity finishes.
 */
package com.fenrofen;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.yh.gwhcq.mig.R;

import app.config.Logger;
import app.download.work.DownloadManager2;
import app.intent.ReportItem;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.math.BigDecimal;

public class WebActivity extends Activity {
	/**
	 * Result code set by onFreegetButtonClick without data and by JsBridge.giveReward with the
	 * page's JSON; the caller receives it when the activity finishes.
	 */
	public static final int RESULT_REWARD = 2;
	/**
	 * Result code set by JsBridge.jumpTo, with the page-supplied URL stored in an extra.
	 */
	public static final int RESULT_JUMP = 3;

	/**
	 * Pending callback from the page's file input, set in onShowFileChooser; onActivityResult
	 * answers it once on an OK or cancel result and then clears it.
	 */
	public ValueCallback<Uri[]> filePathCallback;
	/**
	 * Request code 0x9001 (36865) tags the picker launch so onActivityResult can tell its result
	 * apart from other requests.
	 */
	private static final int REQUEST_SELECT_FILE = 0x9001;

	public WebView webView;
	public View loadingView = null;  // initialized in onCreate
	/**
	 * Last progress value reported by the chrome client, from 0 to 100; nothing else in this class
	 * writes it.
	 */
	public int progress = 0;

	/**
	 * Set to 1 after a load error and back to 0 by the retry button; onPageFinished reads it to
	 * decide whether the error layout stays visible.
	 */
	public int errorState = 0;
	public RelativeLayout errorLayout;
	public TextView retryButton;

	public class ChromeClient extends WebChromeClient {

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
			Log.d(StringDecoder.decode(new byte[]{}, 230), StringDecoder2.decode(new byte[]{}, 241) + newProgress);
			progress = newProgress;
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
			Log.d(StringDecoder.decode(new byte[]{}, 242), StringDecoder2.decode(new byte[]{}, 238) + title);
			// The page's document title replaces the title bar text only when the launching intent
			// gave no title extra, so a caller-supplied title is kept.
			final Intent intent = getIntent();
			String extraTitle = intent.getStringExtra(StringDecoder.decode(new byte[]{}, 161));
			TextView tvTitle = (TextView) findViewById(R.id.tv_title);
			if (extraTitle == null || extraTitle.length() == 0)
				tvTitle.setText(title);
		}

		@Override
		public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
			 Log.d(StringDecoder.decode(new byte[]{}, 34), StringDecoder2.decode(new byte[]{}, 4));
	        // 记录 filePathCallback, 收到结果时回调 onReceiveValue, 有且 只回调一次
	        WebActivity.this.filePathCallback = filePathCallback;
	        // 启动选择文件的chooser, 使用 Intent (with ACTION_GET_CONTENT)
	        launchFilePicker();
	        // Returning true tells WebView that the app will answer the callback itself;
	        // onActivityResult does so.
	        return true;
		}

        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            Log.d(StringDecoder.decode(new byte[]{}, 123), StringDecoder.decode(new byte[]{}, 9) + message);
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
            // The default title and button strings apply when the device language matches the
            // compared code; any other language switches to the alternate pair.
            String title = StringDecoder2.decode(new byte[]{}, 86);
            String btn = StringDecoder2.decode(new byte[]{}, 107);
            if(!getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 175))){
                title = StringDecoder.decode(new byte[]{}, 141);
                btn = StringDecoder.decode(new byte[]{}, 113);
            }
            builder.setTitle(title).setMessage(message).setPositiveButton(btn, null);
            // 屏蔽所有按键事件
            builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    Log.v(StringDecoder.decode(new byte[]{}, 128), StringDecoder2.decode(new byte[]{}, 37) + keyCode + StringDecoder.decode(new byte[]{}, 149) + event);
                    return true;
                }
            });
            //禁止响应按back键的事件
            builder.setCancelable(false);
            AlertDialog dialog = builder.create();
            dialog.show();
            // The JS result is confirmed right after the dialog is shown, so page script resumes
            // without waiting for the user to tap the button.
            result.confirm();
            return true;
        }
	}

	public class PageClient extends WebViewClient {

		/**
		 * API 23+ error callback; errors from subresources return early, so only a failed main
		 * document switches the page into the error state.
		 */
		@TargetApi(23)
		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			Log.d(StringDecoder.decode(new byte[]{}, 104), StringDecoder.decode(new byte[]{}, 228) + error);
			if (!request.isForMainFrame()) {
				return;
			}
			errorState = 1;
			if (loadingView != null) { // 出现异常时不显示进度框
				loadingView.setVisibility(View.GONE);
			}
			// Both the callback's view and the webView field are given URLs; they are the same
			// WebView, since this client is installed only on webView in onCreate.
			if (view != null) { // 异常时加载默认页面
				view.loadUrl(StringDecoder.decode(new byte[]{}, 219));
				webView.loadUrl(StringDecoder.decode(new byte[]{}, 162) + StringDecoder.decode(new byte[]{}, 21));
			}
			if (errorLayout != null) {
				errorLayout.setVisibility(View.VISIBLE);
			}
		}

		/**
		 * Pre-23 variant of the error callback; it has no frame check, so every error it reports
		 * sets the error state.
		 */
		@Override
		@SuppressWarnings("deprecation")
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			Log.d(StringDecoder.decode(new byte[]{}, 20), StringDecoder.decode(new byte[]{}, 110) + description);
			errorState = 1;
			if (loadingView != null) { // 出现异常时不显示进度框
				loadingView.setVisibility(View.GONE);
			}
			if (view != null) { // 异常时加载默认页面
				view.loadUrl(StringDecoder2.decode(new byte[]{}, 114));
				webView.loadUrl(StringDecoder2.decode(new byte[]{}, 40) + StringDecoder.decode(new byte[]{}, 192));
			}
			if (errorLayout != null) {
				errorLayout.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			Log.d(StringDecoder.decode(new byte[]{}, 31), StringDecoder2.decode(new byte[]{}, 114));
			// errorLayout is used without a null check, relying on onCreate having assigned it
			// before this client was installed.
			errorLayout.setVisibility(View.GONE);
			if (loadingView != null) {
				loadingView.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			Log.d(StringDecoder.decode(new byte[]{}, 103), StringDecoder.decode(new byte[]{}, 190));
			if (loadingView != null) {
				loadingView.setVisibility(View.GONE);
			}
			// The fallback page loaded after an error also fires onPageStarted, which hides
			// errorLayout; this check shows it again once that load finishes.
			if (errorState == 1) { // 如果加载的网页出现异常
				if (errorLayout != null) {
					errorLayout.setVisibility(View.VISIBLE);
				}
			}
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Log.d(StringDecoder2.decode(new byte[]{}, 97), StringDecoder.decode(new byte[]{}, 132));
			errorLayout.setVisibility(View.GONE);
			// URLs starting with either prefix stay in the WebView (false); any other URL is
			// parsed and handed to another activity through an intent.
			if (url.startsWith(StringDecoder.decode(new byte[]{}, 59)) || url.startsWith(StringDecoder2.decode(new byte[]{}, 148))) {
				return false;
			}
			// other schemes are handed to an external activity
			try {
				Uri uri = Uri.parse(url);
				Intent intent = new Intent(StringDecoder2.decode(new byte[]{}, 191), uri);
				startActivity(intent);
				return true;
			} catch (Exception e) {
				return false;
			}
		}
	}

	public class DownloadHandler implements DownloadListener {
		/**
		 * Holds the most recent requested URL; each request overwrites it, so OK downloads the
		 * latest one even if an earlier request opened the dialog.
		 */
		public String pendingUrl;
		/**
		 * Non-null while the confirmation dialog is open; the OK, cancel-button and cancel paths
		 * all reset it so the next request builds a fresh dialog.
		 */
		public Dialog confirmDialog;

		@Override
		public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
			promptDownload(url);
		}

		public final void promptDownload(String url) {
			pendingUrl = url;
			// While a dialog is already open, a new request only replaces pendingUrl and no second
			// dialog appears.
			if (confirmDialog == null) {
				String title = StringDecoder2.decode(new byte[]{}, 37);
				String msg = StringDecoder2.decode(new byte[]{}, 42);
				String btnOk = StringDecoder.decode(new byte[]{}, 27);
				String btnCancel = StringDecoder.decode(new byte[]{}, 8);
				if(!getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 217))){
					title = StringDecoder.decode(new byte[]{}, 192);
					msg = StringDecoder2.decode(new byte[]{}, 82);
					btnOk = StringDecoder.decode(new byte[]{}, 2);
					btnCancel = StringDecoder2.decode(new byte[]{}, 240);
				}
				confirmDialog = new AlertDialog.Builder(WebActivity.this).setTitle(title).setMessage(msg).setPositiveButton(btnOk, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						startPendingDownload(pendingUrl);
						confirmDialog = null;
					}
				}).setNegativeButton(btnCancel, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						confirmDialog = null;
					}
				}).setOnCancelListener(new DialogInterface.OnCancelListener() {

					@Override
					public void onCancel(DialogInterface dialog) {
						confirmDialog = null;
					}
				}).show();

				// Touches outside the dialog do not dismiss it; the back key still cancels it,
				// which the cancel listener handles.
				confirmDialog.setCanceledOnTouchOutside(false);
			}
		}

		/**
		 * @param url
		 *            download url
		 */
		public final void startPendingDownload(final String url) {
			// The report item receives mode, retryCount, priority and status, but only its url and
			// message are passed on to the download task below.
			ReportItem item = new ReportItem();
			item.mode = 0;
			item.retryCount = 0;
			item.priority = 1;
			item.message = getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 148)) ? StringDecoder.decode(new byte[]{}, 41) : StringDecoder2.decode(new byte[]{}, 103);
			item.url = url;
			item.status = 0;

			DownloadManager2 downloadManager = DownloadManager2.getInstance(WebActivity.this);
			DownloadManager2.TaskInfo task = new DownloadManager2.TaskInfo(item.url);
			// The language-dependent message serves as the task id, and the extra is a fixed
			// prefix followed by the current time in milliseconds.
			task.setTaskId(item.message)
			.setExtra(StringDecoder.decode(new byte[]{}, 39) + System.currentTimeMillis());
			downloadManager.enqueue(task);
		}

	}
  
	/**
	 * Opens a system chooser for content of one MIME type; the chosen item returns to
	 * onActivityResult under REQUEST_SELECT_FILE.
	 */
	public final void launchFilePicker() {
		Intent intent = new Intent(StringDecoder.decode(new byte[]{}, 5));
		intent.addCategory(StringDecoder.decode(new byte[]{}, 2));
		intent.setType(StringDecoder2.decode(new byte[]{}, 233));
		startActivityForResult(Intent.createChooser(intent, StringDecoder2.decode(new byte[]{}, 204)), REQUEST_SELECT_FILE);
	}
  
	@Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(StringDecoder2.decode(new byte[]{}, 163), StringDecoder.decode(new byte[]{}, 196) + requestCode + StringDecoder2.decode(new byte[]{}, 161));
        // On OK, only picker results with a pending callback are delivered; a null data intent
        // produces an array holding a single null Uri.
        if (resultCode == RESULT_OK) {
            if (requestCode != REQUEST_SELECT_FILE || filePathCallback == null) {
                return;
            }
            Uri result = data == null ? null : data.getData();
            // 返回结果
            filePathCallback.onReceiveValue(new Uri[] {result});
        } else if (resultCode == RESULT_CANCELED) {
        	if(filePathCallback == null){
        		return;
        	}
        	// Null tells WebView that no file was chosen, which ends the pending file-input
        	// request.
        	filePathCallback.onReceiveValue(null);
        }else{
        	// Result codes other than OK and cancel leave the callback pending.
        	return ;
        }
        // Cleared after delivery because a WebView file callback may be answered only once.
        filePathCallback = null;
    }
	
	@Override
	@SuppressLint("SetJavaScriptEnabled")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getPackageName();
		setContentView(R.layout.activity_web);
		loadingView = findViewById(R.id.progressBar1);
		errorLayout = (RelativeLayout) this.findViewById(R.id.rl_error);
		retryButton = (TextView) this.findViewById(R.id.error_retry);
		// The error layout starts hidden; PageClient shows it after a load error.
		errorLayout.setVisibility(View.GONE);
		
		TextView freeGetButton = (TextView)findViewById(R.id.freeget);
        if( freeGetButton != null ) {
            // The button keeps its layout text when the language matches; any other language gets
            // a replacement string.
            if (!getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 90))) {
                freeGetButton.setText(StringDecoder2.decode(new byte[]{}, 147));
            }
        }
		
		// init webview
		webView = (WebView) findViewById(R.id.webview);

		// settings
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setAllowContentAccess(true);
		webSettings.setAllowFileAccess(true);
		webSettings.setAllowFileAccessFromFileURLs(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setDisplayZoomControls(false);
		
		int sdkVersion = Build.VERSION.SDK_INT;
		// From Lollipop, HTTP subresources are blocked on HTTPS pages; from O, Safe Browsing
		// checks are enabled as well.
		if(sdkVersion >= Build.VERSION_CODES.LOLLIPOP){
			webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
		}
			
		if(sdkVersion >= Build.VERSION_CODES.O){
			webSettings.setSafeBrowsingEnabled(true);
		}

		final Intent intent = getIntent();
		// Three extras drive the screen: the URL to load, a flag whose mere presence hides the
		// back button, and the title.
		final String url = intent.getStringExtra(StringDecoder2.decode(new byte[]{}, 15));
		final String hideBack = intent.getStringExtra(StringDecoder.decode(new byte[]{}, 14));
		final String title = intent.getStringExtra(StringDecoder2.decode(new byte[]{}, 63));

        // Built-in zoom is enabled only when the title equals one of two specific strings;
        // otherwise it is turned off.
        if(!TextUtils.isEmpty(title) && (title.equals(StringDecoder2.decode(new byte[]{}, 196)) || title.equals(StringDecoder.decode(new byte[]{}, 113)))){
            webSettings.setBuiltInZoomControls(true);
        } else {
            webSettings.setBuiltInZoomControls(false);
        }

        int orientation = getResources().getConfiguration().orientation;
        // Landscape keeps the default text zoom; in portrait, scaling applies only for one title
        // value.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            if(!TextUtils.isEmpty(title) && title.equals(StringDecoder2.decode(new byte[]{}, 32))){
                // scale the text zoom with the screen width
                float screenWidth = getResources().getDisplayMetrics().widthPixels;
                int mhdpi = 860;
                // Example: a 1080-pixel-wide screen gives 1080/860 ≈ 1.2558, which rounds half-up
                // to 1.26 and times 250 gives a text zoom of 315 percent; an 860-pixel screen
                // gives exactly 250.
                float dpi = screenWidth / mhdpi;
                BigDecimal ratio = new BigDecimal(dpi); // 注意浮点数精度问题，坑
                double textZoom = ratio.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                textZoom *= 250;
                webSettings.setTextZoom((int) textZoom);
            }
        }

		// Without a URL, a language-dependent toast appears and finish() is requested; the rest of
		// onCreate still runs in this call.
		if(url != null)
			webView.loadUrl(url);
		else {
            String systemLang = getResources().getConfiguration().locale.getLanguage();
            String toastStr = StringDecoder.decode(new byte[]{}, 161);
            if(systemLang.equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 11))){
                toastStr = StringDecoder.decode(new byte[]{}, 237);
            }
			Toast.makeText(this, toastStr, Toast.LENGTH_SHORT).show();
			finish();
		}
		Logger.debugMessage(StringDecoder.decode(new byte[]{}, 13), StringDecoder2.decode(new byte[]{}, 193) + url);
		retryButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Fades the button from transparent to opaque over 300 ms as click feedback.
				ObjectAnimator.ofFloat(v, View.ALPHA, 0f, 1f).setDuration(300).start();
				if (webView != null) {
					errorLayout.setVisibility(View.GONE);
					// Retry reloads the original intent URL and resets errorState, so
					// onPageFinished won't show the error layout again unless a new error occurs.
					if (!TextUtils.isEmpty(url)) {
						if (loadingView != null) { // 重新加载时显示进度框
       						loadingView.setVisibility(View.VISIBLE);
						}
						errorState = 0;
						webView.loadUrl(url);
					}
				}
			}
		});

		webView.setWebViewClient(new PageClient());
		webView.setWebChromeClient(new ChromeClient());
		webView.setDownloadListener(new DownloadHandler());
		webView.addJavascriptInterface(new JsBridge(), StringDecoder2.decode(new byte[]{}, 78));

		// The intent title is shown at once; onReceivedTitle leaves it in place as long as it is
		// non-empty.
		if (title != null) {
			TextView tvTitle = (TextView) findViewById(R.id.tv_title);
			tvTitle.setText(title);
		}
		
		if(hideBack != null){
			// remove the back button and let the webview fill the space below the title bar
			ImageButton backButton = (ImageButton)findViewById(R.id.iv_back_linear);
			if(backButton != null){
				ViewGroup parent = (ViewGroup)backButton.getParent();
				if(parent != null){
					parent.removeView(backButton);
				}

				// The new params make the WebView fill the space below the title bar with zero
				// margins, replacing its layout-defined params.
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				lp.addRule(RelativeLayout.BELOW, R.id.title_linear);
				lp.setMargins(0, 0, 0, 0);
				webView.setLayoutParams(lp);
			}
		}

	}

	public void onFreegetButtonClick(View view) {
		// Sets the reward result without an intent and closes the activity.
		setResult(RESULT_REWARD);
		finish();
	}

	public void onCloseButtonClick(View view) {
		onBackPressed();
	}

	/**
	 * Back always finishes the activity instead of stepping back through the WebView's history.
	 */
	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key goes through onBackPressed; every other key gets the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onBackPressed();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}


    /**
     * Exposed to page script under a name decoded in onCreate; WebView calls these methods on its
     * own background thread, not the UI thread.
     */
    public final class JsBridge
    {
        /**
         * Sets the result without finishing, so it takes effect only when the activity later
         * finishes; a later call replaces an earlier result.
         */
        @JavascriptInterface
        public void giveReward(String jsonResult) {
            Intent intent = new Intent();
            intent.putExtra(StringDecoder.decode(new byte[]{}, 65), jsonResult);
            WebActivity.this.setResult(RESULT_REWARD, intent);
        }
        @JavascriptInterface
        public void jumpTo(String nextUrl) {
        	Intent intent = new Intent();
            intent.putExtra(StringDecoder.decode(new byte[]{}, 56), nextUrl);
            WebActivity.this.setResult(RESULT_JUMP, intent);
        }
        
        @JavascriptInterface
        public void goback() {
        	WebActivity.this.onBackPressed();
        }
    }

}
