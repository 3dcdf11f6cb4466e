/*
 * Offers several ways to pick a city: a grid of hot cities from a string array, a list that
 * CitySearcher refills on each keystroke, CitySearchTask searches started from the list header,
 * and a current-location button. Non-empty input swaps the grid for the list, and
 * showingSearchResults decides whether list rows index searchList or the cityResult layout. Back
 * steps from search results to the typed filter, then to the hot-city grid. Tapping a hot city
 * shows its child cities, and picking a child or a city row saves it through WeatherDao and
 * finishes. The location button chains up to three LocationFinder attempts through
 * handleLocateError.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.weather.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.extract.getjar.R;
import com.evrotia.goscreenlock.theme.extract.getjar.util.ThemeNavigator;
import com.evrotia.goscreenlock.theme.extract.getjar.weather.common.NetworkUtil;
import com.evrotia.goscreenlock.theme.extract.getjar.weather.search.CitySearchCallback;
import com.evrotia.goscreenlock.theme.extract.getjar.weather.search.CitySearchTask;
import com.evrotia.goscreenlock.theme.extract.getjar.weather.search.CitySearcher;
import com.evrotia.goscreenlock.theme.extract.getjar.weather.location.LocationFinder;
import com.evrotia.goscreenlock.theme.extract.getjar.weather.model.WeatherNode;
import com.evrotia.goscreenlock.theme.extract.getjar.weather.model.WeatherText;

import java.util.ArrayList;
import java.util.List;

public class AddChinaCityActivity extends Activity 
							implements TextWatcher,
	 								View.OnClickListener,
									View.OnKeyListener,
									AdapterView.OnItemClickListener{

	/**
	 * "当待定位"按钮
	 */
	View curCityView;
	/**
	 * 当前位置按钮旋转提示
	 */
	ProgressBar curCityProgress;
	/**
	 * 当前位置按钮左侧图标
	 */
	ImageView curCityTarget;
	/**
	 * 搜索框搜索 "搜索"文本（搜索时显示）
	 */
	private RelativeLayout searchLabelTop;
	/**
	 * 搜索框底部"搜索"文本（非搜索时显示）
	 */
	private RelativeLayout searchLabelBottom;
	/**
	 * 搜索框
	 */
	private EditText searchInput;
	/**
	 * 搜索框中搜索按钮
	 */
	private ImageView searchSubmit;
	/**
	 * 不显示编辑框的东东，用来隐藏输入框的键盘。。
	 */
	private ImageButton searchDummy;
	
	//查询结果
	ListView cityListView;
	
	//进度窗
	ProgressDialog searchDialog;
	
	//列表适配器
	private ChinaCityListAdapter listAdapter;
	
	//热点或保存的城市，图标列表
	private GridView gridView;
	
	//热点或保存的城市，图标适配器
	private CityGridAdapter gridAdapter;
	//当前选择列表
	List searchList;
	//热点城市
	private List hotCities;
	//保存的城市
	private List childCities;
	
	//过滤后的城市列表
	private List filteredCities;
	
	//当前选择列表
	List currentList;
	//"热点城市"或"搜索结果"标签
	private TextView popularLabel;
	
    /**
     * 搜索消息处理
     */
 	ChinaSearchHandler messageHandler;
 	/**
 		 * 搜索的结果地点列表
 		 */
 		ArrayList<String> searchResults;
 	
	//搜索列表适配器
	ChinaSearchResultAdapter searchAdapter;
	// 定位信息
 	LocationFinder locator;
 	
 	/**
 	 * Set when the current-city button starts locating, cleared by stopLocating.
 	 */
 	boolean loadingCurCity;
	/**
	 * Receives message 5 from handleLocateError once the third locate attempt has failed.
	 */
	ChinaLocateHandler locationHandler;
	LayoutInflater inflater;
	
	/**
	 * 搜索结果为高级别地点是，显示该地点的详细信息
	 * 为底层地点时，为null
	 */
	WeatherNode cityResult;
	/**
	 * 城市数据查询
	 */
	private ChinaCityQueryHandler cityQueryHelper;
	/**
	 * 结果列表头
	 */
	private LinearLayout listHeader;
	/**
	 * 结果列表头中关键字填充
	 */
	private TextView keywordView;
	
	
	 /**
	  * 结果提示信息
	  */
	private TextView searchTipLabel;
	private TextView searchTip1;
	private TextView searchTip2;
	private TextView searchTip3;

	   /**
	    * 广告位置
	    */
	   View adView;
	private BroadcastReceiver localeReceiver;
	/**
	 * Set in onDestroy; showErrorDialog and dismissLoading check it so no dialog is shown or
	 * dismissed after teardown.
	 */
	boolean destroyed ;
	
	/**
	 * 当前搜索任务
	 */
	CitySearchTask searchTask = null;
	
	boolean loadingSearch = false;
	/**
	 * True while the list shows CitySearchTask results: set by markShowingResults, cleared by
	 * showSearchResults. It decides how list clicks, the header tap and Back behave.
	 */
	boolean showingSearchResults = false;
	
