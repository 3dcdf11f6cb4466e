/*
 * An activity that shows an offers web page under a header with the item price, the user's point
 * balance and a buy button. onCreate registers the activity as a listener with h, builds the page
 * URL from intent extras, and lays out the header, web view and spinner, or an error view when
 * offline. Point and video callbacks only set flags and text fields, then post Runnable o to
 * handler n; access$2800 turns those flags into view changes. Buying spends points through h; on
 * success the activity refreshes coins, starts a statistics thread, broadcasts a success response
 * and finishes.
 */
package com.tapjoy.sdk.android.publisher;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.extract.getjar.AppConfig;
import com.evrotia.goscreenlock.theme.extract.getjar.CoinManager;
import com.evrotia.goscreenlock.theme.extract.getjar.CryptoUtil;
import com.evrotia.goscreenlock.theme.extract.getjar.weather.common.NetworkUtil;
import com.evrotia.goscreenlock.theme.extract.getjar.R;

import java.io.UnsupportedEncodingException;
import java.util.Locale;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;

public class TJCOffersWebView extends Activity implements View.OnClickListener, ag,
		p, y, z {

	private WebView p = null;
	/**
	 * The URL the web view loads, in onCreate and again on every resume.
	 */
	private String q = null;
	Dialog s = null;
	private String t = "";
	private String u = "";
	private String v = "";
	private TextView A;
	final String a = "Offers";
	boolean w = false;
	/**
	 * Stays false until the end of the first onResume, so the reconnect call is made only on later
	 * resumes.
	 */
	private boolean x_2 = false;
	String c_2;
	int b;
	String d = "";
	String e = "";
	/**
	 * Point total as text, written into the balance view z_2 by access$2800.
	 */
	String f = "";
	/**
	 * Set whenever a callback changes e or d; cleared once z_2 has been updated.
	 */
	boolean g = false;
	/**
	 * Set by the earned-points callback; access$2800 then starts a statistics report.
	 */
	boolean h_2 = false;
	/**
	 * Set by the successful-spend callback; access$2800 then completes the purchase.
	 */
	boolean i = false;
	/**
	 * Set by the failed-spend callback; access$2800 then shows the not-enough-coins dialog.
	 */
	boolean j_2 = false;
	boolean k = false;
	View l;
	LinearLayout m;
	ProgressBar r;
	Button y_2;
	TextView z_2;
	CoinManager B;
	/**
	 * Created with the activity, so the Runnables posted to it run on the thread that built the
	 * activity.
	 */
	final Handler n = new Handler();

	final Runnable o = new d(this);

	// 拼接上传的统计数据，字段以"||"分隔
	static String access$2400(TJCOffersWebView view, int connectType, int categoryId,
			int adsType, int resultSize, int extra, int state) {
		StringBuffer buffer = new StringBuffer();
		b(view);
		// Fields in order, each followed by "||": product id, country from a, package name,
		// connectType, categoryId, adsType, resultSize, extra, three -1 fields, state, two -1
		// fields; e.g. state 5 ends the record with "||5||-1||-1||".
		buffer.append(AppConfig.productId).append("||").append(a(view)).append("||")
				.append(view.getPackageName()).append("||").append(connectType).append("||")
				.append(categoryId).append("||").append(adsType).append("||").append(resultSize)
				.append("||").append(extra).append("||-1||-1||-1||").append(state)
				.append("||-1||-1||");
		Log.i("zj", buffer.toString());
		return buffer.toString();
	}

	// 根据回调设置的标志刷新界面
	static void access$2800(TJCOffersWebView view) {
		// Each flag is cleared once handled, so another post of o does not repeat that action.
		if (view.k) {
			view.m.removeAllViews();
			view.m.addView(view.l);
			view.k = false;
		}
		if (view.z_2 != null && view.g) {
			view.z_2.setText(" " + view.e + " ");
			view.g = false;
		}
		// A successful spend re-enables the buy button, refreshes coins, reports (1, 0, 0, theme
		// price), broadcasts the success intent and finishes the activity.
		if (view.i) {
			view.y_2.setEnabled(true);
			view.B.refreshCoins();
			view.a(1, 0, 0, AppConfig.themePrice);
			Intent intent = new Intent("com.evrotia.goscreenlock.action.getJarResponse");
			intent.putExtra("state", "success");
			view.sendBroadcast(intent);
			view.finish();
			view.i = false;
		}
		// Re-enables the buy button that onClick disabled, so the user can try again.
		if (view.j_2) {
			a(view, R.string.tapjoy_no_enough_coins);
			view.y_2.setEnabled(true);
			view.j_2 = false;
		}
		// Earned points are reported as (0, 1, 1, theme price).
		if (view.h_2) {
			view.a(0, 1, 1, AppConfig.themePrice);
			view.h_2 = false;
		}
	}

	// 提交统计数据到服务器
	static void access$2900(String data) {
		// The data is sent as a UTF-8 POST body; the response content is opened and closed only to
		// release it, any exception is printed and dropped, and the connection manager is shut
		// down in every case.
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			StringEntity entity = new StringEntity(data, "UTF-8");
			HttpPost post = new HttpPost("http://store.example/webcontent/function/GetjarPrice.jsp");
			post.setEntity(entity);
			HttpEntity responseEntity = client.execute(post).getEntity();
			if (responseEntity != null) {
				responseEntity.getContent().close();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			client.getConnectionManager().shutdown();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		h.a();
		h.a((ag) this);
		h.a();
		h.a((p) this);
		h.a();
		h.a((y) this);
		B = new CoinManager(this);
		Bundle extras = getIntent().getExtras();

		if (extras != null) {

			// A DISPLAY_AD_URL extra is loaded as given; otherwise the URL is built from
			// URL_PARAMS with publisher_user_id appended.
			if (extras.getString("DISPLAY_AD_URL") != null) {
				this.w = true;
				this.q = extras.getString("DISPLAY_AD_URL");
			} else {
				this.w = false;

				this.u = extras.getString("URL_PARAMS");
				this.v = extras.getString("USER_ID");
				this.u = (this.u + "&publisher_user_id=" + this.v);

				// When j.k() holds, video offer ids are appended on a non-wifi network where j.j()
				// holds; in every other case all_videos=true is requested.
				if (j.k()) {
					String network = j.g();

					if ((!network.equals("wifi")) && (j.j()))
						this.u = (this.u + "&video_offer_ids=" + j.f());
					else {
						this.u += "&all_videos=true";
					}
					x.a(a, "getVideoIDs: [" + j.f() + "]");
				}

				x.a(a, "urlParams: [" + this.u + "]");

				this.q = ("https://ws.tapjoyads.com/get_offers/webpage?" + this.u);
			}
		} else {
			x.b(a, "Tapjoy offers meta data initialization fail.");
		}

		if (this.q != null) {
			// Spaces are escaped so the URL can load; e.g. "a b" becomes "a%20b".
			this.q = this.q.replaceAll(" ", "%20");
		}

		this.t = j.h();
		x.a(a, "clientPackage: [" + this.t + "]");
		super.onCreate(savedInstanceState);

		// Feature 1 is Window.FEATURE_NO_TITLE, and it must be requested before setContentView.
		requestWindowFeature(1);

		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(1);

		this.p = new WebView(this);
		this.p.setWebViewClient(new f(this,(byte) 0));
		this.p.getSettings().setJavaScriptEnabled(true);

		this.r = new ProgressBar(this, null,  android.R.attr.progressBarStyleLarge);
		this.r.setVisibility(ProgressBar.VISIBLE);
		// -2 is WRAP_CONTENT, and rule 13 is CENTER_IN_PARENT for the spinner.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2,-2);
		layoutParams.addRule(13);
		this.r.setLayoutParams(layoutParams);
		
		View view = View.inflate(this, R.layout.tapjoy, null);
		A = (TextView) view.findViewById(R.id.coinsnum);
		A.setText(String.valueOf(AppConfig.themePrice));
		z_2 = (TextView) view.findViewById(R.id.usercoin);
		y_2 = (Button) view.findViewById(R.id.buytheme);
		y_2.setOnClickListener(this);
		
		View view2=View.inflate(this, R.layout.tapjoy_error, null);
		// When offline, only the error layout is attached; the web view is still created and given
		// the URL, but it is never shown.
		if (NetworkUtil.isNetworkAvailable(this)) {
			layout.addView(view, LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			layout.addView(this.p, LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			layout.addView(this.r);
		} else {
			layout.addView(view2, LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT);
		}
		setContentView(layout);
		this.p.loadUrl(this.q);
		x.a(a, "Opening URL = [" + this.q + "]");
	}

	/**
	 * Shows a non-cancelable info dialog with the app name as title and the given message; its OK
	 * button has no listener.
	 */
	private static void a(Context context, int messageId) {

		AlertDialog.Builder builder = new AlertDialog.Builder(context);

		builder.setIcon(android.R.drawable.ic_dialog_info);

		builder.setTitle(R.string.app_name);
		builder.setMessage(messageId);
		builder.setPositiveButton("OK", null);
		builder.setCancelable(false);
		builder.show();
	}

	@Override
	protected void onResume() {
		h.a();
		// Registers again as the y listener on every resume.
		h.a((y) this);

		// Orientation 1 is SCREEN_ORIENTATION_PORTRAIT, so the page is forced to portrait.
		if (getRequestedOrientation() != 1) {
			setRequestedOrientation(1);
		}
		super.onResume();

		// The page is reloaded on every resume, so returning to the activity shows it fresh.
		if (this.q != null && this.p != null) {
			this.p.loadUrl(this.q);
		}

		if ((this.x_2) && (j.a() != null)) {
			x.a(a, "call connect");
			j.a().b();
		}

		this.x_2 = true;
	}

	// 开线程执行统计任务
	final void a(final int connectType, final int categoryId,
			final int adsType, final int resultSize) {
		// Each call starts a new thread running e with these four values, so the caller never
		// waits for the report.
		new Thread(new e(this, connectType, categoryId, adsType, resultSize)).start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// The web view's cache is cleared and the view destroyed after the activity itself is
		// destroyed.
		if (this.p != null) {
			this.p.clearCache(true);
			this.p.destroyDrawingCache();
			this.p.destroy();
		}
	}

	/**
	 * Decrypts data with CryptoUtil using a fixed key, then rebuilds the text from its UTF-8
	 * bytes.
	 */
	static String e(String data) {
		byte[] b_data = null;
		String ret = null;
		if (data != null) {
			String afterDes = CryptoUtil.decrypt(data, "PLACEHOLDER_KEY_");
			try {
				b_data = afterDes.getBytes("UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

		}
		try {
			ret = new String(b_data, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * Country code: the SIM country ISO when it is present and non-empty, else the default
	 * locale's country in lower case, and any Throwable from the telephony lookup falls back the
	 * same way; e.g. no SIM under locale en_US gives "us".
	 */
	private static String a(Context paramContext) {

		String str = null;

		try {
			TelephonyManager localTelephonyManager = (TelephonyManager) paramContext
					.getSystemService("phone");
			if (localTelephonyManager != null)
				str = localTelephonyManager.getSimCountryIso();
		} catch (Throwable localThrowable) {
			str = null;
		}
		if ((str == null) || (str.equals("")))
			str = Locale.getDefault().getCountry().toLowerCase();
		String simCountry = str;
		if (str == null)
			simCountry = "error";
		return simCountry;
	}

	/**
	 * Language tag "language_country": the default language with the lower-cased SIM country, else
	 * with the locale country; e.g. language en with SIM "GB" gives "en_gb", and without a SIM
	 * under en_US it gives "en_us".
	 */
	private static String b(Context paramContext) {
		String str = null;
		try {
			TelephonyManager localTelephonyManager = (TelephonyManager) paramContext
					.getSystemService("phone");
			if (localTelephonyManager != null) {
				str = localTelephonyManager.getSimCountryIso();
				if ((str != null) && (!str.equals("")))
					str = String.format("%s_%s", new Object[] {
							Locale.getDefault().getLanguage().toLowerCase(),
							str.toLowerCase() });
			} else {
				str = null;
			}
		} catch (Throwable localThrowable) {
		}

		if ((str == null) || (str.equals(""))) {
			str = String.format(
					"%s_%s",
					new Object[] {
							Locale.getDefault().getLanguage().toLowerCase(),
							Locale.getDefault().getCountry().toLowerCase() });
		}
		Log.d("zj", "language :" + str);
		String l = str;
		if (str == null)
			l = "error";
		return l;
	}
	
	@Override
	public boolean onKeyDown(int key, KeyEvent event) {

		switch (key) {
		case KeyEvent.KEYCODE_BACK:
			if (event.getRepeatCount() == 0) {
			}
			break;
		}
		return super.onKeyDown(key, event);
	}

	@Override
	//连接返回监听
	public final void a(String currencyName, int total) {
		Log.i("EASY_APP", "currencyName: " + currencyName);
		Log.i("EASY_APP", "pointTotal: " + total);
		this.c_2 = currencyName;
		this.b = total;
		this.g = true;
		
		if (this.h_2) {
			this.e = ("" + total);
			this.h_2 = false;
		} else {
			this.e = ("" + total);
		}
		this.n.post(this.o);
	}

	@Override
	//连接失败监听
	public final void a(String error) {
		Log.i("EASY_APP", "getTapPoints error: " + error);
		this.g = true;
		this.d = "Unable to retrieve tap points from server.";
		this.n.post(this.o);
	}

	@Override
	// 修改积分成功
	public final void b(String currencyName, int total) {
		Log.i("EASY_APP", "currencyName: " + currencyName);
		Log.i("EASY_APP", "pointTotal: " + total);
		this.i = true;
		this.g = true;
		this.e = ("" + total);
		this.n.post(this.o);
	}

	@Override
	//修改积分失败，提示积分不足
	public final void b(String error) {
		Log.i("EASY_APP", "spendTapPoints error: " + error);
		this.j_2 = true;
		this.g = true;
		this.d = ("Spend Tap Points: " + error);
		this.n.post(this.o);
	}

	@Override
	//获得积分回调
	public final void a(int pointsEarned) {
		this.h_2 = true;
		this.g = true;
		this.d = ("You've just earned " + pointsEarned + " Tap Points!");
		this.n.post(this.o);
	}

	@Override
	//视频就绪回调
	public final void a() {
		Log.i("EASY_APP", "VIDEO READY");
		this.g = true;
		this.d = "VIDEO READY!";
		this.n.post(this.o);
	}

	@Override
	//视频错误回调
	public final void b(int statusCode) {
		Log.i("EASY_APP", "VIDEO ERROR: " + statusCode);

		// Codes 1 to 3 get their own status text; any other code leaves d unchanged but still
		// triggers a refresh.
		switch (statusCode) {
		case 1:
			this.d = "VIDEO ERROR: No SD card or external media storage mounted on device";
			break;
		case 2:
			this.d = "VIDEO ERROR: Network error on init videos";
			break;
		case 3:
			this.d = "VIDEO ERROR: Error playing video";
			break;
		}

		this.g = true;
		this.n.post(this.o);
	}

	@Override
	//视频完成回调
	public final void b() {
		Log.i("EASY_APP", "VIDEO COMPLETE");
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.buytheme:
			// When online, the theme price is spent through h, and the button stays disabled until
			// a spend callback re-enables it; when offline, a no-network dialog is shown instead.
			if (NetworkUtil.isNetworkAvailable(this)) {
				h.a();
				h.a(AppConfig.themePrice, this);
				y_2.setEnabled(false);
			} else {
				a(this, R.string.tapjoy_no_net);
			}
			break;

		default:
			break;
		}
	}
}
