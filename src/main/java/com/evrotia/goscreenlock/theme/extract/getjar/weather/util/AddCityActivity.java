/*
 * Lets the user pick a weather city in three ways: locating the current city through a chain of
 * LocationFinder attempts, searching by typed text with a CitySearchTask, or opening a
 * popular-city or browse screen from the two default list rows. The list has two modes, switched
 * by showingResults. In default mode rows are the two entries; in result mode rows come from
 * searchResult and tapping one saves the city through WeatherDao and closes the screen. One
 * progressDialog field is shared by both search paths. The destroyed flag stops dialogs from being
 * shown after onDestroy.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.weather.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.evrotia.goscreenlock.theme.extract.getjar.R;
import com.evrotia.goscreenlock.theme.extract.getjar.util.ThemeNavigator;
import com.evrotia.goscreenlock.theme.extract.getjar.weather.common.NetworkUtil;
import com.evrotia.goscreenlock.theme.extract.getjar.weather.search.CitySearchCallback;
import com.evrotia.goscreenlock.theme.extract.getjar.weather.search.CitySearchTask;
import com.evrotia.goscreenlock.theme.extract.getjar.weather.location.LocationFinder;
import com.evrotia.goscreenlock.theme.extract.getjar.weather.model.WeatherNode;
import com.evrotia.goscreenlock.theme.extract.getjar.weather.model.WeatherText;

import java.util.ArrayList;

public class AddCityActivity extends Activity implements
		View.OnClickListener, AdapterView.OnItemClickListener, TextView.OnEditorActionListener{
	

	private EditText searchInput;
	private ImageView searchSubmit;
	
	private TextView emptyLabel;
	private ImageView dividerLine;
	
	private TextView searchTipLabel;
	private TextView searchTip1;
	private TextView searchTip2;
	private TextView searchTip3;
	private TextView searchTipsView;

	WeatherNode searchResult;
	/**
	 * Counts IME_ACTION_UNSPECIFIED events; onEditorAction uses its parity to decide whether an
	 * editor action starts a search.
	 */
	private int editActionCount = 0;
	ListView cityList;
	CityListAdapter2 cityListAdapter;
	ArrayList<String> listItems;
	/**
	 * False while the list shows the two default rows, true once rows stand for searchResult;
	 * onItemClick and onKeyDown branch on it.
	 */
	boolean showingResults;
	
	
	
    private PopupWindow popupWindow;
	
	View adView;
	
	View currentCityView;
	ImageView currentCityArrow;
	
	LocationFinder locationFinder;
	GpsResultHandler locationHandler;
	private CityQueryHandler2 cityQueryHandler;
	
	ProgressBar currentCityProgress;
	boolean locating;
	/**
	 * Set first in onDestroy and checked before every dialog show, since callbacks can still
	 * arrive after the activity is torn down.
	 */
	boolean destroyed = false;
	
	CitySearchTask searchTask = null;
	boolean searchPending = false;
	private CitySearchCallback searchCallback= new AddCityCallback(this);
	
	SearchResultHandler messageHandler = new SearchResultHandler(this);
	LayoutInflater layoutInflater;
	ProgressDialog progressDialog;

	/**
	 * Continues with the next location step, or reports the end of locating after the last one.
	 */
	void retryLocation(int stage, int attempt, int errorCode) {
		// Chains the location attempts: attempt 1 (started with a 15 s timeout) moves to attempt 2
		// with 15 s, then attempt 3 with 50 s, and after attempt 3 reports the end with message 5.
		// Except for error codes 6 or 7 (attempt 1) and 1 or 2 (attempt 2), the finished attempt
		// becomes the next stage; e.g. attempt 1 failing with code 3 calls
		// requestLocation(1, 2, 15).
		switch (attempt) {
			case 1:
				if (errorCode != 6 && errorCode != 7) {
					requestLocation(attempt, 2, 15);
					break;
				}
				requestLocation(stage, 2, 15);
				break;
			case 2:
				if (errorCode != 2 && errorCode != 1) {
					requestLocation(attempt, 3, 50);
					break;
				}
				requestLocation(stage, 3, 50);
				break;
			case 3:
				// Attempt 3 is the last one, so the outcome is handed to locationHandler instead
				// of starting another request; attempt numbers outside 1 to 3 do nothing.
				locationHandler.sendEmptyMessage(5);
				break;
			default:
				break;
		}
	}

	void showErrorDialog(String message) {
		// Skips the dialog once the activity is destroyed, because there is no live window to
		// attach it to.
		if (!destroyed) {
			new AlertDialogBuilder(this).setDefaultTitle().setMessage(message).setPositiveButton(R.string.button_ok, null).show();
		}
	}

	private void startSearch(String searchText) {
		// Any earlier task is asked to cancel before its reference is replaced, so only the newest
		// task is kept in searchTask.
		if (this.searchTask != null)
		{
			searchTask.cancelSearch();
		}
		searchTask= new CitySearchTask(this,searchCallback, searchText, NetworkUtil.getRequestParam(this));
		searchTask.execute();
	}
	
	private void requestLocation(int stage, int attempt, int timeoutSeconds) 
	{
		// The listener is built with the same stage and attempt, so these values travel with the
		// request.
		this.locationFinder.locate(stage, attempt, timeoutSeconds, new CityLocationListener(this, stage, attempt));
	}
	/**
	 * This method is called when the activity is first started. It initializes the UI components.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		layoutInflater = getLayoutInflater();
		setContentView(R.layout.weather_act_add_city_layout);

		this.currentCityView= findViewById(R.id.add_city_title_curcity);
		currentCityView.setOnClickListener(this);

		currentCityArrow= currentCityView.findViewById(R.id.add_city_target);
		currentCityProgress= currentCityView.findViewById(R.id.add_city_curcity_progress);
		
		this.searchInput= findViewById(R.id.add_city_search_input);
		searchInput.setOnEditorActionListener(this);
				
		
		this.searchSubmit= findViewById(R.id.add_city_search_submit);
		searchSubmit.setOnClickListener(this);

		this.emptyLabel= findViewById(R.id.add_city_empty_label);
		this.dividerLine = findViewById(R.id.add_city_line_devide);
		
		this. searchTipLabel = findViewById(R.id.add_city_search_tip_label);
		this.searchTip1 = findViewById(R.id.add_city_search_tip_1);
		this. searchTip2 = findViewById(R.id.add_city_search_tip_2);
		this.searchTip3= findViewById(R.id.add_city_search_tip_3);
		
		this.searchTipsView= findViewById(R.id.add_city_search_tips);
		searchTipsView.setOnClickListener(this);
		
		
		this.searchResult= null;

		// Fills the list with the default rows; their order fixes the positions onItemClick tests,
		// with 0 for popular cities and 1 for browsing.
		this.listItems= new ArrayList();
		String[] items= { getString(R.string.pop_location), getString(R.string.browse_by_loction) };
		for( int i=0; i < items.length; i++ )
			this.listItems.add(items[i]);

		this.cityList= findViewById(R.id.add_city_list);
		this.cityListAdapter= new CityListAdapter2(this);
		this.cityList.setAdapter(this.cityListAdapter);
		this.cityList.setOnItemClickListener(this);

		showingResults= false;
		
		this.locationFinder = new LocationFinder(this, NetworkUtil.getRequestParam(this));
		locating = false;
		locationHandler = new GpsResultHandler(this);
		
		cityQueryHandler = new CityQueryHandler2(this, this.getContentResolver());
		
		adView = findViewById(R.id.weather_guanggao);
		adView.setOnClickListener(new FreeAdClickListener(this));
	}

	
	private void returnCity(WeatherText city) {
		WeatherDao.saveCity(this,city);
		finish();
	}

	@Override
	public void onClick(View v) {
		if (v.equals(this.currentCityView)) {
			// A visible arrow means no location request is running; hiding it and disabling the
			// view keeps a second tap from starting another chain until showCurrentCityDefaultView
			// restores them.
			if (currentCityArrow.getVisibility() == View.VISIBLE) {
				this.currentCityView.setClickable(false);
				currentCityArrow.setVisibility(View.GONE);
				currentCityProgress.setVisibility(View.VISIBLE);
				locating = true;
				// Begins at attempt 1 with stage 0; retryLocation carries the chain on from here.
				requestLocation(0, 1, 15);
			}
		} else if (v.equals(this.searchSubmit)) {
			String searchText= this.searchInput.getText().toString();
			// toString never returns null, so in practice only the empty-length check matters
			// here.
			if( searchText != null && searchText.length() != 0 ) {
				startSearch(searchText);
				hideKeyboard();
				this.progressDialog=createProgressDialog(this, getResources().getString(R.string.addcity_search_dialog_title), 
						getResources().getString(R.string.addcity_serach_dialog_content));
				this.progressDialog.setOnDismissListener(new CityDismissListener(this));
				if (!destroyed)
				{
					this.progressDialog.show();
				}
				// Old result rows are cleared so they do not stay visible under the new search's
				// progress dialog.
				if (showingResults)
				{
					this.listItems.clear();
					this.cityListAdapter.notifyDataSetChanged();
				}
				setEmptyViewsVisible(false);
			}
			else {
				Toast.makeText(this, R.string.addcity_search_input_default, Toast.LENGTH_SHORT).show();
			}
		} else if (v.equals(this.searchTipsView)) {
			View tipView = layoutInflater.inflate(R.layout.weather_add_city_tip_layout, null);
			new AlertDialog.Builder(this).setIcon(R.drawable.icon).setTitle(R.string.search_tip_title).setView(tipView)
					.setPositiveButton(R.string.button_ok, null).create().show();
		}
	}
	
	
	/**
	 * This method will be invoked when an item in the ListView is clicked.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
		// In default mode only positions 0 and 1 exist; both sub-activities use request code 0,
		// and onActivityResult closes this screen when either returns data.
		if( !this.showingResults ) {
			if( position == 0 ) {		
				Intent intent= new Intent();
				intent.setClass(this, PopularcityActivity.class);
				startActivityForResult(intent,0);

			}else if(position == 1){		
				Intent intent= new Intent();
				intent.setClass(this, BrowseCityActivity.class);
				startActivityForResult(intent,0);
				
				
			}
		}
		else {
			if( this.searchResult == null ) 
				return;
			// When the result has a parent, row 0 stands for that parent and is sent to
			// messageHandler as message 2, so later rows shift down by one; for example tapping
			// row 3 selects child index 2.
			if( this.searchResult != null && this.searchResult.getParent() != null ) {
				if( position == 0 ) {
					Message msg= new Message();
					msg.what= 2;
					msg.obj= this.searchResult.getParent();
					this.messageHandler.sendMessage(msg);

					return;
				}
				position--;
			}
			// The row just past the last item starts a new search from searchResult itself,
			// reusing the existing progress dialog if there is one.
			if( position == this.listItems.size() ) {
				this.searchResult.getLabel();
				if (this.searchTask != null)
				{
					this.searchTask.cancelSearch();
				}
				searchTask= new CitySearchTask(this,searchCallback, this.searchResult);
				searchTask.execute();
				if( this.progressDialog != null ) {
					progressDialog.setTitle(getResources().getString(R.string.addcity_search_dialog_title));
					progressDialog.setMessage(getResources().getString(R.string.addcity_serach_dialog_content));
					progressDialog.show();
				}
			}
			else {
				// Any other position indexes the children directly, so it must be lower than the
				// child count.
				this.returnCity(this.searchResult.getChildren().get(position));
			}
		}
	}



	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back during result mode restores the two default rows and consumes the key; in default
        // mode, or for any other key, the event goes to the superclass.
        boolean handled = false;
        if (keyCode== KeyEvent.KEYCODE_BACK)
        {
			setEmptyViewsVisible(false);
        	if (showingResults)
        	{
        		searchResult=null;
        		// A new list object replaces the old one here, whereas onClick clears the existing
        		// list in place.
        		listItems = new ArrayList();
        		String[] items= { getString(R.string.pop_location), getString(R.string.browse_by_loction) };
        		for( int i=0; i < items.length; i++ )
        			this.listItems.add(items[i]);
        		showingResults= false;
        		this.cityListAdapter.notifyDataSetChanged();
        		handled = true;
        	}
        }
        if (!handled) {
        	return super.onKeyDown(keyCode, event);
        }
        return true;
	}
	private void hideKeyboard() {
		InputMethodManager imm= (InputMethodManager)this.getSystemService(INPUT_METHOD_SERVICE);
		// Uses the search field's window token, so the keyboard is hidden for the window that
		// holds that field.
		imm.hideSoftInputFromWindow(this.searchInput.getWindowToken(), 0);
	}

	/**
	 * INVISIBLE rather than GONE keeps the tip views' layout space, so hiding them does not shift
	 * the list.
	 */
	void setEmptyViewsVisible(boolean visible) {
		if (visible)
		{
			this.emptyLabel.setVisibility(View.VISIBLE);
			this.dividerLine.setVisibility(View.VISIBLE);
			this.searchTipLabel.setVisibility(View.VISIBLE);
			this.searchTip1.setVisibility(View.VISIBLE);
			this.searchTip2.setVisibility(View.VISIBLE);
			this.searchTip3.setVisibility(View.VISIBLE);
		}else
		{
			this.emptyLabel.setVisibility(View.INVISIBLE);
			this.dividerLine.setVisibility(View.INVISIBLE);
			this.searchTipLabel.setVisibility(View.INVISIBLE);
			this.searchTip1.setVisibility(View.INVISIBLE);
			this.searchTip2.setVisibility(View.INVISIBLE);
			this.searchTip3.setVisibility(View.INVISIBLE);
		}
	}
	@Override
	protected void onDestroy() {
		this.destroyed =true;
		// Releases the popup, location finder and search task so none of them keeps working for a
		// destroyed activity.
		if (this.popupWindow != null)
		{
			this.popupWindow.dismiss();
			this.popupWindow = null;
		}
		if (this.locationFinder != null)
		{
			this.locationFinder.stop();
		}
		
		if (this.searchTask != null)
		{
			this.searchTask.cancelSearch();
		}

        // The receiver registered in onPause is unregistered and dropped here.
        if (this.localeReceiver != null) {
        	unregisterReceiver(localeReceiver);
        	localeReceiver = null;
        }
		super.onDestroy();
	}
	/**
	 * Builds the dialog without showing it; callers show it only while not destroyed.
	 */
	private static ProgressDialog createProgressDialog(Context context,String title, String message) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setTitle(title);
		dialog.setMessage(message);
		dialog.setOnDismissListener(null);

		return dialog;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any returned intent closes this screen as well, whatever the request and result codes; a
		// null intent keeps it open.
		if (data == null)
		{
			return;
		}
		finish();
	}
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (!(((actionId == EditorInfo.IME_ACTION_DONE)||
				(actionId == EditorInfo.IME_ACTION_UNSPECIFIED))
				&&
				v.equals(this.searchInput)))
		{
			return false;
		}

		// Only every second unspecified action starts a search.
		if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED)
		{
			// Only unspecified actions advance the counter. From 0, the first one gives 1, which
			// is odd, so it searches; the second gives 2, which is even, so it is consumed. A DONE
			// action leaves the counter as it is and searches only while the count is odd.
			this.editActionCount ++;
			// Integer.MAX_VALUE is odd, so resetting to 0 makes the action that reaches it be
			// consumed, and the next one starts again at 1.
			if (editActionCount == Integer.MAX_VALUE)
			{
				editActionCount = 0;
			}
		}
		if ((this.editActionCount % 2) == 0)
		{
			return true;
		}
		String searchText= this.searchInput.getText().toString();
		if( searchText == null || searchText.length() == 0 ) {
			Toast.makeText(this, R.string.addcity_search_input_default, Toast.LENGTH_SHORT).show();
		}
		else {
			
			// Here the dialog is shown before the search starts, the reverse of the button path in
			// onClick.
			this.progressDialog=createProgressDialog(this, getResources().getString(R.string.addcity_search_dialog_title), 
					getResources().getString(R.string.addcity_serach_dialog_content));
			if (!destroyed)
			{
				this.progressDialog.show();
			}
			setEmptyViewsVisible(false);
			hideKeyboard();
			startSearch(searchText);
		}
		return true;
	}

	/**
	 * Undoes the locating state set in onClick by showing the arrow again, hiding the progress bar
	 * and making the view clickable.
	 */
	public void showCurrentCityDefaultView() {
		currentCityArrow.setVisibility(View.VISIBLE);
		currentCityProgress.setVisibility(View.GONE);
		this.currentCityView.setClickable(true);
	}

	public void returnToMain(WeatherText weatherText) {
		WeatherDao.saveCity(this,weatherText);
		finish();
	}

	void dismissProgress() {
		// Checks the activity is still alive before dismissing, like the other dialog calls
		// guarded by destroyed.
		if (progressDialog != null && !destroyed) {
			progressDialog.dismiss();
		}
	}

	/**
	 * The search dialog was closed: the search task is no longer wanted.
	 */
	void cancelSearch() {
		// Only drops the reference; it does not call the task's own cancelSearch, so the task
		// itself is not told to stop.
		searchTask = null;
	}

	/**
	 * Static so code holding only an activity reference can clear the locating flag.
	 */
	static void onLocateFailed(AddCityActivity activity) {
		activity.locating = false;
	}

	/**
	 * New results replace the two default rows.
	 */
	static void markShowingResults(AddCityActivity activity) {
		activity.showingResults = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
        // Unregisters the receiver added in the last onPause; on the first resume none has been
        // registered yet.
        if (localeReceiver != null) {
           	unregisterReceiver(localeReceiver);
        }
		// The ad view is hidden while the named package is installed on the device.
		if ((adView != null) && (ThemeNavigator.isPackageInstalled(this,"com.gau.go.launcherex.gowidget.weatherwidget")))
		{
			adView.setVisibility(View.GONE);
		}
	}

	/**
	 * Holds the CloseReceiver registered in onPause, or null before the first pause and after
	 * onDestroy.
	 */
	private BroadcastReceiver localeReceiver;
	@Override
	protected void onPause() {
		super.onPause();
		// While the activity is paused, a locale change is delivered to a new CloseReceiver built
		// for this activity.
		IntentFilter filter = new IntentFilter(Intent.ACTION_LOCALE_CHANGED);
        localeReceiver = new CloseReceiver(this);
        this.registerReceiver(localeReceiver,filter);
	}
	
}