/**
 * Shared by every CitySearchTask started here, both keyword searches from the header and
 * whole-region searches from a result row.
 */
private CitySearchCallback searchCallback = new AddChinaCityCallback(AddChinaCityActivity.this) ;
    
    
	 public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weather_act_add_china_city_layout);
        inflater = getLayoutInflater();

        //标题为当前位置按钮
        curCityView = findViewById(R.id.add_china_city_title_curcity);
        curCityView.setOnClickListener(this);
        // The icon and spinner sit inside the button view, and their visibility doubles as the
        // button's idle or busy state.
        curCityTarget = curCityView.findViewById(R.id.add_china_city_target);
        curCityProgress = curCityView.findViewById(R.id.add_china_city_curcity_progress);
        
        //搜索标签
        searchLabelTop = findViewById(R.id.search_city_label_top);
        searchLabelBottom = findViewById(R.id.search_city_label);
        
        //搜索框设定
        searchInput = findViewById(R.id.add_china_city_search_input);
        // The activity is its own TextWatcher and key listener, so every edit goes to
        // onTextChanged and every key on the input goes to onKey.
        searchInput.addTextChangedListener(this);
        searchInput.setOnKeyListener(this);
        searchSubmit = findViewById(R.id.add_china_city_search_submit);
        searchSubmit.setOnClickListener(this);
        searchDummy = findViewById(R.id.add_china_city_search_dummy);
        
        //查询结果列表
        cityListView = findViewById(R.id.add_china_city_list);
        listAdapter = new ChinaCityListAdapter(this);
        cityListView.setOnItemClickListener(this);
        //焦点放到不可见控件。。
        searchDummy.requestFocus();
 
        //热点或保存的城市，当前位置
        gridView = findViewById(R.id.add_china_city_grid);
        gridAdapter = new CityGridAdapter(this);
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(this);
        
        //"热点城市"标签
        popularLabel = findViewById(R.id.china_popular_city_label);
        popularLabel.setText(getResources().getString(R.string.addcity_popular_city_label));
 
        //热点城市文本从配置文件中取出
        hotCities = new ArrayList();
        //待查询城市表（接口返回的WEATHER结构）
        filteredCities = new ArrayList();
        //已保存城市表（接口返回的WEATHER结构）
        childCities = new ArrayList();
        //第一次进入时为空
        hotCities.clear();
        // hotCities was cleared just above, so loadHotCities always rebuilds it from resources
        // before the grid first shows it.
        loadHotCities();
        showPopularCities(hotCities);
 
        //搜索接口及参数
        messageHandler = new ChinaSearchHandler(this);
        //搜索的结果地点列表
        searchResults = new ArrayList();
 
        //初始状态显示“当前位置”
        loadingCurCity = false;
        // Locating starts only from the current-city button, through requestLocation.
        locator = new LocationFinder(this , NetworkUtil.getRequestParam(this));
        locationHandler = new ChinaLocateHandler(this);
 
        cityQueryHelper = new ChinaCityQueryHandler(this,getContentResolver());
 
        //查询结果列表适配器
        searchAdapter = new ChinaSearchResultAdapter(this);
 
        //结果列表头，可点击来显示搜索结果
        listHeader = (LinearLayout)inflater.inflate(R.layout.weather_add_china_city_list_header, null);
        listHeader.setOnClickListener(this);
        keywordView = listHeader.findViewById(R.id.add_china_city_keyword);
        // The header is added before setAdapter, which older ListView versions require. It takes
        // position 0, so item clicks subtract one to reach the data.
        cityListView.addHeaderView(listHeader);
        cityListView.setAdapter(listAdapter);
 
        //搜索提示
        searchTipLabel = findViewById(R.id.add_china_city_search_tip_label);
        searchTip1 = findViewById(R.id.add_china_city_search_tip_1);
        searchTip2 = findViewById(R.id.add_china_city_search_tip_2);
        searchTip3 = findViewById(R.id.add_china_city_search_tip_3);
 
        // 广告显示
        adView = findViewById(R.id.weather_guanggao_china);
        adView.setOnClickListener(new FreeAdClickListener(this));
	 
    }
    
    
    /**
     * Sets the city list for the result list view
     * @param results Cities to be displayed in the list view
     */
    private void showSearchResults(List results) {
    	//外层接口传过来的待查询城市表
    	searchList = results;
    	
    	if (popularLabel != null) {
    		popularLabel.setText(getResources().getString(R.string.addcity_search_result_label));
    	}

    	// Switches the list back to the typed-filter adapter and leaves search-results mode, so
    	// later row clicks index searchList.
    	cityListView.setAdapter(listAdapter);
    	showingSearchResults = false;
    }
    
    
    /**
     * 更新热点城市列表
     * Sets the city list for grid view
     * @param popularCities Cities to be displayed in grid view
     */
    private void showPopularCities(List popularCities) {
    	//外层接口传过来的待查询城市表
        currentList = popularCities;
        if (popularLabel != null) {
            popularLabel.setText(getResources().getString(R.string.addcity_popular_city_label));
        }
        // Re-attaching the adapter makes the grid rebuild its cells after currentList has changed.
        gridView.setAdapter(gridAdapter);
    }
 
  /** 
   * 加载设置好的热点城市宏值列表
    */
    private void loadHotCities() {
    	//第一次进入时为空
    	if (hotCities.size() == 0) {
        	//接口返回的weather类型数组结构
        	String[] hotLocations = getResources().getStringArray(R.array.hot_location);
        	for (int i = 0; i < hotLocations.length; i++) {
        		// Each hot_location entry becomes a WeatherText holding the entry as its second
        		// argument, with every other field null.
        		WeatherText hotLoc = new WeatherText(null,hotLocations[i],null,null,null,null);
        		hotCities.add(hotLoc);
        	}
    	}
    }
 
    /**
     * Hides the soft keyboard, then moves focus to the invisible dummy button so the search input
     * loses focus.
     */
    private void hideKeyboard(){
    	((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
        searchDummy.requestFocus();
    }
    
    /**
     * 选择城市保存起来
     * Saves the selected city and finishes the activity
     * @param city Cities selected by users
     */
    void selectCity(CityActionRequest city) {
    	// The activity closes right after saving, so onDestroy stops any locating or search still
    	// running.
    	WeatherDao.saveCity(this, city.city);
        finish();
    }
    
    public void onClick(View v) {
        if (v.equals(curCityView)) {
        	// The visible target icon means idle. Hiding it and disabling clicks keeps a second
        	// tap from starting another locate until resetCurCityButton restores the button.
        	if (curCityTarget.getVisibility() == View.VISIBLE) {
        		curCityView.setClickable(false);
        		curCityTarget.setVisibility(View.GONE);
        		curCityProgress.setVisibility(View.VISIBLE);
        		loadingCurCity = true;
        		// First step of the chain in handleLocateError: stage 0, attempt 1.
        		requestLocation(0, 1, 15);
        	}
        } else if (v.equals(searchSubmit)) {
        	//搜索按钮无作用，回到热点列表
        	searchInput.setText("");
        	// Clearing the text has already run onTextChanged's empty branch; the lines below then
        	// force grid mode with the hot cities.
        	hideKeyboard();
            gridView.setVisibility(View.VISIBLE);
            cityListView.setVisibility(View.GONE);
            searchLabelTop.setVisibility(View.GONE);
            searchLabelBottom.setVisibility(View.VISIBLE);
            showPopularCities(hotCities);
        } else if (v.equals(listHeader)) {
        	//结果列表头
        	String keyword = searchInput.getText().toString();
        	//如果上次有进行当中，先停掉
			if (searchTask != null){
				// A running task is cancelled before the new one replaces it in searchTask.
				searchTask.cancelSearch();
			}
			searchTask = new CitySearchTask(this, searchCallback, keyword, NetworkUtil.getRequestParam(this));
			searchTask.execute();
			
			hideKeyboard();
            String searchDiaogTitle = getResources().getString(R.string.addcity_search_dialog_title);
            String searchDiaogContent = getResources().getString(R.string.addcity_serach_dialog_content);
			ProgressDialog searchDialogTmp = new ProgressDialog(this);
			searchDialogTmp.setTitle(searchDiaogTitle);
			searchDialogTmp.setMessage(searchDiaogContent);
			searchDialogTmp.setOnDismissListener(null);
			searchDialog = searchDialogTmp;
			// Dismissal, whether by the user, dismissLoading or onDestroy, runs DismissListener.
			searchDialog.setOnDismissListener(new DismissListener(AddChinaCityActivity.this));
			searchDialog.show();

			// In search-results mode the previous results are emptied and the adapter notified;
			// otherwise the list switches to searchAdapter.
			if (showingSearchResults){
				searchResults.clear();
				searchAdapter.notifyDataSetChanged();
			} else {
	        		//设定查询结果适配器为searchAdapter
	        		cityListView.setAdapter(searchAdapter);

	        }
			
			// Tips stay hidden while a search runs; only the search callback side can show them
			// again.
			setTipsVisible(false);
        }
    }
 
    /**
     * Hidden tips use INVISIBLE, not GONE, so they keep their space and the layout does not shift.
     */
    void setTipsVisible(boolean visible){
    	if (visible) {
    		searchTipLabel.setVisibility(View.VISIBLE);
			searchTip1.setVisibility(View.VISIBLE);
			searchTip2.setVisibility(View.VISIBLE);
			searchTip3.setVisibility(View.VISIBLE);
    	} else {
    		searchTipLabel.setVisibility(View.INVISIBLE);
			searchTip1.setVisibility(View.INVISIBLE);
			searchTip2.setVisibility(View.INVISIBLE);
			searchTip3.setVisibility(View.INVISIBLE);
    	}
    }
 
    public void afterTextChanged(Editable s) {
     
    }
 
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
     
    }
 
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    	
        // Empty text means grid mode, reached both by the user deleting text and by setText("")
        // calls elsewhere in this class.
        if (s.toString().length() == 0) {
        	
        	//城市一览模式
        	filteredCities.clear();
			cityListView.setVisibility(View.GONE);
			gridView.setVisibility(View.VISIBLE);
			searchLabelTop.setVisibility(View.GONE);
			searchLabelBottom.setVisibility(View.VISIBLE);

        	// showSearchResults sets the label to the search-result text and leaves search-results
        	// mode, so the label is set back to popular right after.
        	showSearchResults(filteredCities);
        	// 过滤后的城市显示
            if (popularLabel != null) {
    			popularLabel.setText(getResources().getString(R.string.addcity_popular_city_label));
            }
         } else {
        	 
			searchLabelTop.setVisibility(View.VISIBLE);
			searchLabelBottom.setVisibility(View.GONE);
			//搜索模式，显示搜索列表，隐藏城市一览
        	if (gridView.getVisibility() == View.VISIBLE) {
         	   gridView.setVisibility(View.GONE);
         	}
        	if (cityListView.getVisibility() == View.GONE) {
              	cityListView.setVisibility(View.VISIBLE);
        	}
         	 
          	// 过滤后的城市显示
       	 	CitySearcher.searchCities(AddChinaCityActivity.this, s.toString(), filteredCities);
        	showSearchResults(filteredCities);
       	 
        	setTipsVisible(false);
         	 
			// The header shows the typed keyword; tapping it starts a CitySearchTask for that
			// keyword.
			keywordView.setText(s);
         	 
        }
    }
 
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (v == searchInput) {
        	// Enter on key-down only hides the keyboard and consumes the event, so it starts no
        	// search.
        	if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
	        	InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);  
				imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);  
	            return true;
	        }
        }
        
        return false;
    }
 
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	
    	// 来自listview的后退按键，传递到到searchlist
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	// Back is handled here only while the list is visible or child cities fill the grid;
        	// anything else falls through to the default handling.
        	if (cityListView.getVisibility() == View.VISIBLE) {
        		
        		setTipsVisible(false); 

        		// Typed-filter mode: Back leaves search entirely. The setText("") below also
        		// triggers onTextChanged's empty branch.
        		if (!showingSearchResults){
		        	// 按下后退键，来自listview的后退按键，传递到到searchlist
		 
		            filteredCities.clear();
					cityListView.setVisibility(View.GONE);

					gridView.setVisibility(View.VISIBLE);
					searchLabelTop.setVisibility(View.GONE);
					searchLabelBottom.setVisibility(View.VISIBLE);

		        	showPopularCities(hotCities);
		        	searchInput.setText("");
		        	return true;
        		} else {
        			
        			// 这个按下后显示 搜索结果
			       	 CitySearcher.searchCities(AddChinaCityActivity.this, searchInput.getText().toString(), filteredCities);
		        	showSearchResults(filteredCities);
		        	return true;
        		}
        	} else {
        		
            	if (gridView.getVisibility() == View.VISIBLE) {
	               	// In the grid, Back from a hot city's children returns to the hot cities; from
	               	// the hot cities it falls through.
	               	if (currentList.equals(childCities)) {
	               		showPopularCities(hotCities);
	               		return true;
	               	}
            	} 
            	
        	}
        }
        return super.onKeyDown(keyCode, event);
    }
    
    public void onItemClick(AdapterView view, View v, int position, long id) {
        if (view instanceof GridView) {
        	// Bounds check, because currentList can hold either hot or child cities of any length.
        	if ((currentList != null) && (position >= 0) && (position < currentList.size())) {
            	WeatherText city = (WeatherText)currentList.get(position);
            	// Tapping a hot city loads its children into childCities. Tapping one of those
            	// children saves it with type 1.
            	if (currentList.equals(hotCities)) {
            		CitySearcher.searchChildCities(AddChinaCityActivity.this, city.getCityName(), childCities);
                	showPopularCities(childCities);
            	} else if (currentList.equals(childCities)) {
 
            		CityActionRequest selection = new CityActionRequest();
            		selection.city = city;
            		selection.type = 1;
    				selectCity(selection);
            	}
        	}
        } else if (view instanceof ListView) {
        	
        	// 选择了查询结果列表中的项目
        	if (!showingSearchResults) {
        		
	        	// Position 0 is the header, so valid rows run from 1 to searchList.size() and map
	        	// to index position - 1; the first city is position 1, index 0.
	        	if ((searchList != null) && (position > 0) && (position <= searchList.size())) {
	            	InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);  
					imm.hideSoftInputFromWindow(searchInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS); 
	            	WeatherText city = (WeatherText)searchList.get(position - 1);
	 
	        		CityActionRequest selection = new CityActionRequest();
	        		selection.city = city;
	        		selection.type = 1;
					selectCity(selection);
	        	}
        		
        	} else if ((cityResult != null) && (position != 0)) {
        		
        		 // After the header come the parent row (if any), then the result rows, then one
        		 // whole-region row. With a parent and 3 results, position 1 is the parent, 2 to 4
        		 // become children 0 to 2, and 5 becomes 3, equal to the size, so it runs the
        		 // whole-region search.
        		 position--;
        		if (cityResult.getParent() != null) {
        			if (position == 0) {
        				//高级别地点
        	        	Message msg = new Message();
        	    		// Parent row: the parent node goes to messageHandler as message 2 and
        	    		// nothing is saved.
        	    		msg.what = 2;
        	    		msg.obj = cityResult.getParent();
        	    		messageHandler.sendMessage(msg);
        	    		
        	    		return;
        			} else {
        				position--;
        			}
        		}
        		
        		if (position == searchResults.size()) {
        			
        			//全区域查询
        			cityResult.getLabel();
        			
        			//如果上次有进行当中，先停掉
        			if (searchTask != null)
        			{
        				searchTask.cancelSearch();
        			}
        			// This task is built from the cityResult node rather than from a keyword.
        			searchTask = new CitySearchTask(AddChinaCityActivity.this, searchCallback, cityResult);
        			searchTask.execute();
        			
        			//进度条。文字重置并显示
        			if(searchDialog!=null){

	                    // The dialog is reused only if an earlier header search created it;
	                    // otherwise no progress is shown.
	                    String searchDiaogTitle = getResources().getString(R.string.addcity_search_dialog_title);
	                    String searchDiaogContent = getResources().getString(R.string.addcity_serach_dialog_content);

	                    searchDialog.setTitle(searchDiaogTitle);
	                    searchDialog.setMessage(searchDiaogContent);
	        			searchDialog.show();
        			}
        			
        		} else {
        			//底层地点。返回
        			CityActionRequest selection = new CityActionRequest();
        			selection.city = cityResult.getChildren().get(position);
        			// Rows from search results are saved with type 2; grid and typed-filter picks
        			// use type 1.
        			selection.type = 2;
        			selectCity(selection);
        		}
        		
        	}
        }
    }
    
	/**
	 * Requests cell location
	 */
	final void requestLocation(int stage,int attempt,int timeoutSeconds) {
        // Each listener carries its step's stage and attempt, so a failure can continue the
        // chain in handleLocateError.
        locator.locate(stage, attempt, timeoutSeconds, new ChinaLocationListener(AddChinaCityActivity.this,stage,attempt));
	}

	/**
	 * Retries locating with the next step after a failure, or reports the failure after the last step
	 */
	void handleLocateError(int stage, int attempt, int errorCode) {
		// Timeouts are 15, 15 and 50 seconds for attempts 1 to 3. For example, stage 0, attempt 1
		// failing with error 3 retries as requestLocation(1, 2, 15), while error 6 retries as
		// requestLocation(0, 2, 15).
		switch (attempt) {
			case 1:
				// Errors 6 and 7 keep the original stage. Any other error passes the current
				// step on as the stage.
				if (errorCode != 6 && errorCode != 7) {
					requestLocation(attempt, 2, 15);
				} else {
					requestLocation(stage, 2, 15);
				}
				break;
			case 2:
				// At attempt 2, errors 1 and 2 keep the stage; any other error passes 2 on, e.g.
				// requestLocation(2, 3, 50).
				if (errorCode != 2 && errorCode != 1) {
					requestLocation(attempt, 3, 50);
				} else {
					requestLocation(stage, 3, 50);
				}
				break;
			case 3:
				// After the third failure no retry follows, and locationHandler is sent message 5.
				locationHandler.sendEmptyMessage(5);
				break;
			default:
				break;
		}
	}

	/**
	 * Shows a message dialog unless the activity has been destroyed
	 */
	void showErrorDialog(String message) {
		if (!destroyed) {
			new AlertDialogBuilder(this).setDefaultTitle().setMessage(message).setPositiveButton(R.string.button_ok, null).show();
		}
	}

	/**
	 * 恢复"当前位置"按钮
	 */
	void resetCurCityButton() {
		// Undoes the busy state set in onClick so the button can start a new locate.
		curCityProgress.setVisibility(View.GONE);
		curCityTarget.setVisibility(View.VISIBLE);
		curCityView.setClickable(true);
	}

	/**
	 * Only clears the flag and stops the LocationFinder; the button is restored separately by
	 * resetCurCityButton.
	 */
	void stopLocating() {
		loadingCurCity = false;
		locator.stop();
	}

	/**
	 * New server results arrive: the list is in search-results mode
	 */
	void markShowingResults() {
		showingSearchResults = true;
	}

	/**
	 * Static, taking the activity explicitly; it skips dismissal after onDestroy, which has
	 * already dismissed the dialog.
	 */
	static void dismissLoading(AddChinaCityActivity activity) {
		if (activity.searchDialog != null && !activity.destroyed) {
			activity.searchDialog.dismiss();
		}
	}
	
	@Override
	protected void onDestroy() {
		// Locating and searching stop before destroyed is set, so their late answers find the
		// activity already marked.
		if(null!=locator){
			locator.stop();
		}
		
		if (null!=searchTask) {
			searchTask.cancelSearch();
		}
		// From here on, showErrorDialog and dismissLoading do nothing.
		destroyed = true;
		// The stopped search never answers, so its progress dialog is closed here.
		if (null != searchDialog) {
			searchDialog.dismiss();
		}
		
		// onPause runs before onDestroy and registers a fresh receiver, so one is normally
		// registered here.
		if(null!=localeReceiver){
			unregisterReceiver(localeReceiver);
		}
		
		super.onDestroy();
	}

	@Override
	protected void onResume() {
	    super.onResume();

		// The locale receiver is registered only between onPause and the next onResume.
		if(null!=localeReceiver){
			unregisterReceiver(localeReceiver);
		}
		
		// 是否显示广告
		if (null != adView && ThemeNavigator.isPackageInstalled(AddChinaCityActivity.this, "com.gau.go.launcherex.gowidget.weatherwidget")) {
			// The ad view is hidden when the weather widget package is installed on the device.
			adView.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onPause() {
	    super.onPause();
	    
	    // A new locale-change receiver is created on each pause; onResume or onDestroy unregisters
	    // it.
	    IntentFilter intentFilter = new IntentFilter(Intent.ACTION_LOCALE_CHANGED);    
	    localeReceiver = new FinishReceiver(this);
	    
	    registerReceiver(localeReceiver, intentFilter);
	}
}
